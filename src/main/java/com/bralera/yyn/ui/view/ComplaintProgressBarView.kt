/*
 * Draws a horizontal step indicator: a row of circles with a label under each, joined by thin grey
 * lines, with everything before the current step shown in a faded green, the current step as a
 * ringed green dot with larger text, and later steps in grey. setNodeList stores the labels and
 * measures their text bounds once, setSelectIndex stores the current step and asks for a redraw,
 * and onDraw spaces the nodes evenly between the centres of the first and last labels. The two
 * default-data methods call setNodeList before setSelectIndex, so labels are measured against the
 * previously selected index.
 */
package com.bralera.yyn.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View

import androidx.core.content.ContextCompat

import com.bralera.yyn.R
import com.bralera.yyn.network.model.StatusLabels
import com.bralera.yyn.utils.DisplayUtil
import com.bralera.yyn.utils.ListUtils

class ComplaintProgressBarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {

    /**
     * Parallel to mBounds: entry i of each list describes the same node.
     */
    private val mNodeDatas = ArrayList<StatusLabels>()
    private val mBounds = ArrayList<Rect>()

    private val bgCirclePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val bgLinePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val selectLinePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val selectPassedPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val selectPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val selectStokePaint = Paint(Paint.ANTI_ALIAS_FLAG)

    private val selectPassedTextPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val selectTextPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val unselectPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    private val bgCircleColor = ContextCompat.getColor(context, R.color.color_d8d8d8)
    private val bgLineColor = ContextCompat.getColor(context, R.color.color_eeeeee)
    private val forePassedColor = ContextCompat.getColor(context, R.color.color_8036b374)
    private val foreColor = ContextCompat.getColor(context, R.color.color_36b374)
    private val unselectTextColor = ContextCompat.getColor(context, R.color.color_666666)

    /**
     * Ring radius of the selected node (8.75dp) versus the plain dot radius (6dp);
     * radiusPassedStoke is the filled dot drawn inside that ring.
     */
    private var radius = DisplayUtil.dpToPixelsFloat(6f)
    private var radiusStoke = DisplayUtil.dpToPixelsFloat(8.75f)
    private var radiusPassedStoke = DisplayUtil.dpToPixelsFloat(6.75f)
    private var strokeWidth = DisplayUtil.dpToPixelsFloat(0.5f)
    /**
     * Distance between neighbouring node centres, recomputed on every draw from the current view
     * width.
     */
    private var dividWidth: Float = 0f
    /**
     * -1 means no step is current, so every node is drawn as a later, grey step.
     */
    private var mSelectIndex = -1

    init {
        setPadding(0, 1, 0, 0)
        bgCirclePaint.color = bgCircleColor
        bgCirclePaint.style = Paint.Style.FILL
        bgCirclePaint.strokeWidth = radius

        bgLinePaint.color = bgLineColor
        bgLinePaint.style = Paint.Style.FILL
        bgLinePaint.strokeWidth = DisplayUtil.dpToPixelsFloat(0.5f)

        selectLinePaint.color = foreColor
        selectLinePaint.style = Paint.Style.FILL
        selectLinePaint.strokeWidth = DisplayUtil.dpToPixelsFloat(0.5f)

        selectPassedPaint.color = forePassedColor
        selectPassedPaint.style = Paint.Style.FILL
        selectPassedPaint.strokeWidth = radius

        selectPaint.color = foreColor
        selectPaint.style = Paint.Style.FILL

        selectStokePaint.color = foreColor
        selectStokePaint.style = Paint.Style.STROKE
        selectStokePaint.strokeWidth = strokeWidth

        selectTextPaint.color = foreColor
        selectTextPaint.textSize = DisplayUtil.dpToPixelsFloat(16f)

        selectPassedTextPaint.color = forePassedColor
        selectPassedTextPaint.textSize = DisplayUtil.dpToPixelsFloat(14f)

        unselectPaint.color = unselectTextColor
        unselectPaint.textSize = DisplayUtil.dpToPixelsFloat(14f)
    }

    // Measures each label with the paint matching its selection state at the time of measuring.
    private fun measureText() {
        mNodeDatas.forEachIndexed { index, nodeBean ->
            val rect = Rect()
            if (index == mSelectIndex) {
                // A null label is measured as an empty string, giving a zero-width rect.
                selectTextPaint.getTextBounds(nodeBean.label
                        ?: "", 0, nodeBean.label?.length ?: 0, rect)
            } else {
                unselectPaint.getTextBounds(nodeBean.label
                        ?: "", 0, nodeBean.label?.length ?: 0, rect)
            }
            // Appended in list order, so this relies on setNodeList clearing mBounds first to keep
            // indices aligned with mNodeDatas.
            mBounds.add(rect)
        }
    }

