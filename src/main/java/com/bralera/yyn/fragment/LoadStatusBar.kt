/*
 * Custom load-more footer for a pull-refresh list that maps each LoadBarState to a mix of a Lottie
 * spinner, a text row and an end-of-list panel. setState stores the state and then toggles those
 * child views, which it fetches through findCachedViewById so that each found view is looked up
 * once and reused. Reaching NEVER_SHOW hides the bar and latches a flag that makes every later
 * setState call return at once, so the stored state stays NEVER_SHOW from then on.
 */
package com.bralera.yyn.fragment

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.resource.ViewIds
import com.airbnb.lottie.LottieAnimationView
import com.bralera.yyn.R
import com.bralera.yyn.ui.view.recyclerView.LoadAndRetryBar

/**
 * description 自定义加载组件
 */
class LoadStatusBar(context: Context) : LoadAndRetryBar(context) {
    /**
     * Created lazily on the first lookup and keyed by view id.
     */
    private var viewCache: HashMap<Int, View?>? = null
    private var loadState = LoadAndRetryBar.LoadBarState.LOADING
    /**
     * Set only by the NEVER_SHOW branch and never cleared in this class.
     */
    private var neverShow: Boolean = false

    override fun getmState(): LoadAndRetryBar.LoadBarState = this.loadState

    override fun setState(state: LoadAndRetryBar.LoadBarState) {
        if (neverShow) {
            return
        }

        // Stored before the switch, so states that fall to the empty else branch are still
        // recorded and returned by getmState.
        loadState = state
        when (state) {
            LoadAndRetryBar.LoadBarState.LOADING -> {
                this.visibility = View.VISIBLE

                (findCachedViewById(ViewIds.loading_progress) as LottieAnimationView).visibility = View.VISIBLE;
                (findCachedViewById(ViewIds.loading_progress) as LottieAnimationView).playAnimation();
                (findCachedViewById(ViewIds.loading_txt_container) as LinearLayout).visibility = View.GONE;
                (findCachedViewById(ViewIds.my_loading_end) as ConstraintLayout).visibility = View.GONE
            }


            // MANUAL_LOADING and LOAD_ERROR both show the same retry text. Neither touches
            // my_loading_end, which keeps the visibility the previous state gave it.
            LoadAndRetryBar.LoadBarState.MANUAL_LOADING -> {
                this.visibility = View.VISIBLE

                (findCachedViewById(ViewIds.loading_progress) as LottieAnimationView).visibility = View.GONE;
                (findCachedViewById(ViewIds.loading_progress) as LottieAnimationView).cancelAnimation();
                (findCachedViewById(ViewIds.loading_txt_container) as LinearLayout).visibility = View.VISIBLE;
                (findCachedViewById(ViewIds.loading_text) as TextView).setText(R.string.pull_to_refresh_recyclerView_loading_reset)
            }

            LoadAndRetryBar.LoadBarState.COMPLETE -> {
                this.visibility = View.VISIBLE

                (findCachedViewById(ViewIds.loading_progress) as LottieAnimationView).visibility = View.GONE;
                (findCachedViewById(ViewIds.loading_progress) as LottieAnimationView).cancelAnimation();
                (findCachedViewById(ViewIds.loading_txt_container) as LinearLayout).visibility = View.GONE;
                (findCachedViewById(ViewIds.my_loading_end) as ConstraintLayout).visibility = View.VISIBLE;
            }

            LoadAndRetryBar.LoadBarState.LOAD_ERROR -> {
                this.visibility = View.VISIBLE

                (findCachedViewById(ViewIds.loading_progress) as LottieAnimationView).visibility = View.GONE;
                (findCachedViewById(ViewIds.loading_progress) as LottieAnimationView).cancelAnimation();
                (findCachedViewById(ViewIds.loading_txt_container) as LinearLayout).visibility = View.VISIBLE;
                (findCachedViewById(ViewIds.loading_text) as TextView).setText(R.string.pull_to_refresh_recyclerView_loading_reset)
            }
            // Once this branch runs, setState ignores every later call, so state changes cannot
            // show this bar again.
            LoadAndRetryBar.LoadBarState.NEVER_SHOW -> {
                neverShow = true;
                this.visibility = View.GONE

                (findCachedViewById(ViewIds.loading_progress) as LottieAnimationView).cancelAnimation();
            }
            // INVISIBLE rather than GONE hides the bar but keeps its layout space.
            LoadAndRetryBar.LoadBarState.LOAD_GONE -> {
                this.visibility = View.INVISIBLE

                (findCachedViewById(ViewIds.loading_progress) as LottieAnimationView).cancelAnimation();
                (findCachedViewById(ViewIds.loading_txt_container) as LinearLayout).visibility = View.GONE;
                (findCachedViewById(ViewIds.my_loading_end) as ConstraintLayout).visibility = View.GONE
            }
            else -> {
            }
        }
    }

    /**
     * Returns null for an id that is not in this bar's view tree. The non-null casts in setState
     * would then throw, so every id used there must exist under this bar.
     */
    fun findCachedViewById(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap<Int, View?>()
        }

        var view = viewCache!![id]
        // A null result is stored too, but because null also means a cache miss, that id is
        // searched again on every call; only views that were found are reused.
        if (view == null) {
            view = findViewById(id)
            viewCache!![id] = view
        }

        return view
    }
}
