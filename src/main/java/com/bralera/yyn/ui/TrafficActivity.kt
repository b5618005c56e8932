/*
 * Shows a screen for one id passed in through the launching intent. It observes the result
 * LiveData of a TrafficViewModel and switches a loading view between loading, network-error and
 * error states according to the result's status. On success it fills in one random banner and a
 * four-column grid of buttons, and taps on either open their URL through LinkOpener. Both the
 * retry listener and the first load call model.request(id), so id must be read before either can
 * run.
 */
package com.bralera.yyn.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager

import app.common.view.ifNotEmpty
import com.bralera.yyn.R
import com.bralera.yyn.adapter.bind
import com.bralera.yyn.manager.LinkOpener
import com.bralera.yyn.network.Status
import com.bralera.yyn.network.model.HomeFragmentResp
import com.bralera.yyn.ui.view.AsyncImageView
import com.bralera.yyn.utils.ImmersionUtil
import com.bralera.yyn.utils.IntentUtils
import kotlinx.android.synthetic.main.activity_traffic_new.*
import kotlin.random.Random

class TrafficActivity : BaseActivity() {

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    private lateinit var id: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_traffic_new)
        ImmersionUtil.setTitleBar(mImmersionBar, clTitleBar)

        // Reads the id under param_id, the same key that startIntent writes, so the two must stay
        // paired.
        id = IntentUtils.getStringExtra(intent.extras, param_id)

        ivBack.setOnClickListener { finish() }

        val model = ViewModelProviders.of(this).get(TrafficViewModel::class.java)
        // Retry reissues the request with the same id that was read at creation.
        activity_traffic_loading.setOnRetryListener { model.request(id) }
        model.result.observe(this, Observer {
            // A null emission is ignored, so the views keep their current state.
            it ?: return@Observer
            when (it.status) {
                Status.LOADING -> {
                    activity_traffic_loading.visibility = View.VISIBLE
                    activity_traffic_loading.showLoading()
                }
                Status.SUCCESS -> {
                    activity_traffic_loading.hide()
                        // This inner let shadows the outer it, so from here on it is the response
                        // data and not the status wrapper. If the body or data is missing, the
                        // loading view is hidden and nothing is filled in.
                        it.body?.body()?.data?.let {
                            it.banner?.ifNotEmpty { banner ->
                                // Show one randomly chosen banner
                                val targetBanner = banner[Random.nextInt(0, banner.size)]
                                aivBanner.setUrl(targetBanner.pic)
                                // Only the first three titles are used, in order. Any extras are
                                // dropped, and views without a title keep their layout text.
                                for ((index, value) in targetBanner.title_list.withIndex()) {
                                    when (index) {
                                        0 -> tvTitle.text = value
                                        1 -> tvMainTitle.text = value
                                        2 -> tvSubTitle.text = value
                                    }
                                }
                                // The listener captures the banner that was chosen, so a tap opens
                                // the banner actually shown.
                                aivBanner.setOnClickListener { LinkOpener.open(this@TrafficActivity, targetBanner.url) }
                            }
                            it.button?.ifNotEmpty { buttonList ->
                                recyclerView.bind(buttonList, R.layout.item_car_home) { bean: HomeFragmentResp.Button ->
                                        findViewById<AsyncImageView>(R.id.ivIcon).setUrl(bean.icon)
                                        findViewById<TextView>(R.id.tvTitle).text = bean.name
                                        findViewById<ConstraintLayout>(R.id.clContent).setOnClickListener {
                                            LinkOpener.open(this@TrafficActivity, bean.url)
                                        }
                                    }
                                // Lays the button items out four per row.
                                recyclerView.layoutManager = GridLayoutManager(this@TrafficActivity, 4)
                            }
                        }
                }

                Status.NO_NETWORK -> {
                    activity_traffic_loading.visibility = View.VISIBLE
                    activity_traffic_loading.showNetworkError()
                }
                Status.ERROR -> {
                    activity_traffic_loading.visibility = View.VISIBLE
                    // The whole response wrapper is handed to showError to render.
                    activity_traffic_loading.showError(it.body)
                }
                else -> {
                }
            }

        })
        // The first request is issued only after the observer is registered, so its LOADING state
        // is seen.
        model.request(id)
    }

    companion object {
        const val param_id = " param_id"

        /**
         * Lets Java callers use TrafficActivity.startIntent directly. A null id is stored as a
         * null extra.
         */
        @JvmStatic
        fun startIntent(context: Context, id: String?) {
            val intent = Intent(context, TrafficActivity::class.java)
            intent.putExtra(param_id, id)
            context.startActivity(intent)
        }
    }
}
