/*
 * Shows a credit dialog with a grade and three index scores, and flips it between a front and a
 * back face with 3D animator pairs. setCredit stores the Credit in the arguments bundle before the
 * dialog is shown, and onCreateView reads it back, fills the text views, loads the four animator
 * sets and sets the camera distance on both faces. Clicks on either check text go through onClick
 * to flipCard, which uses isBackShowing to choose which animator pair to run and which face each
 * one targets. The cancel image dismisses the dialog.
 */
package com.bralera.yyn.ui.view;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.bralera.yyn.R;
import com.bralera.yyn.fragment.SafeDialogFragment;
import com.bralera.yyn.network.model.Credit;
import com.bralera.yyn.utils.FormatUtils;

public class CreditCardDialogFragment extends SafeDialogFragment implements View.OnClickListener {
    private ViewGroup frontLayout;
    private ViewGroup backLayout;
    private AnimatorSet frontOutAnimator;
    private AnimatorSet frontInAnimator;
    private AnimatorSet backInAnimator;
    private AnimatorSet backOutAnimator;
    /**
     * True once a front-to-back flip has started; onCreateView sets it back to false.
     */
    private boolean isBackShowing;

    /**
     * Moves the camera away from both faces so the rotation does not distort or clip them. The
     * value scales with screen density, so density 3.0 gives 36000.
     */
    private void adjustCameraDistance() {
        float scale = getResources().getDisplayMetrics().density * 12000;
        frontLayout.setCameraDistance(scale);
        backLayout.setCameraDistance(scale);
    }

    /**
     * Inflates four AnimatorSet instances from resources. Targets are set only in flipCard, so the
     * same sets are reused for every flip.
     */
    private void loadFlipAnimators() {
        frontOutAnimator = (AnimatorSet) AnimatorInflater.loadAnimator(getContext(),
                R.animator.flip_front_anim_out);
        frontInAnimator = (AnimatorSet) AnimatorInflater.loadAnimator(getContext(),
                R.animator.flip_front_anim_in);
        backOutAnimator = (AnimatorSet) AnimatorInflater.loadAnimator(getContext(),
                R.animator.flip_back_anim_out);
        backInAnimator = (AnimatorSet) AnimatorInflater.loadAnimator(getContext(),
                R.animator.flip_back_anim_in);
    }

    public static CreditCardDialogFragment newInstance() {
        return new CreditCardDialogFragment();
    }

    /**
     * A credit with no index is dropped and no arguments are set, so the dialog keeps the layout's
     * default texts. Call this before the fragment is shown, because onCreateView reads the
     * arguments.
     */
    public void setCredit(Credit credit) {
        if (credit == null || credit.getIndex() == null) {
            return;
        }
        Bundle args = new Bundle();
        args.putParcelable("credit", credit);
        setArguments(args);
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(true);
        if (getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawableResource(R.color.transparent);
        }
        // Reset so the first flip after each view creation goes from front to back.
        isBackShowing = false;
        loadFlipAnimators();
        View rootView = inflater.inflate(R.layout.layout_credit_dialog, container, false);
        frontLayout = rootView.findViewById(R.id.layout_credit_card_front_cl);
        backLayout = rootView.findViewById(R.id.layout_credit_card_back_cl);
        TextView gradeTv = rootView.findViewById(R.id.layout_credit_grade_tv);
        TextView standardTv = rootView.findViewById(R.id.layout_credit_government_tv);
        TextView qualityTv = rootView.findViewById(R.id.layout_credit_profession_tv);
        TextView experienceTv = rootView.findViewById(R.id.layout_credit_user_tv);
        ImageView cancelImg = (AppCompatImageView) rootView.findViewById(R.id.layout_credit_cancel_tv);
        TextView checkTv = rootView.findViewById(R.id.layout_credit_back_tv);
        TextView checkDetailTv = rootView.findViewById(R.id.layout_credit_check_detail_tv);

        // Needs frontLayout and backLayout, so it must run after the findViewById calls above.
        adjustCameraDistance();

        Bundle args = getArguments();
        Credit credit = args == null ? null : (Credit) args.getParcelable("credit");
        // Checks the index again so getIndex() is never called on null below.
        if (credit != null && credit.getIndex() != null) {
            gradeTv.setText(FormatUtils.formatDoubleWith(credit.getGrade(), "#.#"));
            standardTv.setText(FormatUtils.formatDoubleWith(credit.getIndex().getStandard(), "#.#"));
            qualityTv.setText(FormatUtils.formatDoubleWith(credit.getIndex().getQuality(), "#.#"));
            experienceTv.setText(FormatUtils.formatDoubleWith(credit.getIndex().getExperience(), "#.#"));
        }
        // Both the check-detail text and the back text flip the card. The clicked view does not
        // decide the direction; isBackShowing does.
        checkDetailTv.setOnClickListener(this);
        checkTv.setOnClickListener(this);
        cancelImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return rootView;
    }

    /**
     * Sizes the window to fill the screen and centres it. The transparent background set in
     * onCreateView lets the area around the card show through.
     */
    @Override
    public void onResume() {
        super.onResume();
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            window.setGravity(Gravity.CENTER);
        }
    }

    /**
     * Ignores clicks while any of the four sets is running, so a flip cannot start in the middle
     * of a rotation. Front to back runs frontOut on the front face and frontIn on the back face.
     * Back to front runs backOut on the back face and backIn on the front face. The flag changes
     * when the animation starts, not when it ends, and the running check keeps the two in step.
     */
    public void flipCard(View view) {
        if (frontOutAnimator.isRunning() || frontInAnimator.isRunning() || backOutAnimator.isRunning() || backInAnimator.isRunning()) {
            return;
        }
        if (!isBackShowing) {
            frontOutAnimator.setTarget(frontLayout);
            frontInAnimator.setTarget(backLayout);
            frontOutAnimator.start();
            frontInAnimator.start();
            isBackShowing = true;
        } else {
            backOutAnimator.setTarget(backLayout);
            backInAnimator.setTarget(frontLayout);
            backOutAnimator.start();
            backInAnimator.start();
            isBackShowing = false;
        }
    }

    @Override
    // 点击卡片翻面
    public void onClick(View v) {
        flipCard(v);
    }
}
