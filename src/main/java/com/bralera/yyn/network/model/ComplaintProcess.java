/*
 * Wraps the preview of complaints in progress: data is an object whose preview field holds
 * ComplaintProcessPreviewItem entries, reached through getData().getPreview().
 */
package com.bralera.yyn.network.model;

import androidx.annotation.Keep;

import com.bralera.yyn.network.NetResponse;

import java.util.List;

/**
 * Preview of the user's complaints in progress.
 */
@Keep
public class ComplaintProcess extends NetResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ComplaintProcessPreviewItem> preview;

        public List<ComplaintProcessPreviewItem> getPreview() {
            return preview;
        }
    }
}
