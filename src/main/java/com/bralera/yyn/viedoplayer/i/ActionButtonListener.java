/*
 * Callbacks for like, collect, share and snap button clicks, each passed the clicked view.
 */
package com.bralera.yyn.viedoplayer.i;

import android.view.View;

public interface ActionButtonListener {
    public void onLikeBtnClick(View likeButton);

    public void onCollectBtnClick(View collectButton);

    public void onShareBtnClick(View shareButton);

    public void onSnapBtnClick(View snapButton);

}
