/*
 * Drives a RecyclerView of live and video articles. The adapter owns the article list, which
 * addDataList replaces and addMoreDataList appends to, and gives each row its article, a group
 * title and whether its looping animation should play. Neither data method calls a notify method.
 * The ViewHolder keeps the bound article and handles clicks forwarded by its binding class. It
 * sends like requests through ApiServices and updates the count when the response arrives. It also
 * listens to the praise animation, swapping the static praise icon for the animation while it
 * plays.
 */
package com.bralera.yyn.adapter;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.bralera.yyn.R;
import com.bralera.yyn.model.Article;
import com.bralera.yyn.network.ApiServices;
import com.bralera.yyn.network.NetCallback;
import com.bralera.yyn.network.model.LivePraiseInfo;
import com.bralera.yyn.ui.view.AsyncImageView;
import com.bralera.yyn.ui.view.LottieAnimView;
import com.bralera.yyn.utils.CodeUtil;
import com.bralera.yyn.utils.ListUtils;
import com.bralera.yyn.utils.BroadcastNavigator;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class SlowLiveAdapter extends RecyclerView.Adapter<SlowLiveAdapter.ViewHolder> {

    private List<Article> articles = new ArrayList<>();
    private Context context;
    /**
     * Only the row at this position receives selectedGroupTitle, and every other row gets an empty
     * title. With the defaults 0 and null, row 0 receives null, which bind treats as empty and
     * hides.
     */
    private int selectedPosition;

    private String selectedGroupTitle;

    /**
     * Passed to every bind: true starts each row's mAnimView if it is idle, false cancels it.
     */
    private boolean praiseAnimEnabled = true;

    public SlowLiveAdapter(@NonNull Context context) {
        this.context = context;
    }

    /**
     * Returns the adapter's own list, not a copy, so changes the caller makes show up in the rows
     * on the next refresh.
     */
    public List<Article> getArticles() {
        if (articles == null) {
            articles = new ArrayList<>();
        }
        return articles;
    }

    /**
     * Refills the same list object, so a list obtained from getArticles stays in step. datas must
     * not be null, because ArrayList.addAll throws NullPointerException after the clear has
     * already run.
     */
    public void addDataList(List<Article> datas) {
        if (this.articles != null) {
            this.articles.clear();
            this.articles.addAll(datas);
        }
    }

    /**
     * A null page is ignored, leaving the current articles as they are.
     */
    public void addMoreDataList(List<Article> datas) {
        if (datas != null) {
            this.articles.addAll(datas);
        }
    }

    @Override
    public int getItemCount() {
        return ListUtils.size(articles);
    }

    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_slow_live, viewGroup, false);
        return new ViewHolder(context, view);
    }

    @Override
    public void onBindViewHolder(@NonNull SlowLiveAdapter.ViewHolder viewHolder, int i) {
        // The group title is chosen per row, so only the selected position can show a header.
        String groupTitle = i == selectedPosition ? selectedGroupTitle : "";
        viewHolder.bind(ListUtils.get(articles, i), groupTitle, praiseAnimEnabled);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder implements Animator.AnimatorListener {

        TextView mGroupTitle;
        AsyncImageView mCoverIv;
        LottieAnimView mAnimView;
        TextView mTitleTxt;
        TextView mScanCountTxt;
        TextView mPraiseTxt;
        View mPraiseImg;
        LottieAnimationView mPraiseAnim;

        /**
         * The context is held weakly so a holder does not keep it alive. Once it is collected,
         * onClick returns without doing anything.
         */
        private WeakReference<Context> contextRef;
        /**
         * Set by bind and read by onClick and likeArticle. It is null when bind was given no
         * article, which makes every click a no-op.
         */
        private Article article;

        public void onClick(View view) {
            if (view == null || contextRef == null || contextRef.get() == null) {
                return;
            }

            if (article == null) {
                return;
            }

            switch (view.getId()) {
                case R.id.item_slow_live_praise_iv:
                case R.id.item_slow_live_praise_lav:
                    // A click while the praise animation is still running is ignored. As a result,
                    // each run of the animation sends at most one like request.
                    if (mPraiseAnim != null && !mPraiseAnim.isAnimating()) {
                        likeArticle();
                        mPraiseAnim.playAnimation();
                    }
                    break;

                case R.id.item_slow_live_root_ll:
                    // Only "live" and "video" items open the broadcast detail screen and report
                    // the click event; other item types do nothing.
                    if ("live".equals(article.getItemType())
                            || "video".equals(article.getItemType())) {
                        BroadcastNavigator.startBroadcastDetail(contextRef.get(), article.getId(), article.getItemType());
                        CodeUtil.reportLiveEvent(article, "yyn_live_list_item_click");
                    }
                    break;

                default:
                    break;
            }
        }

        public ViewHolder(Context context, View itemView) {
            super(itemView);
            contextRef = new WeakReference<>(context);
            ButterKnife.bind(this, itemView);
        }

        @SuppressLint("SetTextI18n")
        public void bind(Article article, String groupTitle, boolean praiseAnimEnabled) {
            this.article = article;
            // For a null article the views keep their previous values, but this.article is now
            // null, so clicks are ignored.
            if (article != null) {
                mGroupTitle.setText(groupTitle);
                // GONE removes the header from layout entirely when the title is null or empty.
                mGroupTitle.setVisibility(TextUtils.isEmpty(groupTitle) ? View.GONE : View.VISIBLE);
                mTitleTxt.setText(article.getTitle());
                mCoverIv.setUrl(article.getPic());
                mScanCountTxt.setText(article.getAudience());
                mPraiseTxt.setText(article.getLike());

                if (praiseAnimEnabled) {
                    // An animation already in progress is not restarted when a row is bound again.
                    if (!mAnimView.isAnimating()) {
                        mAnimView.playAnimation();
                    }
                } else {
                    mAnimView.cancelAnimation();
                }

                // Registers this holder so that the animation's start, end and cancel callbacks
                // switch the visibility of the praise icon and the animation.
                mPraiseAnim.addAnimatorListener(this);
            }
        }

        @SuppressLint("SetTextI18n")
        private void likeArticle() {
            if (article != null) {
                // The liked article is captured so the response updates that article even if the
                // holder has since been rebound. For example, if a holder likes A and is then
                // rebound to B, the response sets A's like count but leaves B's text untouched,
                // because article is no longer the same object as likedArticle.
                final Article likedArticle = article;
                // The request runs asynchronously through enqueue with the article id, the fixed
                // type "live" and the article's ref. Only onSuccessCallback is handled here.
                ApiServices.getExtraApi().likeLive(article.getId(), "live",
                        article.get__ref()).enqueue(new NetCallback<LivePraiseInfo>() {
                    @Override
                    protected void onSuccessCallback(@NonNull Call<LivePraiseInfo> call,
                                                     @NonNull Response<LivePraiseInfo> response) {
                        LivePraiseInfo info = response.body();
                        // A missing body or missing data leaves the like count unchanged.
                        if (info != null && info.getData() != null) {

                            if (likedArticle != null) {
                                String likeStr = info.getData().getLikes();
                                likedArticle.setLike(likeStr);
                                if (article == likedArticle && mPraiseTxt != null) {
                                    mPraiseTxt.setText(likeStr);
                                }
                            }
                        }
                    }
                });
            }
        }

        @Override
        public void onAnimationStart(Animator animation) {
            // INVISIBLE keeps the icon's space in the layout, so the row does not shift while the
            // animation shows.
            if (mPraiseImg != null && mPraiseAnim != null) {
                mPraiseAnim.setVisibility(View.VISIBLE);
                mPraiseImg.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            if (mPraiseImg != null && mPraiseAnim != null) {
                // At the end the icon comes back and the animation view is removed from layout
                // with GONE.
                mPraiseImg.setVisibility(View.VISIBLE);
                mPraiseAnim.setVisibility(View.GONE);
            }
        }

        @Override
        public void onAnimationCancel(Animator animation) {
            // Cancellation restores the same state as a normal end, so the icon reappears even
            // when the animation does not finish.
            if (mPraiseImg != null && mPraiseAnim != null) {
                mPraiseImg.setVisibility(View.VISIBLE);
                mPraiseAnim.setVisibility(View.GONE);
            }
        }

        @Override
        public void onAnimationRepeat(Animator animation) {
        }
    }
}
