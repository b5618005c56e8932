/*
 * Maps the traveller list. DataBean holds the Passenger list and a separate MeBean for the user,
 * which carries a uid, a name, a mobile number and an ID card number.
 */
package com.bralera.yyn.network.model;

import androidx.annotation.Keep;

import com.bralera.yyn.network.NetResponse;

import java.util.List;

/**
 * The user's frequent travellers and the user himself.
 */
@Keep
public class PassengerList extends NetResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<Passenger> list;
        private MeBean me;

        public List<Passenger> getList() {
            return list;
        }

        /**
         * Returns null when the response has no me entry.
         */
        public MeBean getMe() {
            return me;
        }
    }

    public static class MeBean {
        private String uid;
        private String name;
        private String mobile;
        private String idCardNum;

        public String getUid() {
            return uid;
        }

        public String getName() {
            return name;
        }

        public String getMobile() {
            return mobile;
        }

        public String getIdCardNum() {
            return idCardNum;
        }
    }
}
