/*
 * Wraps a network response whose data gives an id, a likes value and a type, all as strings. getId
 * and getType pass through FormatUtils.nullToEmpty, while getLikes returns the raw field, which
 * can be null.
 */
package com.bralera.yyn.network.model;

import androidx.annotation.Keep;

import com.bralera.yyn.network.NetResponse;
import com.bralera.yyn.utils.FormatUtils;

@Keep
public class LivePraiseInfo extends NetResponse {

    private LivePraise data;

    public LivePraise getData() {
        return data;
    }

    public void setData(LivePraise data) {
        this.data = data;
    }


    /**
     * Declared as an inner class rather than a static nested one, so each instance belongs to an
     * enclosing LivePraiseInfo instance.
     */
    @Keep
    public class LivePraise {
        private String id;
        private String likes;
        private String type;

        public String getId() {
            return FormatUtils.nullToEmpty(id);
        }

        public String getLikes() {
            return likes;
        }

        public String getType() {
            return FormatUtils.nullToEmpty(type);
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setLikes(String likes) {
            this.likes = likes;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
