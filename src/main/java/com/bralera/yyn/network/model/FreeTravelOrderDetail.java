/*
 * Models the order-detail response for a free-travel order as plain objects with getters and
 * setters. OrderDetail holds order, payment and plan fields, plus lists of contacts and
 * sub-orders. ContactsBean implements TravellerInfo, so code that expects that interface can read
 * a contact's name, phone and ID number. getPassengers exposes the same contacts list under that
 * interface type. None of these classes is Parcelable; list getters store an empty list in place
 * of null, and most string getters pass through FormatUtils.nullToEmpty.
 */
package com.bralera.yyn.network.model;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bralera.yyn.network.NetResponse;
import com.bralera.yyn.ui.view.OrderDetailTravellerInfoView.TravellerInfo;
import com.bralera.yyn.utils.FormatUtils;
import com.bralera.yyn.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Response wrapper whose only own field is the OrderDetail in data. getData returns it unchanged,
 * so it may be null.
 */
@Keep
public class FreeTravelOrderDetail extends NetResponse {
    private OrderDetail data;

    public OrderDetail getData() {
        return data;
    }

    public void setData(OrderDetail data) {
        this.data = data;
    }

    /**
     * Flat order record. Getters return the stored values unchanged, except that strings go
     * through nullToEmpty and lists are created lazily. No value here is computed from another.
     */
    @Keep
    public static class OrderDetail {
        private String create_time;
        private OrderFreeInfo data;
        private String guid;
        private String id;
        private String order_id;
        private int order_status;
        private String order_status_name;
        private int pay_amount;
        private int pay_status;
        private String pay_time;
        private String plan_id;
        private int plan_type;
        private String req_id;
        private int service_price;
        private int service_price_yuan;
        private int status;
        private int total_price;
        private String uid;
        private UserInfoBean user_info;
        private List<ContactsBean> contacts;
        private List<OrderData> sub_order_list;
        private String order_name;
        private int pay_expire_time;

        /**
         * Stores an empty list in place of null. getPassengers hands out this same list.
         */
        public List<ContactsBean> getContacts() {
            if (contacts == null) {
                contacts = new ArrayList<>();
            }
            return contacts;
        }

        public String getCreate_time() {
            return FormatUtils.nullToEmpty(create_time);
        }

        public OrderFreeInfo getData() {
            return data;
        }

        public String getGuid() {
            return FormatUtils.nullToEmpty(guid);
        }

        @NonNull
        public String getId() {
            return FormatUtils.nullToEmpty(id);
        }

        public String getOrder_id() {
            return FormatUtils.nullToEmpty(order_id);
        }

        @NonNull
        public String getOrder_name() {
            return FormatUtils.nullToEmpty(order_name);
        }

        public int getOrder_status() {
            return order_status;
        }

        @NonNull
        public String getOrder_status_name() {
            return FormatUtils.nullToEmpty(order_status_name);
        }

        /**
         * Returns the very list that getContacts stores, typed with a wildcard so callers see
         * TravellerInfo elements. Through this view only null can be added, but contacts added
         * through getContacts appear here too.
         */
        public List<? extends TravellerInfo> getPassengers() {
            return getContacts();
        }

        public int getPay_amount() {
            return pay_amount;
        }

        public int getPay_expire_time() {
            return pay_expire_time;
        }

        public int getPay_status() {
            return pay_status;
        }

        public String getPay_time() {
            return FormatUtils.nullToEmpty(pay_time);
        }

        public String getPlan_id() {
            return FormatUtils.nullToEmpty(plan_id);
        }

        public int getPlan_type() {
            return plan_type;
        }

        public String getReq_id() {
            return FormatUtils.nullToEmpty(req_id);
        }

        public int getService_price() {
            return service_price;
        }

        public int getService_price_yuan() {
            return service_price_yuan;
        }

        public int getStatus() {
            return status;
        }

        /**
         * Lazily stores an empty list in place of null, so callers can iterate without a null
         * check.
         */
        public List<OrderData> getSub_order_list() {
            if (sub_order_list == null) {
                sub_order_list = new ArrayList<>();
            }
            return sub_order_list;
        }

        public int getTotal_price() {
            return total_price;
        }

        public String getUid() {
            return FormatUtils.nullToEmpty(uid);
        }

        public UserInfoBean getUser_info() {
            return user_info;
        }

