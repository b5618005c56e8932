package com.bralera.yyn.event;

/**
 * Posted by the cashier with the pay result code (position, 0 = paid) and the order's pay type; the
 * no-arg form (posted after a comment is sent) carries no type, so no order screen reloads on it.
 */
public final class PayResultEvent {
    private final int position;
    private final String category;

    public PayResultEvent() {
        this(0, null);
    }

    public PayResultEvent(int position, String category) {
        this.position = position;
        this.category = category;
    }

    public int getPosition() {
        return position;
    }

    public boolean isCharter() {
        return "chartere".equals(category);
    }

    public boolean isTraffic() {
        return "traffic".equals(category);
    }
}
