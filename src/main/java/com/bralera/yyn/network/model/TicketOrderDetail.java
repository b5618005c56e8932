/*
 * Holds a ticket order's details from a server response and carries them between Android
 * components as a Parcelable. All order fields live in the nested DataBean held by data; most
 * outer getters read from it and return an empty string, zero, false or a new empty list when data
 * is null. Several boolean helpers combine fields into display decisions, such as whether the
 * refund button, QR code or booking entry shows and whether the order needs refreshing.
 * PassengerInfo, KeyValueInfo, Appointment and CouponStatus are Parcelable items inside DataBean,
 * and each one's write method and Parcel constructor must handle fields in the same order.
 */
package com.bralera.yyn.network.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.bralera.yyn.model.TicketOrderFace;
import com.bralera.yyn.network.NetResponse;
import com.bralera.yyn.utils.FormatUtils;
import com.bralera.yyn.utils.ListUtils;

import debug.log.ErrorLogger;

import java.util.ArrayList;

public class TicketOrderDetail extends NetResponse implements Parcelable {

    /**
     * All order fields sit in this bean; it is null when none was set or parceled, which the
     * guarded getters check before reading any field.
     */
    DataBean data;

    // 数据实体
    static class DataBean implements Parcelable {

        String price_yuan; // 票的单价

        int count; // 票的数量

        int used_count; // 已经使用的票数量
        /**
         * canRefund shows the refund button only while this is exactly 0.
         */
        int refund_count; // 已经退票数量

        String amount; // 付款总金额
        String status; // 订单状态

        String name; // 票的名字

        ArrayList<String> tag; // 标签信息

        String spot_id; // 景点的id
        String spot_name; // 景点的名字
        String spot_address; // 景点的地址

        String resources_id; // 票id

        ArrayList<KeyValueInfo> inform; // 门票信息list
        /**
         * Also drives isImMutableQrCode and noRefreshRequired: an empty value makes
         * noRefreshRequired return true.
         */
        String image_url; // 门票二维码地址

        /**
         * canRefund compares against 3 exactly; any other value leaves the decision to
         * refund_count.
         */
        int refund_new_type; // 退票类型，3-已退票，按钮消失
        /**
         * isShowQrCode requires exactly "TS"; the comparison is case-sensitive.
         */
        String show_status; // 展示状态，TS 支付完成/出票成功
        /**
         * isRealNameTicket examines only the first entry's id_card.
         */
        ArrayList<PassengerInfo> passenger_info_list; // 乘机人信息列表
        // 退款明细
        ArrayList<String> refund_detail;

        /**
         * Parceled as a single byte, 1 for true and 0 for false, and read back as true for any
         * non-zero byte.
         */
        boolean is_face_recognition; // 是否支持人脸识别

        String tel; // 手机号码
        /**
         * Latitude and longitude are kept as text; getLatitude and getLongitude parse them into
         * doubles and fall back to 0.
         */
        String latitude;
        String longitude;
        String refund_causes; // 退款原因

        int order_status; // 订单状态

        String uid;

        /**
         * Returned as a raw int by getFaceRecognitionStatus, which gives 0 when data is null.
         */
        int is_face_checked; // 是否已经人脸验证

        ArrayList<TicketOrderFace> face_keys;

        String qr_code;

        String order_id; // 订单id
        String refund_id; // 退款订单id

        String explain_url;
        String qrcode;
        String active_qrcode_num;
        /**
         * qrcode_flag "1" with non-blank qrcode and active_qrcode_num makes isMutableQrCode true;
         * null or "0" with a non-blank image_url makes isImMutableQrCode true; any other flag
         * makes both false.
         */
        String qrcode_flag;

        /**
         * 是否是一码通
         */
        int one_code_tag;
        /**
         * getSalesPromotionTags exposes only the first element.
         */
        ArrayList<String> sales_promotion_tags; /*订单价格下的标签*/

        ArrayList<TicketOrderDetail.CouponStatus> coupon_status; /*票代金券状态*/

        /**
         * Its presence alone decides isShowBooking; its title and url are not checked.
         */
        Appointment appointment;

        /**
         * 是否为本人购买 0不是1是
         */
        int is_me;

        /**
         * 1自营
         */
        int operational_type;

