/*
 * Full-screen popup for a scenic vote ranking: a list of ranked lives, a summary row for the
 * current live with its name, hot count and rank badge, and a vote animation view whose clicks go
 * to a listener set by the caller. It opens and closes like the same-city popup: show() picks a
 * direction from the current visibility, a mask fades while the content panel slides from or to
 * the bottom, and a listener sets everything GONE when the hide animation ends. setData fills both
 * the list and the summary row from one response object. Taps on the background or the collapse
 * icon hide the popup, while taps on ranking items do nothing.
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
import com.bralera.yyn.adapter.LiveScenicRankAdapter;
import com.bralera.yyn.model.RankLiveBean;
import com.bralera.yyn.network.model.LiveVoteRankResponse;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.BaseListAdapter;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.PullToRefreshRecyclerView;
import com.bralera.yyn.utils.ListUtils;

public class LiveScenicPopupView extends RelativeLayout implements BaseListAdapter.OnItemClickListener<RankLiveBean> {

    View mMaskView;
    View mContentView;
    ConstraintLayout clContent;
    AppCompatImageView mCollapseIv;
    PullToRefreshRecyclerView mRecylerView;
    TextView tvTitle;
    TextView tvSubTitle;
    AppCompatImageView ivRankBackground;
    TextView tvRank;
    LottieAnimView lavVote;

    private boolean expanded = false;
    private boolean contentShown = false;

    /**
     * Replaced by a new set on each run; hide() copies the first hideSet's end listener onto every
     * replacement.
     */
    private AnimatorSet showSet = new AnimatorSet();
    private AnimatorSet hideSet = new AnimatorSet();

    private ObjectAnimator showAnimator;
    private ObjectAnimator hideAnimator;

    private LiveScenicRankAdapter adapter;
    private View.OnClickListener voteClickListener;

    public LiveScenicPopupView(Context context) {
        this(context, null);
    }

    public LiveScenicPopupView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveScenicPopupView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        inflate(context, R.layout.view_live_popup_scenic_rank, this);
        ButterKnife.bind(this);
        adapter = new LiveScenicRankAdapter(mRecylerView);
        mRecylerView.setAdapter(adapter);

        showAnimator = ObjectAnimator.ofFloat(mMaskView, "alpha", 0f, 1f);
        showSet.setDuration(500);

        hideAnimator = ObjectAnimator.ofFloat(mMaskView, "alpha", 1f, 0f);
        hideSet.setDuration(500);

        // Unlike the same-city popup, the end of the hide animation only changes visibility and
        // does not touch the adapter.
        hideSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                setVisibility(GONE);
                mMaskView.setVisibility(GONE);
            }
        });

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

    /**
     * data must not be null, since it is read directly. An empty ranking list leaves the adapter's
     * existing rows as they are.
     */
    public void setData(LiveVoteRankResponse.DataBean data) {
        if (ListUtils.size(data.getRanking_list()) > 0) {
            adapter.addDataList(data.getRanking_list());
            adapter.notifyDataSetChanged();
        }
        RankLiveBean currentLive = data.getCurrent_live();
        // A missing current live hides the summary row, while the ranking list can still show.
        if (currentLive != null) {
            clContent.setVisibility(VISIBLE);
            tvTitle.setText(currentLive.getName());
            // The ranking count is turned into a string and put into the live_hot_num format
            // string.
            tvSubTitle.setText(getContext().getString(R.string.live_hot_num, currentLive.getRanking_num() + ""));
            // Ranks 1 to 3 get their own badge image with white 16dip text. Every other value
            // hides the badge but keeps its space, and uses grey 18dip text. For example, number 2
            // shows ic_live_hot_2 with a white "2", and number 7 shows no badge and a grey "7".
            if (currentLive.getNumber() == 1) {
                ivRankBackground.setVisibility(VISIBLE);
                ivRankBackground.setImageResource(R.drawable.ic_live_hot_1);
                tvRank.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                tvRank.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            } else if (currentLive.getNumber() == 2) {
                ivRankBackground.setVisibility(VISIBLE);
                ivRankBackground.setImageResource(R.drawable.ic_live_hot_2);
                tvRank.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                tvRank.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            } else if (currentLive.getNumber() == 3) {
                ivRankBackground.setVisibility(VISIBLE);
                ivRankBackground.setImageResource(R.drawable.ic_live_hot_3);
                tvRank.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                tvRank.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            } else {
                ivRankBackground.setVisibility(INVISIBLE);
                tvRank.setTextColor(ContextCompat.getColor(getContext(), R.color.color_999999));
                tvRank.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
            }
            // Zero falls into the grey branch above and also gets empty text, so no rank is shown.
            if (currentLive.getNumber() == 0) {
                tvRank.setText("");
            } else {
                tvRank.setText(currentLive.getNumber() + "");
            }
        } else {
            clContent.setVisibility(GONE);
        }
    }

    /**
     * Passing null clears the field but leaves any listener already set on lavVote in place.
     */
    public void setOnVoteClick(OnClickListener voteClickListener) {
        this.voteClickListener = voteClickListener;
        if (this.voteClickListener != null) {
            lavVote.setOnClickListener(voteClickListener);
        }
    }

    public void hide() {
        // A hide that is already running is not restarted.
        if (hideSet != null && !hideSet.isRunning()) {
            post(new Runnable() {
                @Override
                public void run() {
                    // The height is read inside the posted runnable, after layout; a 600 px panel
                    // slides from translationY 0 to 600.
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
                    // Opens only if the popup is still not VISIBLE when the runnable runs, that is
                    // after any hide animation has ended.
                    if (getVisibility() != VISIBLE) {
                        if (adapter != null) {
                            setVisibility(VISIBLE);
                            mMaskView.setVisibility(VISIBLE);

                            ObjectAnimator animator = ObjectAnimator.ofFloat(mContentView, "translationY", mContentView.getHeight(), 0);
                            animator.setInterpolator(new AccelerateDecelerateInterpolator());
                            showSet = new AnimatorSet();
                            showSet.setDuration(500);
                            showSet.playTogether(animator, showAnimator);
                            showSet.start();
                            contentShown = true;
                            // Each opening starts at the top of the ranking list. Unlike the
                            // same-city popup, no selection is applied again here.
                            mRecylerView.scrollToPosition(0);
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

    public void show() {
        // Captures visibility before toggling: visible means close, anything else means open.
        expanded = getVisibility() == VISIBLE;
        mContentView.bringToFront();
        mContentView.setVisibility(View.VISIBLE);
        toggle();
    }

    @Override
    public void onItemClick(View itemView, RankLiveBean data, int positionInAdapter, int column) {
    }
}
