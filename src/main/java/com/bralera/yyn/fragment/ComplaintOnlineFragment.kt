/*
 * Runs the online complaint form. The district picker sets locationId and clears the chosen
 * respondent, and the search result fills the respondent field, keeping its suggestion in the
 * view's tag. Pictures collect in a grid adapter capped at 20. Every edit calls
 * refreshSubmitStatus; the button validates with a toast, then submitFromFragment uploads the
 * pictures before posting, and submitSucess opens the success page.
 */
package com.bralera.yyn.fragment

import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.resource.ViewIds
import com.bralera.yyn.R
import com.bralera.yyn.adapter.PicUploadAdapter
import com.bralera.yyn.adapter.PicUploadAdapter.PicItem
import com.bralera.yyn.helper.CameraCaptureHelper
import com.bralera.yyn.manager.CityManager2
import com.bralera.yyn.manager.CosManager
import com.bralera.yyn.manager.LoginMgr
import com.bralera.yyn.network.ApiServices
import com.bralera.yyn.network.model.ComplaintAdd
import com.bralera.yyn.network.model.ComplaintSuggestion
import com.bralera.yyn.ui.PhotoSelectActivity
import com.bralera.yyn.ui.complaint.ComplaintPhoneProtectedActivity
import com.bralera.yyn.ui.complaint.ComplaintSearchActivity
import com.bralera.yyn.ui.complaint.ComplaintSuccessActivity
import com.bralera.yyn.ui.complaint.ComplaintV3Activity
import com.bralera.yyn.ui.view.DistrictPickerDialogFragment
import com.bralera.yyn.ui.view.ModifyPhoneDialog
import com.bralera.yyn.ui.view.PhotoPickDialog
import com.bralera.yyn.ui.view.TipsToast
import com.bralera.yyn.utils.CodeUtil
import kotlin.jvm.internal.Ref
import retrofit2.Response

/**
 * 在线投诉：事发地、投诉对象（ComplaintSearchActivity）、投诉原因、图片、联系人和经短信验证的电话，提交到 addv3。
 */
class ComplaintOnlineFragment : NetworkTempleteFragment<ComplaintV3Activity>() {

    internal var modifyPhoneDialog: ModifyPhoneDialog? = null
    /** The hash_id of the verified phone (ModifyPhoneCallback). */
    internal var captchaCode = ""
    internal var lastClickTime = 0L
    internal var lastUpdateTime = 0L

    /**
     * Empty until a district is picked; the respondent search and validateSubmit both refuse to go
     * on while it is empty, and it is sent as the complaint's location.
     */
    private var locationId = ""
    private var picAdapter: PicUploadAdapter? = null
    private var cameraHelper: CameraCaptureHelper? = null
    /**
     * This one instance is handed to the picture adapter and gets its camera and gallery listener
     * in initListener.
     */
    private val photoPickDialog = PhotoPickDialog.newInstance()
    private val addressPicker = DistrictPickerDialogFragment.newInstance()

    override fun getLayoutId() = R.layout.fragment_online_complaint

    override fun retriveIntent() {
    }

    override fun initView() {
        val root = requireView()
        // The user's mobile fills the phone field only when non-empty, while the nick is written
        // in any case.
        LoginMgr.getInstance().user?.let { user ->
            if (!user.mobile.isNullOrEmpty()) {
                root.findViewById<TextView>(ViewIds.activity_complaint_require_tel_input).text = user.mobile
            }
            root.findViewById<EditText>(ViewIds.activity_complaint_require_name_input).setText(user.nick)
        }
        cameraHelper = CameraCaptureHelper(this)
        picAdapter = PicUploadAdapter(root.findViewById<RecyclerView>(ViewIds.activity_complaint_recycler_view), photoPickDialog, mActivity, 20)
        root.findViewById<RecyclerView>(ViewIds.activity_complaint_recycler_view).apply {
            layoutManager = GridLayoutManager(mActivity, 4)
            isNestedScrollingEnabled = false
            adapter = picAdapter
        }
        // The grid starts with one empty PicItem; addPicture fills the last item, so this
        // placeholder must exist before the first picture arrives.
        picAdapter?.addDataList(listOf(PicItem()))
        picAdapter?.notifyDataSetChanged()
        CityManager2.loadComplaintDistrictList()?.let { addressPicker.setCities(it) }
    }

