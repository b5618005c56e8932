/*
 * A bottom dialog that lets the user pick a driver from the passenger list and posts a
 * CarRentalSelectDriverEvent with the choice before closing. onViewCreated runs initView, which
 * reads any preselected passenger from the arguments and attaches the adapter. It then runs
 * initListeners, then initData, which shows PassengerManager's cache when it is initialized and
 * always requests a fresh list. The current choice lives in mCurrentPassenger, which row taps,
 * EventBus handlers and the submit button read or write, while the adapter reads it on every bind.
 * The dialog is subscribed to EventBus from construction until onDestroy.
 */
package com.bralera.yyn.ui.carrental

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.view.gone
import app.common.view.isGone
import app.common.view.visible
import com.bralera.yyn.R
import com.bralera.yyn.event.CarRentalSelectDriverEvent
import com.bralera.yyn.event.PassengerSelectedEvent
import com.bralera.yyn.event.PassengerEditEvent
import com.bralera.yyn.fragment.SafeDialogFragment
import com.bralera.yyn.manager.PassengerManager
import com.bralera.yyn.network.NetCallback
import com.bralera.yyn.network.model.Passenger
import com.bralera.yyn.network.model.PassengerList
import com.bralera.yyn.ui.view.LoadingView
import com.bralera.yyn.ui.view.TipsToast
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.BaseRecyclerViewAdapter
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.BaseViewHolder
import com.bralera.yyn.utils.CodeUtil
import com.bralera.yyn.utils.DisplayUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import retrofit2.Call
import retrofit2.Response

class CarRentalToSelectDriverDialog : SafeDialogFragment() {
    /**
     * Height in pixels converted from 416dp; onResume applies it together with full width and
     * bottom gravity.
     */
    var mDialogHeight: Float = DisplayUtil.dpToPixelsFloat(416f)

    /**
     * Null means nothing is chosen, and submit then refuses with a toast. Rows compare against it
     * by id, not by reference.
     */
    var mCurrentPassenger: Passenger? = null

    /**
     * Assigned in initView; showList and both event handlers touch it, so they depend on the view
     * having been created first.
     */
    lateinit var mAdapter: Adapter

    var mDataList = ArrayList<Passenger>()

    /**
     * Registering here rather than in a view callback keeps the subscription alive from
     * construction until onDestroy.
     */
    init {
        EventBus.getDefault().register(this)
    }

    /**
     * Two paths share one request. With an initialized cache the list appears at once and the
     * loader is hidden. Without one, a loading state is shown until the callback replaces it. In
     * both cases the server request runs, so cached data is refreshed.
     */
    private fun initData() {
        mDataList.clear()
        val init = PassengerManager.INSTANCE.isInit
        if (requireView().findViewById<LoadingView>(R.id.carrental_select_driver_loading)
            .isGone()) {
            requireView().findViewById<LoadingView>(R.id.carrental_select_driver_loading)
                .visible()
        }
        // Cache path: the loader is hidden and removed before the cached rows are shown.
        if (init) {
            requireView().findViewById<LoadingView>(R.id.carrental_select_driver_loading).hide()
            requireView().findViewById<LoadingView>(R.id.carrental_select_driver_loading).gone()
            val cache = PassengerManager.INSTANCE.cache
            showList(cache)
        } else {
            requireView().findViewById<LoadingView>(R.id.carrental_select_driver_loading)
                .showLoading()
        }

        // Always issued, even when the cache was just shown, so the manager's cache and the list
        // catch up with the server.
        PassengerManager.INSTANCE.request(object : NetCallback<PassengerList>() {

            override fun onFailureCallback(call: Call<PassengerList>, response: Response<PassengerList>?) {
                super.onFailureCallback(call, response)
                // Errors only surface when no cache exists, so a failed refresh leaves cached rows
                // visible. The isAdded check keeps requireView from running after the dialog has
                // been detached.
                if (!PassengerManager.INSTANCE.isInit && isAdded) {
                    requireView().findViewById<LoadingView>(R.id.carrental_select_driver_loading)
                        .showResponseError(response)
                }
            }

            override fun onHandledNoNetWorkCallback(call: Call<PassengerList>,
                                                    throwable: Throwable) {
                super.onHandledNoNetWorkCallback(call, throwable)
                if (!PassengerManager.INSTANCE.isInit && isAdded) {
                    requireView().findViewById<LoadingView>(R.id.carrental_select_driver_loading)
                        .showNetworkError()
                }
            }

            override fun onSuccessCallback(call: Call<PassengerList>,
                                           response: Response<PassengerList>) {
                super.onSuccessCallback(call, response)
                if (isAdded) {
                    val data = response.body()!!.data
                    val list = data.list
                    // Stored back in the manager so later cache reads, such as the event handlers
                    // or a reopened dialog, see this list.
                    PassengerManager.INSTANCE.refreshCache(list)
                    // An empty result replaces the list area with the no-data message instead of
                    // hiding the loader.
                    if (list.isEmpty()) {
                        requireView().findViewById<LoadingView>(R.id.carrental_select_driver_loading)
                            .showNoData(CodeUtil.getStringResource(R.string.no_data))
                    } else {
                        showList(list)
                        requireView().findViewById<LoadingView>(R.id.carrental_select_driver_loading)
                            .gone()
                        requireView().findViewById<LoadingView>(R.id.carrental_select_driver_loading)
                            .hide()
                    }
                }
            }

        })
    }

