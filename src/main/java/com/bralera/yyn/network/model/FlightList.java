/*
 * Wraps a response whose payload is a Data object. Data holds a session id, the flight list, lists
 * of carriers, departure and arrival airports, time ranges and cabins, three string lists, and a
 * request time. Each list getter in Data creates and stores an empty ArrayList when its field is
 * null. Callers can then iterate or add without null checks, and later calls return that same
 * list.
 */
package com.bralera.yyn.network.model;

import androidx.annotation.Keep;

import com.bralera.yyn.network.NetResponse;
import com.bralera.yyn.utils.FormatUtils;

import java.util.ArrayList;
import java.util.List;

@Keep
public class FlightList extends NetResponse {
    private Data data;

    /**
     * Unlike Data's list getters, this getter has no lazy default and returns null when no Data
     * was set, so callers must check before using it.
     */
    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    @Keep
    public static class Data {
        private String sid;
        private List<Flight> list;
        private List<FlightCarrier> carrier_list;
        private List<FlightAirport> dept_airport_list;
        private List<FlightAirport> arrv_airport_list;
        private List<FlightTimeRange> time_range_list;
        private List<String> direct_flight_list;
        private List<String> shared_flight_list;
        private List<String> total_list;
        private List<FlightCabin> cabin_list;
        private long request_time;

        public Data() {
        }

        public List<FlightAirport> getArrv_airport_list() {
            // The new list is assigned back to the field rather than a fresh one being returned on
            // each call, so items added through the returned list stay in Data. Passing null to
            // the matching setter puts the next call back on this path.
            if (arrv_airport_list == null) {
                arrv_airport_list = new ArrayList<>();
            }
            return arrv_airport_list;
        }

        public List<FlightCabin> getCabin_list() {
            if (cabin_list == null) {
                cabin_list = new ArrayList<>();
            }
            return cabin_list;
        }

        public List<FlightCarrier> getCarrier_list() {
            if (carrier_list == null) {
                carrier_list = new ArrayList<>();
            }
            return carrier_list;
        }

        public List<FlightAirport> getDept_airport_list() {
            if (dept_airport_list == null) {
                dept_airport_list = new ArrayList<>();
            }
            return dept_airport_list;
        }

        public List<String> getDirect_flight_list() {
            if (direct_flight_list == null) {
                direct_flight_list = new ArrayList<>();
            }
            return direct_flight_list;
        }

        /**
         * Follows the same lazy-create rule as the other list getters: an absent flight list
         * yields an empty, writable list instead of null.
         */
        public List<Flight> getList() {
            if (list == null) {
                list = new ArrayList<>();
            }
            return list;
        }

        /**
         * Returns 0 when never set, since the primitive long has no null state.
         */
        public long getRequest_time() {
            return request_time;
        }

        public List<String> getShared_flight_list() {
            if (shared_flight_list == null) {
                shared_flight_list = new ArrayList<>();
            }
            return shared_flight_list;
        }

        /**
         * The string getter goes through FormatUtils.nullToEmpty instead of the lazy-assignment
         * pattern, so the sid field itself stays null.
         */
        public String getSid() {
            return FormatUtils.nullToEmpty(sid);
        }

        public List<FlightTimeRange> getTime_range_list() {
            if (time_range_list == null) {
                time_range_list = new ArrayList<>();
            }
            return time_range_list;
        }

        public List<String> getTotal_list() {
            if (total_list == null) {
                total_list = new ArrayList<>();
            }
            return total_list;
        }

        public void setArrv_airport_list(List<FlightAirport> arrv_airport_list) {
            this.arrv_airport_list = arrv_airport_list;
        }

        public void setCabin_list(List<FlightCabin> cabin_list) {
            this.cabin_list = cabin_list;
        }

        public void setCarrier_list(List<FlightCarrier> carrier_list) {
            this.carrier_list = carrier_list;
        }

        public void setDept_airport_list(List<FlightAirport> dept_airport_list) {
            this.dept_airport_list = dept_airport_list;
        }

        public void setDirect_flight_list(List<String> direct_flight_list) {
            this.direct_flight_list = direct_flight_list;
        }

        public void setList(List<Flight> list) {
            this.list = list;
        }

        public void setRequest_time(long request_time) {
            this.request_time = request_time;
        }

        public void setShared_flight_list(List<String> shared_flight_list) {
            this.shared_flight_list = shared_flight_list;
        }

        public void setSid(String sid) {
            this.sid = sid;
        }

        public void setTime_range_list(List<FlightTimeRange> time_range_list) {
            this.time_range_list = time_range_list;
        }

        public void setTotal_list(List<String> total_list) {
            this.total_list = total_list;
        }
    }
}
