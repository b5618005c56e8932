/*
 * Shows a complaint's handling history as a vertical timeline. The activity reads the complaint id
 * from its launch intent and closes itself if that id is blank. It then asks the base class to
 * fetch the schedule for that id, and appends the returned item list to ComplaintProcessAdapter.
 * The adapter styles each timeline row: it highlights row 0, splits the creation stamp into a date
 * line and a time line, and hides the divider on the last row. It also fills each row's nested
 * list of actions, picking one of two sub-layouts by status, and all nested lists share one view
 * pool held on the adapter.
 */
package com.bralera.yyn.ui.complaint

import app.common.view.isVisible
import com.bralera.yyn.network.ApiServices
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bralera.yyn.R
import com.bralera.yyn.adapter.bind
import com.bralera.yyn.network.model.ComplaintProcessTimeLineItem
import com.bralera.yyn.network.model.ComplaintProcessTimeLineResponse
import com.bralera.yyn.ui.NetworkTempleteActivity
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.BaseRecyclerViewAdapter
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.BaseViewHolder
import com.bralera.yyn.utils.DateUtils2
import com.bralera.yyn.utils.DisplayUtil
import com.bralera.yyn.utils.FormatUtils
import com.bralera.yyn.utils.IntentExtras
import com.bralera.yyn.utils.SpannableTextUtils
import debug.log.ErrorLogger
import kotlinx.android.synthetic.main.activity_complaint_process_detail.*
import kotlinx.android.synthetic.main.item_complaint_schedule_sub_item_style1.view.*
import kotlinx.android.synthetic.main.item_complaint_schedule_sub_item_style2.view.*
import java.text.SimpleDateFormat
import java.util.Locale
import retrofit2.Response

class ComplaintProcessTimeLineActivity : NetworkTempleteActivity() {
    /**
     * Set in retriveIntent and read by requestData, so retriveIntent must run first or the
     * lateinit access throws.
     */
    lateinit var complaintId: String
    lateinit var complaintProcessAdapter: ComplaintProcessAdapter