        public void setContacts(List<ContactsBean> contacts) {
            this.contacts = contacts;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public void setData(OrderFreeInfo data) {
            this.data = data;
        }

        public void setGuid(String guid) {
            this.guid = guid;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public void setOrder_name(String order_name) {
            this.order_name = order_name;
        }

        public void setOrder_status(int order_status) {
            this.order_status = order_status;
        }

        public void setOrder_status_name(String order_status_name) {
            this.order_status_name = order_status_name;
        }

        public void setPay_amount(int pay_amount) {
            this.pay_amount = pay_amount;
        }

        public void setPay_expire_time(int pay_expire_time) {
            this.pay_expire_time = pay_expire_time;
        }

        public void setPay_status(int pay_status) {
            this.pay_status = pay_status;
        }

        public void setPay_time(String pay_time) {
            this.pay_time = pay_time;
        }

        public void setPlan_id(String plan_id) {
            this.plan_id = plan_id;
        }

        public void setPlan_type(int plan_type) {
            this.plan_type = plan_type;
        }

        public void setReq_id(String req_id) {
            this.req_id = req_id;
        }

        public void setService_price(int service_price) {
            this.service_price = service_price;
        }

        public void setService_price_yuan(int service_price_yuan) {
            this.service_price_yuan = service_price_yuan;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setSub_order_list(List<OrderData> sub_order_list) {
            this.sub_order_list = sub_order_list;
        }

        public void setTotal_price(int total_price) {
            this.total_price = total_price;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public void setUser_info(UserInfoBean user_info) {
            this.user_info = user_info;
        }
    }

    // 订单状态  0=待支付  1=已支付  2=已取消     3=已关闭
    public @interface ORDER_STATUS {
        /**
         * Members of an annotation type are implicitly public static final. These therefore work
         * as plain int constants to compare against getOrder_status().
         */
        int TO_PAY = 0;
        int PAY_SUCCESS = 1;
        int CANCELED = 2;
        int CLOSED = 3;
    }

    /**
     * Name and mobile of the user. Both getters pass through FormatUtils.nullToEmpty.
     */
    @Keep
    public static class UserInfoBean {
        private String mobile;
        private String name;

        public String getMobile() {
            return FormatUtils.nullToEmpty(mobile);
        }

        public String getName() {
            return FormatUtils.nullToEmpty(name);
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    @Keep
    public static class ContactsBean implements TravellerInfo {
        private String birthday;
        private String country;
        private String create_time;
        private String creator;
        private String data;
        private int disabled;
        private String first_name;
        private String gender;
        private String id;
        private String ip;
        private int is_me;
        private String last_name;
        private String mobile;
        private String name;
        private int status;
        private String uid;
        private String update_time;
        private String updater;
        private List<?> air_travel_card;
        private List<IdentityBean> identity;

        /**
         * Element type is left open. A null list is replaced by a stored empty one.
         */
        public List<?> getAir_travel_card() {
            if (air_travel_card == null) {
                air_travel_card = new ArrayList<>();
            }
            return air_travel_card;
        }

        public String getBirthday() {
            return FormatUtils.nullToEmpty(birthday);
        }

        public String getCountry() {
            return FormatUtils.nullToEmpty(country);
        }

        public String getCreate_time() {
            return FormatUtils.nullToEmpty(create_time);
        }

        public String getCreator() {
            return FormatUtils.nullToEmpty(creator);
        }

        public String getData() {
            return FormatUtils.nullToEmpty(data);
        }

        public int getDisabled() {
            return disabled;
        }

        public String getFirst_name() {
            return FormatUtils.nullToEmpty(first_name);
        }

        public String getGender() {
            return FormatUtils.nullToEmpty(gender);
        }

        public String getId() {
            return FormatUtils.nullToEmpty(id);
        }

        /**
         * Scans identity in list order and returns the id_num of the first entry whose id_type
         * equals "ID" exactly; later matches are ignored. It reads the private id_type field
         * directly, which is allowed because both classes are nested in the same outer class, and
         * a null id_type simply fails equals. The result starts as an empty string and stays so
         * when the list is null, empty or has no match. Example: types PASSPORT, ID, ID yield the
         * number of the first ID entry.
         */
        @Override
        public String getIdcard() {
            String result = "";
            if (ListUtils.size(identity) > 0) {
                for (IdentityBean identityBean : identity) {
                    if ("ID".equals(identityBean.id_type)) {
                        result = identityBean.getId_num();
                        break;
                    }
                }
            }
            return FormatUtils.nullToEmpty(result);
        }

        public List<IdentityBean> getIdentity() {
            if (identity == null) {
                identity = new ArrayList<>();
            }
            return identity;
        }

        public String getIp() {
            return FormatUtils.nullToEmpty(ip);
        }

        public int getIs_me() {
            return is_me;
        }

        public String getLast_name() {
            return FormatUtils.nullToEmpty(last_name);
        }

        public String getMobile() {
            return FormatUtils.nullToEmpty(mobile);
        }

        @Override
        public String getName() {
            return FormatUtils.nullToEmpty(name);
        }

        /**
         * Delegates to getMobile, so the phone shown through TravellerInfo is the mobile field.
         */
        @Override
        public String getPhone() {
            return getMobile();
        }

        public int getStatus() {
            return status;
        }

        public String getUid() {
            return FormatUtils.nullToEmpty(uid);
        }

        public String getUpdate_time() {
            return FormatUtils.nullToEmpty(update_time);
        }

        public String getUpdater() {
            return FormatUtils.nullToEmpty(updater);
        }

        public void setAir_travel_card(List<?> air_travel_card) {
            this.air_travel_card = air_travel_card;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public void setCountry(String country) {
            this.country = country;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public void setCreator(String creator) {
            this.creator = creator;
        }

        public void setData(String data) {
            this.data = data;
        }

        public void setDisabled(int disabled) {
            this.disabled = disabled;
        }

        public void setFirst_name(String first_name) {
            this.first_name = first_name;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIdentity(List<IdentityBean> identity) {
            this.identity = identity;
        }

        public void setIp(String ip) {
            this.ip = ip;
        }

        public void setIs_me(int is_me) {
            this.is_me = is_me;
        }

        public void setLast_name(String last_name) {
            this.last_name = last_name;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public void setUpdate_time(String update_time) {
            this.update_time = update_time;
        }

        public void setUpdater(String updater) {
            this.updater = updater;
        }

        /**
         * Contacts carry no card type, so this and getCardTypeName both return null. Callers
         * reading through TravellerInfo must handle that null.
         */
        public String getCardType() {
            return null;
        }

        @Nullable
        @Override
        public String getCardTypeName() {
            return null;
        }
    }

    /**
     * One identity document entry: a type code and a number. ContactsBean.getIdcard matches
     * against the type code.
     */
    @Keep
    public static class IdentityBean {
        private String id_num;
        private String id_type;

        public String getId_num() {
            return FormatUtils.nullToEmpty(id_num);
        }

        public String getId_type() {
            return FormatUtils.nullToEmpty(id_type);
        }

        public void setId_num(String id_num) {
            this.id_num = id_num;
        }

        public void setId_type(String id_type) {
            this.id_type = id_type;
        }
    }
}
