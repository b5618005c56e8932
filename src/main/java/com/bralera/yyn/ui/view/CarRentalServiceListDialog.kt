/*
 * Shows a list of CarHomeServiceBean entries in a dialog that has a close icon. newInstance stores
 * the list in the arguments, and onCreateView reads it back into a BaseListAdapter subclass. After
 * the first layout pass, the list's height is capped at 360dp so longer content scrolls. The
 * adapter writes each entry's name and desc and pads below the final row.
 */
package com.bralera.yyn.ui.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bralera.yyn.R
import com.bralera.yyn.network.model.CarHomeServiceBean
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.BaseListAdapter
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.CommonViewHolder
import com.bralera.yyn.fragment.SafeDialogFragment
import com.bralera.yyn.utils.DisplayUtil

/**
 * CarRental 服务列表 Dialog
 */
class CarRentalServiceListDialog : SafeDialogFragment() {

    companion object {
        /**
         * The same key is used when writing the arguments in newInstance and when reading them in
         * onCreateView, so both sides must agree.
         */
        private var mDataKey = "param_data"

        /**
         * A null list is stored as null. The arguments Bundle is set in every case.
         */
        fun newInstance(dataList: ArrayList<CarHomeServiceBean>?) = CarRentalServiceListDialog().apply {
            val bundle = Bundle()
            bundle.putParcelableArrayList(mDataKey, dataList)
            arguments = bundle
        }
    }

    private var dataList: ArrayList<CarHomeServiceBean>? = null
    private var adapter: Adapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog?.let {
            it.requestWindowFeature(Window.FEATURE_NO_TITLE)
            val window = it.window
            window?.setBackgroundDrawableResource(R.color.transparent)
            it.setCanceledOnTouchOutside(false)
        }

        // This is null when there are no arguments or the stored list was null, and it goes to
        // addDataList unchanged.
        dataList = arguments?.getParcelableArrayList(mDataKey)
        val view = inflater.inflate(R.layout.layout_carrental_service_lsit_dialog, container, false)

        val recyclerview: RecyclerView = view.findViewById(R.id.rv_carrental_service_list_content)
        val close: ImageView = view.findViewById(R.id.iv_carrental_service_list_close)

        recyclerview.layoutManager = LinearLayoutManager(context)
        adapter = Adapter(recyclerview)
        adapter!!.addDataList(dataList)
        recyclerview.adapter = adapter

        // The post defers the check until the view has been measured. For example, with a 1080px
        // threshold, a list measuring 1500px is set to 1080px and scrolls, while a 900px list
        // keeps its own height.
        recyclerview.post {
            if (recyclerview.height > DisplayUtil.dpToPixelsFloat(360f)) {
                recyclerview.layoutParams.height = DisplayUtil.dpToPixelsFloat(360f).toInt()
                recyclerview.requestLayout()
            }
        }

        close.setOnClickListener {
            dismiss()
        }

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private inner class Adapter(recyclerView: RecyclerView) : BaseListAdapter<CarHomeServiceBean>(recyclerView) {
        override fun getLayoutResId(viewType: Int): Int {
            return R.layout.item_carrental_service_lsit_dialog
        }

        override fun onBindViewHolderImp(holder: CommonViewHolder, data: CarHomeServiceBean, position: Int, viewType: Int) {
            val titleTv: TextView = holder.getView(R.id.tv_item_carrental_service_lsit_dialog_title, TextView::class.java)
            titleTv.text = data.name
            val contentTv: TextView = holder.getView(R.id.tv_item_carrental_service_lsit_dialog_content, TextView::class.java)
            contentTv.text = data.desc
            // Only the final row gets the 24dp bottom padding. For example, with five items,
            // position 4 passes because 4 + 1 == 5. Other rows are reset to 0 because holders can
            // be reused. If mData is null, no row is padded.
            if (position + 1 == mData?.size) {
                contentTv.setPadding(0, 0, 0, DisplayUtil.dpToPixelsFloat(24f).toInt())
            } else {
                contentTv.setPadding(0, 0, 0, 0)
            }
        }
    }
}
