/*
 * Collects a star rating, text and up to eight pictures for a resource, then submits them as a new
 * evaluation or as a resubmission of an existing one. The intent supplies the resource id and name
 * and, optionally, an existing evaluation detail, which decides the API call used. Rating changes
 * and text edits both go through setSubmitStatus to enable the submit button. Picked or captured
 * pictures fill the adapter's trailing blank slot. On submit, any unset login is resolved first,
 * then pictures are uploaded one by one before the comment is sent.
 */
package com.bralera.yyn.ui.comment

import com.bralera.yyn.network.ApiServices
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.KeyEvent
import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager

import android.os.Handler
import android.os.Looper
import com.bralera.yyn.R
import com.bralera.yyn.adapter.PicUploadAdapter
import com.bralera.yyn.event.DestCommendSuccessEvent
import com.bralera.yyn.helper.CameraHelper
import com.bralera.yyn.manager.CosManager
import com.bralera.yyn.manager.LoginMgr
import com.bralera.yyn.network.NetResponse
import com.bralera.yyn.network.model.EvaluateDetailData
import com.bralera.yyn.ui.LoginHomeActivity
import com.bralera.yyn.ui.NetworkTempleteActivity
import com.bralera.yyn.ui.PermissionActivity
import com.bralera.yyn.ui.PhotoSelectActivity
import com.bralera.yyn.ui.view.CommonComplaintDialog
import com.bralera.yyn.ui.view.PhotoPickDialog
import com.bralera.yyn.ui.view.TipsToast
import com.bralera.yyn.ui.view.ratingbar.BaseRatingBar
import com.bralera.yyn.utils.CodeUtil
import com.bralera.yyn.utils.BundleExtraUtils

import kotlinx.android.synthetic.main.activity_add_comment.*

import org.greenrobot.eventbus.EventBus

import retrofit2.Response

class AddCommentActivity : NetworkTempleteActivity() {
    /**
     * Holds the picture grid's item list; its last item is normally the blank slot that the next
     * camera or gallery picture fills.
     */
    private var mPicAdapter: PicUploadAdapter? = null
    private var mPhotoPickDialog: PhotoPickDialog? = null
    private var mCameraHelper: CameraHelper? = null
    private var backDialog: CommonComplaintDialog? = null
    /**
     * Whole-star rating; 0 means no rating yet and keeps submission blocked.
     */
    private var mRating = 0
    /**
     * Non-null only when started via startWithDetail, and then submission calls reAddEvaluate
     * instead of saveEvaluate.
     */
    private var mEvaluateDetail: EvaluateDetailData? = null

    private var mResourceId = ""
    private var mResourceName = ""

    override fun retriveIntent() {
        // Missing extras fall back to empty strings, so the ids passed to the API are never null.
        mResourceId = BundleExtraUtils.getStringExtra(intent, "resourceId", "") ?: ""
        mResourceName = BundleExtraUtils.getStringExtra(intent, "resourceName", "") ?: ""
        mEvaluateDetail = BundleExtraUtils.getParcelableExtra(intent, "evaluateDetail") as EvaluateDetailData?
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_add_comment
    }

    override fun setupView(requestCode: Int, refresh: Boolean, response: Response<*>) {
    }

