/*
 * Shows a title above a list of CarTagEntity rows in a transparent, full-screen dialog.
 * newInstance puts the title and list into the fragment arguments, and onCreateView reads them
 * back, so arguments must be set before the view is created. Each row shows its title and, when
 * present, its description. BottomSpaceDecoration spaces the rows. onResume then sizes the window,
 * and only the two close controls dismiss it.
 */
package com.bralera.yyn.ui.view

import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView

import app.resource.ViewIds
import com.bralera.yyn.R
import com.bralera.yyn.adapter.bind
import com.bralera.yyn.fragment.SafeDialogFragment
import com.bralera.yyn.network.model.CarTagEntity
import com.bralera.yyn.utils.CodeUtil

import android.graphics.Rect

open class CarRentalLagreContentDialog : SafeDialogFragment() {

    /**
     * Adds a fixed bottom gap, in pixels, under each row except the last, so the list ends flush
     * with its container.
     */
    class BottomSpaceDecoration(private val space: Int) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            super.getItemOffsets(outRect, view, parent, state)
            val position = parent.getChildAdapterPosition(view)
            // A view that is being removed or animated can report NO_POSITION, so its offsets are
            // left as they are.
            if (position == RecyclerView.NO_POSITION) {
                return
            }
            outRect.top = 0
            val adapter = parent.adapter
            // The last item gets no bottom space
            if (adapter != null && position == adapter.itemCount - 1) {
                outRect.bottom = 0
            } else {
                // With three items, positions 0 and 1 get this gap and position 2 does not. If the
                // adapter is null, every row gets the gap.
                outRect.bottom = this.space
            }
        }
    }

    companion object {
        fun newInstance(title: String, content: List<CarTagEntity>): CarRentalLagreContentDialog {
            val dialog = CarRentalLagreContentDialog()
            val bundle = Bundle()
            bundle.putString("title", title)
            // A List that is not an ArrayList casts to null, so null is stored and onCreateView
            // falls back to an empty list.
            bundle.putParcelableArrayList("content", content as? ArrayList<CarTagEntity>)
            dialog.arguments = bundle
            return dialog
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // FEATURE_NO_TITLE has to be requested before the window's content is added, which is why
        // it happens here rather than after inflation.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.setBackgroundDrawableResource(R.color.transparent)
        val root = inflater.inflate(R.layout.layout_car_rental_large_content_dialog, container, false)
        // Throws if the dialog was created without arguments, for example not through newInstance.
        val title = arguments!!.getString("title")
        val titleTv: TextView = root.findViewById(R.id.tv_dialog_title)
        titleTv.text = title
        // The button and the image both close the dialog, and tapping outside is turned off
        // further down, so these two are the only ways out.
        root.findViewById<Button>(R.id.tv_dialog_btn).setOnClickListener {
            dismiss()
        }
        root.findViewById<AppCompatImageView>(R.id.layout_confirm_cancel).setOnClickListener {
            dismiss()
        }
        val recyclerView: RecyclerView = root.findViewById(R.id.rv_tag_list)
        val list = arguments!!.getParcelableArrayList<CarTagEntity>("content") ?: arrayListOf<CarTagEntity>()
        recyclerView.bind(list, R.layout.layout_car_rental_large_content_dialog_item) {
            this.findViewById<TextView>(ViewIds.tv_tips_title).text = it.title
            val tipsSubtitle: TextView = this.findViewById<TextView>(ViewIds.tv_tips_subtitle)
            // A null or empty desc hides the subtitle. Both branches set the visibility
            // explicitly, so a row's state depends only on its current item.
            if (TextUtils.isEmpty(it.desc)) {
                tipsSubtitle.visibility = View.GONE
            } else {
                tipsSubtitle.visibility = View.VISIBLE
            }
            tipsSubtitle.text = it.desc
        }
        // The same gap value is used for every row except the last.
        val dimension = CodeUtil.getAppDimension(R.dimen.px_12)
        recyclerView.addItemDecoration(BottomSpaceDecoration(dimension))

        dialog?.setCanceledOnTouchOutside(false)

        return root
    }

    override fun onResume() {
        super.onResume()
        // The transparent window fills the screen and centers its content. This runs on each
        // resume, after the dialog is shown.
        dialog?.window?.let { window ->
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            window.setGravity(Gravity.CENTER)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