    companion object {
        const val EXTRA_KEY_PARAMS_ID = "extra_key_params_id"

        /**
         * Puts the id under EXTRA_KEY_PARAMS_ID, the same key retriveIntent reads back.
         */
        fun start(context: Context, complaintId: String) {
            val intent = Intent(context, ComplaintProcessTimeLineActivity::class.java)
            intent.putExtra(EXTRA_KEY_PARAMS_ID, complaintId)
            context.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_complaint_process_detail
    }

    override fun retriveIntent() {
        // A missing extra yields the blank default, which the check below turns into finish().
        complaintId = IntentExtras.getStringExtra(intent, EXTRA_KEY_PARAMS_ID, "")
        if (FormatUtils.isBlank(complaintId)) {
            finish()
        }
    }

    override fun initView() {
        // Hands the loading view and the list to the base-class fields before the adapter is
        // attached.
        mLoadingView = activity_complaint_process_lv_loading_view
        mRecyclerView = activity_complaint_process_lv
        complaintProcessAdapter = ComplaintProcessAdapter(activity_complaint_process_lv)
        activity_complaint_process_lv.run {
            adapter = complaintProcessAdapter
        }
    }

    override fun initListener() {
        activity_complaint_process_title_bar.setBackClickListener(this)
    }

    override fun requestData(refresh: Boolean) {
        // The refresh flag is not used; each call builds the same schedule request for complaintId
        // and passes it to fetchData.
        val request = ApiServices.getApiService().getComplaintSchedule(complaintId)
        fetchData(call = request)
    }

    /**
     * A body of any other type, or a null data list, leaves the adapter untouched. Otherwise the
     * items are appended with addDataList rather than replacing earlier ones, and the whole list
     * is redrawn.
     */
    override fun setupView(requestCode: Int, refresh: Boolean, response: Response<*>) {
        (response.body() as? ComplaintProcessTimeLineResponse)?.data?.let {
            complaintProcessAdapter.addDataList(it)
            complaintProcessAdapter.notifyDataSetChanged()
        }
    }

    class ComplaintProcessAdapter(recyclerView: RecyclerView) :
        BaseRecyclerViewAdapter<ComplaintProcessTimeLineItem>(recyclerView) {
        /**
         * Both colours are resolved once from the list's context and reused on every bind.
         */
        private var darkTextColor: Int = ContextCompat.getColor(recyclerView.context, R.color.color_4a4a4a)
        private var lightTextColor: Int = ContextCompat.getColor(recyclerView.context, R.color.color_9b9b9b)
        private val datePattern: String = "yy-MM-dd"
        private val timePattern: String = "HH:mm"
        /**
         * The formatters are built once and reused. A "yyyy-MM-dd HH:mm:ss" stamp is shown as a
         * two-digit-year date over a 24-hour time.
         */
        private val dateFormat = SimpleDateFormat(datePattern, Locale.US)
        private val timeFormat = SimpleDateFormat(timePattern, Locale.US)
        /**
         * Stays null until the first row with a nested list is bound; that row's own pool then
         * becomes the shared one.
         */
        var recycledViewPool: RecyclerView.RecycledViewPool? = null

        override fun getLayoutResId(viewType: Int): Int {
            return R.layout.item_complaint_schedule
        }

        override fun onBindViewHolderImp(holder: BaseViewHolder, data: ComplaintProcessTimeLineItem, position: Int, scrollState: Int) {
            holder.getView<ImageView>(R.id.item_complaint_schedule_img).run {
                // Only the first row's marker is in the selected state.
                isSelected = position == 0
            }

            holder.getView<TextView>(R.id.item_complaint_schedule_state).run {
                // With a do_time, the text is built as spans; without one, the procedure text is
                // shown plain and the selected state carries the emphasis.
                if (!FormatUtils.isEmpty(data.do_time)) {
                    val ssb = SpannableStringBuilder()
                    var textColor = lightTextColor
                    if (position == 0) {
                        textColor = (darkTextColor)
                    }
                    val colorSpan1 = ForegroundColorSpan(textColor)
                    // Flag 34 is Spanned.SPAN_EXCLUSIVE_INCLUSIVE. The colour is dark on row 0 and
                    // light on other rows.
                    SpannableTextUtils.appendStyled(ssb, data.procedure_text, colorSpan1, 34)
                    // Bold is applied before do_time is appended, and 17
                    // (SPAN_INCLUSIVE_EXCLUSIVE) does not grow over text added at the end, so only
                    // the procedure text is bold.
                    ssb.setSpan(StyleSpan(Typeface.BOLD), 0, ssb.length, 17)
                    val list = listOf<Any>(ForegroundColorSpan(lightTextColor), RelativeSizeSpan(0.86f), StyleSpan(Typeface.NORMAL))

                    // The tabs separate the time from the procedure text, and the time is drawn
                    // light and at 86% size.
                    SpannableTextUtils.appendStyledSpans(ssb, "\t\t" + data.do_time, list, 17)
                    // The typeface is reset because recycled views may keep one from an earlier
                    // bind.
                    setTypeface(Typeface.DEFAULT)
                    text = ssb
                } else {
                    // The first row gets isSelected true; every other row gets false.
                    text = data.procedure_text
                    setViewsSelected(position, this)
                }
            }

            holder.getView<TextView>(R.id.item_complaint_schedule_date).run {
                var timeString = ""
                var dateString = ""
                try {
                    // If parsing throws, both strings stay empty and the view shows just a line
                    // break. If only the time format throws, the date line still shows.
                    val date = DateUtils2.parseDate(data.ctime, "yyyy-MM-dd HH:mm:ss")
                    dateString = dateFormat.format(date)
                    try {
                        timeString = timeFormat.format(date)
                    } catch (e: Exception) {
                        ErrorLogger.logError(e)
                    }

                } catch (e: Exception) {
                    ErrorLogger.logError(e)
                }
                // Puts the date on the first line and the time on the second.
                text = String.format("%s\n%s", dateString, timeString)
            }

            holder.getView<RecyclerView>(R.id.item_complaint_schedule_sub_items).run {
                // Share one view pool across all nested sub-item lists
                val pool = this@ComplaintProcessAdapter.recycledViewPool
                // The first bound row donates its pool, and later rows adopt it, so sub-item views
                // are recycled across rows.
                if (pool == null) {
                    this@ComplaintProcessAdapter.recycledViewPool = getRecycledViewPool()
                } else {
                    setRecycledViewPool(pool)
                }
                // A row whose procedure_action is null skips nested binding entirely.
                data.procedure_action?.let { dataList ->
                    val subAdapter = bind(dataList)
                    // The two predicates are exact opposites on STATE_11's code, so every action
                    // matches exactly one sub-layout. This one shows the agency and status text.
                    subAdapter.map(R.layout.item_complaint_schedule_sub_item_style1, { action ->
                        action.status != ComplaintState.STATE_11.stateCode
                    }) { action ->
                        item_complaint_schedule_sub_item_style1_first_line.text =
                            resources.getString(R.string.complaint_process_time_line_department, action.agency)
                        item_complaint_schedule_sub_item_style1_second_line.text =
                            resources.getString(R.string.complaint_process_time_line_status, action.status_text)
                    }
                    // Actions with STATE_11's code get the graded layout.
                    subAdapter.map(R.layout.item_complaint_schedule_sub_item_style2, { action ->
                        action.status == ComplaintState.STATE_11.stateCode
                    }) { action ->
                        val index = dataList.indexOf(action)
                        item_complaint_schedule_sub_item_style2_title_hint?.isVisible(index == 0)
                        item_complaint_schedule_sub_item_style2_title.text = action.agency
                        val stateIcon = when {
                            // grade must be non-null here because !! throws otherwise. The
                            // thresholds are: above 3 is happy, above 2 is neutral, and above 0 is
                            // unhappy. For example, grade 3 picks the neutral face.
                            action.grade!! > 3 -> {
                                ContextCompat.getDrawable(recyclerView.context, R.drawable.ic_complaint_happy_selected)
                            }
                            action.grade!! > 2 -> {
                                ContextCompat.getDrawable(recyclerView.context, R.drawable.ic_complaint_face_selected)
                            }
                            action.grade!! > 0 -> {
                                ContextCompat.getDrawable(recyclerView.context, R.drawable.ic_complaint_unhappy_selected)
                            }
                            else -> null
                        }
                        // For grade 0 or below no drawable is set, and the view keeps whatever it
                        // showed before.
                        if (stateIcon != null) {
                            item_complaint_schedule_sub_item_style2_icon.setImageDrawable(stateIcon)
                        }
                        // Uses the same thresholds as the icon, so the icon and the label always
                        // agree. Grade 0 or below gives an empty label.
                        item_complaint_schedule_sub_item_style2_status.text = when {
                            action.grade!! > 3 -> {
                                resources.getString(R.string.complaint_estimate_happy)
                            }
                            action.grade!! > 2 -> {
                                resources.getString(R.string.complaint_estimate_face)
                            }
                            action.grade!! > 0 -> {
                                resources.getString(R.string.complaint_estimate_unhappy)
                            }
                            else -> {
                                ""
                            }
                        }
                    }
                }
            }


            holder.getView<ImageView>(R.id.item_complaint_schedule_divider).run {
                // The last row has no connector line below it.
                visibility = if (position == itemCount - 1) View.GONE else View.VISIBLE
            }

            holder.getView<LinearLayout>(R.id.item_complaint_schedule_content_container).run {
                // Every row but the last is held to at least 60dp, so the timeline keeps an even
                // spacing. The last row sizes to its content.
                minimumHeight = if (position != itemCount - 1) DisplayUtil.dpToPixelsFloat(60F).toInt() else 0
            }
        }

        /**
         * Marks each given view selected only on row 0, so selector resources can restyle the
         * first entry.
         */
        private fun setViewsSelected(position: Int, vararg views: TextView) {
            views.forEach { textView ->
                textView.isSelected = (position == 0)
            }
        }

    }
}
