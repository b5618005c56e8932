package com.bralera.yyn.ui.information

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import app.resource.ViewIds
import com.bralera.yyn.R
import com.bralera.yyn.manager.LoginManager
import com.bralera.yyn.network.ApiServices
import com.bralera.yyn.network.NetCallback
import com.bralera.yyn.network.NetResponse
import com.bralera.yyn.ui.BaseActivity
import com.bralera.yyn.ui.LoginHomeActivity
import com.bralera.yyn.ui.information.broadcast.BroadcastFragment
import com.bralera.yyn.ui.information.broadcast.InformationBroadcastFragment
import com.bralera.yyn.ui.information.view.TabView
import com.bralera.yyn.ui.view.ImmersionTitleBar
import com.bralera.yyn.ui.view.NoScrollViewPager
import com.google.android.material.tabs.TabLayout
import org.greenrobot.eventbus.EventBus
import retrofit2.Call
import retrofit2.Response

/**
 * 消息中心：「我的消息」（个人消息）和「公告」两页。未登录时先去登录：登录成功后两页重新加载，
 * 取消登录则关闭本页。「全部已读」把个人消息标为已读，成功后个人消息列表重新加载。
 */
class InformationActivity : BaseActivity() {

    companion object {
        private const val REQUEST_CODE_LOGIN = 20002

        fun startIntent(context: Context?) {
            context?.startActivity(Intent(context, InformationActivity::class.java))
        }
    }

    private val tabNames = intArrayOf(R.string.information_tab_personal, R.string.information_tab_announcement)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_information)
        findViewById<ImmersionTitleBar>(ViewIds.activity_information_title_bar)!!.run {
            setTitleText(R.string.information_title)
            setBackClickListener(this@InformationActivity)
        }

        val pages = listOf<Fragment>(InformationBroadcastFragment(), BroadcastFragment())
        val viewPager = findViewById<NoScrollViewPager>(ViewIds.activity_information_no_vp)!!
        viewPager.adapter = object : FragmentPagerAdapter(supportFragmentManager) {
            override fun getItem(position: Int): Fragment = pages[position]

            override fun getCount(): Int = pages.size
        }
        val tabLayout = findViewById<TabLayout>(ViewIds.activity_information_tab_layout)!!
        tabLayout.setupWithViewPager(viewPager)
        // setupWithViewPager builds the tabs, so the custom views are set after it.
        for (i in tabNames.indices) {
            tabLayout.getTabAt(i)?.customView = TabView(this).apply {
                setTabName(getString(tabNames[i]))
                setTabSelected(i == viewPager.currentItem)
            }
        }
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                (tab.customView as? TabView)?.setTabSelected(true)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                (tab.customView as? TabView)?.setTabSelected(false)
            }

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })

        findViewById<View>(ViewIds.activity_information_set_all_read)!!.setOnClickListener { setAllRead() }

        if (!LoginManager.getInstance().isLogin) {
            LoginHomeActivity.startIntent(this, REQUEST_CODE_LOGIN)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_LOGIN) {
            if (resultCode == Activity.RESULT_OK) {
                EventBus.getDefault().post(LoginRefreshEvent())
            } else {
                finish()
            }
        }
    }

    private fun setAllRead() {
        ApiServices.getApiService().readMessage("", (MessageType.PERSONAL.code - 100).toString())
            .enqueue(object : NetCallback<NetResponse>() {
                override fun onSuccessCallback(call: Call<NetResponse>, response: Response<NetResponse>) {
                    EventBus.getDefault().post(InformationRefreshEvent())
                }
            })
    }
}
