/*
 * Shows a horizontal row of tab titles above a pager of fragments, built from a menu list fetched
 * for the id and tab id given at launch. start puts the launch values into the Intent, and
 * retriveIntent copies them into fields before the view is set up. initView binds the title row to
 * titleList, requestData starts the fetch, and setupView fills titleList and sets the pager
 * adapter. Both the title row and the pager read titleList, and tapping a title changes the
 * selection flags in it and moves the pager to the same position.
 */
package com.bralera.yyn.ui

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.text.TextUtils
import android.util.TypedValue
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.common.view.gone
import app.common.view.visible
import com.gyf.immersionbar.ImmersionBar
import com.bralera.yyn.R
import com.bralera.yyn.adapter.ModelPagerAdapter
import com.bralera.yyn.adapter.bind
import com.bralera.yyn.fragment.DailyYunNanFragment
import com.bralera.yyn.fragment.DailyYunNanListFragment
import com.bralera.yyn.model.Article
import com.bralera.yyn.model.PagerAdapterModel
import com.bralera.yyn.network.ApiServices
import com.bralera.yyn.network.model.DailyYunnanList
import com.bralera.yyn.utils.DisplayUtil
import kotlinx.android.synthetic.main.activity_daily_yun_nan_new.*
import kotlinx.android.synthetic.main.item_tab_title.view.*
import retrofit2.Response

class DailyYunNanActivity : NetworkTempleteActivity() {

    internal var isFetching = false

    companion object {
         /**
          * Each nullable argument becomes an extra only when it is non-null, so missing values
          * keep the activity's defaults. twoLevel is stored as a boolean that is true only for the
          * exact string "1", so "0" or "true" both give false.
          */
         fun start(context: Context, type: String?, id: String?, tabId: String?, twoLevel: String?) {
            val intent = Intent(context, DailyYunNanActivity::class.java)
            type?.let {
                intent.putExtra("type", it)
            }
            id?.let {
                intent.putExtra("id", it)
            }
            tabId?.let {
                intent.putExtra("tab_id", it)
            }
            twoLevel?.let {
                intent.putExtra("two_level", it == "1")
            }
             context.startActivity(intent)
         }
    }

    /**
     * These fields stay empty unless an extra is present. A dailyType of "replay" changes the
     * title text and skips the title-row refresh in setupView, while dailyId and tabId are sent
     * with the list request.
     */
    private var dailyType = ""
    private var dailyId = ""
    private var tabId = ""

    /**
     * 两级菜单跳转动画
     */
    private var twoLevel = false

    /**
     * List order is both the tab order and the pager page order, and isSelected on each entry
     * decides how its title is styled.
     */
    private var titleList: MutableList<PagerAdapterModel> = mutableListOf()

