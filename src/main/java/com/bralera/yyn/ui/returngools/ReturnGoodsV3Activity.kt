/*
 * Hosts the two tabs of a return-goods request in a ViewPager bound to a SlidingTabLayout. start()
 * packs the message list and a page index into the Intent, and onCreate reads them back: it gives
 * the list to the adapter and selects the page. The adapter builds ReturnGoodsOnlineFragment for
 * PAGE_ONLINE. For any other position it builds a ReturnGoodsVoiceV32Fragment whose arguments
 * carry the message list and a type of 2.
 */
package com.bralera.yyn.ui.returngools

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.bralera.yyn.R
import com.bralera.yyn.fragment.ReturnGoodsOnlineFragment
import com.bralera.yyn.network.model.MsgData
import com.bralera.yyn.ui.BaseActivity
import com.bralera.yyn.ui.returngools.fragment.ReturnGoodsVoiceV32Fragment
import com.bralera.yyn.ui.view.SlidingTabLayout
import com.bralera.yyn.ui.view.TitleBar

/**
 * 申请退货：在线填写（ReturnGoodsOnlineFragment）和小语语音引导（ReturnGoodsVoiceV32Fragment）两个页签。
 */
class ReturnGoodsV3Activity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_complaint_v3)
        val titleBar = findViewById<TitleBar>(R.id.complaint_v3_title_bar)
        titleBar.setTitleText(R.string.return_goods_v3_title)
        titleBar.setBackClickListener(this)
        val pager = findViewById<ViewPager>(R.id.complaint_v3_view_pager)
        // A missing list extra becomes an empty list, so the adapter always receives a non-null
        // list.
        pager.adapter = ReturnGoodsPagerAdapter(intent.getParcelableArrayListExtra(EXTRA_MSG_LIST) ?: arrayListOf())
        findViewById<SlidingTabLayout>(R.id.complaint_v3_type_slidingTabLayout).apply {
            setDistributeEvenly(true)
            setViewPager(pager)
        }
        // Without a page extra, the online tab (PAGE_ONLINE, 0) is selected.
        pager.currentItem = intent.getIntExtra(EXTRA_PAGE, PAGE_ONLINE)
    }

    private inner class ReturnGoodsPagerAdapter(private val msgList: ArrayList<MsgData>) :
        FragmentPagerAdapter(supportFragmentManager) {

        override fun getCount() = 2

        /**
         * Position 0 is the online form, and every other position gets the voice fragment with the
         * shared message list.
         */
        override fun getItem(position: Int): Fragment = if (position == PAGE_ONLINE) {
            ReturnGoodsOnlineFragment()
        } else {
            ReturnGoodsVoiceV32Fragment().apply {
                arguments = Bundle().apply {
                    putParcelableArrayList("msg_list", msgList)
                    putInt("type", 2)
                }
            }
        }

        override fun getPageTitle(position: Int): CharSequence =
            getString(if (position == PAGE_ONLINE) R.string.return_goods_v3_online else R.string.return_goods_v3_voice)
    }

    companion object {
        const val PAGE_ONLINE = 0
        const val PAGE_VOICE = 1
        private const val EXTRA_MSG_LIST = "msg_list"
        private const val EXTRA_PAGE = "page"

        fun start(context: Context?, msgList: List<MsgData>?, page: Int) {
            // A null context starts nothing.
            context ?: return
            val intent = Intent(context, ReturnGoodsV3Activity::class.java)
            // A null list is sent as an empty ArrayList, copied into an ArrayList so it can go in
            // as a Parcelable list extra.
            intent.putParcelableArrayListExtra(EXTRA_MSG_LIST, ArrayList(msgList.orEmpty()))
            intent.putExtra(EXTRA_PAGE, page)
            context.startActivity(intent)
        }
    }
}
