/*
 * Shows a customized free-travel plan as a vertical list: one row per journey leg from the plan's
 * list, followed by a single summary row with title, mode, contents, total price and order status.
 * setPlan stores the plan and caches its leg list. getItemCount adds one slot for the summary,
 * getItemViewType marks the last slot as type 1, and onCreateViewHolder inflates the matching
 * layout for each type. Each leg row hosts a nested JourneyItemAdapter that lists that leg's
 * flight, hotel and scenic items, adjusting each item's constraints by type.
 */
package com.bralera.yyn.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.bralera.yyn.R;
import com.bralera.yyn.network.model.FreeTravelCustomizePlan;
import com.bralera.yyn.network.model.FreeTravelIntelligentPlanResponse;
import com.bralera.yyn.ui.view.AsyncImageView;
import com.bralera.yyn.ui.view.CurrencyTextView;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.BaseListAdapter;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.CommonViewHolder;
import com.bralera.yyn.utils.DateUtils2;
import com.bralera.yyn.utils.DisplayUtil;
import com.bralera.yyn.utils.FormatUtils;
import com.bralera.yyn.utils.ListUtils;

import debug.log.ErrorLogger;

import java.util.Date;
import java.util.List;

public class FreeTravelCustomizeOrderDetailAdapter
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used to resolve string resources while binding and as the context for each nested list's
     * layout manager.
     */
    private Context context;
    private FreeTravelCustomizePlan plan;
    /**
     * Cached leg list read by bindJourneyItem; it is refreshed only when both plan and its data
     * are non-null.
     */
    private List<FreeTravelCustomizePlan.Plan> plans;


    public FreeTravelCustomizeOrderDetailAdapter(Context context) {
        this.context = context;
    }

    public void setPlan(FreeTravelCustomizePlan plan) {
        this.plan = plan;
        if (null != this.plan && null != this.plan.getData()) {
            plans = this.plan.getData().getPlan();
        }
    }

    /**
     * Counts the legs plus one summary row, so 3 legs give 4 rows (positions 0 to 2 are legs, 3 is
     * the summary). With no plan, no data or an empty leg list it returns 0, so the summary row is
     * never shown alone.
     */
    @Override
    public int getItemCount() {
        int plansTotal = null == plan || null == plan.getData()
                || ListUtils.size(plan.getData().getPlan()) <= 0 ? 0 : ListUtils.size(plan.getData().getPlan());
        return plansTotal == 0 ? 0 : plansTotal + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is always the summary row (type 1); every earlier position is a leg
        // row (type 0).
        if (position == getItemCount() - 1) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) holder;
            // Binding errors in a leg row are logged rather than thrown, so one malformed leg does
            // not break binding of the whole list.
            try {
                bindJourneyItem(viewHolder, position);
            } catch (Exception e) {
                ErrorLogger.logException(e);
            }
        } else if (holder instanceof TotalViewHolder) {
            if (plan != null && plan.getData() != null) {
                FreeTravelCustomizePlan.FreeTravelIntelligentPlan data = plan.getData();
                TotalViewHolder viewHolder = (TotalViewHolder) holder;

                // The summary rows read the plan's top-level data, not any single leg.
                viewHolder.mFirstLine.setText(data.getTitle());

                // Mode and contents come from a further nested data object; when it is null these
                // two lines are not set.
                if (data.getData() != null) {
                    viewHolder.mSecondLine.setText(context.getString(R.string.free_travel_method, data.getData().getMode()));
                    viewHolder.mThirdLine.setText(context.getString(R.string.free_travel_contain, data.getData().getContain()));
                }

                viewHolder.mPrice.setTextByCurrency(FormatUtils.formatDoubleDefault(data.getTotal_price_yuan()));
                if (data.getOrder_info() != null) {
                    viewHolder.mState.setText(data.getOrder_info().getOrder_status_name());
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        // The second argument carries the view type from getItemViewType, so 1 selects the summary
        // layout and anything else the leg layout.
        if (1 == position) {
            View view = LayoutInflater.from(viewGroup.getContext()).
                    inflate(R.layout.item_free_travel_customize_plan, viewGroup, false);
            return new TotalViewHolder(view);
        } else {
            View view = LayoutInflater.from(viewGroup.getContext()).
                    inflate(R.layout.item_free_travel_customize_journey, viewGroup, false);
            return new ViewHolder(view);
        }
    }

    /**
     * Builds a leg row's title, tag and subtitle, then attaches a fresh nested adapter that lists
     * the leg's items.
     */
    private void bindJourneyItem(ViewHolder viewHolder, int position) {
        // The bounds check skips any position beyond the cached list, such as the trailing summary
        // slot.
        if (null != plans && position < plans.size()) {

            StringBuilder journeyTitle = new StringBuilder();
            StringBuilder journeyTag = new StringBuilder();
            StringBuilder journeySubTitle = new StringBuilder();
            FreeTravelCustomizePlan.Plan plan = plans.get(position);

            if (plan == null) {
                return;
            }

            if (null != plan.getFrom_city()) {
                journeyTitle.append(plan.getFrom_city());
            }

            // The first and last legs are treated as departure and return legs. With 3 legs,
            // position 0 gets the start tag, position 2 the return tag and position 1 its own
            // tag_name. A single leg at position 0 counts as the start, since position 0 is tested
            // first.
            if (position == 0 || position == plans.size() - 1) {
                journeyTitle.append("-");
                if (null != plan.getTo_city()) {
                    journeyTitle.append(plan.getTo_city());
                }

                // The position is rechecked here because this branch also covers the last leg,
                // which takes the return wording.
                journeyTag.append((position == 0) ? context.getString(R.string.free_travel_journey_start_off) :
                        context.getString(R.string.free_travel_journey_backing_out));

                if (plan.getS_date() != null) {
                    // Departure and return legs show one full date including the year, reformatted
                    // from the yyyy-MM-dd text.
                    journeySubTitle.append(DateUtils2.reformatDate(plan.getS_date(),
                            "yyyy-MM-dd", "yyyy年MM月dd日"));
                }
            } else {
                if (null != plan.getTag_name()) {
                    journeyTag.append(plan.getTag_name());
                }

                // Middle legs show a start and end date without the year; a missing date stays an
                // empty string but is still passed into the format.
                String sDateStr = "";
                if (null != plan.getS_date()) {
                    sDateStr = DateUtils2.reformatDate(plan.getS_date(), "yyyy-MM-dd", "MM月dd日");
                }

                String eDateStr = "";
                if (null != plan.getE_date()) {
                    eDateStr = DateUtils2.reformatDate(plan.getE_date(), "yyyy-MM-dd", "MM月dd日");
                }
                journeySubTitle.append(context.getString(R.string.free_travel_journey_time, sDateStr, eDateStr));
            }

            viewHolder.mJourneyTitleTv.setText(journeyTitle.toString());
            viewHolder.mJourneyTagTv.setText(journeyTag.toString());
            viewHolder.mJourneySubTitleTv.setText(journeySubTitle.toString());
            // A new layout manager and a new adapter are set on every bind, so a recycled holder
            // never keeps the previous leg's items.
            viewHolder.mJourneyContentRv.setLayoutManager(new LinearLayoutManager(this.context));
            // Nested scrolling is turned off so the inner list does not scroll on its own inside
            // the outer list.
            viewHolder.mJourneyContentRv.setNestedScrollingEnabled(false);
            // 隐藏自定义的添加行程点Item
            viewHolder.mGroup.setVisibility(View.GONE);
            viewHolder.journeyAdapter = new JourneyItemAdapter(viewHolder.mJourneyContentRv);
            viewHolder.mJourneyContentRv.setAdapter(viewHolder.journeyAdapter);

            // The top divider appears only when the leg has at least one item, so an empty leg
            // shows no separator.
            int contentDeviderVisible = ListUtils.size(plan.getItem_list()) > 0 ? View.VISIBLE : View.GONE;

            viewHolder.mJourneyContentDividerTop.setVisibility(contentDeviderVisible);

            // The adapter was created just above, so this leg's items are the only ones it holds.
            viewHolder.journeyAdapter.addDataList(plan.getItem_list());
            viewHolder.journeyAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Holds a leg row's views, which the binding class assigns by id in ButterKnife.bind, plus the
     * nested adapter that bindJourneyItem replaces on each bind.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView mJourneyTitleTv;
        TextView mJourneyTagTv;
        TextView mJourneySubTitleTv;
        View mJourneyContentDividerTop;
        RecyclerView mJourneyContentRv;
        Group mGroup;

        JourneyItemAdapter journeyAdapter;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holds the summary row's views, assigned by its binding class, including a CurrencyTextView
     * for the total price.
     */
    static class TotalViewHolder extends RecyclerView.ViewHolder {

        TextView mFirstLine;
        TextView mSecondLine;
        TextView mThirdLine;
        CurrencyTextView mPrice;
        TextView mState;

        TotalViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Lists one leg's items with one shared layout, filling text and image by item type and moving
     * constraints to match.
     */
    static class JourneyItemAdapter extends BaseListAdapter<FreeTravelCustomizePlan.Item> {

        private Context context;

        public JourneyItemAdapter(RecyclerView v) {
            super(v);
            // Kept from the RecyclerView so string and dimension resources can be resolved while
            // binding.
            context = v.getContext();
        }

        @Override
        protected int getLayoutResId(int position) {
            return R.layout.item_free_travel_customize_order_detail_item;
        }

        /**
         * Starts every text and image URL as an empty string, so a known type whose detail object
         * is null, or an unknown type, shows blank fields.
         */
        @Override
        protected void onBindViewHolderImp(CommonViewHolder commonViewHolder,
                                           FreeTravelCustomizePlan.Item item, int i, int i1) {

            ConstraintLayout root = commonViewHolder.getView(R.id.journey_item_root_cl, ConstraintLayout.class);
            AsyncImageView image = commonViewHolder.getView(R.id.journey_item_image_iv, AsyncImageView.class);
            AsyncImageView airLineIcon = commonViewHolder.getView(R.id.journey_item_flight_image_iv, AsyncImageView.class);

            TextView title = commonViewHolder.getView(R.id.journey_item_title_tv, TextView.class);
            String imageUrl = "";
            String titleTxt = "";
            String subTitleTxt = "";
            String contentTxt = "";
            String priceTxt = "";
            String countTxt = "";

            // The constraints are cloned from the current root, edited per type and applied at the
            // end. Every branch resets both edited connections, so a recycled row does not keep
            // the previous type's layout.
            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone(root);
            boolean isFlight;
            if ("flight".equals(item.getItem_type())) {
                isFlight = true;
                if (null != item.getFlight()) {
                    FreeTravelIntelligentPlanResponse.Flight flight = item.getFlight();

                    titleTxt = flight.getFlight_name();
                    subTitleTxt = FormatUtils.formatTimestamp(flight.getDept_date_time(), "MM月dd日 HH:mm")
                            + "-" + FormatUtils.formatTimestamp(flight.getArrv_date_time(), "HH:mm");
                    imageUrl = flight.getAirline_icon();
                    contentTxt = flight.getDept_airport_name() + "-" + flight.getArrv_airport_name();
                    // The cast makes this floating-point division, so a stored price of 12345
                    // becomes 123.45 before formatting.
                    priceTxt = context.getString(R.string.prices, FormatUtils.formatDoubleDefault((float) flight.getTotal_price() / 100));

                    // The flight count is the sum of getChild and getAudit, shown through the
                    // count string.
                    countTxt = context.getString(R.string.free_travel_journey_flight_count,
                            (flight.getChild() + flight.getAudit()));
                }

                // Flights load their image into the small airline icon, which is shown only for
                // flights.
                airLineIcon.setUrl(imageUrl);

                //航空图标显示, 调整title约束
                constraintSet.connect(R.id.journey_item_title_tv, ConstraintSet.START,
                        R.id.journey_item_flight_image_iv, ConstraintSet.END,
                        (int) DisplayUtil.dpToPixelsFloat(5));

                constraintSet.connect(R.id.journey_item_image_stub_view, ConstraintSet.START,
                        ConstraintSet.PARENT_ID, ConstraintSet.START,
                        (int) DisplayUtil.dpToPixelsFloat(20));
            } else if ("hotel".equals(item.getItem_type())) {
                isFlight = false;
                if (null != item.getHotel()) {
                    FreeTravelIntelligentPlanResponse.Hotel hotel = item.getHotel();

                    titleTxt = hotel.getHotel_name();
                    // Arrival and departure values are treated as epoch milliseconds through new
                    // Date(long) and shown as month and day.
                    String startDate = DateUtils2.formatDate(new Date(hotel.getArrival_date()), "MM月dd日");
                    String endDate = DateUtils2.formatDate(new Date(hotel.getDeparture_date()), "MM月dd日");
                    subTitleTxt = context.getString(R.string.free_travel_journey_time, startDate, endDate);
                    imageUrl = hotel.getCover_image_url();
                    contentTxt = hotel.getRoom_name();
                    priceTxt = context.getString(R.string.prices, FormatUtils.formatDoubleDefault((float) hotel.getTotal_price() / 100));

                    countTxt = context.getString(R.string.free_travel_journey_days,
                            (hotel.getDays()));
                }

                image.setUrl(imageUrl);
                //酒店无航线图标, 调整title约束
                constraintSet.connect(R.id.journey_item_title_tv, ConstraintSet.START,
                        R.id.journey_item_sub_title_tv, ConstraintSet.START, 0);

                constraintSet.connect(R.id.journey_item_image_stub_view, ConstraintSet.START,
                        R.id.journey_item_image_iv, ConstraintSet.END, context.getResources().getDimensionPixelSize(R.dimen.px_30));
            } else if ("scenics".equals(item.getItem_type())) {
                isFlight = false;
                if (null != item.getScenics()) {
                    FreeTravelIntelligentPlanResponse.Scenics scenics = item.getScenics();

                    titleTxt = scenics.getScenic_name();
                    // A scenic item's subtitle is just its use date, again read as epoch
                    // milliseconds.
                    subTitleTxt = DateUtils2.formatDate(new Date(scenics.getUse_time()), "MM月dd日");
                    imageUrl = scenics.getPic();
                    contentTxt = scenics.getTicket_type();
                    priceTxt = context.getString(R.string.prices, FormatUtils.formatDoubleDefault((float) scenics.getTotal_price() / 100));

                    countTxt = context.getString(R.string.free_travel_journey_flight_count,
                            (scenics.getNum()));
                }
                image.setUrl(imageUrl);
                //景点无航线图标, 调整title约束
                constraintSet.connect(R.id.journey_item_title_tv, ConstraintSet.START,
                        R.id.journey_item_sub_title_tv, ConstraintSet.START, 0);

                constraintSet.connect(R.id.journey_item_image_stub_view, ConstraintSet.START,
                        R.id.journey_item_image_iv, ConstraintSet.END, context.getResources().getDimensionPixelSize(R.dimen.px_30));
            } else {
                // Unknown item types keep all texts empty but use the same non-flight layout, so
                // the large image slot stays visible.
                isFlight = false;
                image.setUrl(imageUrl);
                // 其他类型同样按无航线图标布局
                constraintSet.connect(R.id.journey_item_title_tv, ConstraintSet.START,
                        R.id.journey_item_sub_title_tv, ConstraintSet.START, 0);

                constraintSet.connect(R.id.journey_item_image_stub_view, ConstraintSet.START,
                        R.id.journey_item_image_iv, ConstraintSet.END, context.getResources().getDimensionPixelSize(R.dimen.px_30));
            }
            constraintSet.applyTo(root);
            // isFlight decides which image view is visible: flights show only the airline icon,
            // and every other type shows only the large image.
            image.setVisibility(isFlight ? View.GONE : View.VISIBLE);
            airLineIcon.setVisibility(isFlight ? View.VISIBLE : View.GONE);
            // The text lookups and assignments are wrapped so that a failing view lookup is logged
            // instead of aborting the bind.
            try {
                title.setText(titleTxt);
                commonViewHolder.getView(R.id.journey_item_sub_title_tv, TextView.class).setText(subTitleTxt);
                commonViewHolder.getView(R.id.journey_item_content_tv, TextView.class).setText(contentTxt);
                commonViewHolder.getView(R.id.journey_item_price_tv, TextView.class).setText(priceTxt);
                commonViewHolder.getView(R.id.journey_item_count_tv, TextView.class).setText(countTxt);
            } catch (Exception e) {
                ErrorLogger.logException(e);
            }
        }
    }
}
