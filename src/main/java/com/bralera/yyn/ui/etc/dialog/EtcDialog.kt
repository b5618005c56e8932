/*
 * Runs a bottom dialog that scans for Bluetooth devices, lets the user pick one and link it, then
 * hands the resulting card info to the rest of the app. onViewCreated maps each EtcViewStatus to a
 * panel, hides every panel, observes EtcViewModel and starts the first scan. From then on the view
 * model's status LiveData drives viewSwitch, which cross-fades panels and starts or cancels the
 * three animations. The device LiveData refills the list behind the adapter. Tapping a device
 * records it in EtcManager and asks the view model to link it. Closing or confirming success posts
 * an EventBus event before dismissing.
 */
package com.bralera.yyn.ui.etc.dialog

import android.animation.Animator
import android.animation.ObjectAnimator
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.view.gone
import app.common.view.isVisible
import app.common.view.visible
import com.bralera.yyn.R
import com.bralera.yyn.adapter.SimpleAdapter
import com.bralera.yyn.event.CardInfoEvent
import com.bralera.yyn.event.TabChangeEvent
import com.bralera.yyn.fragment.SafeDialogFragment
import com.bralera.yyn.manager.PhoneInfoManager
import com.bralera.yyn.ui.etc.etc.EtcManager
import com.bralera.yyn.ui.etc.etc.EtcViewStatus
import com.bralera.yyn.ui.etc.model.CardInfo
import com.bralera.yyn.ui.etc.viewmodel.EtcViewModel
import com.bralera.yyn.ui.view.TipsToast
import com.bralera.yyn.utils.DisplayUtil
import kotlinx.android.synthetic.main.dialog_etc_home.*
import debug.log.ErrorLogger
import org.greenrobot.eventbus.EventBus

class EtcDialog : SafeDialogFragment() {

    /**
     * Read from the arguments in onViewCreated, or empty if none are set; only SOURCE_ETC_HOME
     * makes the success button post the card info itself.
     */
    private lateinit var mSource: String

    private lateinit var mViewModel: EtcViewModel
    private var mAdapter: SimpleAdapter<BluetoothDevice>? = null

    /**
     * The device observer clears and refills this same instance instead of reassigning it, then
     * notifies the adapter that was built over it.
     */
    private var mListBleDevices = ArrayList<BluetoothDevice>()

    /**
     * Holds the latest card info from the view model; the success button does nothing while this
     * is null.
     */
    private var mCardInfo: CardInfo? = null

    /**
     * Holds one panel per status, filled in onViewCreated; viewSwitch shows the panel for the
     * current status and hides the rest.
     */
    private val mViewMap = HashMap<EtcViewStatus, View>()
    /**
     * Statuses during which the close button is hidden: scanning, linking and link success.
     */
    private val hideCloseViewSet = linkedSetOf<EtcViewStatus>()

    /**
     * Hold the panels shown before and after the latest switch; viewSwitch fades from the first to
     * the second.
     */
    private var mOldView: View? = null
    private var mNewView: View? = null

    companion object {
        private const val PARAMS_SOURCE = "params_source"
        const val SOURCE_RECHARGE = "source_recharge"
        const val SOURCE_ETC_HOME = "source_etc_home"

        /**
         * Request code passed with the system enable-Bluetooth intent.
         */
        const val REQUEST_CODE_OPEN_BLUETOOTCH = 0x01
        const val ANIMATOR_DURATION = 300L

        const val CMD_SUCCESS_CODE = "9000"

        /**
         * Stores the source in the arguments bundle, so the framework can restore it when it
         * re-creates the fragment.
         */
        fun newInstance(source: String): EtcDialog {
            return EtcDialog().apply {
                arguments = Bundle().apply {
                    putString(PARAMS_SOURCE, source)
                }
            }
        }
    }

