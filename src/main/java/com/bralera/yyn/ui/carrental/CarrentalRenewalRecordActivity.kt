/*
 * Shows a car rental's renewal history: the total lease period, the return address, the current
 * return time with its weekday and duration, the renewal count, and one list row per renewal.
 * Callers open the screen through startIntent, which packs the period strings and parcelable order
 * data into Intent extras. onCreate must call initIntent before initView, because initView reads
 * the lateinit fields that initIntent fills, and reading them earlier throws. The renewal list is
 * bound only when the record list is non-null.
 */
package com.bralera.yyn.ui.carrental

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.resource.ViewIds
import com.bralera.yyn.R
import com.bralera.yyn.adapter.bind
import com.bralera.yyn.ui.BaseActivity
import com.bralera.yyn.ui.carrental.model.CarrentalOrderDetailResponse
import com.bralera.yyn.ui.carrental.view.CarrentalAddressView
import com.bralera.yyn.ui.view.TitleBar
import com.bralera.yyn.utils.DateUtils2
import com.bralera.yyn.utils.FormatUtils

/**
 * 租车续租记录
 */
class CarrentalRenewalRecordActivity : BaseActivity() {

    /**
     * startIntent writes these extra keys and initIntent reads them, so a key renamed in one place
     * must be renamed in the other.
     */
    companion object {
        private const val PARAMS_TIME_BETWEEN = "params_time_between"
        private const val PARAMS_ALL_TIME_BETWEEN = "params_ALL_time_between"
        private const val PARAMS_END_INFO = "params_end_info"
        private const val PARAMS_RENEWAL_INFO = "params_renewal_info"
        private const val PARAMS_ON_THE_SPOT_END_INFO = "params_on_the_spot_end_info"
        fun startIntent(
            context: Context,
            timeBetween: String,
            allTimeBetween: String? = null,
            mEndInfo: CarrentalOrderDetailResponse.BookingStartRouterInfo,
            renewalInfo: CarrentalOrderDetailResponse.OrderRenewalInfo,
            onTheSpotEndRouterInfo: CarrentalOrderDetailResponse.BookingStartRouterInfo? = null
        ) {
            val intent = Intent(context, CarrentalRenewalRecordActivity::class.java)
            intent.putExtra(PARAMS_TIME_BETWEEN, timeBetween)
            // A null allTimeBetween is stored as an empty string, so the extra always exists and
            // the non-null read in initIntent succeeds; the date label then shows only its prefix.
            intent.putExtra(PARAMS_ALL_TIME_BETWEEN, allTimeBetween ?: "")
            intent.putExtra(PARAMS_END_INFO, mEndInfo)
            intent.putExtra(PARAMS_RENEWAL_INFO, renewalInfo)
            // The on-the-spot return info is added only when given, and initIntent checks
            // hasExtra, so mOnTheSpotEndInfo stays null otherwise.
            onTheSpotEndRouterInfo?.let {
                intent.putExtra(PARAMS_ON_THE_SPOT_END_INFO, onTheSpotEndRouterInfo)
            }
            context.startActivity(intent)
        }
    }

    private lateinit var mEndInfo: CarrentalOrderDetailResponse.BookingStartRouterInfo
    private var mOnTheSpotEndInfo: CarrentalOrderDetailResponse.BookingStartRouterInfo? = null

    private lateinit var mTimeBetween: String
    private lateinit var mAllTimeBetween:String
    private lateinit var mRenewalInfo: CarrentalOrderDetailResponse.OrderRenewalInfo
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_carrental_renewal_record)
        initIntent()
        initView()
        initListener()
    }

    private fun initIntent() {
        val intent = intent
        // These non-null reads throw if the activity is started without the four extras that
        // startIntent always supplies.
        mTimeBetween = intent.getStringExtra(PARAMS_TIME_BETWEEN)!!
        mAllTimeBetween = intent.getStringExtra(PARAMS_ALL_TIME_BETWEEN)!!
        mEndInfo = intent.getParcelableExtra(PARAMS_END_INFO)!!
        mRenewalInfo = intent.getParcelableExtra(PARAMS_RENEWAL_INFO)!!
        if (intent.hasExtra(PARAMS_ON_THE_SPOT_END_INFO)){
            mOnTheSpotEndInfo = intent.getParcelableExtra(PARAMS_ON_THE_SPOT_END_INFO)
        }
    }

    private fun initListener() {
        findViewById<TitleBar>(ViewIds.activity_carrental_renewal_record_title_bar).setBackClickListener(this)
    }

    private fun initView() {
        setTitleBoldStyle(findViewById<TitleBar>(ViewIds.activity_carrental_renewal_record_title_bar))
        findViewById<TextView>(ViewIds.activity_carrental_renewal_record_tv_date).text = "租期：$mAllTimeBetween"
        findViewById<CarrentalAddressView>(ViewIds.activity_carrental_renewal_record_cl_end_address)
            .setViews(mEndInfo,mOnTheSpotEndInfo,mRenewalInfo.isRenewalOrder,mRenewalInfo.lastTime)
        // mEndInfo.time is parsed with the pattern "yyyy-MM-dd HH:mm" only to find the weekday,
        // while trimSeconds formats the displayed time; the total duration goes on a second line.
        findViewById<TextView>(ViewIds.activity_carrental_renewal_record_tv_renewal_time).text =
            "${FormatUtils.trimSeconds(mEndInfo.time)} ${DateUtils2.getWeekday(
                DateUtils2.parseDate(
                    mEndInfo.time,
                    "yyyy-MM-dd HH:mm"
                )
            )}"+"\n共$mTimeBetween"
        findViewById<TextView>(ViewIds.activity_carrental_renewal_record_tv_renewal_count).text = "续租：${mRenewalInfo.renewalOrderNum}次"
        // Writing positions changes the record objects held by mRenewalInfo, so each row reads its
        // own index from its data.
        mRenewalInfo.orderRenewalRecord?.let { records ->
            // positions shown in the list start at 1
            records.forEachIndexed { index, orderRenewal ->
                orderRenewal.position = index + 1
            }
            // For a record with days 3, the row shows "+3天", then the new end time trimmed of
            // seconds followed by its weekday, parsed with the same pattern as above.
            findViewById<RecyclerView>(ViewIds.activity_carrental_renewal_record_rv).bind(records, R.layout.item_activity_carrental_renewal_record) { itemData ->
                findViewById<TextView>(ViewIds.item_renewal_record_tv_index).text = itemData.position.toString()
                findViewById<TextView>(ViewIds.item_renewal_record_tv_duartion).text = "+" + itemData.days + "天"
                findViewById<TextView>(ViewIds.item_renewal_record_tv_time).text = "顺延至${FormatUtils.trimSeconds(itemData.endTime)} ${DateUtils2.getWeekday(
                    DateUtils2.parseDate(itemData.endTime, "yyyy-MM-dd HH:mm")
                )}"
            }
        }
    }
}
