/*
 * A three-stage progress indicator for the QR-code flow. It inflates its layout, binds the
 * numbered markers, connecting lines and captions through ButterKnife, and then shows stage three.
 * setStep records the chosen stage and recolors every marker, line and caption, so the look
 * depends only on the last call. Stages up to and including the current one use the green circle
 * and color; later ones stay gray.
 */
package com.bralera.yyn.ui.uniqrcode.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.ButterKnife;

import com.bralera.yyn.R;

public class UniQRCodeStepView extends ConstraintLayout {

    /**
     * Declaration order matches the left-to-right order of the markers in the layout.
     */
    public enum STEP {
        ONE,
        TWO,
        THREE
    }

    /**
     * The last stage passed to setStep, returned by getStep; it is never null after construction.
     */
    private STEP step;

    protected TextView mStepOne;
    protected View mStepLineOne;
    protected TextView mStepTwo;
    protected AppCompatImageView mStepLineTwo;
    protected AppCompatImageView mStepThree;
    protected TextView mStepOneDes;
    protected TextView mStepTwoDes;
    protected TextView mStepThreeDes;

    public UniQRCodeStepView(Context context) {
        this(context, null);
    }

    public UniQRCodeStepView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UniQRCodeStepView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);

    }

    public STEP getStep() {
        return step;
    }

    protected void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_uni_qrcode_step_view, this, true);

        ButterKnife.bind(this, view);

        // The view starts fully completed; callers must call setStep to show an earlier stage.
        setStep(STEP.THREE);
    }

    /**
     * The stage must not be null, because switching on a null enum throws a NullPointerException
     * before any view changes. Each case sets all eight views, so no leftover color from an
     * earlier stage survives a change.
     */
    public void setStep(STEP step) {
        this.step = step;
        switch (step) {
            // Only the first marker and caption are green; both lines and all later markers are
            // gray.
            case ONE:
                mStepOne.setBackgroundResource(R.drawable.uni_qrcode_green_circle_bg);
                mStepLineOne.setBackgroundColor(getResources().getColor(R.color.color_e8e8e8));
                mStepOneDes.setTextColor(getResources().getColor(R.color.color_36b374));
                mStepTwo.setBackgroundResource(R.drawable.uni_qrcode_gray_circle_bg);
                mStepLineTwo.setBackgroundColor(getResources().getColor(R.color.color_e8e8e8));
                mStepTwoDes.setTextColor(getResources().getColor(R.color.color_9b9b9b));
                mStepThree.setImageResource(R.drawable.ic_uni_qrcode_gray_right);
                mStepThreeDes.setTextColor(getResources().getColor(R.color.color_9b9b9b));
                break;

            // Stage two also greens the first line and the second marker and caption; the second
            // line and the final icon stay gray.
            case TWO:
                mStepOne.setBackgroundResource(R.drawable.uni_qrcode_green_circle_bg);
                mStepLineOne.setBackgroundColor(getResources().getColor(R.color.color_36b374));
                mStepOneDes.setTextColor(getResources().getColor(R.color.color_36b374));
                mStepTwo.setBackgroundResource(R.drawable.uni_qrcode_green_circle_bg);
                mStepLineTwo.setBackgroundColor(getResources().getColor(R.color.color_e8e8e8));
                mStepTwoDes.setTextColor(getResources().getColor(R.color.color_36b374));
                mStepThree.setImageResource(R.drawable.ic_uni_qrcode_gray_right);
                mStepThreeDes.setTextColor(getResources().getColor(R.color.color_9b9b9b));
                break;

            // Everything is green, the final marker swaps to its own icon, and its caption uses
            // the app's main color.
            case THREE:
                mStepOne.setBackgroundResource(R.drawable.uni_qrcode_green_circle_bg);
                mStepLineOne.setBackgroundColor(getResources().getColor(R.color.color_36b374));
                mStepOneDes.setTextColor(getResources().getColor(R.color.color_36b374));
                mStepTwo.setBackgroundResource(R.drawable.uni_qrcode_green_circle_bg);
                mStepLineTwo.setBackgroundColor(getResources().getColor(R.color.color_36b374));
                mStepTwoDes.setTextColor(getResources().getColor(R.color.color_36b374));
                mStepThree.setImageResource(R.drawable.ic_uni_qrcode_small);
                mStepThreeDes.setTextColor(getResources().getColor(R.color.common_app_main_color));
                break;
            // This branch is never reached with the three enum values shown.
            default:
                break;
        }

    }
}
