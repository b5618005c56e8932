/*
 * Wraps the network response to creating a travel order. The nested TravelCreateOrder carries the
 * order id, the user id, a contract id and a URL, and two checks tell callers which of these parts
 * are usable.
 */
package com.bralera.yyn.network.model;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.bralera.yyn.network.NetResponse;
import com.bralera.yyn.utils.FormatUtils;

public class TravelOrderInfo extends NetResponse {

    private TravelCreateOrder data;

    public TravelCreateOrder getData() {
        // Never returns null: a missing payload is replaced by a stored, empty TravelCreateOrder,
        // whose isValid then reports false.
        if (data == null) {
            data = new TravelCreateOrder();
        }
        return data;
    }

    public void setData(TravelCreateOrder data) {
        this.data = data;
    }

    @Keep
    public static class TravelCreateOrder {

        private String contract_id;
        private String order_id;
        private String uid;
        private String url;

        public String getContract_id() {
            return FormatUtils.nullToEmpty(contract_id);
        }

        public String getOrder_id() {
            return FormatUtils.nullToEmpty(order_id);
        }

        public String getUid() {
            return FormatUtils.nullToEmpty(uid);
        }

        public String getUrl() {
            return FormatUtils.nullToEmpty(url);
        }


        /**
         * TextUtils.isEmpty treats null and an empty string alike, so both contract_id and url
         * must be non-empty; if either is missing, the result is false.
         */
        public boolean isRequestContactValid() {
            return !TextUtils.isEmpty(contract_id) && !TextUtils.isEmpty(url);
        }

        /**
         * Only order_id decides validity; uid, url and contract_id may be empty.
         */
        public boolean isValid() {
            return !TextUtils.isEmpty(order_id);
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