        public Appointment getAppointment() {
            return appointment;
        }

        public void setAppointment(Appointment appointment) {
            this.appointment = appointment;
        }

        public DataBean() {}

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes every field in a fixed sequence that the Parcel constructor reads back in the
         * same order; adding, removing or moving a field here without the same change there shifts
         * each later read onto the wrong value. String lists go through writeStringList, object
         * lists through writeList, and appointment as a nested Parcelable.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(price_yuan);
            dest.writeInt(count);
            dest.writeInt(used_count);
            dest.writeInt(refund_count);
            dest.writeString(amount);
            dest.writeString(status);
            dest.writeString(name);
            dest.writeStringList(tag);
            dest.writeString(spot_id);
            dest.writeString(spot_name);
            dest.writeString(spot_address);
            dest.writeString(resources_id);
            dest.writeList(inform);
            dest.writeString(image_url);
            dest.writeInt(refund_new_type);
            dest.writeString(show_status);
            dest.writeList(passenger_info_list);
            dest.writeStringList(refund_detail);
            dest.writeByte(is_face_recognition ? (byte)1 : (byte)0);
            dest.writeString(tel);
            dest.writeString(latitude);
            dest.writeString(longitude);
            dest.writeString(refund_causes);
            dest.writeInt(order_status);
            dest.writeString(uid);
            dest.writeInt(is_face_checked);
            dest.writeList(face_keys);
            dest.writeString(qr_code);
            dest.writeString(order_id);
            dest.writeString(refund_id);
            dest.writeString(explain_url);
            dest.writeString(qrcode);
            dest.writeString(active_qrcode_num);
            dest.writeString(qrcode_flag);
            dest.writeParcelable(appointment, flags);
            dest.writeInt(one_code_tag);
            dest.writeStringList(sales_promotion_tags);
            dest.writeList(coupon_status);
            dest.writeInt(is_me);
            dest.writeInt(operational_type);
        }

        /**
         * Reads fields in exactly the order writeToParcel wrote them, including the nested
         * appointment between qrcode_flag and one_code_tag.
         */
        protected DataBean(Parcel in) {
            price_yuan = in.readString();
            count = in.readInt();
            used_count = in.readInt();
            refund_count = in.readInt();
            amount = in.readString();
            status = in.readString();
            name = in.readString();
            tag = in.createStringArrayList();
            spot_id = in.readString();
            spot_name = in.readString();
            spot_address = in.readString();
            resources_id = in.readString();
            // The object lists are created before reading because readList adds into an existing
            // list; each read is given the element class's loader so the items can be rebuilt.
            inform = new ArrayList<>();
            in.readList(inform, KeyValueInfo.class.getClassLoader());
            image_url = in.readString();
            refund_new_type = in.readInt();
            show_status = in.readString();
            passenger_info_list = new ArrayList<>();
            in.readList(passenger_info_list, PassengerInfo.class.getClassLoader());
            refund_detail = in.createStringArrayList();
            is_face_recognition = in.readByte() != 0;
            tel = in.readString();
            latitude = in.readString();
            longitude = in.readString();
            refund_causes = in.readString();
            order_status = in.readInt();
            uid = in.readString();
            is_face_checked = in.readInt();
            face_keys = new ArrayList<>();
            in.readList(face_keys, TicketOrderFace.class.getClassLoader());
            qr_code = in.readString();
            order_id = in.readString();
            refund_id = in.readString();
            explain_url = in.readString();
            qrcode = in.readString();
            active_qrcode_num = in.readString();
            qrcode_flag = in.readString();
            appointment = in.readParcelable(Appointment.class.getClassLoader());
            one_code_tag = in.readInt();
            sales_promotion_tags = in.createStringArrayList();
            coupon_status = new ArrayList<>();
            in.readList(coupon_status, CouponStatus.class.getClassLoader());
            is_me = in.readInt();
            operational_type = in.readInt();
        }

        /**
         * Rebuilds a DataBean through the Parcel constructor; the outer class's readParcelable
         * reaches it with DataBean's class loader.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };
    }

    /**
     * Mirrors writeToParcel: reads the single nested DataBean, or null when null was written.
     */
    protected TicketOrderDetail(Parcel in) {
        data = in.readParcelable(DataBean.class.getClassLoader());
    }

