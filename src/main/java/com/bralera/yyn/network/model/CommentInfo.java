/*
 * Extends NetResponse with one data field of type Comment, read through getData, for the comment
 * or reply the server returns.
 */
package com.bralera.yyn.network.model;

import androidx.annotation.Keep;

import com.bralera.yyn.model.Comment;
import com.bralera.yyn.network.NetResponse;

/**
 * The comment or reply just posted.
 */
@Keep
public class CommentInfo extends NetResponse {
    private Comment data;

    public Comment getData() {
        return data;
    }
}
