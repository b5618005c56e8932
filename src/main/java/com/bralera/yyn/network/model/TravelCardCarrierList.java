/*
 * Models a network response listing carriers grouped under String keys in a TreeMap, so iteration
 * follows the keys' natural order. getData and getRelation_card_list create empty containers on
 * first read.
 */
package com.bralera.yyn.network.model;

import com.bralera.yyn.network.NetResponse;
import com.bralera.yyn.utils.FormatUtils;

import java.util.List;
import java.util.TreeMap;

public class TravelCardCarrierList extends NetResponse {
    private DataBean data;

    public DataBean getData() {
        if (data == null) {
            data = new DataBean();
        }
        return data;
    }

    public static class DataBean {

        private TravelCarrierBean travel_card;

        public TravelCarrierBean getTravel_card() {
            return travel_card;
        }

        /**
         * True only when travel_card is present and its map has at least one key.
         * getRelation_card_list never returns null, so the size check cannot throw once
         * travel_card is non-null.
         */
        public boolean isValid() {
            return travel_card != null && travel_card.getRelation_card_list().size() > 0;
        }
    }

    public static class TravelCarrierBean {
        private String carrier_card_name;
        private TreeMap<String, List<TravelCarrier>> relation_card_list;

        public String getCarrier_card_name() {
            return FormatUtils.nullToEmpty(carrier_card_name);
        }

        public TreeMap<String, List<TravelCarrier>> getRelation_card_list() {
            if (relation_card_list == null) {
                relation_card_list = new TreeMap<>();
            }
            return relation_card_list;
        }
    }

}
