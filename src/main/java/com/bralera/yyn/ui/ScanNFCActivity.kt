/*
 * Runs a two-page scanner screen where page 0 is the NFC scanning fragment and page 1 is the QR
 * scanning fragment, with two tab views whose selected state follows the current page. Tapping a
 * tab jumps to its page without animation, and the page-change listener then updates which tab is
 * selected. New intents delivered to this activity go to the NFC fragment, but only while it is
 * the pager's current primary item. Permission results are passed on to every fragment attached to
 * the support fragment manager.
 */
package com.bralera.yyn.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager

import com.bralera.yyn.R
import com.bralera.yyn.fragment.BaseFragment
import com.bralera.yyn.fragment.MallTraceScanNFCFragment
import com.bralera.yyn.fragment.MallTraceScanQRFragment

import kotlinx.android.synthetic.main.activity_mall_trace.*

class ScanNFCActivity : BaseActivity() {

    // The order of this list sets the page positions, because the adapter looks fragments up by
    // index; initViewPager fills it once.
    private val fragments = arrayListOf<Fragment>()

    private fun initViewPager() {
        fragments.add(MallTraceScanNFCFragment.newInstance())
        fragments.add(MallTraceScanQRFragment.newFragment())
        mall_trace_main_vp.adapter = ScanNfcPagerAdapter(supportFragmentManager, fragments)
        // A limit of 3 is more than the two pages, so after the first layout both fragments stay
        // created while the user switches tabs.
        mall_trace_main_vp.offscreenPageLimit = 3
        mall_trace_main_vp.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(p0: Int) {

            }

            override fun onPageScrolled(p0: Int, p1: Float, p2: Int) {

            }

            // Only positions 0 and 1 exist, so no other branch is needed.
            override fun onPageSelected(position: Int) {
                when (position) {
                    0 -> { // 扫描一码通
                        setNFCScan()
                    }
                    1 -> { // 二维码
                        setQRScan()
                    }
                }
            }
        })
    }

    private fun initListener() {
        activity_mall_trace_nfc_scan_ll.setOnClickListener {
            // Passing false skips the scroll animation; onPageSelected still fires when the page
            // actually changes, and that is where the tab state is updated.
            mall_trace_main_vp.setCurrentItem(0, false)
        }
        activity_mall_trace_qr_scan_ll.setOnClickListener {
            mall_trace_main_vp.setCurrentItem(1, false)
        }
    }

    private fun initView() {
        mall_trace_title_tb.setBackClickListener(this)
        // The pager does not call onPageSelected for its initial page, so the NFC tab is marked
        // selected here to match page 0.
        activity_mall_trace_qr_scan_ll.isSelected = false
        activity_mall_trace_nfc_scan_ll.isSelected = true

        initViewPager()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mall_trace)
        initView()
        initListener()
        initData()
    }

    fun initData() {

    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Every attached fragment receives each result, so each fragment has to check requestCode
        // itself and ignore codes it did not request.
        for (fragment in supportFragmentManager.fragments) {
            fragment.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    fun setNFCScan() {
        activity_mall_trace_qr_scan_ll.isSelected = false
        activity_mall_trace_nfc_scan_ll.isSelected = true
    }

    fun setQRScan() {
        activity_mall_trace_qr_scan_ll.isSelected = true
        activity_mall_trace_nfc_scan_ll.isSelected = false
    }

    // The tabs are set directly because setCurrentItem(1) does not fire onPageSelected when page 1
    // is already showing.
    fun startQRScan() {
        activity_mall_trace_qr_scan_ll.isSelected = true
        activity_mall_trace_nfc_scan_ll.isSelected = false
        mall_trace_main_vp.setCurrentItem(1, false)
    }

    // If the QR page is primary, or no primary item has been set yet, the intent is dropped.
    private fun handleIntent(intent: Intent) {
        val baseAdapter = mall_trace_main_vp.adapter

        if (null != baseAdapter && baseAdapter is ScanNfcPagerAdapter) {
            val primaryFragment = baseAdapter.primaryFragment
            if (primaryFragment is MallTraceScanNFCFragment) {
                primaryFragment.onNewIntent(intent)
            }
        }
    }

    private class ScanNfcPagerAdapter(fm: FragmentManager, private val fragments: ArrayList<Fragment>) : FragmentStatePagerAdapter(fm) {

        /**
         * Set in setPrimaryItem, so it holds whichever fragment the pager last reported as
         * current, and it is null before the first layout.
         */
        var primaryFragment: Fragment? = null
            private set
        private val titles = arrayListOf("NFC", "QR")
        override fun getItem(position: Int): Fragment {
            return fragments[position]
        }

        override fun getCount(): Int {
            // The count is fixed at 2, so getItem relies on the fragments list holding at least
            // two entries.
            return 2
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return titles[position]
        }

        override fun setPrimaryItem(container: ViewGroup, position: Int, `object`: Any) {
            primaryFragment = `object` as Fragment
            super.setPrimaryItem(container, position, `object`)
        }
    }

    companion object {
        @JvmStatic
        fun startIntent(mContext: Context?) {
            // A null context does nothing.
            mContext?.let {
                val mIntent = android.content.Intent(mContext, ScanNFCActivity::class.java)
                mContext.startActivity(mIntent)
            }
        }
    }
}
