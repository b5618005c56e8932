/*
 * Renders a scenic spot's comment summary: the score message, the comment count, one row per
 * returned comment, and two action buttons whose label, icon and target depend on login state and
 * whether the user has already evaluated. setDatas builds all of this from one response, and can
 * run again because it rebuilds the rows. resourceId and resourceName must both be set by the
 * caller, because every click path here does nothing while either is empty. As an
 * ActivityResultFragment.ResultListener, the view opens the full comment list after a successful
 * result.
 */
package com.bralera.yyn.ui.destination

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bralera.yyn.R
import com.bralera.yyn.fragment.ActivityResultFragment
import com.bralera.yyn.manager.AnalyticsManager
import com.bralera.yyn.manager.LoginMgr
import com.bralera.yyn.network.model.DestScenicCommentResponse
import com.bralera.yyn.ui.comment.AddCommentActivity
import com.bralera.yyn.ui.comment.AllCommentActivity
import com.bralera.yyn.ui.comment.CommentDetailActivity
import com.bralera.yyn.ui.view.mutilitemview.Items
import com.bralera.yyn.ui.view.mutilitemview.SimpleAdapter
import java.util.Properties

class DestScenicCommentView : ConstraintLayout, ActivityResultFragment.ResultListener {

  val items = Items()
  lateinit var simpleAdapter: SimpleAdapter

  /**
   * Read at click time by every handler here, including CommentItemClickListener, so it may be
   * assigned before or after setDatas.
   */
  var resourceId: String = ""
  var resourceName: String = ""