    private fun initListeners() {
        requireView().findViewById<TextView>(R.id.carrental_select_driver_tv_cancel).setOnClickListener {
            dismissAllowingStateLoss()
        }
        requireView().findViewById<TextView>(R.id.carrental_select_driver_tv_submit).setOnClickListener {
            // Submitting without a choice shows a toast and keeps the dialog open.
            if (mCurrentPassenger == null) {
                TipsToast.show("请选择出行人")
                return@setOnClickListener
            }
            // Copied to a local because a mutable property cannot be smart-cast to non-null.
            val currentPassenger = mCurrentPassenger
            if (currentPassenger != null) {
                val event = CarRentalSelectDriverEvent(currentPassenger)
                EventBus.getDefault().post(event)
                dismissAllowingStateLoss()
            }
        }
        requireView().findViewById<LinearLayout>(R.id.carrental_select_driver_ll_add)
            .setOnClickListener {
                activity?.run {
                    // Passing null opens the screen for a new driver, whereas the row edit button
                    // passes the row's passenger.
                    CarRentalAddDriverActivity.startActivity(this, null)
                }
            }
        // Retry on the loader's error state reruns the whole load, including the cache check.
        requireView().findViewById<LoadingView>(R.id.carrental_select_driver_loading).setOnRetryListener(
            Runnable {
                initData()
            })
    }

    private fun initView() {
        // The value stored under PARAMS by newInstance; it may be null when no driver was
        // preselected.
        arguments?.run {
            mCurrentPassenger = getParcelable(PARAMS)
        }
        mAdapter = Adapter(requireView().findViewById(R.id.carrental_select_driver_rv))
        requireView().findViewById<RecyclerView>(R.id.carrental_select_driver_rv)
            .layoutManager = LinearLayoutManager(activity)
        requireView().findViewById<RecyclerView>(R.id.carrental_select_driver_rv).adapter = mAdapter
    }

    private fun showList(list: List<Passenger>) {
        mAdapter.addDataList(list)
        mAdapter.notifyDataSetChanged()
    }


