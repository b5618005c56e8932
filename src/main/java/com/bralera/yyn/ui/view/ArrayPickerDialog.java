package com.bralera.yyn.ui.view;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bralera.yyn.R;
import com.bralera.yyn.fragment.SafeDialogFragment;
import com.bralera.yyn.ui.view.wheelview.ArrayWheelAdapter;
import com.bralera.yyn.ui.view.wheelview.WheelView;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks one of a list of texts on a wheel; confirm tells the listener the index and text picked.
 * The items can be replaced before each show.
 */
public class ArrayPickerDialog extends SafeDialogFragment {

    private final List<String> items = new ArrayList<>();
    private OnItemSelectedListener listener;
    private int selectedIndex = 0;

    public static ArrayPickerDialog newInstance() {
        return new ArrayPickerDialog();
    }

    public static ArrayPickerDialog getInstance() {
        return newInstance();
    }

    public void setItems(List<String> items) {
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }
    }

    /**
     * The row the wheel opens at.
     */
    public void setSelectedIndex(int index) {
        selectedIndex = index;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getDialog() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
            if (getDialog().getWindow() != null) {
                getDialog().getWindow().setBackgroundDrawableResource(R.color.transparent);
            }
        }
        View root = inflater.inflate(R.layout.layout_common_single_wheel_dialog, container, false);
        final WheelView wheelView = root.findViewById(R.id.layout_common_single_wheel_view);
        wheelView.setViewAdapter(new ArrayWheelAdapter<>(root.getContext(), items));
        wheelView.setCurrentItem(selectedIndex >= 0 && selectedIndex < items.size() ? selectedIndex : 0);
        root.findViewById(R.id.layout_common_single_wheel_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        root.findViewById(R.id.layout_common_single_wheel_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                int index = wheelView.getCurrentItem();
                if (listener != null && index >= 0 && index < items.size()) {
                    listener.onItemSelected(index, items.get(index));
                }
            }
        });
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            getDialog().getWindow().setGravity(Gravity.CENTER);
        }
    }

    public interface OnItemSelectedListener {
        void onItemSelected(int index, String content);
    }
}
