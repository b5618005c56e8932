/*
 * Shows the articles of one SecretaryModel in a RecyclerView and picks one row layout for the
 * whole list from the model's message type. getItemViewType turns that type string into an int,
 * and onCreateViewHolder inflates the matching layout into one of the nested holders. Each
 * holder's constructor has ButterKnife fill its view fields, and onBindViewHolder hands each
 * article to that holder's bind method. Clicks go to a single listener set through
 * setOnItemClickListener, with the article as the view's tag. Flight articles first get a
 * deep-link url built from their flight and cities.
 */
package com.bralera.yyn.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.google.android.flexbox.FlexboxLayout;
import com.google.gson.Gson;
import com.bralera.yyn.R;
import com.bralera.yyn.manager.CityManager;
import com.bralera.yyn.feature.secretary.model.SecretaryArticleModel;
import com.bralera.yyn.model.SecretaryModel;
import com.bralera.yyn.network.model.CommonCity;
import com.bralera.yyn.network.model.Flight;
import com.bralera.yyn.network.model.FlightPrice;
import com.bralera.yyn.ui.view.AsyncImageView;
import com.bralera.yyn.ui.view.flowlayot.FixedLinesFlowLayout;
import com.bralera.yyn.utils.CodeUtil;
import com.bralera.yyn.utils.DateUtil;
import com.bralera.yyn.utils.TagViewUtils;
import com.bralera.yyn.utils.ListUtil;
import com.bralera.yyn.utils.StringUtil;

import debug.log.ErrorLogger;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Date;
import java.util.List;

