/*
 * Shows a credit score card that flips in 3D between a front and a back face. setCredit stores the
 * data in the arguments before showing. onCreateView loads four animator sets, finds both faces,
 * sets their camera distance and fills the grade and three index values when present. Clicks on
 * the detail and address texts go to flip, which picks the animator pair by isFlipped and ignores
 * taps while any animation is still running.
 */
package com.bralera.yyn.ui.view;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.bralera.yyn.R;
import com.bralera.yyn.fragment.BaseDialogFragment;
import com.bralera.yyn.network.model.Credit;
import com.bralera.yyn.utils.CommonUtils2;

public class CreditCardDialog extends BaseDialogFragment implements View.OnClickListener {

    private ViewGroup frontCard;
    private ViewGroup backCard;
    /**
     * True while the back face is showing; reset to false in each onCreateView so a rebuilt view
     * starts on the front.
     */
    private boolean isFlipped;
    /**
     * Front-out and front-in turn the card from front to back, back-out and back-in turn it back;
     * all four are inflated anew in loadAnimators.
     */
    private AnimatorSet frontOutAnim;
    private AnimatorSet frontInAnim;
    private AnimatorSet backOutAnim;
    private AnimatorSet backInAnim;

    public static CreditCardDialog newInstance() {
        return new CreditCardDialog();
    }


    /**
     * Arguments are set only for a credit with a non-null index. Call this before showing, because
     * onCreateView fills the values only when the arguments are present.
     */
    public void setCredit(Credit credit) {
        if (credit != null && credit.getIndex() != null) {
            Bundle data = new Bundle();
            data.putParcelable("credit", credit);
            this.setArguments(data);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Unlike the confirm dialogs, a tap outside closes this one.
        getDialog().setCanceledOnTouchOutside(true);
        if (getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawableResource(R.color.transparent);
        }

        isFlipped = false;
        loadAnimators();
        View root = inflater.inflate(R.layout.layout_credit_dialog, container, false);
        frontCard = root.findViewById(R.id.layout_credit_card_front_cl);
        backCard = root.findViewById(R.id.layout_credit_card_back_cl);
        TextView levelTV = root.findViewById(R.id.layout_credit_grade_tv);
        TextView governmentTV = root.findViewById(R.id.layout_credit_government_tv);
        TextView specialistTV = root.findViewById(R.id.layout_credit_profession_tv);
        TextView civilianTV = root.findViewById(R.id.layout_credit_user_tv);
        AppCompatImageView backIV = root.findViewById(R.id.layout_credit_cancel_tv);
        TextView addressTV = root.findViewById(R.id.layout_credit_back_tv);
        TextView detailTV = root.findViewById(R.id.layout_credit_check_detail_tv);
        // Must run after frontCard and backCard are looked up above, since it sets the camera
        // distance on both.
        applyCameraDistance();
        Credit credit = getArguments() != null ? getArguments().<Credit>getParcelable("credit") : null;
        if (credit != null && credit.getIndex() != null) {
            // Each value is formatted with the "#.#" pattern; the same null-index check as
            // setCredit guards the getIndex calls.
            levelTV.setText(CommonUtils2.formatDoublePattern(credit.getGrade(), "#.#"));
            governmentTV.setText(CommonUtils2.formatDoublePattern(credit.getIndex().getStandard(), "#.#"));
            specialistTV.setText(CommonUtils2.formatDoublePattern(credit.getIndex().getQuality(), "#.#"));
            civilianTV.setText(CommonUtils2.formatDoublePattern(credit.getIndex().getExperience(), "#.#"));
        }
        // Both texts trigger the same flip through this dialog's onClick; the close icon dismisses
        // instead.
        detailTV.setOnClickListener(this);
        addressTV.setOnClickListener(this);
        backIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return root;
    }

    private void loadAnimators() {
        frontOutAnim = (AnimatorSet) AnimatorInflater.loadAnimator(getContext(), R.animator.flip_front_anim_out);
        frontInAnim = (AnimatorSet) AnimatorInflater.loadAnimator(getContext(), R.animator.flip_front_anim_in);
        backOutAnim = (AnimatorSet) AnimatorInflater.loadAnimator(getContext(), R.animator.flip_back_anim_out);
        backInAnim = (AnimatorSet) AnimatorInflater.loadAnimator(getContext(), R.animator.flip_back_anim_in);
    }

    private void applyCameraDistance() {
        // The distance scales with screen density so the perspective looks alike across densities,
        // e.g. density 2.0 gives 24000; a large value keeps the rotating faces from looking
        // distorted.
        float distance = 12000 * getResources().getDisplayMetrics().density;
        frontCard.setCameraDistance(distance);
        backCard.setCameraDistance(distance);
    }

    @Override
    public void onClick(View v) {
        flip(v);
    }

    public void flip(@SuppressWarnings("unused") View view) {
        // A tap during a flip is dropped, which keeps isFlipped in step with the face actually
        // shown.
        if (frontOutAnim.isRunning() || frontInAnim.isRunning() || backOutAnim.isRunning() || backInAnim.isRunning()) {
            return;
        }
        if (!isFlipped) {
            // The front-out set hides the front face while the front-in set, targeted at the back
            // face, brings it in; both start together.
            frontOutAnim.setTarget(frontCard);
            frontInAnim.setTarget(backCard);
            frontOutAnim.start();
            frontInAnim.start();
            isFlipped = true;
        } else {
            // Mirror of the branch above: the back face turns away and the front face returns.
            backOutAnim.setTarget(backCard);
            backInAnim.setTarget(frontCard);
            backOutAnim.start();
            backInAnim.start();
            isFlipped = false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Window window = getDialog().getWindow();
        if (window != null) {
            // Full-screen transparent window; the card is placed by the layout.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            window.setGravity(Gravity.CENTER);
        }
    }

}
