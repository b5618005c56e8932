/*
 * Models the cashier answer for paying an order: the order name and type, the amount in yuan as a
 * string, the seconds left to pay, three integer flags and the list of pay channels. canPay,
 * isMergeOrder and isPayLater turn the flags into booleans. Each channel also carries a selection
 * mark that the page sets itself.
 */
package com.bralera.yyn.network.model;

import androidx.annotation.Keep;

import com.bralera.yyn.network.NetResponse;

import java.util.List;

/**
 * 收银台: the order to pay, the time left and the pay channels.
 */
@Keep
public class CashierResponse extends NetResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String order_name;
        private String type;
        /**
         * The amount stays a string in yuan, not a number, so it is shown without conversion.
         */
        private String pay_amount_yuan;
        /**
         * Seconds left to pay as sent; nothing here counts them down, so the value reflects the
         * moment of the response.
         */
        private int pay_left_second;
        private int is_can_pay;
        private int is_merge_order;
        private int is_pay_later;
        private List<ChannelsBean> channels;

        /**
         * The integer flags count as true only when they equal 1.
         */
        public boolean canPay() {
            return is_can_pay == 1;
        }
        
        public boolean isMergeOrder() {
            return is_merge_order == 1;
        }
        
        public boolean isPayLater() {
            return is_pay_later == 1;
        }

        public String getOrder_name() {
            return order_name;
        }

        public String getType() {
            return type;
        }

        public String getPay_amount_yuan() {
            return pay_amount_yuan;
        }

        public int getPay_left_second() {
            return pay_left_second;
        }

        public List<ChannelsBean> getChannels() {
            return channels;
        }

        public static class ChannelsBean {
            private String channel_code;
            private String channel_label;
            private String channel_subtitle;
            private String channel_icon;

            /**
             * The channel the user picked; kept on the page, not sent by the server.
             */
            private transient boolean isSelected;
            
            /**
             * The mark is transient, so it stays out of serialization and every freshly parsed
             * channel starts unselected. setSelected changes only this channel, so keeping a
             * single choice means clearing the others.
             */
            public boolean isSelected() {
                return isSelected;
            }
            
            public void setSelected(boolean selected) {
                isSelected = selected;
            }

            public String getChannel_code() {
                return channel_code;
            }

            public String getChannel_label() {
                return channel_label;
            }

            public String getChannel_subtitle() {
                return channel_subtitle;
            }

            public String getChannel_icon() {
                return channel_icon;
            }
        }
    }
}
