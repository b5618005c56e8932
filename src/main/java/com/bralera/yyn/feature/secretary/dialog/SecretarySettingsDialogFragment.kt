/*
 * Shows a dialog for toggling auto play and choosing one of three person codes: "F007YN", "WGVHK"
 * and "WY". newInstance puts the starting values into arguments, and onViewCreated copies them
 * into the auto and person fields. From then on, the switch and the three rows edit those fields.
 * Commit hands the current fields to the listener and dismisses the dialog. Cancel dismisses
 * without calling the listener. selectPerson restyles the avatars and labels whenever the chosen
 * code changes.
 */
package com.bralera.yyn.feature.secretary.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.bralera.yyn.R
import com.bralera.yyn.fragment.SafeDialogFragment
import com.bralera.yyn.ui.view.AsyncImageView
import com.bralera.yyn.ui.view.SlideSwitch
import com.bralera.yyn.utils.BundleExtraUtils

class SecretarySettingsDialogFragment : SafeDialogFragment() {

    /**
     * Null until onViewCreated reads the arguments; after that it mirrors the switch.
     */
    private var auto: Boolean? = null
    /**
     * Working person code, changed only by the three row clicks once read from arguments.
     */
    private var person: String? = null

    /**
     * Held only in this field and never put into arguments; with no listener, commit just
     * dismisses.
     */
    private var listener: OnCommitClickListener? = null

    companion object {
        private const val EXTRA_KEY_SETTINGS_AUTO = "extra_key_settings_auto"
        private const val EXTRA_KEY_SETTINGS_PERSON = "extra_key_settings_person"

        fun newInstance(auto: Boolean?, person: String?): SecretarySettingsDialogFragment {
            val args = Bundle()
            // A null auto is stored as false. A null person is stored as is, and onViewCreated
            // reads it with "F007YN" as the default.
            args.putBoolean(EXTRA_KEY_SETTINGS_AUTO, auto ?: false)
            args.putString(EXTRA_KEY_SETTINGS_PERSON, person)
            val fragment = SecretarySettingsDialogFragment()
            fragment.arguments = args
            return fragment
        }
    }

    interface OnCommitClickListener {
        fun onClick(auto: Boolean?, person: String?)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Requesting no title must happen before the dialog's content is set, which is why it is
        // done here before inflating.
        dialog?.apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
        }

        if (dialog?.window != null) {
            // A transparent window background leaves only the inflated layout drawn.
            dialog?.window!!.setBackgroundDrawableResource(R.color.transparent)
        }
        return inflater.inflate(R.layout.dialog_fragment_secretary_settings, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Missing arguments yield false and "F007YN".
        auto = BundleExtraUtils.getBoolean(arguments, EXTRA_KEY_SETTINGS_AUTO, false)
        person = BundleExtraUtils.getString(arguments, EXTRA_KEY_SETTINGS_PERSON, "F007YN")

        // The initial state is applied before the toggle listener is attached, so the listener
        // only records later toggles.
        requireView().findViewById<SlideSwitch>(R.id.sw_dialog_secretary_settings_auto_play).setCheckedAnimated(auto == true)
        requireView().findViewById<SlideSwitch>(R.id.sw_dialog_secretary_settings_auto_play).setOnToggleChanged {
            auto = it
        }

        requireView().findViewById<TextView>(R.id.tv_dialog_secretary_settings_commit).setOnClickListener {
            // Sends the working values at the moment of the tap, for example (true, "WY") after
            // turning auto on and picking the third row.
            listener?.onClick(auto, person)
            dialog?.dismiss()
        }

        requireView().findViewById<TextView>(R.id.tv_dialog_secretary_settings_cancel).setOnClickListener {
            dialog?.dismiss()
        }

        // A code that matches none of the three branches leaves the layout's default styling.
        selectPerson(view, person)

        requireView().findViewById<ConstraintLayout>(R.id.cl_dialog_secretary_settings_yun).setOnClickListener {
            // Tapping the row that is already selected does nothing. Otherwise the views are
            // restyled and the field is updated.
            if (person != "F007YN") {
                selectPerson(view, "F007YN")
                person = "F007YN"
            }
        }

        requireView().findViewById<ConstraintLayout>(R.id.cl_dialog_secretary_settings_man).setOnClickListener {
            if (person != "WGVHK") {
                selectPerson(view, "WGVHK")
                person = "WGVHK"
            }
        }

        requireView().findViewById<ConstraintLayout>(R.id.cl_dialog_secretary_settings_womon).setOnClickListener {
            if (person != "WY") {
                selectPerson(view, "WY")
                person = "WY"
            }
        }
    }

