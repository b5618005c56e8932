/*
 * Shows a bottom-anchored dialog holding one RecyclerView list of travel lines, tickets, shop
 * goods or spots, chosen by a type number. newInstance stores a title and the type in the
 * arguments, and onViewCreated reads them back. It then builds a SimpleAdapter over mDatas and
 * registers one item view provider for that type. Type 1 gets a vertical list with transparent
 * dividers, and every other type gets a two-column grid. The setDataFor methods refill mDatas and
 * notify the adapter, which stays null until onViewCreated runs.
 */
package com.bralera.yyn.ui.live

import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.badoo.mobile.util.WeakHandler
import com.bralera.yyn.R
import com.bralera.yyn.fragment.SafeDialogFragment
import com.bralera.yyn.manager.PhoneInfoManager
import com.bralera.yyn.model.Ticket
import com.bralera.yyn.network.model.RecommendLiveList
import com.bralera.yyn.network.model.ScenicLiveDetailResponse
import com.bralera.yyn.network.model.TravelLine
import com.bralera.yyn.ui.decoration.GridSpacingItemDecoration3
import com.bralera.yyn.ui.live.viewproviders.ScenicDialogSpotItemView
import com.bralera.yyn.ui.live.viewproviders.ScenicDialogTravelLineItemView
import com.bralera.yyn.ui.live.viewproviders.ScenicLiveShopItemView
import com.bralera.yyn.ui.live.viewproviders.ScenicLiveTicketViewProvider
import com.bralera.yyn.ui.view.flexibledivider.DividerBuilders.ColorDividerBuilder
import com.bralera.yyn.ui.view.mutilitemview.Items
import com.bralera.yyn.ui.view.mutilitemview.SimpleAdapter
import com.bralera.yyn.utils.BundleExtraUtils
import com.bralera.yyn.utils.DisplayUtil
import debug.log.ErrorLogger
import kotlinx.android.synthetic.main.scenic_live_detial_ota_dialog.*

class ScenicLiveDialog : SafeDialogFragment() {

    // Shared backing list for the adapter; each setDataFor call replaces its whole contents.
    var mDatas: Items = Items()

    var mSimpleAdapter: SimpleAdapter? = null


    companion object {
        /**
         * The argument keys written here must match the ones onViewCreated reads, or the dialog
         * falls back to an empty title and type -1.
         */
        fun newInstance(title: String, type: Int): ScenicLiveDialog {
            val dialog = ScenicLiveDialog()
            val bundle = Bundle()
            bundle.putString("key_title", title)
            bundle.putInt("key_type", type)
            dialog.arguments = bundle
            return dialog
        }
    }

    // Called in onViewCreated just before each addItemDecoration.
    private fun removeAllItemDecoration() {
        if (ticket_order_notice_list.itemDecorationCount != 0) {
            for (i in 0 until ticket_order_notice_list.itemDecorationCount) {
                ticket_order_notice_list.removeItemDecorationAt(i)
            }
        }
    }

    inner class HandlerCallback : Handler.Callback {
        /**
         * Handles messages only while the fragment is added and not detached. Every message falls
         * into the empty else branch and returns true. It returns false when the fragment is gone
         * or when handling throws.
         */
        override fun handleMessage(msg: Message): Boolean {
            if (!isDetached && isAdded) {
                try {
                    when (msg.what) {
                        else -> {
                        }
                    }
                    return true
                } catch (e: Exception) {
                    ErrorLogger.logException(e)
                    return false
                }
            } else {
                return false
            }
        }
    }

    val mHandler = WeakHandler(HandlerCallback())

    // Before onViewCreated the adapter is null, so this call only changes mDatas and notifies
    // nothing.
    fun setDataForLine(datas: List<TravelLine>) {
        mDatas.clear()
        mDatas.addAll(Items(datas))
        mSimpleAdapter?.notifyDataSetChanged()
    }

    fun setDataForShop(datas: List<ScenicLiveDetailResponse.GoodsItem>) {
        mDatas.clear()
        mDatas.addAll(Items(datas))
        mSimpleAdapter?.notifyDataSetChanged()
    }

