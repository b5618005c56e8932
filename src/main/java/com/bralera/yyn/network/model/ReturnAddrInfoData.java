/*
 * Maps the four addresses of a return, all of one Addr type. center_addr is the returns centre and
 * my_addr is the user's address. my_send_addr and shop_send_addr are the parcels sent by the user
 * and by the shop. Each Addr carries contact, phone, address text, sender, express company and
 * number, a delivery status and an is_edit flag.
 */
package com.bralera.yyn.network.model;

import androidx.annotation.Keep;

/**
 * The addresses of a return: the returns centre, the user's, and the parcels sent each way (deliveryStatus 1 delivered).
 */
@Keep
public class ReturnAddrInfoData {
    private Addr center_addr;
    private Addr my_addr;
    private Addr my_send_addr;
    private Addr shop_send_addr;

    public Addr getCenter_addr() {
        return center_addr;
    }

    public Addr getMy_addr() {
        return my_addr;
    }

    public Addr getMy_send_addr() {
        return my_send_addr;
    }

    public Addr getShop_send_addr() {
        return shop_send_addr;
    }

    public static class Addr {
        private String deliveryContact;
        private String deliveryContactTel;
        private String paperworkAddress;
        private String sendContact;
        private String companyName;
        private String expressNo;
        /**
         * Boxed Integer, so null means the response had no status. Compare with equals, or unbox
         * only after a null check.
         */
        private Integer deliveryStatus;
        /**
         * Boxed Boolean; unboxing a null value throws NullPointerException, so check for null
         * first.
         */
        private Boolean is_edit;

        public String getDeliveryContact() {
            return deliveryContact;
        }

        public String getDeliveryContactTel() {
            return deliveryContactTel;
        }

        public String getPaperworkAddress() {
            return paperworkAddress;
        }

        public String getSendContact() {
            return sendContact;
        }

        public String getCompanyName() {
            return companyName;
        }

        public String getExpressNo() {
            return expressNo;
        }

        public Integer getDeliveryStatus() {
            return deliveryStatus;
        }

        public Boolean getIs_edit() {
            return is_edit;
        }
    }
}
