/*
 * Runs a returns-complaint form. It fetches extra field definitions from the server, builds one
 * input per definition, then checks and sends the answers together with purchase-proof photos.
 * onCreate calls initView, which creates the photo adapter, restores the clause checkbox and
 * starts request(); then initListener; then initData, which seeds the photo grid and pre-fills the
 * phone. Network callbacks post numbered messages to a weak handler that drives the loading view.
 * complaintCateranking and unfixedInputViews are filled together, so entry i of one belongs to
 * entry i of the other. submit uploads photos that have no URL one at a time, calling itself again
 * until none remain, then posts the form.
 */
package com.bralera.yyn.ui.complaint

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.CheckedTextView
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bralera.yyn.prefs.PrefsUtil
import com.badoo.mobile.util.WeakHandler
import android.os.Looper
import com.bralera.yyn.R
import com.bralera.yyn.adapter.PicUploadAdapter
import com.bralera.yyn.helper.CameraHelper
import com.bralera.yyn.manager.CityManager2
import com.bralera.yyn.manager.CosManager
import com.bralera.yyn.manager.LoginMgr
import com.bralera.yyn.network.ApiServices
import com.bralera.yyn.network.ArgumentCallback
import com.bralera.yyn.network.NetCallback
import com.bralera.yyn.network.model.ComplaintAdd
import com.bralera.yyn.network.model.ComplaintCateranking
import com.bralera.yyn.network.model.ComplaintCaterankingNet
import com.bralera.yyn.ui.BaseActivity
import com.bralera.yyn.ui.PermissionActivity
import com.bralera.yyn.ui.PhotoSelectActivity
import com.bralera.yyn.ui.WebView.BaseWebViewActivity
import com.bralera.yyn.ui.view.AppCompatClearEditText
import com.bralera.yyn.ui.view.ComplaintReturnDateTypeView
import com.bralera.yyn.ui.view.ComplaintReturnStringTypeView
import com.bralera.yyn.ui.view.DistrictPickerDialogFragment
import com.bralera.yyn.ui.view.LoadingDialog
import com.bralera.yyn.ui.view.LoadingView
import com.bralera.yyn.ui.view.ModifyPhoneDialog
import com.bralera.yyn.ui.view.PhotoPickDialog
import com.bralera.yyn.ui.view.TipsToast
import com.bralera.yyn.ui.view.TitleBar
import com.bralera.yyn.utils.CodeUtil
import com.bralera.yyn.utils.DisplayUtil
import com.bralera.yyn.utils.FormatUtils
import com.bralera.yyn.utils.IntentExtras
import com.bralera.yyn.utils.ListUtils
import retrofit2.Call
import retrofit2.Response

class ComplaintReturnActivity : BaseActivity() {

    /**
     * Created in initView. Items with type 1 hold a chosen photo. The code always fills the last
     * entry with the next photo, so that entry works as the empty add slot.
     */
    private var picAdapter: PicUploadAdapter? = null

    /**
     * Built only on first use. The original phone and mode passed to newInstance are therefore the
     * ones from the first opening, even when the dialog is shown again later.
     */
    private var modifyPhoneDialog: ModifyPhoneDialog? = null

    /**
     * Passed to PermissionActivity.onActivityResultCallback. A failed permission result closes the
     * form; a successful one changes nothing.
     */
    private val permissionCallback = object : PermissionActivity.PermissionCallback {
        override fun success() {

        }

        override fun failure() {
            finish()
        }
    }
    private val photoPickDialog = PhotoPickDialog.newInstance()
    private val districtPickWheel = DistrictPickerDialogFragment.newInstance()
    private val loadingDialog = LoadingDialog.newInstance(true)

    /**
     * Its result is read back in onActivityResult through isPhotoResult and getImagePath.
     */
    private val cameraHelper = CameraHelper(this)

