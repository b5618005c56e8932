/*
 * Shows a city picker whose sections depend on the integer type passed in the launch intent, and
 * returns the chosen city or cities to the caller. onCreate reads the extras and calls initView,
 * which sets up single- or multi-choice controls, then calls initData, which loads city lists on a
 * background task. That task stores the lists in fields and posts a message number to mHandler. On
 * message 1, mHandler calls initModels on the main thread to fill the GPS, history, hot, province
 * and letter-grouped sections. Taps in any section reach onSelectCity, which either finishes with
 * one city or toggles it in mChoiced and recolors the tracked views.
 */
package com.bralera.yyn.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.badoo.mobile.util.WeakHandler
import com.bralera.yyn.R
import com.bralera.yyn.config.AppConfigStore
import com.bralera.yyn.event.CityPositionEvent
import com.bralera.yyn.manager.CityManager
import com.bralera.yyn.manager.CityManager2
import com.bralera.yyn.manager.LocationManager
import com.bralera.yyn.network.model.CommonCity
import com.bralera.yyn.network.model.CommonCityList
import com.bralera.yyn.task.NameRunnable
import com.bralera.yyn.task.TaskManager
import com.bralera.yyn.ui.view.AverageGridLayout
import com.bralera.yyn.ui.view.BladeView
import com.bralera.yyn.ui.view.LoadingView
import com.bralera.yyn.ui.view.TipsToast
import com.bralera.yyn.ui.view.TitleBar
import com.bralera.yyn.utils.DisplayUtil
import com.bralera.yyn.utils.ListUtils

import java.util.LinkedList
import java.util.TreeMap

import org.greenrobot.eventbus.EventBus

/**
 * 城市选择
 *
 */
class CitySelectCommonActivity : BaseActivity() {
    private var mTitle: String? = null
    /**
     * Set only by initView from mType; decides whether a tap toggles a selection or finishes the
     * screen.
     */
    private var mMultipleChoice = false //是否支持多选
    /**
     * Filled by initGpsCity. For type 4 it falls back to the default city; for other types it
     * holds the located city in the province and may stay null.
     */
    private var mGPSCity: CommonCity? = null
    /**
     * Read once on the main thread in initData, then used by isShowGpsCity for every type except
     * 4.
     */
    private var mIsInYunnan = false
    /**
     * Written on the worker thread before message 1 is sent, then read on the main thread by
     * initHotCity and initYnCity.
     */
    private var mYnCityList: CommonCityList.DataBean? = null //云南城市
    /**
     * Filled only for types 7 and 4 by initAllCityData. For other types it stays null, so
     * initAllCity draws no letter list.
     */
    private var mAllCityList: CommonCityList.DataBean? = null //全国城市
    private var mAdapter: CityGroupAdapter? = null
    /**
     * A value of 0 or less means onSelectCity applies no limit.
     */
    private var mMaxChoice = 0 //多选是支持的最大数量
    private var mMaxToastTip: String? = null
    /**
     * Used as the type when the intent has no PARAM_TYPE extra.
     */
    private var mType = 4
    /**
     * Maps a letter to the index of its first city in mDatas; LetterSelectListener reads it
     * through its activity reference.
     */
    private val mLetterMap = HashMap<String, Int>()
    /**
     * Holds only letters that have at least one city, in the key order of the source map, and is
     * handed to the side bar.
     */
    private val mLetters = ArrayList<String>()
    private val mDatas = ArrayList<CommonCity>()
    /**
     * Keyed by city id. Preselected entries come from CityManager.findCityById, and taps add or
     * remove entries.
     */
    private val mChoiced = HashMap<String, CommonCity>()
    /**
     * Filled by initHeaderView only in multi-choice mode; every tracked view is recolored after
     * each toggle.
     */
    private val mTextViews = LinkedList<TextViewBean>()

