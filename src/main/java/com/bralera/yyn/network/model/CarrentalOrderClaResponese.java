/*
 * Holds the server's calculation before a rental car order is placed: the chosen car with its
 * cover image and spec tags, the pickup and return reservation, the booking rules with links to
 * the full rule pages, the basic service, and the price items with their total. Everything is
 * read-only data from the response except Rule's display text, which the app fills in after
 * parsing. Prices come as a numeric total in data and as preformatted strings per item and for the
 * service.
 */
package com.bralera.yyn.network.model;

import androidx.annotation.Keep;

import com.bralera.yyn.network.NetResponse;

import java.util.List;

/**
 * 租车下单前计算: the car, the reservation, the rules, the basic service and the price items.
 */
@Keep
public class CarrentalOrderClaResponese extends NetResponse {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private Car car;
        /**
         * Order-level tags as a list of CarTagEntity, distinct from Car.tags, which is a single
         * CarTags object of spec values.
         */
        private List<CarTagEntity> tags;
        private Reserve reserve;
        private List<Rule> rules;
        private String urlBookRule;
        private String urlMoreRule;
        private Service service;
        /**
         * The total is a double, while each PriceItem and the Service carry totalPrice as a
         * string; the two are not derived from each other here.
         */
        private double priceTotal;
        private List<PriceItem> price;

        public Car getCar() {
            return car;
        }

        public List<CarTagEntity> getTags() {
            return tags;
        }

        public Reserve getReserve() {
            return reserve;
        }

        public List<Rule> getRules() {
            return rules;
        }

        public String getUrlBookRule() {
            return urlBookRule;
        }

        public String getUrlMoreRule() {
            return urlMoreRule;
        }

        public Service getService() {
            return service;
        }

        public double getPriceTotal() {
            return priceTotal;
        }

        public List<PriceItem> getPrice() {
            return price;
        }
    }

    public static class Car {
        private String name;
        private String coverImageUrl;
        private CarTags tags;

        public String getName() {
            return name;
        }

        public String getCoverImageUrl() {
            return coverImageUrl;
        }

        public CarTags getTags() {
            return tags;
        }
    }

    /**
     * All spec values are strings, shown as the server sends them; none is parsed into a number
     * here.
     */
    public static class CarTags {
        private String transmissionType;
        private String carriage;
        private String passengerNum;
        private String displacement;

        public String getTransmissionType() {
            return transmissionType;
        }

        public String getCarriage() {
            return carriage;
        }

        public String getPassengerNum() {
            return passengerNum;
        }

        public String getDisplacement() {
            return displacement;
        }
    }

    /**
     * Times and sites come as strings. Each site is a code paired with a display name, one pair
     * for pickup and one for return.
     */
    public static class Reserve {
        private String pickupTime;
        private String returnDate;
        private String between;
        private String pickupSiteCode;
        private String pickupSiteName;
        private String returnSiteCode;
        private String returnSiteName;

        public String getPickupTime() {
            return pickupTime;
        }

        public String getReturnDate() {
            return returnDate;
        }

        public String getBetween() {
            return between;
        }

        public String getPickupSiteCode() {
            return pickupSiteCode;
        }

        public String getPickupSiteName() {
            return pickupSiteName;
        }

        public String getReturnSiteCode() {
            return returnSiteCode;
        }

        public String getReturnSiteName() {
            return returnSiteName;
        }
    }

    public static class Rule {
        private String id;
        private String title;
        private String content;

        /**
         * The content as shown, with the link to the booking rules; set by the order page.
         */
        private transient CharSequence contentCharSequence;
        
        /**
         * The field is transient, so it is kept out of Java serialization and out of serializers
         * that honour the modifier. It is never filled from the response, and this returns null
         * until setContentCharSequence has run.
         */
        public CharSequence getContentCharSequence() {
            return contentCharSequence;
        }
        
        public void setContentCharSequence(CharSequence contentCharSequence) {
            this.contentCharSequence = contentCharSequence;
        }

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }
    }

    /**
     * The basic service: its title, its detail, a link to its page in urlBaseSer and its total
     * price as a string.
     */
    public static class Service {
        private String title;
        private String detail;
        private String urlBaseSer;
        private String totalPrice;

        public String getTitle() {
            return title;
        }

        public String getDetail() {
            return detail;
        }

        public String getUrlBaseSer() {
            return urlBaseSer;
        }

        public String getTotalPrice() {
            return totalPrice;
        }
    }

    public static class PriceItem {
        private String title;
        private String totalPrice;

        public String getTitle() {
            return title;
        }

        public String getTotalPrice() {
            return totalPrice;
        }
    }
}
