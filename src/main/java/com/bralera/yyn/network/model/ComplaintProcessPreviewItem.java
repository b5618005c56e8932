package com.bralera.yyn.network.model;

import androidx.annotation.Keep;

import java.util.List;

/**
 * A complaint in progress: whom it is about, its status (an index into status labels) and how long it has taken (seconds, as a string).
 */
@Keep
public class ComplaintProcessPreviewItem {
    private String order_id;
    private String type;
    private String type_label;
    private String respondent;
    private String taken_seconds;
    private String status;
    private List<StatusLabels> status_labels;

    public String getOrder_id() {
        return order_id;
    }

    public String getType() {
        return type;
    }

    public String getType_label() {
        return type_label;
    }

    public String getRespondent() {
        return respondent;
    }

    public String getTaken_seconds() {
        return taken_seconds;
    }

    public void setTaken_seconds(String taken_seconds) {
        this.taken_seconds = taken_seconds;
    }

    public String getStatus() {
        return status;
    }

    public List<StatusLabels> getStatus_labels() {
        return status_labels;
    }
}
