/*
 * Fills one comment row view: loads the commenter's head image into the avatar with a bundled
 * drawable as fallback, and shows "nick: content" with the nick part in the app main color.
 */
package com.bralera.yyn.ui.live

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bralera.yyn.R
import com.bralera.yyn.model.Comment
import com.bralera.yyn.ui.view.AsyncImageView
import com.bralera.yyn.utils.FormatUtils

/**
 * 评论绑定数据
 */
object CommentItemBinder : Function2<View, Comment, Unit> {
    override fun invoke(view: View, comment: Comment) {
        // Either view lookup may return null; the safe call then skips only that part, so the
        // other view still binds.
        view.findViewById<AsyncImageView>(R.id.aiv_scenic_live_comment_avatar)?.let {
            it.loadImageResource(comment.user.head, R.drawable.ic_mine_xiaoyun_head)
        }
        view.findViewById<TextView>(R.id.tv_scenic_live_comment_content)?.let {
            var name = comment.user.nick
            // For nick "Li" and content "hi" the text is "Li: hi" and the colored range is 0 to 3,
            // which covers the nick and the colon.
            it.text = FormatUtils.colorSpan("$name: ${comment.content}", ContextCompat.getColor(view.context, R.color.common_app_main_color), 0, name.length + 1)
        }
    }
}
