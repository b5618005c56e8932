/*
 * Drives the like and unlike controls for comments: setLikeData paints the starting state, while
 * praise and unPraise first require a logged-in user, queue the like or unlike request, and then
 * at once play the icon animation and change the counter and its colour. The network reply only
 * shows a success toast, after the views have already changed. Both animations run the same 900 ms
 * sequence and differ only in the icon they set.
 */
package com.bralera.yyn.utils

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.bralera.yyn.R
import com.bralera.yyn.manager.LoginMgr
import com.bralera.yyn.network.NetCallback
import com.bralera.yyn.network.ApiServices
import com.bralera.yyn.network.NetResponse
import com.bralera.yyn.ui.LoginHomeActivity
import com.bralera.yyn.ui.view.TipsToast
import retrofit2.Call
import retrofit2.Response

class CommentUtils {
    companion object {

        /**
         * A null isLiked counts as not liked, giving the grey icon and grey text; a null likeCount
         * sets null text, which TextView shows as empty.
         */
        fun setLikeData(imageView: ImageView?, textView: TextView?, likeCount: Int?, isLiked: Boolean?) {
            //点赞
            val isLike = isLiked ?: false
            imageView?.setImageResource(if (isLike) R.drawable.icon_good_blue else R.drawable.icon_good_hui)
            textView?.setTextColor(textView.context.resources.getColor(if (isLike) R.color.common_app_main_color else R.color.color_9b9b9b))
            textView?.text = likeCount?.toString()
        }

        fun unPraise(
            imageView: ImageView?,
            textView: TextView?,
            context: Context,
            count: Int?,
            sceneType: Int?,
            scene: Int?,
            resourceId: String?,
            type: Int?,
            subjectId: Int?
        ) {
            // Without a login, the login screen opens only when context is an Activity; otherwise
            // the call does nothing.
            val loginManager = LoginMgr.getInstance()
            if (!loginManager.isLogin) {
                if (context is Activity) {
                    LoginHomeActivity.startIntent(context, 20002)
                }
                return
            }
            // Null arguments fall back to sceneType 0, scene 0, type 1 and subjectId -1 before the
            // unlike request is queued.
            ApiServices.getApiService()
                .unlikeEvaluate(sceneType ?: 0, scene ?: 0, resourceId, type ?: 1, subjectId ?: -1)
                .enqueue(object : NetCallback<NetResponse>() {
                    override fun onSuccessCallback(
                        call: Call<NetResponse>,
                        response: Response<NetResponse>
                    ) {
                        super.onSuccessCallback(call, response)
                        TipsToast.show(context.getString(R.string.comment_unlike_success))
                    }
                })
            // enqueue is asynchronous, so the icon, colour and count change right away rather than
            // after the reply.
            unPraiseAnim(imageView)
            textView?.setTextColor(context.resources.getColor(R.color.color_9b9b9b))
            // A count of 5 shows 4; a null count clears the text.
            textView?.text = if (count != null)
                (count!! - 1).toString() else null
        }

        fun unPraiseAnim(imageView: ImageView?) {
            if (imageView == null) return
            imageView.setImageResource(R.drawable.icon_good_hui)
            // First phase: over 300 ms the icon turns from -50 to 0 degrees while growing to 1.3
            // times its size.
            var scale = AnimatorSet()
            var rotate = ObjectAnimator.ofFloat(imageView, "rotation", -50f, 0f)
            var scaleX = ObjectAnimator.ofFloat(imageView, "scaleX", 1f, 1.3f)
            var scaleY = ObjectAnimator.ofFloat(imageView, "scaleY", 1f, 1.3f)
            scale.duration = 300
            scale.playTogether(rotate, scaleX, scaleY)
            // Animating scaleX from 1.3 to 1.3 changes nothing and only keeps the enlarged icon
            // still for 500 ms inside the sequence.
            var hold = ObjectAnimator.ofFloat(imageView, "scaleX", 1.3f, 1.3f)
            hold.duration = 500
            var scale0 = AnimatorSet()
            // scaleX and scaleY are rebound to new animators that shrink back to 1 in 100 ms; the
            // first pair is already held by scale.
            scaleX = ObjectAnimator.ofFloat(imageView, "scaleX", 1.3f, 1f)
            scaleY = ObjectAnimator.ofFloat(imageView, "scaleY", 1.3f, 1f)
            scale0.duration = 100
            scale0.playTogether(scaleX, scaleY)
            val scaleSet = AnimatorSet()
            // Runs the phases one after another, 300 + 500 + 100 = 900 ms in all.
            scaleSet.playSequentially(scale, hold, scale0)
            scaleSet.start()
        }

        /**
         * 点赞
         */

        fun praiseAnim(imageView: ImageView?) {
            // Same timing as unPraiseAnim; only the blue icon differs.
            if (imageView == null) return
            imageView.setImageResource(R.drawable.icon_good_blue)
            var scale = AnimatorSet()
            var rotate = ObjectAnimator.ofFloat(imageView, "rotation", -50f, 0f)
            var scaleX = ObjectAnimator.ofFloat(imageView, "scaleX", 1f, 1.3f)
            var scaleY = ObjectAnimator.ofFloat(imageView, "scaleY", 1f, 1.3f)
            scale.duration = 300
            scale.playTogether(rotate, scaleX, scaleY)
            var hold = ObjectAnimator.ofFloat(imageView, "scaleX", 1.3f, 1.3f)
            hold.duration = 500
            var scale0 = AnimatorSet()
            scaleX = ObjectAnimator.ofFloat(imageView, "scaleX", 1.3f, 1f)
            scaleY = ObjectAnimator.ofFloat(imageView, "scaleY", 1.3f, 1f)
            scale0.duration = 100
            scale0.playTogether(scaleX, scaleY)
            val scaleSet = AnimatorSet()
            scaleSet.playSequentially(scale, hold, scale0)
            scaleSet.start()
        }

        /**
         * 点赞
         */

        fun praise(
            imageView: ImageView?,
            textView: TextView?,
            context: Context,
            count: Int?,
            sceneType: Int?,
            scene: Int?,
            resourceId: String?,
            type: Int?,
            subjectId: Int?
        ) {
            val loginManager = LoginMgr.getInstance()
            if (!loginManager.isLogin) {
                if (context is Activity) {
                    LoginHomeActivity.startIntent(context, 20002)
                }
                return
            }
            // The like request also sends the user's mobile, nick and head image URL, with the
            // same null defaults as the unlike request.
            val user = LoginMgr.getInstance().user
            ApiServices.getApiService().likeEvaluate(
                user.mobile, user.nick, user.head_img_url,
                sceneType ?: 0,
                scene ?: 0,
                resourceId,
                type ?: 1,
                subjectId ?: -1
            )
                .enqueue(object : NetCallback<NetResponse>() {
                    override fun onSuccessCallback(
                        call: Call<NetResponse>,
                        response: Response<NetResponse>
                    ) {
                        super.onSuccessCallback(call, response)
                        TipsToast.show(context.getString(R.string.comment_like_success))
                    }
                })
            // As in unPraise, the views change before any reply; a count of 5 becomes 6 in the
            // main colour.
            CommentUtils.praiseAnim(imageView)
            textView?.setTextColor(context.resources.getColor(R.color.common_app_main_color))
            textView?.text = if (count != null)
                (count!! + 1).toString() else null
        }

    }
}
