/*
 * Describes a trip item by title, position and a category string. The is-methods compare that
 * string against fixed literals to classify the item.
 */
package com.bralera.yyn.event;

import com.bralera.yyn.utils.FormatUtils;

public class TripItemEvent {
    private String title;
    private int position;
    private String category;

    public TripItemEvent(String title, int position, String category) {
        this.title = title;
        this.position = position;
        this.category = category;
    }

    public String getTitle() {
        return FormatUtils.nullToEmpty(title);
    }

    public int getPosition() {
        return position;
    }

    /**
     * Each check calls equals on the literal, so a null category gives false rather than an
     * exception. At most one of the three checks can be true.
     */
    public boolean isCharter() {
        return "chartere".equals(category);
    }
    public boolean isHotel() {
        return "hotel".equals(category);
    }
    public boolean isTraffic() {
        return "traffic".equals(category);
    }
}
