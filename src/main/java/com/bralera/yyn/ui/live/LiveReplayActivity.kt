/*
 * Screen for a live replay, opened through start with a title and an id as extras. It styles the
 * title bar white on a dark background and shows the title. It then places a LiveReplayFragment
 * built from the same extras into flMain. The network hooks from the base activity (requestData,
 * setupView, retriveIntent) have empty bodies here, so this activity loads nothing itself.
 */
package com.bralera.yyn.ui.live

import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import com.gyf.immersionbar.ImmersionBar
import com.bralera.yyn.R
import com.bralera.yyn.ui.NetworkTempleteActivity
import kotlinx.android.synthetic.main.activity_daily_yun_nan_detail.*
import retrofit2.Response

class LiveReplayActivity : NetworkTempleteActivity() {

    override fun requestData(refresh: Boolean) {

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun initListener() {
        dialy_activity_title_bar.setBackClickListener(this)
    }

    override fun initView() {
        //初始化标题栏
        dialy_activity_title_bar.setBackClickListener(this)
        dialy_activity_title_bar.titleTv.setTextColor(ContextCompat.getColor(this, R.color.white))
        dialy_activity_title_bar.backButton.setImageResource(R.drawable.ic_back_white)
        // Missing extras become empty strings, so a null title or id passed to start still yields
        // a fragment and a blank title.
        val title = intent.getStringExtra(TITLE)?: ""
        val id = intent.getStringExtra(ID)?: ""
        val liveReplayFragment = LiveReplayFragment.newInstance(title, id)
        setTitleBarTitle(title)
        // The hide and show run in the same transaction, so the fragment ends up visible after the
        // commit.
        supportFragmentManager.beginTransaction()
                .replace(R.id.flMain, liveReplayFragment)
                .hide(liveReplayFragment)
                .show(liveReplayFragment)
                .commit()
    }

    override fun retriveIntent() {
    }

    override fun setupView(requestCode: Int, refresh: Boolean, response: Response<*>) {
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_daily_yun_nan_detail
    }

    /**
     * Both the status bar and the navigation bar take the page's dark color, layered on the base
     * configuration.
     */
    override fun immersionConfig(bar: ImmersionBar?): ImmersionBar {
        return super.immersionConfig(bar)
                .statusBarColor(R.color.color_121219)
                .navigationBarColor(R.color.color_121219)
    }

    /**
     * 设置标题
     */
    fun setTitleBarTitle(title: String) {
        dialy_activity_title_bar.titleTv.text = title
    }

    companion object {
        const val TITLE = "title"
        const val ID = "id"

        /**
         * Title and id may be null here; initView later turns them into empty strings.
         */
        fun start(context: Context, title: String?, id: String?) {
            val intent = Intent(context, LiveReplayActivity::class.java)
            intent.putExtra(TITLE, title)
            intent.putExtra(ID, id)
            context.startActivity(intent)
        }
    }
}
