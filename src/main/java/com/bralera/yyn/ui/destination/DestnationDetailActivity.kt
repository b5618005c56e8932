/*
 * Hosts a detail fragment for a city or scenic spot chosen by id, and reacts to destination-change
 * events posted on EventBus. startIntent packs the id, a scenic flag and a needRemoveEvent flag
 * into the intent, and onCreate reads them, builds or restores the fragment, then registers for
 * events. When a change event arrives and the active-activity list holds more than one entry, the
 * handler finishes the activities after the first detail page. If needRemoveEvent is set, it also
 * stops further delivery and points the fragment at the new destination.
 */
package com.bralera.yyn.ui.destination

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.bralera.yyn.R
import com.bralera.yyn.event.DestRecommendChangeDestEvent
import com.bralera.yyn.ui.BaseActivity
import com.bralera.yyn.ui.HomeSearchActivity
import com.bralera.yyn.ui.MainActivity
import com.bralera.yyn.ui.destination.fragment.DestnationDetailFragment
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class DestnationDetailActivity : BaseActivity() {

    private var destnationDetailFragment: DestnationDetailFragment? = null
    private var needRemoveEvent = false

    /**
     * Priority 1001 puts this subscriber ahead of lower-priority ones, so cancelling delivery
     * below keeps them from seeing the event.
     */
    @Subscribe(priority = 1001)
    fun handlerDestSelectActChangeDestEvent(changeDestEvent: DestRecommendChangeDestEvent) {
        if (sActivityActive.size > 1) {
            // Close every activity stacked above the first detail page
            if (sActivityActive[1] !is DestnationDetailActivity) {
                // The match is by exact class name and takes the earliest entry in the list, which
                // may be this activity or another detail page.
                val find = sActivityActive.find {
                    it.javaClass.name == DestnationDetailActivity::class.java.name
                }
                if (find != null && find is DestnationDetailActivity) {
                    val indexOf = sActivityActive.indexOf(find)
                    for (index in indexOf + 1 until sActivityActive.size) {
                        // Each finish is wrapped so that one failing activity does not stop the
                        // rest from being closed.
                        try {
                            sActivityActive[index].finish()
                        } catch (ignored: Exception) {
                        }
                    }
                }
                // Without the flag the handler stops after closing activities, which leaves the
                // event to other subscribers and this fragment unchanged.
                if (needRemoveEvent) {
                    EventBus.getDefault().cancelEventDelivery(changeDestEvent)
                } else {
                    return
                }

                if (destnationDetailFragment != null) {
                    // The fragment is told the destination is a scenic spot only when the event
                    // type is exactly "scenic"; any other type is treated as a city.
                    destnationDetailFragment?.changeDestination(
                        changeDestEvent.type == "scenic",
                        changeDestEvent.cityOrScenicId
                    )
                }
            }
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_destnation_select)
        // The detail fragment shows no bar of its own: the layout's back arrow and search bar serve this screen.
        findViewById<View>(R.id.iv_btn_back).apply { visibility = View.VISIBLE }.setOnClickListener { onBackPressed() }
        findViewById<View>(R.id.ll_search_bar).apply { visibility = View.VISIBLE }.setOnClickListener { HomeSearchActivity.startIntent(this, 2) }
        if (savedInstanceState == null) {
            var isScenic = false
            var id: String = ""
            val intent = intent
            if (intent != null) {
                isScenic = intent.getBooleanExtra("isScenic", false)
                // startIntent never launches without a non-empty id, so the extra is assumed
                // present here; a missing one throws.
                id = intent.getStringExtra("id")!!
                needRemoveEvent = intent.getBooleanExtra("needRemoveEvent", false)
            }

            destnationDetailFragment = DestnationDetailFragment.newInstance(true, isScenic, id, null)
            if (destnationDetailFragment != null) {
                supportFragmentManager.beginTransaction()
                    .add(R.id.root_view, destnationDetailFragment!!)
                    .commitAllowingStateLoss()
            }
        } else {
            // After recreation the flag is read again from the intent, and the fragment restored
            // into root_view is reused rather than a second one being added.
            needRemoveEvent = intent?.getBooleanExtra("needRemoveEvent", false) ?: false
            destnationDetailFragment =
                supportFragmentManager.findFragmentById(R.id.root_view) as? DestnationDetailFragment
        }

        // Registering after the fragment is set up means any event handled here already has a
        // fragment to update.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    companion object {

        @JvmStatic
        fun startIntent(context: Context, isScenic: Boolean, id: String) {
            if (TextUtils.isEmpty(id)) {
                return
            }
            // Change events are only consumed here when not opened from the main page
            var needRemoveEvent = context is MainActivity

            val intent = Intent(context, DestnationDetailActivity::class.java)
            intent.putExtra("isScenic", isScenic)
            intent.putExtra("id", id)
            // For example, launched from MainActivity the extra is false, so a later change event
            // only closes the stacked activities and the handler returns.
            intent.putExtra("needRemoveEvent", !needRemoveEvent)
            context.startActivity(intent)

        }
    }
}
