/*
 * Runs a live keyword search over scenic guide entries and shows either the matching results or
 * the saved search history as tappable tags. Each text change cancels the previous request and
 * starts a new one. Callbacks compare the keyword they captured with the current `mKeyWord`, and
 * post numbered messages to `mHandler`, which switches the loading view, list and history section.
 * Opening a result records its keyword in the persisted history, keeping at most ten newest-first,
 * and routes the item's scheme URL through `SchemeRouter`. Views must exist before `initView` and
 * `initHistoryView` run.
 */
package com.bralera.yyn.feature.guide.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.badoo.mobile.util.WeakHandler
import com.bralera.yyn.R
import com.bralera.yyn.feature.guide.model.GuideSearchResponse
import com.bralera.yyn.feature.guide.model.Scenic
import com.bralera.yyn.feature.guide.provider.GuideSerachProvider
import com.bralera.yyn.config.AppConfigStore
import com.bralera.yyn.manager.SchemeRouter
import com.bralera.yyn.network.ArgumentCallback
import com.bralera.yyn.network.ApiServices
import com.bralera.yyn.ui.BaseActivity
import com.bralera.yyn.ui.view.AutoWrapLineLayout
import com.bralera.yyn.ui.view.ClearEditText
import com.bralera.yyn.ui.view.LoadingView
import com.bralera.yyn.ui.view.mutilitemview.Items
import com.bralera.yyn.ui.view.mutilitemview.SimpleAdapter
import com.bralera.yyn.ui.view.recyclerView.PullRefreshRecyclerView
import com.bralera.yyn.utils.ListUtils
import com.bralera.yyn.utils.DisplayUtil
import debug.log.ErrorLogger
import retrofit2.Call
import retrofit2.Response

class GuideSearchActivity : BaseActivity() {

    /**
     * Created in `initView`. Every `refreshList` call depends on it, so `initView` must run before
     * any message is handled.
     */
    private lateinit var mAdapter: SimpleAdapter
    /**
     * The most recently enqueued search, kept so the next search or an emptied query can cancel
     * it.
     */
    private var mLastCall: Call<GuideSearchResponse>? = null
    /**
     * The current trimmed query. Network callbacks compare their captured keyword with it to
     * discard responses for an older query.
     */
    @Volatile
    private var mKeyWord = ""
    /**
     * Reassigned to the response list on success and cleared before every non-result state, so the
     * list never shows stale rows.
     */
    private var mDataList: MutableList<Scenic> = mutableListOf()
    /**
     * In-memory copy of the persisted history, newest first, reloaded from `AppConfigStore` on
     * each `initHistoryView`.
     */
    private val mSearchKeyWords: MutableList<String> = mutableListOf()
    // 1: results, 2: response error, 3: no data, 4: network error, SHOW_NORMAL: search history
    private val mHandler = WeakHandler(Handler.Callback {
        // Returning false skips all view work once the activity is finishing.
        if (isFinishing || mAdapter == null) {
            return@Callback false
        }
        // Every branch except 1 clears `mDataList` and rebuilds the list before showing its state,
        // so old results never remain behind an error or the history.
        when (it.what) {
            1 -> {
                refreshList()
                findViewById<LoadingView>(R.id.ldv_activity_guide_search).hide()
                findViewById<PullRefreshRecyclerView>(R.id.rv_activity_guide_search).visibility = View.VISIBLE
            }
            2 -> {
                mDataList.clear()
                refreshList()
                mAdapter.notifyDataSetChanged()
                findViewById<LoadingView>(R.id.ldv_activity_guide_search).showResponseError(it.obj as? Response<*>)
            }
            3 -> {
                mDataList.clear()
                refreshList()
                findViewById<LoadingView>(R.id.ldv_activity_guide_search).showNoData(getString(R.string.no_data))
            }
            4 -> {
                mDataList.clear()
                refreshList()
                findViewById<LoadingView>(R.id.ldv_activity_guide_search).showNetworkError()
            }
            // Back to the idle screen: the list is hidden and the history tags are rebuilt from
            // storage.
            SHOW_NORMAL -> {
                mDataList.clear()
                refreshList()
                findViewById<LoadingView>(R.id.ldv_activity_guide_search).hide()
                findViewById<LinearLayout>(R.id.ll_activity_guide_search_history).visibility = View.VISIBLE
                findViewById<PullRefreshRecyclerView>(R.id.rv_activity_guide_search).visibility = View.GONE
                initHistoryView()
            }
        }
        return@Callback true
    })

