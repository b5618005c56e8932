/*
 * A screen for adding a travelling driver or editing an existing one, chosen by whether a
 * passenger was passed in the launch intent. onCreate reads that passenger into mCurrentPassenger
 * before building the views, and every later branch (title, delete button, save id, result event)
 * reads that one field. Saving and deleting both go through ApiServices with a shared loading
 * dialog. On success they update PassengerManager's cache, post an EventBus event and finish the
 * screen; on failure they show a toast and keep the screen open.
 */
package com.bralera.yyn.ui.carrental

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import app.resource.ViewIds
import app.common.view.setVisibleForRecyclerItem
import com.bralera.yyn.R
import com.bralera.yyn.event.PassengerEditEvent
import com.bralera.yyn.event.PassengerSelectedEvent
import com.bralera.yyn.manager.PassengerManager
import com.bralera.yyn.network.ApiServices
import com.bralera.yyn.network.CustomCallback
import com.bralera.yyn.network.NetResponse
import com.bralera.yyn.network.model.Passenger
import com.bralera.yyn.network.model.PassengerSave
import com.bralera.yyn.ui.BaseActivity
import com.bralera.yyn.ui.view.LoadingDialog
import com.bralera.yyn.ui.view.TipsToast
import com.bralera.yyn.ui.view.TitleBar
import com.bralera.yyn.utils.CodeUtil
import org.greenrobot.eventbus.EventBus
import retrofit2.Call
import retrofit2.Response

/**
 * Null mCurrentPassenger means add mode; non-null means edit mode, which also enables deleting.
 */
class CarRentalAddDriverActivity : BaseActivity() {
    companion object {
        val PARAMS = "params"

        fun startActivity(context: Activity, passenger: Passenger?) {
            val intent = Intent(context, CarRentalAddDriverActivity::class.java)
            // If passenger is null or not Parcelable, the safe cast stores a null extra, so the
            // screen opens in add mode.
            intent.putExtra(PARAMS, passenger as? Parcelable)
            context.startActivityForResult(intent, 10010)
        }
    }

    /**
     * Filled once in onCreate from the intent extra. After a successful save it is replaced only
     * in edit mode.
     */
    private var mCurrentPassenger: Passenger? = null

    /**
     * Created on first use and shared by showLoading, dismissLoading and the save callback, so
     * every request shows and hides the same fragment.
     */
    private val mloadingDialog: LoadingDialog by lazy { LoadingDialog() }

    /**
     * Does nothing in add mode. On success it removes the passenger from the cache, posts
     * PassengerEditEvent and closes; on either failure path it hides the dialog and stays open.
     */
    private fun delect() {
        val passenger = mCurrentPassenger
        if (passenger != null) {
            showLoading()
            ApiServices.getApiService().deleteContact(passenger.id).enqueue(object : CustomCallback<NetResponse>() {
                override fun onFailureCallback(call: Call<NetResponse>, response: Response<NetResponse>?) {
                    super.onFailureCallback(call, response)
                    dismissLoading()
                    TipsToast.show(R.string.toast_delete_failure)
                }

                override fun onHandledNoNetWorkCallback(call: Call<NetResponse>, t: Throwable) {
                    super.onHandledNoNetWorkCallback(call, t)
                    dismissLoading()
                    TipsToast.show(R.string.toast_delete_failure)
                }

                override fun onSuccessCallback(call: Call<NetResponse>, response: Response<NetResponse>) {
                    super.onSuccessCallback(call, response)
                    // Once the activity is finishing, the cache update, dialog dismissal, event
                    // and finish are all skipped.
                    if (!isFinishing) {
                        PassengerManager.INSTANCE.deletePassengerFromCache(passenger)
                        dismissLoading()
                        TipsToast.show(R.string.toast_delete_success)
                        EventBus.getDefault().post(PassengerEditEvent(passenger))
                        finish()
                    }
                }
            })
        }
    }


    private fun dismissLoading() {
        if (mloadingDialog != null) {
            mloadingDialog!!.dismissAllowingStateLoss()
        }
    }

    private fun initListener() {
        findViewById<TitleBar>(ViewIds.carrental_add_driver_title_bar).setBackClickListener(this)
        findViewById<LinearLayout>(ViewIds.carrental_add_driver_ll_submit).setOnClickListener { submit() }
    }

