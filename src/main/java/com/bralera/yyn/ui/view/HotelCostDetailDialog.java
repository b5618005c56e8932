/*
 * Shows a hotel's per-night rates in a scrolling list inside a full-screen dialog, with a title,
 * one action button and an optional close icon. The factory overloads default the button text to
 * the confirm string and closability to true, then pack everything into arguments, which
 * onCreateView reads back to fill the views. When closing is not allowed, the close icon is hidden
 * and the back key is consumed, so the button is the only way out; outside touches never close it.
 */
package com.bralera.yyn.ui.view;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Parcelable;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.bralera.yyn.R;
import com.bralera.yyn.adapter.HotelOrderCostDetailAdapter;
import com.bralera.yyn.fragment.BaseDialogFragment;
import com.bralera.yyn.network.model.HotelDetail;
import com.bralera.yyn.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class HotelCostDetailDialog extends BaseDialogFragment {
    private View.OnClickListener confirmListener;

    /**
     * Uses the confirm string as the button text and leaves the dialog closable.
     */
    public static HotelCostDetailDialog newInstance(String title, List<HotelDetail.NightlyRatesBean> content) {
        return newInstance(title, content, CommonUtils.getStringById(R.string.confirm));
    }

    public static HotelCostDetailDialog newInstance(String title, List<HotelDetail.NightlyRatesBean> content, String buttonText) {
        return newInstance(title, content, buttonText, true);
    }

    public static HotelCostDetailDialog newInstance(String title, List<HotelDetail.NightlyRatesBean> content, String buttonText, boolean canCancel) {
        HotelCostDetailDialog f = new HotelCostDetailDialog();
        Bundle args = new Bundle();
        args.putString("title", title);
        // The cast requires content to be an ArrayList, so any other List implementation throws
        // ClassCastException here; the elements travel as Parcelables and are read back with
        // getParcelableArrayList.
        args.putParcelableArrayList("content", (ArrayList<? extends Parcelable>) content);
        args.putString("btn", buttonText);
        args.putBoolean("can_close", canCancel);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (null != getDialog().getWindow()) {
            getDialog().getWindow().setBackgroundDrawableResource(R.color.transparent);
        }

        View view = inflater.inflate(R.layout.dialog_hotel_cost_list, container, false);

        String title = getArguments().getString("title");
        ArrayList<HotelDetail.NightlyRatesBean> content = getArguments().getParcelableArrayList("content");
        String button = getArguments().getString("btn");
        boolean canCancel = getArguments().getBoolean("can_close");

        TextView titleView = (TextView) view.findViewById(R.id.dialog_hotel_cost_list_title);
        Button buttonView = (Button) view.findViewById(R.id.dialog_hotel_cost_list_btn);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.dialog_hotel_cost_list_content);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter receives the rates once, and notifyDataSetChanged makes the list draw them.
        HotelOrderCostDetailAdapter adapter = new HotelOrderCostDetailAdapter();
        recyclerView.setAdapter(adapter);
        adapter.addDataList(content);
        adapter.notifyDataSetChanged();

        titleView.setText(title);
        buttonView.setText(button);
        // The button always dismisses the dialog; a listener, if one is set, runs first with the
        // clicked view.
        buttonView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != confirmListener) {
                    confirmListener.onClick(v);
                }
                dismiss();
            }
        });

        AppCompatImageView closeView = (AppCompatImageView) view.findViewById(R.id.dialog_hotel_cost_list_cancel);
        // Closable: the close icon dismisses the dialog, and the back key keeps its default
        // behavior.
        if (canCancel) {
            closeView.setVisibility(View.VISIBLE);
            closeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        } else {
            closeView.setVisibility(View.GONE);
            // Not closable: consuming the back key leaves the button as the only way to dismiss.
            getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    return keyCode == KeyEvent.KEYCODE_BACK;
                }
            });
        }

        // Outside touches never close the dialog, in either mode.
        getDialog().setCanceledOnTouchOutside(false);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Full-screen window with the content centered; the transparent background set in
        // onCreateView lets the layout draw its own card.
        Window window = getDialog().getWindow();
        if (null != window) {
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            window.setGravity(Gravity.CENTER);
        }
    }
}
