/*
 * Shows a list of ETC user cards that another screen passes in through the launching intent, and
 * closes itself when that list is empty. The list is read into mData by retriveIntent, and
 * initView later binds it to the RecyclerView, one row per card. Each row shows the formatted
 * plate number and the card id. Its detail button opens EtcFlowingWaterDetailActivity for that
 * card. This screen makes no network request of its own.
 */
package com.bralera.yyn.ui.etc

import android.content.Context
import android.content.Intent
import com.bralera.yyn.R
import com.bralera.yyn.adapter.bind
import com.bralera.yyn.ui.NetworkTempleteActivity
import com.bralera.yyn.ui.decoration.SpaceItemDecoration
import com.bralera.yyn.ui.etc.model.EtcUserCardData
import com.bralera.yyn.utils.DisplayUtil
import com.bralera.yyn.utils.ListUtils
import kotlinx.android.synthetic.main.activity_etc_flow_water.*
import kotlinx.android.synthetic.main.item_etc_user_card.view.*
import retrofit2.Response

class EtcUserCardListActivity : NetworkTempleteActivity() {

    /**
     * Null until retriveIntent reads the intent extra. Only cards held here are rendered.
     */
    private var mData: ArrayList<EtcUserCardData>? = null

    override fun initListener() {
        activity_etc_flow_water_titlebar.setBackClickListener(this)
    }

    override fun initView() {
        setTitleBoldStyle(activity_etc_flow_water_titlebar)
        // Adds 24dp of spacing, truncated to whole pixels by toInt.
        activity_etc_flow_water_rv.addItemDecoration(SpaceItemDecoration(0, 0, DisplayUtil.dpToPixelsFloat(24f).toInt(), 0))
        // When mData is still null, the RecyclerView is left unbound and the list stays blank.
        mData?.let { data ->
            activity_etc_flow_water_rv.bind(
                data, R.layout.item_etc_user_card
            ) { card ->
                item_etc_flow_water_tv_car_number.text = card.formatPlateNum()
                item_etc_flow_water_tv_etc_number.text = card.cardId
                item_etc_flow_water_tv_detail.setOnClickListener {
                    // Hands the card bound to this row, not a position, to the detail screen.
                    EtcFlowingWaterDetailActivity.startIntent(context, card)
                }
            }
        }
    }

    override fun requestData(refresh: Boolean) {
    }

    override fun setupView(requestCode: Int, refresh: Boolean, response: Response<*>) {
    }

    override fun getLayoutId(): Int = R.layout.activity_etc_flow_water

    override fun retriveIntent() {
        // This is null when the extra is absent.
        mData = intent.getParcelableArrayListExtra(PARAMS_LIST)
        // When ListUtils reports the list empty, the activity closes instead of showing a blank
        // list.
        if (ListUtils.isEmpty(mData)) {
            finish()
        }
    }

    companion object {
        private const val PARAMS_LIST = "params_list"
        /**
         * Stores the cards under PARAMS_LIST, the same key that retriveIntent reads back.
         */
        fun startIntent(context: Context, data: ArrayList<EtcUserCardData>) {
            Intent(context, EtcUserCardListActivity::class.java).apply {
                putParcelableArrayListExtra(PARAMS_LIST, data)
            }.also {
                context.startActivity(it)
            }
        }
    }
}
