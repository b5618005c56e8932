/*
 * Collects and submits an online return request for a purchased item. After the view exists,
 * initView prefills the contact phone and name, and requestData fetches basic info (code 1000),
 * which setupView passes to fillReturnBasicInfo to build the reason and category pickers and the
 * scan panel. Images picked by camera or gallery go into picAdapter. The first image is sent to
 * receptGoods for recognition, and a scanned QR code goes to requestReturnsBlock (code 2), which
 * fills and locks fields. Form fields, purchaseId and commodityCode are shared state read by
 * validateForm. The next button runs validateForm(true) and then submitReturnApply, whose result
 * arrives at submitSucess with code 1.
 */
package com.bralera.yyn.fragment

import com.bralera.yyn.network.ApiServices
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.resource.ViewIds
import com.bralera.yyn.R
import com.bralera.yyn.adapter.PicUploadAdapter
import com.bralera.yyn.adapter.PicUploadAdapter.PicItem
import com.bralera.yyn.helper.CameraCaptureHelper
import com.bralera.yyn.manager.AnalyticsManager
import com.bralera.yyn.manager.CityManager2
import com.bralera.yyn.manager.CosManager
import com.bralera.yyn.manager.LoginMgr
import com.bralera.yyn.network.NetCallback
import com.bralera.yyn.network.model.ReceptGoodsData
import com.bralera.yyn.network.model.ReceptGoodsNet
import com.bralera.yyn.network.model.ReturnBasicCateGoods
import com.bralera.yyn.network.model.ReturnBasicData
import com.bralera.yyn.network.model.ReturnBasicNet
import com.bralera.yyn.network.model.ReturnsBlockData
import com.bralera.yyn.network.model.ReturnsBlockNet
import com.bralera.yyn.ui.PhotoSelectActivity
import com.bralera.yyn.ui.ReturnGoodsCodeDialog
import com.bralera.yyn.ui.returngools.ReturnGoodsScanQr
import com.bralera.yyn.ui.returngools.ReturnGoodsSuccessActivity
import com.bralera.yyn.ui.returngools.ReturnGoodsV3Activity
import com.bralera.yyn.ui.view.CommonComplaintDialog
import com.bralera.yyn.ui.view.SingleWheelDialog
import com.bralera.yyn.ui.view.DatePickerDialogFragment
import com.bralera.yyn.ui.view.DistrictPickerDialogFragment
import com.bralera.yyn.ui.view.LoadingView
import com.bralera.yyn.ui.view.ModifyPhoneDialog
import com.bralera.yyn.ui.view.PhotoPickDialog
import com.bralera.yyn.ui.view.TipsToast
import com.bralera.yyn.utils.CodeUtil
import com.bralera.yyn.utils.DateUtils2
import com.bralera.yyn.utils.FormatUtils
import com.bralera.yyn.utils.SpannableTextUtils

import java.util.ArrayList
import java.util.Properties

import retrofit2.Call
import retrofit2.Response

/**
 * The generic parameter is the host activity type, and every picker is shown through mActivity
 * cast to ReturnGoodsV3Activity, so this fragment must be hosted by that activity.
 */
@Suppress("NAME_SHADOWING")
class ReturnGoodsOnlineFragment : NetworkTempleteFragment<ReturnGoodsV3Activity>() {
    /**
     * The last entry of its data list is an empty PicItem that each new pick fills in place.
     * Picked entries get type 1 and a path, and later a url once uploaded.
     */
    private var picAdapter: PicUploadAdapter? = null
    /**
     * Created in initListener and shared by the adapter, by imageDialog's left button and by the
     * camera and gallery callbacks.
     */
    private var photoPickDialog: PhotoPickDialog? = null
    /**
     * Its capture result comes back through onActivityResult.
     */
    private var cameraHelper: CameraCaptureHelper? = null

    /**
     * Created on the first tap of the phone modify label, using originalPhone as it is at that
     * moment, and reused after that.
     */
    internal var modifyPhoneDialog: ModifyPhoneDialog? = null
    /**
     * Stays null until basic info arrives, so a tap on the reason field before then shows nothing.
     */
    private var reasonDialog: SingleWheelDialog? = null
    /**
     * Built from cate_goods in fillReturnBasicInfo. It stays null until then, and category taps do
     * nothing before that.
     */
    private var codeDialog: ReturnGoodsCodeDialog? = null
    /**
     * Passed to PicUploadAdapter. Its left button opens photoPickDialog.
     */
    private var imageDialog: CommonComplaintDialog? = null

    /**
     * Written together with locationDistrict and purchaseId when a district is picked.
     */
    private var locationCity: String? = null
    private var locationDistrict: String? = null

    /**
     * Holds the last reason picked in reasonDialog. The submitted content is read from the reason
     * field's text.
     */
    private var reason: String? = null
    /**
     * Filled from the logged-in user's mobile in initView and sent with the order. The modify
     * dialog and the login result change only the displayed phone, not this value.
     */
    internal var originalPhone: String = ""
    /**
     * Kept from the code 1000 response so fillReturnBasicInfo can build the dialogs.
     */
    private var returnBasicData: ReturnBasicData? = null

    /**
     * The last recognition result from receiveGoods, used by fillReceptGoodsInfo.
     */
    private var receptGoodsData: ReceptGoodsData? = null
    /**
     * The last scan lookup result from the code 2 response. It may be null when the body has no
     * data.
     */
    private var returnsBlockData: ReturnsBlockData? = null

