/*
 * Shows the charter trips passed in by the caller so the user can choose related trips, then
 * returns the adapter's current list to subscribers as a CharterTipListEvent. onCreate reads the
 * intent before building the view because initView feeds dataList to the adapter. The list is
 * posted both when confirm is tapped and when back is pressed. The adapter is cleared and released
 * in onDestroy.
 */
package com.bralera.yyn.ui.charter

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.resource.ViewIds
import com.bralera.yyn.R
import com.bralera.yyn.event.CharterTipListEvent
import com.bralera.yyn.model.CharterTipItem
import com.bralera.yyn.ui.BaseActivity
import com.bralera.yyn.ui.charter.adapter.CharterTripAdapter
import com.bralera.yyn.ui.view.TitleBar
import org.greenrobot.eventbus.EventBus

/**
 * @description 包车行程单 选择关联行程
 */
class CharterTripActivity : BaseActivity() {
    private lateinit var dataList: ArrayList<CharterTipItem>

    private lateinit var adapter: CharterTripAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_charter_trip)
        initIntent()
        initView()
        initListener()
    }

    private fun initIntent() {
        // The !! throws if the extra is absent, and start always puts it.
        dataList = intent.getParcelableArrayListExtra(INTENT_PARAMS_BEAN)!!
    }

    private fun initView() {
        setTitleBoldStyle(findViewById<TitleBar>(ViewIds.activity_charter_trip_title_bar))
        adapter = CharterTripAdapter(findViewById<RecyclerView>(ViewIds.recyclerView))
        findViewById<RecyclerView>(ViewIds.recyclerView).layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        findViewById<RecyclerView>(ViewIds.recyclerView).adapter = adapter
        adapter.addDataList(dataList)
        adapter.notifyDataSetChanged()
    }

    private fun initListener() {
        findViewById<TitleBar>(ViewIds.activity_charter_trip_title_bar).setBackClickListener(this)
        findViewById<TextView>(ViewIds.activity_charter_trip_tv_sure).setOnClickListener {
            // The event carries a copy, so later changes to adapter data, such as clearData() in
            // onDestroy, do not reach subscribers.
            EventBus.getDefault().post(CharterTipListEvent(ArrayList(adapter.data)))
            finish()
        }
    }

    /**
     * Back also returns the list, so subscribers get the adapter's data whether the user confirms
     * or leaves. The copy is posted after super, which starts finishing the screen.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        EventBus.getDefault().post(CharterTipListEvent(ArrayList(adapter.data)))
    }

    override fun onDestroy() {
        super.onDestroy()
        // This is cleared only after either exit path has posted its own copy of the data.
        adapter.clearData()
        adapter.destory()
    }

    companion object {
        private const val INTENT_PARAMS_BEAN = "intent_params_bean"
        fun start(context: Context, dataList: ArrayList<CharterTipItem>) {
            val intent = Intent(context, CharterTripActivity::class.java)
            intent.putParcelableArrayListExtra(INTENT_PARAMS_BEAN, dataList)
            context.startActivity(intent)
        }
    }
}
