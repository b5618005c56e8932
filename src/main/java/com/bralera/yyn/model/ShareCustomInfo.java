/*
 * Bundles a ShareManager share-item click listener with a list of custom share items. getItemList
 * creates the list on first use, so items can be added without a null check.
 */
package com.bralera.yyn.model;

import androidx.annotation.Keep;

import com.bralera.yyn.manager.ShareManager;

import java.util.ArrayList;
import java.util.List;

@Keep
public class ShareCustomInfo {
    private ShareManager.ShareItemClickListener mItemClickListener;
    private List<ShareCustomItem> itemList;


    public ShareManager.ShareItemClickListener getItemClickListener() {
        return mItemClickListener;
    }

    /**
     * When no list is set, creates and stores an empty ArrayList, so callers can add to the
     * returned list directly and see their items on the next call.
     */
    public List<ShareCustomItem> getItemList() {
        if (itemList == null) {
            itemList = new ArrayList<>();
        }
        return itemList;
    }

    public void setItemClickListener(ShareManager.ShareItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    public void setItemList(List<ShareCustomItem> itemList) {
        this.itemList = itemList;
    }
}