    public TicketOrderDetail() {
    }

    /**
     * 是否可以改签（有门票id和景点id）
     *
     * @return
     */
    public boolean canRebook() {
        // Both ids must be non-empty; for example resources_id "12" with an empty spot_id gives
        // false.
        return data != null && !TextUtils.isEmpty(data.resources_id) && !TextUtils.isEmpty(data.spot_id);
    }

    /**
     * 获取退票单id
     *
     * @return
     */
    public String getRefundId() {
        // Gives the empty string for no data; isShowQrCode and noRefreshRequired treat any
        // non-empty value as blocking the QR code and as making refresh unnecessary.
        if(null!=data){
            return FormatUtils.nullToEmpty(data.refund_id);
        }
        else{
            return "";
        }
    }

    /**
     * 获取订单id
     *
     * @return
     */
    public String getOrderNo() {
        if(null!=data){
            return FormatUtils.nullToEmpty(data.order_id);
        }
        else{
            return "";
        }
    }

    /**
     * 获取手机号码
     *
     * @return
     */
    public String getPhone() {
        if(null!=data){
            return FormatUtils.nullToEmpty(data.tel);
        }
        else{
            return "";
        }
    }

    /**
     * 获取图片地址
     *
     * @return
     */
    public String getImageUrl(){
        if(null!=data){
            return FormatUtils.nullToEmpty(data.image_url);
        }
        else{
            return "";
        }
    }

    /**
     * 获取人脸验证key集合
     *
     * @return
     */
    public ArrayList<TicketOrderFace> getFaceKeys() {
        if(null!=data){
            // Returns the stored list itself, not a copy, so changes made by the caller alter this
            // order; no empty-list substitute is made when data is present, and getTag,
            // getInfoList, getRefundDetail, getPassengerInfoList and getCouponStatusList behave
            // the same way.
            return data.face_keys;
        }
        else{
            return new ArrayList<>();
        }
    }

    /**
     * 获取景点名字
     *
     * @return
     */
    public String getSpotName() {
        if(null!=data){
            return FormatUtils.nullToEmpty(data.spot_name);
        }
        else{
            return "";
        }
    }

    /**
     * 获取景点地址
     *
     * @return
     */
    public String getSpotAddress() {
        if(null!=data){
            return FormatUtils.nullToEmpty(data.spot_address);
        }
        else{
            return "";
        }
    }

    /**
     * 获取景点id
     *
     * @return
     */
    public String getSpotId() {
        if(null!=data){
            return FormatUtils.nullToEmpty(data.spot_id);
        }
        else{
            return "";
        }
    }

    /**
     * 获取门票id
     *
     * @return
     */
    public String getResourcesId() {
        if(null!=data){
            return FormatUtils.nullToEmpty(data.resources_id);
        }
        else{
            return "";
        }
    }

    /**
     * 获取门票名称
     *
     * @return
     */
    public String getName() {
        if(null!=data){
            return FormatUtils.nullToEmpty(data.name);
        }
        else{
            return "";
        }
    }

    /**
     * 获取标签集合
     *
     * @return
     */
    public ArrayList<String> getTag(){
        if(null!=data){
            return data.tag;
        }
        else{
            return new ArrayList<>();
        }
    }

    /**
     * 获取总金额
     *
     * @return
     */
    public String getAmount() {
        if (null != data) {
            return FormatUtils.nullToEmpty(data.amount);
        } else {
            return "";
        }
    }

    /**
     * 获取购买的门票数量
     *
     * @return
     */
    public int getCount(){
        if(null != data){
            return data.count;
        }else{
            return 0;
        }
    }

    /**
     * 获取退票数量
     *
     * @return
     */
    public int getRefundCount(){
        if(null != data){
            return data.refund_count;
        }else{
            return 0;
        }
    }

    /**
     * 获取已经使用数量
     *
     * @return
     */
    public int getUsedCount(){
        if(null != data){
            return data.used_count;
        }else{
            return 0;
        }
    }

    /**
     * 获取门票信息list
     *
     * @return
     */
    public ArrayList<KeyValueInfo> getInfoList(){
        if(null != data){
            return data.inform;
        }else{
            return new ArrayList<>();
        }
    }