  constructor(context: Context) : this(context, null)
  constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
  /**
   * Inflating with attachToRoot true makes the layout's views children of this view, which the
   * findViewById calls throughout rely on.
   */
  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
    LayoutInflater.from(context).inflate(R.layout.view_scenic_detail_scenic_comment_layout, this, true)
    initView()
    resourceId = ""
    resourceName = ""
  }

  fun setDatas(response: DestScenicCommentResponse.DataBean) {
    val tvHeaderComment = findViewById<TextView>(R.id.tv_secnic_detail_scenic_comment_commet_tips)
    tvHeaderComment.text = response.score?.scoreMsg
    val tvComentCount = findViewById<TextView>(R.id.ragtingbar_secnic_detail_scenic_comment_count)
    tvComentCount.text = "${response.score?.total}条评论"
    //初始化
    findViewById<ViewGroup>(R.id.cl_secnic_detail_scenic_comment).visibility = if (response.score?.total?.let { it.isEmpty() || Integer.parseInt(it) == 0 } == true) View.GONE else View.VISIBLE
    findViewById<RelativeLayout>(R.id.rl_secnic_detail_scenic_comment_empty).visibility = if (response.score?.total?.let { it.isEmpty() || Integer.parseInt(it) == 0 } == true) View.VISIBLE else View.GONE

    val commentItemLayout = findViewById<LinearLayout>(R.id.ll_secnic_detail_scenic_comment_item_warrper)
    // Clearing first keeps repeated setDatas calls from appending the same rows again.
    commentItemLayout.removeAllViews()
    response.list?.forEach { item ->
      val commentItemView = DestScenicCommentItemView(context)
      // Each row gets its own listener holding that row's bean, so a tap opens the matching
      // comment.
      commentItemView.setOnClickListener(CommentItemClickListener(item, this))
      commentItemView.setData(item)
      findViewById<LinearLayout>(R.id.ll_secnic_detail_scenic_comment_item_warrper).addView(commentItemView)
    }

    val loingManager = LoginMgr.getInstance()
    // Three outcomes for both buttons: a logged-in user who has evaluated gets comment_my_title
    // and a trailing arrow, while anyone else gets comment_add_title and a leading comment icon.
    if (loingManager.isLogin()) {
      //已登录
      if (response.isEvaluated) {
        //用户已评价
        findViewById<TextView>(R.id.tv_secnic_detail_scenic_comment_commit_comment).text = resources.getString(R.string.comment_my_title)
        findViewById<TextView>(R.id.tv_secnic_detail_scenic_comment_commit_comment).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_right_arrow_main_color, 0)
        // The user's own comment is opened by resource id alone, with no comment id.
        findViewById<TextView>(R.id.tv_secnic_detail_scenic_comment_commit_comment).setOnClickListener(object : View.OnClickListener {
          override fun onClick(v: View?) {
            if (!TextUtils.isEmpty(resourceId) && !TextUtils.isEmpty(resourceName)) {
              CommentDetailActivity.start(context, resourceId)
            }
          }
        })

        findViewById<TextView>(R.id.tv_secnic_detail_scenic_comment_write).text = resources.getString(R.string.comment_my_title)
        findViewById<TextView>(R.id.tv_secnic_detail_scenic_comment_write).setOnClickListener(object : View.OnClickListener {
          override fun onClick(v: View?) {
            if (!TextUtils.isEmpty(resourceId) && !TextUtils.isEmpty(resourceName)) {
              CommentDetailActivity.start(context, resourceId)
            }
          }
        })
      } else {
        //用户未评价
        findViewById<TextView>(R.id.tv_secnic_detail_scenic_comment_commit_comment).text = resources.getString(R.string.comment_add_title)
        findViewById<TextView>(R.id.tv_secnic_detail_scenic_comment_commit_comment).setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_dest_scenic_comment, 0, 0, 0)
        // Logged-in users who have not evaluated go through navigatorToComment, which also records
        // the analytics event.
        findViewById<TextView>(R.id.tv_secnic_detail_scenic_comment_commit_comment).setOnClickListener(object : View.OnClickListener {
          override fun onClick(v: View?) {
            navigatorToComment()
          }
        })

        findViewById<TextView>(R.id.tv_secnic_detail_scenic_comment_write).text = resources.getString(R.string.comment_add_title)
        findViewById<TextView>(R.id.tv_secnic_detail_scenic_comment_write).setOnClickListener(object : View.OnClickListener {
          override fun onClick(v: View?) {
            navigatorToComment()
          }
        })
      }
    } else {
      //未登录
      findViewById<TextView>(R.id.tv_secnic_detail_scenic_comment_commit_comment).text = resources.getString(R.string.comment_add_title)
      findViewById<TextView>(R.id.tv_secnic_detail_scenic_comment_commit_comment).setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_dest_scenic_comment, 0, 0, 0)
      findViewById<TextView>(R.id.tv_secnic_detail_scenic_comment_commit_comment).setOnClickListener(object : View.OnClickListener {
        override fun onClick(v: View?) {
          navigatorToComment()
        }
      })

      findViewById<TextView>(R.id.tv_secnic_detail_scenic_comment_write).text = resources.getString(R.string.comment_add_title)
      findViewById<TextView>(R.id.tv_secnic_detail_scenic_comment_write).setOnClickListener(object : View.OnClickListener {
        override fun onClick(v: View?) {
          navigatorToComment()
        }
      })
    }

    // The "more" link appears only when the total exceeds 2. For example, "2" hides it, "3" shows
    // it and opens AllCommentActivity with the id and name, and an empty total counts as 0.
    val commentCount = if (response.score.total.isEmpty()) 0 else Integer.parseInt(response.score.total)
    if (commentCount <= 2) {
      findViewById<TextView>(R.id.multiviewtype_base_more).visibility = View.GONE
    } else {
      findViewById<TextView>(R.id.multiviewtype_base_more).visibility = View.VISIBLE
      findViewById<TextView>(R.id.multiviewtype_base_more).setOnClickListener(object : View.OnClickListener {
        override fun onClick(v: View?) {
          if (!TextUtils.isEmpty(resourceId) && !TextUtils.isEmpty(resourceName)) {
            AllCommentActivity.startIntent(context, resourceId, resourceName)
          }
        }
      })
    }
  }

  /**
   * Records the estimate click event with the title property before opening AddCommentActivity,
   * and does neither unless both id and name are set.
   */
  private fun navigatorToComment() {
    if (!TextUtils.isEmpty(resourceId) && !TextUtils.isEmpty(resourceName)) {
      val properties = Properties()
      properties.setProperty("title","写评论")
      AnalyticsManager.trackEvent("yyn_destination_estimate_click_count",properties)

      AddCommentActivity.start(context,resourceId,resourceName)
    }
  }

  /**
   * Only request code 1000 with RESULT_OK reopens the full list; any other result is ignored.
   */
  override fun onResult(requestCode: Int, resultCode: Int, data: Intent?) {
    if (resultCode == Activity.RESULT_OK && requestCode == 1000) {
      AllCommentActivity.startIntent(context, resourceId, resourceName)
    }
  }

  private fun initView() {

  }

  /**
   * Holds the view rather than copies of its id and name, so the values current at tap time are
   * used.
   */
  private class CommentItemClickListener(private val bean: DestScenicCommentResponse.DataBean.CommentListBean?, private val scenicCommentView: DestScenicCommentView) : View.OnClickListener {

    override fun onClick(v: View?) {
      if (!TextUtils.isEmpty(scenicCommentView.resourceId) && !TextUtils.isEmpty(scenicCommentView.resourceName)) {
        // A null bean passes -1, the no-comment value the detail screen reads by default.
        CommentDetailActivity.start(scenicCommentView.context, scenicCommentView.resourceId, bean?.id ?: -1)
      }
    }
  }
}
