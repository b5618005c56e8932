/*
 * Shows a return-goods satisfaction form for one record. The launch extras give an id and an
 * action, and the record's department, comment and grade are fetched and filled in. The user then
 * picks a grade and writes a comment to submit. The "check" action makes the form read-only by
 * disabling the grade buttons, blocking focus on the input and hiding submit. Fetch results arrive
 * in setupView and submit results in submitSucess, both called from the base class, and a
 * successful submit closes the screen.
 */
package com.bralera.yyn.ui.returngools

import com.bralera.yyn.network.ApiServices
import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.View

import androidx.core.content.ContextCompat

import com.bralera.yyn.R
import com.bralera.yyn.network.NetResponse
import com.bralera.yyn.network.model.ReturnCommentDepartData
import com.bralera.yyn.network.model.ReturnCommentDepartNet
import com.bralera.yyn.ui.NetworkTempleteActivity
import com.bralera.yyn.ui.view.TipsToast
import com.bralera.yyn.utils.IntentExtras

import kotlinx.android.synthetic.main.activity_return_goods_evaluation.*

import retrofit2.Response

class ReturnGoodsEvaluationActivity : NetworkTempleteActivity() {
    private var mId = ""
    private var mAction = ""
    private var mData: ReturnCommentDepartData? = null
    /**
     * Zero means no grade has been chosen, and the submit handler refuses it.
     */
    private var mGrade = 0 //1:不满意 3：一般  5：满意

    companion object {
        const val EXTRA_KEY_ACTION_TYPE_CHECK = "check"
        const val EXTRA_KEY_ACTION_TYPE_GET_MONEY = "getMoney"
        const val EXTRA_KEY_ACTION_TYPE_ONLY_COMMENT = "onlyComment"

        /**
         * Writes the extras under the same "id" and "action" keys that retriveIntent reads; with a
         * null context nothing is started.
         */
        fun start(context: Context?, id: String?, action: String) {
            val intent = Intent(context, ReturnGoodsEvaluationActivity::class.java)
            intent.putExtra("id", id)
            intent.putExtra("action", action)
            context?.startActivity(intent)
        }
    }

    /**
     * Every rule here compares mAction, so it reflects the launch action only once retriveIntent
     * has filled it in.
     */
    override fun initView() {
        for (index in 0..activity_return_goods_evaluation_estimate.childCount) {
            activity_return_goods_evaluation_estimate?.getChildAt(
                index
            )?.isEnabled = mAction != EXTRA_KEY_ACTION_TYPE_CHECK
        }
        activity_return_goods_evaluation_input?.apply {
            isFocusable = mAction != EXTRA_KEY_ACTION_TYPE_CHECK
            isFocusableInTouchMode = mAction != EXTRA_KEY_ACTION_TYPE_CHECK
        }
        btn_return_goods_submit?.visibility =
            if (mAction == EXTRA_KEY_ACTION_TYPE_CHECK) View.GONE else View.VISIBLE
    }

    /**
     * Fills the form from mData after a fetch; a grade other than "1", "3" or "5" leaves all three
     * buttons unchecked.
     */
    private fun initData() {
        activity_return_goods_evaluation_department_name
            ?.text = mData?.orgName
        activity_return_goods_evaluation_input
            ?.text = Editable.Factory.getInstance().newEditable(mData?.comment)
        radio_button_unhappy
            ?.isChecked = "1" == mData?.grade
        radio_button_face
            ?.isChecked = "3" == mData?.grade
        radio_button_happy
            ?.isChecked = "5" == mData?.grade
        // A missing grade becomes 0 without checking any button, so the zero-grade check on
        // submit still asks for a choice.
        mGrade = (mData?.grade?:"0").toInt()
    }