    /**
     * fillReturnsBlock sets it to 1, and it is sent with the order as a string.
     */
    private var returnType = 0  //0 for normal;1 for scan

    /**
     * Its city list is loaded in retriveIntent. A pick supplies the id that becomes purchaseId.
     */
    private val districtPickWheel = DistrictPickerDialogFragment.newInstance()
    /**
     * A picked date is written to the time field with the activity_complaint_return_date format.
     */
    private val datePickerWheel = DatePickerDialogFragment.newBeforeTodayInstance(true)

    /**
     * Set by a district pick or by the scan result. validateForm rejects it when blank, and
     * submitReturnApply converts it with toInt.
     */
    private var purchaseId = ""
    /**
     * Set by a category pick or by the scan result, and sent as is.
     */
    private var commodityCode = ""

    /**
     * Sent with the order next to originalPhone.
     */
    internal var originalName = ""
    /**
     * Cleared when the user taps the name modify label.
     */
    private var nameInput: String? = null

    /**
     * True when the adapter held only the placeholder before the current pick, so only the first
     * added image triggers receptGoods.
     */
    private var onlyPlaceholder = true

    /**
     * Copies the scan result into the form. Each field that receives a non-empty value is locked,
     * while an empty value leaves the field editable. Time, city and category are touched only
     * when their value is non-blank, so earlier entries survive.
     */
    private fun fillReturnsBlock() {
        returnsBlockData?.let { data ->
            view?.findViewById<EditText>(ViewIds.activity_return_goods_name_input)?.let { view ->
                view.text = Editable.Factory.getInstance().newEditable(data.tradeName)
                // A non-empty trade name disables the field and sets its alpha to 0.5.
                // fillReceptGoodsInfo later reads that alpha and skips the field.
                setFieldEnabled(view, null, data.tradeName.isNullOrEmpty())
            }
            view?.findViewById<EditText>(ViewIds.activity_return_goods_store_name_input)?.let { view ->
                view.text = Editable.Factory.getInstance().newEditable(data.shopName)
                setFieldEnabled(view, null, data.shopName.isNullOrEmpty())
            }
            view?.findViewById<TextView>(ViewIds.activity_return_goods_time_input)?.let { view ->
                if (data.buyingTime.isNullOrBlank()) {
                    //do nothing
                } else {
                    view.hint = ""
                    view.text = data.buyingTime
                    // This branch runs only for a non-blank value, so the check yields false and
                    // the time field is locked.
                    setFieldEnabled(null, view, data.buyingTime.isNullOrEmpty())
                }
            }
            view?.findViewById<EditText>(ViewIds.activity_return_goods_pice_input)?.let { view ->

                view.text = Editable.Factory.getInstance().newEditable(data.purchaseAmount)
                setFieldEnabled(view, null, data.purchaseAmount.isNullOrEmpty())
            }
            // A null purchaseId becomes "", which makes validateForm fail until a district is
            // picked.
            purchaseId = data.purchaseId ?: ""
            view?.findViewById<TextView>(ViewIds.activity_return_goods_start_city_input)?.let { view ->
                if (data.purchaseName.isNullOrBlank()) {
                    //do nothing
                } else {
                    view.hint = ""
                    view.text = data.purchaseName
                    setFieldEnabled(null, view, data.purchaseName.isNullOrEmpty())
                }
            }
            commodityCode = data.commodityCode ?: ""
            view?.findViewById<TextView>(ViewIds.activity_return_goods_types_input)?.let { view ->
                if (data.commodityValue.isNullOrBlank()) {
                    //do nothing
                } else {
                    view.hint = ""
                    view.text = data.commodityValue
                    setFieldEnabled(null, view, data.commodityValue.isNullOrEmpty())
                }
            }
            // Marks the order as coming from a scan for the submit call.
            returnType = 1
        }
    }

    /**
     * Runs the same checks as a submit, without toasts, and only dims the button to alpha 0.5 on
     * failure. The button stays clickable, and a click runs validateForm(true), which names the
     * first missing field.
     */
    internal fun updateNextButton() {
        view?.findViewById<Button>(ViewIds.activity_return_goods_next_btn).let { btn ->
            if (validateForm(false)) {
                btn?.alpha = 1.0f
            } else {
                btn?.alpha = 0.5f
            }
        }
    }

