/*
 * Shows a list of special-topic items built entirely from the fragment arguments. newInstance
 * stores a SpecailCommonPageModel parcelable under PARAM_ITEM, and retriveIntent reads it back
 * into mItemModel. initView then converts it with SpecailCommonResponse.convertToItemModelList and
 * hands the rows to a SimpleAdapter, which has five providers registered for the same item class.
 * requestData and setupView are empty, so no network response changes the list. An empty converted
 * list is reported to mHandler instead of being shown.
 */
package com.bralera.yyn.ui.special.specail

import android.content.Intent
import android.os.Bundle
import android.os.Message

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bralera.yyn.R
import com.bralera.yyn.fragment.NetworkTempleteLazyLoadFragment
import com.bralera.yyn.ui.view.mutilitemview.SimpleAdapter

import kotlinx.android.synthetic.main.fragment_common_special.*

import retrofit2.Response

/**
 * 专题-通用Fragment
 */
class SpecialCommonFragment : NetworkTempleteLazyLoadFragment<SpecialCommonActivity>() {

    private lateinit var mStickyRecyclerView: RecyclerView

    private var mItemModel: SpecailCommonPageModel? = null

    private lateinit var mAdapter: SimpleAdapter

    companion object {
        /**
         * This bundle key is shared by newInstance and retriveIntent, and both must use it for the
         * model to arrive.
         */
        const val PARAM_ITEM = "param_item"
        fun newInstance(itemModel: SpecailCommonPageModel): SpecialCommonFragment {
            val fragment = SpecialCommonFragment()
            val args = Intent()
            val bundle = Bundle()
            // The model travels as a Parcelable, so SpecailCommonPageModel must implement
            // Parcelable for this call to compile.
            bundle.putParcelable(PARAM_ITEM, itemModel)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_common_special
    }

    private fun initVars() {
        // Binds the lateinit list and the inherited mLoadingView from synthetic layout views. It
        // must run after the view exists and before anything reads mStickyRecyclerView.
        mStickyRecyclerView = fragment_common_special_list
        mLoadingView = fragment_common_special_loading_view
    }

    override fun initView() {
        initVars()
        mStickyRecyclerView?.let { recyclerView ->
            recyclerView.setHasFixedSize(true)
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
            mAdapter = SimpleAdapter(recyclerView.context, mStickyRecyclerView)
            // All five providers share one model class. Of those shown, the scenery and ticket
            // providers choose rows by itemType, "scenic" and "ticket".
            mAdapter.register(
                SpecailCommonFoodProvider(), SpecailCommonItemModel::class.java
            ) // 美食
            mAdapter.register(
                SpecailCommonHotelProvider(), SpecailCommonItemModel::class.java
            ) // 住宿
            mAdapter.register(
                SpecailCommonLineProvider(), SpecailCommonItemModel::class.java
            ) // 线路
            mAdapter.register(
                SpecailCommonSceneryProvider(), SpecailCommonItemModel::class.java
            ) // 景点
            mAdapter.register(
                SpecailCommonTicketProvider(), SpecailCommonItemModel::class.java
            ) // 门票
            recyclerView.adapter = mAdapter
        }

        mAdapter?.let {
            // With no model taken from the arguments, an empty SpecailCommonPageModel is converted
            // instead.
            val itemModel = mItemModel ?: SpecailCommonPageModel()
            val list = SpecailCommonResponse.convertToItemModelList(itemModel)
            if (list.isNullOrEmpty()) {
                // A null or empty list sends a message with what 3 to mHandler and returns before
                // setItems, so the adapter receives no rows.
                val finishMsg = Message.obtain()
                finishMsg.what = 3
                mHandler.sendMessage(finishMsg)
                return
            }
            it.setItems(list)
            // notifyDataSetChanged makes the RecyclerView rebind every row from the new list.
            it.notifyDataSetChanged()
        }
    }

    override fun initListener() {

    }

    override fun retriveIntent() {
        // Missing arguments or a missing PARAM_ITEM leave mItemModel unchanged, and initView then
        // uses an empty page model in its place.
        arguments?.let {
            val model = it.getParcelable<SpecailCommonPageModel>(PARAM_ITEM)
            model?.let {
                mItemModel = it
            }
        }
    }

    /**
     * Left empty because the list comes from the arguments in initView, so a refresh issues no
     * request.
     */
    override fun requestData(refresh: Boolean) {

    }

    override fun setupView(
        requestCode: Int,
        refresh: Boolean,
        response: Response<*>
    ) {

    }

    override fun onDestroyView() {
        super.onDestroyView()

    }
}
