/*
 * Shows a list of Scenic.Notice entries as text blocks plus a support list, with a toggle that
 * applies or changes a line limit on the text. setData routes each notice. A notice without a
 * content array becomes bold-title and content LineLimitTextViews appended to mContentLayout, and
 * a notice with an array fills mSupportRecyclerView. A runnable posted at the end sets expanded to
 * true and applies the limit. After that, each click on the func text view flips expanded and
 * reapplies it.
 */
package com.bralera.yyn.ui.view;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.bralera.yyn.R;
import com.bralera.yyn.model.Scenic;
import com.bralera.yyn.utils.ListUtils;

import java.util.ArrayList;

/**
 * 景点详情-注意事项
 */
public class ScenicDetailIKown extends LinearLayout {
  TextView mTitleTv;

  TextView mFuncTv;

  LinearLayout mContentLayout;

  TextView mSupportTv;

  FakeRecyclerView mSupportRecyclerView;

  private Context context;

  LinearLayout rootLayout;

  /**
   * Starts true, and setData's posted runnable resets it to true, so the toggle state does not
   * survive new data.
   */
  private boolean expanded = true;

  @ColorInt
  private int titleColor;
  /**
   * Read with getDimensionPixelSize, which rounds and keeps a non-zero size at least one pixel,
   * while contentPadding uses getDimensionPixelOffset, which truncates.
   */
  private int noticeTitlePadding;
  private int contentPadding;
  public ScenicDetailIKown(Context context) {
    this(context, null);
  }

  public ScenicDetailIKown(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public ScenicDetailIKown(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    this.context = context;
    initView();
  }

  private void initView() {
    rootLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.view_scenic_detail_i_kown, this, true);
    ButterKnife.bind(this, rootLayout);
    setOrientation(VERTICAL);
    titleColor = ContextCompat.getColor(context, R.color.black);
    noticeTitlePadding = context.getResources().getDimensionPixelSize(R.dimen.px_50);
    contentPadding = context.getResources().getDimensionPixelOffset(R.dimen.px_30);
  }

  /**
   * When expanded is true, the label shows not_collapse with a down arrow and the line budget is
   * applied. When it is false, the label shows collapse with an up arrow and every text view gets
   * showLines(-1).
   */
  private void updateCollapseState() {
    if (expanded) {
      mFuncTv.setText(R.string.not_collapse);
      mFuncTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_down_arrow, 0);
    } else {
      mFuncTv.setText(R.string.collapse);
      mFuncTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_up_arrow, 0);
    }
    applyChildLimit();
  }

  /**
   * Only LineLimitTextView children are touched. Each showLines call returns the value passed to
   * the next one, so the starting budget of 3 is threaded through the children in layout order
   * instead of being given to each separately.
   */
  private void applyChildLimit() {
    int limit = 3;
    for (int i = 0; i < mContentLayout.getChildCount(); i++) {
      if(mContentLayout.getChildAt(i) instanceof LineLimitTextView) {
        LineLimitTextView lineLimitTextView = (LineLimitTextView) mContentLayout.getChildAt(i);
        if (expanded) {
          limit = lineLimitTextView.showLines(limit);
        } else {
          lineLimitTextView.showLines(-1);
        }
      }
    }
  }

  private void setNoticeData(Scenic.Notice notice) {
    // A null notice adds nothing; an empty title or content skips just that one view.
    if (notice == null) {
      return;
    }
    if (!TextUtils.isEmpty(notice.getTitle())) {
      TextView titleTv = new LineLimitTextView(context);
      String title = notice.getTitle();
      titleTv.setTextColor(titleColor);
      titleTv.setLineSpacing(0, 1f);
      // Title and content share titleColor but differ in top padding, bold style, size (15 vs 14
      // dp) and line-spacing multiplier (1 vs 1.35).
      titleTv.setPadding(0, noticeTitlePadding, 0, 0);
      titleTv.setTypeface(titleTv.getTypeface(), Typeface.BOLD);
      titleTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
      titleTv.setText(title);
      mContentLayout.addView(titleTv);
    }

    if (!TextUtils.isEmpty(notice.getContent())) {
      TextView contentTv = new LineLimitTextView(context);
      String content = notice.getContent();
      contentTv.setTextColor(titleColor);
      contentTv.setLineSpacing(0, 1.35f);
      contentTv.setPadding(0, contentPadding, 0, 0);
      contentTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
      contentTv.setText(content);
      mContentLayout.addView(contentTv);
    }
  }

  private void setSupportData(Scenic.Notice notice) {
    if (notice == null || ListUtils.size(notice.getContentArray()) <= 0) {
      mSupportTv.setVisibility(GONE);
      mSupportRecyclerView.setVisibility(GONE);
    } else {
      mSupportTv.setVisibility(VISIBLE);
      mSupportRecyclerView.setVisibility(VISIBLE);
      mSupportRecyclerView.setData(notice.getContentArray(), 2, R.layout.scenic_detail_i_kown_support_item,
          new FakeRecyclerView.OnItemBindListener<Scenic.NoticeImageItem>() {
            @Override
            public void onBindItem(View view, Scenic.NoticeImageItem item, int position) {
              AsyncImageView imageView = view.findViewById(R.id.scenic_detail_i_kown_support_iv);
              imageView.setUrl(item.getImg());
              TextView textView = view.findViewById(R.id.scenic_detail_i_kown_support_tv);
              textView.setText(item.getContent());
            }
          });
    }
  }

  public void onClick(View view) {
    if (view.getId() == R.id.scenic_detail_i_konw_func_tv) {
      expanded = !expanded;
      updateCollapseState();
    }
  }

  /**
   * Children are appended without clearing mContentLayout, so calling setData again adds to the
   * text already shown. An empty list hides the view and returns before any limit is applied.
   */
  public void setData(ArrayList<Scenic.Notice> noticeList) {
    if (ListUtils.size(noticeList) > 0) {
      setVisibility(VISIBLE);
    } else {
      setVisibility(GONE);
      return;
    }
    for (Scenic.Notice notice : noticeList) {
      if (notice.getContentArray() == null || notice.getContentArray().isEmpty()) {
        setNoticeData(notice);
      } else {
        setSupportData(notice);
      }
    }

    // Posting defers the limit until the main thread reaches this message, after the new children
    // have been added. It runs even when every notice went to the support list.
    mContentLayout.post(new Runnable() {
      @Override
      public void run() {
        expanded = true;
        updateCollapseState();
      }
    });
  }
}
