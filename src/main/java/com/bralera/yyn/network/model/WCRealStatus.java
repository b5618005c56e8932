/*
 * Holds real-time status split into men, women and mix groups. It has string lists for pits and
 * men's urinals, plus a StateBean per group with temperature, NH3 and humidity strings. The four
 * list getters create and store an empty list when the field is null, but the three status getters
 * return the field as stored and can return null.
 */
package com.bralera.yyn.network.model;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.List;

@Keep
public class WCRealStatus {

    private List<String> men_pits;
    private List<String> mix_pits;
    private List<String> men_urinal;
    private List<String> women_pits;
    private StateBean men_status;
    private StateBean mix_status;
    private StateBean women_status;

    /**
     * The created empty list is kept in the field, so adding to the returned list changes this
     * object.
     */
    public List<String> getMen_pits() {
        if (men_pits == null) men_pits = new ArrayList<>();
        return men_pits;
    }

    public StateBean getMen_status() {
        return men_status;
    }

    public List<String> getMen_urinal() {
        if (men_urinal == null) men_urinal = new ArrayList<>();
        return men_urinal;
    }

    public List<String> getMix_pits() {
        if (mix_pits == null) mix_pits = new ArrayList<>();
        return mix_pits;
    }

    public StateBean getMix_status() {
        return mix_status;
    }

    public List<String> getWomen_pits() {
        if (women_pits == null) women_pits = new ArrayList<>();
        return women_pits;
    }

    public StateBean getWomen_status() {
        return women_status;
    }

    public void setMen_pits(List<String> men_pits) {
        this.men_pits = men_pits;
    }

    public void setMen_status(StateBean men_status) {
        this.men_status = men_status;
    }

    public void setMen_urinal(List<String> men_urinal) {
        this.men_urinal = men_urinal;
    }

    public void setMix_pits(List<String> mix_pits) {
        this.mix_pits = mix_pits;
    }

    public void setMix_status(StateBean mix_status) {
        this.mix_status = mix_status;
    }

    public void setWomen_pits(List<String> women_pits) {
        this.women_pits = women_pits;
    }

    public void setWomen_status(StateBean women_status) {
        this.women_status = women_status;
    }

    /**
     * Holds three readings as raw strings. Unlike the other models here, its getters skip
     * FormatUtils.nullToEmpty, so a missing value comes back as null.
     */
    @Keep
    public static class StateBean {

        private String temp;
        private String NH3;
        private String humidity;

        public String getHumidity() {
            return humidity;
        }

        public String getNH3() {
            return NH3;
        }

        public String getTemp() {
            return temp;
        }

        public void setHumidity(String humidity) {
            this.humidity = humidity;
        }

        public void setNH3(String NH3) {
            this.NH3 = NH3;
        }

        public void setTemp(String temp) {
            this.temp = temp;
        }
    }
}