    companion object {
        const val PARAM_TYPE = "param_type"
        const val PARAM_TITLE = "param_title"
        const val PARAM_TIP = "param_tip"
        const val PARAM_CHOICE_IDS = "param_choice_ids"
        const val PARAM_MAX_CHOICE = "param_max_choice"
        const val PARAM_MAX_TOAST_TIP = "param_max_toast_tip"

        // Launches without waiting for a result; a null context does nothing.
        fun start(context: Context?, type: Int, title: String? = null,
                  tip: String? = null, choiceIds: HashSet<String>? = null,
                  maxChoice: Int? = null, maxToastTip: String? = null) {
            if (context != null) {
                val intent = Intent(context, CitySelectCommonActivity::class.java)
                intent.putExtra(PARAM_TYPE, type)
                intent.putExtra(PARAM_TITLE, title)
                intent.putExtra(PARAM_TIP, tip)
                intent.putExtra(PARAM_CHOICE_IDS, choiceIds)
                intent.putExtra(PARAM_MAX_CHOICE, maxChoice)
                intent.putExtra(PARAM_MAX_TOAST_TIP, maxToastTip)
                context.startActivity(intent)
            }
        }

        // Passes only the type; every optional extra is left null.
        fun startForResult(activity: Activity?, type: Int, requestCode: Int) {
            startForResultWithOptions(activity, type, requestCode)
        }

        // The caller's onActivityResult gets "select_city" for a single pick or "select_city_list"
        // for multi-choice; a null activity does nothing.
        fun startForResultWithOptions(activity: Activity?, type: Int, requestCode: Int,
                                      title: String? = null, tip: String? = null,
                                      choiceIds: HashSet<String>? = null, maxChoice: Int? = null,
                                      maxToastTip: String? = null) {
            if (activity != null) {
                val intent = Intent(activity, CitySelectCommonActivity::class.java)
                intent.putExtra(PARAM_TYPE, type)
                intent.putExtra(PARAM_TITLE, title)
                intent.putExtra(PARAM_TIP, tip)
                intent.putExtra(PARAM_CHOICE_IDS, choiceIds)
                intent.putExtra(PARAM_MAX_CHOICE, maxChoice)
                intent.putExtra(PARAM_MAX_TOAST_TIP, maxToastTip)
                activity.startActivityForResult(intent, requestCode)
            }
        }

        /**
         * The result (extra "select_city") comes back to the fragment's onActivityResult.
         */
        fun startIntent(fragment: Fragment, type: Int, requestCode: Int) {
            // Returns silently when the fragment has no context. Only the type extra is set, so
            // title, tip and limits keep their defaults.
            val context = fragment.context ?: return
            val intent = Intent(context, CitySelectCommonActivity::class.java)
            intent.putExtra(PARAM_TYPE, type)
            fragment.startActivityForResult(intent, requestCode)
        }
    }

    /**
     * Receives the message numbers posted by initData's worker task, so the view changes below run
     * on the main thread. Work is skipped once the activity is finishing.
     */
    private val mHandler = WeakHandler(Handler.Callback {
        if (isFinishing) {
            return@Callback false
        }

        when (it.what) {
            // Sent when the province list loaded with at least one entry; the sections are built
            // only in this state.
            1 -> {
                findViewById<NestedScrollView>(R.id.activity_select_city_nsv).visibility = View.VISIBLE
                initModels()
                findViewById<LoadingView>(R.id.activity_city_loading_lv).hide()
            }
            // Shows the same network-error state as message 4.
            2 -> {
                findViewById<NestedScrollView>(R.id.activity_select_city_nsv).visibility = View.GONE
                findViewById<LoadingView>(R.id.activity_city_loading_lv).showNetworkError()
            }
            // Sent when the load failed or came back empty. The scroll view stays visible and the
            // loading view shows the no-data text over it.
            3 -> {
                findViewById<NestedScrollView>(R.id.activity_select_city_nsv).visibility = View.VISIBLE
                findViewById<LoadingView>(R.id.activity_city_loading_lv).showNoData(getString(R.string.no_data))
            }
            4 -> {
                findViewById<NestedScrollView>(R.id.activity_select_city_nsv).visibility = View.GONE
                findViewById<LoadingView>(R.id.activity_city_loading_lv).showNetworkError()
            }
            // Sent at the start of initData, before the task is queued.
            5 -> {
                findViewById<NestedScrollView>(R.id.activity_select_city_nsv).visibility = View.GONE
                findViewById<LoadingView>(R.id.activity_city_loading_lv).visibility = View.VISIBLE
                findViewById<LoadingView>(R.id.activity_city_loading_lv).showLoading()
            }
        }

        // Marks every message as handled, including numbers with no branch.
        true
    })

