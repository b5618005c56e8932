package com.bralera.yyn.ui.view;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bralera.yyn.R;
import com.bralera.yyn.fragment.SafeDialogFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of choices (cancel reasons, room counts, arrival times, document types) anchored at the
 * bottom of the screen. The selected choice is highlighted; tapping one reports it and closes the
 * dialog.
 */
public class CancelReasonDialog extends SafeDialogFragment {

    private final List<CancelReason> reasons = new ArrayList<>();
    private int selectedPosition = -1;
    private ChoiceCallback choiceCallback;

    public static CancelReasonDialog newInstance() {
        return new CancelReasonDialog();
    }

    public void setReasons(List<CancelReason> list) {
        reasons.clear();
        if (list != null) {
            reasons.addAll(list);
        }
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    public void setChoiceCallback(ChoiceCallback callback) {
        choiceCallback = callback;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getDialog() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
            if (getDialog().getWindow() != null) {
                getDialog().getWindow().setBackgroundDrawableResource(R.color.transparent);
                getDialog().getWindow().setWindowAnimations(R.style.WheelDialogAnimation);
            }
        }
        View rootView = inflater.inflate(R.layout.dialog_cancel_reason, container, false);
        rootView.findViewById(R.id.list_dialog_cancel_aciv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });
        ListView listView = rootView.findViewById(R.id.list_dialog_list_lv);
        listView.setAdapter(new ReasonAdapter());
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectedPosition = position;
                if (choiceCallback != null) {
                    choiceCallback.callback(reasons.get(position));
                }
                dismissAllowingStateLoss();
            }
        });
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window != null) {
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
        }
    }

    private class ReasonAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return reasons.size();
        }

        @Override
        public CancelReason getItem(int position) {
            return reasons.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cancel_reason, parent, false);
            }
            TextView textView = convertView.findViewById(R.id.list_dialog_text_tv);
            textView.setText(getItem(position).reason);
            textView.setTextColor(ContextCompat.getColor(parent.getContext(),
                    position == selectedPosition ? R.color.common_app_main_color : R.color.common_text_color));
            return convertView;
        }
    }

    public interface ChoiceCallback {
        void callback(CancelReason cancelReason);
    }

    /**
     * One choice: its id, the text shown, and an optional value the caller keeps with it.
     */
    public static class CancelReason {
        public int id;
        public String reason;
        private Object extra;

        public CancelReason(int id, String reason) {
            this.id = id;
            this.reason = reason;
        }

        public Object getExtra() {
            return extra;
        }

        public void setExtra(Object extra) {
            this.extra = extra;
        }
    }
}
