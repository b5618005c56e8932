/*
 * Shows a bottom-anchored dialog where the user picks counts of adults, children and babies, each
 * kept between its floor and 100, and passes the three counts to a callback on confirm.
 * newInstance puts the starting counts in the fragment arguments and sets the callback field
 * directly. onCreateView removes the title and inflates the layout. onActivityCreated loads the
 * counts, dims buttons at their limits and wires the listeners. onResume widens the window and
 * pins it to the bottom. The three count fields are shared by every click listener, and each
 * button's alpha tracks whether its step is still allowed.
 */
package com.bralera.yyn.ui.view

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import com.bralera.yyn.R
import com.bralera.yyn.fragment.SafeDialogFragment
import kotlinx.android.synthetic.main.layout_travel_line_custom_person_select.*
import debug.log.ErrorLogger

class TravelLineCustomPersonSelectDialog : SafeDialogFragment() {

    private var callback: Callback? = null

    /**
     * Upper bound for each of the three counts; at 100 the add button is dimmed and further taps
     * return early.
     */
    private val maxPersonNum = 100

    private val minAdultNum = 1

    private val minChildAndBabyNum = 0

    /**
     * Overwritten from the arguments in onActivityCreated, where a missing key yields 2 rather
     * than this initial 1.
     */
    private var adultNum: Int = minAdultNum

    private var childNum: Int = minChildAndBabyNum

    private var babyNum: Int = minChildAndBabyNum

    /**
     * Drawable alpha runs from 0 to 255. Dimmed buttons stay clickable, so the listeners' early
     * returns are what actually hold the limits.
     */
    private var enabledAlpha = 255

    private var disabledAlpha = 110

