/*
 * Models a network response carrying a line's calendar inventory, the line itself and child tips,
 * and extends NetResponse. getData creates an empty Data on first read, so it never returns null.
 * Callers should still call isValid before using the contents.
 */
package com.bralera.yyn.network.model;

import androidx.annotation.Keep;

import com.bralera.yyn.network.NetResponse;

@Keep
public class TravelCalendarResponse extends NetResponse{

    private Data data;
    public Data getData() {
        if(data==null){
            data=new Data();
        }

        return data;
    }

    @Keep
    public static class Data{
        private TravelCalendarList inventory_list;
        private TravelLine line_info;
        private TravelLineChildTips tips;

        public TravelCalendarList getInventory_list() {
            return inventory_list;
        }

        public TravelLine getLine_info() {
            return line_info;
        }

        public TravelLineChildTips getTips() {
            return tips;
        }

        /**
         * Only line_info is checked. inventory_list and tips can still be null when this returns
         * true, since their getters create no defaults.
         */
        public boolean isValid(){
            return line_info != null;
        }

        public void setInventory_list(TravelCalendarList inventory_list) {
            this.inventory_list = inventory_list;
        }

        public void setLine_info(TravelLine line_info) {
            this.line_info = line_info;
        }

        public void setTips(TravelLineChildTips tips) {
            this.tips = tips;
        }
    }
}
