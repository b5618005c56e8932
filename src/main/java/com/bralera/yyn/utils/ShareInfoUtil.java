package com.bralera.yyn.utils;

import android.text.TextUtils;

import com.bralera.yyn.model.ShareInfo;

/**
 * Completes a feed item's share info before it is shared: an empty share text takes the title.
 */
public class ShareInfoUtil {

    public static void fill(ShareInfo shareInfo, String itemType) {
        if (shareInfo != null && TextUtils.isEmpty(shareInfo.getShare_content())) {
            shareInfo.setShare_content(shareInfo.getShare_title());
        }
    }
}
