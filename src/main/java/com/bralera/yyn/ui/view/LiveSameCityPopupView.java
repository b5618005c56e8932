/*
 * Full-screen popup listing same-city articles: a mask fades in while a content panel slides up
 * from the bottom, and the reverse happens on hide. show(tag) decides between opening and closing
 * from the popup's visibility at the moment of the call. Both animations are started inside post,
 * so the panel's height has been measured and can be used as the slide distance. When the hide
 * animation ends, a listener added in initView sets the popup and its mask to GONE and stops the
 * adapter's animations. Tapping the background, tapping the collapse icon or picking an item hides
 * the popup, and item clicks reach the ArticleClickListener after a 500 ms delay, the length of
 * the hide animation.
 */
package com.bralera.yyn.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.ButterKnife;

import com.bralera.yyn.R;
import com.bralera.yyn.adapter.LiveSameCityAdapter;
import com.bralera.yyn.model.Article;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.BaseListAdapter;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.PullToRefreshRecyclerView;

import java.util.List;

import app.listener.ArticleClickListener;

public class LiveSameCityPopupView extends RelativeLayout implements BaseListAdapter.OnItemClickListener<Article> {

    View mMaskView;
    View mContentView;
    AppCompatImageView mCollapseIv;
    PullToRefreshRecyclerView mRecylerView;

    private ArticleClickListener itemClickListener;

    /**
     * Snapshot of visibility taken in show(), used by toggle() to choose between opening and
     * closing.
     */
    private boolean expanded = false;
    /**
     * Set true when the show animation starts and false when the hide animation starts, not when
     * either animation ends.
     */
    private boolean contentShown = false;

    /**
     * Both sets are replaced by new instances on each run. The first hideSet holds the end
     * listener, which hide() copies onto each replacement.
     */
    private AnimatorSet showSet = new AnimatorSet();
    private AnimatorSet hideSet = new AnimatorSet();

    /**
     * The mask alpha animators are created once and reused in every new set.
     */
    private ObjectAnimator showAnimator;
    private ObjectAnimator hideAnimator;

    private LiveSameCityAdapter adapter;
    /**
     * Last selected article id; animateIn applies it to the adapter again each time the popup
     * opens.
     */
    private String tag;

    public LiveSameCityPopupView(Context context) {
        this(context, null);
    }

    public void setOnLiveSameCityItemClickListener(ArticleClickListener clickListener) {
        this.itemClickListener = clickListener;
    }

    public LiveSameCityPopupView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveSameCityPopupView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        inflate(context, R.layout.view_live_popup_same_city, this);
        ButterKnife.bind(this);
        adapter = new LiveSameCityAdapter(mRecylerView);
        mRecylerView.setAdapter(adapter);
        adapter.setItemOnClickListener(this);

        showAnimator = ObjectAnimator.ofFloat(mMaskView, "alpha", 0f, 1f);
        // An AnimatorSet's duration overrides the durations of the animators it plays, so both the
        // slide and the fade run for 500 ms.
        showSet.setDuration(500);

        hideAnimator = ObjectAnimator.ofFloat(mMaskView, "alpha", 1f, 0f);
        hideSet.setDuration(500);

        // At animation end the popup becomes GONE, which is also the condition animateIn checks
        // before it will open the popup again.
        hideSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                setVisibility(GONE);
                mMaskView.setVisibility(GONE);
                if (adapter != null)
                    adapter.stopAnim();
            }
        });

        // A tap on the popup itself, outside the views that handle their own clicks, closes it.
        setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                hide();
            }

        });

        mCollapseIv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
            }
        });
    }

    public void setData(List<Article> articles, String tag) {
        // Null or empty input leaves the current list and the stored tag unchanged.
        if (adapter != null && articles != null && articles.size() > 0) {
            this.tag = tag;
            adapter.setSelectedId(tag);
            adapter.addDataList(articles);
            adapter.notifyDataSetChanged();
        }
    }

    public void hide() {
        // A hide that is already running is not restarted.
        if (hideSet != null && !hideSet.isRunning()) {
            post(new Runnable() {
                @Override
                public void run() {
                    // The height is read inside the posted runnable, after layout. For example, a
                    // 600 px panel moves from translationY 0 to 600, just below its resting place.
                    ObjectAnimator animator = ObjectAnimator.ofFloat(mContentView, "translationY", 0, mContentView.getHeight());
                    animator.setInterpolator(new DecelerateInterpolator());
                    AnimatorSet hideSetNew = new AnimatorSet();
                    hideSetNew.setDuration(500);
                    // The listeners are copied so that the GONE-on-end listener from initView
                    // stays with each new set.
                    for (Animator.AnimatorListener listener : hideSet.getListeners()) {
                        hideSetNew.addListener(listener);
                    }
                    hideSet = hideSetNew;
                    hideSet.playTogether(animator, hideAnimator);
                    hideSet.start();
                    contentShown = false;
                }
            });
        }
    }

    // Opens the popup when it was hidden before show() was called, otherwise closes it.
    private void toggle() {
        if (!expanded) {
            animateIn();
        } else {
            hide();
        }
    }

    private void animateIn() {
        if (showSet != null && !showSet.isRunning()) {
            post(new Runnable() {
                @Override
                public void run() {
                    // Checked again at run time, so the popup opens only if it is still not
                    // VISIBLE and an adapter exists.
                    if (getVisibility() != VISIBLE) {
                        if (adapter != null) {
                            setVisibility(VISIBLE);
                            mMaskView.setVisibility(VISIBLE);

                            // The panel starts offset by its own height and slides up to 0,
                            // mirroring the hide animation.
                            ObjectAnimator animator = ObjectAnimator.ofFloat(mContentView, "translationY", mContentView.getHeight(), 0);
                            animator.setInterpolator(new AccelerateDecelerateInterpolator());
                            showSet = new AnimatorSet();
                            showSet.setDuration(500);
                            showSet.playTogether(animator, showAnimator);
                            showSet.start();
                            contentShown = true;
                            // Returns to the top of the list and marks the stored tag again each
                            // time the popup opens.
                            mRecylerView.scrollToPosition(0);
                            adapter.setSelectedId(tag);
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            });
        }
    }


    public boolean isContentShown() {
        return contentShown;
    }

    @Override
    public void onItemClick(View itemView, Article data, int positionInAdapter, int column) {
        // Null data or an unset listener does nothing, so the popup stays open.
        if (itemClickListener != null && data != null) {
            hide();
            // The 500 ms delay matches the hide duration, so the listener runs after the panel has
            // slid out.
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    itemClickListener.onArticleClick(itemView, data, positionInAdapter);
                }
            }, 500);
        }
    }

    public void show(String tag) {
        this.tag = tag;
        // Captures visibility before toggling: visible means close, anything else means open.
        expanded = getVisibility() == VISIBLE;
        // Raises the content panel above its siblings before it is shown.
        mContentView.bringToFront();
        mContentView.setVisibility(View.VISIBLE);
        toggle();
    }
}
