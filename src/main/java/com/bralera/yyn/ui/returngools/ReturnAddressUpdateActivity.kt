/*
 * Lets the user add a return shipment (logistics company, tracking number and receiver address)
 * or, in update mode, edit only the receiver address of a return. The id and mode come from the
 * launching intent. The company-and-region request's response fills the company wheel and region
 * picker. The submit button checks the form fields in order and posts to one of two endpoints, and
 * the screen closes when that request succeeds. The update flag drives the title, which fields are
 * shown, which fields are checked and which endpoint is called.
 */
package com.bralera.yyn.ui.returngools

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.bralera.yyn.prefs.PrefsUtil

import com.bralera.yyn.R
import com.bralera.yyn.manager.LoginManager
import com.bralera.yyn.network.ApiServices
import com.bralera.yyn.network.model.CommonCity
import com.bralera.yyn.network.model.ReturnAddrCompanyData
import com.bralera.yyn.network.model.ReturnAddrCompanyNet
import com.bralera.yyn.ui.NetworkTempleteActivity
import com.bralera.yyn.ui.view.ImmersionTitleBar
import com.bralera.yyn.ui.view.ModifyPhoneDialog
import com.bralera.yyn.ui.view.SingleWheelDialog
import com.bralera.yyn.ui.view.DistrictPickerDialogFragment
import com.bralera.yyn.ui.view.TipsToast
import com.bralera.yyn.utils.BundleExtraUtils
import com.bralera.yyn.utils.FormatUtils

class ReturnAddressUpdateActivity : NetworkTempleteActivity() {
    /**
     * Read from the intent and passed to both the lookup request and either submit call; it
     * becomes empty when the extra is missing.
     */
    private var id = ""
    /**
     * Stays empty until a company is picked in the wheel, then holds that entry's code for
     * submitReturnExpress.
     */
    private var companyCode = ""
    /**
     * True means edit the address only; false means add a return shipment with logistics details.
     */
    private var update = false

    /**
     * Set by setupView from the network response; initData reads its company and address lists.
     */
    private var data: ReturnAddrCompanyData? = null

    /**
     * Null until initData runs, so tapping the company field before the response arrives does
     * nothing.
     */
    private var companyDialog: SingleWheelDialog? = null
    /**
     * Created with the activity; its city tree is supplied later by initData.
     */
    private val districtPickWheel = DistrictPickerDialogFragment.newInstance()
    private var modifyPhoneDialog: ModifyPhoneDialog? = null

    override fun getLayoutId() = R.layout.activity_return_update_address

    /**
     * Ignores any response whose body is not a ReturnAddrCompanyNet or has null data, so initData
     * runs only with real lists.
     */
    override fun setupView(tag: Int, fromCacheData: Boolean, response: retrofit2.Response<*>) {
        (response.body() as? ReturnAddrCompanyNet)?.data?.let {
            data = it
            initData()
        }
    }

    /**
     * Reads the same extra keys that start() writes.
     */
    override fun retriveIntent() {
        id = BundleExtraUtils.getStringExtra(intent, "id", "") ?: ""
        update = BundleExtraUtils.getBooleanExtra(intent, "update", false)
    }

    /**
     * Reads update for the title and section visibility, so update must already be set from the
     * intent.
     */
    override fun initView() {
        mLoadingView = findViewById(R.id.activity_return_update_address_loading_view)

        findViewById<ImmersionTitleBar>(R.id.activity_return_address_update_title_bar)?.apply {
            setBackClickListener(this@ReturnAddressUpdateActivity)
            setTitleText(if (update) R.string.return_goods_address_update_title else R.string.return_goods_address_add_title)
        }

        findViewById<TextView>(R.id.return_goods_address_logistics_company_input)?.setOnClickListener {
            companyDialog?.show(supportFragmentManager, "")
        }

        // Hides the logistics section in update mode, matching the submit check that skips those
        // fields when update is true.
        findViewById<View>(R.id.view_divider_logistics)?.visibility = if (update) View.GONE else View.VISIBLE
        findViewById<ConstraintLayout>(R.id.return_goods_address_logistics_layout)?.visibility =
            if (update) View.GONE else View.VISIBLE

        // Prefills the phone field from the logged-in user only when the user's mobile is
        // non-empty; with no user, nothing is prefilled.
        val user = LoginManager.getInstance().getUser()
        user?.let {
            if (!FormatUtils.isEmpty(it.mobile)) {
                findViewById<TextView>(R.id.return_goods_address_my_shipping_address_receiver_call_input)?.text =
                    it.mobile
            }

            // The receiver name falls back from the saved "user_name" pref to the user's name,
            // then to the nick; each step runs only while the name is still empty, and a thrown
            // exception keeps the previous value.
            var userName = ""
            try {
                userName =
                    PrefsUtil.getPrefs("sp_user").getString("user_name", "") ?: ""
            } catch (e: Exception) { }
            if (TextUtils.isEmpty(userName)) {
                try {
                    userName = it.name
                } catch (e: Exception) { }
            }
            if (TextUtils.isEmpty(userName)) {
                try {
                    userName = it.nick
                } catch (e: Exception) { }
            }
            if (!TextUtils.isEmpty(userName)) {
                findViewById<EditText>(R.id.return_goods_address_my_shipping_address_receiver_input)?.text =
                    Editable.Factory.getInstance().newEditable(userName)
            }
        }
    }

