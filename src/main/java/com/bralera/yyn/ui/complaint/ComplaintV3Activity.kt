/*
 * A complaint screen with two tabs under a title bar. startIntent packs the dialogue nodes into an
 * ArrayList extra. onCreate reads that extra back and gives it to the pager adapter. The adapter
 * builds the second tab's fragment with the list and a type of 1 in its arguments, while the first
 * tab needs no arguments. The sliding tab strip is attached to the pager only after the pager has
 * its adapter.
 */
package com.bralera.yyn.ui.complaint

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.bralera.yyn.R
import com.bralera.yyn.fragment.ComplaintOnlineFragment
import com.bralera.yyn.network.model.MsgData
import com.bralera.yyn.ui.BaseActivity
import com.bralera.yyn.ui.returngools.fragment.ComplaintVoiceV32Fragment
import com.bralera.yyn.ui.view.SlidingTabLayout
import com.bralera.yyn.ui.view.TitleBar

/**
 * 我要投诉：在线填写（ComplaintOnlineFragment）和小语按节点一问一答的引导（ComplaintVoiceV32Fragment）两个页签，
 * 节点来自投诉首页的 msg_list。
 */
class ComplaintV3Activity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_complaint_v3)
        val titleBar = findViewById<TitleBar>(R.id.complaint_v3_title_bar)
        titleBar.setTitleText(R.string.complaint_v3_title)
        titleBar.setBackClickListener(this)
        val pager = findViewById<ViewPager>(R.id.complaint_v3_view_pager)
        // The extra is null when the activity was started without startIntent, and an empty list
        // keeps the adapter and the voice tab working with no nodes.
        pager.adapter = ComplaintPagerAdapter(intent.getParcelableArrayListExtra(EXTRA_MSG_LIST) ?: arrayListOf())
        findViewById<SlidingTabLayout>(R.id.complaint_v3_type_slidingTabLayout).apply {
            setDistributeEvenly(true)
            setViewPager(pager)
        }
    }

    private inner class ComplaintPagerAdapter(private val msgList: ArrayList<MsgData>) :
        FragmentPagerAdapter(supportFragmentManager) {

        override fun getCount() = 2

        /**
         * FragmentPagerAdapter calls getItem only when no fragment exists yet for that position,
         * so these arguments are set once per created fragment. A fragment restored by the manager
         * keeps the arguments it was saved with.
         */
        override fun getItem(position: Int): Fragment = if (position == 0) ComplaintOnlineFragment() else
            ComplaintVoiceV32Fragment().apply {
                arguments = Bundle().apply {
                    putParcelableArrayList("msg_list", msgList)
                    putInt("type", 1)
                }
            }

        override fun getPageTitle(position: Int): CharSequence =
            getString(if (position == 0) R.string.complaint_v3_online else R.string.voice_complaint)
    }

    companion object {
        private const val EXTRA_MSG_LIST = "msg_list"

        /**
         * msgList：小语的对话节点；phoneTest 由投诉首页传入，此页不用。
         */
        @JvmStatic
        fun startIntent(context: Context?, phoneTest: List<String>?, msgList: List<MsgData>?) {
            // A null context starts nothing.
            context ?: return
            val intent = Intent(context, ComplaintV3Activity::class.java)
            // A null msgList becomes an empty list, and the copy into an ArrayList is what
            // putParcelableArrayListExtra accepts.
            intent.putParcelableArrayListExtra(EXTRA_MSG_LIST, ArrayList(msgList.orEmpty()))
            context.startActivity(intent)
        }
    }
}
