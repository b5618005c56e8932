/*
 * A bottom dialog lets the user pick travellers from a passenger list and hands the picked ones
 * back through Callback. newInstance stores the limit, the already-selected passengers and the
 * ID-number flag in the arguments, and onViewCreated reads them back before it builds the list and
 * calls fetchData. The network callback fills mDatas through showList, or falls back to
 * PassengerManager's cache once that manager has been initialised. Confirm gathers every Passenger
 * in mDatas flagged isSelected == 1, checks the count against the limit, then dismisses and calls
 * the callback. EventBus registration spans onCreateView to onDestroyView, and
 * SelectPassengerEvent triggers a reload.
 */
package com.bralera.yyn.ui.ticket

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bralera.yyn.R
import com.bralera.yyn.event.SelectPassengerEvent
import com.bralera.yyn.fragment.SafeDialogFragment
import com.bralera.yyn.manager.PassengerManager
import com.bralera.yyn.manager.PhoneInfoManager
import com.bralera.yyn.network.CustomCallback
import com.bralera.yyn.network.model.Passenger
import com.bralera.yyn.network.model.PassengerList
import com.bralera.yyn.ui.ticket.viewproviders.AddPassengerViewProvider
import com.bralera.yyn.ui.ticket.viewproviders.TicketSeelctContractItemViewProvider
import com.bralera.yyn.ui.view.LoadingView
import com.bralera.yyn.ui.view.TipsToast
import com.bralera.yyn.ui.view.mutilitemview.Items
import com.bralera.yyn.ui.view.mutilitemview.SimpleAdapter
import com.bralera.yyn.utils.DisplayUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import retrofit2.Call
import retrofit2.Response

/**
 * 选择购票人或乘机人的弹出框
 */
class TicketSelectContractDialog : SafeDialogFragment() {

    private var mSimpleAdapter: SimpleAdapter? = null//所有乘机人的列表Adapter
    var mMeBean: PassengerList.MeBean? = null//包含本人信息的数据对象
    /**
     * Index 0 always holds the add-traveller header string, followed by Passenger items, and the
     * adapter reads this same list, so every change needs notifyDataSetChanged.
     */
    var mDatas = Items()//Adapter的数据源

    private var mNeedIdCardNumber = false//是否需要乘机人的身份证号码
    /**
     * Starts as the preselection from the arguments, and confirm later clears and refills it with
     * the result.
     */
    private var mSelectedPassengers = ArrayList<Passenger>()
    private var mLimitCount = 1
    /**
     * Set only through setOnCallBack; while it is null, the confirm button does nothing.
     */
    private var mOnCallback: Callback? = null

    //PassengerManager.INSTANCE.requestForHotel的请求回调
    private var mCustomCallback: CustomCallback<PassengerList> = object : CustomCallback<PassengerList>() {
        override fun onFailureCallback(call: Call<PassengerList>, response: Response<PassengerList>?) {
            super.onFailureCallback(call, response)
            // Returns early once the fragment is off screen, because the view!! calls below would
            // throw without a view.
            if (!isAdded || isDetached) {
                return
            }

            if (!PassengerManager.INSTANCE.isInit) {
                view!!.findViewById<LoadingView>(R.id.ticket_select_user_loading_view).showServerError(true)
            } else {
                showList(PassengerManager.INSTANCE.cache)
                view!!.findViewById<LoadingView>(R.id.ticket_select_user_loading_view).hide()
            }
        }

        override fun onHandledNoNetWorkCallback(call: Call<PassengerList>, t: Throwable) {
            super.onHandledNoNetWorkCallback(call, t)
            if (!isAdded) {
                return
            }

            if (!PassengerManager.INSTANCE.isInit) {
                view!!.findViewById<LoadingView>(R.id.ticket_select_user_loading_view).showNetworkError()
            } else {
                showList(PassengerManager.INSTANCE.cache)
                view!!.findViewById<LoadingView>(R.id.ticket_select_user_loading_view).hide()
            }
        }

        override fun onLoginStateFailture(call: Call<PassengerList>, response: Response<PassengerList>) {
            super.onLoginStateFailture(call, response)
            if (!isAdded) {
                return
            }

            if (!PassengerManager.INSTANCE.isInit) {
                view!!.findViewById<LoadingView>(R.id.ticket_select_user_loading_view).showLoginFailure()
            } else {
                showList(PassengerManager.INSTANCE.cache)
                view!!.findViewById<LoadingView>(R.id.ticket_select_user_loading_view).hide()
            }
        }

        override fun onSuccessCallback(call: Call<PassengerList>, response: Response<PassengerList>) {
            super.onSuccessCallback(call, response)
            if (!isAdded) {
                return
            }

            // Body, data and list are asserted non-null, so a success response without them throws
            // here.
            val list = response.body()!!.getData()!!.getList()
            // Kept so confirm can set is_me by comparing ID card numbers; it stays null when only
            // the cache was shown.
            mMeBean = response.body()!!.getData()!!.getMe()
            // The cache is refreshed first, so a later failed request falls back to this list.
            PassengerManager.INSTANCE.refreshCache(list)
            showList(list)
            view!!.findViewById<LoadingView>(R.id.ticket_select_user_loading_view).hide()
        }
    }

