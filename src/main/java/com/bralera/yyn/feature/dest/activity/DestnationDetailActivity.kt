/*
 * Shows a destination detail screen that hosts a scenic or city fragment chosen by the "type"
 * extra. startIntent packs type, id, an optional name and a needRemoveEvent flag into the intent,
 * and onCreate reads them back, calling refresh only on a fresh start. The activity is registered
 * on the default EventBus from onCreate until onDestroy. While registered, a high-priority handler
 * for DestRecommendChangeDestEvent finishes activities stacked above the first tracked instance of
 * this class, and may cancel the event and close this screen. The public setTitleBarTitle sets the
 * title text and shows it for city and district types.
 */
package com.bralera.yyn.feature.dest.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView

import app.common.view.visible
import app.resource.ViewIds
import com.bralera.yyn.R
import com.bralera.yyn.event.DestRecommendChangeDestEvent
import com.bralera.yyn.feature.dest.fragment.DestCityDetailFragment
import com.bralera.yyn.feature.dest.fragment.DestScenicDetailFragment
import com.bralera.yyn.fragment.BaseFragment
import com.bralera.yyn.ui.BaseActivity
import com.bralera.yyn.ui.HomeSearchActivity
import com.bralera.yyn.ui.MainActivity
import com.bralera.yyn.ui.destination.DestnationSelectActivity
import com.bralera.yyn.ui.view.layout.QMUILinearLayout

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class DestnationDetailActivity : BaseActivity() {

    /**
     * Holds the one fragment this activity added; refresh removes it before adding the next, so
     * root_view never gets two detail fragments from here.
     */
    private var destDetailFragment: BaseFragment<*>? = null
    private var mType = TYPE_CITY
    /**
     * True when launched from any context other than MainActivity (see startIntent); decides
     * whether the change-destination event stops at this screen.
     */
    private var needRemoveEvent: Boolean = false

    /**
     * 刷新数据
     * @param type district / city / scenic
     */
    private fun refresh(@TypeMode type: String?, id: String, name: String?) {
        if (TextUtils.isEmpty(type)) {
            return
        }
        // commitNow removes the old fragment at once, before the new add is queued; allowing state
        // loss lets this run even after onSaveInstanceState.
        if (destDetailFragment != null && destDetailFragment!!.isAdded) {
            supportFragmentManager.beginTransaction()
                    .remove(destDetailFragment!!)
                    .commitNowAllowingStateLoss()
        }
        // District and city both map to DestCityDetailFragment with true; any other type leaves
        // null and nothing is added. The name argument is not passed on, as each fragment receives
        // null.
        destDetailFragment = when (type) {
            TYPE_SCENIC -> {
                val destScenicDetailFragment = DestScenicDetailFragment.newInstance(id, null)
                destScenicDetailFragment
            }
            TYPE_DISTRICT -> {
                val destCityDetailFragment = DestCityDetailFragment.newInstance(true, id, null)
                destCityDetailFragment
            }
            TYPE_CITY -> {
                val destCityDetailFragment = DestCityDetailFragment.newInstance(true, id, null)
                destCityDetailFragment
            }
            else -> null
        }
        if (destDetailFragment != null) {
            supportFragmentManager.beginTransaction()
                    .add(R.id.root_view, destDetailFragment!!).commitAllowingStateLoss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_destnation_select)

        // Only a fresh start adds a fragment. After recreation the fragment
        // manager restores the fragments it had.
        if (savedInstanceState == null) {
            intent?.run {
                mType = getStringExtra("type")
                var name: String = if (hasExtra("name")) {
                    getStringExtra("name")
                } else {
                    ""
                }
                val id = getStringExtra("id")
                needRemoveEvent = getBooleanExtra("needRemoveEvent", false)
                refresh(mType, id, name)
            }
        } else {
            // These fields are not saved in the bundle, so they are re-read from the intent to
            // keep the title bar and event handling the same after recreation.
            intent?.run {
                mType = getStringExtra("type")
                needRemoveEvent = getBooleanExtra("needRemoveEvent", false)
            }
        }

        EventBus.getDefault().register(this)

        //左上角返回
        findViewById<AppCompatImageView>(ViewIds.iv_btn_back).apply { visible() }.setOnClickListener {
            onBackPressed()
        }

        //左上角城市
        findViewById<LinearLayout>(ViewIds.ll_city_title).setOnClickListener {
            DestnationSelectActivity.startIntent(this@DestnationDetailActivity)
        }
        findViewById<QMUILinearLayout>(ViewIds.ll_search_bar).apply { visible() }.setOnClickListener {
            HomeSearchActivity.startIntent(this@DestnationDetailActivity, 2)
        }

        // Only the scenic type hides the city selector; every other value, null included, shows
        // it.
        when (mType == TYPE_SCENIC) {
            true -> findViewById<LinearLayout>(ViewIds.ll_city_title).visibility = View.GONE
            else -> findViewById<LinearLayout>(ViewIds.ll_city_title).visibility = View.VISIBLE
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A RESULT_OK reply for request code 100 closes this screen too.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            finish()
        }
    }

    /**
     * Priority 1001 delivers the event here before lower-priority subscribers, which is what lets
     * cancelEventDelivery below keep it from reaching them.
     */
    @Subscribe(priority = 1001)
    fun handlerDestSelectActChangeDestEvent(changeDestEvent: DestRecommendChangeDestEvent) {
        // Example: with tracked activities [Main, Detail, Select], the first
        // DestnationDetailActivity is at index 1, so only Select at index 2 is finished.
        if (sActivityActive.size > 1) {
            val destnationDetailActivity = sActivityActive.find { it.javaClass.name == DestnationDetailActivity::class.java.name }
            if (destnationDetailActivity != null && destnationDetailActivity is DestnationDetailActivity) {
                for (index in sActivityActive.indexOf(destnationDetailActivity) + 1 until sActivityActive.size) {
                    val activity = sActivityActive[index]
                    try {
                        // Any exception from finishing is swallowed so the remaining activities
                        // are still finished.
                        activity.finish()
                    } catch (e: Exception) {

                    }

                }
            }
            // When launched from MainActivity the event keeps going to other subscribers and this
            // screen stays open.
            if (needRemoveEvent) {
                EventBus.getDefault().cancelEventDelivery(changeDestEvent)
                finish()
            }
        }

    }

    companion object {
        private const val TYPE_CITY = "city"
        private const val TYPE_DISTRICT = "district"
        private const val TYPE_SCENIC = "scenic"

        @JvmStatic
        @JvmOverloads
        fun startIntent(context: Context, type: String, id: String, name: String? = null) {
            // A null or empty id launches nothing.
            if (TextUtils.isEmpty(id)) return
            // Example: called from MainActivity this is false; from any other activity it is true.
            val needRemoveEvent = context !is MainActivity
            val intent = Intent(context, DestnationDetailActivity::class.java)
            intent.putExtra("type", type)
            intent.putExtra("id", id)
            if (name != null) {
                intent.putExtra("name", name)
            }
            intent.putExtra("needRemoveEvent", needRemoveEvent)
            context.startActivity(intent)
        }

        /**
         * Source retention only, so the annotation adds no runtime check on the type string.
         */
        @Retention(AnnotationRetention.SOURCE)
        annotation class TypeMode
    }

    fun setTitleBarTitle(string: String?) {
        // The title view is made visible only for city or district, but the text is set for every
        // type, scenic included.
        if (mType == TYPE_CITY || mType == TYPE_DISTRICT) {
            findViewById<TextView>(ViewIds.tv_city_title).visible()
        }
        findViewById<TextView>(ViewIds.tv_city_title).text = string
    }

}
