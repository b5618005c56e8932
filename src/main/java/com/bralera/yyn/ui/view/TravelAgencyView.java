/*
 * Shows a titled horizontal list of travel agencies and hides itself when there is nothing to
 * show. The constructor inflates the layout, binds the title and list through ButterKnife, and
 * sets up the RecyclerView with its adapter. setData then fills the adapter. One listener, given
 * to setOnTravelAgencyClickListener, receives both the adapter's item clicks and the taps routed
 * to onClickView.
 */
package com.bralera.yyn.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.bralera.yyn.R;
import com.bralera.yyn.adapter.TravelAgencyAdapter;
import com.bralera.yyn.network.model.TravelAgency;
import com.bralera.yyn.ui.decoration.ListEdgePaddingItemDecoration;
import com.bralera.yyn.utils.CodeUtil;

import app.listener.TravelAgencyListener;

import java.util.List;

public class TravelAgencyView extends ConstraintLayout {
    protected TextView mTitleTv;
    protected RecyclerView mRecyclerView;

    private Context context;
    private TravelAgencyAdapter adapter;
    private TravelAgencyListener clickListener;

    public TravelAgencyView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TravelAgencyView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;
        initView();
    }

    private void initView() {
        // Inflating with attachToRoot set to true places the layout's children inside this view,
        // so binding against it fills mTitleTv and mRecyclerView before the lines below use them.
        View view = LayoutInflater.from(context).inflate(R.layout.view_travel_agency, this, true);
        ButterKnife.bind(this, view);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context,
                LinearLayoutManager.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setHasFixedSize(false);

        // Item spacing comes from two app dimension resources read through CodeUtil.
        mRecyclerView.addItemDecoration(new ListEdgePaddingItemDecoration(CodeUtil.getAppDimension(R.dimen.px_30),
                CodeUtil.getAppDimension(R.dimen.px_40)));

        adapter = new TravelAgencyAdapter();
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * The view binding calls this for the more icon. It reports onNoAgencySelected to the listener
     * and does nothing until a listener is set.
     */
    public void onClickView(View view) {
        if (clickListener != null) {
            clickListener.onNoAgencySelected();
        }
    }

    public void setData(List<TravelAgency> data) {
        // Null or empty data hides the whole view with GONE and leaves the adapter's previous
        // items in place.
        if (data != null && data.size() > 0) {
            setVisibility(View.VISIBLE);
            adapter.setData(data);
            // Scrolling back to the first item stops a refreshed list from opening at its old
            // scroll offset.
            mRecyclerView.scrollToPosition(0);
        } else {
            setVisibility(View.GONE);
        }
    }

    public void setOnTravelAgencyClickListener(TravelAgencyListener listener) {
        this.clickListener = listener;
        // The adapter is created in the constructor, so the listener always reaches item clicks as
        // well.
        if (adapter != null) {
            adapter.setOnAgencyClickListener(listener);
        }
    }

}
