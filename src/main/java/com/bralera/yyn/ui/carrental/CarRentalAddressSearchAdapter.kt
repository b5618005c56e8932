/*
 * Shows site search results as rows and colours each match of the current search word inside the
 * site name. setData and addMore give the list to the base adapter first, then call setWord, which
 * stores the word and redraws the whole list. onBindViewHolderImp splits the name with the
 * lookaround pattern in WITH_DELIMITER, so every match becomes its own piece that can be spanned.
 */
package com.bralera.yyn.ui.carrental

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import debug.log.ErrorLogger
import com.bralera.yyn.R
import com.bralera.yyn.network.model.SiteV2
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.BaseRecyclerViewAdapter
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.BaseViewHolder

class CarRentalAddressSearchAdapter(recyclerView: RecyclerView) : BaseRecyclerViewAdapter<SiteV2>(recyclerView) {

    private var mTextColor = ContextCompat.getColor(recyclerView.context, R.color.color_36b374)
    private var searchWord: String? = null

    fun addMore(list: List<SiteV2>, word: String) {
        this.addMoreDataList(list)
        this.setWord(word)
    }

    fun setData(list: List<SiteV2>, word: String) {
        this.addDataList(list)
        this.setWord(word)
    }

    /**
     * The word is stored before notifyDataSetChanged so that every rebound row reads the new word,
     * not the old one.
     */
    fun setWord(word: String) {
        searchWord = word
        this.notifyDataSetChanged()
    }

    override fun getLayoutResId(viewType: Int): Int {
        return R.layout.item_carrental_address_search
    }

    override fun onBindViewHolderImp(holder: BaseViewHolder, data: SiteV2?, position: Int, scrollState: Int) {
        // When the name is null or empty, the method returns before either TextView is set.
        if (data == null || data.name == null || TextUtils.isEmpty(data.name))
            return
        val sb = SpannableStringBuilder()
        if (TextUtils.isEmpty(searchWord)) {
            sb.append(data.name)
        } else {
            try {
                // Split around each occurrence of the search word, keeping it as its own piece
                val rep = String.format(WITH_DELIMITER, Regex.escape(searchWord ?: ""))
                data.name?.split(rep.toRegex())?.forEach {
                    val start = sb.length
                    sb.append(it)
                    // Only exact, case-sensitive matches get coloured. For example, the name "East
                    // Station" with the word "Station" splits into "East ", "Station" and a
                    // trailing "". Only "Station" gets the span, and the empty piece adds nothing.
                    if (it == searchWord)
                        sb.setSpan(ForegroundColorSpan(mTextColor), start, sb.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                }
            } catch (e: Exception) {
                // If something fails, the error is logged and the name shows only the pieces
                // appended before the failure.
                ErrorLogger.logError(e)
            }
        }
        holder?.getView<TextView>(R.id.item_carrental_address_search_name_text)?.text = sb
        holder?.getView<TextView>(R.id.item_carrental_address_search_address_text)?.text = data.address
    }


    companion object {
        /**
         * %1$s is filled twice with the same escaped word. The lookbehind matches just after each
         * occurrence and the lookahead just before it, so the split consumes no characters.
         */
        private const val WITH_DELIMITER = "((?<=%1\$s)|(?=%1\$s))"
    }
}