    /**
     * Must run after onCreate has read mType and mTitle, because both decide what is set up here.
     */
    fun initView() {
        if (mTitle != null) {
            findViewById<TitleBar>(R.id.activity_select_city_tb).titleTv.text = mTitle
        }

        // 类型 8 为多选
        if (mType == 8) {
            // Type 8 is the only multi-choice mode; it shows the back button and the confirm bar.
            mMultipleChoice = true
            findViewById<TitleBar>(R.id.activity_select_city_tb).backButton.visibility = View.VISIBLE
            findViewById<TitleBar>(R.id.activity_select_city_tb).setBackClickListener(this)
            findViewById<LinearLayout>(R.id.activity_city_all_list_confirm_ll).visibility = View.VISIBLE
            // Re-anchors the bottom of the scroll view to the top of the now-visible confirm bar,
            // so the list is not covered by it.
            val constraintSet = ConstraintSet()
            constraintSet.clone(findViewById<ConstraintLayout>(R.id.activity_select_city_cl))
            constraintSet.connect(R.id.activity_select_city_nsv, ConstraintSet.BOTTOM, R.id.activity_city_all_list_confirm_ll, ConstraintSet.TOP)
            constraintSet.applyTo(findViewById<ConstraintLayout>(R.id.activity_select_city_cl))

            findViewById<Button>(R.id.activity_city_all_list_confirm_btn)
                    .setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            // Snapshot of the chosen cities. Their order follows HashMap
                            // iteration, not the order in which they were tapped.
                            val selectList = ArrayList<CommonCity>(mChoiced.values)
                            if (mMultipleChoice) {
                                val intent = Intent()
                                intent.putExtra("select_city_list", selectList)
                                setResult(Activity.RESULT_OK, intent)
                                EventBus.getDefault().post(CityPositionEvent(selectList, mType))
                            }
                            // Finishes even if nothing is chosen; the result then holds an empty
                            // list.
                            finish()
                        }
                    })
        } else {
            // Single-choice screens get a close button on the right of the title bar instead of a
            // confirm bar.
            val btnRight = R.string.close
            mMultipleChoice = false
            findViewById<LinearLayout>(R.id.activity_city_all_list_confirm_ll).visibility = View.GONE
            findViewById<TitleBar>(R.id.activity_select_city_tb).setRightButtonEnabled(true)
            findViewById<TitleBar>(R.id.activity_select_city_tb).setRightButton(btnRight, object : View.OnClickListener {
                override fun onClick(v: View?) {
                    finish()
                }
            })
        }
    }

    fun initListener() {}

    fun initData() {
        // Read here on the main thread, before the background task starts.
        mIsInYunnan = LocationManager.INSTANCE.isInYunnanProvince()
        mHandler.sendEmptyMessage(5)
        val task = object : NameRunnable() {

            override fun execute() {
                try {
                    // The province list is fetched first; initAllCityData may fetch it again for
                    // type 7. The cache is cleared only after both loads.
                    val list = CityManager.getYunnanCities()
                    initAllCityData()

                    CityManager.clearCityCache()

                    // Success needs a non-null result whose letter map has at least one group;
                    // otherwise no sections are built.
                    if (list != null && list.list.size > 0) {
                        mYnCityList = list
                        mHandler.sendEmptyMessage(1)
                    } else {
                        mHandler.sendEmptyMessage(3)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    mHandler.sendEmptyMessage(3)
                }
            }

            override fun name(): String {
                return "init data"
            }
        }
        TaskManager.INSTANCE.enqueueRunnable(task)
    }

    /**
     * 根据类型获取全部城市列表
     */
    private fun initAllCityData() {
        // Any type other than 7 and 4 leaves mAllCityList null.
        when (mType) {
            7 -> {
                mAllCityList = CityManager.getYunnanCities()
                CityManager.clearCityCache()
            }
            4 -> {
                mAllCityList = CityManager.loadAllCities()
                CityManager.clearCityCache()
            }
        }
    }

    private fun initModels() {
        // Cleared first so that a rebuild does not keep views from an earlier run.
        mTextViews.clear()
        // Type 4 fills every section, 7 skips hot and province cities, 8 shows only the province
        // grid with preselection, and 9, 10 and 11 fill the same four sections. Any other type
        // finishes the screen.
        when (mType) {
            4 -> {
                initGpsCity()
                initHistoryCity()
                initHotCity()
                initYnCity()
                initAllCity()
            }
            7 -> {
                initGpsCity()
                initHistoryCity()
                initAllCity()
            }
            8 -> {
                // Preselected ids come from the Serializable extra; a value that is not a Set is
                // ignored.
                val choiceIds =
                        if (intent.getSerializableExtra(PARAM_CHOICE_IDS) != null &&
                                intent.getSerializableExtra(PARAM_CHOICE_IDS) is Set<*>) {
                            @Suppress("UNCHECKED_CAST")
                            intent.getSerializableExtra(PARAM_CHOICE_IDS) as Set<String>
                        } else null
                // A missing extra gives 0, so there is no limit.
                val maxChoice = intent.getIntExtra(PARAM_MAX_CHOICE, 0)
                val tip = intent.getStringExtra(PARAM_TIP)
                val maxToastTip = intent.getStringExtra(PARAM_MAX_TOAST_TIP)
                mMaxChoice = maxChoice
                if (maxToastTip != null) {
                    mMaxToastTip = maxToastTip
                }
                // INVISIBLE rather than GONE, so the tip keeps its space when it is empty.
                findViewById<TextView>(R.id.activity_city_all_list_tip_tv).visibility =
                        if (TextUtils.isEmpty(tip)) View.INVISIBLE else View.VISIBLE
                if (tip != null && tip.isNotEmpty()) {
                    findViewById<TextView>(R.id.activity_city_all_list_tip_tv).text = tip
                }
                mChoiced.clear()
                // Each id is looked up before the grids are built; the coloring loop below then
                // marks the matching views.
                choiceIds?.forEach { _choice ->
                    mChoiced[_choice] = CityManager.findCityById(_choice)
                }
                initYnCity()
            }
            9 -> {
                initGpsCity()
                initHistoryCity()
                initHotCity()
                initYnCity()
            }
            10 -> {
                initGpsCity()
                initHistoryCity()
                initHotCity()
                initYnCity()
            }
            11 -> {
                initGpsCity()
                initHistoryCity()
                initHotCity()
                initYnCity()
            }
            else -> finish()
        }

        // 多选的情况下，根据已选中的城市创建选中标记
        if (mMultipleChoice) {
            // Runs after all grids exist, because initHeaderView registers the views only as it
            // creates them.
            mTextViews?.forEach { bean ->
                if (mChoiced.containsKey(bean.id)) {
                    bean.tv.setBackgroundResource(R.drawable.bg_36b374_stroke_corner)
                    bean.tv.setTextColor(ContextCompat.getColor(this, R.color.color_36b374))
                } else {
                    bean.tv.setBackgroundResource(R.drawable.bg_gray_corner_selector)
                    bean.tv.setTextColor(ContextCompat.getColor(this, R.color.color_777777))
                }
            }
        }
    }

    private fun initGpsCity() {
        // Type 4 uses the current city with a default fallback; every other type uses the located
        // city in the province.
        if (mType == 4) {
            mGPSCity = CityManager.getCurrentCity()
            if (mGPSCity == null) {
                mGPSCity = CityManager.getDefaultCity()
            }
        } else {
            mGPSCity = CityManager2.getLocalCityInYunnan()
        }

        // The row is hidden when isShowGpsCity fails, so a tap can only ever pass the city whose
        // name is shown.
        if (isShowGpsCity()) {
            findViewById<LinearLayout>(R.id.select_city_gps_city_ll).visibility = View.VISIBLE
            findViewById<TextView>(R.id.select_city_gps_city_tv).text = mGPSCity?.name
            findViewById<LinearLayout>(R.id.select_city_gps_city_ll)
                    .setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            onSelectCity(mGPSCity)
                        }
                    })
        } else {
            findViewById<LinearLayout>(R.id.select_city_gps_city_ll).visibility = View.GONE
        }
    }

    private fun initHistoryCity() {
        // The history key comes from getCityKeyByType, so each type keeps a separate history.
        val historyList = AppConfigStore.getCityHistory(getCityKeyByType())
        if (historyList != null && historyList.size > 0) {
            val view = findViewById<LinearLayout>(R.id.select_city_history_ll)
            val gridLayout = findViewById<AverageGridLayout>(R.id.select_city_history_agl)
            initHeaderView(view, historyList, gridLayout)
        }
    }

    private fun initHotCity() {
        if (mYnCityList != null) {
            val list = mYnCityList?.hot
            if (list != null && !list.isEmpty()) {
                val view = findViewById<LinearLayout>(R.id.select_city_hot_ll)

                // Copied into an ArrayList because initHeaderView takes that type.
                val tmpList = ArrayList(list)
                val gridLayout = findViewById<AverageGridLayout>(R.id.select_city_hot_agl)
                initHeaderView(view, tmpList, gridLayout)
            }
        }
    }

    private fun initYnCity() {
        // 全省区县城市列表
        if (mYnCityList != null) {
            val ynList = mYnCityList?.list
            if (ynList != null && !ynList.isEmpty()) {
                val allList = ArrayList<CommonCity>()
                // Joins every letter group of the province map into one grid, in the map's
                // iteration order.
                ynList.values.forEach(action = { list ->
                    allList.addAll(list)
                })
                val view = findViewById<LinearLayout>(R.id.select_city_yn_list_ll)

                val tmpList = ArrayList(allList)
                val gridLayout = findViewById<AverageGridLayout>(R.id.select_city_list_agl)
                initHeaderView(view, tmpList, gridLayout)
            }
        }
    }

    private fun initAllCity() {
        // Cleared so that a rebuild starts from empty lists.
        mLetters.clear()
        mLetterMap.clear()
        mDatas.clear()

        if (mAllCityList != null) {
            val letterMap = mAllCityList?.list
            if (letterMap == null || letterMap.isEmpty()) {
                return
            }

            // 记录每个字母分组在列表中的起始位置
            var sectionPos = 0
            letterMap.entries.forEach { (key, list) ->
                if (list.isNotEmpty()) {
                    mLetters.add(key)
                    mLetterMap[key] = sectionPos
                    list.forEach {
                        if (it != null) {
                            mDatas.add(it)
                            sectionPos++
                        }
                    }
                }
            }

            mAdapter = CityGroupAdapter { city -> onSelectCity(city) }
            findViewById<RecyclerView>(R.id.activity_city_all_list_rv).visibility = View.VISIBLE
            // With nested scrolling off, the outer scroll view does all the scrolling, which is
            // the view LetterSelectListener moves.
            findViewById<RecyclerView>(R.id.activity_city_all_list_rv).isNestedScrollingEnabled = false
            findViewById<RecyclerView>(R.id.activity_city_all_list_rv).setHasFixedSize(true)
            findViewById<RecyclerView>(R.id.activity_city_all_list_rv).layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
            findViewById<RecyclerView>(R.id.activity_city_all_list_rv).adapter = mAdapter
            mAdapter?.let {
                // Data is added after the adapter is attached, then one full refresh draws it.
                it.data.addAll(mDatas)
                it.notifyDataSetChanged()
            }

            val dialogTv = findViewById<TextView>(R.id.activity_city_sign_dialog_tv)
            val recyclerView = findViewById<RecyclerView>(R.id.activity_city_all_list_rv)
            val nsvTv = findViewById<NestedScrollView>(R.id.activity_select_city_nsv)
            val sideBar = findViewById<BladeView>(R.id.activity_city_letter_bv)
            sideBar.visibility = View.VISIBLE
            sideBar.setDialog(dialogTv)
            // The listener gets the activity itself so that it can read mLetterMap when a letter
            // is tapped.
            sideBar.setOnItemClickListener(LetterSelectListener(dialogTv, letterMap, recyclerView, nsvTv, this@CitySelectCommonActivity))
            sideBar.setLetters(mLetters)
            sideBar.invalidate()
        }
    }

    private class LetterSelectListener(
            private val dialogTv: TextView,
            private val letterMap: TreeMap<String, ArrayList<CommonCity>>,
            private val recyclerView: RecyclerView,
            private val nsvTv: NestedScrollView,
            private val activity: CitySelectCommonActivity) : BladeView.OnLetterSelectedListener {
        override fun onLetterSelected(s: String) {
            // A letter missing from the map, an empty map or a negative index ends the call
            // without scrolling.
            val position = activity.mLetterMap[s]
            if (position == null || letterMap.isEmpty() || position < 0) {
                return
            }
            // Adds the list's y inside the scroll content to the y of the child at the letter's
            // index, then scrolls the outer view to that offset.
            val totalHeight = recyclerView.y + recyclerView.getChildAt(position).y
            nsvTv.scrollTo(0, totalHeight.toInt())

            // Shows the tapped letter in the overlay text view that was passed to the side bar.
            dialogTv.visibility = View.VISIBLE
            dialogTv.text = s
        }
    }

    private fun isShowGpsCity(): Boolean {
        // Type 4 needs only a city with a name. Other types also need the device to be in the
        // province, so the row stays hidden when it is elsewhere.
        return if (mType == 4) {
            mGPSCity != null && !TextUtils.isEmpty(mGPSCity?.name)
        } else {
            mIsInYunnan && !TextUtils.isEmpty(mGPSCity?.name)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_city_select_common)
        // Without the extra, mType keeps its default of 4.
        if (intent.hasExtra(PARAM_TYPE)) {
            mType = intent.getIntExtra(PARAM_TYPE, 4)
        }
        if (intent.hasExtra(PARAM_TITLE)) {
            mTitle = intent.getStringExtra(PARAM_TITLE)
        }

        // The order matters: initView needs mType and mTitle, and initData shows the loading state
        // and starts the background load.
        initView()
        initListener()
        initData()
    }

    override fun onDestroy() {
        // Drops pending messages, so a worker message that arrives late does not touch the views
        // of a destroyed screen.
        mHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    private fun onSelectCity(city: CommonCity?) {
        // A null city is ignored, so a tap on an empty grid position does nothing.
        if (city != null) {
            if (mMultipleChoice) {
                // A second tap on a chosen city removes it, even when the limit has been reached.
                if (mChoiced.containsKey(city.id)) {
                    mChoiced.remove(city.id)
                } else if (mMaxChoice > 0 && mChoiced.size >= mMaxChoice) {
                    if (!TextUtils.isEmpty(mMaxToastTip)) {
                        TipsToast.show(mMaxToastTip!!)
                    }
                } else {
                    mChoiced[city.id] = city
                }

                // Every tracked view is recolored after each toggle, not only the one that was
                // tapped.
                mTextViews?.forEach { bean ->
                    val tv = bean.tv
                    if (mChoiced.containsKey(bean.id)) {
                        tv.setBackgroundResource(R.drawable.bg_36b374_stroke_corner)
                        tv.setTextColor(ContextCompat.getColor(this, R.color.color_36b374))
                    } else {
                        tv.setBackgroundResource(R.drawable.bg_gray_corner_selector)
                        tv.setTextColor(ContextCompat.getColor(this, R.color.color_777777))
                    }
                }
            } else {
                if (mMultipleChoice) {
                    val list = ArrayList<CommonCity>()
                    val intent = Intent()
                    intent.putExtra("select_city_list", list)
                    setResult(Activity.RESULT_OK, intent)
                    EventBus.getDefault().post(CityPositionEvent(list, mType))
                } else {
                    // History is saved only for types 7, 4 and 9, the ones that have a key.
                    val cityHistory = getCityKeyByType()
                    if (cityHistory != null) {
                        AppConfigStore.saveCityHistory(city, cityHistory)
                    }
                    val intent = Intent()
                    // The caller gets the city both as the activity result and as an EventBus
                    // event, then the screen finishes.
                    intent.putExtra("select_city", city)
                    setResult(Activity.RESULT_OK, intent)
                    EventBus.getDefault().post(CityPositionEvent(city, mType))
                }
                finish()
            }
        }
    }

    /**
     * In multi-choice mode it returns the given list, or an empty one if it is null. Otherwise it
     * returns the single city and records history. It always finishes the screen.
     */
    private fun onSaveSelect(city: CommonCity?, cities: ArrayList<CommonCity>?) {
        if (mMultipleChoice) {
            val list = cities ?: ArrayList()
            val intent = Intent()
            intent.putExtra("select_city_list", list)
            setResult(Activity.RESULT_OK, intent)
            EventBus.getDefault().post(CityPositionEvent(list, mType))
        } else if (city != null) {
            val cityHistory = getCityKeyByType()
            if (cityHistory != null) {
                AppConfigStore.saveCityHistory(city, cityHistory)
            }
            val intent = Intent()
            intent.putExtra("select_city", city)
            setResult(Activity.RESULT_OK, intent)
            EventBus.getDefault().post(CityPositionEvent(city, mType))
        }

        finish()
    }

    private fun getCityKeyByType(): String? {
        // Each key keeps a separate history per type. Other types return null, so they store no
        // history.
        return when {
            mType == 7 -> "custom_city"
            mType == 4 -> "home_city"
            mType == 9 -> "line_city"
            else -> null
        }
    }

    private fun initHeaderView(headerView: View, cityList: ArrayList<CommonCity>, gridLayout: AverageGridLayout) {
        // An empty list hides the whole section header.
        if (cityList.isNotEmpty()) {
            headerView.visibility = View.VISIBLE

            // Old children are removed so that a rebuild does not add duplicates.
            gridLayout.removeAllViews()
            // The height is 30dp converted to pixels, and one layout params object is shared by
            // every text view in the grid.
            val h = DisplayUtil.dpToPixelsFloat(30f).toInt()
            val params = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, h)

            cityList.forEach { city ->
                if (city != null) {
                    val nameTv = TextView(this)
                    nameTv.text = city.name
                    nameTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
                    nameTv.setSingleLine()
                    nameTv.layoutParams = params
                    nameTv.gravity = Gravity.CENTER
                    nameTv.ellipsize = TextUtils.TruncateAt.END
                    nameTv.setBackgroundResource(R.drawable.bg_gray_corner_selector)
                    // Multi-choice views start gray and are registered for recoloring;
                    // single-choice views use the common text color and are not tracked.
                    if (mMultipleChoice) {
                        nameTv.setTextColor(ContextCompat.getColor(this, R.color.color_777777))
                        mTextViews.add(TextViewBean(city.id, nameTv))
                    } else {
                        nameTv.setTextColor(ContextCompat.getColor(this, R.color.common_text_color))
                    }
                    gridLayout.addView(nameTv)
                }
            }

            // The position of the tapped item is looked up in cityList through ListUtils.get, and
            // the city it finds is passed to onSelectCity.
            gridLayout.setOnAverageItemClickListener(object : AverageGridLayout.OnAverageItemClickListener {
                override fun onItemClick(itemView: View?, position: Int) {
                    onSelectCity(ListUtils.get(cityList, position))
                }
            })
        } else {
            headerView.visibility = View.GONE
        }
    }
}