    /**
     * Needs the view to exist (view!!); it is called from onViewCreated, the retry listener and
     * the edit event.
     */
    private fun fetchData() {
        view!!.findViewById<LoadingView>(R.id.ticket_select_user_loading_view).showLoading()
        PassengerManager.INSTANCE.requestForHotel(mCustomCallback)
    }

    //显示出行人列表
    private fun showList(list: List<Passenger>) {
        //除掉没有手机号码的乘机人
        val valueList = ArrayList<Passenger>()
        for (passenger in list) {
            if (!TextUtils.isEmpty(passenger.mobile)) {
                valueList.add(passenger)

                //标记已选择
                for (selected in mSelectedPassengers) {
                    if (selected.id == passenger.id) {
                        passenger.isSelected = 1
                    }
                }
            }
        }

        // Moves the first isMe passenger to the front, which onActivityResult relies on when it
        // checks index 1.
        val me = valueList.find { it.isMe }
        me?.let {
            valueList.remove(it)
            valueList.add(0, it)
        }

        mDatas.clear()
        mDatas.add("添加出行人")
        mDatas.addAll(valueList)
        mSimpleAdapter?.notifyDataSetChanged()
    }

    /**
     * With EventBus's default POSTING mode, this runs on whichever thread posts the event.
     */
    @Subscribe
    fun handlerPassengerEditEvent(event: SelectPassengerEvent) {
        //收到出行人编辑事件后重新获取列表
        fetchData()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // 10010 matches the request code used when the add-traveller row is tapped.
        if (requestCode == 10010 && resultCode == Activity.RESULT_OK) {
            val passenger: List<Passenger>? = intent?.getParcelableArrayListExtra<Passenger>("param_select_or_add")
            // The first returned passenger goes right after "me" when index 1 is me, otherwise at
            // index 1. For example, [header, Me, A] becomes [header, Me, New, A]; with only the
            // header, it is appended.
            if (mDatas.size > 1) {
                val first = mDatas[1]
                // If index 1 is not a Passenger, nothing is inserted.
                if (first is Passenger) {
                    if (first.isMe) {//有"我"
                        passenger?.get(0)?.let {
                            mDatas.add(2, it)
                        }
                    } else {//没有"我"
                        passenger?.get(0)?.let {
                            mDatas.add(1, it)
                        }
                    }
                }
            } else {
                passenger?.get(0)?.let {
                    mDatas.add(it)
                }
            }
            mSimpleAdapter?.notifyDataSetChanged()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.LightDialog2)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Must run before the content view is attached, which is why it sits in onCreateView.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val window = dialog?.window
        if (window != null) {
            window.setBackgroundDrawableResource(R.color.transparent)
            window.setWindowAnimations(R.style.ShareAnimation)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.navigationBarColor = Color.WHITE
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val decorView = window.decorView
                // Dark navigation icons, so they stay visible on the white bar set above.
                decorView.systemUiVisibility = decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
            }
        }
        val view = inflater.inflate(R.layout.ticket_detail_select_user_dialog, null, false)
        // Paired with the unregister in onDestroyView, so events only arrive while the view
        // exists.
        EventBus.getDefault().register(this)
        dialog?.setCanceledOnTouchOutside(true)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    override fun onResume() {
        // Exceptions thrown here are caught and handed to ErrorLogger.error instead of propagating.
        try {
            super.onResume()
            val window = dialog?.window
            if (window != null) {
                // The window is sized here because the dialog window exists only after show; it
                // takes 62.4% of the screen height, so 2000 px gives 1248 px, anchored to the
                // bottom.
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, (PhoneInfoManager.INSTANCE.screenHeightPx * 0.624f).toInt())
                window.setGravity(Gravity.BOTTOM)
            }
        } catch (e: Exception) {
            debug.log.ErrorLogger.error(e)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            // Missing keys fall back to a limit of 1 and no ID number.
            mLimitCount = it.getInt("limitCount", 1)
            mNeedIdCardNumber = it.getBoolean("needIdCardNumber", false)
            if (it.containsKey("selectPassengerList")) {
                // A present but null list becomes an empty list.
                mSelectedPassengers = it.getParcelableArrayList<Passenger>("selectPassengerList") ?: ArrayList()
            }
        }
        //取消按钮
        view.findViewById<TextView>(R.id.ticket_order_select_user_dialog_cancle).setOnClickListener { dismiss() }
        //确定按钮
        view.findViewById<TextView>(R.id.ticket_order_select_user_dialog_confirm).setOnClickListener {
            if (mOnCallback != null) {
                // The result is rebuilt from the isSelected flags in mDatas, not from the
                // preselection.
                mSelectedPassengers.clear()
                //获取选中的乘机人
                for (o in mDatas) {
                    if (o is Passenger) {
                        if (o.isSelected == 1) {
                            mSelectedPassengers.add(o)
                        }
                    }
                }
                // With nothing selected, the dialog closes without calling the callback.
                if (mSelectedPassengers.size == 0) {
                    dismissAllowingStateLoss()
                    return@setOnClickListener
                }

                for (passenger in mSelectedPassengers) {
                    // When mMeBean is null, is_me is left as the passenger already had it.
                    mMeBean?.let {
                        passenger.is_me = if (it.idCardNum == passenger.identityCard) 1 else 0
                    }
                }
                // For example, with a limit of 1 and two selected, a toast appears and the dialog
                // stays open.
                if (mSelectedPassengers.size > mLimitCount) {
                    TipsToast.show("最多选择${mLimitCount}人，请重新选择")
                } else {
                    // Dismisses first, then passes the same list object to the callback.
                    dismissAllowingStateLoss()
                    mOnCallback?.onPassengersSelected(mSelectedPassengers)
                }
            }
        }
        (view.findViewById<LoadingView>(R.id.ticket_select_user_loading_view)).setOnRetryListener(Runnable {
            fetchData()
        })
        // The dividers are inset 16 dp on each side.
        val margin = DisplayUtil.dpToPixels(context, 16f)
        view.findViewById<RecyclerView>(R.id.ticket_order_select_user_dialog_rv)?.let {
            val builder = com.bralera.yyn.ui.view.flexibledivider.DividerBuilders.ColorDividerBuilder(requireContext())
            builder.color(ContextCompat.getColor(requireContext(), R.color.common_line_color))
            builder.margin(margin)
            builder.sizeResId(R.dimen.px_1)
            it.addItemDecoration(builder.build())
        }

