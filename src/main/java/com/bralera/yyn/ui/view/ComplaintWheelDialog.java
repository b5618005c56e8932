/*
 * Bottom-sheet dialog that lets the user pick one complaint question from a scrolling wheel and
 * hands the matching data object to a listener. newInstance stores the list in the fragment
 * arguments, and onCreateView reads it back. It then builds question strings in the same order for
 * the wheel adapter, and on confirm maps the wheel's current index straight back into that list.
 * onResume sizes the window to full width and a fixed height at the bottom of the screen.
 */
package com.bralera.yyn.ui.view;

import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.bralera.yyn.R;
import com.bralera.yyn.fragment.BaseDialogFragment;
import com.bralera.yyn.network.model.ComplaintInit;
import com.bralera.yyn.ui.view.wheelview.ListWheelAdapter;
import com.bralera.yyn.ui.view.wheelview.WheelView;
import com.bralera.yyn.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class ComplaintWheelDialog extends BaseDialogFragment {
    private WheelView wheelView;
    /**
     * Padding for each wheel row and the fixed window height are converted from dp to pixels once
     * per instance.
     */
    private int itemPadding = (int) DensityUtils.dipToPx(23.0F);
    private int dialogHeight = (int) DensityUtils.dpToPx(267.0F);
    private ComplaintPickListener listener;
    private ArrayList<ComplaintInit.DataBean > dataList;

    /**
     * The list travels in the fragment arguments under "param_data", so onCreateView reads it back
     * from there rather than from a field set here.
     */
    public static ComplaintWheelDialog newInstance(ArrayList<ComplaintInit.DataBean> data) {
        ComplaintWheelDialog dialog = new ComplaintWheelDialog();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("param_data", data);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawableResource(R.color.white);
            getDialog().getWindow().setWindowAnimations(R.style.WheelDialogAnimation);
        }
        View root = inflater.inflate(R.layout.layout_complaint_question, container, false);
        wheelView = root.findViewById(R.id.layout_complaint_question_wheel_view);
        dataList = getArguments().getParcelableArrayList("param_data");
        // Questions are added in list order, so wheel index i shows dataList element i; confirm
        // relies on this to return the right bean.
        List<String> questions = new ArrayList<>();
        for (ComplaintInit.DataBean bean : dataList) {
            questions.add(bean.getQuestion());
        }
        ListWheelAdapter adapter = new ListWheelAdapter(getContext(), null);
        adapter.setItems(questions);
        adapter.setItemPadding(itemPadding);
        wheelView.setViewAdapter(adapter);
        // Starts on the first question; the list needs at least one entry for confirm to find a
        // bean at index 0.
        wheelView.setCurrentItem(0);
        root.findViewById(R.id.layout_date_picker_wheel_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        root.findViewById(R.id.layout_date_picker_wheel_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener, confirm only closes the dialog.
                if (listener != null) {
                    int currentItem = wheelView.getCurrentItem();
                    ComplaintInit.DataBean complaint = dataList.get(currentItem);
                    listener.onPicked(complaint);
                }
                dismiss();
            }
        });
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        Window window = getDialog().getWindow();
        if (window != null) {
            // Sized here, once the dialog window exists; width fills the screen and height is the
            // fixed pixel value above, anchored at the bottom.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, dialogHeight);
            window.setGravity(Gravity.BOTTOM);
        }
    }

    public void setOnQuestionPickListener(ComplaintPickListener listener) {
        this.listener = listener;
    }

    public interface ComplaintPickListener {
        void onPicked(ComplaintInit.DataBean bean);
    }
}
