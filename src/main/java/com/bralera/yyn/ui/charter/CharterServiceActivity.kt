/*
 * Lets the user pick one charter package from a list fetched from the server and hands the choice
 * back through an EventBus event. A caller opens it with start and may pass the current choice,
 * which retriveIntent restores into selectedService so that row shows as selected and confirm is
 * enabled. setupView binds each package row. Tapping a row replaces selectedService, rebinds every
 * row to move the highlight and updates the confirm button. Confirm posts a CharterServiceEvent
 * with the chosen package and closes the screen.
 */
package com.bralera.yyn.ui.charter

import app.common.view.visible
import com.bralera.yyn.network.ApiServices
import android.app.Activity
import android.content.Intent
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.resource.ViewIds
import com.bralera.yyn.R
import com.bralera.yyn.adapter.bind
import com.bralera.yyn.event.CharterServiceEvent
import com.bralera.yyn.model.charter.CharterService
import com.bralera.yyn.model.charter.CharterServiceResponse
import com.bralera.yyn.ui.NetworkTempleteActivity
import com.bralera.yyn.ui.view.LoadingView
import com.bralera.yyn.ui.view.TitleBar
import com.bralera.yyn.utils.ListUtils
import com.bralera.yyn.utils.SpannableTextUtils
import org.greenrobot.eventbus.EventBus
import retrofit2.Response

/**
 * @description：包车服务-选择服务
 */
class CharterServiceActivity : NetworkTempleteActivity() {
    /**
     * The only selection state. It starts as the package passed to start, or null, and changes
     * only when a row is tapped, so once set it never returns to null.
     */
    private var selectedService: CharterService? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_charter_service
    }

    override fun initView() {
        mLoadingView = findViewById<LoadingView>(ViewIds.loading_view)
        setTitleBoldStyle(findViewById<TitleBar>(ViewIds.title_bar))
        // The check keeps the first-row offset from being added a second time if this runs more
        // than once on the same list.
        if (findViewById<RecyclerView>(ViewIds.recyclerView).itemDecorationCount == 0) {
            findViewById<RecyclerView>(ViewIds.recyclerView).addItemDecoration(ListTopOffsetDecoration())
        }
    }

    override fun initListener() {
        findViewById<TitleBar>(ViewIds.title_bar).setBackClickListener(this)
        findViewById<TextView>(ViewIds.tv_sure).setOnClickListener {
            // With no selection the tap does nothing, and checkValide also keeps the button
            // disabled in that case.
            selectedService?.let {
                EventBus.getDefault().post(CharterServiceEvent(it))
                finish()
            }
        }
    }

    override fun retriveIntent() {
        val intent = intent
        if (intent != null && intent.hasExtra(PARAMS_SELECT_ITEM)) {
            selectedService = intent.getParcelableExtra(PARAMS_SELECT_ITEM)
        }
    }

    override fun requestData(isRefresh: Boolean) {
        val call = ApiServices.getApiService().getCharterPackageList()
        fetchData(call = call)
    }

    override fun setupView(tag: Int, isRefresh: Boolean, body: Response<*>) {
        // A body that is not a CharterServiceResponse casts to null and takes the same path as an
        // empty list.
        val list = (body.body() as? CharterServiceResponse)?.data
        if (ListUtils.isEmpty(list)) {
            // 3: empty data state
            mHandler.sendEmptyMessage(3)
            return
        }
        findViewById<LinearLayout>(ViewIds.ll_bottom).visible()
        // This runs before binding, so a package restored from the intent enables confirm at once.
        checkValide()
        list?.let {
            findViewById<RecyclerView>(ViewIds.recyclerView).bind(it, R.layout.item_charter_service) { item ->
                findViewById<TextView>(ViewIds.item_charter_serivce_tv_title).apply {
                    text = item.packageName
                }
                findViewById<TextView>(ViewIds.item_charter_serivce_tv_time).apply {
                    text = item.limitHour.toString()
                }
                findViewById<TextView>(ViewIds.item_charter_serivce_tv_mileage).apply {
                    text = item.limitMile.toString()
                }
                // Rows whose desc is null leave their inner list unbound.
                item.desc?.let {
                    findViewById<RecyclerView>(ViewIds.item_charter_serivce_recycler).bind(it,
                            R.layout.item_charter_service_desc) { descItem ->
                        findViewById<TextView>(ViewIds.item_charter_serivce_desc_tv).apply {
                            // The shown text is the title followed directly by the content, and
                            // the title is passed again as the prefix to style.
                            text = SpannableTextUtils.boldPrefixSpan(descItem.title, "${descItem.title}${descItem.content}")
                        }
                    }
                }
                findViewById<LinearLayout>(ViewIds.item_charter_serivce_ll_desc).apply {
                    // The row view is passed so the listener toggles this row's own description
                    // list and arrow.
                    setOnClickListener(ExpandToggleClickListener(this@bind))
                }
                findViewById<ConstraintLayout>(ViewIds.item_charter_serivce_root).apply {
                    setOnClickListener {
                        selectedService = item
                        // This is qualified with the activity because inside the row lambda
                        // findViewById searches the row view. Rebinding every row moves the
                        // highlight to the new selection.
                        this@CharterServiceActivity.findViewById<RecyclerView>(ViewIds.recyclerView).adapter?.notifyDataSetChanged()
                        checkValide()
                    }
                }
                // Rows are matched to the selection by id, not by instance, so a package restored
                // from the intent still highlights the matching server item. With no selection
                // neither branch runs, and rows keep their layout's look.
                selectedService?.let { service ->
                    if (service.id == item.id) {
                        findViewById<ConstraintLayout>(ViewIds.item_charter_serivce_root).apply {
                            setBackgroundResource(R.drawable.shape_36b374_radius4)
                        }
                        findViewById<AppCompatImageView>(ViewIds.item_charter_serivce_iv_status).apply {
                            setImageResource(R.drawable.ic_charter_service_item_select)
                        }
                    } else {
                        findViewById<ConstraintLayout>(ViewIds.item_charter_serivce_root).apply {
                            setBackgroundResource(R.color.white)
                        }
                        findViewById<AppCompatImageView>(ViewIds.item_charter_serivce_iv_status).apply {
                            setImageResource(R.drawable.ic_charter_service_item)
                        }
                    }
                }
            }
        }
    }

    private fun checkValide() {
        findViewById<TextView>(ViewIds.tv_sure).isEnabled = selectedService != null
    }

    companion object {
        // Intent params
        const val PARAMS_SELECT_ITEM = "params_select_item"
        /**
         * The extra is added only for a non-null service, which matches retriveIntent reading it
         * only when it is present.
         */
        fun start(activity: Activity, selectService: CharterService?) {
            val intent = Intent(activity, CharterServiceActivity::class.java)
            selectService?.let {
                intent.putExtra(PARAMS_SELECT_ITEM, it)
            }
            activity.startActivity(intent)
        }
    }
}