    /**
     * 获取订单状态
     *
     * @return
     */
    public String getStatus() {
        if(null != data){
            return FormatUtils.nullToEmpty(data.status);
        }else{
            return "";
        }
    }

    /**
     * 获取退款明细
     *
     * @return
     */
    public ArrayList<String> getRefundDetail(){
        if(null != data){
            return data.refund_detail;
        }else{
            return new ArrayList<>();
        }
    }

    /**
     * 获取展示状态
     *
     * @return
     */
    public String getShowStatus(){
        if(null != data){
            return FormatUtils.nullToEmpty(data.show_status);
        }else{
            return "";
        }
    }

    /**
     * 获取乘机人信息列表
     *
     * @return
     */
    public ArrayList<PassengerInfo> getPassengerInfoList(){
        if(null != data){
            return data.passenger_info_list;
        }else{
            return new ArrayList<>();
        }
    }

    /**
     * 获取退款说明地址
     *
     * @return
     */
    public String getExplain(){
        if(null != data){
            return FormatUtils.nullToEmpty(data.explain_url);
        }else{
            return "";
        }
    }

    /**
     * 是否可以退票
     *
     * @return
     */
    public boolean canRefund(){

        // 没有退过票，且未处于已退票状态时才显示退票
        boolean showRefundButton=(null!=data)&&(getRefundCount()==0);

        // The data reference is reached only after the first check passed, because && stops on
        // false. Example: refund_count 0 with refund_new_type 3 gives false, refund_count 0 with
        // type 1 gives true, and any refund_count above 0 gives false before the type is looked
        // at.
        showRefundButton=(showRefundButton&&(data.refund_new_type!=3));

        return showRefundButton;
    }

    /**
     * 是否显示二维码
     *
     * @return
     */
    public boolean isShowQrCode(){

        // Any one condition hides the code: no data, a non-blank refund id, a show status other
        // than "TS", or operational_type other than 1. For example a proprietary order with status
        // "TS" and no refund id shows it, while the same order with refund id "R1" does not.
        if((null==data)||!FormatUtils.isBlank(getRefundId())||!getShowStatus().equals("TS")||!isProprietaryTrading()){
            return false;
        }
        else{
            return true;
        }
    }

    /**
     * 是否无需刷新
     *
     * @return
     */
    public boolean noRefreshRequired(){

        // Checked in order; refresh is needed only when there is no refund id, an image url is
        // present and the order is proprietary (operational_type 1). An empty image_url returns
        // true whatever else is set.
        if(!TextUtils.isEmpty(getRefundId())){
            return true;
        }
        else if(TextUtils.isEmpty(getImageUrl())){
            return true;
        }
        else if(!isProprietaryTrading()){
            return true;
        }
        else{
            return false;
        }
    }

    /**
     * 是否显示预约入口
     *
     * @return
     */
    public boolean isShowBooking(){
        // Booking shows whenever an Appointment object exists, even if its title or url is null.
        return data != null && data.getAppointment() != null;
    }
    public Appointment getAppointment() {
        // Reads through data without its own null check, so callers confirm data is present first,
        // for example with isShowBooking.
        return data.getAppointment();
    }

    // 乘机人信息
    public static class PassengerInfo implements Parcelable {

        String name; // 乘机人名字
        String phone; // 乘机人手机号码
        String id_card; // 乘机人身份证号

        public String getName(){
            return FormatUtils.nullToEmpty(name);
        }

        public String getPhone(){
            return FormatUtils.nullToEmpty(phone);
        }

        public String getIdCard(){
            return FormatUtils.nullToEmpty(id_card);
        }

        public PassengerInfo() {}

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(name);
            dest.writeString(phone);
            dest.writeString(id_card);
        }

        protected PassengerInfo(Parcel in) {
            name = in.readString();
            phone = in.readString();
            id_card = in.readString();
        }

