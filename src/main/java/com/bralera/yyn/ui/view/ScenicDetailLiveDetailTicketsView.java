/*
 * Shows a title bar and a horizontal list of tickets, with a look-all action that opens
 * TicketDetailActivity for the stored detail id. The three-argument constructor inflates and binds
 * the views first, then wires the title bar and builds the adapter, since both of those steps use
 * the bound fields. setTicketData relies on that adapter already existing.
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
import com.bralera.yyn.adapter.ScenicLiveDetailTicketsAdapter;
import com.bralera.yyn.model.Ticket;
import com.bralera.yyn.ui.decoration.ListEdgePaddingItemDecoration;
import com.bralera.yyn.ui.ticket.TicketDetailActivity;
import com.bralera.yyn.utils.CodeUtil;

import java.util.ArrayList;

/**
 * 直播-直播详情门票列表
 */
public class ScenicDetailLiveDetailTicketsView extends ConstraintLayout {

  FunctionModuleTitleBar mTitleBar;

  RecyclerView mRecyclerView;

  /**
   * Set by setTicketData and read when look-all is clicked, so a null or empty id makes that click
   * do nothing.
   */
  private String detailId;
  private Context context;


  ScenicLiveDetailTicketsAdapter adapter;

  public ScenicDetailLiveDetailTicketsView(
      Context context) {
    this(context, null);
  }

  private void initView() {
    View view = LayoutInflater.from(context).inflate(R.layout.view_scenic_detail_live_detail_tickets, this, true);
    ButterKnife.bind(this, view);

  }

  /**
   * Applies the size in dp to the title bar's text; setTicketData calls it with 24 on every
   * update.
   */
  public void setTitleTextSize(int sizeInDp) {
    mTitleBar.getTitleText().setTextSize(TypedValue.COMPLEX_UNIT_DIP, sizeInDp);
  }

  public ScenicDetailLiveDetailTicketsView(
      Context context,
      AttributeSet attrs) {
    this(context, attrs, 0);
  }

  private void setupTitleBarListener() {
    mTitleBar.setOnLookAllClickerListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        if (!TextUtils.isEmpty(detailId)) {
          TicketDetailActivity.startIntent(context, detailId);
        }
      }
    });
  }

  /**
   * The arrow is shown only when detailId is non-empty, matching the click guard. The adapter
   * receives the same id along with the tickets.
   */
  public void setTicketData(String title, ArrayList<Ticket> tickets, String detailId){
    this.detailId = detailId;
    mTitleBar.setTitleAndArrow(title, !TextUtils.isEmpty(detailId));

    adapter.setTickets(tickets, detailId);

    setTitleTextSize(24);

  }

  public ScenicDetailLiveDetailTicketsView(
      Context context,
      AttributeSet attrs,
      int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    this.context = context;
    initView();
    setupTitleBarListener();
    setupRecyclerView();
  }

  private void setupRecyclerView(){
    adapter = new ScenicLiveDetailTicketsAdapter();
    // Items scroll horizontally; the decoration gets px_30 as padding and px_40 as margin, both
    // read through CodeUtil.
    LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
    mRecyclerView.setLayoutManager(layoutManager);
    int padding = CodeUtil.getAppDimension(R.dimen.px_30);
    int margin = CodeUtil.getAppDimension(R.dimen.px_40);
    mRecyclerView.addItemDecoration(new ListEdgePaddingItemDecoration(padding, margin));
    mRecyclerView.setAdapter(adapter);
    adapter.notifyDataSetChanged();

  }
  }
