/*
 * Deprecated dialog fragment whose season views and content layout are package-visible fields
 * filled by GuideChangeVoiceDialog_ViewBinding, which also routes their clicks to onViewClicked.
 */
package com.bralera.yyn.ui.view;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.bralera.yyn.fragment.SafeDialogFragment;

@Deprecated
public class GuideChangeVoiceDialog extends SafeDialogFragment {

    TextView mSpringTv;
    TextView mSummerTv;
    TextView mAutumnTv;
    TextView mWinterTv;
    Group dialog_guide_season_group;
    TextView dialog_guide_season_no_data;
    ConstraintLayout clContent;

    /**
     * Takes no arguments; each call creates a new dialog.
     */
    public static GuideChangeVoiceDialog newInstance() {
        return new GuideChangeVoiceDialog();
    }

    public void onViewClicked(View view) {
        throw null;
    }
}
