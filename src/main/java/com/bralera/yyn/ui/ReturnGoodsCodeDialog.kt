/*
 * Shows a full-screen dialog where the user picks one return-goods category from a four-column
 * grid and confirms it. newInstance stores the list in the arguments under "param_data", and
 * onActivityCreated copies and sorts it, binds it to CodeAdapter, and wires the item, cancel and
 * confirm clicks. A tap stores the item and calls selectCode, which rewrites every item's selected
 * flag; the adapter turns that flag into a checked or unchecked image. Confirm hands the chosen
 * item to the Callback given through setCallback.
 */
package com.bralera.yyn.ui

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bralera.yyn.R
import com.bralera.yyn.fragment.SafeDialogFragment
import com.bralera.yyn.network.model.ReturnBasicCateGoods
import com.bralera.yyn.ui.view.AsyncImageView
import com.bralera.yyn.ui.view.TipsToast
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.BaseListAdapter
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.CommonViewHolder
import kotlinx.android.synthetic.main.layout_return_goods_code_dialog.*
import debug.log.ErrorLogger

class ReturnGoodsCodeDialog : SafeDialogFragment() {


    private var callback: Callback? = null
    private var adapter: CodeAdapter? = null
    /**
     * Last tapped item. It stays null until a tap, and confirm will not close the dialog while it
     * is null.
     */
    private var selectedGoods: ReturnBasicCateGoods? = null
    /**
     * The dialog's own copy of the passed list. selectCode uses its indexes as adapter positions,
     * so it must keep the same order as the data given to the adapter.
     */
    private val goodsList = ArrayList<ReturnBasicCateGoods>()

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Cleared first so that running this again does not add the items twice.
        goodsList.clear()
        arguments?.getParcelableArrayList<ReturnBasicCateGoods>("param_data")?.let {
            it.forEach { goodsList.add(it) }
        }
        // Items are put in ascending order of their sort field; a list of zero or one item is left
        // as it is.
        if (goodsList.size > 1) {
            goodsList.sortWith(SortComparator<ReturnBasicCateGoods>())
        }

        val listView: RecyclerView = layout_return_goods_code_rl
        adapter = CodeAdapter(listView)
        adapter?.let {
            listView.apply {
                layoutManager = GridLayoutManager(context, 4)
                isNestedScrollingEnabled = false
                // With a zero change duration, the notifyItemChanged calls from selectCode swap
                // the image at once instead of animating it.
                itemAnimator?.changeDuration = 0
                this.adapter = it
            }
        }
        adapter?.let {
            it.addDataList(goodsList)
            it.notifyDataSetChanged()
        }
        adapter?.setItemOnClickListener(object : BaseListAdapter.OnItemClickListener<ReturnBasicCateGoods> {
            override fun onItemClick(itemView: View?, item: ReturnBasicCateGoods?, position: Int, data: Int) {
                selectedGoods = item
                // Selection matches by code, so every item that shares the tapped code is marked.
                selectCode(item?.code)
            }
        })
        layout_return_goods_code_cancel?.setOnClickListener {
            dismiss()
        }

        layout_return_goods_code_confirm?.setOnClickListener {
            if (selectedGoods == null) {
                TipsToast.show(R.string.activity_return_goods_types_hint)
                return@setOnClickListener
            }
            // The dialog is dismissed before the callback is told about the chosen item.
            dismiss()
            callback?.onGoodsSelected(selectedGoods!!)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // The title feature has to be requested before the content is inflated. The transparent
        // background lets the inflated layout supply the visible frame.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        if (null != dialog?.window) {
            dialog?.window!!.setBackgroundDrawableResource(R.color.transparent)
        }
        return inflater.inflate(R.layout.layout_return_goods_code_dialog, container, false)
    }

    override fun onResume() {
        try {
            super.onResume()

            val win = dialog?.window
            if (win != null) {
                // The window is stretched to match its parent in both directions, so the layout
                // controls where the content sits.
                win.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT)
                win.setGravity(Gravity.CENTER)
            }
        } catch (e: Exception) {
            // Any exception from super.onResume or the window setup is logged and not rethrown.
            ErrorLogger.logError(e)
        }

    }


    /**
     * Sets the flag to 1 on each item whose code equals the given one and to 0 on all others, then
     * notifies that position. Example: codes A, B, C with code B give flags 0, 1, 0. A null code
     * matches only items whose code is null.
     */
    fun selectCode(code: String?) {
        goodsList.forEachIndexed { index, it ->
            if (it.code == code) {
                it.setSelected(1)
                adapter?.let {
                    it.notifyItemChanged(index)
                }
            } else {
                it.setSelected(0)
                adapter?.let {
                    it.notifyItemChanged(index)
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun setCallback(callback: Callback) {
        this.callback = callback
    }

    interface Callback {

        fun onGoodsSelected(goods: ReturnBasicCateGoods)
    }

    inner class CodeAdapter(recyclerView: RecyclerView) : BaseListAdapter<ReturnBasicCateGoods>(recyclerView) {

        override fun getLayoutResId(viewType: Int): Int {
            return R.layout.item_return_goods_code
        }

        override fun onBindViewHolderImp(holder: CommonViewHolder?, data: ReturnBasicCateGoods?,
                                         position: Int, viewType: Int) {

            val textView: TextView? = holder?.getView(R.id.item_return_goods_code_tv)
            val iconAiv: AsyncImageView? = holder?.getView(R.id.item_return_goods_code_aiv)

            // Text and image are set only when the text view and the item both exist. The image is
            // the item's image_list check entry when its flag is 1 and its unCheck entry
            // otherwise.
            textView?.let {
                if (data != null) {
                    it.text = data.value
                    iconAiv?.loadImageResource(
                            when (data.isSelected()) {
                                1 -> data.image_list?.check
                                else -> data.image_list?.unCheck
                            },
                            R.color.white)
                }
            }
        }
    }

    companion object {

        /**
         * The list goes into the arguments, which are kept when the fragment is recreated. The
         * callback is not part of the arguments, so it has to be set again with setCallback.
         */
        fun newInstance(cateGoods: ArrayList<ReturnBasicCateGoods>): ReturnGoodsCodeDialog {
            val fragment = ReturnGoodsCodeDialog()
            val args = Bundle()
            args.putParcelableArrayList("param_data", cateGoods)
            fragment.arguments = args
            return fragment
        }
    }

}