    override fun initListener() {
        val root = requireView()
        photoPickDialog.setPhotoPickListener(object : PhotoPickDialog.PhotoPickListener {
            override fun cameraCallback() {
                cameraHelper?.launchCamera()
            }

            override fun galleryCallback() {
                // Asks for at most the remaining room: with three pictures, 20 - 3 lets the
                // gallery return up to 17; the placeholder is not counted because pictures() keeps
                // only type 1.
                PhotoSelectActivity.startIntent(this@ComplaintOnlineFragment, 20 - pictures().size, "")
            }
        })
        addressPicker.setPickListener { city, district, id ->
            root.findViewById<TextView>(ViewIds.activity_complaint_address_txt).text =
                getString(R.string.complaint_address_format, city, district)
            locationId = id
            // 所属地改变了，清空之前选的投诉对象
            root.findViewById<TextView>(ViewIds.activity_complaint_object_first_input).apply {
                text = ""
                tag = null
            }
            refreshSubmitStatus()
        }
        root.findViewById<View>(ViewIds.activity_complaint_address_container).setOnClickListener {
            addressPicker.showAllowingStateLoss(mActivity.supportFragmentManager, "")
        }
        root.findViewById<View>(ViewIds.activity_complaint_object_first_input).setOnClickListener {
            if (TextUtils.isEmpty(locationId)) {
                TipsToast.show("请先选择事发地")
            } else {
                ComplaintSearchActivity.startIntent(this, locationId)
            }
        }
        root.findViewById<View>(ViewIds.activity_complaint_require_tel_input_container).setOnClickListener(ModifyPhoneClickListener(this))
        root.findViewById<View>(ViewIds.activity_detail_tel_protected_ll).setOnClickListener {
            ComplaintPhoneProtectedActivity.start(mActivity)
        }
        root.findViewById<EditText>(ViewIds.activity_complaint_reason_input).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // The counter shows the trimmed length, the same length validateSubmit holds to a
                // minimum of 10; "   abc   " shows 3/500.
                root.findViewById<TextView>(ViewIds.activity_complaint_reason_word_number).text =
                    String.format("%s/500", s.toString().trim().length)
                refreshSubmitStatus()
            }
        })
        root.findViewById<View>(ViewIds.activity_complaint_next_btn).setOnClickListener {
            if (validateSubmit(true)) {
                submitFromFragment()
            }
        }
        refreshSubmitStatus()
    }

    override fun requestData(refresh: Boolean) {
    }

    override fun setupView(requestCode: Int, refresh: Boolean, response: Response<*>) {
    }

    /** The submit button is dimmed until the form would pass; a click still names the first missing field. */
    internal fun refreshSubmitStatus() {
        view?.findViewById<View>(ViewIds.activity_complaint_next_btn)?.alpha = if (validateSubmit(false)) 1f else .5f
    }

    /**
     * Trimmed text of any TextView under the root; requireView throws when the fragment has no
     * view.
     */
    private fun text(id: Int) = requireView().findViewById<TextView>(id).text.toString().trim()

    private fun validateSubmit(toast: Boolean): Boolean {
        val tel = text(ViewIds.activity_complaint_require_tel_input)
        // The checks run in form order, and the first failure picks the tip: with a district and
        // respondent set and a 9-character reason, it is the reason-limit string. An empty phone
        // passes, and a non-empty one must satisfy CodeUtil.isPhoneNumber. The else branch returns
        // true from the function, skipping the toast.
        val tip = when {
            TextUtils.isEmpty(locationId) -> R.string.complaint_check_address
            text(ViewIds.activity_complaint_object_first_input).isEmpty() -> R.string.complaint_input_check_object
            text(ViewIds.activity_complaint_reason_input).isEmpty() -> R.string.complaint_input_check_reason
            text(ViewIds.activity_complaint_reason_input).length < 10 -> R.string.complaint_input_check_reason_limit
            tel.isNotEmpty() && !CodeUtil.isPhoneNumber(tel) -> R.string.complaint_input_check_tel
            else -> return true
        }
        if (toast) {
            TipsToast.show(tip)
        }
        return false
    }

    /**
     * Only type 1 items are pictures; the placeholder is left out, and a null adapter gives an
     * empty list.
     */
    private fun pictures() = picAdapter?.data?.filter { it.type == 1 } ?: emptyList()

    /**
     * Pictures are uploaded one at a time: each upload's callback calls this again, and the form is
     * posted once every picture has its url.
     */
    internal fun submitFromFragment() {
        mHandler.sendEmptyMessage(SHOW_LOADING_DIALOG)
        // The loading message is sent on every pass, once per upload and once for the post.
        val item = pictures().firstOrNull { it.url.isNullOrEmpty() }
        if (item != null) {
            val ref = Ref.ObjectRef<PicItem>()
            ref.element = item
            CosManager.INSTANCE.upload(item.path, SubmitUploadCallback(this, ref, item))
            return
        }
        // The respondent is the picked suggestion's params when the tag holds one, else the typed
        // text. It is sent as a one-element JSON array, the picture urls as an array in grid
        // order, and captchaCode as it stands, still empty if never set.
        val respondent = (requireView().findViewById<View>(ViewIds.activity_complaint_object_first_input).tag as? ComplaintSuggestion.Suggestion)
            ?.params ?: text(ViewIds.activity_complaint_object_first_input)
        submitData(1, ApiServices.getApiService().addComplaint(
            CodeUtil.toJson2(listOf(respondent)),
            locationId,
            text(ViewIds.activity_complaint_reason_input),
            CodeUtil.toJson2(pictures().map { it.url }),
            text(ViewIds.activity_complaint_require_name_input),
            text(ViewIds.activity_complaint_require_tel_input),
            captchaCode))
    }

    override fun submitSucess(requestCode: Int, response: Response<*>) {
        // A body that is not a ComplaintAdd, or one without data, shows the failure toast and
        // leaves the form open for another try.
        val data = (response.body() as? ComplaintAdd)?.data
        if (data == null) {
            TipsToast.show(R.string.toast_submit_failure)
            return
        }
        ComplaintSuccessActivity.startIntent(mActivity, data.id, data.url, data.short_url_copy)
        mActivity.finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Each of the camera check and the two activities' handlers is tried on every result.
        if (cameraHelper?.isCaptureResultOk(requestCode, resultCode) == true) {
            addPicture(cameraHelper?.getImagePath())
        }
        PhotoSelectActivity.onActivityResult(requestCode, resultCode, data) { photos ->
            photos.forEach { addPicture(it.path) }
        }
        ComplaintSearchActivity.onActivityResult(requestCode, resultCode, data) { suggestion, _ ->
            requireView().findViewById<TextView>(ViewIds.activity_complaint_object_first_input).apply {
                // A "local" suggestion shows its params, any other its title; the suggestion
                // itself is kept as the tag for submitFromFragment.
                text = if ("local" == suggestion.type) suggestion.params else suggestion.title
                tag = suggestion
            }
            refreshSubmitStatus()
        }
    }

    /** The last item is the add placeholder: a picture fills it, and a new one follows below 20. */
    private fun addPicture(path: String?) {
        // With 18 pictures plus the placeholder (19 items), a new path fills the placeholder, and
        // 19 < 20 adds another; the next path fills that one, leaving 20 pictures and no
        // placeholder.
        val list = picAdapter?.data ?: return
        if (path.isNullOrEmpty()) {
            return
        }
        list.last().type = 1
        list.last().path = path
        if (list.size < 20) {
            list.add(PicItem())
        }
        picAdapter?.notifyDataSetChanged()
    }
}
