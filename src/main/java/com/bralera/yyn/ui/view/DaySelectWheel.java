/*
 * A bottom-anchored dialog fragment with one wheel listing 1 to 10 nights, which reports the
 * chosen count as a string. onCreateView fills the numbers, builds the wheel labels and restores
 * selectedIndex; onScrollingFinished keeps selectedIndex in step with the wheel. Confirm reads the
 * wheel, tells the listener if one is set and dismisses; cancel only dismisses. onResume gives the
 * window its full width, a fixed height and bottom gravity.
 */
package com.bralera.yyn.ui.view;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.bralera.yyn.R;
import com.bralera.yyn.fragment.SafeDialogFragment;
import com.bralera.yyn.ui.view.wheelview.ArrayWheelAdapter;
import com.bralera.yyn.ui.view.wheelview.OnWheelScrollListener;
import com.bralera.yyn.ui.view.wheelview.WheelView;
import com.bralera.yyn.ui.view.wheelview.WheelViewAdapter;
import com.bralera.yyn.utils.DisplayUtil;

import debug.log.ErrorLogger;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择日期滚动控件
 */
public class DaySelectWheel extends SafeDialogFragment implements OnWheelScrollListener {

    protected WheelView mDayWheelView;

    private OnDaySelectedListener listener;

    /**
     * Sizes are converted from dp once, when the fragment is constructed.
     */
    private int textSize = (int) DisplayUtil.dpToPixelsAlt(23.0f);

    private int windowHeight = (int) DisplayUtil.dpToPixelsFloat(267.0f);

    /**
     * Ten slots, filled with 1 to 10 in onCreateView; the wheel item at index i stands for i + 1
     * nights.
     */
    private int[] dayNumbers = new int[10];

    private int selectedIndex = 0;

    public static DaySelectWheel newInstance() {
        return new DaySelectWheel();
    }

    public void setListener(OnDaySelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Both branches store the index unchanged; an out-of-range value is reset to 0 only when
     * onCreateView next runs.
     */
    public void setSelectedIndex(int index) {
        if (index < 0 || index > dayNumbers.length - 1) {
            selectedIndex = index;
        } else {
            selectedIndex = index;
        }
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.view_day_select_wheel_confirm:
                if (listener != null) {
                    // The index is read from the wheel at confirm time: item 2 sends "3" to the
                    // listener.
                    selectedIndex = mDayWheelView.getCurrentItem();
                    listener.onDaySelected(String.valueOf(dayNumbers[selectedIndex]));
                }
                dismiss();
                break;
            case R.id.view_day_select_wheel_cancel:
                // Cancel leaves selectedIndex as the last scroll set it.
                dismiss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The title feature is requested before inflating the content.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(true);
        if (getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawableResource(R.color.white);
            getDialog().getWindow().setWindowAnimations(R.style.WheelDialogAnimation);
        }

        // Refilled on every onCreateView, so the values stay 1 to 10 each time the view is
        // created.
        for (int i = 0; i < dayNumbers.length; i++) {
            dayNumbers[i] = i + 1;
        }

        View view = inflater.inflate(R.layout.layout_day_select_wheel, container, false);
        // Binding fills mDayWheelView, so the listener and adapter are attached only after this
        // call.
        ButterKnife.bind(this, view);

        mDayWheelView.addScrollingListener(this);


        List<String> dates = new ArrayList<>();
        for (int dayNumber : dayNumbers) {
            dates.add(String.format("%d晚", dayNumber));
        }

        WheelViewAdapter adapter;
        adapter = new ArrayWheelAdapter(getContext(), dates);
        adapter.setTextSize(textSize);
        mDayWheelView.setViewAdapter(adapter);

        // An index outside 0 to 9 from setSelectedIndex falls back to the first item, one night.
        if (selectedIndex < 0 || selectedIndex >= dayNumbers.length) selectedIndex = 0;
        mDayWheelView.setCurrentItem(selectedIndex);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        Window window = getDialog().getWindow();

        if (window != null) {
            // Width matches the parent and height is the fixed 267 dp value computed at
            // construction.
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, windowHeight);
            window.setGravity(Gravity.BOTTOM);
        }
    }

    @Override
    public void onScrollingStarted(WheelView wheel) {

    }


    @Override
    public void onScrollingFinished(WheelView wheel) {
        try {
            if (wheel == mDayWheelView) {
                // Stored on every finished scroll, so a later onCreateView on the same instance
                // reopens at the last wheel position.
                selectedIndex = mDayWheelView.getCurrentItem();
            }
        } catch (Exception e) {
            // Any failure while reading the wheel is caught here and handed to ErrorLogger.error rather than
            // propagated.
            ErrorLogger.error(e);
        }
    }

    public interface OnDaySelectedListener {
        void onDaySelected(String day);
    }
}
