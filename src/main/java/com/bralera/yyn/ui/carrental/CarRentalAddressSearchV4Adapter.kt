/*
 * Shows a list of SiteV2 sites, each row giving the site name with every occurrence of the current
 * search word colored, plus its address. setData and addMore hand the list to the base adapter,
 * then store the word and refresh all rows. Each bind rebuilds the name text from the stored word.
 */
package com.bralera.yyn.ui.carrental

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bralera.yyn.R
import com.bralera.yyn.network.model.SiteV2
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.BaseListAdapter
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.CommonViewHolder
import debug.log.ErrorLogger

class CarRentalAddressSearchV4Adapter(recyclerView: RecyclerView) : BaseListAdapter<SiteV2>(recyclerView) {
    companion object {
        /**
         * Zero-width lookbehind and lookahead around the word, so splitting cuts before and after
         * each match and keeps it as its own piece, e.g. word "B" on "ABC" gives "A", "B", "C".
         */
        private const val WITH_DELIMITER = "((?<=%1\$s)|(?=%1\$s))"
    }

    private var searchWord: String? = null

    private var mTextColor: Int = 0

    init {
        // Resolved once from the RecyclerView's context, so every row shares this color.
        mTextColor = ContextCompat.getColor(recyclerView.context, R.color.color_36b374)
    }

    override fun getLayoutResId(viewType: Int): Int {
        return R.layout.item_carrental_address_search
    }

    fun addMore(list: List<SiteV2>, word: String) {
        addMoreDataList(list)
        setWord(word)
    }

    fun setData(list: List<SiteV2>, word: String) {
        addDataList(list)
        setWord(word)
    }

    fun setWord(word: String) {
        searchWord = word
        // Rebinds every row so highlights follow the new word.
        notifyDataSetChanged()
    }

    override fun onBindViewHolderImp(holder: CommonViewHolder, data: SiteV2?, position: Int, scrollState: Int) {
        // A null row is not bound at all. An empty name still sets both text views.
        if (data?.name == null) return

        val name = SpannableStringBuilder()

        if (TextUtils.isEmpty(searchWord)) {
            name.append(data.name)
        } else {
            try {
                // split around each occurrence of the search word, keeping it, so it can be highlighted
                val with_delimiter = WITH_DELIMITER.format(Regex.escape(searchWord.orEmpty()))
                val regex = Regex(with_delimiter)
                regex.split(data.name ?: "").forEach {
                    val start = name.length
                    name.append(it)
                    // Exact, case-sensitive comparison, matching how the regex split the pieces.
                    if (it == searchWord) {
                        name.setSpan(ForegroundColorSpan(mTextColor), start, name.length,
                                Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                    }
                }
            } catch (e: Exception) {
                // On failure the name keeps only the pieces appended before the error.
                ErrorLogger.log(e)
            }
        }

        (holder?.getView(R.id.item_carrental_address_search_name_text) as TextView?)?.text = name
        (holder?.getView(R.id.item_carrental_address_search_address_text) as TextView?)?.text = data.address

    }
}
