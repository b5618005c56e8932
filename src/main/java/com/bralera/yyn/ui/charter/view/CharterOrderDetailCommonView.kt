/*
 * Fills the charter order detail's contact, remark, attention tips, rules link, contract link and
 * invoice note. The layout is inflated once in init, and each setter looks up its views by id on
 * every call, so setData and setInvoiceView can run in any order and more than once. When a nested
 * field is null, its part is skipped and those views keep their current state.
 */
package com.bralera.yyn.ui.charter.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import app.common.view.visible
import app.resource.ViewIds
import app.common.view.gone
import com.bralera.yyn.R
import com.bralera.yyn.adapter.bind
import com.bralera.yyn.manager.SchemeRouter
import com.bralera.yyn.model.charter.CharteOrderDetailResponseData
import com.bralera.yyn.utils.CodeUtil

/**
 * 包车 订单详情 联系人信息 规则和提示 View
 */
class CharterOrderDetailCommonView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflating with attachToRoot true makes the layout's views children of this view, so the
     * findViewById calls below can find them.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.view_charter_order_detail_common, this, true)
    }

    /**
     * isShow sets whether the invoice block is visible, and isPay picks its text: the new-order
     * tip when false, the order-detail tip when true.
     */
    fun setInvoiceView(isShow: Boolean, isPay: Boolean) {
        findViewById<ConstraintLayout>(ViewIds.cl_invoice).visible(isShow) {
            if (!isPay) findViewById<TextView>(ViewIds.tv_invoice_content)
                .setText(CodeUtil.getStringResource(R.string.invoice_new_order_tips))
            else findViewById<TextView>(ViewIds.tv_invoice_content)
                .setText(CodeUtil.getStringResource(R.string.invoice_order_detail_tips))
        }
    }

    fun setData(data: CharteOrderDetailResponseData?) {
        data?.apply {
            contactInfo?.apply {
                findViewById<TextView>(ViewIds.tv_name).text = contactName
                findViewById<TextView>(ViewIds.tv_phone).text = contactPhone
            }
            // 备注
            findViewById<Group>(ViewIds.group_remake)
                .visible(!TextUtils.isEmpty(orderBasicInfo?.userRemark)) {
                    // The remark group follows whether userRemark is null or empty, so a blank
                    // remark hides the label and the text together.
                    findViewById<TextView>(ViewIds.tv_remake).text = orderBasicInfo?.userRemark
                }
            ruleInfo?.apply {
                attentions?.apply {
                    // Nested scrolling is off so the list does not scroll inside the page. Each
                    // attention uses the tip layout with the title hidden and the content shown as
                    // the subtitle.
                    findViewById<RecyclerView>(ViewIds.rv).apply {
                        isNestedScrollingEnabled = false
                    }.bind(this, R.layout.view_carrental_basic_tips_layout_v2) {
                        findViewById<TextView>(ViewIds.tv_basic_tip_title).gone()
                        findViewById<TextView>(ViewIds.tv_basic_tip_subtitle).text = it.content
                    }
                }
                charterRules?.apply {
                    // charterRules itself is passed as the URL to open. When it is null, the rule
                    // row gets no click listener.
                    findViewById<LinearLayout>(ViewIds.ll_rule).setOnClickListener {
                        SchemeRouter.openUrl(context, this)
                    }
                }
            }
            // 合同
            findViewById<Group>(ViewIds.group_contract)
                .visible(
                    !TextUtils.isEmpty(orderBasicInfo.contractUrl) && orderState() != 911
                ) {
                    // The contract row shows only when contractUrl is non-empty and orderState()
                    // is not 911. The URL is read again when the row is tapped.
                    findViewById<ConstraintLayout>(ViewIds.cl_contract).setOnClickListener {
                        SchemeRouter.openUrl(context, orderBasicInfo.contractUrl)
                    }
                }

        }
    }
}
