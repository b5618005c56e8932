package com.bralera.yyn.event;

import com.bralera.yyn.network.model.CommonCity;

/**
 * The city the home page now shows, posted sticky by the home page. The source names the sender
 * ("from_home"); subscribers read it as source, from or target.
 */
public final class GlobalCityChangedEvent {
    private final CommonCity city;
    private final String source;
    private final String scenicId;
    private final String scenicName;

    public GlobalCityChangedEvent(CommonCity city, String source, String scenicId, String scenicName) {
        this.city = city;
        this.source = source;
        this.scenicId = scenicId;
        this.scenicName = scenicName;
    }

    /**
     * Without a scenic spot.
     */
    public GlobalCityChangedEvent(CommonCity city, String source) {
        this(city, source, "", "");
    }

    public CommonCity getCity() {
        return city;
    }

    public String getSource() {
        return source;
    }

    public String getFrom() {
        return source;
    }

    public String getTarget() {
        return source;
    }

    public String getScenicId() {
        return scenicId;
    }

    public String getScenicName() {
        return scenicName;
    }
}
