package com.bralera.yyn.ui.carrental;

/**
 * The daily price range picked in the car list filter; a bound left null is open.
 */
public class PriceLimit {
    private String low;
    private String high;

    public String getLow() {
        return low;
    }

    public void setLow(String low) {
        this.low = low;
    }

    public String getHigh() {
        return high;
    }

    public void setHigh(String high) {
        this.high = high;
    }
}