        public static final Creator<PassengerInfo> CREATOR = new Creator<PassengerInfo>() {
            @Override
            public PassengerInfo createFromParcel(Parcel in) {
                return new PassengerInfo(in);
            }

            @Override
            public PassengerInfo[] newArray(int size) {
                return new PassengerInfo[size];
            }
        };
    }

    /**
     * Element type of DataBean.inform; its getters give empty strings in place of null fields, and
     * it parcels key then value.
     */
    public static class KeyValueInfo implements Parcelable{

        String key;
        String value;

        public String getKey(){
            return FormatUtils.nullToEmpty(key);
        }

        public String getValue(){
            return FormatUtils.nullToEmpty(value);
        }

        public KeyValueInfo() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(key);
            dest.writeString(value);
        }

        public KeyValueInfo(String key, String value) {
            this.key = key;
            this.value = value;
        }

        protected KeyValueInfo(Parcel in) {
            key = in.readString();
            value = in.readString();
        }

        public static final Creator<KeyValueInfo> CREATOR = new Creator<KeyValueInfo>() {
            @Override
            public KeyValueInfo createFromParcel(Parcel in) {
                return new KeyValueInfo(in);
            }

            @Override
            public KeyValueInfo[] newArray(int size) {
                return new KeyValueInfo[size];
            }
        };
    }

    /**
     * Title and url for the booking entry; unlike the other nested types, its getters return the
     * fields as stored, including null.
     */
    public static class Appointment implements Parcelable {

        private String title;

        private String url;

        public Appointment() {
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.title);
            dest.writeString(this.url);
        }

        protected Appointment(Parcel in) {
            this.title = in.readString();
            this.url = in.readString();
        }

        public static final Creator<Appointment> CREATOR = new Creator<Appointment>() {
            @Override
            public Appointment createFromParcel(Parcel source) {
                return new Appointment(source);
            }

            @Override
            public Appointment[] newArray(int size) {
                return new Appointment[size];
            }
        };
    }

    /**
     * Element type of DataBean.coupon_status. money is a nullable Long, so its parcel form carries
     * a presence byte before the value.
     */
    public static class CouponStatus implements Parcelable {
        /**
         * 券名
         */
        private String name;
        /**
         * 单号
         */
        private String orderNo;
        /**
         * 码
         */
        private String code;
        /**
         * 金额
         */
        private Long money;
        /**
         * uuid
         */
        private String uid;
        /**
         * 优惠券状态名
         */
        private String statusName;

        protected CouponStatus(Parcel in) {
            name = in.readString();
            orderNo = in.readString();
            code = in.readString();
            // A 0 marker means money was null when written; otherwise a long follows. Example:
            // money 500 is written as byte 1 then 500, and null as byte 0 alone.
            if (in.readByte() == 0) {
                money = null;
            } else {
                money = in.readLong();
            }
            uid = in.readString();
            statusName = in.readString();
        }

        public String getCode() {
            return FormatUtils.nullToEmpty(code);
        }

        public Long getMoney() {
            return money;
        }

        public String getName() {
            return FormatUtils.nullToEmpty(name);
        }

        public String getOrderNo() {
            return FormatUtils.nullToEmpty(orderNo);
        }

        public String getStatusName() {
            return FormatUtils.nullToEmpty(statusName);
        }

        public String getUid() {
            return FormatUtils.nullToEmpty(uid);
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setMoney(Long money) {
            this.money = money;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public void setStatusName(String statusName) {
            this.statusName = statusName;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public static final Creator<CouponStatus> CREATOR = new Creator<CouponStatus>() {
            @Override
            public CouponStatus createFromParcel(Parcel in) {
                return new CouponStatus(in);
            }

            @Override
            public CouponStatus[] newArray(int size) {
                return new CouponStatus[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(name);
            dest.writeString(orderNo);
            dest.writeString(code);
            // Must match the marker scheme read in the Parcel constructor, or every later field is
            // read from the wrong position.
            if (money == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeLong(money);
            }
            dest.writeString(uid);
            dest.writeString(statusName);
        }
    }
    /**
     * 是否是实名制票
     *
     * @return
     */
    public Boolean isRealNameTicket(){
        if(null!=data){
            // Real-name only when the list has at least one entry and the first passenger's
            // id_card is non-empty; later passengers are not examined, so a first entry with an
            // empty id_card gives false even if the second has one. The result is a boxed Boolean.
            return ListUtils.size(data.passenger_info_list)>0 && !TextUtils.isEmpty(data.passenger_info_list.get(0).id_card);
        }
        else{
            return false;
        }
    }

    /**
     * 是否支持人脸识别
     *
     * @return
     */
    public boolean supportFaceRecognition(){
        if(null!=data) {
            return data.is_face_recognition;
        }
        else{
            return false;
        }
    }

    /**
     * Raw is_face_checked value; 0 also stands in when data is null, so the two cases look alike
     * to callers.
     */
    public int getFaceRecognitionStatus() {
        if (null != data) {
            return data.is_face_checked;
        } else {
            return 0;
        }
    }

    /**
     * 是否属于自营交易
     *
     * @return
     */
    public boolean isProprietaryTrading() {
        // Only operational_type 1 counts; isShowQrCode and noRefreshRequired both depend on this
        // result.
        return data != null && data.operational_type == 1;
    }

    public double getLatitude(){
        if(null!=data){
            // Double.valueOf throws on null or non-numeric text; either case is logged and becomes
            // 0, so "30.5" gives 30.5 but "" gives 0.0, and a real 0 cannot be told from a failed
            // parse.
            try{
                return Double.valueOf(data.latitude);
            }catch (Exception e){
                ErrorLogger.log(e);
                return 0;
            }
        }
        else{
            return 0;
        }
    }

    public double getLongitude(){
        if(null!=data){
            try{
                // Same parsing and fallback as getLatitude.
                return Double.valueOf(data.longitude);
            }catch (Exception e){
                ErrorLogger.log(e);
                return 0;
            }
        }
        else{
            return 0;
        }
    }

    /**
     * 是否是一码通
     *
     * @return
     */
    public boolean useUniQrCode() {
        if(data != null) {
            // Only one_code_tag 1 counts; 0 or any other value gives false.
            return 1 == data.one_code_tag;
        }

        return false;
    }

    public ArrayList<CouponStatus> getCouponStatusList() {
        if(data != null) {
            return data.coupon_status;
        }
        return new ArrayList<>();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only data is written, so the outer parcel is a wrapper around the single DataBean.
        dest.writeParcelable(data, flags);
    }

    public static final Creator<TicketOrderDetail> CREATOR = new Creator<TicketOrderDetail>() {
        @Override
        public TicketOrderDetail createFromParcel(Parcel in) {
            return new TicketOrderDetail(in);
        }

        @Override
        public TicketOrderDetail[] newArray(int size) {
            return new TicketOrderDetail[size];
        }
    };

    /**
     * 是否是动态二维码-无固定二维码
     *
     * @return
     */
    public boolean isMutableQrCode() {
        if (data == null) {
            return false;
        }
        // All three must hold: flag exactly "1", and both active_qrcode_num and qrcode non-blank
        // by FormatUtils.isBlank. A flag of "1" with a blank qrcode gives false, and image_url is
        // not consulted here.
        return "1".equals(data.qrcode_flag) && !FormatUtils.isBlank(data.active_qrcode_num) && !FormatUtils.isBlank(data.qrcode);
    }

    /**
     * 是否是固定二维码
     *
     * @return
     */
    public boolean isImMutableQrCode() {
        if (data == null) {
            return false;
        }

        String qrCodeFlag = data.qrcode_flag;
        // A missing flag counts like "0". Because this needs null or "0" and isMutableQrCode needs
        // "1", at most one of the two checks is true, and a flag such as "2" makes both false.
        boolean hasGeneratorQrCode = qrCodeFlag == null || "0".equals(qrCodeFlag);
        return hasGeneratorQrCode && !FormatUtils.isBlank(data.image_url);
    }


    public String getActiveQrcodeNum() {
        if (data != null) {
            return FormatUtils.nullToEmpty(data.active_qrcode_num);
        } else {
            // Returns "-1" rather than the empty string the other getters use when there is no
            // data.
            return "-1";
        }
    }

    public String getSalesPromotionTags() {
        // Only the first tag is returned; a list whose ListUtils.size is 0 yields the empty
        // string.
        return data != null && ListUtils.size(data.sales_promotion_tags) > 0 ? ListUtils.get(data.sales_promotion_tags, 0) : "";
    }

    /**
     * 是否是本人购买
     *
     * @return 是/否
     */
    public boolean isMe() {
        if (data == null) {
            return false;
        }

        return data.is_me == 1;
    }

}