    /**
     * Adopts the event's passenger only when it is non-null, shows the cache immediately, then
     * refetches so the list reflects the latest server data.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun changeDriver(event: PassengerSelectedEvent) {
        event.passenger?.run {
            mCurrentPassenger = this
        }
        val cache = PassengerManager.INSTANCE.cache
        showList(cache)
        initData()
    }

    /**
     * The selection is cleared because the edited or removed passenger may have been the selected
     * one, and the list is then reloaded the same way as in changeDriver.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun delectDriver(event: PassengerEditEvent) {
        mCurrentPassenger = null
        val cache = PassengerManager.INSTANCE.cache
        showList(cache)
        initData()
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // Window setup happens before inflation: no title bar, a white background and the dialog's
        // enter and exit animation.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.run {
            setBackgroundDrawableResource(R.color.white)
            setWindowAnimations(R.style.WheelDialogAnimation)
        }
        return inflater.inflate(R.layout.dialog_carrental_canter_select_driver, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Size and gravity are set on each resume: full width, mDialogHeight tall, anchored to the
     * bottom of the screen.
     */
    override fun onResume() {
        super.onResume()
        dialog?.run {
            window?.run {
                setLayout(WindowManager.LayoutParams.MATCH_PARENT, mDialogHeight.toInt())
                setGravity(Gravity.BOTTOM)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initListeners()
        initData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Binds one row per passenger and handles selection toggling through the dialog's
     * mCurrentPassenger.
     */
    inner class Adapter(recyclerView: RecyclerView) : BaseRecyclerViewAdapter<Passenger>(recyclerView) {

        /**
         * Colours are resolved once per adapter, not on every bind.
         */
        private val colorGreen = CodeUtil.getAppColor(R.color.common_app_main_color)
        private val colorGrey = CodeUtil.getAppColor(R.color.color_666666)

        override fun getLayoutResId(viewType: Int): Int {
            return R.layout.item_carrental_select_driver
        }

        override fun onBindViewHolderImp(holder: BaseViewHolder?,
                                         item: Passenger?,
                                         position: Int,
                                         scrollState: Int) {
            item?.run {
                holder?.getView<TextView>(R.id.item_carrental_select_driver_tv_name,
                    TextView::class.java)?.run {
                    text = item.name
                }
                holder?.getView<TextView>(R.id.item_carrental_select_driver_tv_phone,
                    TextView::class.java)?.run {
                    text = String.format(CodeUtil.getStringResource(R.string.phone), item.mobile)
                }
                val tvType = holder?.getView<TextView>(R.id.item_carrental_select_driver_tv_type,
                    TextView::class.java)
                tvType?.run {
                    // The label's text, colour and background switch between the self style and
                    // the other-person style depending on isMe.
                    if (item.isMe) {
                        text = "本人"
                        setTextColor(colorGreen)
                        setBackgroundResource(R.drawable.shape_0d36b374_radius2)
                    } else {
                        text = "他人"
                        setTextColor(colorGrey)
                        setBackgroundResource(R.drawable.shape_0c333333_radius2)
                    }
                }
                val ivSelect = holder?.getView<AppCompatImageView>(
                    R.id.item_carrental_select_driver_iv_select,
                    AppCompatImageView::class.java)
                // The match is by id. A Passenger parcelled through the arguments is a different
                // object, but with id 7 it still ticks the row whose id is 7.
                ivSelect?.isSelected = (item.id == mCurrentPassenger?.id)

                holder?.getView<LinearLayout>(R.id.item_carrental_select_driver_ll_edit)
                    ?.setOnClickListener {
                        activity?.run {
                            CarRentalAddDriverActivity.startActivity(this, item)
                        }
                    }
                // Tapping the already selected driver clears the selection
                holder?.getView<ConstraintLayout>(R.id.item_carrental_select_driver_cl_select)
                    ?.setOnClickListener {
                        // Acts as a toggle: tapping the ticked row clears the choice, and tapping
                        // any other row selects it. notifyDataSetChanged then rebinds every row,
                        // so the previously ticked row is unticked.
                        if (ivSelect?.isSelected == true) {
                            mCurrentPassenger = null
                        } else {
                            mCurrentPassenger = this
                        }
                        notifyDataSetChanged()
                    }
            }
        }
    }

    companion object {
        /**
         * Bundle key shared by newInstance and initView.
         */
        val PARAMS = "params"
        /**
         * The passenger may be null; initView then leaves mCurrentPassenger null.
         */
        fun newInstance(passenger: Passenger?): CarRentalToSelectDriverDialog {
            val dialog = CarRentalToSelectDriverDialog()
            val args = Bundle()
            args.putParcelable(PARAMS, passenger)

            dialog.arguments = args
            return dialog
        }
    }
}
