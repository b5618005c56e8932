package com.bralera.yyn.network.model;

import androidx.annotation.Keep;

/**
 * A node of a progress bar: a status and its label.
 */
@Keep
public class StatusLabels {
    private String status;
    private String label;

    public StatusLabels(String status, String label) {
        this.status = status;
        this.label = label;
    }

    public String getStatus() {
        return status;
    }

    public String getLabel() {
        return label;
    }
}
