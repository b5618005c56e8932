/*
 * Displays a list of charter trip items, received as a parcelable list in the launching Intent, in
 * a RecyclerView with extra space under the last row. onCreate sets the layout, then reads the
 * list in initIntent, then builds the view in initView. The item decoration and setData both read
 * mTripList. The companion start method writes the list under the same key that initIntent reads.
 */
package com.bralera.yyn.ui.charter

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.bralera.yyn.R
import com.bralera.yyn.model.CharterTipItem
import com.bralera.yyn.ui.BaseActivity
import com.bralera.yyn.utils.DisplayUtil
import kotlinx.android.synthetic.main.activity_charter_trip_detail.*

class CharterTripDetailActivity : BaseActivity() {
    private lateinit var mTripList: ArrayList<CharterTipItem>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_charter_trip_detail)
        // This must run before initView, because the decoration and setData read the lateinit
        // mTripList, which throws if it is not yet assigned.
        initIntent()
        initView()
        initListener()
    }

    private fun initIntent() {
        mTripList = intent.getParcelableArrayListExtra(PARAMS_DATA)
    }

    private fun initView() {
        setTitleBoldStyle(activity_charter_trip_detail_title_bar)
        // The count check keeps a second decoration from being added to the same RecyclerView,
        // which would apply the offset twice.
        if (activity_charter_trip_detail_rv.getItemDecorationCount() == 0) {
            // Extra bottom spacing below the last trip item
            activity_charter_trip_detail_rv.addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(outRect: Rect, view: View,
                    parent: RecyclerView, state: RecyclerView.State) {
                    super.getItemOffsets(outRect, view, parent, state)
                    // Only the last adapter position gets the extra offset. For example, with 3
                    // trips only position 2 gets a 20dp bottom gap.
                    if (parent.getChildAdapterPosition(view) == mTripList.size - 1) {
                        outRect.bottom = DisplayUtil.dpToPixelsFloat(20f).toInt()
                    }
                }
            })
        }
        activity_charter_trip_detail_rv.setData(mTripList)
    }

    private fun initListener() {
        activity_charter_trip_detail_title_bar.setBackClickListener(this)
    }

    companion object {
        private const val PARAMS_DATA = "params_data"

        fun start(context: Context, tripList: ArrayList<CharterTipItem>) {
            val intent = Intent(context, CharterTripDetailActivity::class.java)
            // The list is stored under PARAMS_DATA, the key initIntent later reads it from.
            intent.putParcelableArrayListExtra(PARAMS_DATA, tripList)
            context.startActivity(intent)
        }
    }
}
