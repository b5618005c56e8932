/*
 * Extends the comment presenter so it can also load a video detail by id; that detail then becomes
 * the article the inherited comment methods work on. loadVideoDetail stores the requested id in
 * articleId before sending. Every callback acts only while articleId still equals the id the
 * request was made with, so a newer call supersedes responses from older ones.
 */
package com.bralera.yyn.ui.live;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.bralera.yyn.network.ApiServices;
import com.bralera.yyn.network.ArgumentCallback;
import com.bralera.yyn.network.model.VideoDetail;

import retrofit2.Call;
import retrofit2.Response;

public class LiveVideoPresenter extends LiveCommentPresenter2 implements LiveRecordView {

    /**
     * Same object as the base class's view, kept here with the wider LiveDetailView type for the
     * detail callbacks.
     */
    private LiveDetailView view3;

    public LiveVideoPresenter(@NonNull LiveDetailView view) {
        super(view);
        this.view3 = view;
    }

    public void loadVideoDetail(String id, String ptype, String type) {
        if (TextUtils.isEmpty(id)) {
            return;
        }
        // Set before the request so the callbacks can tell a stale response from the current one.
        articleId = id;
        ApiServices.getExtraApi().getLiveListByScenic(id, ptype, type).enqueue(new ArgumentCallback<VideoDetail>(id) {
            @Override
            protected void onSuccessCallback(Call<VideoDetail> call, Response<VideoDetail> response) {
                if (articleId != null && articleId.equals(getArgument()) && view3 != null) {
                    VideoDetail.DataBean data = response.body().getData();
                    // A response without data or detail is reported to the view as a null
                    // response.
                    if (data == null || data.getDetail() == null) {
                        view3.showVideoDetailResponse(null);
                        return;
                    }
                    // Replaces the article for the comment methods; articleId then takes the
                    // detail's own id, which may differ from the requested one.
                    article = data.getDetail();
                    articleId = article.getId();
                    view3.showVideoDetail(data);
                }
            }

            @Override
            protected void onFailureCallback(Call<VideoDetail> call, Response<VideoDetail> response) {
                if (articleId != null && articleId.equals(getArgument())) {
                    view3.showVideoDetailResponse(response);
                }
            }

            @Override
            protected void onHandledNoNetWorkCallback(Call<VideoDetail> call, Throwable t) {
                if (articleId != null && articleId.equals(getArgument())) {
                    view3.showVideoDetailError();
                }
            }

            @Override
            protected void onLoginStateFailture(Call<VideoDetail> call, Response<VideoDetail> response) {
                if (articleId != null && articleId.equals(getArgument())) {
                    view3.showVideoDetailResponse(response);
                }
            }
        });
    }
}
