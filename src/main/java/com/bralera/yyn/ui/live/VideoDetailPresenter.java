/*
 * Loads the detail for one video or live by id and replaces the base article with the returned
 * detail, so the inherited comment and like calls then act on it. articleId is set before the
 * request and checked in each callback. A response whose tag no longer equals articleId is
 * ignored, so only the latest loadVideoDetail call updates the view.
 */
package com.bralera.yyn.ui.live;

import androidx.annotation.NonNull;
import android.text.TextUtils;

import com.bralera.yyn.network.ApiClient;
import com.bralera.yyn.network.TaggedCallback;
import com.bralera.yyn.network.model.VideoDetail;

import retrofit2.Call;
import retrofit2.Response;

public class VideoDetailPresenter extends LiveBasePresenter {
    private SmallVideoContract.SmallVideoDetailView videoView;

    VideoDetailPresenter(@NonNull SmallVideoContract.SmallVideoDetailView videoView) {
        super(videoView);
        this.videoView = videoView;
    }

    public void loadVideoDetail(final String id, String type, String source) {
        if (TextUtils.isEmpty(id)) {
            return;
        }
        // Set before enqueue, so a newer call makes responses for earlier ids stale.
        articleId = id;
        ApiClient.getService().getLiveDetailList(id, type, source).enqueue(new TaggedCallback<VideoDetail>(id) {
            @Override
            protected void onSuccess(Call<VideoDetail> call, Response<VideoDetail> response) {
                if (articleId == null || !articleId.equals(getTag()) || videoView == null) {
                    return;
                }

                VideoDetail.DataBean data = response.body().getData();
                if (data == null || data.getDetail() == null) {
                    // An empty detail is reported through the error path with no response
                    // attached.
                    videoView.showDetailError((Response) null);
                    return;
                }

                article = data.getDetail();
                // articleId is re-read from the returned article. If it differs from the requested
                // id, later callbacks tagged with the requested id are dropped.
                articleId = article.getId();
                videoView.showVideoDetail(data);
            }

            @Override
            protected void onResponseError(Call<VideoDetail> call, Response<VideoDetail> response) {
                if (articleId == null || !articleId.equals(getTag())) {
                    return;
                }
                videoView.showDetailError(response);
            }

            @Override
            protected void onNoNetwork(Call<VideoDetail> call, Throwable t) {
                if (articleId == null || !articleId.equals(getTag())) {
                    return;
                }
                // Without network, the view goes back to its loading state instead of showing an
                // error.
                videoView.showDetailLoading();
            }

            @Override
            protected void onUnLogin(Call<VideoDetail> call, Response<VideoDetail> response) {
                if (articleId == null || !articleId.equals(getTag())) {
                    return;
                }
                videoView.showDetailError(response);
            }
        });
    }

}
