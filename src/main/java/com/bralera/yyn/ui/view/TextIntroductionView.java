/*
 * Shows a titled block of text that folds to three lines with an expand/collapse toggle, and hides
 * itself when the title or the trimmed text is empty. setContent first renders the text with no
 * line limit, then after layout reads the real line count to decide whether the toggle is needed.
 * Tapping the root flips the expanded flag, and updateExpandState applies either the measured line
 * count or the three-line cap. The expanded flag is not reset by setContent, so a new text keeps
 * the previous expand state.
 */
package com.bralera.yyn.ui.view;

import android.content.Context;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bralera.yyn.R;

public class TextIntroductionView extends ConstraintLayout {

    @BindView(R.id.view_txt_intro_title)
    TextView mTitleTv;
    @BindView(R.id.view_txt_intro_tv)
    TextView mIntroductionTv;
    @BindView(R.id.view_txt_intro_expand)
    TextView mExpandTv;

    /**最大折叠行数*/
    private static final int MAX_COLLAPSED_LINES = 3;
    /**默认最大行数，改变expand状态时需要*/
    private int maxCollapsedLines = MAX_COLLAPSED_LINES;

    /**默认为未展开*/
    private boolean expanded = false;

    public TextIntroductionView(Context context) {
        this(context, null);
    }

    public TextIntroductionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextIntroductionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_txt_introduction, this, true);
        ButterKnife.bind(this);
    }

    public void setContent(String title, String text) {
        // A null text is checked before trim to avoid a NullPointerException; whitespace-only text
        // counts as empty.
        if (text == null || TextUtils.isEmpty(title) || TextUtils.isEmpty(text.trim())) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        mTitleTv.setText(title);
        // Lifting any earlier cap before setting the text lets the later line count reflect the
        // whole text.
        mIntroductionTv.setMaxLines(Integer.MAX_VALUE);
        mIntroductionTv.setText(text);
        // Posting defers the read until after the pending layout pass, when getLineCount is valid.
        // For example, text wrapping to 5 lines stores 5 and shows the toggle, while 3 lines hides
        // it.
        post(new Runnable() {
            @Override
            public void run() {
                //布局完成后才能获取到正确的行数
                maxCollapsedLines = mIntroductionTv.getLineCount();
                if (maxCollapsedLines > MAX_COLLAPSED_LINES) {
                    mExpandTv.setVisibility(View.VISIBLE);
                    updateExpandState();
                } else {
                    mExpandTv.setVisibility(View.GONE);
                }
            }
        });

    }

    /**
     * The handler is bound to the whole root, so a tap anywhere in the view toggles the state.
     */
    @OnClick(R.id.view_txt_introduction_root)
    public void onClickView() {
        expanded = !expanded;
        updateExpandState();
    }

    private void updateExpandState() {
        if (expanded) {
            mExpandTv.setText(R.string.collapse);
            mExpandTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_up_arrow, 0);
            // maxCollapsedLines holds the measured full line count here, so expanding shows every
            // line.
            mIntroductionTv.setMaxLines(maxCollapsedLines);
        } else {
            mExpandTv.setText(R.string.not_collapse);
            mExpandTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_down_arrow, 0);
            mIntroductionTv.setMaxLines(MAX_COLLAPSED_LINES);
        }
    }
}
