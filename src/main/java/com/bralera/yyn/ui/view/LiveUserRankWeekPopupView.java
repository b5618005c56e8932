/*
 * Bottom popup over a fading mask. It shows a weekly user ranking list and, separately, the
 * current user's own rank row. show() records whether the popup was visible and then plays either
 * the show animation (the content slides up from its own height while the mask fades in) or the
 * hide animation (the reverse). Both animations are posted so the content height is measured, and
 * each run builds a new AnimatorSet. The hide set carries over the listener that sets this view
 * and the mask to GONE when the slide-out ends. Tapping the collapse icon or the view's own
 * background also hides the popup.
 */
package com.bralera.yyn.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.bralera.yyn.R;
import com.bralera.yyn.adapter.RankingWeekUserAdapter;
import com.bralera.yyn.model.RankingWeekUserBean;
import com.bralera.yyn.network.model.LiveUserRankResponse;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.BaseListAdapter;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.PullToRefreshRecyclerView;
import com.bralera.yyn.utils.ListUtils;

/**
 * 用户周排行榜弹窗
 * 展示榜单及当前用户的排名
 */
public class LiveUserRankWeekPopupView extends RelativeLayout implements BaseListAdapter.OnItemClickListener<RankingWeekUserBean> {

    /**
     * Package-private so ButterKnife can assign them in initView.
     */
    View mMaskView;
    View mContentView;
    AppCompatImageView mCollapseIv;
    PullToRefreshRecyclerView mRecylerView;

    AppCompatImageView ivRankBackground;
    TextView tvRank;
    AsyncImageView ivHead;
    TextView tvTitle;
    TextView tvHotNum;
    ConstraintLayout clContent;

    private RankingWeekUserAdapter adapter;

    /**
     * Visibility captured by show() just before toggle() reads it to choose between showing and
     * hiding.
     */
    private boolean wasVisible = false;

    /**
     * Set when an animation starts, not when it ends, so it is already false while the popup is
     * still sliding out.
     */
    private boolean expanded = false;
    /**
     * Created once and reused in every new show or hide set.
     */
    private ObjectAnimator showMaskAnimator;
    private ObjectAnimator hideMaskAnimator;
    private AnimatorSet showAnimator = new AnimatorSet();
    /**
     * The first set only carries the end listener; startHideAnimation copies its listeners into
     * each replacement set.
     */
    private AnimatorSet hideAnimator = new AnimatorSet();


    public LiveUserRankWeekPopupView(Context context) {
        this(context, null);
    }