    /**
     * Set only by the phone dialog's callback and sent with the complaint. It stays empty when the
     * phone number came from the login pre-fill.
     */
    private var hashId = ""
    /**
     * Server field definitions, appended in request's success callback. Their order must match
     * unfixedInputViews, because both lists are read by the same index.
     */
    private var complaintCateranking = arrayListOf<ComplaintCateranking>()
    /**
     * Holds one entry per definition, including a bare placeholder View for unsupported types, so
     * the indices stay aligned with complaintCateranking.
     */
    private var unfixedInputViews = arrayListOf<View>()
    /**
     * District code chosen in the picker, sent as the first argument of addReturnsComplaint. The
     * visible province and city text is stored separately in the shopping place field.
     */
    private var places = ""
    /**
     * Read from the "clause_url" intent extra in initData and opened when the clause link is
     * tapped.
     */
    private var clauseUrl = ""

    /**
     * The values match the type strings in the server definitions. DATE gets a date view; STRING
     * and KEYPAD share the string view and an EditText input.
     */
    enum class CaterankingType(var value: String) {
        DATE("date"),
        STRING("string"),
        KEYPAD("keypad")
    }

    companion object

    /**
     * Message codes: 1 means the definitions arrived, so hide loading and build the views; 2 means
     * an error response carried in obj; 4 means no network; 5 means show loading. While the
     * activity is finishing, the callback returns false and touches no views.
     */
    private val handler = WeakHandler(Handler.Callback {
        if (this@ComplaintReturnActivity.isFinishing) {
            return@Callback false
        }
        when (it.what) {
            1 -> {
                //请求其他必填项成功
                this@ComplaintReturnActivity.findViewById<LoadingView>(R.id.return_complaint_loading_lv).hide()
                addCaterankingViews()
            }
            2 -> this@ComplaintReturnActivity.findViewById<LoadingView>(R.id.return_complaint_loading_lv).showResponseError(it.obj as? Response<*>)
            4 -> this@ComplaintReturnActivity.findViewById<LoadingView>(R.id.return_complaint_loading_lv).showNetworkError()
            5 -> this@ComplaintReturnActivity.findViewById<LoadingView>(R.id.return_complaint_loading_lv).showLoading()
        }
        return@Callback true
    })

    /**
     * For every definition it adds a 0.5dp divider with a 20dp top margin, then the field view, to
     * the cateranking layout. All dividers share one LayoutParams object. Unsupported types get a
     * placeholder View that is recorded but never added to the layout.
     */
    private fun addCaterankingViews() {
        var spliteLPs = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtil.dpToPixelsFloat(0.5f).toInt())
        spliteLPs.setMargins(0, DisplayUtil.dpToPixelsFloat(20.0f).toInt(), 0, 0)

