/*
 * Shows the entries of one secretary message as a RecyclerView list, picking a single row layout
 * for the whole list from the message type. The constructor keeps the message and its article
 * list; getItemViewType maps the message type to a view-type constant, onCreateViewHolder inflates
 * the matching layout and holder, and onBindViewHolder passes the article at the position to that
 * holder's update. Every bound row gets a click listener that, for flight articles, first builds
 * and stores a detail link on the article, then tags the row view with the article and forwards
 * the click to the listener set by setOnClickListener.
 */
package com.bralera.yyn.feature.secretary.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.google.android.flexbox.FlexboxLayout;
import com.google.gson.Gson;
import com.bralera.yyn.R;
import com.bralera.yyn.feature.secretary.model.SecretaryArticleModel;
import com.bralera.yyn.feature.secretary.model.SecretaryModel;
import com.bralera.yyn.manager.CityManager;
import com.bralera.yyn.network.model.CommonCity;
import com.bralera.yyn.network.model.Flight;
import com.bralera.yyn.network.model.FlightPrice;
import com.bralera.yyn.ui.view.AsyncImageView;
import com.bralera.yyn.ui.view.flowlayot.FixedLinesFlowLayout;
import com.bralera.yyn.utils.CodeUtil;
import com.bralera.yyn.utils.DateUtils2;
import com.bralera.yyn.utils.FormatUtils;
import com.bralera.yyn.utils.ListUtils;
import com.bralera.yyn.utils.TagViewUtils;

import debug.log.ErrorLogger;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Date;
import java.util.List;

/**
 * Holders are static nested classes with package-private view fields, because their binding
 * classes in this package assign those fields directly.
 */
