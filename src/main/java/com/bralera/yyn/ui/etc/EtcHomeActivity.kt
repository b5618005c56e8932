/*
 * Keeps the linked card and the chosen recharge amount in fields, and redraws the screen around
 * them. The card arrives through an EventBus CardInfoEvent after the link dialog reads it, and
 * showCard switches between the default group and the card group. The amount options come from one
 * config request, which runs once in onCreate. Tapping an option stores it in mAmount and rebinds
 * the grid, so only that cell stays selected. recharge reads both fields: it sends the user to
 * link a card first, then to pick an amount, then opens the payment dialog.
 */
package com.bralera.yyn.ui.etc

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import app.common.view.isVisible
import app.resource.ViewIds
import com.bralera.yyn.R
import com.bralera.yyn.adapter.bindGrid
import com.bralera.yyn.event.CardInfoEvent
import com.bralera.yyn.network.ApiServices
import com.bralera.yyn.network.NetCallback
import com.bralera.yyn.ui.BaseActivity
import com.bralera.yyn.ui.etc.dialog.EtcDialog
import com.bralera.yyn.ui.etc.dialog.EtcPaySelectDialog
import com.bralera.yyn.ui.etc.etc.EtcManager
import com.bralera.yyn.ui.etc.model.CardInfo
import com.bralera.yyn.ui.etc.model.EtcConfigResponse
import com.bralera.yyn.ui.view.TipsToast
import com.bralera.yyn.ui.view.TitleBar
import com.bralera.yyn.utils.FormatUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import retrofit2.Call
import retrofit2.Response

/**
 * The ETC card home: link the OBU card reader (EtcDialog), then the card's number, plate and
 * balance, the recharge amounts offered by the card config, and the recharge (EtcPaySelectDialog)
 * and its records (EtcOrderActivity).
 */
class EtcHomeActivity : BaseActivity() {

    /**
     * Null while no card is linked; recharge uses this to decide whether to open the link dialog.
     */
    private var mCardInfo: CardInfo? = null
    /**
     * Empty until the config request succeeds, so the grid starts with no cells.
     */
    private var mAmounts: List<Int> = emptyList()
    /**
     * 0 means nothing is chosen yet; recharge refuses any value of 0 or less.
     */
    private var mAmount = 0

    companion object {
        fun startIntent(context: Context) {
            context.startActivity(Intent(context, EtcHomeActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_etc_home)
        // Registered for the whole life of the activity, including while it is stopped, and
        // unregistered in onDestroy.
        EventBus.getDefault().register(this)
        findViewById<TitleBar>(ViewIds.activity_etc_home_titlebar).setBackClickListener(this)
        findViewById<TextView>(ViewIds.activity_etc_home_tv_default_start_link).setOnClickListener { linkCard() }
        findViewById<FrameLayout>(ViewIds.activity_etc_home_fl_dislink).setOnClickListener {
            // Clearing the card through showCard(null) also sets mCardInfo to null, so the next
            // recharge tap opens the link dialog again.
            EtcManager.reset()
            showCard(null)
        }
        findViewById<TextView>(ViewIds.activity_etc_home_tv_recharge).setOnClickListener { recharge() }
        findViewById<TextView>(ViewIds.activity_etc_home_tv_recharge_record).setOnClickListener {
            EtcOrderActivity.startIntent(this)
        }
        // Starts in the unlinked layout, with the default group shown and the card group and
        // unlink button hidden.
        showCard(null)
        // Sent only once; if it fails, the grid stays empty, and no retry exists on this screen.
        requestConfig()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    private fun linkCard() {
        EtcDialog.newInstance(EtcDialog.SOURCE_ETC_HOME).showAllowingStateLoss(supportFragmentManager)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCardRead(event: CardInfoEvent) {
        // Events without card data are ignored and leave the current card on screen.
        event.cardInfo?.let { showCard(it) }
    }

    private fun showCard(card: CardInfo?) {
        mCardInfo = card
        // The three visibility calls run before the null return, so a null card still flips the
        // screen to the unlinked layout.
        findViewById<Group>(ViewIds.activity_etc_home_group_default).isVisible(card == null)
        findViewById<Group>(ViewIds.activity_etc_home_group_card_info).isVisible(card != null)
        findViewById<FrameLayout>(ViewIds.activity_etc_home_fl_dislink).isVisible(card != null)
        card ?: return
        findViewById<TextView>(ViewIds.activity_etc_home_tv_etc_number).text = card.cardInsideId
        findViewById<TextView>(ViewIds.activity_etc_home_tv_car_number).text = card.plateNum
        findViewById<TextView>(ViewIds.activity_etc_home_tv_balance).text = FormatUtils.formatCents(card.balance)
    }

    private fun requestConfig() {
        ApiServices.getTripApi().etcGetCardConfig().enqueue(object : NetCallback<EtcConfigResponse>() {
            override fun onSuccessCallback(call: Call<EtcConfigResponse>, response: Response<EtcConfigResponse>) {
                super.onSuccessCallback(call, response)
                // A reply that arrives after the activity started finishing leaves the views
                // untouched.
                if (isFinishing) return
                // A missing body or data returns silently and keeps the previous amounts.
                val config = response.body()?.data ?: return
                // Replaces the list but keeps mAmount, so a choice already made stays selected if
                // the same amount is offered again.
                mAmounts = config.amounts.orEmpty()
                findViewById<TextView>(ViewIds.activity_etc_home_tv_amount_warn).text =
                    getString(R.string.etc_home_max_amount, FormatUtils.formatCents(config.maxAmount))
                showAmounts()
            }
        })
    }

    private fun showAmounts() {
        // Three cells per row; each cell is marked selected when its amount equals mAmount.
        findViewById<RecyclerView>(ViewIds.activity_etc_home_rv_amount).bindGrid(3, mAmounts, R.layout.item_etc_home_amount) { amount ->
            findViewById<TextView>(ViewIds.item_etc_home_amount_tv_amount).text = FormatUtils.formatCents(amount)
            findViewById<View>(ViewIds.item_etc_home_amount_root).isSelected = amount == mAmount
            findViewById<View>(ViewIds.item_etc_home_amount_root).setOnClickListener {
                mAmount = amount
                // The click handler qualifies findViewById with this@EtcHomeActivity to reach the
                // activity's views instead of the cell's.
                this@EtcHomeActivity.findViewById<TextView>(ViewIds.activity_etc_home_tv_amount).text = FormatUtils.formatCents(amount)
                // Rebinds every cell so the previous selection is cleared and the new one is
                // marked.
                this@EtcHomeActivity.findViewById<RecyclerView>(ViewIds.activity_etc_home_rv_amount).adapter?.notifyDataSetChanged()
            }
        }
    }

    private fun recharge() {
        val card = mCardInfo
        when {
            // The checks run in order: a missing card opens the link dialog even when an amount is
            // already chosen.
            card == null -> linkCard()
            mAmount <= 0 -> TipsToast.show(R.string.etc_home_select_amount)
            else -> EtcPaySelectDialog.newInstance(card, mAmount).showAllowingStateLoss(supportFragmentManager)
        }
    }
}