    /**
     * Images are uploaded one at a time. While any picked image (type 1) has no url, this call
     * starts one upload and sends no request. The form is posted only when every picked image has
     * a url. The loop keeps the last such image it finds.
     */
    private fun submitReturnApply() {
        // Shows loading before either branch. An upload therefore starts under the loading dialog.
        mHandler.sendEmptyMessage(SHOW_LOADING_DIALOG)
        var item: PicItem? = null
        picAdapter?.data?.let {
            for (temp in it) {
                if (temp.type == 1 && temp.url.isNullOrEmpty()) {
                    item = temp
                }
            }
        }
        item?.let {
            // The callback receives this fragment and the item being uploaded.
            CosManager.INSTANCE.upload(it.path, ReturnGoodsSubmitUploadCallback(this, it))
        } ?: run {
            // Collects urls in adapter order. The placeholder is skipped because its type is not
            // 1.
            var results: MutableList<String> = mutableListOf()
            picAdapter?.data?.let {
                for (temp in it) {
                    if (temp.type == 1) {
                        results.add(temp.url)
                    }
                }
            }
            // The url list is serialized with CodeUtil.toJson2 into a single string argument.
            val resultImages = CodeUtil.toJson2(results)
            // With a blank explanation the content is just the reason text. Otherwise it is
            // "reason - explanation", for example a reason "Broken" with explanation "cracked lid"
            // gives "Broken - cracked lid".
            val resultContent = if (requireView().findViewById<EditText>(ViewIds.activity_return_explanation_input).text.isNullOrBlank())
                view?.findViewById<TextView>(ViewIds.activity_return_goods_the_reason_input)?.text?.toString() ?: ""
            else
                "${view?.findViewById<TextView>(ViewIds.activity_return_goods_the_reason_input)?.text?.toString()} - ${requireView().findViewById<EditText>(ViewIds.activity_return_explanation_input).text?.toString()}"
            val call = ApiServices.getApiService().addReturnsOrder(
                    purchaseId.toInt(),
                    commodityCode,
                    view?.findViewById<EditText>(ViewIds.activity_return_goods_name_input)?.text?.toString(),
                    view?.findViewById<EditText>(ViewIds.activity_return_goods_pice_input)?.text?.toString()?.toDouble(),
                    resultContent,
                    DateUtils2.parseTime(view?.findViewById<TextView>(ViewIds.activity_return_goods_time_input)?.text?.toString(),if (view?.findViewById<TextView>(ViewIds.activity_return_goods_time_input)?.text.toString().indexOf("-")>0)
                        "yyyy-MM-dd"
                    else
                        "yyyy年MM月dd日"
                    ).toInt(),
                    view?.findViewById<EditText>(ViewIds.activity_return_goods_store_name_input)?.text?.toString(),
                    view?.findViewById<TextView>(ViewIds.activity_return_goods_start_city_input)?.text?.toString(),
                    resultImages,
                    view?.findViewById<EditText>(ViewIds.activity_return_goods_require_name_input)?.text?.toString(),
                    view?.findViewById<EditText>(ViewIds.activity_return_goods_card_input)?.text?.toString(),
                    originalPhone,
                    originalName,
                    returnType.toString()
            )
            // Code 1 routes the response to submitSucess.
            submitData(1, call)
        }
    }