    public LiveUserRankWeekPopupView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveUserRankWeekPopupView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(context);
    }

    private void initView(final Context context) {
        inflate(context, R.layout.view_live_popup_user_week, this);
        ButterKnife.bind(this);

        adapter = new RankingWeekUserAdapter(mRecylerView);
        mRecylerView.setAdapter(adapter);
        adapter.setItemOnClickListener(this);

        showMaskAnimator = ObjectAnimator.ofFloat(mMaskView, "alpha", 0f, 1f);
        showAnimator.setDuration(500);

        hideMaskAnimator = ObjectAnimator.ofFloat(mMaskView, "alpha", 1f, 0f);
        hideAnimator.setDuration(500);
        // Visibility drops to GONE only after the slide-out ends, so the content stays visible
        // while it moves.
        hideAnimator.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                setVisibility(View.GONE);
                mMaskView.setVisibility(View.GONE);
            }

        });


        // Clicks that reach this view itself, where no child consumes them, hide the popup.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                startHideAnimation();
            }
        });
        mCollapseIv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                startHideAnimation();
            }
        });
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setData(LiveUserRankResponse.DataBean data) {

        // data must not be null. The list goes to the adapter only when it is non-empty, so an
        // empty list leaves the adapter's existing rows.
        if (ListUtils.size(data.getRanking_list()) > 0) {
            adapter.addDataList(data.getRanking_list());
            adapter.notifyDataSetChanged();
        }

        RankingWeekUserBean currentRanking = data.getCurrent_ranking();
        // The user row is shown only when a current ranking exists; its user must then be
        // non-null.
        if (currentRanking != null) {
            clContent.setVisibility(View.VISIBLE);
            ivHead.setUrl(currentRanking.getUser().getHead_img_url());
            tvTitle.setText(currentRanking.getUser().getNick());
            tvHotNum.setText(currentRanking.getRanking_num() + "");

            //根据排名背景和数字颜色发生变化
            if (currentRanking.getNumber() == 1) {
                ivRankBackground.setVisibility(VISIBLE);
                ivRankBackground.setImageResource(R.drawable.ic_live_hot_1);
                tvRank.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                tvRank.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            } else if (currentRanking.getNumber() == 2) {
                ivRankBackground.setVisibility(VISIBLE);
                ivRankBackground.setImageResource(R.drawable.ic_live_hot_2);
                tvRank.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                tvRank.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            } else if (currentRanking.getNumber() == 3) {
                ivRankBackground.setVisibility(VISIBLE);
                ivRankBackground.setImageResource(R.drawable.ic_live_hot_3);
                tvRank.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                tvRank.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            } else if (currentRanking.getNumber() == 0) {
                ivRankBackground.setVisibility(INVISIBLE);
                tvHotNum.setText("");
            } else {
                // Ranks above three, for example 5, show no medal and grey 18dp text, while ranks
                // 1 to 3 get a medal image and white 16dp text.
                ivRankBackground.setVisibility(INVISIBLE);
                tvRank.setTextColor(ContextCompat.getColor(getContext(), R.color.color_999999));
                tvRank.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
            }

            // Rank 0 leaves the rank text empty; any other value is shown as its number.
            if (currentRanking.getNumber() == 0) {
                tvRank.setText("");
            } else {
                tvRank.setText(currentRanking.getNumber() + "");
            }

        } else {
            clContent.setVisibility(View.GONE);
        }
    }

    private void toggle() {
        if (!wasVisible) {
            startShowAnimation();
        } else {
            startHideAnimation();
        }
    }

    private void startShowAnimation() {
        if (showAnimator != null) {
            // A show requested while one is already running is dropped.
            if (!showAnimator.isRunning()) {
                // Posted so mContentView has been laid out and getHeight() gives the distance to
                // slide from.
                post(new Runnable() {
                    @Override
                    public void run() {
                        // A popup that is already visible, or one without an adapter, is not shown
                        // again.
                        if (getVisibility() != View.VISIBLE) {
                            if (adapter != null) {
                                setVisibility(View.VISIBLE);
                                mMaskView.setVisibility(View.VISIBLE);
                                //view显示的时机不论何时从底部显示，都是从view的高度开始的
                                ObjectAnimator animator = ObjectAnimator.ofFloat(mContentView, "translationY", mContentView.getHeight(), 0);
                                animator.setInterpolator(new AccelerateDecelerateInterpolator());
                                // A fresh set is built each time, because the start offset depends
                                // on the current content height.
                                showAnimator = new AnimatorSet();
                                showAnimator.setDuration(500);
                                showAnimator.playTogether(animator, showMaskAnimator);
                                showAnimator.start();
                                expanded = true;

                                // Each opening starts at the top of the list.
                                mRecylerView.scrollToPosition(0);
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                });
            }
        }
    }

    public void startHideAnimation() {
        if (hideAnimator != null) {
            // A hide requested while one is already running is dropped.
            if (!hideAnimator.isRunning()) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        ObjectAnimator animator = ObjectAnimator.ofFloat(mContentView, "translationY", 0, mContentView.getHeight());
                        animator.setInterpolator(new DecelerateInterpolator());
                        AnimatorSet hideAnimatorNew = new AnimatorSet();
                        hideAnimatorNew.setDuration(500);
                        // Copying the listeners keeps the end handler from initView, which sets
                        // the view to GONE, on every new set.
                        for (Animator.AnimatorListener listener : hideAnimator.getListeners()) {
                            hideAnimatorNew.addListener(listener);
                        }
                        hideAnimator = hideAnimatorNew;
                        hideAnimator.playTogether(animator, hideMaskAnimator);
                        hideAnimator.start();
                        expanded = false;
                    }
                });
            }
        }
    }

    public void show() {
        wasVisible = (getVisibility() == View.VISIBLE);
        // Raises the content above its siblings in its parent before animating.
        mContentView.bringToFront();
        mContentView.setVisibility(View.VISIBLE);
        // A visible popup is hidden; any other is shown.
        toggle();
    }

    @Override
    public void onItemClick(View view, RankingWeekUserBean data, int position, int type) {

    }
}
