/*
 * A compound view that shows a title bar above a horizontal ticket list, and opens the ticket
 * detail screen for the current scenic id when the title bar's "look all" action is tapped. The
 * constructor inflates and binds first, so that mTitleBar and mRecyclerView are set before the
 * listener and list setup use them. bindTickets stores the scenic id that the click listener reads
 * and passes the tickets to the adapter, which is created empty during construction.
 */
package com.bralera.yyn.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.bralera.yyn.R;
import com.bralera.yyn.adapter.ScenicTicketsAdapter;
import com.bralera.yyn.model.Ticket;
import com.bralera.yyn.ui.decoration.ListEdgePaddingItemDecoration;
import com.bralera.yyn.ui.ticket.TicketDetailActivity;
import com.bralera.yyn.utils.CodeUtil;

import java.util.ArrayList;

public class ScenicDetailTicketsView extends ConstraintLayout {

    /**
     * Kept from the constructor and used both to inflate the layout and to start the detail
     * activity.
     */
    private Context context;
    FunctionModuleTitleBar mTitleBar;
    RecyclerView mRecyclerView;
    /**
     * Set only by bindTickets and read when the title bar is tapped, so a tap before binding, or
     * with an empty id, does nothing.
     */
    private String scenicId;
    ScenicTicketsAdapter ticketsAdapter;

    public ScenicDetailTicketsView(Context context) {
        this(context, null);
    }

    public ScenicDetailTicketsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScenicDetailTicketsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // The order matters: initView fills the bound fields, and the two calls after it would
        // dereference null fields without it.
        initView();
        setupLookAllListener();
        setupRecyclerView();
    }

    /**
     * The value is in sp, not pixels: 16 gives 16sp, scaled by the user's font size setting.
     */
    public void setTitleTextSize(int sizeSp) {
        mTitleBar.getTitleText().setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
    }

    private void initView() {
        LayoutInflater inflater = LayoutInflater.from(context);
        // With attachToRoot set to true, the layout's children are added directly under this
        // ConstraintLayout and the returned root is this view.
        View root = inflater.inflate(R.layout.view_scenic_detail_tickets, this, true);
        ButterKnife.bind(this, root);
    }

    private void setupLookAllListener() {
        mTitleBar.setOnLookAllClickerListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(scenicId)) {
                    TicketDetailActivity.startIntent(context, scenicId);
                }
            }
        });
    }

    private void setupRecyclerView() {
        ticketsAdapter = new ScenicTicketsAdapter();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // The first value is the gap between items and the second is the padding before the first
        // item and after the last.
        int internalSpace = CodeUtil.getAppDimension(R.dimen.px_30);
        int edgePadding = CodeUtil.getAppDimension(R.dimen.px_40);
        ListEdgePaddingItemDecoration scenicRouteDecoration = new ListEdgePaddingItemDecoration(internalSpace, edgePadding);
        mRecyclerView.addItemDecoration(scenicRouteDecoration);
        mRecyclerView.setAdapter(ticketsAdapter);
        ticketsAdapter.notifyDataSetChanged();
    }

    public void bindTickets(String title, ArrayList<Ticket> tickets, String scenicId) {
        this.scenicId = scenicId;
        // The arrow is shown only when a scenic id exists, matching the guard in the click
        // listener.
        mTitleBar.setTitleAndArrow(title, !TextUtils.isEmpty(scenicId));
        ticketsAdapter.setTickets(tickets, scenicId);
    }
}