    /**
     * Only extras that are present overwrite the fields, so absent ones keep their defaults.
     */
    override fun retriveIntent() {
        val intent = intent
        intent?.let {
            if (it.hasExtra("type")) {
                dailyType = it.getStringExtra("type")
            }
            if (it.hasExtra("id")) {
                dailyId = it.getStringExtra("id")
            }
            if (it.hasExtra("tab_id")) {
                tabId = it.getStringExtra("tab_id")
            }
            if (it.hasExtra("two_level")) {
                twoLevel = it.getBooleanExtra("two_level", false)
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_daily_yun_nan_new
    }

    override fun immersionConfig(bar: ImmersionBar?): ImmersionBar {
        return super.immersionConfig(bar).barColor(R.color.color_121219)
    }

    override fun initView() {
        if (twoLevel) {
            overridePendingTransition(R.anim.daily_yunnan_2_level_fade, R.anim.enter_fade_out)
        }

        // The title bar is styled white, with 16sp text and a white back icon, to suit the bar
        // colour set in immersionConfig.
        dialy_activity_title_bar.titleTv.setTextColor(ContextCompat.getColor(this, R.color.white))
        dialy_activity_title_bar.titleTv.textSize = 16f
        dialy_activity_title_bar.backButton.setImageResource(R.drawable.ic_back_white)
        if (dailyType == "replay") {
            dialy_activity_title_bar.titleTv.text = resources.getString(R.string.live_all_hour)
        }

        // Hands the layout's loading view to the inherited mLoadingView field.
        mLoadingView = daily_yun_nan_loading_view

        // Binds each tab title item; the item view is the lambda's receiver
        rvTitle.bind(
            titleList,
            R.layout.item_tab_title
        ) { t ->
            val index = titleList.indexOf(t)
            // A selected tab uses a 24dp leading margin when first, or 12dp otherwise, and 12dp on
            // its trailing side. An unselected one uses 32dp or 16dp leading and 16dp trailing.
            // For example, a selected first tab gets 24dp left and 12dp right, and an unselected
            // second tab gets 16dp on each side.
            val normalRightMaring = DisplayUtil.dpToPixelsFloat(16f).toInt()
            val selectRightMaring = DisplayUtil.dpToPixelsFloat(12f).toInt()
            val normalFirstMaring = DisplayUtil.dpToPixelsFloat(32f).toInt()
            val selectFirstMaring = DisplayUtil.dpToPixelsFloat(24f).toInt()
            // The params object is changed in place and then set back on the view, so the new
            // margins are applied.
            val params: ConstraintLayout.LayoutParams =
                (tvTitle.layoutParams) as ConstraintLayout.LayoutParams
            if (t.isSelected) {
                viewTitleDivider.visible()
                if (index == 0) {
                    params.setMargins(selectFirstMaring, 0, selectRightMaring, 0)
                } else {
                    params.setMargins(selectRightMaring, 0, selectRightMaring, 0)
                }
                tvTitle.setTextColor(ContextCompat.getColor(this@DailyYunNanActivity, R.color.white))
                tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24f)
                tvTitle.typeface = Typeface.defaultFromStyle(Typeface.BOLD);
            } else {
                viewTitleDivider.gone()
                if (index == 0) {
                    params.setMargins(normalFirstMaring, 0, normalRightMaring, 0)
                } else {
                    params.setMargins(normalRightMaring, 0, normalRightMaring, 0)
                }
                tvTitle.setTextColor(ContextCompat.getColor(this@DailyYunNanActivity, R.color.seventy_percent_white))
                tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
                tvTitle.typeface = Typeface.defaultFromStyle(Typeface.NORMAL);
            }
            tvTitle.layoutParams = params
            tvTitle.text = t.title
            // A tap clears every selection flag, marks this title, and redraws the whole row, so
            // the old title loses its bold 24dp style. The pager then moves to the same index,
            // which only matches if titleList order equals page order.
            clContent.setOnClickListener {
                titleList.forEach {
                    it.isSelected = false
                }
                t.isSelected = true
                rvTitle.adapter?.notifyDataSetChanged()
                viewPager.setCurrentItem(index)
            }
        }

        rvTitle.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)

        // Keeps up to 50 pages on each side of the current one alive, so tab fragments are not
        // destroyed while the user swipes.
        viewPager.offscreenPageLimit = 50

    }

    override fun initListener() {
        dialy_activity_title_bar.setBackClickListener(
            this
        )
    }

    /**
     * The refresh flag is ignored. fetchData receives 0, true (TextUtils.isEmpty("") is true), and
     * the request built from dailyId and tabId.
     */
    override fun requestData(refresh: Boolean) {
        fetchData(
            0,
            TextUtils.isEmpty(""),
            ApiServices.getExtraApi().getDailyYunnanList(this.dailyId, "", this.tabId, "1")
        )
    }


    override fun setupView(code: Int, success: Boolean, response: Response<*>) {
        // Posting to the decor view runs the building on the main thread's queue. Nothing happens
        // unless the body is a DailyYunnanList with non-null data.
        window?.decorView?.post {
            (response.body() as? DailyYunnanList)?.data?.let { data ->
                data.menu_list.forEachIndexed { index, menuData ->
                    val model = PagerAdapterModel()
                    model.id = menuData.id
                    model.type = menuData.type
                    model.title = menuData.title

                    val contentList: ArrayList<Article>?
                    val dailyDesc: String
                    val branch: String

                    // Only the first tab gets the preloaded content
                    if (index == 0) {
                        // Only the first menu entry gets the response's content_list, context and
                        // branch, and it starts selected. Later entries get null content and empty
                        // strings.
                        contentList = data.content_list
                        model.isSelected = true
                        dailyDesc = data.context
                        branch = data.branch
                    } else {
                        contentList = null
                        dailyDesc = ""
                        branch = ""
                    }

                    // The type picks the fragment class. A type other than "single" or "list"
                    // leaves model.fragment unset, but the model is still added below.
                    if (menuData.type == "single") {
                        model.fragment = DailyYunNanFragment.newInstance(
                            dailyId,
                            menuData.id,
                            menuData.title,
                            contentList,
                            dailyDesc,
                            false,
                            0,
                            branch
                        )
                    } else if (menuData.type == "list") {
                        model.fragment = DailyYunNanListFragment.newInstance(
                            "",
                            menuData.id,
                            menuData.title,
                            contentList,
                            dailyDesc
                        )
                    }

                    titleList.add(model)
                }

                // The adapter is created only after every model is in titleList, so the pages line
                // up with the titles.
                viewPager.adapter =
                    ModelPagerAdapter(supportFragmentManager, titleList)
                // For "replay" the title row is not refreshed here.
                if (dailyType != "replay") {
                    rvTitle?.adapter?.notifyDataSetChanged()
                }
            }
        }


    }


    /**
     * These lifecycle overrides only delegate to the superclass.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }
}
