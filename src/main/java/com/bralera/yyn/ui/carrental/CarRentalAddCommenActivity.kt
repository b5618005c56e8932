/*
 * Collects a rental comment, made of a service rating, a car rating, text and up to eight photos,
 * and sends it to the server. retriveIntent reads the order and company details that startInstance
 * put into the intent. Listeners on the ratings and the text box keep the submit button in step
 * through setSubmitStatus. Photos from the camera or the gallery fill the adapter's trailing
 * placeholder item. submitComment uploads any photos that still lack a url, one per pass, calling
 * itself after each upload, and then posts the request; submitSucess then shows a toast, posts an
 * event and closes the screen.
 */
package com.bralera.yyn.ui.carrental

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.resource.ViewIds
import android.os.Handler
import android.os.Looper
import com.bralera.yyn.R
import com.bralera.yyn.adapter.PicUploadAdapter
import com.bralera.yyn.event.PayResultEvent
import com.bralera.yyn.helper.CameraHelper
import com.bralera.yyn.manager.CosManager
import com.bralera.yyn.manager.LoginManager
import com.bralera.yyn.network.ApiServices
import com.bralera.yyn.network.NetResponse
import com.bralera.yyn.ui.LoginHomeActivity
import com.bralera.yyn.ui.NetworkTempleteActivity
import com.bralera.yyn.ui.PermissionActivity
import com.bralera.yyn.ui.PhotoSelectActivity
import com.bralera.yyn.ui.carrental.model.requestModel.CarAddCommentRequestModel
import com.bralera.yyn.ui.view.CommonComplaintDialog
import com.bralera.yyn.ui.view.PhotoPickDialog
import com.bralera.yyn.ui.view.TipsToast
import com.bralera.yyn.ui.view.TitleBar
import com.bralera.yyn.ui.view.ratingbar.BaseRatingBar
import com.bralera.yyn.utils.CodeUtil
import com.bralera.yyn.utils.IntentUtils
import org.greenrobot.eventbus.EventBus
import retrofit2.Response

class CarRentalAddCommenActivity : NetworkTempleteActivity() {

    /**
     * Filled by retriveIntent from intent extras, and each of these strings is empty when its
     * extra is absent; they are sent unchanged in the request body.
     */
    private var mOrderId = ""
    private var mCompanyId = ""
    private var mCompanyName = ""
    private var mCarModelName = ""
    private var mStationName = ""
    /**
     * Expected to hold one of the TYPE_ constants; submitComment maps it to a number for the
     * request.
     */
    private var mType = ""

    /**
     * Confirms leaving the screen while the text box holds text; its right button finishes the
     * activity.
     */
    private var backDialog: CommonComplaintDialog? = null
    private var mCameraHelper: CameraHelper? = null
    /**
     * The adapter's data holds picked photos (type 1) followed by one empty PicItem placeholder,
     * which camera and gallery results fill in.
     */
    private var mPicAdapter: PicUploadAdapter? = null
    private var mPhotoPickDialog: PhotoPickDialog? = null

    /**
     * Run from onActivityResult through PermissionActivity; once permission is granted the camera
     * is opened, and a denial takes no action.
     */
    private val mPermissionCallback = object : PermissionActivity.PermissionCallback {
        override fun success() {
            mCameraHelper?.takePhoto()
        }

        override fun failure() {
        }
    }

    override fun initView() {
        setTitleBoldStyle(findViewById(ViewIds.activity_carrental_add_commont_title_bar))

        backDialog = CommonComplaintDialog.create(
            getString(R.string.comment_add_dialog_title),
            getString(R.string.comment_add_dialog_content), false, true,
            getString(R.string.cancel), getString(R.string.exit), true
        )

        // Called before any listener exists, so the button starts dimmed and disabled while both
        // ratings and the text are empty.
        setSubmitStatus()

        // For TYPE_CAR the service-rating hint gets a different string; every other type keeps the
        // layout's text.
        if (TextUtils.equals(mType, TYPE_CAR)) {
            findViewById<TextView>(ViewIds.activity_carrental_add_commont_tv_service_hint)
                .text = CodeUtil.getStringResource(R.string.carrental_service_comment)
        }
    }

