/*
 * Shows a horizontally scrolling, snapping list of tickets with a ticket number and a
 * remaining-count label. onCreate binds the views, then calls initView, setListeners and initData
 * in that order. initView must run first, because it creates layoutManager and ticketsAdapter,
 * which the scroll listener and initData use. initData fills the adapter and labels with fixed
 * values.
 */
package com.bralera.yyn.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.bralera.yyn.R;
import com.bralera.yyn.adapter.ScenicTicketsAdapter;
import com.bralera.yyn.model.Ticket;
import com.bralera.yyn.ui.decoration.SpaceItemDecoration;
import com.bralera.yyn.ui.view.AsyncImageView;
import com.bralera.yyn.ui.view.TitleBar;
import com.bralera.yyn.utils.CodeUtil;

import java.util.ArrayList;

/**
 * 我的门票
 */
public class MyTicketsActivity extends BaseActivity {

    TitleBar mTitleBar;

    RecyclerView mRecyclerView;

    TextView mTicketNoTv;

    AsyncImageView mQrCodeIv;

    TextView mNumTv;

    ScenicTicketsAdapter ticketsAdapter;

    LinearLayoutManager layoutManager;

    /**
     * context must be non-null, since this method does not check it.
     */
    public static void startIntent(Context context) {
        Intent intent = new Intent(context, MyTicketsActivity.class);
        context.startActivity(intent);
    }

    /**
     * Overrides BaseActivity's hook with false for this screen, whose list scrolls sideways.
     */
    @Override
    protected boolean isSlidingGesture() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_tickets);
        ButterKnife.bind(this);

        initView();
        setListeners();
        initData();
    }


    private void setListeners() {
        mTitleBar.setBackClickListener(this);

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The null check covers scroll events arriving after unbind has cleared
                // mRecyclerView.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && mRecyclerView != null) {
                    layoutManager.findFirstCompletelyVisibleItemPosition();
                }
            }
        });
    }

    private void initData() {
        ArrayList<Ticket> tickets = new ArrayList<>();

        Ticket ticket = new Ticket("崇圣寺三公园联票");


        // The same Ticket instance is added ten times, so the list has 10 entries that all share
        // one object.
        for (int i = 0; i < 10; i++) {
            tickets.add(ticket);
        }

        ticketsAdapter.setTickets(tickets, "");
        mTicketNoTv.setText("6010 4915 0103 9800");
        mNumTv.setText("还剩4/5张");
    }

    private void initView() {
        mTitleBar.setRightImageResource(R.drawable.ic_scenic_share_black);

        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        ticketsAdapter = new ScenicTicketsAdapter();
        // The px_30 dimension is passed as the second SpaceItemDecoration argument; the other
        // three are zero.
        int horizontal = CodeUtil.getAppDimension(R.dimen.px_30);
        SpaceItemDecoration itemDecoration = new SpaceItemDecoration(0, horizontal, 0, 0);
        // LinearSnapHelper makes the list settle with one item aligned to the center after a
        // scroll or fling.
        LinearSnapHelper snapHelper = new LinearSnapHelper();
        snapHelper.attachToRecyclerView(mRecyclerView);

        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(itemDecoration);
        mRecyclerView.setAdapter(ticketsAdapter);
    }
}
