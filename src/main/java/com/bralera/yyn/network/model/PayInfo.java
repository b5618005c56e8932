/*
 * Reads a payment response whose server fields sit in the package-private DataBean. Each public
 * accessor checks data for null first and returns "", 0 or false when it is missing. Most string
 * accessors also pass the value through FormatUtils.nullToEmpty. Flags such as canPay,
 * isMergeOrder and isPayLater are true only when their int field equals 1.
 */
package com.bralera.yyn.network.model;

import com.bralera.yyn.network.NetResponse;
import com.bralera.yyn.utils.FormatUtils;
import com.bralera.yyn.utils.ListUtils;

import java.util.ArrayList;

public class PayInfo extends NetResponse {

    DataBean data;

    /**
     * Only pay_info is read, through getPayInfo, which also guards against a missing payment_info.
     */
    public static class PaymentInfo {

        String order_id;
        String pay_info;
        String transaction_id;
    }

    public static class DataBean {

        String order_id;
        String goods_name;
        String type;
        String pay_amount_yuan;
        String description;
        int is_can_pay;
        int is_merge_order;
        int pay_amount;
        int pay_success_left_seconds;
        int pay_left_second;
        ArrayList<String> sales_promotion_tags;
        PaymentInfo payment_info;
        String fail_reason;
        String order_status_name;
        int is_pay_later;
        String uid;
    }

    public boolean canPay(){
        return null != data && data.is_can_pay == 1;
    }

    public boolean isMergeOrder() {
        return null != data && data.is_merge_order == 1;
    }

    public String getDescription(){
        if(null != data){
            return FormatUtils.nullToEmpty(data.description);
        }
        return "";
    }

    /**
     * Returns the first sales promotion tag through ListUtils.get, without the nullToEmpty step
     * the other string getters apply.
     */
    public String getDiscount(){
        if(null != data){
            return ListUtils.get(data.sales_promotion_tags, 0);
        }
        return "";
    }

    public String getFailReason(){
        if(null != data){
            return FormatUtils.nullToEmpty(data.fail_reason);
        }
        return "";
    }

    public String getGoodsName(){
        if(null != data){
            return FormatUtils.nullToEmpty(data.goods_name);
        }
        return "";
    }

    public String getOrderId(){
        if(null != data){
            return FormatUtils.nullToEmpty(data.order_id);
        }
        return "";
    }

    public String getOrderStatusName(){
        if(null != data){
            return FormatUtils.nullToEmpty(data.order_status_name);
        }
        return "";
    }

    /**
     * Returns the int amount field; the text form is read separately by getPayAmountYuan.
     */
    public int getPayAmount(){
        if(null != data){
            return data.pay_amount;
        }
        return 0;
    }

    public String getPayAmountYuan(){
        if(null != data){
            return FormatUtils.nullToEmpty(data.pay_amount_yuan);
        }
        return "";
    }

    public String getPayInfo(){
        if(null != data && data.payment_info != null){
            return FormatUtils.nullToEmpty(data.payment_info.pay_info);
        }
        return "";
    }

    /**
     * Both countdown getters return 0 when data is missing, the same value as an unset field, so
     * callers cannot tell the two cases apart.
     */
    public int getPayLeftSecond(){
        if(null != data){
            return data.pay_left_second;
        }
        return 0;
    }

    public int getPaySucLeftSeconds(){
        if(null != data){
            return data.pay_success_left_seconds;
        }
        return 0;
    }

    public String getType(){
        if(null != data){
            return FormatUtils.nullToEmpty(data.type);
        }
        return "";
    }

    public String getUId() {
        if(null != data){
            return FormatUtils.nullToEmpty(data.uid);
        }
        return "";
    }

    public boolean isPayLater() {
        return data != null &&  data.is_pay_later == 1;
    }
}
