/*
 * Footer bar under a live comment list with comment, comment-total, praise and share actions plus
 * their counts. The constructors inflate the layout into this view and bind its children. After
 * that, bindData fills both counts and keeps the article for sharing. Clicks arrive through the
 * generated binding at onClickView and go to the OnFooterActionListener. The praise animation
 * hides the static praise icon while it runs and brings it back on end or cancel.
 */
package com.bralera.yyn.ui.view;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewCompat;

import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.bralera.yyn.R;
import com.bralera.yyn.model.Article;
import com.bralera.yyn.utils.FormatUtils;

public class LiveCommentListPostFooter extends ConstraintLayout {

    private OnFooterActionListener listener;
    private Article article;

    TextView mCommentCountTxt;

    LottieAnimationView mPraiseAnim;
    ImageView mPraiseIv;
    TextView mPraiseTv;
    View mDivider;
    TextView mCommentTv;

    public LiveCommentListPostFooter(Context context) {
        this(context, null);
    }

    public LiveCommentListPostFooter(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveCommentListPostFooter(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_live_comment_list_post_footer, this, true);
        // Binding needs the inflated children to exist, so it must follow inflate.
        ButterKnife.bind(this);

        // ViewCompat.setElevation takes pixels, so this is 10 px regardless of screen density.
        ViewCompat.setElevation(this, 10);

        mPraiseAnim.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                mPraiseIv.setVisibility(View.INVISIBLE);
                mPraiseAnim.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                mPraiseIv.setVisibility(View.VISIBLE);
                mPraiseAnim.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                mPraiseIv.setVisibility(View.VISIBLE);
                mPraiseAnim.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * A null article leaves the stored article and both counts untouched.
     */
    public void bindData(Article article , String praiseCount, int commentCount) {
        if (article != null) {
            this.article = article;
            setPraiseCount(praiseCount);
            setCommentCount(commentCount);
        }
    }

    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.view_live_comment_list_footer_txt:
                if (listener != null) {
                    listener.onCommentClick();
                }
                break;

            case R.id.view_live_comment_list_footer_total_txt:
                if (listener != null) {
                    listener.onTotalClick();
                }
                break;

            // The animation plays only when a listener is set, so a praise tap without one shows
            // nothing.
            case R.id.view_live_comment_list_footer_praise_rl:
                if (listener != null) {
                    mPraiseAnim.playAnimation();
                    listener.onPraiseClick();
                }
                break;

            case R.id.view_live_comment_list_footer_share_iv:
                // Sharing needs an article from bindData; before that the tap is ignored.
                if (listener != null && article != null) {
                    listener.onShareClick(article);
                }
                break;

            default:
                break;
        }
    }

    @SuppressLint("SetTextI18n")
    public void setPraiseCount(String count) {
        // Counts arrive as strings; when FormatUtils.isZeroOrNegative accepts one, the label is
        // left blank instead of showing it.
        if (FormatUtils.isZeroOrNegative(count)) {
            mPraiseTv.setText("");
        } else {
            mPraiseTv.setText(count);
        }
    }

    @SuppressLint("SetTextI18n")
    public void setCommentCount(int commentCount) {
        // Only exactly zero blanks the label; 12 shows "12".
        if (commentCount == 0) {
            mCommentCountTxt.setText("");
        } else {
            mCommentCountTxt.setText("" + commentCount);
        }
    }

    /**
     * Only one listener is kept; a later call replaces it.
     */
    public void setOnCommentPostFooterViewListerner(OnFooterActionListener listener) {
        this.listener = listener;
    }

    public interface OnFooterActionListener {
        void onCommentClick();
        void onTotalClick();
        void onPraiseClick();
        void onShareClick(Article article);
    }
}