public class SecretaryListItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Kept from the constructor and passed to the Toilet and MenPiao holder constructors;
     * inflation itself uses the parent's context.
     */
    private Context context;

    /**
     * Taken once from the model at construction, so a later change to the model's article list
     * reference is not seen by the adapter.
     */
    private List<SecretaryArticleModel> articles;

    /**
     * Its message type alone decides the view type of every row.
     */
    private SecretaryModel secretary;

    /**
     * Read at click time, so null until setOnItemClickListener is called; clicks before that are
     * ignored.
     */
    private View.OnClickListener clickListener;

    public SecretaryListItemAdapter(Context context, SecretaryModel secretaryModel) {
        this.context = context;
        this.secretary = secretaryModel;
        // getItemCount and onBindViewHolder read this list through ListUtil, by size and by
        // position.
        this.articles = secretaryModel.getArticles();
    }

    @Override
    public int getItemCount() {
        // The row count is the article count as ListUtil.size reports it.
        return ListUtil.size(articles);
    }

    @Override
    public int getItemViewType(int position) {
        // The position is not used: every row gets the same type, taken from the model's message
        // type. For example, "air_ticket" gives 9 for all rows, and onCreateViewHolder turns 9
        // into a PlaneTicketViewHolder. A null type makes the String switch throw
        // NullPointerException, and any unlisted type falls to 1, the common row.
        switch (this.secretary.getMsg_type()) {
            case "weather":
                return 3;
            case "live":
                return 4;
            // The "scenic" type maps to 5, which onCreateViewHolder builds as a
            // DestCityViewHolder, while "city" maps to 6 and builds a DestScenicViewHolder.
            case "scenic":
                return 5;
            case "city":
                return 6;
            case "guid":
                return 7;
            case "scenicticket":
                return 8;
            case "air_ticket":
                return 9;
            case "food":
                return 10;
            case "travelline":
                return 11;
            case "hotel":
                return 12;
            // "toilet" takes 2, leaving 1 for the default common row.
            case "toilet":
                return 2;
            default:
                return 1;
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // The article may be null. The common branch checks for that itself, and each bind method
        // returns early on null.
        final SecretaryArticleModel article = ListUtil.get(articles, position);
        // Dispatch is by holder class, not by view type, so each holder receives the article
        // through its own bind method. A WeatherViewHolder matches none of these branches and only
        // gets the click listener below.
        if (holder instanceof CommonViewHolder) {
            if (article != null) {
                ((CommonViewHolder) holder).mName.setText(article.getTitle());
                ((CommonViewHolder) holder).mDesc.setText(article.getDescription());
            }
        } else if (holder instanceof ToiletViewHolder) {
            ((ToiletViewHolder) holder).itemSecretaryToiletFbl.removeAllViews();
            ((ToiletViewHolder) holder).bind(article);
        } else if (holder instanceof LiveViewHolder) {
            ((LiveViewHolder) holder).bind(article);
        } else if (holder instanceof DestScenicViewHolder) {
            ((DestScenicViewHolder) holder).bind(article);
        } else if (holder instanceof DestCityViewHolder) {
            ((DestCityViewHolder) holder).bind(article);
        } else if (holder instanceof MenPiaoViewHolder) {
            ((MenPiaoViewHolder) holder).bind(article);
        } else if (holder instanceof PlaneTicketViewHolder) {
            ((PlaneTicketViewHolder) holder).bind(article);
        } else if (holder instanceof FoodViewHolder) {
            ((FoodViewHolder) holder).bind(article);
        } else if (holder instanceof TravelLineViewHolder) {
            ((TravelLineViewHolder) holder).bind(article);
        } else if (holder instanceof HotelViewHolder) {
            ((HotelViewHolder) holder).bind(article);
        } else if (holder instanceof ScenicTipsViewHolder) {
            ((ScenicTipsViewHolder) holder).bind(article);
        }

        // A new listener is set on every bind and captures this position's article. A recycled row
        // therefore always reports its current article, not the one it showed before.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rows without an article, or clicks before a listener is set, are ignored.
                if (null == article) {
                    return;
                }

                if (null == clickListener) {
                    return;
                }

                // Flight items link to the air ticket detail page, passing the flight and both cities as JSON
                if (null != article.getFlight_info()) {
                    Gson gson = new Gson();
                    Flight flight = article.getFlight_info();
                    // Both cities are looked up by id from the article. If a lookup finds nothing,
                    // Gson serialises the null as the text null, and the link still carries that
                    // value.
                    CommonCity startCity = CityManager.findCityById(article.getOrig_city_id());
                    CommonCity endCity = CityManager.findCityById(article.getDest_city_id());
                    StringBuilder uriBuilder = new StringBuilder("yyn://air_ticket_detail?");

                    try {
                        String flightJson = URLEncoder.encode(gson.toJson(flight), "utf-8");
                        String startCityJson = URLEncoder.encode(gson.toJson(startCity), "utf-8");
                        String endCityJson = URLEncoder.encode(gson.toJson(endCity), "utf-8");

                        uriBuilder.append("data=").append(flightJson).append("&start_city=")
                                .append(startCityJson).append("&end_city=").append(endCityJson)
                                .append("&sid=").append(article.getSid());

                        // The link replaces the article's url, so the listener, which receives the
                        // article through the view tag, sees the deep link instead of any url the
                        // article had before.
                        article.setUrl(uriBuilder.toString());
                    } catch (UnsupportedEncodingException e) {
                        // If encoding failed, the url is left as it was and the click is still
                        // passed on below.
                        ErrorLogger.error(e);
                    }
                }

                // The tag is how the listener learns which article was clicked, so it must be set
                // before onClick is called.
                v.setTag(article);
                clickListener.onClick(v);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // The cases mirror the numbers returned by getItemViewType; a new message type needs an
        // entry in both switches and a holder branch in onBindViewHolder.
        switch (viewType) {
            case 2:
                // Inflating with attachToRoot false lets RecyclerView add the row itself while the
                // parent's layout params still apply.
                holder = new ToiletViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_secretary_sub_list_item_toilet, parent, false), this.context);
                break;
            case 3:
                holder = new WeatherViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_secretary_sub_list_item_weather, parent, false));
                break;
            case 4:
                holder = new LiveViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_secretary_sub_list_item_live, parent, false));
                break;
            case 5:
                holder = new DestCityViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_secretary_sub_list_item_destination_city, parent, false));
                break;
            case 6:
                holder = new DestScenicViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_secretary_sub_list_item_destination_scenic, parent, false));
                break;
            case 7:
                holder = new ScenicTipsViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_secretary_sub_list_item_scenic_tips, parent, false));
                break;
            case 8:
                holder = new MenPiaoViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_secretary_sub_list_item_menpiao, parent, false), this.context);
                break;
            case 9:
                holder = new PlaneTicketViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_secretary_sub_list_plane_ticket, parent, false));
                break;
            case 10:
                holder = new FoodViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_secretary_sub_list_food, parent, false));
                break;
            case 11:
                holder = new TravelLineViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_secretary_sub_list_travel_line, parent, false));
                break;
            case 12:
                holder = new HotelViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_secretary_sub_list_hotel, parent, false));
                break;
            // Type 1 and any number without a case get the common row layout.
            default:
                holder = new CommonViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_secretary_sub_list_item, parent, false));
                break;
        }
        return holder;
    }

    /**
     * Can be called before or after rows are bound, because each click reads the field when it
     * happens.
     */
    public void setOnItemClickListener(View.OnClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * Holds the weather row's views; its fields are filled by ButterKnife.bind through the
     * matching _ViewBinding class.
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

        /**
         * ButterKnife.bind must run in the constructor so the fields are set before any bind or
         * click handling touches them.
         */
        WeatherViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Default row with name, image and description; onBindViewHolder sets only the name and
     * description texts.
     */
    static class CommonViewHolder extends RecyclerView.ViewHolder {
        TextView mName;

        AsyncImageView mImage;

        TextView mDesc;

        View root;

        CommonViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Toilet row. bind fills its title, image, tags, distance and per-gender status, and colours
     * each status by its text.
     */
    static class ToiletViewHolder extends RecyclerView.ViewHolder {
        AsyncImageView itemSecretaryToiletIv;
        AppCompatTextView itemSecretaryToiletTvTitle;
        FixedLinesFlowLayout itemSecretaryToiletFbl;
        TextView itemSecretaryToiletOneTvMaleStatus;
        TextView itemSecretaryToiletOneTvFemaleStatus;
        LinearLayout itemSecretaryToiletOneLl;
        TextView itemSecretaryToiletOneTvDistance;

        /**
         * The context argument is accepted but not stored.
         */
        ToiletViewHolder(View itemView, Context context) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Returns on a null article, leaving the row as it was, apart from the tag layout the
         * adapter has already emptied.
         */
        private void bind(SecretaryArticleModel article) {
            if (article == null) {
                return;
            }
            itemSecretaryToiletTvTitle.setText(article.getTitle());
            itemSecretaryToiletIv.setUrl(article.getImage());
            TagViewUtils.fillSecretaryTags(itemSecretaryToiletFbl, article.getTags());
            // Distance is shown after a fixed prefix; a null distance would be appended as the
            // text null.
            itemSecretaryToiletOneTvDistance.setText("距离" + article.getDistance());
            itemSecretaryToiletOneTvMaleStatus.setText(article.getMen_status());
            // TextUtils.equals is null-tolerant, so a null status gets the second colour. Only an
            // exact match with the fixed status string selects filter_text_color; any other text
            // gets color_01ae85.
            if (TextUtils.equals(article.getMen_status(), "满")) {
                itemSecretaryToiletOneTvMaleStatus.setTextColor(CodeUtil.getAppColor(R.color.filter_text_color));

            } else {
                itemSecretaryToiletOneTvMaleStatus.setTextColor(CodeUtil.getAppColor(R.color.color_01ae85));
            }
            itemSecretaryToiletOneTvFemaleStatus.setText(article.getWomen_status());
            // The female status follows the same rule as the male status above, judged on its own
            // value.
            if (TextUtils.equals(article.getWomen_status(), "满")) {
                itemSecretaryToiletOneTvFemaleStatus.setTextColor(CodeUtil.getAppColor(R.color.filter_text_color));

            } else {
                itemSecretaryToiletOneTvFemaleStatus.setTextColor(CodeUtil.getAppColor(R.color.color_01ae85));
            }
        }
    }

    /**
     * Live row showing image, title and view count.
     */
    static class LiveViewHolder extends RecyclerView.ViewHolder {
        AsyncImageView itemSecretaryLiveIv;
        AppCompatTextView itemSecretaryLiveTvTitle;
        TextView itemSecretaryLiveTvViewNum;

        LiveViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        private void bind(SecretaryArticleModel article) {
            if (article == null) {
                return;
            }
            itemSecretaryLiveIv.setUrl(article.getImage());
            itemSecretaryLiveTvTitle.setText(article.getTitle());
            // The view number is concatenated with a fixed suffix; for example, 120 becomes "120"
            // followed by that suffix.
            itemSecretaryLiveTvViewNum.setText(article.getView_num() + "播放");
        }
    }

    /**
     * Destination-scenic row with image, title and brief text.
     */
    static class DestScenicViewHolder extends RecyclerView.ViewHolder {
        AsyncImageView itemSecretaryDestScenicIv;
        AppCompatTextView itemSecretaryDestScenicTvTitle;
        TextView itemSecretaryDestScenicTvDesc;

        DestScenicViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        private void bind(SecretaryArticleModel article) {
            if (article == null) {
                return;
            }
            itemSecretaryDestScenicIv.setUrl(article.getImage());
            itemSecretaryDestScenicTvTitle.setText(article.getTitle());
            // The brief, not the article description, fills the description view.
            itemSecretaryDestScenicTvDesc.setText(article.getBrief());
        }
    }

    /**
     * Destination-city row with tags in a fixed-lines layout and labels as chips in a flexbox.
     */
    static class DestCityViewHolder extends RecyclerView.ViewHolder {
        AsyncImageView itemSecretaryDestCityIv;
        AppCompatTextView itemSecretaryDestCityTvTitle;
        FixedLinesFlowLayout itemSecretaryDestCityFbl;
        FlexboxLayout itemSecretaryDestCityFblLabels;

        DestCityViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        private void bind(SecretaryArticleModel article) {
            if (article == null) {
                return;
            }
            itemSecretaryDestCityIv.setUrl(article.getImage());
            itemSecretaryDestCityTvTitle.setText(article.getTitle());
            // Tags and labels are two separate article lists and go to two different layouts.
            TagViewUtils.fillSecretaryTags(itemSecretaryDestCityFbl, article.getTags());
            // Labels are drawn as chips with the argument 12; the ticket row passes 11 for the
            // same call.
            TagViewUtils.fillStringTagChips(itemSecretaryDestCityFblLabels, article.getLabels(), 12);
        }
    }

    /**
     * Scenic-tips row; it reuses the destination-city field names but has a single TextView for
     * labels.
     */
    static class ScenicTipsViewHolder extends RecyclerView.ViewHolder {
        AsyncImageView itemSecretaryDestCityIv;
        AppCompatTextView itemSecretaryDestCityTvTitle;
        TextView itemSecretaryDestCityTvLabels;
        TextView itemSecretaryDestCityTvDesc;

        ScenicTipsViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        private void bind(SecretaryArticleModel article) {
            if (article == null) {
                return;
            }
            itemSecretaryDestCityIv.setUrl(article.getImage());
            itemSecretaryDestCityTvTitle.setText(article.getTitle());
            // The description shows a fixed prefix followed by the business hours; null hours
            // would print as the text null.
            itemSecretaryDestCityTvDesc.setText("开放时间 " + article.getBusi_time());
            // setJoinedText writes all labels into one TextView rather than building a chip per
            // label.
            TagViewUtils.setJoinedText(itemSecretaryDestCityTvLabels, article.getLabels());
        }
    }

    /**
     * Ticket row with image, title, hours, optional price, tags and label chips.
     */
    static class MenPiaoViewHolder extends RecyclerView.ViewHolder {
        AsyncImageView itemSecretaryMenpiaoIv;
        AppCompatTextView itemSecretaryMenpiaoTvTitle;
        FlexboxLayout itemSecretaryMenpiaoFblLabel;
        TextView itemSecretaryMenpiaoTvDesc;
        TextView itemSecretaryMenpiaoTvPrice;
        FixedLinesFlowLayout itemSecretaryMenpiaoFbl;

        MenPiaoViewHolder(View itemView, Context context) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        private void bind(SecretaryArticleModel article) {
            if (article == null) {
                return;
            }
            itemSecretaryMenpiaoIv.setUrl(article.getImage());
            itemSecretaryMenpiaoTvTitle.setText(article.getTitle());
            itemSecretaryMenpiaoTvDesc.setText("开放时间 " + article.getBusi_time());
            // An empty or null price hides the price view. The visible branch sets visibility back
            // explicitly, because a recycled row may have been hidden by an earlier article.
            if (TextUtils.isEmpty(article.getPrice())) {
                itemSecretaryMenpiaoTvPrice.setVisibility(View.GONE);
            } else {
                itemSecretaryMenpiaoTvPrice.setVisibility(View.VISIBLE);
                itemSecretaryMenpiaoTvPrice.setText(article.getPrice());
            }
            TagViewUtils.fillSecretaryTags(itemSecretaryMenpiaoFbl, article.getTags());
            TagViewUtils.fillStringTagChips(itemSecretaryMenpiaoFblLabel, article.getLabels(), 11);
        }
    }

    /**
     * Flight row; all its data comes from the article's Flight object.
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

        private void bind(SecretaryArticleModel article) {
            // Without flight info the method returns before touching any view, so a recycled row
            // keeps whatever a previous article put there.
            if (article == null || null == article.getFlight_info()) {
                return;
            }
            Flight flight = article.getFlight_info();
            itemSecretaryPlaneTicketIv.setUrl(flight.getCarrier().getAirline_icon());
            // The date line joins a month-day string from DateUtil.formatSeconds with an
            // hour-minute time built from a Date in milliseconds. The 1000L makes the product a
            // long, so a departure of 1700000000 seconds becomes 1700000000000 ms without int
            // overflow.
            itemSecretaryPlaneTicketTvDate.setText(DateUtil.formatSeconds(flight.getDept_date_time(), "MM月dd日")
                    + " " + DateUtil.formatDate(new Date(flight.getDept_date_time() * 1000L), "HH:mm"));
            itemSecretaryPlaneTicketTvPlane.setText(flight.getCarrier().getAirline_name()
                    + flight.getFlight_number());
            // Only the "Economy" entry of the standard prices is shown. If the map or that entry
            // is missing, the price text is left unchanged.
            if (null != flight.getStandard_prices()) {
                FlightPrice flightPrice = (FlightPrice) flight.getStandard_prices().get("Economy");
                if (null != flightPrice) {
                    itemSecretaryPlaneTicketTvPrice.setText(flightPrice.getPrice_yuan());
                }
            }
            // Each address is the airport name with the terminal name appended directly, with no
            // separator.
            itemSecretaryPlaneTicketTvStartAddress.setText(flight.getDept_airport_info().getAirport_name()
                    + flight.getDept_airport_info().getTerminal_name());
            itemSecretaryPlaneTicketTvEndAddress.setText(flight.getArrv_airport_info().getAirport_name()
                    + flight.getArrv_airport_info().getTerminal_name());
            itemSecretaryPlaneTicketTvStartTime.setText(StringUtil.formatSeconds(flight.getDept_date_time(), "HH:mm"));
            itemSecretaryPlaneTicketTvEndTime.setText(StringUtil.formatSeconds(flight.getArrv_date_time(), "HH:mm"));
            // Only a next_days value of exactly 1 shows the marker; 0, 2 or more hide it.
            itemSecretaryPlaneTicketTvNextDay.setVisibility(flight.getNext_days() == 1 ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Food row with image, title, score and optional price with its tips.
     */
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

        private void bind(SecretaryArticleModel article) {
            if (article == null) {
                return;
            }
            itemSecretaryFoodIv.setUrl(article.getImage());
            itemSecretaryFoodTvTitle.setText(article.getTitle());
            // The score is concatenated with a fixed suffix; for example, 85 becomes "85" followed
            // by that suffix.
            itemSecretaryFoodTvCxScore.setText(article.getCx_score() + "诚信分");
            // Price and tips are hidden or shown together. Without a price the tips view would
            // otherwise stand alone.
            if (TextUtils.isEmpty(article.getPrice())) {
                itemSecretaryFoodTvPrice.setVisibility(View.GONE);
                itemSecretaryFoodTvPriceTips.setVisibility(View.GONE);
            } else {
                itemSecretaryFoodTvPrice.setVisibility(View.VISIBLE);
                itemSecretaryFoodTvPriceTips.setVisibility(View.VISIBLE);
                itemSecretaryFoodTvPrice.setText(article.getPrice());
            }
        }
    }

    /**
     * Travel-line row; same layout pattern as the food row, but the score view shows the view
     * count.
     */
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

        private void bind(SecretaryArticleModel article) {
            if (article == null) {
                return;
            }
            itemSecretaryTravelLineIv.setUrl(article.getImage());
            itemSecretaryTravelLineTvTitle.setText(article.getTitle());
            // The view number is shown with a fixed suffix in the view named for a score.
            itemSecretaryTravelLineTvCxScore.setText(article.getView_num() + "人感兴趣");
            // As in the food row, price and tips share one visibility. They are reset to VISIBLE
            // for rows recycled from an article without a price.
            if (TextUtils.isEmpty(article.getPrice())) {
                itemSecretaryTravelLineTvPrice.setVisibility(View.GONE);
                itemSecretaryTravelLineTvPriceTips.setVisibility(View.GONE);
            } else {
                itemSecretaryTravelLineTvPrice.setVisibility(View.VISIBLE);
                itemSecretaryTravelLineTvPriceTips.setVisibility(View.VISIBLE);
                itemSecretaryTravelLineTvPrice.setText(article.getPrice());
            }
        }
    }

    /**
     * Hotel row with image, title, score, optional price, address, brief label with divider, and
     * tags.
     */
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

        private void bind(SecretaryArticleModel article) {
            if (article == null) {
                return;
            }
            itemSecretaryHotelIv.setUrl(article.getImage());
            itemSecretaryHotelTvTitle.setText(article.getTitle());
            itemSecretaryHotelTvCxScore.setText(article.getCx_score() + "诚信分");
            // The price view is hidden for an empty or null price and made visible again
            // otherwise, because rows are recycled.
            if (TextUtils.isEmpty(article.getPrice())) {
                itemSecretaryHotelTvPrice.setVisibility(View.GONE);
            } else {
                itemSecretaryHotelTvPrice.setVisibility(View.VISIBLE);
                itemSecretaryHotelTvPrice.setText(article.getPrice());
            }
            itemSecretaryHotelTvAddress.setText(article.getAddress());
            // The divider shows only when brief has text; otherwise the label is cleared.
            if (!TextUtils.isEmpty(article.getBrief())) {
                itemSecretaryHotelTvLabel.setText(article.getBrief());
                itemSecretaryHotelVwDivide.setVisibility(View.VISIBLE);
            } else {
                itemSecretaryHotelTvLabel.setText("");
                itemSecretaryHotelVwDivide.setVisibility(View.GONE);
            }
            // Tags are filled last, into the fixed-lines layout, from the article's tag list.
            TagViewUtils.fillSecretaryTags(itemSecretaryHotelFbl, article.getTags());
        }
    }
}