    /**
     * Exactly one avatar gets the main color stroke and its label the main color; the other two
     * get the eeeeee stroke and 666666 text. The view parameter only supplies a context, while the
     * lookups go through requireView(). A null or unknown speak changes nothing.
     */
    private fun selectPerson(view: View, speak: String?) {
        when (speak) {
            "F007YN" -> {
                requireView().findViewById<AsyncImageView>(R.id.aiv_dialog_secretary_settings_yun).background = ContextCompat.getDrawable(view.context, R.drawable.circle_main_color_stroke)
                requireView().findViewById<AsyncImageView>(R.id.aiv_dialog_secretary_settings_man).background = ContextCompat.getDrawable(view.context, R.drawable.circle_eeeeee_stroke)
                // The third avatar id is spelled waman here, while its label id uses woman.
                requireView().findViewById<AsyncImageView>(R.id.aiv_dialog_secretary_settings_waman).background = ContextCompat.getDrawable(view.context, R.drawable.circle_eeeeee_stroke)

                requireView().findViewById<TextView>(R.id.tv_dialog_secretary_settings_yun).setTextColor(ContextCompat.getColor(view.context, R.color.common_app_main_color))
                requireView().findViewById<TextView>(R.id.tv_dialog_secretary_settings_man).setTextColor(ContextCompat.getColor(view.context, R.color.color_666666))
                requireView().findViewById<TextView>(R.id.tv_dialog_secretary_settings_woman).setTextColor(ContextCompat.getColor(view.context, R.color.color_666666))
            }
            "WGVHK" -> {
                requireView().findViewById<AsyncImageView>(R.id.aiv_dialog_secretary_settings_yun).background = ContextCompat.getDrawable(view.context, R.drawable.circle_eeeeee_stroke)
                requireView().findViewById<AsyncImageView>(R.id.aiv_dialog_secretary_settings_man).background = ContextCompat.getDrawable(view.context, R.drawable.circle_main_color_stroke)
                requireView().findViewById<AsyncImageView>(R.id.aiv_dialog_secretary_settings_waman).background = ContextCompat.getDrawable(view.context, R.drawable.circle_eeeeee_stroke)

                requireView().findViewById<TextView>(R.id.tv_dialog_secretary_settings_yun).setTextColor(ContextCompat.getColor(view.context, R.color.color_666666))
                requireView().findViewById<TextView>(R.id.tv_dialog_secretary_settings_man).setTextColor(ContextCompat.getColor(view.context, R.color.common_app_main_color))
                requireView().findViewById<TextView>(R.id.tv_dialog_secretary_settings_woman).setTextColor(ContextCompat.getColor(view.context, R.color.color_666666))
            }
            "WY" -> {
                requireView().findViewById<AsyncImageView>(R.id.aiv_dialog_secretary_settings_yun).background = ContextCompat.getDrawable(view.context, R.drawable.circle_eeeeee_stroke)
                requireView().findViewById<AsyncImageView>(R.id.aiv_dialog_secretary_settings_man).background = ContextCompat.getDrawable(view.context, R.drawable.circle_eeeeee_stroke)
                requireView().findViewById<AsyncImageView>(R.id.aiv_dialog_secretary_settings_waman).background = ContextCompat.getDrawable(view.context, R.drawable.circle_main_color_stroke)

                requireView().findViewById<TextView>(R.id.tv_dialog_secretary_settings_yun).setTextColor(ContextCompat.getColor(view.context, R.color.color_666666))
                requireView().findViewById<TextView>(R.id.tv_dialog_secretary_settings_man).setTextColor(ContextCompat.getColor(view.context, R.color.color_666666))
                requireView().findViewById<TextView>(R.id.tv_dialog_secretary_settings_woman).setTextColor(ContextCompat.getColor(view.context, R.color.common_app_main_color))
            }
        }
    }

    /**
     * Must be called by the host after newInstance for commit to report anything.
     */
    fun setOnCommitClickListener(listener: OnCommitClickListener) {
        this.listener = listener
    }

    override fun onDestroyView() {
        // Adds nothing beyond the superclass behavior.
        super.onDestroyView()
    }
}
