/*
 * Hosts a DailyYunNanFragment in a full-screen activity. The companion's start packs the title, an
 * optional article list, the page context, the tab id and a position into intent extras. initView
 * reads these back, using empty defaults where they are absent, and hands them to the fragment it
 * places in flMain. The title bar is styled with white text and a white back icon, set against the
 * dark status and navigation bar color from immersionConfig.
 */
package com.bralera.yyn.ui

import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import com.gyf.immersionbar.ImmersionBar
import com.bralera.yyn.R
import com.bralera.yyn.fragment.DailyYunNanFragment
import com.bralera.yyn.model.Article
import com.bralera.yyn.ui.view.ImmersionTitleBar
import retrofit2.Response

class DailyYunNanDetailActivity : NetworkTempleteActivity() {

    companion object {
        const val TITLE = "title"
        const val PAGE_CONTEXT = "page_context"
        const val AUDIO_LIST = "audio_list"
        const val TAB_ID = "tab_id"
        const val POS = "pos"

        /**
         * A null article list leaves AUDIO_LIST unset, and initView then builds an empty list
         * instead. When launched this way, pos always arrives, but its reader still falls back to
         * 0.
         */
        fun start(context: Context, tabId: String?, title: String?, id: ArrayList<Article>?, pageContext: String, pos: Int) {
            val intent = Intent(context, DailyYunNanDetailActivity::class.java)
            intent.putExtra(TITLE, title)
            id?.let {
                intent.putParcelableArrayListExtra(AUDIO_LIST, id)
            }
            intent.putExtra(PAGE_CONTEXT, pageContext)
            intent.putExtra(TAB_ID, tabId)
            intent.putExtra(POS, pos)
            context.startActivity(intent)
        }
    }

    override fun retriveIntent() {

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_daily_yun_nan_detail
    }

    /**
     * Extends the base bar configuration with one dark color on both the status and navigation
     * bars, which keeps the white title and back icon set in initView readable.
     */
    override fun immersionConfig(immersionBar: ImmersionBar?): ImmersionBar {
        return super.immersionConfig(immersionBar).statusBarColor(R.color.color_121219)
                .navigationBarColor(R.color.color_121219)
    }

    override fun initListener() {
        findViewById<ImmersionTitleBar>(R.id.dialy_activity_title_bar).setBackClickListener(this)

    }

    override fun initView() {
        findViewById<ImmersionTitleBar>(R.id.dialy_activity_title_bar).setBackClickListener(this)
        findViewById<ImmersionTitleBar>(R.id.dialy_activity_title_bar).titleTv.setTextColor(ContextCompat.getColor(this, R.color.white))
        findViewById<ImmersionTitleBar>(R.id.dialy_activity_title_bar).backButton.setImageResource(R.drawable.ic_back_white)
        // This value is read under a literal key rather than a companion constant, and it becomes
        // an empty string when absent.
        val id = intent?.getStringExtra("id") ?: ""
        val title = intent.getStringExtra(TITLE) ?: ""
        val audioList = intent.getParcelableArrayListExtra<Article>(AUDIO_LIST) ?: ArrayList()
        val pageContext = intent.getStringExtra(PAGE_CONTEXT) ?: ""
        val tabId = intent.getStringExtra(TAB_ID) ?: ""
        val pos = intent.getIntExtra(POS,0)
        val fragment = DailyYunNanFragment.newInstance(id,tabId, title, audioList, pageContext,false,pos)
        setTitleBarTitle(title)
        // The fragment replaces whatever flMain holds, so starting this activity again always
        // shows one fragment built from the current intent's extras.
        supportFragmentManager.beginTransaction().replace(R.id.flMain, fragment)
                .hide(fragment).show(fragment).commit()
    }

    override fun requestData(refresh: Boolean) {

    }

    override fun setupView(requestCode: Int, refresh: Boolean, response: Response<*>) {

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Overwrites the title bar text. initView calls it with the TITLE extra, or with an empty
     * string when that extra is missing.
     */
    fun setTitleBarTitle(title: String) {
        findViewById<ImmersionTitleBar>(R.id.dialy_activity_title_bar).titleTv.text = title
    }

}