    private fun initData() {
        // Maps null values to "" so that wheel index i still matches company_list[i], which
        // onSelected relies on. Example: with entries A(code a) and B(code b), picking index 1
        // sets companyCode to b.
        val companyList = ArrayList<String>()
        data?.company_list?.forEach {
            companyList.add(it.value ?: "")
        }
        companyDialog = SingleWheelDialog.newInstance(companyList)
        companyDialog?.setCallback(object : SingleWheelDialog.SelectionCallback{
            override fun onSelected(value: String, index: Int) {
                findViewById<TextView>(R.id.return_goods_address_logistics_company_input)?.text = value
                companyCode = data?.company_list?.get(index)?.code ?: ""
            }
        })

        // Builds a two-level tree: each address_list entry becomes a top-level CommonCity, and its
        // city_list entries become that entry's district_list children. Only id and name are
        // copied.
        val cities = ArrayList<CommonCity>()
        data?.address_list?.forEach {
            cities.add(CommonCity().apply {
                this.id = it.id
                this.name = it.name
                it.city_list?.forEach {
                    district_list.add(
                        CommonCity().apply {
                            this.id = it.id
                            this.name = it.name
                        }
                    )
                }
            })
        }
        districtPickWheel.setCities(cities)
    }

    override fun initListener() {
        // A non-empty phone field opens the dialog in modify mode with that number. An empty field
        // opens it in add mode with "".
        findViewById<TextView>(R.id.return_goods_address_my_shipping_address_receiver_call_input)?.setOnClickListener {
            val modifyTag: String
            val phone: String
            if (!TextUtils.isEmpty(findViewById<TextView>(R.id.return_goods_address_my_shipping_address_receiver_call_input)?.text)) {
                modifyTag = "extra_key_mode_modify"
                phone = findViewById<TextView>(R.id.return_goods_address_my_shipping_address_receiver_call_input)?.text.toString()
            } else {
                phone = ""
                modifyTag = "extra_key_mode_add"
            }
            // Reuses a dialog already registered under the class-name tag instead of adding a
            // second one, and builds a new one only when none is found.
            modifyPhoneDialog = supportFragmentManager.findFragmentByTag(ModifyPhoneDialog::class.java.simpleName) as? ModifyPhoneDialog
            if (modifyPhoneDialog == null) {
                // The field shows the number as entered, and the submit handler sends this field's
                // text.
                modifyPhoneDialog = ModifyPhoneDialog.newInstance(phone, modifyTag) { tel: String, _: String ->
                    findViewById<TextView>(R.id.return_goods_address_my_shipping_address_receiver_call_input)?.text = tel
                }
            }
            // Shows the dialog even after the activity state has been saved.
            modifyPhoneDialog?.showAllowingStateLoss(supportFragmentManager, ModifyPhoneDialog::class.java.simpleName)
        }

        districtPickWheel.setPickListener(object : DistrictPickerDialogFragment.OnDistrictPickListener {
            override fun onDistrictPicked(provinceId: String?, cityId: String?, districtId: String?) {
                // Writes the picked province and city values into the region field through the
                // complaint_address_format string.
                findViewById<TextView>(R.id.return_goods_address_my_shipping_address_region_input)?.text =
                    getString(R.string.complaint_address_format, provinceId, cityId)
            }
        })
        findViewById<TextView>(R.id.return_goods_address_my_shipping_address_region_input)?.setOnClickListener {
            districtPickWheel.show(supportFragmentManager, "")
        }

        // Checks fields in a fixed order: company and tracking number (add mode only), then
        // receiver, phone, region and detailed address. The first blank field shows its hint toast
        // and stops the submit.
        findViewById<Button>(R.id.activity_return_goods_next_btn)?.setOnClickListener {
            if (!update) {
                if (findViewById<TextView>(R.id.return_goods_address_logistics_company_input)?.text.isNullOrBlank()) {
                    TipsToast.show(R.string.return_goods_address_logistics_company_hint)
                    return@setOnClickListener
                }
                if (findViewById<EditText>(R.id.return_goods_address_logistics_number_input)?.text.isNullOrBlank()) {
                    TipsToast.show(R.string.return_goods_address_logistics_number_hint)
                    return@setOnClickListener
                }
            }

            var hint: CharSequence? = findViewById<EditText>(R.id.return_goods_address_my_shipping_address_receiver_input)?.text
            if (hint.isNullOrBlank()) {
                TipsToast.show(R.string.return_goods_address_my_shipping_address_receiver_hint)
                return@setOnClickListener
            }

            hint = findViewById<TextView>(R.id.return_goods_address_my_shipping_address_receiver_call_input)?.text
            if (hint.isNullOrBlank()) {
                TipsToast.show(R.string.return_goods_address_my_shipping_address_receiver_call_hint)
                return@setOnClickListener
            }

            hint = findViewById<TextView>(R.id.return_goods_address_my_shipping_address_region_input)?.text
            if (hint.isNullOrBlank()) {
                TipsToast.show(R.string.return_goods_address_my_shipping_address_region_hint)
                return@setOnClickListener
            }

            hint = findViewById<EditText>(R.id.return_goods_address_my_shipping_address_detailed_hint)?.text
            if (hint.isNullOrBlank()) {
                TipsToast.show(R.string.return_goods_address_my_shipping_address_detailed_hint)
                return@setOnClickListener
            }

            // Request code 100 is the edit call and 101 is the add call. The address sent is the
            // region text joined directly to the detailed text with no separator, so "R" and "D"
            // become "RD".
            if (update) {
                submitData(100, ApiServices.getApiService().editReturnAddr(
                        id,
                        findViewById<EditText>(R.id.return_goods_address_my_shipping_address_receiver_input)?.text.toString(),
                        findViewById<TextView>(R.id.return_goods_address_my_shipping_address_receiver_call_input)?.text.toString(),
                        findViewById<TextView>(R.id.return_goods_address_my_shipping_address_region_input)?.text.toString() +
                                findViewById<EditText>(R.id.return_goods_address_my_shipping_address_detailed_hint)?.text.toString()
                ))
            } else {
                submitData(101, ApiServices.getApiService().submitReturnExpress(
                        companyCode, id,
                        findViewById<EditText>(R.id.return_goods_address_logistics_number_input)?.text.toString(),
                        findViewById<EditText>(R.id.return_goods_address_my_shipping_address_receiver_input)?.text.toString(),
                        findViewById<TextView>(R.id.return_goods_address_my_shipping_address_receiver_call_input)?.text.toString(),
                        findViewById<TextView>(R.id.return_goods_address_my_shipping_address_region_input)?.text.toString() +
                                findViewById<EditText>(R.id.return_goods_address_my_shipping_address_detailed_hint)?.text.toString()
                ))
            }
        }
    }

    /**
     * Closes the screen after the base handling runs, for either request code.
     */
    override fun submitSucess(requestcode: Int, response: retrofit2.Response<*>) {
        super.submitSucess(requestcode, response)
        finish()
    }

    override fun requestData(isRefresh: Boolean) {
        // Loads the company and region lists for this id; the response reaches setupView.
        val call = ApiServices.getApiService().getReturnAddrCompany(id)
        // the request code is left at its default
        fetchData(refresh = true, call = call)
    }

    companion object {
        /**
         * Builds the intent with the id and update extras. A null id is stored as-is and later
         * read as "", and a null context starts nothing.
         */
        fun start(context: Context?, id: String?, update: Boolean) {
            val intent = Intent(context, ReturnAddressUpdateActivity::class.java).apply {
                putExtra("id", id)
                putExtra("update", update)
            }
            context?.startActivity(intent)
        }
    }
}
