/*
 * Builds one comment row in code, with three stacked TextViews and no layout file; setData fills
 * them for each comment.
 */
package com.bralera.yyn.ui.destination

import android.content.Context
import android.text.TextUtils
import android.widget.LinearLayout
import android.widget.TextView
import com.bralera.yyn.network.model.DestScenicCommentResponse
import com.bralera.yyn.utils.DisplayUtil

/**
 * One comment row of the scenic comment card: author, comment text (at most three lines) and time.
 */
class DestScenicCommentItemView(context: Context) : LinearLayout(context) {

  private val nameView = TextView(context)
  private val contentView = TextView(context)
  private val timeView = TextView(context)

  init {
    orientation = VERTICAL
    // 12 dp converted to px, applied above and below the row only.
    val padding = DisplayUtil.dpToPixels(context, 12f)
    setPadding(0, padding, 0, padding)
    nameView.textSize = 14f
    contentView.textSize = 14f
    contentView.maxLines = 3
    // Text beyond three lines is cut and ends with an ellipsis.
    contentView.ellipsize = TextUtils.TruncateAt.END
    timeView.textSize = 12f
    addView(nameView)
    addView(contentView)
    addView(timeView)
  }

  /**
   * Every call overwrites all three texts, so a reused view keeps nothing from the previous
   * comment.
   */
  fun setData(item: DestScenicCommentResponse.DataBean.CommentListBean) {
    nameView.text = item.nickName
    contentView.text = item.content
    timeView.text = item.createTime
  }
}
