/*
 * Feeds a RecyclerView with scenic tickets under one header row: position 0 always shows a
 * TicketHeaderView, and each later position p shows the ticket at index p - 1. Callers push data
 * through setTicketList, appendTickets and setHeaderInfo, each of which refreshes the whole list,
 * while setVisitInfo only stores the visit mode that holder creation and row clicks read later.
 * The context is captured when a holder is created and reused while binding. The city id resolved
 * at construction decides whether a row may show its distance.
 */
package com.bralera.yyn.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.google.android.flexbox.FlexboxLayout;
import com.tencent.map.geolocation.TencentLocation;
import com.bralera.yyn.R;
import com.bralera.yyn.manager.AnalyticsManager;
import com.bralera.yyn.manager.CityManager;
import com.bralera.yyn.manager.LocationManager;
import com.bralera.yyn.model.CommonTagEntry;
import com.bralera.yyn.model.ScenicTicket;
import com.bralera.yyn.network.model.CommonCity;
import com.bralera.yyn.network.model.TicketList;
import com.bralera.yyn.ui.ticket.TicketDetailActivity;
import com.bralera.yyn.ui.ticket.view.TicketHeaderView;
import com.bralera.yyn.ui.view.AsyncImageView;
import com.bralera.yyn.ui.view.TagTextView;
import com.bralera.yyn.utils.FormatUtils;
import com.bralera.yyn.utils.ListUtils;
import com.bralera.yyn.utils.SpannableTextUtils;
import com.bralera.yyn.utils.StringUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Properties;

import debug.log.ErrorLogger;