    override fun initListener() {
        activity_return_goods_evaluation_title_bar
            ?.setBackClickListener(this)
        // Maps the checked button id to the stored grade; any other id leaves mGrade unchanged.
        activity_return_goods_evaluation_estimate
            ?.setOnCheckedChangeListener { _, i ->
                when (i) {
                    R.id.radio_button_face -> {
                        mGrade = 3
                    }
                    R.id.radio_button_unhappy -> {
                        mGrade = 1
                    }
                    R.id.radio_button_happy -> {
                        mGrade = 5
                    }
                }
            }
        activity_return_goods_evaluation_input
            ?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // Redraws the counter as trimmed length over 200, so leading and trailing spaces are
            // not counted; for 15 characters it shows "15/200", numberLength is 2, the digits span
            // 0 to 2 and "/200" spans 2 to 6.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                val currentNumber = s.trim().length.toString()
                val numberLength = currentNumber.length
                val numberString = String.format("%s/200", currentNumber)
                val numberSpan = SpannableString(numberString)
                // The digits take color_fd2943 only at exactly 200 trimmed characters; at any
                // other length they take color_4a4a4a.
                if (s.toString().trim().length == 200){
                    numberSpan.setSpan(
                        ForegroundColorSpan(ContextCompat.getColor(this@ReturnGoodsEvaluationActivity, R.color.color_fd2943)),
                        0,
                        numberLength,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                } else {
                    numberSpan.setSpan(
                        ForegroundColorSpan(ContextCompat.getColor(this@ReturnGoodsEvaluationActivity, R.color.color_4a4a4a)),
                        0,
                        numberLength,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                }
                // The "/200" suffix always takes color_9b9b9b, whatever the length.
                numberSpan.setSpan(
                    ForegroundColorSpan(ContextCompat.getColor(this@ReturnGoodsEvaluationActivity, R.color.color_9b9b9b)),
                    numberLength,
                    numberSpan.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
                activity_return_goods_evaluation_word_number?.text =
                    numberSpan
            }

            override fun afterTextChanged(s: Editable?) {
            }

        })
        // The grade is checked before the text, so an empty form first asks for a satisfaction
        // choice.
        btn_return_goods_submit?.setOnClickListener {
            if (mGrade == 0) {
                TipsToast.show(R.string.return_goods_evaluation_choose_satisfaction)
                return@setOnClickListener
            }
            val comment = activity_return_goods_evaluation_input.text
            if (comment.isBlank()) {
                TipsToast.show(R.string.return_goods_evaluation_input_hint)
                return@setOnClickListener
            }
            // Sends the record id, the fetched department's orgId (null if no department data has
            // arrived), the grade, the untrimmed text and the launch action under request code 0.
            submitData(0, ApiServices.getApiService()
                .commentReturns(
                    this.mId,
                    this.mData?.orgId,
                    this.mGrade
                    ,
                    activity_return_goods_evaluation_input.text.toString(),
                    this.mAction
                ))
        }
        // Tapping the department name opens the department result screen for the same record id.
        activity_return_goods_evaluation_department_name
            ?.setOnClickListener { ReturnGoodsDepartmentResultActivity.start(this, mId) }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_return_goods_evaluation
    }

    override fun retriveIntent() {
        mId = IntentExtras.getStringExtra(intent, "id", "")
        mAction = IntentExtras.getStringExtra(intent, "action", "")
    }

    /**
     * Always asks for a refresh, whatever the refresh argument says.
     */
    override fun requestData(refresh: Boolean) {
        fetchData(refresh = true, call = ApiServices.getApiService()
            .getReturnCommentDepart(mId))
    }

    /**
     * Handles every request code alike; a body that is not a ReturnCommentDepartNet or has no data
     * leaves the form untouched.
     */
    override fun setupView(requestCode: Int, refresh: Boolean, response: Response<*>) {
        when (requestCode) {
            else -> {
                (response.body() as? ReturnCommentDepartNet)?.data?.let {
                    mData = it
                    initData()
                }
            }
        }
    }


    /**
     * Only a NetResponse body counts as success here; any other body leaves the screen open with
     * no message.
     */
    override fun submitSucess(requestCode: Int, response: Response<*>) {
        when (requestCode) {
            else -> {
                (response.body() as? NetResponse)?.let {
                    TipsToast.show(R.string.toast_submit_success)
                    finish()
                }

            }
        }
    }

}