    override fun finish() {
        super.finish()
        // Pairs with the slide-in from the bottom in `onCreate`, so the screen leaves downward.
        overridePendingTransition(R.anim.anim_none, R.anim.push_out_to_bottom)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(R.anim.push_in_from_bottom, R.anim.anim_none)
        // The layout must be set first, because `initView` and `initHistoryView` look up their
        // views by id.
        setContentView(R.layout.activity_guide_search)
        initView()
        initHistoryView()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the keyboard comes back after returning from a routed screen.
        showSoftInputFromWindow()
    }

    fun showSoftInputFromWindow() {
        findViewById<ClearEditText>(R.id.cet_activity_guide_search).isFocusable = true
        findViewById<ClearEditText>(R.id.cet_activity_guide_search).isFocusableInTouchMode = true
        findViewById<ClearEditText>(R.id.cet_activity_guide_search).requestFocus()
        // Forces the keyboard visible together with the focus requested above.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
    }

    fun initView() {
        mAdapter = SimpleAdapter(this, findViewById<PullRefreshRecyclerView>(R.id.rv_activity_guide_search))
        val itemProvider = GuideSerachProvider()
        // A tapped result forwards its `audio_scheme`. The keyword recorded is the edit text's
        // current content.
        itemProvider.setOnItemClickListener { _, item ->
            forward(item?.audio_scheme)
        }
        mAdapter.register(itemProvider, Scenic::class.java)

        findViewById<PullRefreshRecyclerView>(R.id.rv_activity_guide_search).apply {
            adapter = mAdapter
            layoutManager = LinearLayoutManager(this@GuideSearchActivity)
            isNestedScrollingEnabled = false
        }

        // Every edit restarts the flow: it clears results and hides all sections, then searches
        // for non-empty trimmed text. Empty text shows the history and cancels any request still
        // in flight; for example, typing "ab" and deleting both letters ends in the history view.
        findViewById<ClearEditText>(R.id.cet_activity_guide_search).setOnTextChangedListener(object : ClearEditText.OnTextChangedListener {
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                mDataList.clear()
                refreshList()
                findViewById<LoadingView>(R.id.ldv_activity_guide_search).hide()
                findViewById<PullRefreshRecyclerView>(R.id.rv_activity_guide_search).visibility = View.GONE
                findViewById<LinearLayout>(R.id.ll_activity_guide_search_history).visibility = View.GONE
                mKeyWord = text.toString().trim()
                if (!TextUtils.isEmpty(mKeyWord)) {
                    doSearchRequest(mKeyWord)
                } else {
                    mHandler.sendEmptyMessage(GuideSearchActivity.SHOW_NORMAL)
                    cancelLastSearch()
                }
            }

            override fun onFocusChange(v: View?, hasFocus: Boolean) {

            }
        })
        findViewById<AppCompatImageView>(R.id.iv_activity_guide_search_history_clear).setOnClickListener {
            // After the store is cleared, `initHistoryView` finds no entries and hides the history
            // section.
            AppConfigStore.clearGuideScenicSearchHistory()
            initHistoryView()
        }
        findViewById<TextView>(R.id.tv_activity_guide_search_cancel).setOnClickListener {
            finish()
        }
        findViewById<LoadingView>(R.id.ldv_activity_guide_search).setOnRetryListener {
            // Retry repeats the search for whatever keyword is current.
            doSearchRequest(mKeyWord)
        }
        findViewById<PullRefreshRecyclerView>(R.id.rv_activity_guide_search).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Starting to drag the results hides the keyboard. Any exception from the input
                // service is logged and not rethrown.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    try {
                        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        imm?.hideSoftInputFromWindow(recyclerView.windowToken, 0)
                    } catch (e: Exception) {
                        ErrorLogger.logException(e)
                    }
                }
            }
        })
    }

    private fun doSearchRequest(keyword: String) {
        mHandler.sendEmptyMessage(5)
        // Cancelling before enqueueing keeps at most one tracked request in flight.
        cancelLastSearch()
        val call = ApiServices.getMiscApi().guideListSearchV4(keyword)
        // `mKeyWord` is captured here as `argument`, so the callbacks can tell which query a
        // response belongs to.
        call.enqueue(object : ArgumentCallback<GuideSearchResponse>(mKeyWord) {
            override fun onSuccessCallback(call: Call<GuideSearchResponse>, response: Response<GuideSearchResponse>) {
                // An empty current query means the user cleared the field meanwhile, so the
                // history is shown instead of results.
                if (!TextUtils.isEmpty(mKeyWord)) {
                    // Drops stale responses. Example: a search for "ab" answers after the user
                    // typed "abc"; `argument` is "ab", not "abc", so the result is ignored.
                    if (argument != mKeyWord) return
                    val body = response.body()
                    // A non-empty list posts message 1 (results). A null body, null data or an
                    // empty list posts 3.
                    if (body?.data != null && ListUtils.size(body.data) > 0) {
                        mDataList = body.data as MutableList<Scenic>
                        mHandler.sendEmptyMessage(1)
                    } else {
                        mHandler.sendEmptyMessage(3)
                    }
                } else {
                    mHandler.sendEmptyMessage(GuideSearchActivity.SHOW_NORMAL)
                }
            }

            // Failure and no-network both post message 3 for the current keyword, or the history
            // when the query is empty, using the same staleness check as success.
            override fun onFailureCallback(call: Call<GuideSearchResponse>, response: Response<GuideSearchResponse>?) {
                if (!TextUtils.isEmpty(mKeyWord)) {
                    if (argument == mKeyWord) {
                        mHandler.sendEmptyMessage(3)
                    }
                } else {
                    mHandler.sendEmptyMessage(GuideSearchActivity.SHOW_NORMAL)
                }
            }

            override fun onHandledNoNetWorkCallback(call: Call<GuideSearchResponse>, t: Throwable) {
                if (!TextUtils.isEmpty(mKeyWord)) {
                    if (argument == mKeyWord) {
                        mHandler.sendEmptyMessage(3)
                    }
                } else {
                    mHandler.sendEmptyMessage(GuideSearchActivity.SHOW_NORMAL)
                }
            }

        })
        mLastCall = call
    }

    private fun refreshList() {
        // The adapter receives a fresh `Items` copy of `mDataList`, not the list itself.
        val items = Items()
        items.addAll(mDataList)
        mAdapter.setItems(items)
        mAdapter.notifyDataSetChanged()
        findViewById<PullRefreshRecyclerView>(R.id.rv_activity_guide_search).finishLoad(false, false)
    }

    /**
     * Rebuilds the tag views from storage each time, after removing the old ones, so repeated
     * calls never duplicate tags.
     */
    private fun initHistoryView() {
        mSearchKeyWords.clear()
        mSearchKeyWords.addAll(AppConfigStore.getGuideScenicSearchHistory())
        if (ListUtils.size(mSearchKeyWords) > 0) {
            findViewById<LinearLayout>(R.id.ll_activity_guide_search_history).visibility = View.VISIBLE
            findViewById<AutoWrapLineLayout>(R.id.awll_activity_guide_search_history).removeAllViews()
            val horizontalPadding = DisplayUtil.dpToPixelsFloat(8f).toInt()
            val verticalPadding = DisplayUtil.dpToPixelsFloat(7f).toInt()
            for (keyWord in mSearchKeyWords) {
                // Long keywords are cut to six characters plus the ellipsis string. For example,
                // "abcdefgh" is shown as "abcdef" followed by `text_ellipsize`; the full keyword
                // is still used on click.
                val label = if (keyWord.length > 6) keyWord.subSequence(0, 6).toString() + getString(R.string.text_ellipsize) else keyWord
                val params = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                val tagView = TextView(this)
                tagView.maxEms = 9
                tagView.setBackgroundResource(R.drawable.bg_gray_corner_selector)
                tagView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
                tagView.gravity = Gravity.CENTER
                tagView.ellipsize = TextUtils.TruncateAt.valueOf("END")
                tagView.isSingleLine = true
                tagView.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
                tagView.setTextColor(resources.getColorStateList(R.color.tag_color_selector))
                tagView.text = label
                // Setting the text fires the text-change listener, which performs the search.
                // `setSelection` places the cursor after the inserted keyword.
                tagView.setOnClickListener {
                    mKeyWord = keyWord
                    findViewById<ClearEditText>(R.id.cet_activity_guide_search).setText(mKeyWord)
                    findViewById<ClearEditText>(R.id.cet_activity_guide_search).setSelection(mKeyWord.length)
                }
                findViewById<AutoWrapLineLayout>(R.id.awll_activity_guide_search_history).addView(tagView, params)
            }
        } else {
            findViewById<LinearLayout>(R.id.ll_activity_guide_search_history).visibility = View.GONE
        }
    }

    /**
     * Keeps history newest first with at most ten entries, then persists it. An existing keyword
     * moves to the front. With ten stored and a new keyword, the last entry is removed before
     * inserting at index 0, leaving ten.
     */
    private fun addHistoryData(keyword: String) {
        if (mSearchKeyWords.contains(keyword)) {
            mSearchKeyWords.remove(keyword)
            mSearchKeyWords.add(0, keyword)
        } else {
            if (mSearchKeyWords.size >= 10) {
                mSearchKeyWords.removeAt(mSearchKeyWords.size - 1)
                mSearchKeyWords.add(0, keyword)
            } else {
                mSearchKeyWords.add(0, keyword)
            }
        }
        AppConfigStore.saveGuideScenicSearchHistory(mSearchKeyWords)
    }

    fun forward(url: String?) {
        // Uses the edit text's current content as the keyword to record.
        forward(findViewById<ClearEditText>(R.id.cet_activity_guide_search).text.toString(), url)
    }

    fun forward(keyWord: String, url: String?) {
        // Hiding the keyboard has its own try block, so a failure there does not stop the history
        // update and routing below.
        try {
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm?.hideSoftInputFromWindow(findViewById<ClearEditText>(R.id.cet_activity_guide_search).windowToken, 0)
        } catch (e: Exception) {
            ErrorLogger.logException(e)
        }
        try {
            mKeyWord = keyWord
            addHistoryData(mKeyWord)
            SchemeRouter.routeUrl(this, url)
        } catch (e: Exception) {
            ErrorLogger.logException(e)
        }
    }

    private fun cancelLastSearch() {
        // Cancels only a call that exists and is not already cancelled.
        if (mLastCall != null && !mLastCall!!.isCanceled) {
            mLastCall?.cancel()
        }
    }

    companion object {
        /**
         * Kept apart from the message codes 1 to 5 posted to `mHandler`.
         */
        val SHOW_NORMAL = 100

        fun startIntent(context: Context?) {
            // Starts the screen with a plain intent that carries no extras.
            val intent = Intent(context, GuideSearchActivity::class.java)
            context?.startActivity(intent)
        }
    }
}