    override fun initView() {
        // Starts the counter at "0/200" and greys only the first character, matching what
        // onTextChanged produces for an empty input.
        val spannableString = SpannableString(String.format("%s/200", 0))
        val countColorSpan = ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_d9d8d9))
        spannableString.setSpan(countColorSpan, 0, 1, Spannable.SPAN_MARK_MARK)
        activity_comment_add_word_number?.text = spannableString

        // Confirmation shown when leaving with unsent text; only its right button acts, closing
        // the screen.
        backDialog = CommonComplaintDialog.create(getString(R.string.comment_add_dialog_title),
                getString(R.string.comment_add_dialog_content),
                false, true, getString(R.string.cancel), getString(R.string.exit), true)

        // Runs with mRating still 0, so the button starts disabled at half opacity.
        setSubmitStatus(mRating, activity_comment_add_input.text.toString())
    }

    override fun initListener() {
        backDialog?.setDialogListener(object : CommonComplaintDialog.ComplaintClickListener {
            override fun doRightClick() {
                finish()
            }

            override fun doLeftClick() {
            }

        })
        // Blank or whitespace-only text closes at once; anything else asks for confirmation first.
        activity_comment_add_title_bar?.setOnBackClickListener(View.OnClickListener {
            activity_comment_add_input?.let {
                if (!it.text.isNullOrBlank())
                    backDialog?.showAllowingStateLoss(supportFragmentManager)
                else
                    finish()
            }
        })

        activity_comment_add_submit_btn?.setOnClickListener(View.OnClickListener {
            // Checks run in order: text, rating, login; a logged-out user goes to login with
            // request code 20002, and onActivityResult resumes the submission.
            if (activity_comment_add_input.text.isNullOrBlank()) return@OnClickListener
            if (mRating == 0) return@OnClickListener
            if (!LoginMgr.getInstance().isLogin) {
                LoginHomeActivity.startIntent(this, 20002)
                return@OnClickListener
            }
            submitComment()
        })

        activity_comment_add_ragtingbar?.setOnRatingChangeListener(object : BaseRatingBar.OnRatingChangeListener {
            override fun onRatingChange(ratingBar: BaseRatingBar, rating: Float) {
                // Truncates fractional ratings, e.g. 3.5 becomes 3 and 0.5 becomes 0, which keeps
                // the button disabled.
                this@AddCommentActivity.mRating = rating.toInt()
                setSubmitStatus(this@AddCommentActivity.mRating, activity_comment_add_input.text.toString())
            }

        })

        mCameraHelper = CameraHelper(this)
        mPhotoPickDialog = PhotoPickDialog.newInstance()
        mPhotoPickDialog?.arguments = Bundle().apply {
            putString(PhotoPickDialog.CAMERA_TEXT_KEY, "拍照-评论")
            putString(PhotoPickDialog.PIC_TEXT_KEY, "选择相册-评论")
        }

        // The trailing 8 is the picture limit, also used by galleryCallback and onActivityResult.
        mPicAdapter = PicUploadAdapter(activity_comment_add_recycler_view, mPhotoPickDialog, this, 8)
        activity_comment_add_recycler_view?.run {
            layoutManager = GridLayoutManager(this@AddCommentActivity, 4)
            isNestedScrollingEnabled = false
            adapter = mPicAdapter
        }

        mPhotoPickDialog?.setPhotoPickListener(object : PhotoPickDialog.PhotoPickListener {
            override fun cameraCallback() {
                mCameraHelper?.takePhoto()
            }

            override fun galleryCallback() {
                // Counts filled slots (type 1) so the gallery allows only the remainder, e.g. 3
                // filled pictures leave 8 - 3 = 5.
                var count = 0
                mPicAdapter?.getData()?.forEach {
                    if (it.type == 1) {
                        count++
                    }
                }
                PhotoSelectActivity.startIntent(this@AddCommentActivity, 8 - count, "", 1)
            }

        })

        mPicAdapter?.run {
            // Seeds the single blank slot that the first picture will fill.
            addDataList(mutableListOf(PicUploadAdapter.PicItem()))
            notifyDataSetChanged()
        }

        activity_comment_add_input?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                setSubmitStatus(mRating, s.toString())

                // Counts trimmed length, so surrounding spaces are not shown in the counter.
                val length = s.toString().trim().length
                val wordNumberSpannable = SpannableString(String.format("%s/200", length))
                var wordNumberColor: ForegroundColorSpan? = null
                // The counter turns red only at exactly 200 trimmed characters.
                if (s.toString().trim().length == 200) {
                    wordNumberColor = ForegroundColorSpan(ContextCompat.getColor(this@AddCommentActivity, R.color.color_fd2943))
                } else {
                    wordNumberColor = ForegroundColorSpan(ContextCompat.getColor(this@AddCommentActivity, R.color.color_d9d8d9))
                }
                // Colours just the count digits, e.g. length 57 gives "57/200" with the span over
                // indexes 0 to 2.
                wordNumberSpannable.setSpan(wordNumberColor, 0, length.toString().length, Spannable.SPAN_MARK_MARK)
                activity_comment_add_word_number?.text = wordNumberSpannable

                activity_comment_add_title_bar?.setRightButtonEnabled(s.toString().trim().length > 0)
            }

        })
    }

    /**
     * Uses the untrimmed text, so whitespace alone enables the button, while the click handler
     * still rejects blank text.
     */
    fun setSubmitStatus(rating: Int, content: String) {
        if (rating > 0 && content.length > 0) {
            activity_comment_add_submit_btn.alpha = 1.0f
            activity_comment_add_submit_btn.isEnabled = true
        } else {
            activity_comment_add_submit_btn.alpha = 0.5f
            activity_comment_add_submit_btn.isEnabled = false
        }
    }

    override fun requestData(refresh: Boolean) {
    }

    /**
     * Prefers the server's message and falls back to a local string, then posts
     * DestCommendSuccessEvent(true) on EventBus before closing.
     */
    override fun submitSucess(requestCode: Int, response: Response<*>) {
        val message = ((response.body() as? NetResponse)?.getMsg())
                ?: getString(R.string.comment_add_sucess)
        TipsToast.show(message)
        EventBus.getDefault().post(DestCommendSuccessEvent(true))
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Resumes submission after the login screen returns, but only if a user is now stored.
        if (requestCode == 20002) {
            if (LoginMgr.getInstance().user != null) {
                submitComment()
            }
        }
        // Checked on every result, independent of the login request code.
        mCameraHelper?.let {
            if (it.isPhotoResult(requestCode, resultCode, data)) {
                val path = it.getImagePath()
                if (!TextUtils.isEmpty(path)) {
                    val items = mPicAdapter?.getData()
                    items?.let {
                        // Fills the trailing slot with the photo, then appends a new blank slot
                        // only while the list is below 8, e.g. size 7 grows to 8 and size 8 stays
                        // 8.
                        it[it.size - 1].type = 1
                        it[it.size - 1].path = path
                        if (it.size < 8) {
                            it.add(PicUploadAdapter.PicItem())
                        }
                        mPicAdapter?.notifyDataSetChanged()
                    }
                }
            }
        }

        // Each selected photo fills the trailing slot in turn, using the same rule as the camera
        // branch; the adapter is refreshed once after the loop.
        PhotoSelectActivity.onActivityResult(requestCode, resultCode, data, object : PhotoSelectActivity.OnResultCallback {
            override fun callback(list: ArrayList<PhotoSelectActivity.Photo>) {
                list.forEach { photo ->
                    if (photo.path.isNotEmpty()) {
                        val items = mPicAdapter?.getData()
                        items?.let {
                            it[it.size - 1].type = 1
                            it[it.size - 1].path = photo.path
                            if (it.size < 8) {
                                it.add(PicUploadAdapter.PicItem())
                            }
                        }
                    }
                }
                mPicAdapter?.notifyDataSetChanged()
            }

        })
    }

    /**
     * Handles back like the title bar's back button and returns false for that key; other keys go
     * to the default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            activity_comment_add_input?.let {
                if (!it.text.isNullOrBlank())
                    backDialog?.showAllowingStateLoss(supportFragmentManager)
                else
                    finish()
            }
        } else {
            return super.onKeyDown(keyCode, event)
        }
        return false
    }

    // Uploads the pending pictures one at a time; once none is left, the comment itself is sent.
    private fun submitComment() {
        // Sent on every recursive call, while DISMISS is sent only on upload failure or just
        // before the final request.
        mHandler.sendEmptyMessage(SHOW_LOADING_DIALOG)
        var uploadPic: PicUploadAdapter.PicItem? = null
        picAdapterData()?.run {
            // Picks a filled picture that has no uploaded url yet; with several pending, the last
            // one in the list is chosen.
            forEach {
                if (it.type == 1 && TextUtils.isEmpty(it.url)) {
                    uploadPic = it
                }
            }
        }

        uploadPic?.let {
            CosManager.INSTANCE.upload(it.path, object : CosManager.UploadCallback(it) {
                override fun onFailure(code: Int, msg: String) {
                    super.onFailure(code, msg)
                    // Posted to the main looper so the toast and dialog dismissal run on the UI
                    // thread.
                    Handler(Looper.getMainLooper()).post(object : Runnable {
                        override fun run() {
                            TipsToast.show(R.string.toast_submit_failure)
                            mHandler.sendEmptyMessage(DISMISS_LOADING_DIALOG)
                        }
                    })
                }

                override fun onSuccessUrl(url: String) {
                    super.onSuccessUrl(url)
                    // The upload callback was built with the item, and data2 is checked as a
                    // PicItem before its url is set; the recursive call then finds the next
                    // pending picture or sends the comment.
                    val bundle = data2
                    if (bundle is PicUploadAdapter.PicItem) {
                        bundle.url = url
                    }
                    submitComment()
                }
            })
        } ?: run {
            mHandler.sendEmptyMessage(DISMISS_LOADING_DIALOG)
            // Editing an existing evaluation passes its id (0 when null) and collects urls from
            // every non-zero-type item.
            mEvaluateDetail?.let {
                val urlList = ArrayList<String>()
                mPicAdapter?.getData()?.forEach {
                    if (it.type != 0) {
                        urlList.add(it.url)
                    }
                }
                // The url list is serialized by CodeUtil.toJson2 and passed as fileUrls.
                val fileUrls = CodeUtil.toJson2(urlList)
                val user = LoginMgr.getInstance().user
                val call = ApiServices.getApiService().reAddEvaluate(
                        it.id ?: 0, user.mobile, user.nick,
                        user.head_img_url, 1, 2,
                        mResourceId, mResourceName, mRating,
                        activity_comment_add_input.text.toString(), fileUrls
                )
                submitData(call = call)
            } ?: run {
                // A new evaluation collects urls only from filled (type 1) items, which skips the
                // blank slot.
                val urlList = ArrayList<String>()
                mPicAdapter?.getData()?.forEach {
                    if (it.type == 1) {
                        urlList.add(it.url)
                    }
                }
                val fileUrls = CodeUtil.toJson2(urlList)
                val user = LoginMgr.getInstance().user
                val call = ApiServices.getApiService().saveEvaluate(
                        user.mobile, user.nick,
                        user.head_img_url, 1, 2,
                        mResourceId, mResourceName, mRating,
                        activity_comment_add_input.text.toString(), fileUrls
                )
                submitData(call = call)
            }

        }
    }

    private fun picAdapterData() = mPicAdapter?.getData()

    private val mPermissionCallback = object : PermissionActivity.PermissionCallback {
        // When granted, it opens the camera through the same helper the photo dialog uses.
        override fun success() {
            mCameraHelper?.takePhoto()
        }

        override fun failure() {
        }

    }

    companion object {

        /**
         * The extras keys match those read in retriveIntent; no evaluation detail is passed, so
         * the comment is saved as new.
         */
        fun start(context: Context, resourceId: String, resourceName: String) {
            val intent = Intent(context, AddCommentActivity::class.java)
            intent.putExtra("resourceId", resourceId)
            intent.putExtra("resourceName", resourceName)
            context.startActivity(intent)
        }

        /**
         * Passing evaluateDetail makes submitComment resubmit through reAddEvaluate with the
         * detail's id.
         */
        fun startWithDetail(context: Context, resourceId: String, resourceName: String,
                            evaluateDetail: EvaluateDetailData) {
            val intent = Intent(context, AddCommentActivity::class.java)
            intent.putExtra("resourceId", resourceId)
            intent.putExtra("resourceName", resourceName)
            intent.putExtra("evaluateDetail", evaluateDetail)
            context.startActivity(intent)
        }
    }
}