    /**
     * Wires every listener. It uses requireView, so it must run after the layout is inflated.
     */
    override fun initListener() {

        val title = context?.getString(R.string.recept_goods_dialog_title)
        val content = context?.getString(R.string.recept_goods_dialog_content)
        // Built with the recept_goods_dialog title and content, and handed to the picture adapter
        // below.
        imageDialog = CommonComplaintDialog.create(
                title,
                content,
                false,
                false,
                context?.getString(R.string.recept_goods_dialog_right),
                "",
                true)
        imageDialog?.setDialogListener(object : CommonComplaintDialog.ComplaintClickListener {
            override fun doLeftClick() {
                // The left button opens the camera or gallery choice, using the fragment manager.
                photoPickDialog?.showAllowingStateLoss(fragmentManager)
            }

            override fun doRightClick() {
            }
        })

        // The helper is bound to this fragment so the camera result reaches onActivityResult here.
        cameraHelper = CameraCaptureHelper(this)
        photoPickDialog = PhotoPickDialog.newInstance()
        val pickDialogBundle = Bundle()
        // The camera and gallery entries both get the return_complaint_hint text.
        pickDialogBundle.putString(
                PhotoPickDialog.CAMERA_TEXT_KEY, getString(R.string.return_complaint_hint)
        )
        pickDialogBundle.putString(
                PhotoPickDialog.PIC_TEXT_KEY, getString(R.string.return_complaint_hint)
        )
        photoPickDialog?.arguments = pickDialogBundle

        // The 20 passed here matches the 20 used for gallery slots and for placeholder growth in
        // onActivityResult.
        picAdapter = PicUploadAdapter(view?.findViewById<RecyclerView>(ViewIds.activity_return_goods_recycler_view), photoPickDialog, imageDialog, mActivity, 20)
        view?.findViewById<RecyclerView>(ViewIds.activity_return_goods_recycler_view).apply {
            // The grid has four columns.
            this?.layoutManager = GridLayoutManager(mActivity, 4)
            // Nested scrolling is off so the grid scrolls with its parent instead of on its own.
            this?.isNestedScrollingEnabled = false
            this?.adapter = picAdapter
        }
        photoPickDialog?.setPhotoPickListener(object : PhotoPickDialog.PhotoPickListener {
            override fun cameraCallback() {
                cameraHelper?.launchCamera()
            }

            override fun galleryCallback() {
                // Counts picked images so the selector offers only the remaining slots. For
                // example, 5 picked gives 20 - 5 = 15.
                var count = 0
                picAdapter?.data?.forEach {
                    if (it.type == 1) {
                        count += 1
                    }
                }
                PhotoSelectActivity.startIntent(this@ReturnGoodsOnlineFragment, 20 - count, "")
            }
        })
        // Appends one empty PicItem, which the next pick fills in place.
        picAdapter?.addDataList(listOf(PicItem()))
        picAdapter?.notifyDataSetChanged()

        view?.findViewById<TextView>(ViewIds.activity_return_goods_types_input)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // Records an analytics event with a title property before the category dialog
                // opens.
                val props = Properties()
                props.setProperty("title", getString(R.string.pic_complaint))
                AnalyticsManager.trackEvent("yyn_goods_return_category_click", props)
                // Nothing is shown while codeDialog is still null. The selection callback calls
                // updateNextButton again after a pick.
                codeDialog?.show((mActivity as ReturnGoodsV3Activity).supportFragmentManager, "")
                updateNextButton()
            }

        })

        datePickerWheel?.setPickListener(object : DatePickerDialogFragment.OnDatePickListener {
            override fun handlePickDate(year: Int, month: Int, dayOfMonth: Int) {
                view?.findViewById<TextView>(ViewIds.activity_return_goods_time_input)?.apply {
                    // Year, month and dayOfMonth are passed to the format string as the picker
                    // supplies them.
                    text = String.format(
                            this@ReturnGoodsOnlineFragment.context?.getString(R.string.activity_complaint_return_date) ?: "", year, month, dayOfMonth
                    )
                }
                updateNextButton()
            }
        })

        view?.findViewById<TextView>(ViewIds.activity_return_goods_time_input)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // Opening the date picker is the only way to set the time field unless scan or
                // recognition fills it.
                datePickerWheel?.show((mActivity as ReturnGoodsV3Activity).supportFragmentManager, "")
            }

        })

        // Cleans up the price as it is typed. Each setText below fires this watcher again, so the
        // rules run until the text is stable.
        view?.findViewById<EditText>(ViewIds.activity_return_goods_pice_input)?.addTextChangedListener(
                object : TextWatcher {
                    override fun afterTextChanged(editable: Editable?) {

                    }

                    override fun beforeTextChanged(
                            charSequence: CharSequence?, start: Int, count: Int, after: Int
                    ) {
                    }

                    // 控制小数点后位数
                    private val decimalLimit = 2

                    override fun onTextChanged(
                            sequence: CharSequence?, start: Int, before: Int, count: Int
                    ) {
                        // The unit label is shown only while the price text is non-blank.
                        requireView().findViewById<TextView>(ViewIds.view_complaint_return_price_unit).let { view ->
                            if (view != null) {
                                view.visibility = if (sequence.toString().isBlank()) View.GONE else View.VISIBLE
                            }
                        }
                        // Keeps at most two decimals. For "12.345", the length is 6 and '.' is at
                        // index 2, so 6-1-2 = 3 > 2 and the text is cut to "12.34".
                        if (sequence.toString().contains(".")) {
                            if (sequence!!.length - 1 - sequence.toString()
                                    .indexOf(".") > decimalLimit
                            ) {
                                val s = sequence.toString()
                                    .subSequence(
                                        0, sequence.toString()
                                            .indexOf(".") + decimalLimit + 1
                                    )
                                view?.findViewById<EditText>(ViewIds.activity_return_goods_pice_input)?.setText(s)
                                view?.findViewById<EditText>(ViewIds.activity_return_goods_pice_input)?.setSelection(s.length)
                            }
                        }
                        // substring(0) is the whole trimmed text, so this matches only an input of
                        // exactly ".". It becomes "0." with the cursor after the dot.
                        if (sequence.toString().trim().substring(0) == ".") {
                            val mSequence = "0$sequence"
                            view?.findViewById<EditText>(ViewIds.activity_return_goods_pice_input)?.setText(mSequence)
                            view?.findViewById<EditText>(ViewIds.activity_return_goods_pice_input)?.setSelection(2)
                        }
                        // A leading zero followed by anything but '.' collapses to "0". For
                        // example, "05" becomes "0" with the cursor at 1.
                        if (sequence.toString().startsWith("0") && sequence.toString().trim().length > 1) {
                            if (sequence.toString().substring(1, 2) != ".") {
                                view?.findViewById<EditText>(ViewIds.activity_return_goods_pice_input)?.let {
                                    it.setText(sequence!!.subSequence(0, 1))
                                }
                                view?.findViewById<EditText>(ViewIds.activity_return_goods_pice_input)?.setSelection(1)
                                // Returns before updateNextButton. The setText above has already
                                // re-run this watcher, which updates the button.
                                return
                            }
                        }
                        // Values above 100000000 lose their last character, and the re-entry
                        // repeats this until the value fits. For example, "123456789"
                        // (123,456,789) becomes "12345678".
                        if (sequence.toString().length > 5) {
                            if (sequence.toString().toDouble() > 100000000) {
                                val subSequence =
                                    sequence.toString().subSequence(0, sequence.toString().length - 1)
                                view?.findViewById<EditText>(ViewIds.activity_return_goods_pice_input)?.setText(subSequence)
                                view?.findViewById<EditText>(ViewIds.activity_return_goods_pice_input)?.let {
                                    it.setSelection(
                                            requireView().findViewById<EditText>(ViewIds.activity_return_goods_pice_input).text.length
                                    )
                                }
                            }
                        }
                        updateNextButton()
                    }
                }
        )

        // The reason picker exists only after basic info has loaded.
        view?.findViewById<TextView>(ViewIds.activity_return_goods_the_reason_input)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                reasonDialog?.show((mActivity as ReturnGoodsV3Activity).supportFragmentManager, "")
            }
        })

        view?.findViewById<EditText>(ViewIds.activity_return_explanation_input)?.addTextChangedListener(object : TextWatcher {

            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(
                    s: CharSequence?, start: Int, count: Int, after: Int
            ) {
            }

            override fun onTextChanged(
                    s: CharSequence, start: Int, before: Int, count: Int
            ) {
                // The counter shows the trimmed length. count is the number of digits in that
                // length, so 42 characters give "42/500字" with the first 2 characters in the dark
                // color and the rest in grey.
                var str = s.toString().trim().length.toString()
                val count = str.length
                str = String.format("%s/500字", str)
                val ss = SpannableString(str)
                ss.setSpan(
                    ForegroundColorSpan(ContextCompat.getColor(mActivity, R.color.color_4a4a4a)),
                    0,
                    count,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                // The "/500字" suffix always follows the digits, so the grey span covers it.
                if (count < ss.length) {
                    ss.setSpan(
                        ForegroundColorSpan(ContextCompat.getColor(mActivity, R.color.color_9b9b9b)),
                        count,
                        ss.length,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                }
                // Only the counter display changes here. This watcher does not cap the text
                // length.
                view?.findViewById<TextView>(ViewIds.activity_return_explanation_word_number)?.text = ss
                updateNextButton()
            }
        })

        districtPickWheel?.setPickListener(object : DistrictPickerDialogFragment.OnDistrictPickListener {
            override fun onDistrictPicked(city: String, district: String, id: String) {
                // Shows city and district through complaint_address_format and clears the hint.
                view?.findViewById<TextView>(ViewIds.activity_return_goods_start_city_input)?.apply {
                    hint = ""
                    text = getString(R.string.complaint_address_format, city, district)
                }
                // The picked district id becomes purchaseId, which validateForm checks instead of
                // the text.
                purchaseId = id
                locationCity = city
                locationDistrict = district
                updateNextButton()
            }
        })

        view?.findViewById<TextView>(ViewIds.activity_return_goods_start_city_input)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                districtPickWheel?.show((mActivity as ReturnGoodsV3Activity).supportFragmentManager, "")
            }
        })

        view?.findViewById<TextView>(ViewIds.tv_activity_complaint_require_name_modify)
                ?.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View?) {

                        // Uses the fragment's view because the click parameter shadows the name
                        // view. The field is emptied, focused and given the keyboard.
                        this@ReturnGoodsOnlineFragment.view?.findViewById<EditText>(ViewIds.activity_return_goods_require_name_input)?.let {
                            it.text = Editable.Factory.getInstance().newEditable("")
                            nameInput = ""
                            it.isFocusable = true
                            it.isFocusableInTouchMode = true
                            it.requestFocus()
                            val imm = it.context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                            imm?.showSoftInput(it, 0)
                        }
                        updateNextButton()
                    }
                })

        view?.findViewById<TextView>(ViewIds.tv_activity_complaint_tel_modify)
                ?.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View?) {
                        if (modifyPhoneDialog == null) {
                            // The callback writes only the phone display.
                            modifyPhoneDialog = ModifyPhoneDialog.newInstance(originalPhone, "extra_key_mode_modify") { phone, _ ->
                                // Like the login result below, only the phone shown changes.
                                this@ReturnGoodsOnlineFragment.view?.findViewById<TextView>(ViewIds.activity_return_goods_require_tel_input)?.text = phone
                            }
                        }
                        modifyPhoneDialog?.show((mActivity as ReturnGoodsV3Activity).supportFragmentManager, "")
                    }

                })

        view?.findViewById<Button>(ViewIds.activity_return_goods_next_btn)?.setOnClickListener(
                object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        // Shows the toast for the first failing field, and submits only when every
                        // check passes.
                        if (validateForm(true)) {
                            submitReturnApply()
                        }
                    }
                }
        )

        // This watcher and the ones below only refresh the button state when a required field
        // changes.
        requireView().findViewById<EditText>(ViewIds.activity_return_goods_name_input).addTextChangedListener(object:TextWatcher{
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                updateNextButton()
            }
        })

        requireView().findViewById<EditText>(ViewIds.activity_return_goods_store_name_input).addTextChangedListener(object:TextWatcher{
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                updateNextButton()
            }
        })

        requireView().findViewById<EditText>(ViewIds.activity_return_goods_store_name_input).addTextChangedListener(object:TextWatcher{
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                updateNextButton()
            }
        })

        requireView().findViewById<EditText>(ViewIds.activity_return_goods_require_name_input).addTextChangedListener(object:TextWatcher{
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                updateNextButton()
            }
        })

        requireView().findViewById<EditText>(ViewIds.activity_return_goods_card_input).addTextChangedListener(object:TextWatcher{
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                updateNextButton()
            }
        })

        view?.findViewById<AppCompatImageView>(ViewIds.activity_return_goods_scan_code_img)?.setOnClickListener(
                object :View.OnClickListener{
                    override fun onClick(v: View?) {
                        // The scan result returns through onActivityResult to
                        // ReturnGoodsScanQr.parseResult.
                        ReturnGoodsScanQr.start(this@ReturnGoodsOnlineFragment)
                    }
                }
        )
    }

    /**
     * Binds the loading view, hides the explanation until a reason is picked, and prefills contact
     * data from the logged-in user.
     */
    override fun initView() {
        mLoadingView = requireView().findViewById<LoadingView>(ViewIds.activity_return_goods_loading_view)
        view?.findViewById<Group>(ViewIds.activity_return_explanation_group)?.visibility = View.GONE


        LoginMgr.getInstance().user.let { user ->
            if (user != null) {
                // The phone is shown and saved as originalPhone only when the user has a non-empty
                // mobile.
                if (!FormatUtils.isEmpty(user.mobile)) {
                    view?.findViewById<TextView>(ViewIds.activity_return_goods_require_tel_input)?.apply {
                        this.text = user.mobile
                    }
                    originalPhone = user.mobile
                }
                var userName: String? = ""

                // The name is looked up in the "user_name" entry of the "sp_user" prefs first,
                // then in user.name, then in user.nick. Any exception along the way gives "".
                userName = try {
                    com.bralera.yyn.prefs.PrefsUtil.getPrefs("sp_user")
                        .getString(
                            "user_name",
                            ""
                        )
                } catch (e: Exception) {
                    ""
                }

                if (TextUtils.isEmpty(userName)) {
                    userName = try {
                        user.name
                    } catch (e: Exception) {
                        ""
                    }
                }
                if (TextUtils.isEmpty(userName)) {
                    userName = try {
                        user.nick
                    } catch (e: Exception) {
                        ""
                    }
                }

                // The name field is filled only when one of the lookups returned text, and it
                // stays editable.
                if (!TextUtils.isEmpty(userName)) {
                    view?.findViewById<EditText>(ViewIds.activity_return_goods_require_name_input)?.let {
                        it.text = Editable.Factory.getInstance().newEditable(userName)
                    }
                }
            }
        }
        // Sets the initial button dimming before anything is filled.
        updateNextButton()
    }

    /**
     * Every result is passed to each handler in turn: the camera helper, the gallery selector, the
     * 20002 check and the scanner.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        cameraHelper?.let {
            if (it.isCaptureResultOk(requestCode, resultCode)) {
                val imagePath = it.getImagePath()
                if (!TextUtils.isEmpty(imagePath)) {
                    // Checked before adding, so a size of 1 means only the placeholder was there.
                    onlyPlaceholder = picAdapter?.data?.size == 1
                    picAdapter?.data?.let {
                        // The trailing placeholder becomes the new image. A new placeholder is
                        // added only while size < 20, so with 19 entries the 19th is filled and a
                        // 20th is appended, while at 20 entries none is appended.
                        val temp = it.get(it.size - 1)
                        temp.type = 1
                        temp.path = imagePath
                        if (it.size < 20) {
                            it.add(PicItem())
                        }
                        picAdapter?.notifyDataSetChanged()
                    }

                    updateNextButton()
                    // Recognition runs only when this is the first image.
                    if (onlyPlaceholder) {
                        receptGoods()
                    }
                }
            }
        }
        PhotoSelectActivity.onActivityResult(requestCode, resultCode, data, object : PhotoSelectActivity.OnResultCallback {
            override fun callback(photoList: ArrayList<PhotoSelectActivity.Photo>) {
                // Measured once before the loop, so a batch that starts from the placeholder alone
                // triggers one recognition.
                onlyPlaceholder = picAdapter?.data?.size == 1
                for (photo in photoList) {
                    // Each non-empty photo path fills the current last item, the same way as the
                    // camera branch.
                    if (photo.path.isNotEmpty()) {
                        picAdapter?.data?.let {
                            val temp = it.get(it.size - 1)
                            temp.type = 1
                            temp.path = photo.path
                            if (it.size < 20) {
                                it.add(PicItem())
                            }
                        }
                    }
                }
                picAdapter?.notifyDataSetChanged()
                updateNextButton()
                if (onlyPlaceholder) {
                    receptGoods()
                }
            }
        })
        // A 20002 result with RESULT_OK refreshes only the displayed phone from the logged-in
        // user.
        if (requestCode == 20002 && resultCode == Activity.RESULT_OK) {
            if (LoginMgr.getInstance().user != null) {
                LoginMgr.getInstance().user.let {
                    if (!FormatUtils.isEmpty(it.mobile)) {
                        view?.findViewById<TextView>(ViewIds.activity_return_goods_require_tel_input)?.apply {
                            LoginMgr.getInstance().user.let {
                                this.text = it.mobile
                            }
                        }
                        updateNextButton()
                    }
                }
            }
        }

        ReturnGoodsScanQr.parseResult(requestCode, resultCode, data, object : ReturnGoodsScanQr.Callback {
            override fun onScanResult(qrcode: String) {
                // The scanned text is sent to getReturnBlock, and the reply lands in submitSucess
                // with code 2.
                requestReturnsBlock(qrcode)
            }

        })
    }

    /**
     * The flag is ignored. Code 1000 routes the reply to setupView.
     */
    override fun requestData(flag: Boolean) {
        ApiServices.getApiService().getReturnBasicInfo().let {
            fetchData(1000, true, it)
        }
    }

    /**
     * Appends a placeholder and loads the district list into the picker.
     */
    override fun retriveIntent() {
        picAdapter?.addDataList(listOf(PicItem()))
        picAdapter?.notifyDataSetChanged()
        districtPickWheel.setCities(CityManager2.loadDistrictList())
    }

    /**
     * Only code 1000 is handled. A body of another type or with null data leaves the form
     * unchanged.
     */
    override fun setupView(code: Int, needTraceLog: Boolean, response: Response<*>) {
        if (code == 1000) {
            (response.body() as? ReturnBasicNet)?.let { bean ->
                bean.data?.let { data ->
                    returnBasicData = data
                    fillReturnBasicInfo()
                }
            }
        }
    }

    /**
     * Code 1 opens the success screen and closes the activity on a non-null body, and otherwise
     * shows a failure toast.
     */
    override fun submitSucess(code: Int, response: Response<*>) {
        if (code == 1) {
            if (response.body() != null) {
                ReturnGoodsSuccessActivity.start(context)
                mActivity.finish()
            } else {
                TipsToast.show(R.string.toast_submit_failure)
            }
        }
        if (code == 2) {
            if (response.body() != null) {
                // A body without data leaves returnsBlockData null, and fillReturnsBlock then does
                // nothing.
                val data = (response.body() as? ReturnsBlockNet)?.data
                returnsBlockData = data
                fillReturnsBlock()
            } else {
                TipsToast.show(R.string.activity_return_goods_scan_code_failure)
            }
        }
    }

    /**
     * Builds the reason and category dialogs and sets up the scan panel from the basic info. Any
     * part that is missing is skipped.
     */
    private fun fillReturnBasicInfo() {
        returnBasicData?.run {
            list?.tags?.run {
                // The tag list is cast to ArrayList for the dialog factory.
                reasonDialog = SingleWheelDialog.newInstance(this as ArrayList<String>)
                reasonDialog?.setCallback(
                        object : SingleWheelDialog.SelectionCallback {
                            override fun onSelected(str: String, selectedIndex: Int) {
                                reason = str
                                view?.findViewById<TextView>(ViewIds.activity_return_goods_the_reason_input)?.apply {
                                    hint = ""
                                    text = str
                                }
                                // Picking a reason reveals the explanation group and resets its
                                // counter to "0/500字", with the first character dark and the rest
                                // grey.
                                view?.findViewById<Group>(ViewIds.activity_return_explanation_group)?.visibility = View.VISIBLE
                                view?.findViewById<TextView>(ViewIds.activity_return_explanation_word_number)?.apply {
                                    val ss = SpannableString("0/500字")
                                    ss.setSpan(
                                        ForegroundColorSpan(ContextCompat.getColor(mActivity, R.color.color_4a4a4a)),
                                        0,
                                        1,
                                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                                    )
                                    ss.setSpan(
                                        ForegroundColorSpan(ContextCompat.getColor(mActivity, R.color.color_9b9b9b)),
                                        1,
                                        ss.length,
                                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                                    )
                                    text = ss
                                }
                            }
                        }
                )
            }
            list?.cate_goods?.let { dataList ->
                codeDialog = ReturnGoodsCodeDialog.newInstance(dataList as ArrayList<ReturnBasicCateGoods>)
                codeDialog?.setCallback(
                        object : ReturnGoodsCodeDialog.Callback {
                            override fun onGoodsSelected(data: ReturnBasicCateGoods) {
                                // A null code becomes "". The displayed value is what validateForm
                                // checks.
                                commodityCode = data.code ?: ""
                                view?.findViewById<TextView>(ViewIds.activity_return_goods_types_input)?.apply {
                                    hint = ""
                                    text = data.value
                                }
                                updateNextButton()
                            }
                        }
                )
            }
            open_switch?.let { swith ->
                requireView().findViewById<ConstraintLayout>(ViewIds.activity_return_goods_scan_code_container).let {
                    // The scan panel is visible only when is_open_block is 1.
                    it.visibility = if (swith.is_open_block == 1) View.VISIBLE else View.GONE
                }

                view?.findViewById<TextView>(ViewIds.activity_return_goods_scan_code)?.apply {
                    // Builds the scan text from block_more. LinkMovementMethod makes any link
                    // spans in it respond to taps.
                    text = SpannableTextUtils.scanCodeSpan(activity, swith.block_more)
                    movementMethod = LinkMovementMethod.getInstance()
                }
            }
        }
    }

    /**
     * Copies recognition results only into fields whose alpha is above 0.5, so fields locked by
     * fillReturnsBlock keep their scanned values.
     */
    private fun fillReceptGoodsInfo() {
        receptGoodsData?.let {
            view?.findViewById<EditText>(ViewIds.activity_return_goods_name_input)?.let { view ->
                if (view.alpha > 0.5f) {
                    view.text = Editable.Factory.getInstance().newEditable(it.goods_name)
                }
            }
            view?.findViewById<EditText>(ViewIds.activity_return_goods_store_name_input)?.let { view ->
                if (view.alpha > 0.5f) {
                    view.text = Editable.Factory.getInstance().newEditable(it.shop_name)
                }
            }
            view?.findViewById<TextView>(ViewIds.activity_return_goods_time_input)?.let { view ->
                if (view.alpha > 0.5f) {
                    // buy_time is parsed with toLong and formatted with the yyyy年MM月dd日 pattern,
                    // which submitReturnApply recognizes. A parse failure clears the field.
                    try {
                        it.buy_time?.let { time ->
                            view.text = FormatUtils.formatTimestamp(time.toLong(), "yyyy年MM月dd日")
                            view.hint = ""
                        }
                    } catch (e: Exception) {
                        view.text = ""
                    }
                }
            }
            view?.findViewById<EditText>(ViewIds.activity_return_goods_pice_input)?.let { view ->
                if (view.alpha > 0.5f) {
                    view.text = Editable.Factory.getInstance().newEditable(it.money)
                }
            }
        }
    }

    /**
     * Recognition uses only the image at index 0. If that image has no url yet, this call only
     * starts its upload and sends no request.
     */
    fun receptGoods() {
        // Shows loading. In the request branch, onBeforeCallback dismisses it.
        mHandler.sendEmptyMessage(SHOW_LOADING_DIALOG)
        var item: PicItem? = null
        picAdapter?.data?.let {
            it.forEachIndexed { index, picItem ->
                if (picItem.type == 1 && picItem.url.isNullOrEmpty() && index == 0) {
                    item = picItem
                }
            }
        }
        item?.let {
            CosManager.INSTANCE.upload(it.path, ReceptGoodsUploadCallback(this, it))
        } ?: kotlin.run {

            // The index-0 url is sent. An empty string goes when the list's first item has
            // none.
            val url = picAdapter?.data?.let { it[0].url } ?: ""
            // The reply is handled asynchronously through NetCallback.
            ApiServices.getApiService().receiveGoods(url).enqueue(
                    object : NetCallback<ReceptGoodsNet?>() {
                        override fun onBeforeCallback() {
                            mHandler.sendEmptyMessage(DISMISS_LOADING_DIALOG)
                        }

                        override fun onSuccessCallback(
                                call: Call<ReceptGoodsNet?>,
                                response: Response<ReceptGoodsNet?>
                        ) {
                            response.body()?.let {
                                // A body with data fills unlocked fields and refreshes the button.
                                // Any other outcome leaves the form as it was.
                                it.data?.let { data ->
                                    receptGoodsData = data
                                    fillReceptGoodsInfo()
                                    updateNextButton()
                                }
                            }
                        }

                        // Failures, login-state failures and no-network cases are ignored without
                        // a message.
                        override fun onFailureCallback(
                                call: Call<ReceptGoodsNet?>, response: Response<ReceptGoodsNet?>?
                        ) {
                        }

                        override fun onLoginStateFailture(
                                call: Call<ReceptGoodsNet?>,
                                response: Response<ReceptGoodsNet?>
                        ) {
                        }

                        override fun onHandledNoNetWorkCallback(
                                call: Call<ReceptGoodsNet?>, t: Throwable
                        ) {
                        }
                    }
            )
        }
    }

    /**
     * Checks run in a fixed order, and the first failure returns false, with its toast when
     * displayError is true. A size of 1 or less means only the placeholder, so at least one picked
     * image is required: one image plus the placeholder gives size 2 and passes.
     */
    private fun validateForm(displayError: Boolean): Boolean {
        if ((picAdapter?.data?.size ?: 0) <= 1) {
            if (displayError) {
                TipsToast.show(R.string.activity_return_goods_certificate_hint)
            }
            return false
        }
        if ( view?.findViewById<TextView>(ViewIds.activity_return_goods_types_input)?.text.isNullOrBlank()) {
            if (displayError) {
                TipsToast.show(R.string.activity_return_goods_types_hint)
            }
            return false
        }
        if ( view?.findViewById<EditText>(ViewIds.activity_return_goods_name_input)?.text.isNullOrBlank()) {
            if (displayError) {
                TipsToast.show(R.string.activity_return_goods_name_hint)
            }
            return false
        }
        // The purchase location is checked through purchaseId rather than the city text, so typed
        // or stale text does not count.
        if (purchaseId.isBlank()) {
            if (displayError) {
                TipsToast.show(R.string.activity_return_goods_start_city_hint)
            }
            return false
        }
        if ( view?.findViewById<EditText>(ViewIds.activity_return_goods_store_name_input)?.text.isNullOrBlank()) {
            if (displayError) {
                TipsToast.show(R.string.activity_return_goods_store_name_hint)
            }
            return false
        }
        if ( view?.findViewById<EditText>(ViewIds.activity_return_goods_pice_input)?.text.isNullOrBlank()) {
            if (displayError) {
                TipsToast.show(R.string.activity_return_goods_pice_hint)
            }
            return false
        }
        if (view?.findViewById<TextView>(ViewIds.activity_return_goods_time_input)?.text.isNullOrBlank()) {
            if (displayError) {
                TipsToast.show(R.string.activity_return_goods_time_hint)
            }
            return false
        }
        if (view?.findViewById<EditText>(ViewIds.activity_return_goods_require_name_input)?.text.isNullOrBlank()) {
            if (displayError) {
                TipsToast.show(R.string.complaint_input_hint_name)
            }
            return false
        }
        if (view?.findViewById<TextView>(ViewIds.activity_return_goods_require_tel_input)?.text.isNullOrBlank()) {
            if (displayError) {
                TipsToast.show(R.string.complaint_input_check_tel)
            }
            return false
        }
        if ( view?.findViewById<EditText>(ViewIds.activity_return_goods_card_input)?.text.isNullOrBlank()) {
            if (displayError) {
                TipsToast.show(R.string.activity_complaint_return_code_warning)
            }
            return false
        }
        return true
    }

    /**
     * Code 2 routes the reply to submitSucess, which fills the form from the scan.
     */
    fun requestReturnsBlock(qrcode: String) {
        val call = ApiServices.getApiService().getReturnBlock(qrcode)
        submitData(2, call)
    }

    /**
     * Either view may be null. Disabling sets alpha to 0.5, which fillReceptGoodsInfo reads as
     * locked, and installs an empty click listener that replaces any picker listener. Enabling
     * does not restore that listener.
     */
    private fun setFieldEnabled(etView: EditText?, tvView: TextView?, enabled: Boolean) {
        etView?.apply {
            alpha = if (enabled) 1.0f else 0.5f
            // Focusability is toggled on every API level. Below API 26 (O), the key listener is
            // also cleared.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                isFocusable = enabled
                isFocusableInTouchMode = enabled
            } else {
                isFocusable = enabled
                isFocusableInTouchMode = enabled
                this.setOnKeyListener(null)
            }
            if (!enabled)
                this.setOnClickListener { }
        }
        tvView?.apply {
            alpha = if (enabled) 1.0f else 0.5f
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                isFocusable = enabled
                isFocusableInTouchMode = enabled
            } else {
                isFocusable = enabled
                isFocusableInTouchMode = enabled
                this.setOnKeyListener(null)
            }
            if (!enabled)
                this.setOnClickListener { }
        }
    }


    /**
     * Supplies the layout that holds every ViewIds field used here.
     */
    override fun getLayoutId(): Int {
        return R.layout.fragment_online_return_goods
    }

    companion object {
        /**
         * Lets code holding a fragment reference call the private submitReturnApply.
         */
        fun submitFromFragment(fragment: ReturnGoodsOnlineFragment) = fragment.submitReturnApply()
    }
}