public class TicketAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Whole response; the header is bound from it, and the row list is taken from it.
     */
    TicketList ticketList;

    private static final int TYPE_HEADER = 0; //说明是带有Header的
    private static final int TYPE_NORMAL = 1;//说明是不带有header和footer的

    private Context context;
    /**
     * Rows shown below the header; null until setTicketList supplies a list, so appendTickets does
     * nothing before then.
     */
    private ArrayList<ScenicTicket> tickets;
    /**
     * Id of the city that matches the device's city code at construction; it stays null when no
     * city matches, which hides every distance.
     */
    private String cityId;

    // header方面标题
    private String headerTitle;
    private String headerTip;
    private String headerSubtitle;
    private TicketHeaderView.OnHeaderItemClickListener headerClickListener;

    /**
     * When this equals "from_free_travel_customize", the header gets the visit parameters, and row
     * clicks pass visitDate and visitType to the detail screen instead of tracking an event.
     */
    private String from;
    private Date visitDate;
    private int visitType;

    public static class HeaderViewHolder extends RecyclerView.ViewHolder {

        TicketHeaderView headerView;

        public HeaderViewHolder(TicketHeaderView itemView) {
            super(itemView);
            headerView = itemView;
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        AsyncImageView mImgIv;
        TagTextView mTitleTv;
        FlexboxLayout mTagView;
        TextView mPriceTv;
        TextView mSalesPromotionTagsTv;
        TextView mDistanceTv;
        TextView ticketTagLevelTv;

        public ViewHolder(View view) {
            super(view);
            // Fills the seven view fields from the item layout by id, so they are set before any
            // bind uses them.
            ButterKnife.bind(this, view);
        }
    }

    public TicketAdapter(@NonNull TicketHeaderView.OnHeaderItemClickListener headerClickListener) {
        super();

        this.headerClickListener = headerClickListener;

        // Resolved only once, so later location changes do not update cityId.
        CommonCity city = CityManager.findCityByAdcode(LocationManager.INSTANCE.getCityCode());
        if (city != null) {
            this.cityId = city.getId();
        }
    }
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_HEADER;
        } else {
            return TYPE_NORMAL;
        }
    }

    @Override
    public int getItemCount() {
        // One extra slot for the header: with three tickets the count is 4, and positions 1 to 3
        // hold tickets 0 to 2.
        return ListUtils.size(tickets) + 1;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        //头布局的处理
        if (holder instanceof HeaderViewHolder) {
            HeaderViewHolder headerViewHolder = (HeaderViewHolder)holder;
            // All three header calls rerun on every bind, so the refresh from setTicketList or
            // setHeaderInfo carries the new data and labels into the header.
            headerViewHolder.headerView.setData(ticketList);
            headerViewHolder.headerView.setOnHeaderItemClickListener(headerClickListener);
            headerViewHolder.headerView.setFilterLabels(headerTitle, headerSubtitle, headerTip);
        } else if (holder instanceof ViewHolder) {

            // Shifted by one for the header row, so position 1 reads tickets[0].
            final ScenicTicket ticket = ListUtils.get(tickets, position - 1);
            ViewHolder viewHolder = (ViewHolder) holder;

            if (ticket != null) {
                // 图
                viewHolder.mImgIv.setUrl(ticket.getImageUrl());
                // 标题
                ArrayList<String> lable = new ArrayList<>();
                // An empty label list is passed, so no title tags are attached.
                viewHolder.mTitleTv.setContent(ticket.getName(), lable, R.layout.list_ticket_item_tag, R.id.ticket_title_tag_tv);
                // 级别
                if (!TextUtils.isEmpty(ticket.getGrade())) {
                    viewHolder.ticketTagLevelTv.setText(ticket.getGrade());
                    viewHolder.ticketTagLevelTv.setVisibility(View.VISIBLE);
                } else {
                    // GONE frees the space when the ticket has no grade.
                    viewHolder.ticketTagLevelTv.setVisibility(View.GONE);
                }
                // 标签
                List<CommonTagEntry> tags = new ArrayList<>();
                for (int i = 0; i < ticket.getDisplayTag().size(); i++) {
                    String tag = ticket.getDisplayTag().get(i);
                    // Tags that FormatUtils reports as empty produce no chip.
                    if (FormatUtils.isEmpty(tag)) {
                        continue;
                    }
                    tags.add(new CommonTagEntry(tag, 14));
                }
                // A recycled holder still carries the previous ticket's chips, and clearing them
                // first stops the chips from piling up.
                viewHolder.mTagView.removeAllViews();
                for (int i = 0; i < tags.size(); i++) {
                    CommonTagEntry tag = tags.get(i);
                    CommonTagEntry.fillChild(viewHolder.mTagView, tag, R.layout.list_common_tag_entry_tag_layout, 10);
                }
                // 价格
                viewHolder.mPriceTv.setText(SpannableTextUtils.priceIntervalSmallSpan(context, ticket.getPriceFrom()));
                // 点击
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Normal mode opens the detail screen by spot id and records a click whose
                        // title is the city name, an underscore, then the ticket name.
                        if (!"from_free_travel_customize".equals(from)) {
                            TicketDetailActivity.startIntent(context, ticket.getSpotId());
                            // Only the analytics sits inside the try, so a failure there, such as
                            // no city being found for the ticket's city id, is logged after the
                            // detail screen has already been started.
                            try {
                                Properties properties = new Properties();
                                properties.put("title", CityManager.findCityById(ticket.getCityId()).getName() + "_" + ticket.getName());
                                AnalyticsManager.trackEvent("yyn_ticket_list_item_click", properties);
                            } catch (Exception e) {
                                ErrorLogger.log(e);
                            }
                        } else {
                            // Customize mode forwards the stored visit date, source and type along
                            // with an empty string, and tracks nothing.
                            TicketDetailActivity.startIntent(context, ticket.getSpotId(), "", visitDate, from, visitType);
                        }
                    }
                });
                // 促销标签
                if (FormatUtils.isBlank(ticket.getSalesPromotionTags())) {
                    // INVISIBLE rather than GONE keeps the row's layout space when there are no
                    // promotion tags.
                    viewHolder.mSalesPromotionTagsTv.setVisibility(View.INVISIBLE);
                } else {
                    viewHolder.mSalesPromotionTagsTv.setVisibility(View.VISIBLE);
                    viewHolder.mSalesPromotionTagsTv.setText(ticket.getSalesPromotionTags());
                }
                // 距离
                boolean isShow = false;
                // The distance shows only for tickets in the user's own city, and only when a
                // current location and both ticket coordinates are present.
                if (isSameCity(ticket.getCityId())) {
                    TencentLocation location = LocationManager.INSTANCE.getTencentLocation();
                    if (location != null && ticket.getLatitude() != null && ticket.getLongitude() != null) {
                        double longitude = location.getLongitude();
                        double latitude = location.getLatitude();
                        String distance = context.getString(R.string.distance_prefix_txt) + StringUtils.formatDistanceBetween(context, latitude, longitude, ticket.getLatitude(), ticket.getLongitude());
                        viewHolder.mDistanceTv.setVisibility(View.VISIBLE);
                        viewHolder.mDistanceTv.setText(distance);
                        isShow = true;
                    }
                }
                if (!isShow) {
                    viewHolder.mDistanceTv.setVisibility(View.GONE);
                }
            }

        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The context of the latest parent is kept for binding and for click handlers.
        context = parent.getContext();

        if (viewType == TYPE_HEADER) {
            TicketHeaderView headerView = new TicketHeaderView(context);
            // Visit parameters reach the header only here, so setVisitInfo must be called before
            // the header holder is created for them to apply.
            if ("from_free_travel_customize".equals(from)) {
                headerView.setTravelParams(from, visitDate, visitType);
            }
            return new HeaderViewHolder(headerView);
        }

        View view = LayoutInflater.from(context).inflate(R.layout.list_ticket_item, parent, false);
        return new ViewHolder(view);
    }

    public void setTicketList(TicketList ticketList) {
        // A null list is ignored, and the current data stays on screen.
        if (ticketList == null) {
            return;
        }

        this.ticketList = ticketList;
        // tickets now refers to the list returned by getTicketList, which is the list
        // appendTickets adds to later.
        this.tickets = ticketList.getTicketList();

        notifyDataSetChanged();
    }

    public void setHeaderInfo(String title, String subTitle, String tip) {
        this.headerTitle = title;
        this.headerSubtitle = subTitle;
        this.headerTip = tip;

        notifyDataSetChanged();
    }

    public void appendTickets(ArrayList<ScenicTicket> tickets) {
        if (tickets == null || this.tickets == null) {
            return;
        }

        this.tickets.addAll(tickets);

        // This refreshes the whole list rather than inserting a range, so every visible row, the
        // header included, is bound again.
        notifyDataSetChanged();
    }

    public void setVisitInfo(String from, Date visitDate, int visitType) {
        this.from = from;
        this.visitDate = visitDate;
        // Nothing is refreshed here; these values are read only when the header is created and
        // when a row is clicked.
        this.visitType = visitType;
    }

    private boolean isSameCity(String targetCityId) {
        // When no home city was resolved, no ticket counts as being in the same city.
        if (!TextUtils.isEmpty(cityId)) {
            return cityId.equals(targetCityId);
        }
        return false;
    }
}
