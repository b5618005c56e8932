/*
 * Bundles what a collect or share action needs about one item: its id and type, two flags, a
 * CollectManager callback and a ShareManager item click listener. Nothing here calls the callback
 * or the listener; they are only stored for other code to read back.
 */
package com.bralera.yyn.model;

import androidx.annotation.Keep;

import com.bralera.yyn.manager.CollectManager;
import com.bralera.yyn.manager.ShareManager;
import com.bralera.yyn.utils.FormatUtils;

@Keep
public class CollectInfo {

    private String id;

    private String type;

    /**
     * Starts true, so an instance nobody configures allows collecting.
     */
    private boolean isAllowCollect = true;

    private boolean currentFavor;

    private CollectManager.CollectCallback mCallback;

    private ShareManager.ShareItemClickListener mItemClickListener;

    private String __ref;

    public CollectManager.CollectCallback getCallback() {
        return mCallback;
    }

    public String getId() {
        return id;
    }

    public ShareManager.ShareItemClickListener getItemClickListener() {
        return mItemClickListener;
    }

    public String getType() {
        return type;
    }

    /**
     * Unlike the other getters, this one passes the raw value through FormatUtils.nullToEmpty.
     */
    public String get__ref() {
        return FormatUtils.nullToEmpty(__ref);
    }

    public boolean isAllowCollect() {
        return isAllowCollect;
    }

    public boolean isCurrentFavor() {
        return currentFavor;
    }

    public void setAllowCollect(boolean allowCollect) {
        isAllowCollect = allowCollect;
    }

    public void setCallback(CollectManager.CollectCallback callback) {
        mCallback = callback;
    }

    public void setCurrentFavor(boolean currentFavor) {
        this.currentFavor = currentFavor;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setItemClickListener(ShareManager.ShareItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void set__ref(String __ref) {
        this.__ref = __ref;
    }
}