        for (itemView in complaintCateranking) {
            var spliteView = View(this)
            spliteView.layoutParams = spliteLPs
            spliteView.setBackgroundResource(R.color.color_eeeeee)
            this@ComplaintReturnActivity.findViewById<LinearLayout>(R.id.return_complaint_cateranking_layout)
                .addView(spliteView)

            if (itemView.type == CaterankingType.DATE.value) {

                val s1 = ComplaintReturnDateTypeView(this, null, 0, this)
                s1.setData(itemView.name, itemView.msg, itemView.flag)
                // validateInput and submit later cast this stored view to TextView for date
                // fields.
                unfixedInputViews.add(s1.getInputView())
                this@ComplaintReturnActivity.findViewById<LinearLayout>(R.id.return_complaint_cateranking_layout)
                    .addView(s1)

            } else if (itemView.type == CaterankingType.STRING.value
                || itemView.type == CaterankingType.KEYPAD.value
            ) {
                // string现在只处理可输入型的
                val complaintReturnStringTypeView = ComplaintReturnStringTypeView(this)
                complaintReturnStringTypeView.setData(
                    itemView.name,
                    itemView.msg,
                    itemView.flag,
                    itemView.type,
                    itemView.style
                )

                // validateInput and submit later cast this stored view to EditText.
                unfixedInputViews.add(
                    complaintReturnStringTypeView.getInputView(
                        itemView.type,
                        itemView.style
                    )
                )
                this@ComplaintReturnActivity.findViewById<LinearLayout>(R.id.return_complaint_cateranking_layout)
                    .addView(complaintReturnStringTypeView)

            } else {
                // 一些垃圾数据，无法展示
                val view = View(this)
                // Keeps the index alignment. validateInput and submit skip types other than date,
                // string and keypad, so this view is never cast.
                unfixedInputViews.add(view)
            }
        }
    }

    /**
     * A non-empty phone field opens the dialog in modify mode with the current number; an empty
     * one opens it in add mode with no number. The callback writes the returned number into the
     * field and keeps hashId for submission.
     */
    private fun showModifyPhoneDialog() {
        var originPhone: String
        var mode: String
        if (!TextUtils.isEmpty(findViewById<TextView>(R.id.return_complaint_phone_input).text.toString())) {
            // 修改
            mode = "extra_key_mode_modify"
            originPhone = findViewById<TextView>(R.id.return_complaint_phone_input).text.toString()
        } else {
            // 新增
            mode = "extra_key_mode_add"
            originPhone = ""
        }

        if (modifyPhoneDialog == null) {
            modifyPhoneDialog =
                ModifyPhoneDialog.newInstance(originPhone, mode) { phoneNumber, hs ->
                    findViewById<TextView>(R.id.return_complaint_phone_input).text = phoneNumber
                    hashId = hs
                }
        }
        modifyPhoneDialog?.showAllowingStateLoss(
            supportFragmentManager,
            ModifyPhoneDialog::class.java.simpleName
        )
    }

    /**
     * Runs the checks in a fixed order and stops at the first failure, showing a toast. An
     * unchecked clause box is the one failure that shows no toast.
     */
    private fun validateInput(): Boolean {

        if (findViewById<CheckedTextView>(R.id.return_complaint_clause_check).isChecked.not()) {
            return false
        }

        if (TextUtils.isEmpty(findViewById<TextView>(R.id.return_complaint_shopping_place_input).text)) {
            TipsToast.show(R.string.activity_complaint_return_shopping_place_warning)
            return false
        }

        if (TextUtils.isEmpty(findViewById<EditText>(R.id.return_complaint_merchant_input).text)) {
            TipsToast.show(R.string.activity_complaint_return_merchant_hint)
            return false
        }

        // Only definitions with flag 1 are required. For example, a keypad field with flag 1 and
        // an empty EditText shows that definition's msg and returns false.
        for (itemView in complaintCateranking.indices) {
            if (complaintCateranking[itemView].flag != null && complaintCateranking[itemView].flag == 1) {
                if (complaintCateranking[itemView].type == CaterankingType.DATE.value) {
                    val tv = unfixedInputViews[itemView] as TextView
                    if (TextUtils.isEmpty(tv.text)) {
                        TipsToast.show(complaintCateranking[itemView].msg)
                        return false
                    }
                } else if (complaintCateranking[itemView].type == CaterankingType.STRING.value
                    || complaintCateranking[itemView].type == CaterankingType.KEYPAD.value
                ) {
                    val tv = unfixedInputViews[itemView] as EditText
                    if (TextUtils.isEmpty(tv.text)) {
                        TipsToast.show(complaintCateranking[itemView].msg)
                        return false
                    }

                }
            }
        }

        if (picAdapter == null) {
            TipsToast.show(R.string.activity_complaint_return_purchase_certificate_warning)
            return false
        }

        // A count of 1 means the adapter holds only the placeholder that initData seeded, so no
        // photo has been added.
        if (picAdapter!!.itemCount == 1) {
            TipsToast.show(R.string.activity_complaint_return_purchase_certificate_warning)
            return false
        }

        if (TextUtils.isEmpty(findViewById<AppCompatClearEditText>(R.id.return_complaint_name_input).text)) {
            TipsToast.show(R.string.activity_complaint_return_name_hint)
            return false
        }

        if (TextUtils.isEmpty(findViewById<TextView>(R.id.return_complaint_phone_input).text)) {
            TipsToast.show(R.string.activity_complaint_return_phone_hint)
            return false
        }

        if (TextUtils.isEmpty(findViewById<EditText>(R.id.return_complaint_code_input).text)) {
            TipsToast.show(R.string.activity_complaint_return_code_hint)
            return false
        }

        // Only lengths 15 and 18 pass. For example, 16 characters shows the code warning.
        if (findViewById<EditText>(R.id.return_complaint_code_input).text.length != 18
            && findViewById<EditText>(R.id.return_complaint_code_input).text.length != 15
        ) {
            TipsToast.show(R.string.activity_complaint_return_code_warning)
            return false
        }

        return true
    }

    /**
     * Shows the loading view through message 5, then loads the definitions. A success response
     * with a null data body is reported the same way as a failed response, through message 2
     * carrying the response.
     */
    private fun request() {
        handler.sendEmptyMessage(5)
        ApiServices.getApiService().getComplaintCateRanking()
            .enqueue(object : ArgumentCallback<ComplaintCaterankingNet>("") {
                override fun onFailureCallback(
                    call: Call<ComplaintCaterankingNet>,
                    response: Response<ComplaintCaterankingNet>?
                ) {
                    val msg = Message()
                    msg.what = 2
                    msg.obj = response
                    handler.sendMessage(msg)
                }

                override fun onHandledNoNetWorkCallback(
                    call: Call<ComplaintCaterankingNet>,
                    t: Throwable
                ) {
                    handler.sendEmptyMessage(4)
                }

                override fun onSuccessCallback(
                    call: Call<ComplaintCaterankingNet>,
                    response: Response<ComplaintCaterankingNet>
                ) {
                    val data = response.body()?.data
                    if (data != null) {
                        // addAll appends to whatever the list already holds; the views are then
                        // built from the whole list.
                        complaintCateranking.addAll(data.list)
                        handler.sendEmptyMessage(1)
                    } else {
                        val msg = Message()
                        msg.what = 2
                        msg.obj = response
                        handler.sendMessage(msg)
                    }
                }
            })
    }

    /**
     * Upload loop, traced for three unuploaded photos: call one uploads photo 1 and its success
     * calls submit again; calls two and three upload photos 2 and 3; the fourth call finds none
     * left and posts the form. The isAdded check stops the recursive calls from showing the dialog
     * twice. An upload failure shows a toast, dismisses the dialog on the main looper and ends the
     * chain.
     */
    private fun submit() {
        picAdapter ?: return

        if (!loadingDialog.isAdded) loadingDialog.show(supportFragmentManager, "")

        // Finds the first photo item whose url is still empty.
        val findUnupload = picAdapter!!.data.find { it.type == 1 && TextUtils.isEmpty(it.url) }
        if (findUnupload != null) {
            CosManager.INSTANCE.upload(findUnupload.path, object : CosManager.UploadCallback(findUnupload) {
                override fun onFailure(code: Int, msg: String) {
                    super.onFailure(code, msg)
                    Handler(Looper.getMainLooper()).post {
                        TipsToast.show(R.string.toast_submit_failure)
                        loadingDialog.dismiss()
                    }
                }

                override fun onSuccessUrl(url: String) {
                    super.onSuccessUrl(url)
                    (data2 as PicUploadAdapter.PicItem).url = url
                    // Calling submit again repeats the search; the form is sent once no photo item
                    // lacks a URL.
                    submit()
                }
            })
            return
        }

        // Photo URLs in adapter order, turned into a JSON array by CodeUtil.toJson2.
        val urlList = arrayListOf<String?>()
        picAdapter!!.data.filter { it.type == 1 }.forEach { urlList.add(it.url) }
        val vouchersUrl = CodeUtil.toJson2(urlList)


        // The merchant name is sent as a JSON object under the key "name".
        val customList = mapOf("name" to findViewById<EditText>(R.id.return_complaint_merchant_input).text.toString())
        var extrasMap = mutableMapOf<String, String>()
        // Only definitions with flag 1 are added, so optional fields are not sent even when filled
        // in. Example: a required date field with key k whose view shows a date sets extrasMap[k]
        // to that text.
        for (msItem in complaintCateranking.indices) {
            if (complaintCateranking[msItem].flag != null && complaintCateranking[msItem].flag == 1) {
                if (complaintCateranking[msItem].type == CaterankingType.DATE.value) {
                    val tv = unfixedInputViews[msItem] as TextView
                    extrasMap[complaintCateranking[msItem].key!!] = tv.text.toString()
                } else if (complaintCateranking[msItem].type == CaterankingType.STRING.value
                    || complaintCateranking[msItem].type == CaterankingType.KEYPAD.value
                ) {
                    val tv = unfixedInputViews[msItem] as EditText
                    extrasMap[complaintCateranking[msItem].key!!] = tv.text.toString()
                }
            }
        }

        // Argument order: district code, merchant JSON, extras JSON, photo URL JSON, contact name,
        // phone, hashId, code.
        ApiServices.getApiService().addReturnsComplaint(
            places, CodeUtil.toJson2(customList),
            CodeUtil.toJson2(extrasMap), vouchersUrl,
            findViewById<AppCompatClearEditText>(R.id.return_complaint_name_input).text.toString(),
            findViewById<TextView>(R.id.return_complaint_phone_input).text.toString(), hashId,
            findViewById<EditText>(R.id.return_complaint_code_input).text.toString()
        ).enqueue(object : NetCallback<ComplaintAdd>() {
            // The loading dialog is closed here, in the callback's before step, rather than in
            // each outcome handler below.
            override fun onBeforeCallback() {
                super.onBeforeCallback()
                loadingDialog.dismiss()
            }

            // Shows the server's msg when a body exists, otherwise the generic submit-failure
            // text.
            override fun onFailureCallback(call: Call<ComplaintAdd>, response: Response<ComplaintAdd>?) {
                super.onFailureCallback(call, response)
                val body = response?.body()
                if (body != null) {
                    TipsToast.show(body.msg)
                } else {
                    TipsToast.show(R.string.toast_submit_failure)
                }
            }

            override fun onHandledNoNetWorkCallback(call: Call<ComplaintAdd>, t: Throwable) {
                super.onHandledNoNetWorkCallback(call, t)
                TipsToast.show(R.string.loading_view_no_network_tip)
            }

            override fun onLoginStateFailture(call: Call<ComplaintAdd>, response: Response<ComplaintAdd>) {
                super.onLoginStateFailture(call, response)
                TipsToast.show(R.string.loading_view_login_state_failture)
            }

            override fun onSuccessCallback(call: Call<ComplaintAdd>, response: Response<ComplaintAdd>) {
                super.onSuccessCallback(call, response)
                // Saves the clause agreement, so that initView checks the box by default next
                // time.
                PrefsUtil.putBoolean(
                    "sp_complaint",
                    "key_complaint_return_clause_check", true
                )

                val complaintAdd = response.body()
                // Passes the new complaint's id, url and short_url_copy to the success screen,
                // then closes this form.
                val complaintId = complaintAdd!!.data.id
                val url = complaintAdd.data.url
                val short_url = complaintAdd.data.short_url_copy
                ComplaintReturnSuccessActivity.start(
                    this@ComplaintReturnActivity, complaintId, url, short_url
                )
                finish()
            }
        })
    }

    /**
     * The single empty PicItem is the first add slot; the photo check in validateInput relies on
     * it. Loads the district list into the picker and pre-fills the phone from the logged-in user
     * when a mobile is set.
     */
    fun initData() {
        clauseUrl = IntentExtras.getStringExtra(intent, "clause_url", "")

        val picDatas = arrayListOf<PicUploadAdapter.PicItem>()
        picDatas.add(PicUploadAdapter.PicItem())
        picAdapter?.addDataList(picDatas)
        picAdapter?.notifyDataSetChanged()

        val districtList = CityManager2.loadComplaintDistrictList()
        districtPickWheel.setCities(districtList)

        // 如果某个字段有数据，默认填上
        if (LoginMgr.getInstance().user != null) {
            if (FormatUtils.isEmpty(LoginMgr.getInstance().user!!.mobile).not()) {
                findViewById<TextView>(R.id.return_complaint_phone_input).text =
                    LoginMgr.getInstance().user!!.mobile
            }
        }
    }

    fun initListener() {
        findViewById<TitleBar>(R.id.return_complaint_title_bar).setBackClickListener(this)

        // Retry runs request again, which shows loading and refetches the definitions.
        findViewById<LoadingView>(R.id.return_complaint_loading_lv).setOnRetryListener(object : Runnable {
            override fun run() {
                request()
            }
        })

        photoPickDialog.setPhotoPickListener(object : PhotoPickDialog.PhotoPickListener {
            override fun cameraCallback() {
                cameraHelper.takePhoto()
            }

            // The gallery limit is 20 minus the photos already chosen. For example, 3 photos allow
            // 17 more.
            override fun galleryCallback() {
                if (picAdapter != null) {
                    var count = 0
                    picAdapter!!.data.forEach {
                        if (it.type == 1) count++
                    }
                    PhotoSelectActivity.startIntent(this@ComplaintReturnActivity, 20 - count)
                }
            }
        })

        districtPickWheel.setPickListener(object : DistrictPickerDialogFragment.OnDistrictPickListener {
            // The field shows the formatted province and city, while places keeps the district
            // code for submission.
            override fun onDistrictPicked(province: String, city: String, districtCode: String) {
                this@ComplaintReturnActivity.findViewById<TextView>(R.id.return_complaint_shopping_place_input).text =
                    getString(R.string.complaint_address_format, province, city)
                this@ComplaintReturnActivity.places = districtCode
            }
        })

        findViewById<TextView>(R.id.return_complaint_shopping_place_input).setOnClickListener {
            districtPickWheel.show(supportFragmentManager, "")
        }

        // submit only runs after every check in validateInput passes.
        findViewById<Button>(R.id.return_complaint_next_btn).setOnClickListener {
            if (validateInput()) {
                submit()
            }
        }


        findViewById<TextView>(R.id.return_complaint_phone_input).setOnClickListener {
            showModifyPhoneDialog()

        }
        findViewById<TextView>(R.id.return_complaint_clause).setOnClickListener {
            BaseWebViewActivity.startIntent(
                this@ComplaintReturnActivity, clauseUrl,
                getString(R.string.return_complaint_clause_title)
            )
        }
        // Toggles the box and sets the button alpha to 255 when checked or 125 when not. The
        // button stays clickable either way; an unchecked box is stopped by validateInput.
        findViewById<CheckedTextView>(R.id.return_complaint_clause_check).setOnClickListener {
            findViewById<CheckedTextView>(R.id.return_complaint_clause_check).isChecked =
                !findViewById<CheckedTextView>(R.id.return_complaint_clause_check).isChecked
            findViewById<Button>(R.id.return_complaint_next_btn).background.alpha =
                if (findViewById<CheckedTextView>(R.id.return_complaint_clause_check).isChecked) 255 else 125
        }

    }

    /**
     * Sets the labels for the photo dialog and a photo adapter capped at 20, shown in 4 columns.
     * Restores the clause check from prefs with the matching button alpha, then starts request().
     */
    fun initView() {
        val bundle = Bundle()
        bundle.putString(PhotoPickDialog.CAMERA_TEXT_KEY, getString(R.string.return_complaint_hint))
        bundle.putString(PhotoPickDialog.PIC_TEXT_KEY, getString(R.string.return_complaint_hint))

        photoPickDialog.arguments = bundle

        picAdapter = PicUploadAdapter(
            findViewById(R.id.return_complaint_purchase_certificate_rv),
            photoPickDialog, this, 20
        )
        findViewById<RecyclerView>(R.id.return_complaint_purchase_certificate_rv).isNestedScrollingEnabled =
            false
        findViewById<RecyclerView>(R.id.return_complaint_purchase_certificate_rv).layoutManager =
            GridLayoutManager(this, 4)
        findViewById<RecyclerView>(R.id.return_complaint_purchase_certificate_rv).adapter =
            picAdapter
        // 如果用户曾经同意过 "有可能被拒绝,理赔时间" 之类的,则默认同意
        findViewById<CheckedTextView>(R.id.return_complaint_clause_check).isChecked =
            PrefsUtil.getBoolean(
                "sp_complaint",
                "key_complaint_return_clause_check",
                false
            )
        findViewById<Button>(R.id.return_complaint_next_btn).background.alpha =
            if (findViewById<CheckedTextView>(R.id.return_complaint_clause_check).isChecked) 255 else 125

        request()
    }

    /**
     * Every result passes through the permission callback, the camera check, the photo-selection
     * callback and the 20002 branch in turn; each helper decides for itself whether the result
     * applies to it.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        PermissionActivity.onActivityResultCallback(requestCode, resultCode, data, permissionCallback)

        val capture = cameraHelper.isPhotoResult(requestCode, resultCode, data)
        if (capture) {
            val imagePath = cameraHelper.getImagePath()
            if (!TextUtils.isEmpty(imagePath)) {
                val pics = picAdapter?.data
                // Fills the last slot with the captured photo, and appends a new empty slot only
                // while the list holds fewer than 20 items.
                val addPic = pics?.get(pics.size - 1)
                addPic?.type = 1
                addPic?.path = imagePath
                if (ListUtils.size(pics) < 20) {
                    pics?.add(PicUploadAdapter.PicItem())
                }
                picAdapter?.notifyDataSetChanged()
            }
        }

        PhotoSelectActivity.onActivityResult(requestCode, resultCode, data, object : PhotoSelectActivity.OnResultCallback {
            override fun callback(result: ArrayList<PhotoSelectActivity.Photo>) {
                // Trace with 19 items and two photos: the first fills item 19 and adds a slot,
                // making 20. The second fills item 20, then the size check stops the loop with no
                // new slot. Photos with empty paths are skipped.
                for (photo in result) {
                    if (TextUtils.isEmpty(photo.path)) {
                        continue
                    }
                    val pics = picAdapter?.data
                    val addPic = pics?.get(pics.size - 1)
                    addPic?.type = 1
                    addPic?.path = photo.path
                    if (ListUtils.size(pics) >= 20) {
                        break
                    }
                    pics?.add(PicUploadAdapter.PicItem())
                }
                picAdapter?.notifyDataSetChanged()
            }
        })

        // On an OK result, the phone is pre-filled from the logged-in user, the same way initData
        // does.
        if (requestCode == 20002) {
            // 未登录,点击返回按钮,直接关闭当前activity
            if (resultCode != Activity.RESULT_OK) {
                finish()
            } else {
                // 如果某个字段有数据，默认填上
                if (LoginMgr.getInstance().user != null) {
                    if (FormatUtils.isEmpty(LoginMgr.getInstance().user!!.mobile).not()) {
                        findViewById<TextView>(R.id.return_complaint_phone_input).text =
                            LoginMgr.getInstance().user!!.mobile
                    }
                }
            }
        }

    }

    /**
     * initView must run before initData: initData adds the placeholder through picAdapter, which
     * stays null until initView creates it, and every call on it is null-safe, so the placeholder
     * would silently be skipped.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_complaint_return)
        initView()
        initListener()
        initData()
    }
}
