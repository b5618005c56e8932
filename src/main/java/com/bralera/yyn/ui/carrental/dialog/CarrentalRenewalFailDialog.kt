/*
 * Shows a centered, untitled dialog with a title, content text and service text taken from
 * arguments built by newInstance. Touches outside do not close it, so the sure button is the way
 * to close it from the dialog itself. Each time it resumes, its window is set to the screen width
 * minus 80dp, with wrapped height. An optional cancel listener runs before the dialog dismisses
 * itself.
 */
package com.bralera.yyn.ui.carrental.dialog

import app.resource.ViewIds

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView

import com.bralera.yyn.R
import com.bralera.yyn.fragment.SafeDialogFragment
import com.bralera.yyn.manager.PhoneInfoManager
import com.bralera.yyn.utils.DisplayUtil

class CarrentalRenewalFailDialog : SafeDialogFragment() {

    companion object {
        /**
         * Values go into the arguments Bundle, which the fragment framework restores when it
         * recreates the fragment; serviceIsCenter defaults to true.
         */
        fun newInstance(title: String, content: String, serviceText: String, serviceIsCenter: Boolean = true): CarrentalRenewalFailDialog {
            val dialog = CarrentalRenewalFailDialog()
            val bundle = Bundle()
            bundle.putString("title", title)
            bundle.putString("content", content)
            bundle.putString("serviceText", serviceText)
            bundle.putBoolean("serviceIsCenter", serviceIsCenter)
            dialog.arguments = bundle
            return dialog
        }
    }

    /**
     * Unlike the Bundle values, this is held only in the instance, so it must be set through
     * setCancelListener on the instance that is shown.
     */
    private var cancelListener: View.OnClickListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog?.run {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            window?.setBackgroundDrawableResource(R.color.transparent)
            setCanceledOnTouchOutside(false)
        }
        return inflater.inflate(R.layout.dialog_carrental_renewal_fail, null)
    }

    override fun onResume() = super.onResume().also {
        dialog?.window?.apply {
            // For example, on a 1080px-wide screen where 80dp converts to 240px, the width becomes
            // 840px.
            setLayout(PhoneInfoManager.INSTANCE.getScreenWidthPx() - DisplayUtil.dpToPixelsFloat(80.0f).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.CENTER)
        }
    }




    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Throws if the dialog was created without arguments, so it must be built through
        // newInstance.
        arguments!!.run {
            val title = getString("title")
            val content = getString("content")
            val serviceText = getString("serviceText")
            val serviceIsCenter = getBoolean("serviceIsCenter")
            requireView().findViewById<TextView>(ViewIds.dialog_carrental_tv_title).text = title
            requireView().findViewById<TextView>(ViewIds.dialog_carrental_tv_content).text = content
            requireView().findViewById<TextView>(ViewIds.dialog_carrental_tv_service).text = serviceText
            // Only a false value changes gravity; otherwise the layout's own gravity stays.
            if (!serviceIsCenter) {
                requireView().findViewById<TextView>(ViewIds.dialog_carrental_tv_service).gravity = Gravity.LEFT
            }
        }


        requireView().findViewById<TextView>(ViewIds.dialog_carrental_tv_sure).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                cancelListener?.onClick(v)
                // Allowing state loss lets the dismissal go through even after the host has saved
                // its state.
                dismissAllowingStateLoss()
            }

        })
    }

    /**
     * Replaces any listener set earlier.
     */
    fun setCancelListener(cancelListener: View.OnClickListener) {
        this.cancelListener = cancelListener
    }

    override fun onDestroyView() = super.onDestroyView()
}
