/*
 * Adds or edits a frequent passenger's name, mobile number and self flag, then saves it through
 * the API. The companion's startIntent overloads launch the screen for a result with a type extra
 * and, when editing, a passenger. retriveIntent reads these into mType and mEditPassenger, which
 * initView relies on to fill the inputs. The save button runs submit, which checks the inputs,
 * merges them with the rest of mEditPassenger and hands the call to submitData. On success
 * submitSucess refreshes the PassengerManager cache and returns the saved passenger to the caller.
 */
package com.bralera.yyn.ui.passenger

import android.app.Activity
import android.content.Intent
import android.os.Parcelable
import android.text.TextUtils
import android.view.View
import com.bralera.yyn.R
import com.bralera.yyn.manager.PassengerManager
import com.bralera.yyn.network.ApiServices
import com.bralera.yyn.network.model.Passenger
import com.bralera.yyn.network.model.PassengerSave
import com.bralera.yyn.ui.NetworkTempleteActivity
import com.bralera.yyn.ui.view.TipsToast
import com.bralera.yyn.utils.BundleExtraUtils
import com.bralera.yyn.utils.CodeUtil
import debug.log.ErrorLogger
import kotlinx.android.synthetic.main.activity_passenger_update.*
import retrofit2.Call
import retrofit2.Response

class CommonPassengerUpdateActivity : NetworkTempleteActivity() {

    /**
     * Holds TYPE_ADD or TYPE_EDIT from the launching intent, and selects the title and whether the
     * inputs are prefilled.
     */
    private var mType: Int = 0
    /**
     * Starts as a default Passenger, so in add mode the id, split names, gender, birthday and
     * identity that submit sends come from that default.
     */
    private var mEditPassenger: Passenger = Passenger()

    /**
     * The name is checked before the phone; the first failure shows a toast and returns without
     * sending any request.
     */
    private fun submit() {
        val id = mEditPassenger.id
        val name = activity_passenger_name_input.text.toString().trim()
        if (!PassengerManager.INSTANCE.isValidName(name)) {
            TipsToast.show(R.string.setting_common_passenger_name_rule)
            return
        }
        // These fields have no inputs on this screen and pass through unchanged from the edited
        // passenger.
        val lastName = mEditPassenger.last_name
        val firstName = mEditPassenger.first_name
        val gender = mEditPassenger.gender

        val phone = activity_passenger_tel_input.text.toString().trim()
        if (TextUtils.isEmpty(phone) || !PassengerManager.INSTANCE.isValidMobile(phone)) {
            TipsToast.show(R.string.ota_phone_number_error)
            return
        }

        val self = activity_passenger_self_select.isSelected

        val identityJson = CodeUtil.toJson2(mEditPassenger.identity)

        val birthday = mEditPassenger.birthday

        ErrorLogger.log("常用旅客信息:\n"
                + " id = %s\n"
                + "name = %s\n"
                + "firstName= %s\n"
                + "lastName= %s\n"
                + "gender = %s\n"
                + "phone = %s\n"
                + "birthday= %s\n"
                + "isSelft = %b\n"
                + "identityJson = %s", id, name, firstName, lastName, gender, phone, birthday, self, identityJson)
        // The self flag is sent as 1 when selected and 0 otherwise, the same encoding initView
        // reads from is_me.
        val call: Call<PassengerSave> = ApiServices.getApiService().savePassenger(id,
                name,
                firstName,
                lastName,
                gender,
                phone,
                birthday,
                identityJson,
                if (self) 1 else 0,
                "")
        // request code is left at its default
        submitData(call = call)
    }

    override fun initListener() {
        activity_passenger_title_bar.setBackClickListener(this)

        activity_passenger_self_select.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val selfView = activity_passenger_self_select
                // Flips the selected state, which submit then reads as the self flag.
                val self = activity_passenger_self_select.isSelected
                selfView.isSelected = !self
            }
        })

        activity_passenger_save.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                submit()
            }
        })
    }

    override fun retriveIntent() {
        // A missing type extra falls back to add mode.
        mType = BundleExtraUtils.getIntExtra(intent, PARAM_TYPE, TYPE_ADD)
        if (mType == TYPE_EDIT) {
            // Edit mode requires the passenger extra, and the non-null assertion throws if it is
            // absent.
            val parcelable: Parcelable = BundleExtraUtils.getParcelableExtra<Parcelable>(intent, PARAM_PASSENGSER)!!
            mEditPassenger = parcelable as Passenger
        }
    }

    override fun initView() {
        activity_passenger_title_bar.setTitleText(if (mType == TYPE_ADD) R.string.setting_common_passenger_new_add else R.string.setting_common_passenger_edit)

        if (mType == TYPE_EDIT) {
            activity_passenger_name_input.setText(mEditPassenger.name)

            activity_passenger_tel_input.setText(mEditPassenger.mobile)

            // Only an is_me of 1 shows as selected; any other value leaves it cleared.
            activity_passenger_self_select.isSelected = mEditPassenger.is_me == 1
        }
    }

    override fun requestData(refresh: Boolean) {
    }

    override fun setupView(requestCode: Int, refresh: Boolean, response: Response<*>) {
    }

    /**
     * The success toast shows even when the body is not a PassengerSave or has no data, but the
     * screen closes and returns a result only when data is present.
     */
    override fun submitSucess(requestCode: Int, response: Response<*>) {
        TipsToast.show(R.string.save_success)
        val body = response.body()
        val result = body as? PassengerSave
        if (result != null) {
            val passenger = result.data
            if (passenger != null) {
                PassengerManager.INSTANCE.refreshCache(passenger)

                val passengsers = ArrayList<Passenger>()
                passengsers.add(passenger)
                val intent = Intent()
                // The caller receives a one-element list under this key.
                intent.putParcelableArrayListExtra("param_select_or_add", passengsers)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_passenger_update
    }

    companion object {
        const val PARAM_PASSENGSER = "param_passenger"
        const val PARAM_TYPE = "param_type"
        /**
         * Both launchers use this request code, so the caller can recognise results from this
         * screen.
         */
        const val REQUEST_PASSENGER_UPDATE = 257
        const val TYPE_ADD = 0
        const val TYPE_EDIT = 1

        @JvmStatic
        fun startIntent(context: Activity) {
            val intent = Intent(context, CommonPassengerUpdateActivity::class.java)
            intent.putExtra(PARAM_TYPE, TYPE_ADD)
            context.startActivityForResult(intent, REQUEST_PASSENGER_UPDATE)
        }

        @JvmStatic
        fun startIntent(context: Activity, passenger: Passenger) {
            val intent = Intent(context, CommonPassengerUpdateActivity::class.java)
            intent.putExtra(PARAM_TYPE, TYPE_EDIT)
            intent.putExtra(PARAM_PASSENGSER, passenger as Parcelable)
            context.startActivityForResult(intent, REQUEST_PASSENGER_UPDATE)
        }
    }
}
