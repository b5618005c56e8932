/*
 * Shows searched sites as a list of name and address rows and tints every exact match of the
 * current search word inside each name. Callers pass new results together with the word through
 * addMore or setData; each stores the word and then redraws every row. Binding splits the name
 * around the word and rebuilds it as styled text in which only the matching parts carry the colour
 * span.
 */
package com.bralera.yyn.ui.carchartered

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bralera.yyn.R
import com.bralera.yyn.network.model.Site
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.BaseRecyclerViewAdapter
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.BaseViewHolder

class CarRentalAddressSearchAdapter(recyclerView: RecyclerView) :
        BaseRecyclerViewAdapter<Site>(recyclerView) {

    companion object

    /**
     * Resolved once from the RecyclerView's context when the adapter is built, so a colour change
     * after that needs a new adapter.
     */
    private var mTextColor: Int = ContextCompat.getColor(recyclerView.context, R.color.color_36b374)

    /**
     * Null or empty means no highlighting, and the name is shown as it is.
     */
    private var searchWord: String? = null

    /**
     * Redraws the whole list rather than single rows, because changing the word can change the
     * highlighting of every row already bound.
     */
    private fun setWord(word: String) {
        searchWord = word
        notifyDataSetChanged()
    }

    override fun onBindViewHolderImp(holder: BaseViewHolder, data: Site?, position: Int, scrollState: Int) {
        data?.run {
            holder?.getView<TextView>(R.id.item_carrental_address_search_name_text)?.text = name
            holder?.getView<TextView>(R.id.item_carrental_address_search_address_text)?.text = address
            name?.run {
                // This return leaves the whole bind, so an empty name keeps the plain values set
                // above.
                if (TextUtils.isEmpty(this)) return
                val builder = SpannableStringBuilder()
                if (TextUtils.isEmpty(searchWord)) {
                    builder.append(name)
                } else {
                    // Split before and after every occurrence of the search word so each match becomes its own part
                    val colors = Regex(("((?<=%1\$s)|(?=%1\$s))").format(Regex.escape(searchWord.orEmpty()))).split(this)
                    // For example, the name "Park East Park" with the word "Park" splits into
                    // parts such as "Park", " East " and "Park"; any empty part appends nothing.
                    for (color in colors) {
                        val start = builder.length
                        builder.append(color)
                        // The match is exact and case-sensitive, so "park" is not tinted when the
                        // word is "Park".
                        if (color == searchWord) {
                            // The span covers just the part appended above, from its start offset
                            // to the builder's new end.
                            builder.setSpan(
                                    ForegroundColorSpan(mTextColor),
                                    start,
                                    builder.length,
                                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                            )
                        }
                    }
                }
                holder?.getView<TextView>(R.id.item_carrental_address_search_name_text)?.text = builder
                holder?.getView<TextView>(R.id.item_carrental_address_search_address_text)?.text = address
            }
        }
    }

    /**
     * The rows are added first and the word is set second, so the full redraw also covers the new
     * rows.
     */
    fun addMore(list: List<Site>, word: String) {
        addMoreDataList(list)
        setWord(word)
    }

    fun setData(list: List<Site>, word: String) {
        addDataList(list)
        setWord(word)
    }

    override fun getLayoutResId(viewType: Int): Int = R.layout.item_carrental_address_search
}
