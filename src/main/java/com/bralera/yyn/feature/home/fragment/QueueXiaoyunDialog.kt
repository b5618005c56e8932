/*
 * Shows one Xiaoyun item as a dialog. newInstance parcels the item into the arguments, and
 * onCreateView reads it back to fill the layout. The layout gets an icon, a title that may carry a
 * tag, the content text, and an optional button that routes to the item's h5Url. The cancel icon
 * stores the item's version in prefs under a key for the current home city, then closes the
 * dialog.
 */
package com.bralera.yyn.feature.home.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import app.common.view.visible
import com.bralera.yyn.R
import com.bralera.yyn.feature.home.model.Xiaoyun
import com.bralera.yyn.ui.view.AsyncImageView
import com.bralera.yyn.ui.view.TagTextView
import com.bralera.yyn.ui.view.dialog.QueueActivityDialog
import com.bralera.yyn.prefs.PrefsUtil
import com.bralera.yyn.manager.SchemeRouter

class QueueXiaoyunDialog : QueueActivityDialog() {

    companion object {
        /**
         * Builds the dialog with the item stored under the "xiaoyun" key, which onCreateView
         * reads. A dialog created any other way shows the bare layout with no data bound.
         */
        fun newInstance(xiaoyun: Xiaoyun): QueueActivityDialog {
            val dialog = QueueXiaoyunDialog()
            val bundle = Bundle()
            bundle.putParcelable("xiaoyun", xiaoyun)
            dialog.arguments = bundle
            return dialog
        }
    }

    override fun getFlag(): String {
        return arguments?.getString("pic") ?: ""
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // Sets up the window before the view is inflated and returned. Touches outside the dialog
        // don't close it, so the cancel icon is the dismiss path set up here.
        dialog?.apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setCanceledOnTouchOutside(false)
            window?.setBackgroundDrawableResource(R.color.transparent)
        }

        val view = inflater.inflate(R.layout.layout_xiaoyun_dialog, container, false)

        arguments?.apply {
            val xiaoyun = this.getParcelable<Xiaoyun>("xiaoyun")

            xiaoyun?.let {

                view.findViewById<AsyncImageView?>(R.id.common_dialog_icon)?.setActualImageResource(R.drawable.ic_yunnanyun)

                view.findViewById<TagTextView?>(R.id.common_dialog_title)?.apply {
                    //添加标签
                    if (xiaoyun.title != null) {
                        val tags = ArrayList<String>()
                        // Only the "h5" and "h5_new" item types get a tag label and a tag layout.
                        // Any other type yields 0, which selects plain text below.
                        val resourceId = when {
                            xiaoyun.itemType == "h5" -> {
                                tags.add(this@QueueXiaoyunDialog.resources.getString(R.string.home_fragment_xiaoyun_tag_activity))
                                R.layout.layout_xiaoyun_tag_activity
                            }
                            xiaoyun.itemType == "h5_new" -> {
                                tags.add(this@QueueXiaoyunDialog.resources.getString(R.string.home_fragment_xiaoyun_tag_alert))
                                R.layout.layout_xiaoyun_tag_alert
                            }
                            else -> 0
                        }

                        // A resourceId of 0 means no tag, so the title is set as plain text.
                        // Otherwise setContent gets the title, the single tag string, and the tag
                        // layout with its text view id.
                        if (resourceId == 0) {
                            this.setText(xiaoyun.title)
                        }else {
                            this.setContent(xiaoyun.title, tags, resourceId, R.id.tag_tv)
                        }
                    }
                }

                view.findViewById<TextView?>(R.id.common_dialog_content)?.apply {
                    this.text = xiaoyun.content
                }

                view.findViewById<View?>(R.id.common_dialog_button)?.apply {
                    // The button is shown only when h5Url is non-empty, and TextUtils.isEmpty
                    // treats null as empty. The click listener is attached through visible's
                    // callback.
                    visible(!TextUtils.isEmpty(xiaoyun.h5Url)) { btn ->
                        btn.setOnClickListener {
                            SchemeRouter.routeUrl(activity,xiaoyun.h5Url)
                        }
                    }
                }

                view.findViewById<AppCompatImageView?>(R.id.common_dialog_cancel)?.apply {
                    this.setOnClickListener {
                        // Stores the item's version, or 0 when it is null, under a key built from
                        // the current home city id, e.g. "city_id_12". If no city is shown, the
                        // key becomes "city_id_null".
                        PrefsUtil.putInt("sp_home_small_cloud", "city_id_" + CurHomeShowCity.getCurHomeShowCity()?.id, xiaoyun.version ?: 0)
                        dismissAllowingStateLoss()
                    }
                }
            }
        }


        return view
    }



    override fun onDestroyView() {
        super.onDestroyView()
    }
}
