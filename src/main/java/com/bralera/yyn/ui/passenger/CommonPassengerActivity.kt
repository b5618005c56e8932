/*
 * Lets a logged-in user pick one common passenger and returns that choice to the caller.
 * requestData checks the login state, then either builds the passenger-list call and hands it to
 * fetchData, or opens the login screen. setupView reads a PassengerList body, refreshes the
 * PassengerManager cache and appends the rows to the adapter. Tapping a row stores it as the only
 * entry in mSelectedPassengers, sends it back through setResult and an EventBus PassengerEvent,
 * then closes the screen. Edit buttons open CommonPassengerUpdateActivity.
 */
package com.bralera.yyn.ui.passenger

import com.bralera.yyn.network.ApiClient
import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.resource.ViewIds
import com.bralera.yyn.R
import com.bralera.yyn.event.PassengerEvent
import com.bralera.yyn.manager.LoginMgr
import com.bralera.yyn.manager.PassengerManager
import com.bralera.yyn.network.model.Passenger
import com.bralera.yyn.network.model.PassengerList
import com.bralera.yyn.presenter.PassengerPresenter
import com.bralera.yyn.ui.LoginHomeActivity
import com.bralera.yyn.ui.NetworkTempleteActivity
import com.bralera.yyn.ui.view.LoadingView
import com.bralera.yyn.ui.view.TitleBar
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.BaseRecyclerViewAdapter
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.BaseViewHolder
import com.bralera.yyn.utils.CodeUtil

import java.util.ArrayList

import org.greenrobot.eventbus.EventBus

import retrofit2.Response

/**
 * 选择乘客
 */
class CommonPassengerActivity : NetworkTempleteActivity() {

    companion object {
        /**
         * Request code used by startIntent. onActivityResult reloads the list only for this code.
         */
        const val REQUEST_PASSENGER_SELECT = 0x101

        const val PARAM_SELECTED_PASSENGSERS = "param_selected_passengers"

        @JvmStatic
        fun startIntent(context: Activity) {
            val intent = Intent(context, CommonPassengerActivity::class.java)
            // The caller is started for result, so it receives RESULT_OK with the chosen passenger
            // under PARAM_SELECTED_PASSENGSERS.
            context.startActivityForResult(intent, REQUEST_PASSENGER_SELECT)
        }

    }

    /**
     * 用户数据提供者
     */
    val mPassengerPresenter: PassengerPresenter by lazy {
        PassengerPresenter()
    }

    /**
     * 选择的乘客
     */
    val mSelectedPassengers: ArrayList<Passenger> = ArrayList()

    /**
     * 适配器
     */
    lateinit var mAdapter: Adapter

    override fun getLayoutId(): Int {
        return R.layout.activity_select_passenger
    }

    private fun request() {
        // Always asks for page 1 with 50 entries. It passes request code 0 and refresh false,
        // whatever flag requestData got.
        val call = ApiClient.getService().getPassengerList(1, 50)
        fetchData(0, false, call)
    }

    override fun retriveIntent() {
    }

    override fun initListener() {
        findViewById<TitleBar>(ViewIds.activity_select_passenger_title_bar)?.setBackClickListener(this)
        // 添加乘客
        findViewById<Button>(ViewIds.activity_select_passenger_add)?.setOnClickListener {
            // 新增模式
            CommonPassengerUpdateActivity.startIntent(this@CommonPassengerActivity)

        }
    }

    override fun initView() {
        val titleBar = findViewById<TitleBar>(ViewIds.activity_select_passenger_title_bar)

        findViewById<RecyclerView>(ViewIds.activity_select_passenger_recycler_view)?.let {
            it.layoutManager = LinearLayoutManager(this)
            mAdapter = Adapter(it)
            it.adapter = mAdapter
        }

        mLoadingView = findViewById<LoadingView>(ViewIds.activity_select_passenger_loading_view)
    }


    override fun setupView(requestCode: Int, refresh: Boolean, response: Response<*>) {
        // The safe cast and ?. chain leave the screen unchanged if the body is not a PassengerList
        // or has no data or list. The cache is refreshed before the adapter, and the rows are
        // appended.
        val data = response.body() as? PassengerList
        data?.data?.list?.let { list ->
            PassengerManager.INSTANCE.refreshCache(list)
            // mAdapter is lateinit and is set only when initView finds the RecyclerView. Reaching
            // this line without it throws.
            mAdapter.addDataList(list)
            mAdapter.notifyDataSetChanged()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Any other code or result code is handled only by super.
        if (requestCode == REQUEST_PASSENGER_SELECT && resultCode == Activity.RESULT_OK) {
            // 刷新乘客列表
            requestData(true)
        }
    }

    override fun requestData(refresh: Boolean) {
        // A logged-out user is sent to LoginHomeActivity with request code 20002 instead of
        // loading the list.
        if (LoginMgr.getInstance().isLogin) {
            request()
        } else {
            LoginHomeActivity.startIntent(this, 20002)
        }
    }

    inner class Adapter(recyclerView: RecyclerView) : BaseRecyclerViewAdapter<Passenger>(recyclerView) {


        /**
         * The select icon is marked when mSelectedPassengers contains this passenger, so the mark
         * depends on Passenger's equality.
         */
        override fun onBindViewHolderImp(holder: BaseViewHolder, data: Passenger, position: Int, scrollState: Int) {
            // 选择按钮

            holder.getView<AppCompatImageView>(R.id.item_select_passenger_img, AppCompatImageView::class.java).isSelected = mSelectedPassengers.contains(data)

            // 名字
            holder.getView(R.id.item_select_passenger_name, TextView::class.java).text = data.name
            // 手机号
            holder.getView(R.id.item_select_passenger_identity, TextView::class.java).text = String.format("%s: %s", CodeUtil.getStringResource(R.string.setting_common_passenger_phone),data.mobile)
            // 编辑按钮
            holder.getView(R.id.item_select_passenger_edit, RelativeLayout::class.java).setOnClickListener {
                // Opens the update screen with this row's passenger, while the add button opens it
                // with no passenger.
                CommonPassengerUpdateActivity.startIntent(this@CommonPassengerActivity, data)
            }

            holder.getView(R.id.item_select_passenger_container, View::class.java).setOnClickListener {
                // Clearing before adding keeps the selection to a single passenger. The same
                // one-item list is used for both the result intent and the EventBus event, and
                // then the screen finishes.
                mSelectedPassengers.clear()
                mSelectedPassengers.add(data)
                notifyItemChanged(position)

                val arrayList = arrayListOf(data)

                setResult(Activity.RESULT_OK, Intent().apply {
                    putParcelableArrayListExtra(PARAM_SELECTED_PASSENGSERS, arrayList)
                })

                EventBus.getDefault().post(PassengerEvent(arrayList))

                finish()

            }
        }

        override fun getLayoutResId(viewType: Int): Int {
            return R.layout.item_select_passenger
        }


    }

}
