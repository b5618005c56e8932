/*
 * A cover panel with a like row and a share row, whose clicks reach onViewClicked through the
 * separate binding class and are passed on to an OnCoverViewClickListener. The view keeps its own
 * liked flag, which flips on each like click independently of what the listener does.
 */
package com.bralera.yyn.ui.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bralera.yyn.R;

public class DailyYunnanLiveCoverView extends ConstraintLayout {

    AppCompatImageView ivShare;
    TextView tvShare;
    LinearLayout llShare;
    AppCompatImageView ivLike;
    TextView tvLike;
    LinearLayout llLike;

    /**
     * Starts false and is changed only by like clicks, never by the listener.
     */
    private boolean liked;

  private OnCoverViewClickListener listener;


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llLike:
                // The listener gets the state before the toggle: on the first like click it
                // receives false, and liked then becomes true.
                listener.onLikeClick(tvLike, liked);
                liked = !liked;
                break;
            case R.id.llShare:
                listener.onShareClick();
                break;
            default:
                break;
        }
    }

    /**
     * Needs to be set before either row is clicked, because onViewClicked calls the listener
     * without checking it.
     */
    public void setOnCoverViewClickListener(OnCoverViewClickListener listener) {
        this.listener = listener;
    }

    protected DailyYunnanLiveCoverView() {
        super(null);
    }

    public interface OnCoverViewClickListener {
        void onLikeClick(TextView textView, boolean liked);

        void onShareClick();
    }
}
