/*
 * A LinearLayout that shows the passengers picked for a ticket order as RecyclerView rows and lets
 * the user change that list. Tapping either add tip opens TicketSelectContractDialog if LoginMgr
 * reports a login; the dialog's result replaces mItems, the list shared with mSimpleAdapter. Row
 * callbacks delete a passenger or open TicketPassengerActivity, and SelectPassengerEvent posts on
 * EventBus update matching rows in place. The host calls init to set the limit and visibility,
 * sets the listener to hear of size changes or needed logins, and reads the selection back through
 * the getters or passenerInfo.
 */
package com.bralera.yyn.ui.ticket.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.ButterKnife
import com.bralera.yyn.R
import com.bralera.yyn.event.SelectPassengerEvent
import com.bralera.yyn.manager.LoginMgr
import com.bralera.yyn.network.model.Passenger
import com.bralera.yyn.network.model.TicketOrderResource
import com.bralera.yyn.ui.ticket.TicketPassengerActivity
import com.bralera.yyn.ui.ticket.TicketSelectContractDialog
import com.bralera.yyn.ui.ticket.viewproviders.TicketSelectUserViewItemViewProvider
import com.bralera.yyn.ui.view.flexibledivider.DividerBuilders
import com.bralera.yyn.ui.view.mutilitemview.Items
import com.bralera.yyn.ui.view.mutilitemview.SimpleAdapter
import com.bralera.yyn.utils.DisplayUtil
import com.bralera.yyn.utils.ListUtils
import debug.log.ErrorLogger
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.json.JSONArray
import org.json.JSONObject

class TicketUserSelectView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), View.OnClickListener {

    /**
     * ---------------UI-----------------
     */

    internal var mRootLayout: LinearLayout? = null

    internal var mUniQrcodeView: ConstraintLayout? = null
    internal var mScrollView: NestedScrollView? = null

    /**
     * Label filled by init with the contractLimit value.
     */
    internal var mContractLimitTv: TextView? = null

    internal var mContainerLayout: RecyclerView? = null

    /**
     * The right and center tips open the same dialog, and only one of them is shown at a time:
     * right when passengers are listed, center when the list is empty.
     */
    internal var mTipsRightLayout: LinearLayout? = null

    internal var mTipsCenterLayout: LinearLayout? = null

    private var mSimpleAdapter: SimpleAdapter? = null

    /**
     * ---------------UI-----------------
     */


    private var mNeedMultiContacts = false
    /**
     * Optional; every call goes through ?. so nothing is reported before a listener is set.
     */
    private var onSelectedPassengerSizeChangedLisenter: OnSelectedPassengerSizeChangedLisenter? = null
    /**
     * Backing list handed to mSimpleAdapter, so each change to it here is followed by a notify
     * call on the adapter.
     */
    private val mItems = Items()

    /**
     * Stays 1 until init replaces it; it is the value given to the selection dialog.
     */
    private var mContractLimit = 1

    init {
        initView(context)
    }

    val passenerInfo: String
        get() {
            // Turns each Passenger in mItems into an object with name, id_card, phone and u_id
            // keys. Other entries are skipped, and an empty list yields "[]".
            val result = JSONArray()
            for (index in 0 until ListUtils.size(mItems)) {
                val any = mItems[index]
                if (any is Passenger) {
                    val jsonObject = JSONObject()
                    try {
                        jsonObject.put("name", any.name)
                        jsonObject.put("id_card", any.identityCard)
                        jsonObject.put("phone", any.mobile)
                        jsonObject.put("u_id", any.id)
                        result.put(jsonObject)
                    } catch (e: Exception) {
                        ErrorLogger.logException(e)
                    }
                }
            }
            return result.toString()
        }

    fun getSelectPassenger(): MutableList<Passenger> {
        val result = mutableListOf<Passenger>()
        mItems.forEachIndexed { index, any ->
            if (any is Passenger) {
                result.add(any)
            }
        }
        return result
    }

    /**
     * Counts every entry in mItems, not only the Passenger ones that getSelectPassenger returns.
     */
    fun getSelectPassengerSize(): Int {
        return mItems.size
    }