        //乘机人列表
        view.findViewById<RecyclerView>(R.id.ticket_order_select_user_dialog_rv).apply {
            layoutManager = LinearLayoutManager(activity)
            // The adapter is given mDatas itself, so showList and onActivityResult changes reach
            // it through notifyDataSetChanged.
            mSimpleAdapter = SimpleAdapter(activity, mDatas, findViewById(R.id.ticket_order_select_user_dialog_rv))
            mSimpleAdapter?.register(AddPassengerViewProvider {
                //添加出行人
                val intent = Intent(this@TicketSelectContractDialog.context, TicketPassengerActivity::class.java)
                intent.putExtra("param_type", 0)
                // Started from the fragment, so the result comes back to this onActivityResult.
                this@TicketSelectContractDialog.startActivityForResult(intent, 10010)
            })
            // Passenger rows receive the ID-number flag so they can show or hide the ID field.
            mSimpleAdapter?.register(TicketSeelctContractItemViewProvider(mNeedIdCardNumber))
        }

        // Runs after the adapter is created, so the first showList already has an adapter to
        // notify.
        fetchData()
    }

    fun setOnCallBack(onCallback: Callback) {
        mOnCallback = onCallback
    }

    companion object {

        /**
         * A null list or flag leaves its key out, so onViewCreated uses its defaults.
         */
        fun newInstance(limitCount: Int, list: ArrayList<Passenger>?, needIdCardNumber: Boolean?): TicketSelectContractDialog {
            val dialog = TicketSelectContractDialog()

            val param = Bundle()
            param.putInt("limitCount", limitCount)
            list?.let {
                param.putParcelableArrayList("selectPassengerList", it)
            }
            needIdCardNumber?.let {
                param.putBoolean("needIdCardNumber", it)
            }
            dialog.arguments = param

            return dialog
        }
    }

    /**
     * Receives the confirmed passengers only when at least one is selected and the count is within
     * the limit.
     */
    interface Callback {
        fun onPassengersSelected(passenger: List<Passenger>)
    }
}
