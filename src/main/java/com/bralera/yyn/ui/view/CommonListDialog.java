/*
 * Shows a bottom-anchored, full-width list picker that slides in with the WheelDialogAnimation
 * window animation and lists the strings given to createWithData or createWithTitle. Tapping an
 * item reports its position and text to the ItemClickListener and then dismisses. A click that
 * reaches the root view dismisses without any callback. The title and its divider appear only when
 * a non-empty title argument exists.
 */
package com.bralera.yyn.ui.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bralera.yyn.R;
import com.bralera.yyn.fragment.SafeDialogFragment;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.BaseListAdapter;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.CommonViewHolder;

import java.util.ArrayList;

public class CommonListDialog extends SafeDialogFragment {

    private ItemClickListener itemListener;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawableResource(R.color.transparent);
            getDialog().getWindow().setWindowAnimations(R.style.WheelDialogAnimation);
        }
        View rootView = inflater.inflate(R.layout.layout_common_list_dialog, container, false);
        // Only clicks not consumed by a child reach the root view, so this handles taps on the
        // area around the list. The isVisible check skips dismissing a dialog that is no longer
        // shown.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isVisible()) {
                    dismiss();
                }
            }
        });
        // createWithData stores no title, so this returns null and both the title and the divider
        // are hidden.
        String title = getArguments().getString("param_title");
        TextView titleTxt = rootView.findViewById(R.id.layout_common_list_dialog_title);
        View divider = rootView.findViewById(R.id.layout_common_list_dialog_divider);
        if (!TextUtils.isEmpty(title)) {
            titleTxt.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);
            titleTxt.setText(title);
        } else {
            titleTxt.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        }
        RecyclerView listView = rootView.findViewById(R.id.layout_common_list_dialog_recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        listView.setLayoutManager(layoutManager);
        DialogListAdapter adapter = new DialogListAdapter(listView);
        // The list comes straight from the arguments, so the data is whatever list the factory
        // method was given.
        adapter.addDataList(getArguments().getStringArrayList("param_data"));
        // bean is the tapped string and position is its index in the list; the view type is
        // ignored.
        adapter.setItemOnClickListener(new BaseListAdapter.OnItemClickListener<String>() {
            @Override
            public void onItemClick(View view, String bean, int position, int type) {
                // The callback fires before dismissal; with no listener set, the tap just closes
                // the dialog.
                if (itemListener != null) {
                    itemListener.onItemSelected(position, bean);
                }
                if (isVisible()) {
                    dismiss();
                }
            }
        });
        listView.setAdapter(adapter);
        return rootView;
    }

    @Override
    public void onResume() {
        // Each time the dialog resumes, the window is set to full width and content height and
        // pinned to the bottom edge.
        super.onResume();
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
        }
    }

    /**
     * Builds a list-only dialog; the keys must match those read in onCreateView.
     */
    public static CommonListDialog createWithData(ArrayList<String> data) {
        CommonListDialog listDialog = new CommonListDialog();
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("param_data", data);
        listDialog.setArguments(bundle);
        return listDialog;
    }

    /**
     * Same as createWithData, but also stores a title, which turns on the title and divider.
     */
    public static CommonListDialog createWithTitle(String title, ArrayList<String> data) {
        CommonListDialog listDialog = new CommonListDialog();
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("param_data", data);
        bundle.putString("param_title", title);
        listDialog.setArguments(bundle);
        return listDialog;
    }

    /**
     * A plain field that is not saved in the arguments, so it must be set again after recreation.
     */
    public void setItemListener(ItemClickListener listener) {
        itemListener = listener;
    }

    public interface ItemClickListener {
        void onItemSelected(int position, String content);
    }

    /**
     * Binds each string to the single text view in item_common_list_dialog; every row uses that
     * layout regardless of type.
     */
    private class DialogListAdapter extends BaseListAdapter<String> {
        DialogListAdapter(RecyclerView recyclerView) {
            super(recyclerView);
        }

        @Override
        protected void onBindViewHolderImp(CommonViewHolder holder, String s, int type, int position) {
            AppCompatTextView appCompatTextView = holder.getView(R.id.item_common_list_dialog_txt, AppCompatTextView.class);
            appCompatTextView.setText(s);
        }

        @Override
        protected int getLayoutResId(int i) {
            return R.layout.item_common_list_dialog;
        }
    }
}