    /**
     * Add mode keeps the layout's defaults. Edit mode changes the title, reveals the delete button
     * and pre-fills name, phone and the "is me" box.
     */
    private fun initView() {
        setTitleStyle(findViewById(ViewIds.carrental_add_driver_title_bar))
        if (!isAddType()) {
            //编辑出行人
            val titleBar: TitleBar = findViewById(ViewIds.carrental_add_driver_title_bar)
            titleBar.titleTv.text = "编辑出行人"
            val delectBtn = findViewById<TextView>(ViewIds.carrental_add_driver_tv_delect)
            delectBtn.setVisibleForRecyclerItem()
            mCurrentPassenger?.let { passenger ->
                findViewById<EditText>(ViewIds.carrental_add_driver_et_name).setText(passenger.name)
                findViewById<EditText>(ViewIds.carrental_add_driver_et_phone).setText(passenger.getMobile())
                findViewById<AppCompatCheckBox>(ViewIds.carrental_add_driver_cb_my).isChecked = passenger.isMe
            }

            delectBtn.setOnClickListener {
                delect()
            }
        }
    }

    /**
     * Relies on onCreate having already set mCurrentPassenger.
     */
    private fun isAddType() = mCurrentPassenger == null


    /**
     * The isAdded check stops a second tap from adding the same dialog fragment twice while a
     * request is running.
     */
    private fun showLoading() {
        if (mloadingDialog.isAdded) return
        mloadingDialog!!.showAllowingStateLoss(supportFragmentManager, "")
    }

    /**
     * Checks the name first and then the phone. The first check that fails shows its toast and
     * returns before any loading dialog or network call.
     */
    private fun submit() {
        val passengerName = findViewById<EditText>(ViewIds.carrental_add_driver_et_name).text.toString().trim()
        val passengerphoneNumber = findViewById<EditText>(ViewIds.carrental_add_driver_et_phone).text.toString().trim()
        if (!PassengerManager.INSTANCE.isValidName(passengerName)) {//姓名规则校验
            TipsToast.show(R.string.setting_common_passenger_name_rule)
            return
        }
        if (TextUtils.isEmpty(passengerphoneNumber) || !PassengerManager.INSTANCE.isValidMobile(passengerphoneNumber)) {//手机号码校验
            TipsToast.show(R.string.correct_phonenumber_tips)
            return
        }
        // The checkbox is sent as an integer flag: 1 when checked, 0 otherwise.
        val checkbox = if (findViewById<AppCompatCheckBox>(ViewIds.carrental_add_driver_cb_my).isChecked) 1 else 0
        showLoading()
        // The id comes from the passenger being edited. The remaining arguments are positional
        // fields of savePassenger, passed as blanks here.
        ApiServices.getApiService().savePassenger(mCurrentPassenger?.id ?: "", passengerName, "", "", "", passengerphoneNumber, "", "", checkbox, "")
                .enqueue(object : CustomCallback<PassengerSave>() {
                    // The dialog for this request is dismissed in the callback's after-hook rather
                    // than in each outcome branch.
                    override fun onAfterCallback() {
                        super.onAfterCallback()
                        if (!isFinishing) {
                            mloadingDialog!!.dismissAllowingStateLoss()
                        }
                    }

                    override fun onFailureCallback(call: Call<PassengerSave>, response: Response<PassengerSave>?) {
                        super.onFailureCallback(call, response)
                        if (isFinishing) return
                        val body = response?.body()
                        // Failure responses without a body still show the generic failure line,
                        // followed by an empty second line.
                        val msg = if (body != null) body.msg else ""
                        TipsToast.show(String.format("%s\n%s", CodeUtil.getStringResource(R.string.toast_submit_failure), msg))
                    }

                    override fun onHandledNoNetWorkCallback(call: Call<PassengerSave>, t: Throwable) {
                        super.onHandledNoNetWorkCallback(call, t)
                        if (isFinishing) return
                        TipsToast.show(R.string.toast_submit_failure)
                    }

                    override fun onSuccessCallback(call: Call<PassengerSave>, response: Response<PassengerSave>) {
                        super.onSuccessCallback(call, response)
                        if (isFinishing) return
                        TipsToast.show(R.string.save_success)
                        // A successful response is assumed to carry a body; a null body throws
                        // here.
                        val data = response.body()!!.data;
                        PassengerManager.INSTANCE.refreshCache(data)
                        // In add mode the field stays null, so the PassengerSelectedEvent posted
                        // below carries null rather than the saved data.
                        if (mCurrentPassenger != null) {
                            mCurrentPassenger = data
                        }

                        EventBus.getDefault().post(PassengerSelectedEvent(mCurrentPassenger))
                        finish()
                    }
                })
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_carrental_add_driver)
        // This must run before initView, because isAddType reads this field to decide between add
        // and edit mode.
        mCurrentPassenger = intent.getParcelableExtra(PARAMS)
        initView()
        initListener()
    }

}