    private fun initAdapter() {
        // One row per found device, named as it advertises itself; tapping a row stops the scan
        // and links that device.
        mAdapter = SimpleAdapter(mListBleDevices, dialog_etc_rv_bluetooth).map(android.R.layout.simple_list_item_1, { true }) { device ->
            findViewById<TextView>(android.R.id.text1).text = device.name
            // Stops the scan before linking, so the chosen device is linked with no scan still
            // running.
            setOnClickListener {
                mViewModel.stopScanBleDevices()
                EtcManager.selectBluetoothDevice = device
                // A device with no advertised name is stored as an empty string.
                EtcManager.mBluetoothDeviceName = device.name ?: ""
                mViewModel.linkBluetootch()
            }
        }
        dialog_etc_rv_bluetooth.layoutManager = LinearLayoutManager(context)
        dialog_etc_rv_bluetooth.adapter = mAdapter
        // Adds the spacing decoration only once, even if initAdapter runs again on the same
        // RecyclerView.
        if (dialog_etc_rv_bluetooth.itemDecorationCount == 0) {
            dialog_etc_rv_bluetooth.addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                    super.getItemOffsets(outRect, view, parent, state)
                    // Adds an 8dp gap under every row except the last; with 3 devices, rows 0 and
                    // 1 get the gap and row 2 gets none.
                    if (parent.getChildAdapterPosition(view) != mListBleDevices.size - 1) {
                        outRect.bottom = DisplayUtil.dpToPixelsFloat(8f).toInt()
                    }
                }
            })
        }
    }

    private fun initViewListener() {
        // The view model is scoped to this fragment, so it outlives configuration changes while
        // the dialog stays open.
        mViewModel = ViewModelProviders.of(this).get<EtcViewModel>(EtcViewModel::class.java)
        // For each status, the matching animation plays and the other two are cancelled, so at
        // most one of them runs.
        mViewModel.mStatusLiveData.observe(this, object : Observer<EtcViewStatus> {
            override fun onChanged(status: EtcViewStatus) {
                ErrorLogger.log("status $status")
                viewSwitch(status)
                if (status == EtcViewStatus.SEARCH_BLUETOOTH) {
                    dialog_etc_search_bluetooth_anim.playAnimation()
                } else {
                    dialog_etc_search_bluetooth_anim.cancelAnimation()
                }
                if (status == EtcViewStatus.LINK_BLUETOOTCH) {
                    dialog_etc_link_bluetooth_anim.playAnimation()
                } else {
                    dialog_etc_link_bluetooth_anim.cancelAnimation()
                }
                if (status == EtcViewStatus.LINK_BLUETOOTCH_SUCCESS) {
                    dialog_etc_cl_link_bluetooth_success_anim.playAnimation()
                } else {
                    dialog_etc_cl_link_bluetooth_success_anim.cancelAnimation()
                }
            }
        })

        mViewModel.mListBleDevicesLiveData.observe(this, Observer { devices ->
            mListBleDevices.clear()
            mListBleDevices.addAll(devices)
            mAdapter?.notifyDataSetChanged()
        })

        // A new card info also shows the device name that the row click stored in EtcManager.
        mViewModel.mCardInfoLiveData.observe(this, object : Observer<CardInfo> {
            override fun onChanged(cardInfo: CardInfo?) {
                mCardInfo = cardInfo
                dialog_etc_tv_bluetooth_name.text = EtcManager.mBluetoothDeviceName
            }
        })

        mViewModel.mFailedData.observe(this, object : Observer<String> {
            override fun onChanged(reason: String?) {
                dialog_etc_tv_exceptio_reason.text = reason
            }
        })

        // This label also acts as state: the tv_search click handler scans only while it shows the
        // idle text.
        mViewModel.mScanningLiveData.observe(this, object : Observer<Boolean> {
            override fun onChanged(scanning: Boolean) {
                tv_search.text = if (scanning) "正在搜索···" else "重新搜索"
            }
        })

        dialog_etc_tv_setting.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Only a true result counts as already on; false or null sends the system enable
                // request.
                if (EtcManager.isOpenBluetootch(context) == true) {
                    TipsToast.show("已开启蓝牙，请点击重新搜索")
                    return
                }
                val enableBtIntent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
                startActivityForResult(enableBtIntent, REQUEST_CODE_OPEN_BLUETOOTCH)
            }
        })

        // Starts a rescan unless the check returns false; a null result still lets the scan run.
        tv_close_sure.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (EtcManager.isOpenBluetootch(context) == false) {
                    TipsToast.show("请先开启蓝牙，再点击重新搜索")
                    return
                }
                startScanBleDevices()
            }
        })

        // Taps while the label shows the scanning text are ignored, so a scan already running is
        // not restarted.
        tv_search.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (TextUtils.equals(tv_search.text.toString(), "重新搜索")) {
                    startScanBleDevices()
                }
            }
        })

        // The no-device, other-card and exception panels all retry by starting a new scan.
        dialog_etc_nofind_bluetooth_tv_sure.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                startScanBleDevices()
            }
        })

        dialog_etc_other_card_tv_sure.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                startScanBleDevices()
            }
        })

        dialog_etc_exception_tv_sure.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                startScanBleDevices()
            }
        })

        // From the ETC home source the event carries the card info; any other source gets an empty
        // CardInfoEvent.
        dialog_etc_tv_link_bluetooth_success_sure.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (mCardInfo != null) {
                    if (TextUtils.equals(mSource, SOURCE_ETC_HOME)) {
                        EventBus.getDefault().post(CardInfoEvent(mCardInfo!!))
                    } else {
                        EventBus.getDefault().post(CardInfoEvent())
                    }
                    dismissAllowingStateLoss()
                }
            }
        })

        // Posts a tab change before dismissing, so the listener can react when the user leaves the
        // flow.
        dialog_etc_fl_close.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                EventBus.getDefault().post(TabChangeEvent())
                dismissAllowingStateLoss()
            }
        })


    }

    private fun startScanBleDevices() {
        ErrorLogger.log("startScanBleDevices")
        mViewModel.startScanBleDevices(context)
    }

    /**
     * On the first status mNewView is still null, so the panel just appears without a fade. After
     * that, for example SEARCH to LIST, LIST fades from alpha 0 to 1 while SEARCH fades from 1 to
     * 0 over 300ms. When the fade-out ends, every panel except LIST is gone.
     */
    private fun viewSwitch(status: EtcViewStatus) {
        val v = mViewMap[status]
        v?.visible()

        mOldView = mNewView
        mNewView = mViewMap[status]
        if (mOldView != null && mNewView != null) {
            val viewProA = ObjectAnimator.ofFloat(mNewView, "alpha", 0f, 1f)
            val viewProB = ObjectAnimator.ofFloat(mOldView, "alpha", 1f, 0f)
            viewProB.addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator?) {
                }

                override fun onAnimationEnd(animation: Animator?) {
                    for ((k, v) in mViewMap) {
                        v.isVisible(k == status)
                    }
                }

                override fun onAnimationCancel(animation: Animator?) {
                }

                override fun onAnimationStart(animation: Animator?) {
                }
            })
            viewProA.duration = ANIMATOR_DURATION
            viewProB.duration = ANIMATOR_DURATION
            viewProA.start()
            viewProB.start()
        } else {
            // Runs when either panel is missing; if the new status has no panel, the old one is
            // hidden at once.
            mOldView?.gone()
        }

        // Shows the close button only for statuses outside hideCloseViewSet.
        dialog_etc_fl_close.isVisible(!hideCloseViewSet.contains(status))
    }

    /**
     * Sets up the dialog window: no title, a transparent background, and no cancel on an outside
     * touch.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        dialog?.run {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            window?.setBackgroundDrawableResource(R.color.transparent)
            setCanceledOnTouchOutside(false)
        }
        // Swallow the back key so the dialog is only closed through its own buttons
        dialog?.setOnKeyListener { _, keyCode, _ -> keyCode == KeyEvent.KEYCODE_BACK }
        return inflater.inflate(R.layout.dialog_etc_home, null)
    }

    /**
     * Sizes the window to the screen width minus 32dp by 305dp and anchors it to the bottom. On a
     * 1080px-wide screen at density 3 that gives 984px by 915px. The root view then gets a 16dp
     * bottom margin if its params allow margins.
     */
    override fun onResume() {
        super.onResume()
        dialog?.window?.run {
            setLayout(PhoneInfoManager.INSTANCE.getScreenWidthPx() - DisplayUtil.dpToPixelsFloat(32F).toInt(), DisplayUtil.dpToPixelsFloat(305F).toInt())
            setGravity(Gravity.BOTTOM) // 设置对话框位置

            view?.let {
                if (it.layoutParams is ViewGroup.MarginLayoutParams) {
                    val params = it.layoutParams as ViewGroup.MarginLayoutParams
                    params.bottomMargin = DisplayUtil.dpToPixelsFloat(16F).toInt()
                    it.layoutParams = params
                }
            }
        }
    }

    /**
     * initViewListener must run before startScanBleDevices, because the scan calls the lateinit
     * mViewModel that initViewListener sets.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mViewMap.put(EtcViewStatus.SEARCH_BLUETOOTH, dialog_etc_search_bluetooth)
        mViewMap.put(EtcViewStatus.NO_SUPPORT_BLUETOOTCH, dialog_etc_cl_no_support_bluetooth)
        mViewMap.put(EtcViewStatus.NO_ENABLE_BLUETOOTCH, dialog_etc_close_bluetooth)
        mViewMap.put(EtcViewStatus.LIST_BLUETOOTCH, dialog_etc_ll_bluetooth_list)
        mViewMap.put(EtcViewStatus.LINK_BLUETOOTCH, dialog_etc_link_bluetooth)
        mViewMap.put(EtcViewStatus.LINK_BLUETOOTCH_SUCCESS, dialog_etc_cl_link_bluetooth_success)
        mViewMap.put(EtcViewStatus.NO_FIND_BLUETOOTCH, dialog_etc_nofind_bluetooth)
        mViewMap.put(EtcViewStatus.OTHER_CARD, dialog_etc_cl_other_card)
        mViewMap.put(EtcViewStatus.EXCEPTION, dialog_etc_cl_exception)

        // Hides every panel, so only the panel for the first observed status becomes visible.
        for ((k, v) in mViewMap) {
            v.gone()
        }

        hideCloseViewSet.add(EtcViewStatus.SEARCH_BLUETOOTH)
        hideCloseViewSet.add(EtcViewStatus.LINK_BLUETOOTCH)
        hideCloseViewSet.add(EtcViewStatus.LINK_BLUETOOTCH_SUCCESS)

        mSource = arguments?.getString(PARAMS_SOURCE) ?: ""

        initViewListener()
        initAdapter()

        // Starts scanning as soon as the dialog appears; the status observer then chooses the
        // panel to show.
        startScanBleDevices()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
