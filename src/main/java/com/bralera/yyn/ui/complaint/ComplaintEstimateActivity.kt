/*
 * Lets the user grade each department involved in a complaint, or view grades already given,
 * depending on the mode passed in the intent. retriveIntent reads the complaint id and mode, and
 * requestData then fetches either the departments to grade or the saved evaluation. setupView
 * routes each response to applyAddView or applyShowView, which refill departmentEntryList and
 * refresh the RecyclerView. In add mode, radio choices write grades into the shared list entries,
 * and the button sends them as a JSON map with the trimmed comment; success posts a ReloadEvent
 * and closes the screen.
 */
package com.bralera.yyn.ui.complaint

import app.common.view.isVisible
import app.common.view.visible
import com.bralera.yyn.network.ApiServices
import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import com.bralera.yyn.R
import com.bralera.yyn.adapter.bind
import com.bralera.yyn.event.ReloadEvent
import com.bralera.yyn.network.model.ComplaintDepartResponse
import com.bralera.yyn.network.model.ComplaintDepartmentEntry
import com.bralera.yyn.network.model.ComplaintEstimateResponse
import com.bralera.yyn.ui.NetworkTempleteActivity
import com.bralera.yyn.utils.CodeUtil
import com.bralera.yyn.utils.FormatUtils
import com.bralera.yyn.utils.IntentExtras
import com.bralera.yyn.utils.ListUtils
import kotlinx.android.synthetic.main.activity_complaint_estimate.*
import org.greenrobot.eventbus.EventBus
import retrofit2.Response
import java.util.ArrayList
import java.util.HashMap

class ComplaintEstimateActivity : NetworkTempleteActivity() {
    companion object {
        /**
         * The two request codes serve both as the screen mode read from the intent and as the
         * request codes passed to fetchData, so setupView can tell the responses apart.
         */
        const val EXTRA_PARAM_ID = "extra_param_id"
        const val EXTRA_PARAM_TYPE = "extra_param_type"
        const val KEY_REQUEST_CODE_ADD = 101
        const val KEY_REQUEST_CODE_SHOW = 102

        fun startAddEstimate(context: Context, id: String) {
            val intent = Intent(context, ComplaintEstimateActivity::class.java)
            intent.putExtra(EXTRA_PARAM_ID, id)
            intent.putExtra(EXTRA_PARAM_TYPE, KEY_REQUEST_CODE_ADD)
            context.startActivity(intent)
        }

        fun startShowEstimate(context: Context, id: String) {
            val intent = Intent(context, ComplaintEstimateActivity::class.java)
            intent.putExtra(EXTRA_PARAM_ID, id)
            intent.putExtra(EXTRA_PARAM_TYPE, KEY_REQUEST_CODE_SHOW)
            context.startActivity(intent)
        }
    }

    /**
     * Stays in add mode unless the intent carries a type extra.
     */
    private var mType = KEY_REQUEST_CODE_ADD