    override fun initListener() {
        // Only the right button (exit) acts; the left (cancel) button does nothing here.
        backDialog?.setDialogListener(object :
            CommonComplaintDialog.ComplaintClickListener {
            override fun doRightClick() {
                finish()
            }

            override fun doLeftClick() {
            }
        })

        val titleBar =
            findViewById<TitleBar>(ViewIds.activity_carrental_add_commont_title_bar)
        // Leaving with non-blank text asks for confirmation first; blank text finishes straight
        // away. If the input view is not found, the press does nothing.
        titleBar?.setOnBackClickListener(View.OnClickListener {
            val edit =
                findViewById<EditText>(ViewIds.activity_carrental_add_commont_input)
            if (edit != null) {
                if (!edit.text.isNullOrBlank()) {
                    backDialog?.showAllowingStateLoss(supportFragmentManager)
                } else {
                    finish()
                }
            }
        })

        val submit =
            findViewById<Button>(ViewIds.activity_carrental_add_commont_submit_btn)
        // Checks the same inputs as setSubmitStatus, but by whole-number rating: a rating of 0.5
        // enables the button, yet toInt() gives 0, so the click returns early. Whitespace-only
        // text is likewise rejected here even though it enables the button.
        submit?.setOnClickListener(View.OnClickListener {
            val edit =
                findViewById<EditText>(ViewIds.activity_carrental_add_commont_input)
            if (edit?.text == null || edit.text.isNullOrBlank()) {
                return@OnClickListener
            }

            if (findViewById<BaseRatingBar>(ViewIds.activity_carrental_add_commont_ragtingbar_service).rating.toInt() == 0) {
                return@OnClickListener
            }

            if (findViewById<BaseRatingBar>(ViewIds.activity_carrental_add_commont_ragtingbar_car).rating.toInt() == 0) {
                return@OnClickListener
            }

            // A user who is not logged in is sent to login with request code 20002, and
            // onActivityResult resumes the submit from there.
            if (!LoginManager.getInstance().isLogin()) {
                LoginHomeActivity.startIntent(
                    this@CarRentalAddCommenActivity,
                    20002
                )
                return@OnClickListener
            }

            submitComment()
        })

        // Both rating bars recheck the submit button whenever their value changes.
        val serviceRating =
            findViewById<BaseRatingBar>(ViewIds.activity_carrental_add_commont_ragtingbar_service)
        serviceRating?.setOnRatingChangeListener(object :
            BaseRatingBar.OnRatingChangeListener {
            override fun onRatingChange(ratingBar: BaseRatingBar, rating: Float) {
                setSubmitStatus()
            }
        })
        val carRating = findViewById<BaseRatingBar>(ViewIds.activity_carrental_add_commont_ragtingbar_car)
        carRating?.setOnRatingChangeListener(object :
            BaseRatingBar.OnRatingChangeListener {
            override fun onRatingChange(ratingBar: BaseRatingBar, rating: Float) {
                setSubmitStatus()
            }
        })

        mCameraHelper = CameraHelper(this)
        mPhotoPickDialog = PhotoPickDialog.newInstance()
        val bundle = Bundle()
        // The same label string is passed for both the camera and the gallery entries of the pick
        // dialog.
        bundle.putString(PhotoPickDialog.CAMERA_TEXT_KEY, "点评")
        bundle.putString(PhotoPickDialog.PIC_TEXT_KEY, "点评")
        mPhotoPickDialog?.arguments = bundle

        // The adapter gets the pick dialog and the PIC_MAX limit, so it decides when the dialog is
        // offered.
        mPicAdapter = PicUploadAdapter(
            findViewById(ViewIds.activity_carrental_add_commont_recycler_view),
            mPhotoPickDialog,
            this, PIC_MAX
        )
        findViewById<RecyclerView>(ViewIds.activity_carrental_add_commont_recycler_view)?.apply {
            // Shows the photos in a four-column grid, with nested scrolling turned off so the grid
            // scrolls with the page.
            layoutManager = GridLayoutManager(this@CarRentalAddCommenActivity, 4)
            isNestedScrollingEnabled = false
            adapter = mPicAdapter
        }

        mPhotoPickDialog?.setPhotoPickListener(object : PhotoPickDialog.PhotoPickListener {
            override fun cameraCallback() {
                mCameraHelper?.takePhoto()
            }

            // Counts the photos already picked so the gallery allows only the remaining slots. For
            // example, with 3 photos it is started with a limit of 8 - 3 = 5.
            override fun galleryCallback() {
                var picCount = 0
                mPicAdapter?.data?.forEach {
                    if (it.type == 1) {
                        picCount += 1
                    }
                }

                PhotoSelectActivity.startIntent(
                    this@CarRentalAddCommenActivity,
                    PIC_MAX - picCount,
                    "",
                    1
                )
            }
        })

        // Seeds the list with the single empty placeholder that the first picked photo fills.
        mPicAdapter?.run {
            addDataList(mutableListOf(PicUploadAdapter.PicItem()))
            notifyDataSetChanged()
        }

        findViewById<EditText>(ViewIds.activity_carrental_add_commont_input)?.addTextChangedListener(object :
            TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // Besides the submit check, shows the trimmed length as a counter. Surrounding spaces
            // are not counted, so "ab " shows 2.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                setSubmitStatus()

                val str = s.toString()
                val trim = str.trim()
                val length = trim.length

                findViewById<TextView>(ViewIds.activity_carrental_add_commont_word_number).text =
                    length.toString()
                // Only a trimmed length of exactly 200 turns both counter texts red; 199 or any
                // other length restores the grey colours.
                if (length == 200) {
                    findViewById<TextView>(
                        ViewIds.activity_carrental_add_commont_word_number_max
                    ).setTextColor(ContextCompat.getColor(this@CarRentalAddCommenActivity,R.color.color_fd2943))
                    findViewById<TextView>(
                        ViewIds.activity_carrental_add_commont_word_number
                    ).setTextColor(ContextCompat.getColor(this@CarRentalAddCommenActivity,R.color.color_fd2943))
                } else {
                    findViewById<TextView>(
                        ViewIds.activity_carrental_add_commont_word_number_max
                    ).setTextColor(ContextCompat.getColor(this@CarRentalAddCommenActivity,R.color.color_999999))
                    findViewById<TextView>(
                        ViewIds.activity_carrental_add_commont_word_number
                    ).setTextColor(ContextCompat.getColor(this@CarRentalAddCommenActivity,R.color.color_333333))
                }
            }
        })
    }

    /**
     * The hardware back key follows the same rule as the title-bar back button. It returns false
     * rather than calling super, so the default back handling does not also run.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            val edit =
                findViewById<EditText>(ViewIds.activity_carrental_add_commont_input)
            if (edit != null) {
                if (!edit.text.isNullOrBlank()) {
                    backDialog?.showAllowingStateLoss(supportFragmentManager)
                } else {
                    finish()
                }
            }
            false
        } else {
            super.onKeyDown(keyCode, event)
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_carrental_add_comment

    override fun requestData(isRefresh: Boolean) {
    }

    /**
     * Every result goes through all of the handlers below, and each one checks for itself whether
     * the request code is its own.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        PermissionActivity.onActivityResultCallback(
            requestCode, resultCode, data, mPermissionCallback
        )
        // This resubmits after login whenever a user is present, whatever the result code was.
        if (requestCode == 20002) {
            if (LoginManager.getInstance().user != null) {
                submitComment()
            }
        }
        if (mCameraHelper?.isPhotoResult(requestCode, resultCode, data) == true) {
            val path: String? = mCameraHelper?.imagePath
            if (!path.isNullOrEmpty()) {
                mPicAdapter?.data?.let {
                    // The last item is the placeholder, so the new photo takes its place. A
                    // placeholder is added again only while the list is under PIC_MAX: with
                    // [photo, placeholder] the list becomes [photo, photo, placeholder], size 3.
                    val item = it[it.size - 1]
                    item.type = 1
                    item.path = path
                    if (it.size < PIC_MAX) {
                        it.add(PicUploadAdapter.PicItem())
                    }
                    mPicAdapter?.notifyDataSetChanged()
                }
            }
        }
        PhotoSelectActivity.onActivityResult(
            requestCode, resultCode, data,
            object : PhotoSelectActivity.OnResultCallback {
                override fun callback(list: ArrayList<PhotoSelectActivity.Photo>) {
                    // Each selected photo fills the current last slot in the same way as a camera
                    // photo, and the view is refreshed once after the whole list is handled.
                    list.forEach { photo ->
                        if (photo.path.isNotEmpty()) {
                            mPicAdapter?.data?.let {
                                val item = it[it.size - 1]
                                item.type = 1
                                item.path = photo.path
                                if (it.size < PIC_MAX) {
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
     * Each value falls back to an empty string when its extra is missing; the keys match those
     * written by startInstance.
     */
    override fun retriveIntent() {
        mOrderId = IntentUtils.getStringExtra(
            intent,
            PARAMETER_ORDER_ID,
            ""
        )
        mCompanyId = IntentUtils.getStringExtra(
            intent,
            PARAMETER_COMPANY_ID,
            ""
        )
        mCompanyName = IntentUtils.getStringExtra(
            intent,
            PARAMETER_COMPANY_NAME,
            ""
        )
        mCarModelName = IntentUtils.getStringExtra(
            intent,
            PARAMETER_CAR_MODEL_NAME,
            ""
        )
        mStationName = IntentUtils.getStringExtra(
            intent,
            PARAMETER_STATION_NAME,
            ""
        )
        mType = IntentUtils.getStringExtra(
            intent,
            PARAMETER_TYPE,
            ""
        )
    }

    /**
     * The button becomes fully opaque and enabled only when both ratings are above zero and the
     * text is not empty; otherwise it is dimmed to half alpha and disabled. Missing views count as
     * a rating of zero.
     */
    fun setSubmitStatus() {
        val inputContent = findViewById<EditText>(ViewIds.activity_carrental_add_commont_input)?.text.toString()

        val carScore = findViewById<BaseRatingBar>(ViewIds.activity_carrental_add_commont_ragtingbar_car)
            ?.rating
        val serviceScore = findViewById<BaseRatingBar>(
            ViewIds.activity_carrental_add_commont_ragtingbar_service
        )?.rating

        if ((carScore ?: 0f) > 0 && (serviceScore ?: 0f) > 0 && inputContent.isNotEmpty()) {
            findViewById<Button>(ViewIds.activity_carrental_add_commont_submit_btn).apply {
                alpha = 1f
                isEnabled = true
            }
        } else {
            findViewById<Button>(ViewIds.activity_carrental_add_commont_submit_btn).apply {
                alpha = 0.5f
                isEnabled = false
            }
        }
    }

    /**
     * Uploads the pictures that have no url yet one by one, then submits the comment.
     */
    fun submitComment() {
        // The loading dialog stays up across the recursive upload passes until the final request
        // is built or an upload fails.
        mHandler.sendEmptyMessage(SHOW_LOADING_DIALOG)

        var uploadPic: PicUploadAdapter.PicItem? = null

        // Because forEach keeps overwriting uploadPic, the last photo without a url is the one
        // chosen, and one upload runs per pass.
        mPicAdapter?.data?.forEach { item ->
            if (item.type == 1 &&
                item.url.isNullOrEmpty()
            ) {
                uploadPic = item
            }
        }

        uploadPic?.let {
            CosManager.INSTANCE.upload(it.path, object : CosManager.UploadCallback(it) {
                override fun onSuccessUrl(url: String) {
                    super.onSuccessUrl(url)

                    // The item passed to UploadCallback comes back as data2. Storing the url on it
                    // means the next pass no longer selects it.
                    val item = data2 as? PicUploadAdapter.PicItem
                    item?.url = url

                    // Recurses until no photo lacks a url, so three photos mean three uploads
                    // followed by one submit.
                    submitComment()
                }

                override fun onFailure(errorCode: Int, errorMsg: String) {
                    super.onFailure(errorCode, errorMsg)

                    // Posted to the main looper because the toast and dialog dismissal touch the
                    // UI and must not run on the upload callback's thread. The comment is not
                    // submitted after a failure.
                    Handler(Looper.getMainLooper()).post {
                        TipsToast.show(R.string.toast_submit_failure)
                        mHandler.sendEmptyMessage(DISMISS_LOADING_DIALOG)
                    }
                }
            })
        } ?: let {
            // Reached once every photo has a url; the list sends those urls in adapter order,
            // skipping the placeholder.
            mHandler.sendEmptyMessage(DISMISS_LOADING_DIALOG)

            val uploadPicUrlItem = ArrayList<String?>()
            mPicAdapter?.data?.forEach { item ->
                if (item.type == 1) {
                    uploadPicUrlItem.add(item.url)
                }
            }

            // Maps the intent type to a request number, for example TYPE_CHARTER gives 2. Any
            // unknown or empty type gives 0.
            val type = when (mType) {
                TYPE_CAR -> {
                    1
                }
                TYPE_CHARTER -> {
                    2
                }
                TYPE_CAR_CHARTER -> {
                    3
                }
                else -> {
                    0
                }
            }

            // Ratings are sent as whole numbers, so 4.5 stars becomes 4. A missing rating view
            // sends 0.
            val body = CarAddCommentRequestModel(
                mCarModelName,
                mCompanyId,
                mCompanyName,
                findViewById<EditText>(ViewIds.activity_carrental_add_commont_input)?.text.toString(),
                findViewById<BaseRatingBar>(
                    ViewIds.activity_carrental_add_commont_ragtingbar_car
                )?.rating?.toInt() ?: 0,
                uploadPicUrlItem,
                mOrderId,
                type,
                2,
                findViewById<BaseRatingBar>(
                    ViewIds.activity_carrental_add_commont_ragtingbar_service
                )?.rating?.toInt() ?: 0,
                0,
                mStationName
            )
            // submitData with request code 0 sends the request; on success the base class calls
            // submitSucess.
            val call = ApiServices.getApiService().addCarComment(body)
            submitData(0, call)
        }
    }

    /**
     * Shows the server's msg when the body is a NetResponse that has one, and otherwise the
     * default success string.
     */
    override fun submitSucess(requestCode: Int, response: Response<*>) {
        TipsToast.show((response.body() as? NetResponse)?.msg ?: getString(R.string.comment_add_sucess))

        // Posts a PayResultEvent so that screens subscribed to it can react to the new comment.
        EventBus.getDefault().post(PayResultEvent())

        finish()
    }

    override fun setupView(requestCode: Int, isRefresh: Boolean, response: Response<*>) {
    }

    companion object {
        /**
         * Upper limit of photos, used both by the adapter and when the remaining gallery slots are
         * worked out.
         */
        private const val PIC_MAX = 8
        private const val PARAMETER_ORDER_ID = "orderId"
        private const val PARAMETER_COMPANY_ID = "companyId"
        private const val PARAMETER_COMPANY_NAME = "companyName"
        private const val PARAMETER_CAR_MODEL_NAME = "carModelName"
        private const val PARAMETER_STATION_NAME = "stationName"
        private const val PARAMETER_TYPE = "params_type"
        const val TYPE_CHARTER = "type_charter"
        const val TYPE_CAR = "type_car"
        const val TYPE_CAR_CHARTER = "type_car_charter"

        /**
         * @param context context
         * @param companyId 公司Id
         * @param companyName 公司name
         */
        fun startInstance(
            context: Context, orderId: String, companyId: String,
            companyName: String, carModelName: String, stationName: String, type: String
        ) {
            // Writes the extras under the keys that retriveIntent reads; type should be one of the
            // TYPE_ constants, because any other value is sent as 0.
            val intent = Intent(context, CarRentalAddCommenActivity::class.java)
            intent.putExtra(
                PARAMETER_ORDER_ID,
                orderId
            )
            intent.putExtra(
                PARAMETER_COMPANY_ID,
                companyId
            )
            intent.putExtra(
                PARAMETER_COMPANY_NAME,
                companyName
            )
            intent.putExtra(
                PARAMETER_CAR_MODEL_NAME,
                carModelName
            )
            intent.putExtra(
                PARAMETER_STATION_NAME,
                stationName
            )
            intent.putExtra(PARAMETER_TYPE, type)
            context.startActivity(intent)
        }
    }
}
