/*
 * Bottom bar of a comment detail that shows the reply count as a formatted string and passes taps
 * on that text to a listener. The constructor inflates the layout and binds mCommentTxt, which
 * both setters depend on.
 */
package com.bralera.yyn.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.bralera.yyn.R;

/**
 * footer view for comment detail
 *
 */

public class LiveCommentDetailPostFooter extends LinearLayout {
    TextView mCommentTxt;

    private Context context;

    public LiveCommentDetailPostFooter(Context context) {
        this(context, null);
    }

    public LiveCommentDetailPostFooter(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveCommentDetailPostFooter(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;

        inflate(context, R.layout.view_live_comment_detail_post_footer, this);
        ButterKnife.bind(this);
    }

    public void setCommentCount(int commentCount) {
        // The count is formatted into the live_reply_count string using the context saved in
        // initView. A count of 3 fills the string's format argument with 3.
        mCommentTxt.setText(context.getString(R.string.live_reply_count, commentCount));
    }

    public void setCommentPostListener(OnClickListener listener) {
        // A null listener is ignored, so any earlier listener stays on the text.
        if (listener != null) {
            mCommentTxt.setOnClickListener(listener);
        }
    }
}