    override fun initListener() {
        activity_complaint_estimate_title_bar.setBackClickListener(this)
        activity_complaint_estimate_estimate_input.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {

            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            // Passes the character count as text, so 12 typed characters give "12" and the tip
            // reads "12/200".
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                val length = s.length.toString()
                setupLimitLengthTv(length)
            }
        })
        activity_complaint_estimate_estimate_btn.setOnClickListener { genParamsAndSubmitForm() }
    }

    /**
     * Both spans are created in initView; setupLimitLengthTv must not run before that, or reading
     * these lateinit fields throws.
     */
    lateinit var m4a4a4aSpan: ForegroundColorSpan
    lateinit var m9b9b9bSpan: ForegroundColorSpan

    /**
     * Here length is the number of digits in the count text, not the input length: for "12" it is
     * 2, so "12" gets the darker colour and "/200" the lighter one.
     */
    private fun setupLimitLengthTv(inputTxt: String) {
        val length = inputTxt.length
        val s = String.format("%s/200", inputTxt)
        val style = SpannableString(s)
        style.setSpan(m4a4a4aSpan, 0, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        style.setSpan(m9b9b9bSpan, length, style.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        activity_complaint_estimate_word_number_tip.text = style
    }

    /**
     * Reads mType to choose which controls appear, so it relies on the mode having been set from
     * the intent beforehand.
     */
    override fun initView() {
        mRecyclerView = activity_complaint_department_rv
        mLoadingView = activity_complaint_estimate_loading_view
        activity_complaint_department_rv.isNestedScrollingEnabled = false
        m4a4a4aSpan = ForegroundColorSpan(ContextCompat.getColor(this,
                R.color.color_4a4a4a))
        m9b9b9bSpan = ForegroundColorSpan(ContextCompat.getColor(this,
                R.color.color_9b9b9b))
        // Shows "0/200" before any text is typed.
        setupLimitLengthTv("0")
        setupRecyclerView()
        tv_esmiate_hint.visible(mType == KEY_REQUEST_CODE_ADD) {
            tv_esmiate_hint.setText(R.string.complaint_estimate_please_comment_on_the_department)
        }
        activity_complaint_appeal_select_bottom.isVisible(mType == KEY_REQUEST_CODE_ADD)
        activity_complaint_estimate_estimate_input.isEnabled = mType == KEY_REQUEST_CODE_ADD
        activity_complaint_estimate_word_number_tip.visibility = if (mType == KEY_REQUEST_CODE_ADD) View.VISIBLE else View.GONE
    }

    private fun setupRecyclerView() {
        val dividerItemDecorationOfinsideInstall = DividerItemDecoration(this,
                DividerItemDecoration.VERTICAL).apply {
            setDrawable(ContextCompat.getDrawable(this@ComplaintEstimateActivity,
                    R.drawable.linearlayout_horizonal_section_inside_divider)!!)
        }
        activity_complaint_department_rv.addItemDecoration(dividerItemDecorationOfinsideInstall)
        // Both bindings use the same row layout; the mode predicate picks one for every row, since
        // it checks mType and not the item.
        activity_complaint_department_rv.bind(departmentEntryList).apply {

            map(R.layout.item_complaint_esmiate_layout, { mType == KEY_REQUEST_CODE_ADD }) { item: ComplaintDepartmentEntry ->
                this.findViewById<TextView>(R.id.tv_department_name).text = item.name
                // Writes the choice straight into the list entry that submission later reads:
                // happy gives 5, face 3, unhappy 1, and any other id leaves the grade unchanged,
                // so an untouched row keeps the 3 set in applyAddView.
                this.findViewById<RadioGroup>(R.id.rg_complaint_estimate).setOnCheckedChangeListener { group, checkedId ->
                    when (checkedId) {
                        R.id.radio_button_happy -> {
                            item.grade = 5
                        }
                        R.id.radio_button_face -> {
                            item.grade = 3
                        }
                        R.id.radio_button_unhappy -> {
                            item.grade = 1
                        }
                        else -> {

                        }
                    }
                }
                this.findViewById<ImageView>(R.id.iv_process_detail_hint).setOnClickListener {
                    // Opens the process result only for departments that have an id.
                    item.id?.let {
                        ComplaintProcessResultActivity.start(this@ComplaintEstimateActivity, mId, it)
                    }
                }
            }

            map(R.layout.item_complaint_esmiate_layout, { mType == KEY_REQUEST_CODE_SHOW }) { item: ComplaintDepartmentEntry ->
                this.findViewById<TextView>(R.id.tv_department_name).text = item.name
                // Null grades count as 0; 4 or 5 checks happy, 3 checks face, and 2 or less checks
                // unhappy.
                when {
                    item.grade ?: 0 > 3 -> {
                        this.findViewById<RadioButton>(R.id.radio_button_happy).isChecked = true
                    }
                    item.grade ?: 0 > 2 -> {
                        this.findViewById<RadioButton>(R.id.radio_button_face).isChecked = true

                    }
                    else -> {
                        this.findViewById<RadioButton>(R.id.radio_button_unhappy).isChecked = true

                    }
                }
                // Disabling all three buttons makes the saved grades read-only.
                this.findViewById<RadioButton>(R.id.radio_button_unhappy).isEnabled = false
                this.findViewById<RadioButton>(R.id.radio_button_face).isEnabled = false
                this.findViewById<RadioButton>(R.id.radio_button_happy).isEnabled = false
                this.findViewById<ImageView>(R.id.iv_process_detail_hint).isVisible(false)
            }
        }
    }

    /**
     * Shared by the adapter and by submission; it is cleared and refilled in place rather than
     * replaced, since the RecyclerView was bound to this instance.
     */
    private val departmentEntryList = ArrayList<ComplaintDepartmentEntry>()

    /**
     * An empty id finishes the activity, but finish does not stop this method, so the mode is
     * still read.
     */
    override fun retriveIntent() {
        mId = IntentExtras.getStringExtra(intent, EXTRA_PARAM_ID, "")
        if (FormatUtils.isEmpty(mId)) {
            finish()
        }
        mType = IntentExtras.getIntExtra(intent, EXTRA_PARAM_TYPE, KEY_REQUEST_CODE_ADD)
    }

    /**
     * Any mode other than the two known codes requests nothing.
     */
    override fun requestData(isRefresh: Boolean) {
        if (mType == KEY_REQUEST_CODE_ADD) {
            val deferred = ApiServices.getApiService()
                    .getComplaintCommentDepart(mId)
            fetchData(KEY_REQUEST_CODE_ADD, call = deferred)
        } else if (mType == KEY_REQUEST_CODE_SHOW) {
            val deferred = ApiServices.getApiService()
                    .getComplaintCommentList(mId)
            fetchData(KEY_REQUEST_CODE_SHOW, call = deferred)
        }
    }

    lateinit var mId: String

    override fun setupView(requestCode: Int, isRefresh: Boolean, response: Response<*>) {
        when (requestCode) {
            KEY_REQUEST_CODE_ADD -> {
                applyAddView(response)
            }
            KEY_REQUEST_CODE_SHOW -> {
                applyShowView(response)
            }
        }
    }

    /**
     * The ReloadEvent lets subscribers refresh before this screen closes.
     */
    override fun submitSucess(requestCode: Int, response: Response<*>) {
        super.submitSucess(requestCode, response)
        EventBus.getDefault().post(ReloadEvent())
        finish()
    }

    private fun genParamsAndSubmitForm() {
        // The trim drops every leading and trailing character up to and including space, control
        // characters included.
        val content = activity_complaint_estimate_estimate_input!!.text.toString().trim { it <= ' ' }
        val params = HashMap<String, Int>()
        // Builds a map from department id to grade; each entry needs a non-null id and grade, and
        // a repeated id keeps only the last grade.
        departmentEntryList.forEach {
            params[it.id!!] = it.grade!!
        }
        val departScore = CodeUtil.toJson2(params)
        val deferred = ApiServices.getApiService()
                .commentComplaint(mId, departScore, content)
        submitData(call = deferred)


    }


    private fun applyShowView(response: Response<*>) {
        // A body of another type or null data returns without changing the view.
        val complaintEstimateResponse = response.body() as? ComplaintEstimateResponse ?: return
        val complaintEstimateEntry = complaintEstimateResponse.data ?: return

        // The default-evaluation hint appears only when autoEvaluation equals 2.
        tv_esmiate_hint.visible(complaintEstimateEntry.autoEvaluation == 2) {
            tv_esmiate_hint.setText(R.string.complaint_estimate_the_default_evaluation)
        }
        // The comment box appears only when a comment exists, and the count tip is set from that
        // comment's length.
        activity_complaint_estimate_estimate_input_layout.visible(!TextUtils.isEmpty(complaintEstimateEntry.comment)) {
            complaintEstimateEntry.comment?.let {
                activity_complaint_estimate_estimate_input.setText(it)
                setupLimitLengthTv(it.length.toString())
            }
        }

        // A missing or empty department list returns before clearing, so rows already shown stay.
        if (ListUtils.size(complaintEstimateEntry.depart_list) == 0) {
            return
        }
        departmentEntryList.clear()
        complaintEstimateEntry.depart_list!!.forEach {
            // Keeps the grade from the server, which the show binding maps to a face; the other
            // fields get blanks, false or null.
            departmentEntryList.add(ComplaintDepartmentEntry(it.org_id, it.org_name, "", "", false, false, null, "", it.grade))
        }
        if (departmentEntryList.isNotEmpty()) {
            activity_complaint_department_rv.adapter?.notifyDataSetChanged()
        }


    }

    private fun applyAddView(response: Response<*>) {
        val depart = response.body() as? ComplaintDepartResponse ?: return
        val depertsList = depart.data ?: return

        departmentEntryList.clear()
        depertsList.forEach {
            // Every department starts at grade 3, the value the face button sets, so submitting
            // without touching a row sends 3.
            val e = ComplaintDepartmentEntry(it.org_id, it.org_name, "", "", false, false, null, "", 3)
            departmentEntryList.add(e)
        }
        if (departmentEntryList.isNotEmpty()) {
            activity_complaint_department_rv.adapter?.notifyDataSetChanged()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_complaint_estimate
    }

}
