/*
 * Holds one scenic entry (id, name, picture, text content, an audio scheme string and a share
 * object) as a plain bean without Parcelable support. Every String getter passes its field through
 * FormatUtils.nullToEmpty before returning it, and getShare returns the stored object as is.
 */
package com.bralera.yyn.model;

import androidx.annotation.Keep;

import com.bralera.yyn.utils.FormatUtils;

@Keep
public class HomeSecretaryScenic {
    private String id;
    private String name;
    private String pic;
    private String content;
    private String audio_scheme;
    /**
     * Can be null; getShare performs no substitution.
     */
    private ShareModelFromSever share;

    public String getAudioScheme() { return FormatUtils.nullToEmpty(audio_scheme); }

    public String getContent() {
        return FormatUtils.nullToEmpty(content);
    }

    public String getId() {
        return FormatUtils.nullToEmpty(id);
    }

    public String getName() {
        return FormatUtils.nullToEmpty(name);
    }

    public String getPic() {
        return FormatUtils.nullToEmpty(pic);
    }

    public ShareModelFromSever getShare() {
        return share;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }
    public void setShare(ShareModelFromSever share) {
        this.share = share;
    }
}