    @Subscribe
    fun handlerPassengerEditEvent(event: SelectPassengerEvent) {
        // Matches rows by passenger id, so every listed entry with event.passengerId takes the
        // edited name, mobile, is-me flag and identities.
        mItems.forEach {
            if (it is Passenger) {
                if (it.id == event.passengerId) {
                    it.setName(event.passengerName)
                    it.mobile = event.passengerMobile
                    it.setIs_me(event.passengerIsMe)
                    it.setIdentity(event.passengerIdentities)
                }
            }
        }
        // The fields change on the same objects without being moved or replaced, so the whole list
        // is redrawn.
        mSimpleAdapter?.notifyDataSetChanged()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.ll_ticket_order_add_contract_center,
            R.id.ll_ticket_order_add_contract_right -> {
                // Without a login, no dialog opens and the host is asked for one through
                // onLoginRequired.
                if (LoginMgr.getInstance().isLogin()) {
                    val totalEntities = arrayListOf<Passenger>()
                    mItems.forEach { entity ->
                        if (entity is Passenger) {
                            totalEntities.add(entity)
                        }
                    }

                    // Opens with a copy of the current selection, so the dialog starts from what
                    // is already listed, and with mContractLimit as its limit.
                    val dialog = TicketSelectContractDialog.newInstance(mContractLimit, totalEntities, true)
                    dialog.setOnCallBack(object : TicketSelectContractDialog.Callback {
                        override fun onPassengersSelected(selectPassengers: List<Passenger>) {
                            if (selectPassengers.size > 0) {
                                mTipsRightLayout?.visibility = View.VISIBLE
                                mTipsCenterLayout?.visibility = View.GONE
                            } else {
                                mTipsRightLayout?.visibility = View.GONE
                                mTipsCenterLayout?.visibility = View.VISIBLE
                            }
                            // The dialog's result takes the place of the whole list rather than
                            // being added to it; an empty result clears every row and shows the
                            // center tip.
                            mItems.clear()
                            mItems.addAll(selectPassengers)
                            mSimpleAdapter?.notifyDataSetChanged()
                            onSelectedPassengerSizeChangedLisenter?.onPassengerSizeChanged()
                        }
                    })
                    // The host context must be a FragmentActivity, as the cast here is unchecked.
                    dialog.showAllowingStateLoss((context as FragmentActivity).supportFragmentManager)
                } else {
                    onSelectedPassengerSizeChangedLisenter?.onLoginRequired()
                }
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registers again when the view returns to a window after being detached.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        EventBus.getDefault().unregister(this)
    }

    fun setOnSelectedPassengerSizeChangedLisenter(_onSelectedPassengerSizeChanged: OnSelectedPassengerSizeChangedLisenter) {
        this.onSelectedPassengerSizeChangedLisenter = _onSelectedPassengerSizeChanged
    }

    private fun initView(context: Context) {
        mRootLayout = LayoutInflater.from(context).inflate(R.layout.view_ticket_user_select_view, this, true) as LinearLayout
        mContainerLayout = findViewById(R.id.select_contract_warrper_layout)
        mContractLimitTv = findViewById(R.id.tv_ticket_order_select_contract_limit)
        mTipsRightLayout = findViewById(R.id.ll_ticket_order_add_contract_right)
        mTipsCenterLayout = findViewById(R.id.ll_ticket_order_add_contract_center)
        ButterKnife.bind(this)
        mTipsCenterLayout?.setOnClickListener(this)
        mTipsRightLayout?.setOnClickListener(this)
        mContainerLayout?.layoutManager = LinearLayoutManager(context)
        // With no item animator, the notifyItemRemoved in the delete callback updates the rows
        // without animation.
        mContainerLayout?.setItemAnimator(null)
        // 16dp is turned into pixels for the divider's side margins, and its height comes from
        // R.dimen.px_1.
        val dividerMargin = DisplayUtil.dpToPixels(context, 16f)
        mContainerLayout?.addItemDecoration(
            DividerBuilders.ColorDividerBuilder(context).also {
                it.color(ContextCompat.getColor(context, R.color.common_line_color))
                it.margin(dividerMargin)
                it.sizeResId(R.dimen.px_1)
            }.build()
        )
        mSimpleAdapter = SimpleAdapter(context, mItems, mContainerLayout)
        mSimpleAdapter?.register(TicketSelectUserViewItemViewProvider(
            { entity, position ->
                mItems.remove(entity)
                mSimpleAdapter?.notifyItemRemoved(position)
                // The tips follow the new size: removing the last passenger hides the right tip
                // and shows the center one.
                if (mItems.size > 0) {
                    mTipsRightLayout?.visibility = View.VISIBLE
                    mTipsCenterLayout?.visibility = View.GONE
                } else {
                    mTipsRightLayout?.visibility = View.GONE
                    mTipsCenterLayout?.visibility = View.VISIBLE
                }
                onSelectedPassengerSizeChangedLisenter?.onPassengerSizeChanged()
            }, { passenger, _ ->
                TicketPassengerActivity.startIntent(context as? FragmentActivity, passenger)
            }))
        // Registers at construction; onAttachedToWindow registers again after a detach.
        EventBus.getDefault().register(this)
    }

    /**
     * Call before use, as the limit, label and visibility are set only here.
     */
    fun init(resource: TicketOrderResource, scrollView: NestedScrollView, uniQrcodeView: ConstraintLayout, couponVisibility: Int, contractLimit: Int) {
        mContractLimit = contractLimit
        mContainerLayout?.removeAllViews()
        mContractLimitTv?.setText("最多选" + contractLimit + "人")
        mScrollView = scrollView
        mNeedMultiContacts = resource.needMultiContacts()
        val realNameTicket: Boolean = resource.isRealNameTicket
        val minQuantity = resource.minQuantity
        // A resource that needs multiple contacts hides the view when minQuantity is 0 or less.
        // For example, minQuantity 0 gives GONE and minQuantity 2 gives VISIBLE, while any other
        // resource always shows it.
        if (mNeedMultiContacts) {
            this.visibility = if (minQuantity <= 0) View.GONE else View.VISIBLE
        } else {
            this.visibility = View.VISIBLE
        }
    }

    fun onDestory() {
    }

    /**
     * The host implements this to hear of list size changes after a dialog result or a row
     * removal, and of taps made while not logged in.
     */
    interface OnSelectedPassengerSizeChangedLisenter {
        fun onPassengerSizeChanged()
        fun onLoginRequired()
    }
}