    companion object {

        /**
         * The counts travel in the arguments under the same keys onActivityCreated reads back,
         * while the callback lives only in a field.
         */
        fun newInstance(adultNum: Int, childNum: Int, babyNum: Int, callback: Callback): TravelLineCustomPersonSelectDialog {
            val personSelectDialog = TravelLineCustomPersonSelectDialog()
            personSelectDialog.callback = callback
            val bundle = Bundle()
            bundle.putInt("adultNum", adultNum)
            bundle.putInt("childNum", childNum)
            bundle.putInt("babyNum", babyNum)
            personSelectDialog.arguments = bundle

            return personSelectDialog
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // 初始化所有的值
        val extras = arguments

        // With null arguments the fields keep their initializers (1, 0, 0). With arguments
        // present, missing keys fall back to 2, 0 and 0. Values are shown as passed in.
        extras?.apply {
            adultNum = getInt("adultNum", 2)
            childNum = getInt("childNum", 0)
            babyNum = getInt("babyNum", 0)
        }

        tv_adult.text = adultNum.toString()
        tv_child.text = childNum.toString()
        tv_baby.text = babyNum.toString()


        //状态初始化
        btn_adult_minus.background.apply {
            // The initial state compares each count with its limits by equality. For example,
            // adultNum 1 dims adult minus, and childNum 0 dims child minus.
            alpha = if (adultNum == minAdultNum) {
                disabledAlpha
            } else {
                enabledAlpha
            }
        }
        btn_adult_add.background.apply {
            alpha = if (adultNum == maxPersonNum) {
                disabledAlpha
            } else {
                enabledAlpha
            }
        }

        btn_child_minus.background.apply {
            alpha = if (childNum == minChildAndBabyNum) {
                disabledAlpha
            } else {
                enabledAlpha
            }
        }
        btn_child_add.background.apply {
            alpha = if (childNum == maxPersonNum) {
                disabledAlpha
            } else {
                enabledAlpha
            }
        }


        btn_baby_minus.background.apply {
            alpha = if (babyNum == minChildAndBabyNum) {
                disabledAlpha
            } else {
                enabledAlpha
            }
        }
        btn_baby_add.background.apply {
            alpha = if (babyNum == maxPersonNum) {
                disabledAlpha
            } else {
                enabledAlpha
            }
        }


        // 监听
        btn_adult_minus.setOnClickListener {
            // Each minus listener returns at the floor, then decrements, dims itself on reaching
            // the floor, and re-enables add because the count is now below 100. Example: adults 2
            // to 1 dims minus and leaves add enabled.
            if (adultNum == minAdultNum) {
                return@setOnClickListener
            }
            adultNum--
            if (adultNum == minAdultNum) {
                btn_adult_minus.background.alpha = disabledAlpha
            }
            if (adultNum < maxPersonNum) {
                btn_adult_add.background.alpha = enabledAlpha
            }
            tv_adult.text = adultNum.toString()
        }
        // Mirror of minus. Adults 99 to 100 dims add, and since 100 is above the floor of 1, minus
        // is re-enabled.
        btn_adult_add.setOnClickListener {
            if (adultNum == maxPersonNum) {
                return@setOnClickListener
            }
            adultNum++
            if (adultNum == maxPersonNum) {
                btn_adult_add.background.alpha = disabledAlpha
            }
            if (adultNum > minAdultNum) {
                btn_adult_minus.background.alpha = enabledAlpha
            }
            tv_adult.text = adultNum.toString()
        }

        btn_child_minus.setOnClickListener {
            if (childNum == minChildAndBabyNum) {
                return@setOnClickListener
            }
            childNum--
            if (childNum == minChildAndBabyNum) {
                btn_child_minus.background.alpha = disabledAlpha
            }
            if (childNum < maxPersonNum) {
                btn_child_add.background.alpha = enabledAlpha
            }
            tv_child.text = childNum.toString()
        }
        btn_child_add.setOnClickListener {
            if (childNum == maxPersonNum) {
                return@setOnClickListener
            }
            childNum++
            if (childNum == maxPersonNum) {
                btn_child_add.background.alpha = disabledAlpha
            }
            if (childNum > minChildAndBabyNum) {
                btn_child_minus.background.alpha = enabledAlpha
            }
            tv_child.text = childNum.toString()
        }

        btn_baby_minus.setOnClickListener {
            if (babyNum == minChildAndBabyNum) {
                return@setOnClickListener
            }
            babyNum--
            if (babyNum == minChildAndBabyNum) {
                btn_baby_minus.background.alpha = disabledAlpha
            }
            if (babyNum < maxPersonNum) {
                btn_baby_add.background.alpha = enabledAlpha
            }
            tv_baby.text = babyNum.toString()
        }
        btn_baby_add.setOnClickListener {
            if (babyNum == maxPersonNum) {
                // Unlike the adult and child add listeners, this one also re-applies the dimmed
                // alpha before returning at the limit.
                btn_baby_add.background.alpha = disabledAlpha
                return@setOnClickListener
            }
            babyNum++
            if (babyNum == maxPersonNum) {
                btn_baby_add.background.alpha = disabledAlpha
            }
            if (babyNum > minChildAndBabyNum) {
                btn_baby_minus.background.alpha = enabledAlpha
            }
            tv_baby.text = babyNum.toString()
        }
        view_cancel.setOnClickListener {
            dismiss()
        }
        view_confirm.setOnClickListener {
            // The callback receives the current counts in the order adult, child, baby; with no
            // callback the dialog only dismisses. Cancel dismisses without calling back, so any
            // changes are dropped.
            callback?.onPersonSelected(adultNum, childNum, babyNum)

            dismiss()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // Runs before the layout is inflated. It drops the title bar, sets a white window
        // background and keeps taps outside from closing the dialog.
        dialog?.run {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            window?.setBackgroundDrawableResource(R.color.white)
            setCanceledOnTouchOutside(false)
        }

        return inflater.inflate(R.layout.layout_travel_line_custom_person_select, container, false)
    }

    override fun onResume() {
        try {
            super.onResume()

            // Applied in onResume, once the dialog window exists, giving it full width and content
            // height at the screen bottom. Exceptions from super or the window calls are logged
            // instead of propagated.
            dialog?.window?.let {
                it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                it.setGravity(Gravity.BOTTOM)
            }
        } catch (e: Exception) {
            ErrorLogger.logException(e)
        }
    }


    /**
     * Implemented by the caller and invoked only from the confirm button.
     */
    interface Callback {
        fun onPersonSelected(adultNum: Int, childNum: Int, babyNum: Int)
    }

}
