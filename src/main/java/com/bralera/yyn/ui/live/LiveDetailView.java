/*
 * Comment view that also receives a video detail, its raw response or a load error.
 */
package com.bralera.yyn.ui.live;

import com.bralera.yyn.network.model.VideoDetail;

import retrofit2.Response;

public interface LiveDetailView extends CommentView {
    void showVideoDetail(VideoDetail.DataBean videoDetailData);

    void showVideoDetailResponse(Response<VideoDetail> response);

    void showVideoDetailError();
}