public class SecretaryListItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    // 其他：
    private static final int VIEW_TYPE_LIST = 1;
    // 上厕所
    private static final int VIEW_TYPE_TOILET = 2;
    // 天气播报
    private static final int VIEW_TYPE_WEATHER = 3;
    // 直播卡片
    private static final int VIEW_TYPE_LIVE = 4;
    // 目的地推荐-城市
    private static final int VIEW_TYPE_DESTINATION_CITY = 5;
    // 目的地推荐-景区
    private static final int VIEW_TYPE_DESTINATION_SCENIC = 6;
    // 贴心提示
    private static final int VIEW_TYPE_SCENIC_TIPS = 7;
    // 门票推荐
    private static final int VIEW_TYPE_SCENIC_TICKET = 8;
    // 机票
    private static final int VIEW_TYPE_PLANE_TICKET = 9;
    // 美食
    private static final int VIEW_TYPE_FOOD = 10;
    // 旅游线路
    private static final int VIEW_TYPE_TRAVEL_LINE = 11;
    // 酒店
    private static final int VIEW_TYPE_HOTEL = 12;

    /**
     * Passed on to the toilet and ticket holders; row layouts themselves are inflated with the
     * parent's context.
     */
    private Context mContext;
    /**
     * Taken from the message once in the constructor; a list later set on the message is not seen
     * here.
     */
    private List<SecretaryArticleModel> mList;
    /**
     * Consulted on every getItemViewType call, so the message type decides the layout of all rows.
     */
    private SecretaryModel mData;
    /**
     * Read when a row is clicked, not when it is bound, so setting it after binding still reaches
     * existing rows; while it is null, clicks do nothing.
     */
    private View.OnClickListener mOnClickListener;

    /**
     * data must be non-null because its list is read immediately.
     */
    public SecretaryListItemAdapter(Context context, SecretaryModel data) {
        super();
        mContext = context;
        mData = data;
        mList = data.getList();
    }

    @Override
    public int getItemCount() {
        // Item count and positions both come from the list captured at construction; after
        // changing that list, the owner must notify the adapter.
        return ListUtils.size(mList);
    }

    @Override
    public int getItemViewType(int position) {
        // The position is ignored: every row gets the type for the message's type string, so a
        // list never mixes layouts. The type string must be non-null, since switching on a null
        // String throws NullPointerException. "city" returns VIEW_TYPE_DESTINATION_SCENIC and
        // "scenic" returns VIEW_TYPE_DESTINATION_CITY, so keep constants, layouts and holders in
        // step when editing either.
        switch (mData.getMsg_type()) {
            case "toilet": {
                return VIEW_TYPE_TOILET;
            }
            case "weather": {
                return VIEW_TYPE_WEATHER;
            }
            case "live": {
                return VIEW_TYPE_LIVE;
            }
            case "city": {
                return VIEW_TYPE_DESTINATION_SCENIC;
            }
            case "scenic": {
                return VIEW_TYPE_DESTINATION_CITY;
            }
            case "guid": {
                return VIEW_TYPE_SCENIC_TIPS;
            }
            case "scenicticket": {
                return VIEW_TYPE_SCENIC_TICKET;
            }
            case "air_ticket": {
                return VIEW_TYPE_PLANE_TICKET;
            }
            case "food": {
                return VIEW_TYPE_FOOD;
            }
            case "travelline": {
                return VIEW_TYPE_TRAVEL_LINE;
            }
            case "hotel": {
                return VIEW_TYPE_HOTEL;
            }
            // Any unmatched type string falls back to the generic row with name and description.
            default: {
                return VIEW_TYPE_LIST;
            }
        }
    }

    /**
     * Returns the same listener that rows call on click, or null if none was set.
     */
    public View.OnClickListener getOnClickListener() {
        return mOnClickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The article may be null; each branch below checks it before writing to views, and the
        // click handler does the same.
        final SecretaryArticleModel secretaryArticleModel = ListUtils.get(mList, position);
        if (holder instanceof CommonViewHolder) {
            // The common row has no update method, so its null check lives here; on null, the
            // recycled row keeps its previous texts.
            if (secretaryArticleModel != null) {
                CommonViewHolder commonViewHolder = (CommonViewHolder) holder;
                // 标题
                commonViewHolder.mName.setText(secretaryArticleModel.getTitle());
                // 小记
                commonViewHolder.mDesc.setText(secretaryArticleModel.getDescription());
            }
        } else if (holder instanceof ToiletViewHolder) {
            ToiletViewHolder toiletViewHolder = (ToiletViewHolder) holder;
            // Empties the recycled holder's tag flow before update refills it, so tags from a
            // previously bound article do not stay on screen.
            toiletViewHolder.itemSecretaryToiletFbl.removeAllViews();
            toiletViewHolder.update(secretaryArticleModel);
        } else if (holder instanceof LiveViewHolder) {
            ((LiveViewHolder) holder).update(secretaryArticleModel);
        } else if (holder instanceof DestScenicViewHolder) {
            ((DestScenicViewHolder) holder).update(secretaryArticleModel);
        } else if (holder instanceof DestCityViewHolder) {
            ((DestCityViewHolder) holder).update(secretaryArticleModel);
        } else if (holder instanceof MenPiaoViewHolder) {
            ((MenPiaoViewHolder) holder).update(secretaryArticleModel);
        } else if (holder instanceof PlaneTicketViewHolder) {
            ((PlaneTicketViewHolder) holder).update(secretaryArticleModel);
        } else if (holder instanceof FoodViewHolder) {
            ((FoodViewHolder) holder).update(secretaryArticleModel);
        } else if (holder instanceof TravelLineViewHolder) {
            ((TravelLineViewHolder) holder).update(secretaryArticleModel);
        } else if (holder instanceof HotelViewHolder) {
            ((HotelViewHolder) holder).update(secretaryArticleModel);
        } else if (holder instanceof ScenicTipsViewHolder) {
            ((ScenicTipsViewHolder) holder).update(secretaryArticleModel);
        }

        // A fresh listener replaces the one from the row's previous binding and captures this
        // position's article, so a recycled row reports its current article.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Both the article and a listener are needed; otherwise the click is dropped.
                if (secretaryArticleModel != null && mOnClickListener != null) {
                    // Flight articles get a detail link rebuilt on each click from the flight data
                    // and the two cities looked up by id.
                    if (secretaryArticleModel.getFlight_info() != null) {
                        Gson gson = new Gson();
                        Flight flightModel = secretaryArticleModel.getFlight_info();
                        CommonCity startCity = CityManager.findCityById(secretaryArticleModel.getOrig_city_id());
                        CommonCity endCity = CityManager.findCityById(secretaryArticleModel.getDest_city_id());

                        StringBuilder url = new StringBuilder("yyn://air_ticket_detail?");

                        try {
                            // Each JSON value is URL-encoded in UTF-8 so quotes, colons and
                            // ampersands cannot break the query; for example {"a":1} becomes
                            // %7B%22a%22%3A1%7D.
                            url.append("data=").append(URLEncoder.encode(gson.toJson(flightModel), "utf-8"));
                            url.append("&start_city=").append(URLEncoder.encode(gson.toJson(startCity), "utf-8"));
                            url.append("&end_city=").append(URLEncoder.encode(gson.toJson(endCity), "utf-8"));
                            // The sid is appended as it is, without encoding.
                            url.append("&sid=").append(secretaryArticleModel.getSid());

                            // The link is written onto the article itself, so the listener reads
                            // it from the tagged article.
                            secretaryArticleModel.setUrl(url.toString());
                        } catch (UnsupportedEncodingException e) {
                            // If encoding fails the article keeps whatever link it had, and the
                            // click is still forwarded below.
                            ErrorLogger.logException(e);
                        }
                    }

                    // The listener gets the article through the view's tag, not a parameter, so it
                    // must read getTag and cast it to SecretaryArticleModel.
                    view.setTag(secretaryArticleModel);
                    mOnClickListener.onClick(view);

                }
            }
        });

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Maps each view-type constant to its row layout and holder; VIEW_TYPE_LIST and any
        // unlisted value take the default branch.
        switch (viewType) {
            case VIEW_TYPE_TOILET: {
                // attachToRoot is false because RecyclerView attaches item views itself, while
                // passing the parent still gives the view its layout params.
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_secretary_sub_list_item_toilet, parent, false);
                // The toilet holder, like the ticket holder below, also receives the adapter's
                // context.
                return new ToiletViewHolder(itemView, mContext);
            }
            case VIEW_TYPE_WEATHER: {
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_secretary_sub_list_item_weather, parent, false);
                return new WeatherViewHolder(itemView);
            }
            case VIEW_TYPE_LIVE: {
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_secretary_sub_list_item_live, parent, false);
                return new LiveViewHolder(itemView);
            }
            case VIEW_TYPE_DESTINATION_CITY: {
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_secretary_sub_list_item_destination_city, parent, false);
                return new DestCityViewHolder(itemView);
            }
            case VIEW_TYPE_DESTINATION_SCENIC: {
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_secretary_sub_list_item_destination_scenic, parent, false);
                return new DestScenicViewHolder(itemView);
            }
            case VIEW_TYPE_SCENIC_TICKET: {
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_secretary_sub_list_item_menpiao, parent, false);
                return new MenPiaoViewHolder(itemView, mContext);
            }
            case VIEW_TYPE_SCENIC_TIPS: {
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_secretary_sub_list_item_scenic_tips, parent, false);
                return new ScenicTipsViewHolder(itemView);
            }
            case VIEW_TYPE_PLANE_TICKET: {
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_secretary_sub_list_plane_ticket, parent, false);
                return new PlaneTicketViewHolder(itemView);
            }
            case VIEW_TYPE_FOOD: {
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_secretary_sub_list_food, parent, false);
                return new FoodViewHolder(itemView);
            }
            case VIEW_TYPE_TRAVEL_LINE: {
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_secretary_sub_list_travel_line, parent, false);
                return new TravelLineViewHolder(itemView);
            }
            case VIEW_TYPE_HOTEL: {
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_secretary_sub_list_hotel, parent, false);
                return new HotelViewHolder(itemView);
            }
            default: {
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_secretary_sub_list_item, parent, false);
                return new CommonViewHolder(itemView);
            }
        }
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.mOnClickListener = onClickListener;
    }

    /**
     * Holds the twelve views of the weather row; ButterKnife.bind in the constructor fills every
     * field through the matching binding class, which throws if any id is missing.
     */
    static class WeatherViewHolder extends RecyclerView.ViewHolder {
        TextView mTitle;
        AsyncImageView mEventIcon;
        TextView mConditions;
        TextView mTemperature;
        RelativeLayout mLayoutDetail;
        TextView mWindPower;
        ImageView mImageWindDegree;
        TextView mHumidity;
        AppCompatImageView mImageHumidity;
        TextView mAir;
        AppCompatImageView mImageAir;
        View mLine;

        WeatherViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Generic row with name and description texts, used for the list view type and any unknown
     * message type.
     */
    static class CommonViewHolder extends RecyclerView.ViewHolder {
        View root;
        TextView mName;
        AsyncImageView mImage;
        TextView mDesc;

        CommonViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    static class LiveViewHolder extends RecyclerView.ViewHolder {
        AsyncImageView itemSecretaryLiveIv;
        AppCompatTextView itemSecretaryLiveTvTitle;
        TextView itemSecretaryLiveTvViewNum;

        LiveViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Shows the image URL, title and the view count followed by a suffix, so 1200 becomes
         * 1200播放; a null article leaves the row as it was.
         */
        private void update(SecretaryArticleModel model) {
            if (model == null) {
                return;
            }
            itemSecretaryLiveIv.setUrl(model.getImage());
            itemSecretaryLiveTvTitle.setText(model.getTitle());
            itemSecretaryLiveTvViewNum.setText(model.getView_num() + "播放");
        }
    }

    static class ToiletViewHolder extends RecyclerView.ViewHolder {
        private Context mContext;
        AsyncImageView itemSecretaryToiletIv;
        AppCompatTextView itemSecretaryToiletTvTitle;
        FixedLinesFlowLayout itemSecretaryToiletFbl;
        TextView itemSecretaryToiletOneTvMaleStatus;
        TextView itemSecretaryToiletOneTvFemaleStatus;
        LinearLayout itemSecretaryToiletOneLl;
        TextView itemSecretaryToiletOneTvDistance;


        /**
         * Stores the context before binding; ButterKnife.bind then fills the seven view fields.
         */
        ToiletViewHolder(View itemView, Context context) {
            super(itemView);
            mContext = context;
            ButterKnife.bind(this, itemView);
        }

        /**
         * Sets title, image, tags, distance and the two status texts; the tag flow is expected to
         * be empty already, as onBindViewHolder clears it first.
         */
        private void update(SecretaryArticleModel model) {
            if (model == null) {
                return;
            }
            itemSecretaryToiletTvTitle.setText(model.getTitle());
            itemSecretaryToiletIv.setUrl(model.getImage());
            // 标签
            TagViewUtils.fillSecretaryTags(itemSecretaryToiletFbl, model.getTags());

            // 一公厕
            itemSecretaryToiletOneTvDistance.setText("距离" + model.getDistance());

            // 男性
            itemSecretaryToiletOneTvMaleStatus.setText(model.getMen_status());
            // An exact match on the full marker picks filter_text_color; any other value,
            // including null, picks color_01ae85. The same rule applies to the female status
            // below.
            if (TextUtils.equals(model.getMen_status(), "满")) {
                itemSecretaryToiletOneTvMaleStatus.setTextColor(CodeUtil.getAppColor(R.color.filter_text_color));
            } else {
                itemSecretaryToiletOneTvMaleStatus.setTextColor(CodeUtil.getAppColor(R.color.color_01ae85));
            }

            // 女性
            itemSecretaryToiletOneTvFemaleStatus.setText(model.getWomen_status());
            if (TextUtils.equals(model.getWomen_status(), "满")) {
                itemSecretaryToiletOneTvFemaleStatus.setTextColor(CodeUtil.getAppColor(R.color.filter_text_color));
            } else {
                itemSecretaryToiletOneTvFemaleStatus.setTextColor(CodeUtil.getAppColor(R.color.color_01ae85));
            }
        }
    }

    static class DestScenicViewHolder extends RecyclerView.ViewHolder {
        AsyncImageView itemSecretaryDestScenicIv;
        AppCompatTextView itemSecretaryDestScenicTvTitle;
        TextView itemSecretaryDestScenicTvDesc;


        DestScenicViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Writes image, title and brief, the only three views this row has.
         */
        private void update(SecretaryArticleModel model) {
            if (model == null) {
                return;
            }

            itemSecretaryDestScenicIv.setUrl(model.getImage());
            itemSecretaryDestScenicTvTitle.setText(model.getTitle());
            itemSecretaryDestScenicTvDesc.setText(model.getBrief());

        }
    }

    static class DestCityViewHolder extends RecyclerView.ViewHolder {
        AsyncImageView itemSecretaryDestCityIv;
        AppCompatTextView itemSecretaryDestCityTvTitle;
        FixedLinesFlowLayout itemSecretaryDestCityFbl;
        FlexboxLayout itemSecretaryDestCityFblLabels;

        DestCityViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Fills two kinds of tags: the article's tags into the fixed-lines flow and its label
         * strings as chips, with 12 passed to fillStringTagChips where the ticket row passes 11.
         */
        private void update(SecretaryArticleModel model) {
            if (model == null) {
                return;
            }

            itemSecretaryDestCityIv.setUrl(model.getImage());
            itemSecretaryDestCityTvTitle.setText(model.getTitle());
            //标签
            TagViewUtils.fillSecretaryTags(itemSecretaryDestCityFbl, model.getTags());
            //标记
            TagViewUtils.fillStringTagChips(itemSecretaryDestCityFblLabels, model.getLabels(), 12);
        }
    }

    static class ScenicTipsViewHolder extends RecyclerView.ViewHolder {
        AsyncImageView itemSecretaryDestCityIv;
        AppCompatTextView itemSecretaryDestCityTvTitle;
        TextView itemSecretaryDestCityTvLabels;
        TextView itemSecretaryDestCityTvDesc;

        ScenicTipsViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * The description view gets the opening hours after a fixed prefix, and the labels are
         * joined into one text by TagViewUtils.setJoinedText.
         */
        private void update(SecretaryArticleModel model) {
            if (model == null) {
                return;
            }
            itemSecretaryDestCityIv.setUrl(model.getImage());
            itemSecretaryDestCityTvTitle.setText(model.getTitle());
            itemSecretaryDestCityTvDesc.setText("开放时间 " + model.getBusi_time());
            // 景点标签
            TagViewUtils.setJoinedText(itemSecretaryDestCityTvLabels, model.getLabels());
        }
    }

    /**
     * Ticket row whose holder keeps the adapter's context as well as its six bound views.
     */
    static class MenPiaoViewHolder extends RecyclerView.ViewHolder {
        AsyncImageView itemSecretaryMenpiaoIv;
        AppCompatTextView itemSecretaryMenpiaoTvTitle;
        FlexboxLayout itemSecretaryMenpiaoFblLabel;
        TextView itemSecretaryMenpiaoTvDesc;
        TextView itemSecretaryMenpiaoTvPrice;
        FixedLinesFlowLayout itemSecretaryMenpiaoFbl;

        private Context mContext;

        MenPiaoViewHolder(View itemView, Context context) {
            super(itemView);
            mContext = context;
            ButterKnife.bind(this, itemView);
        }

        /**
         * As in the scenic-tips row, the description shows the opening hours with the same prefix;
         * the price is hidden when empty.
         */
        private void update(SecretaryArticleModel model) {
            if (model == null) {
                return;
            }
            itemSecretaryMenpiaoIv.setUrl(model.getImage());
            itemSecretaryMenpiaoTvTitle.setText(model.getTitle());
            itemSecretaryMenpiaoTvDesc.setText("开放时间 " + model.getBusi_time());

            // An empty or null price hides the view without touching its text; a non-empty price
            // shows it and sets the text.
            if (TextUtils.isEmpty(model.getPrice())) {
                itemSecretaryMenpiaoTvPrice.setVisibility(View.GONE);
            } else {
                itemSecretaryMenpiaoTvPrice.setVisibility(View.VISIBLE);
                itemSecretaryMenpiaoTvPrice.setText(model.getPrice());
            }
            // 标签
            TagViewUtils.fillSecretaryTags(itemSecretaryMenpiaoFbl, model.getTags());
            //门票类型
            TagViewUtils.fillStringTagChips(itemSecretaryMenpiaoFblLabel, model.getLabels(), 11);
        }
    }

    /**
     * Shows one flight from the article's flight info; the click handler in onBindViewHolder uses
     * the same flight info to build the detail link.
     */
    static class PlaneTicketViewHolder extends RecyclerView.ViewHolder {
        AppCompatTextView itemSecretaryPlaneTicketTvDate;
        AppCompatTextView itemSecretaryPlaneTicketTvPlane;
        AsyncImageView itemSecretaryPlaneTicketIv;
        TextView itemSecretaryPlaneTicketTvStartTime;
        AppCompatImageView itemSecretaryPlaneTicketIvArrow;
        TextView itemSecretaryPlaneTicketTvEndTime;
        TextView itemSecretaryPlaneTicketTvPrice;
        AppCompatTextView itemSecretaryPlaneTicketTvStartAddress;
        AppCompatTextView itemSecretaryPlaneTicketTvEndAddress;
        AppCompatTextView itemSecretaryPlaneTicketTvNextDay;

        PlaneTicketViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Needs flight info; without it the row keeps its old content. Carrier, departure and
         * arrival airport info must be non-null once flight info exists, as they are dereferenced
         * unchecked.
         */
        private void update(SecretaryArticleModel model) {
            if (model == null || model.getFlight_info() == null) {
                return;
            }
            Flight flightModel = model.getFlight_info();
            itemSecretaryPlaneTicketIv.setUrl(flightModel.getCarrier().getAirline_icon());
            // Departure time is in seconds: it is multiplied by 1000 for Date, so 1,700,000,000
            // becomes 1,700,000,000,000 ms for the weekday lookup.
            itemSecretaryPlaneTicketTvDate.setText(FormatUtils.formatTimestamp(flightModel.getDept_date_time(), "MM月dd日") + " " + DateUtils2.getWeekday(new Date(flightModel.getDept_date_time() * 1000L)));
            itemSecretaryPlaneTicketTvPlane.setText(flightModel.getCarrier().getAirline_name() + flightModel.getFlight_number());
            if (flightModel.getStandard_prices() != null) {
                // Only the "Economy" entry of the standard price map is shown, cast to
                // FlightPrice; when the map or the entry is missing, the price text is not
                // updated.
                FlightPrice flightPrice = (FlightPrice) flightModel.getStandard_prices().get("Economy");
                if (flightPrice != null) {
                    itemSecretaryPlaneTicketTvPrice.setText(flightPrice.getPrice_yuan());
                }
            }
            // Airport and terminal names are joined with no separator, so "Airport" and "T2" give
            // "AirportT2".
            itemSecretaryPlaneTicketTvStartAddress.setText(flightModel.getDept_airport_info().getAirport_name() + flightModel.getDept_airport_info().getTerminal_name());
            itemSecretaryPlaneTicketTvEndAddress.setText(flightModel.getArrv_airport_info().getAirport_name() + flightModel.getArrv_airport_info().getTerminal_name());
            itemSecretaryPlaneTicketTvStartTime.setText(FormatUtils.formatTimestamp(flightModel.getDept_date_time(), "HH:mm"));
            itemSecretaryPlaneTicketTvEndTime.setText(FormatUtils.formatTimestamp(flightModel.getArrv_date_time(), "HH:mm"));
            // Only a next-day count of exactly 1 shows the marker; 0, 2 or more hide it.
            itemSecretaryPlaneTicketTvNextDay.setVisibility(flightModel.getNext_days() == 1 ? View.VISIBLE : View.GONE);
        }
    }

    static class FoodViewHolder extends RecyclerView.ViewHolder {

        AsyncImageView itemSecretaryFoodIv;
        AppCompatTextView itemSecretaryFoodTvTitle;
        TextView itemSecretaryFoodTvCxScore;
        TextView itemSecretaryFoodTvPrice;
        TextView itemSecretaryFoodTvPriceTips;

        FoodViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        private void update(SecretaryArticleModel model) {
            if (model == null) {
                return;
            }

            itemSecretaryFoodIv.setUrl(model.getImage());
            itemSecretaryFoodTvTitle.setText(model.getTitle());
            // The score gets a fixed suffix, so 95 shows as 95诚信分.
            itemSecretaryFoodTvCxScore.setText(model.getCx_score() + "诚信分");

            // Price and its tip view are shown or hidden together; when hidden, the price text is
            // left as it was.
            if (TextUtils.isEmpty(model.getPrice())) {
                itemSecretaryFoodTvPrice.setVisibility(View.GONE);
                itemSecretaryFoodTvPriceTips.setVisibility(View.GONE);
            } else {
                itemSecretaryFoodTvPrice.setVisibility(View.VISIBLE);
                itemSecretaryFoodTvPriceTips.setVisibility(View.VISIBLE);
                itemSecretaryFoodTvPrice.setText(model.getPrice());
            }
        }
    }

    static class TravelLineViewHolder extends RecyclerView.ViewHolder {

        AsyncImageView itemSecretaryTravelLineIv;
        AppCompatTextView itemSecretaryTravelLineTvTitle;
        TextView itemSecretaryTravelLineTvCxScore;
        TextView itemSecretaryTravelLineTvPrice;
        TextView itemSecretaryTravelLineTvPriceTips;

        TravelLineViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        private void update(SecretaryArticleModel model) {
            if (model == null) {
                return;
            }

            itemSecretaryTravelLineIv.setUrl(model.getImage());
            itemSecretaryTravelLineTvTitle.setText(model.getTitle());
            // The score view shows the view count with an interest suffix, so 300 gives 300人感兴趣.
            itemSecretaryTravelLineTvCxScore.setText(model.getView_num() + "人感兴趣");
            // Same paired show and hide rule as the food row.
            if (TextUtils.isEmpty(model.getPrice())) {
                itemSecretaryTravelLineTvPrice.setVisibility(View.GONE);
                itemSecretaryTravelLineTvPriceTips.setVisibility(View.GONE);
            } else {
                itemSecretaryTravelLineTvPrice.setVisibility(View.VISIBLE);
                itemSecretaryTravelLineTvPriceTips.setVisibility(View.VISIBLE);
                itemSecretaryTravelLineTvPrice.setText(model.getPrice());
            }
        }
    }

    static class HotelViewHolder extends RecyclerView.ViewHolder {

        AsyncImageView itemSecretaryHotelIv;
        AppCompatTextView itemSecretaryHotelTvTitle;
        TextView itemSecretaryHotelTvPrice;
        FixedLinesFlowLayout itemSecretaryHotelFbl;
        TextView itemSecretaryHotelTvAddress;
        TextView itemSecretaryHotelTvCxScore;
        TextView itemSecretaryHotelTvLabel;
        View itemSecretaryHotelVwDivide;

        HotelViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Unlike the food row, only the price view toggles; the brief decides both the label text
         * and whether the divider shows.
         */
        private void update(SecretaryArticleModel model) {
            if (model == null) {
                return;
            }

            itemSecretaryHotelIv.setUrl(model.getImage());
            itemSecretaryHotelTvTitle.setText(model.getTitle());
            itemSecretaryHotelTvCxScore.setText(model.getCx_score() + "诚信分");

            if (TextUtils.isEmpty(model.getPrice())) {
                itemSecretaryHotelTvPrice.setVisibility(View.GONE);
            } else {
                itemSecretaryHotelTvPrice.setVisibility(View.VISIBLE);
                itemSecretaryHotelTvPrice.setText(model.getPrice());
            }
            itemSecretaryHotelTvAddress.setText(model.getAddress());
            if (!TextUtils.isEmpty(model.getBrief())) {
                itemSecretaryHotelTvLabel.setText(model.getBrief());
                itemSecretaryHotelVwDivide.setVisibility(View.VISIBLE);
            } else {
                // Clearing the label matters because holders are recycled; without it a previous
                // hotel's brief would remain next to a hidden divider.
                itemSecretaryHotelTvLabel.setText("");
                itemSecretaryHotelVwDivide.setVisibility(View.GONE);
            }
            TagViewUtils.fillSecretaryTags(itemSecretaryHotelFbl, model.getTags());
        }
    }
}