    fun setComplaintSuccessDefaultData() {
        setNodeList(listOf(
                StatusLabels("1", context.getString(R.string.complaint_new_initiate)),
                StatusLabels("2", context.getString(R.string.complaint_new_wait_response)),
                StatusLabels("3", context.getString(R.string.complaint_new_deal_with)),
                StatusLabels("4", context.getString(R.string.complaint_new_feedback)),
                StatusLabels("5", context.getString(R.string.complaint_new_evaluation))))
        // Selects the second of the five complaint steps.
        setSelectIndex(1)
    }

    fun setReturnGoodsSuccessDefaultData() {
        setNodeList(listOf(
                StatusLabels("1", context.getString(R.string.activity_return_goods_home_start)),
                StatusLabels("2", context.getString(R.string.activity_return_goods_home_mailing)),
                StatusLabels("3", context.getString(R.string.activity_return_goods_home_wait)),
                StatusLabels("4", context.getString(R.string.activity_return_goods_home_end))))
        // Selects the first of the four return-goods steps.
        setSelectIndex(0)
    }


    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        // Nothing is drawn until a non-empty node list has been set.
        if (ListUtils.size(mNodeDatas) == 0) return
        val firstStartX = (mBounds[0].width() / 2).toFloat()
        // Example: width 1000px, first label 100px wide, last 120px, 5 nodes gives (1000 - 60 -
        // 50) / 4 = 222.5, so centres fall at 50, 272.5, 495 and so on, with the first and last
        // labels touching the view edges.
        dividWidth = (width - mBounds[ListUtils.size(mNodeDatas) - 1].width() / 2 - firstStartX) / (ListUtils.size(mNodeDatas) - 1)
        canvas?.apply {
            mNodeDatas.forEachIndexed { index, labels ->
                val textWidth = mBounds[index].width().toFloat()
                val startX = firstStartX + (dividWidth * index)
                // The selected node's centre sits lower (ring radius 8.75dp, then +1dp) so its
                // larger ring stays inside the top edge; other nodes use 6dp + 2dp, then +3dp.
                val startY = if (index == mSelectIndex) radiusStoke else radius + DisplayUtil.dpToPixelsFloat(2f)
                val textStartX = (index * dividWidth + firstStartX) - textWidth / 2
                // Text baseline: half the measured label height (integer division) plus 31dp, with
                // a further 3dp or 4dp added per state below.
                val textStartY = mBounds[index].height() / 2 + DisplayUtil.dpToPixelsFloat(31f)
                // These three checks are mutually exclusive, so each node gets exactly one style;
                // an index at or past the list size makes every node a passed step.
                if (index < mSelectIndex) {
                    drawText(labels.label ?: "", textStartX, textStartY + DisplayUtil.dpToPixelsFloat(3f), selectPassedTextPaint)
                    drawCircle(startX, startY + DisplayUtil.dpToPixelsFloat(3f), radius, selectPassedPaint)
                }
                if (index == mSelectIndex) {
                    drawCircle(startX, startY + DisplayUtil.dpToPixelsFloat(1f), radiusStoke, selectStokePaint)
                    drawCircle(startX, startY + DisplayUtil.dpToPixelsFloat(1f), radiusPassedStoke, selectPaint)
                    drawText(labels.label ?: "", textStartX, textStartY + DisplayUtil.dpToPixelsFloat(4f), selectTextPaint)
                }
                if (index > mSelectIndex) {
                    drawCircle(startX, startY + DisplayUtil.dpToPixelsFloat(3f), radius, bgCirclePaint)
                    drawText(labels.label ?: "", textStartX, textStartY + DisplayUtil.dpToPixelsFloat(3f), unselectPaint)
                }
                // The last node has no connector to its right.
                if (index != mNodeDatas.size - 1) {
                    // Each connector stops radius + 6dp short of both centres, so with a 6dp
                    // radius it is dividWidth minus 24dp long. The extra 5 here is raw pixels, not
                    // dp, and because endX1 is built from startX1 it moves both ends of the line.
                    val startX1 = startX + radius + DisplayUtil.dpToPixelsFloat(6f) + if (index == mSelectIndex) 5 else 0
                    val endX1 = startX1 + dividWidth - radius * 2 - DisplayUtil.dpToPixelsFloat(12f) - if (index + 1 == mSelectIndex) 5 else 0
                    val startY1 = DisplayUtil.dpToPixelsFloat(10f)
                    val endY1 = DisplayUtil.dpToPixelsFloat(10f)
                    drawLine(startX1, startY1, endX1, endY1, bgLinePaint)
                }
            }
        }
    }

    /**
     * An empty list is ignored and the previous nodes stay. This does not invalidate; the redraw
     * comes from setSelectIndex.
     */
    fun setNodeList(data: List<StatusLabels>) {
        if (ListUtils.size(data) > 0) {
            mNodeDatas.clear()
            mBounds.clear()
            mNodeDatas.addAll(data)
            measureText()
        }
    }

    /**
     * No range check is made, and the text bounds are not remeasured for the new selection.
     */
    fun setSelectIndex(selectIndex: Int) {
        mSelectIndex = selectIndex
        invalidate()
    }
}