    fun setDataForSpot(datas: List<RecommendLiveList.HotLiveItemBean>) {
        mDatas.clear()
        mDatas.addAll(Items(datas))
        mSimpleAdapter?.notifyDataSetChanged()
    }

    fun setDataForTicket(datas: List<Ticket>) {
        mDatas.clear()
        mDatas.addAll(Items(datas))
        mSimpleAdapter?.notifyDataSetChanged()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // requestWindowFeature has to run before the dialog content is set, so the window setup
        // happens here rather than later.
        dialog?.apply {
            this.requestWindowFeature(Window.FEATURE_NO_TITLE)
            window?.apply {
                this.setBackgroundDrawableResource(R.color.white)
            }
            window?.apply {
                this.setWindowAnimations(R.style.ShareAnimation)
            }
            this.setCanceledOnTouchOutside(true)
        }
        // The layout is inflated with no parent, so its root layout params are not applied; the
        // window size is set in onResume instead.
        return inflater.inflate(R.layout.scenic_live_detial_ota_dialog, null, false)
    }

    override fun onResume() {
        try {
            super.onResume()
            dialog?.window?.apply {
                // Uses full width and the screen height minus 210dp. For example, a 2340px-high
                // screen at density 3 loses 630px, which leaves a height of 1710px. Any exception
                // here is logged rather than thrown.
                setLayout(ViewGroup.LayoutParams.MATCH_PARENT, PhoneInfoManager.INSTANCE.getScreenHeightPx() - DisplayUtil.dpToPixels(context, 210.0f))
                setGravity(Gravity.BOTTOM)
            }
        } catch (e: Exception) {
            ErrorLogger.logException(e)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val title = BundleExtraUtils.getString(arguments, "key_title", "")
        // A missing argument gives type -1. That value, like any type above 3, registers no
        // provider but still gets the grid layout below.
        val type = BundleExtraUtils.getInt(arguments, "key_type", -1)

        tv_scenic_live_shop_title?.apply {
            text = title
        }

        iv_scenic_live_shop_close?.apply {
            setOnClickListener {
                dismiss()
            }
        }

        mSimpleAdapter = SimpleAdapter(context, mDatas, ticket_order_notice_list)
        when (type) {
            0 -> {
                mSimpleAdapter?.register(ScenicDialogTravelLineItemView())
            }
            1 -> {
                mSimpleAdapter?.register(ScenicLiveTicketViewProvider(1))
                // Only tickets use a single-column list. Its dividers are transparent, so they act
                // as 32px gaps with 24px margins, including before the first row and after the
                // last. The padding is cleared because no grid padding applies.
                ticket_order_notice_list.layoutManager = LinearLayoutManager(context)
                removeAllItemDecoration()
                ticket_order_notice_list.addItemDecoration(ColorDividerBuilder(context)
                        .color(Color.TRANSPARENT)
                        .size(R.dimen.px_32)
                        .margin(R.dimen.px_24)
                        .showLastDivider()
                        .showFirstDivider()
                        .build())
                ticket_order_notice_list.setPadding(0, 0, 0, 0)
            }
            2 -> {
                mSimpleAdapter?.register(ScenicLiveShopItemView())
            }
            3 -> {
                mSimpleAdapter?.register(ScenicDialogSpotItemView(false))
            }
        }

        // For grid types, the list gets 16dp padding on the sides and top. The decoration then
        // adds 8dp between the two columns and a 16dp top spacing value.
        if (type != 1) {
            val topMargin = DisplayUtil.dpToPixels(context, 16.0f)
            ticket_order_notice_list.layoutManager = GridLayoutManager(context, 2)
            val sidePadding = DisplayUtil.dpToPixels(context, 16.0f)
            ticket_order_notice_list.setPadding(sidePadding, topMargin, sidePadding, 0)
            removeAllItemDecoration()
            ticket_order_notice_list.addItemDecoration(GridSpacingItemDecoration3(2, DisplayUtil.dpToPixels(context, 8.0f), topMargin, false))
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
