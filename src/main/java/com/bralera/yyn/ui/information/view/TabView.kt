/*
 * Custom tab cell that inflates its own layout and changes its look through setter calls.
 * Selecting it bolds the name and shows the slider, and deselecting it undoes both. A counter
 * badge is hidden, shown or capped depending on the number. The selected flag is stored on the
 * name view, so getTabSelected reads back what setTabSelected wrote. Every child access uses a
 * safe call, so a missing view turns a setter into a no-op and makes getTabSelected return false.
 */
package com.bralera.yyn.ui.information.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.bralera.yyn.R
import kotlinx.android.synthetic.main.view_information_tab.view.*

class TabView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    fun getTabSelected(): Boolean = view_information_tab_name?.isSelected?: false

    fun setTabSelected(selected: Boolean) {
        if (selected) {
            view_information_tab_name?.let {
                it.isSelected = selected
                it.typeface = Typeface.DEFAULT_BOLD
            }
            view_information_tab_slider?.visibility = View.VISIBLE
        } else {
            view_information_tab_name?.let {
                it.isSelected = selected
                it.typeface = Typeface.DEFAULT
            }
            view_information_tab_slider?.visibility = View.GONE
        }
    }


    init {
        // Attaching to this during construction makes the child views exist before any setter
        // runs.
        LayoutInflater.from(context).inflate(R.layout.view_information_tab, this, true)
    }

    fun setTabName(tabName: String) {
        view_information_tab_name?.let {
            it.text = tabName
        }
    }

    @SuppressLint("SetTextI18n")
    fun setTabTag(tagNumber: Int) {
        // Counts below 1 hide the badge, 1 to 99 show the number, and larger counts show a capped
        // label; for example 0 hides it, 42 shows "42" and 150 shows "99+".
        when {
            1 > tagNumber -> view_information_tab_tag?.visibility = View.GONE
            1 <= tagNumber && 99 >= tagNumber -> view_information_tab_tag?.let {
                it.text = tagNumber.toString()
                it.visibility = View.VISIBLE
            }
            else -> view_information_tab_tag?.let {
                it.text = "99+"
                it.visibility = View.VISIBLE
            }
        }
    }
}
