/*
 * Shows a chat-style conversation in a RecyclerView by turning each SecretaryModel into one of
 * eighteen row types: robot text, user text, time stamps, linked text, a generic list row, and
 * single-item cards such as flights, hotels, tickets and weather. getItemViewTypeImp picks the
 * type from the message's msg_type string, its list_count and, for weather, the size of its
 * forecast list. getLayoutResId maps that type to a layout, and onBindViewHolderImp works out the
 * same type again and fills the views, mostly from the first entry of the message's list. Tapping
 * most cards opens a URL through SchemeRouter. Text rows pass long presses and audio-button taps
 * to the two listeners the host registers through the setters.
 */
package com.bralera.yyn.feature.secretary.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayout;
import com.google.gson.Gson;
import com.bralera.yyn.R;
import com.bralera.yyn.feature.secretary.model.SecretaryArticleModel;
import com.bralera.yyn.feature.secretary.model.SecretaryModel;
import com.bralera.yyn.manager.CityManager;
import com.bralera.yyn.manager.PhoneInfoManager;
import com.bralera.yyn.manager.SchemeRouter;
import com.bralera.yyn.network.model.CommonCity;
import com.bralera.yyn.network.model.Flight;
import com.bralera.yyn.network.model.FlightPrice;
import com.bralera.yyn.ui.view.AsyncImageView;
import com.bralera.yyn.ui.view.LottieAnimView;
import com.bralera.yyn.ui.view.SecretaryListItemView;
import com.bralera.yyn.ui.view.flowlayot.FixedLinesFlowLayout;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.BaseListAdapter;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.CommonViewHolder;
import com.bralera.yyn.utils.CodeUtil;
import com.bralera.yyn.utils.DateUtils2;
import com.bralera.yyn.utils.DisplayUtil;
import com.bralera.yyn.utils.FormatUtils;
import com.bralera.yyn.utils.ListUtils;
import com.bralera.yyn.utils.LottieAnimLoader;
import com.bralera.yyn.utils.TagViewUtils;

import debug.log.ErrorLogger;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Date;
import java.util.List;

/**
 * Only supplies the three hooks the base list adapter calls (view type, layout id, binding) and
 * reads the messages from the base class's mData list, so row order and data changes are handled
 * by BaseListAdapter.
 */
public class SecretaryListAdapter extends BaseListAdapter<SecretaryModel> {
    /**
     * Asset path of the Lottie animation that the robot text row plays on its audio button while
     * the message's audio play state is 1.
     */
    private static final String ASSETS_PATH_AUDIO_LOADING = "anim/secretary_audio_loading.json";

    /**
     * View type ids are only compared with each other here and in getLayoutResId. The number 9 is
     * not used, so a new type needs an unused number, a case in getItemViewTypeImp, a layout in
     * getLayoutResId and a binding branch.
     */
    private static final int VIEW_TYPE_HIS_TEXT = 1;//机器人聊天 文本
    private static final int VIEW_TYPE_MY_TEXT = 2;//我的聊天 文本
    private static final int VIEW_TYPE_LIST = 3;//通用样例列表
    private static final int VIEW_TYPE_TIME = 4;//时间
    private static final int VIEW_TYPE_TEXT_LINK = 5;//文本超链接
    private static final int VIEW_TYPE_ENTRYANCE = 6;//旅行百科

    /**
     * Types 7 to 17 are single-item cards. Each is chosen only when the message's list_count is
     * exactly 1; any other count, including 0, sends the same msg_type to VIEW_TYPE_LIST instead.
     */
    private static final int VIEW_TYPE_TOILET_ONE = 7;//一条卫生间
    private static final int VIEW_TYPE_LIVE_ONE = 8;//一条直播
    private static final int VIEW_TYPE_DESTINATION_CITY = 10;//目的地一条城市
    private static final int VIEW_TYPE_DESTINATION_SCENIC = 11;//目的地一条景点
    private static final int VIEW_TYPE_SCENIC_TIPS_ONE = 12;//景点tips一条
    private static final int VIEW_TYPE_SCENIC_TICKET = 13;//门票一条
    private static final int VIEW_TYPE_PLANE_TICKET = 14;//机票一条
    private static final int VIEW_TYPE_FOOD = 15;//美食 一条
    private static final int VIEW_TYPE_TRAVEL_LINE = 16;//旅行线路 一条
    private static final int VIEW_TYPE_HOTEL = 17;//酒店 一条

    //天气相关
    private static final int VIEW_TYPE_WEATHER = 18;//少于5条 天气
    /**
     * The choice between the two weather layouts depends only on the size of weather_info's
     * forecast list, compared against 5 in getItemViewTypeImp.
     */
    private static final int VIEW_TYPE_WEATHER_LIST = 19;//5条及以上 同类型天气

    /**
     * Taken from the RecyclerView at construction and used afterwards for opening URLs, building
     * the forecast grid, converting dp in the ticket card and colouring link spans.
     */
    private Context mContext;
    /**
     * Null until setOnAudioSwitchClickListener is called. The robot text row attaches its
     * play/stop click handler only while this is non-null.
     */
    private OnAudioSwitchClickListener mOnAudioSwitchCLickListener;
    /**
     * Null until setOnTextLongClickListener is called. Both chat text rows attach a long-press
     * handler only while this is non-null.
     */
    private OnTextLongClickListener mOnTextLongClickListener;

    /**
     * The context is read once here, so every row shares the RecyclerView's context rather than
     * each item view's own.
     */
    public SecretaryListAdapter(RecyclerView recyclerView) {
        super(recyclerView);
        mContext = recyclerView.getContext();
    }

    /**
     * Maps a message to a view type in three steps: msg_type picks the family, then list_count (or
     * the weather forecast size) picks a single card or a shared layout, and anything unrecognised
     * becomes a chat text bubble whose side depends on isUserMsg.
     */
    @Override
    protected int getItemViewTypeImp(int position) {
        // A null result from the lookup skips the switch and ends in the VIEW_TYPE_MY_TEXT return
        // at the bottom.
        SecretaryModel rest = ListUtils.get(mData, position);
        if (rest != null) {
            // getMsg_type must not return null, because a Java switch on a null String throws
            // NullPointerException instead of reaching default.
            switch (rest.getMsg_type()) {
                case "text_link":
                    return VIEW_TYPE_TEXT_LINK;

                case "entrance"://只展示一条
                    return VIEW_TYPE_ENTRYANCE;

                case "live":
                    // Only an exact count of 1 gives the single live card. For example, list_count
                    // 3 gives VIEW_TYPE_LIST, and SecretaryListItemView then draws all entries.
                    int type_live = rest.getList_count();
                    if (type_live == 1) {
                        return VIEW_TYPE_LIVE_ONE;
                    } else {
                        return VIEW_TYPE_LIST;
                    }

                case "city":
                    int type_city = rest.getList_count();
                    if (type_city == 1) {
                        return VIEW_TYPE_DESTINATION_CITY;
                    } else {
                        return VIEW_TYPE_LIST;
                    }

                case "scenic":
                    int type_scenic = rest.getList_count();
                    if (type_scenic == 1) {
                        return VIEW_TYPE_DESTINATION_SCENIC;
                    } else {
                        return VIEW_TYPE_LIST;
                    }
                case "guid"://景点攻略
                    int type_sceic_tips = rest.getList_count();
                    if (type_sceic_tips == 1) {
                        return VIEW_TYPE_SCENIC_TIPS_ONE;
                    } else {
                        return VIEW_TYPE_LIST;
                    }
                case "scenicticket":// 门票一条
                    int type_ticket = rest.getList_count();
                    if (type_ticket == 1) {
                        return VIEW_TYPE_SCENIC_TICKET;
                    } else {
                        return VIEW_TYPE_LIST;
                    }
                case "air_ticket"://机票一条
                    int type_air_ticket = rest.getList_count();
                    if (type_air_ticket == 1) {
                        return VIEW_TYPE_PLANE_TICKET;
                    } else {
                        return VIEW_TYPE_LIST;
                    }
                case "food"://美食一条
                    int type_food = rest.getList_count();
                    if (type_food == 1) {
                        return VIEW_TYPE_FOOD;
                    } else {
                        return VIEW_TYPE_LIST;
                    }
                case "travelline"://旅行线路一条
                    int type_travel_line = rest.getList_count();
                    if (type_travel_line == 1) {
                        return VIEW_TYPE_TRAVEL_LINE;
                    } else {
                        return VIEW_TYPE_LIST;
                    }
                case "hotel"://酒店 一条
                    int type_hotel = rest.getList_count();
                    if (type_hotel == 1) {
                        return VIEW_TYPE_HOTEL;
                    } else {
                        return VIEW_TYPE_LIST;
                    }
                case "weather"://天气
                    // With weather_info present, a null or empty forecast list, or one with 1 to 4
                    // entries, gives the single weather layout, and 5 or more gives the list
                    // layout. For example, 4 entries give VIEW_TYPE_WEATHER and 7 give
                    // VIEW_TYPE_WEATHER_LIST. Without weather_info, control falls into the next
                    // case because there is no break or return.
                    if (rest.getWeather_info() != null) {
                        if (ListUtils.isEmpty(rest.getWeather_info().getList())) {
                            return VIEW_TYPE_WEATHER;
                        } else if (rest.getWeather_info().getList().size() < 5) {
                            return VIEW_TYPE_WEATHER;
                        } else {
                            return VIEW_TYPE_WEATHER_LIST;
                        }
                    }
                    // 没有天气信息时按卫生间的规则处理
                case "toilet":
                    int type_toilet = rest.getList_count();
                    if (type_toilet == 1) {
                        return VIEW_TYPE_TOILET_ONE;
                    } else {
                        return VIEW_TYPE_LIST;
                    }
                case "time":
                    return VIEW_TYPE_TIME;
                default:
                    // Any msg_type not listed above, an empty string included, becomes a chat
                    // bubble. A message not marked as the user's own becomes robot text, and one
                    // marked as the user's own becomes user text.
                    if (!rest.isUserMsg()) {
                        return VIEW_TYPE_HIS_TEXT;
                    } else {
                        return VIEW_TYPE_MY_TEXT;
                    }
            }
        }
        // A null message gets the user-text type, which also matches the fallback layout in
        // getLayoutResId.
        return VIEW_TYPE_MY_TEXT;
    }

    /**
     * Rows bound before this call keep whatever click handler they already had; only rows bound
     * afterwards get the new listener.
     */
    public void setOnAudioSwitchClickListener(OnAudioSwitchClickListener onClick) {
        this.mOnAudioSwitchCLickListener = onClick;
    }

    /**
     * Like the audio setter, this only affects rows bound after the call, in both the robot and
     * the user text rows.
     */
    public void setOnTextLongClickListener(OnTextLongClickListener listener) {
        this.mOnTextLongClickListener = listener;
    }

    @Override
    protected void onBindViewHolderImp(CommonViewHolder holder, final SecretaryModel rest, final int position, int viewType) {
        if (rest != null) {
            // The type is worked out again from position using the same rules as
            // getItemViewTypeImp, so the branch taken matches the layout inflated for that row
            // while the message at that position is unchanged.
            int type = getItemViewTypeImp(position);
            switch (type) {
                // Robot text row: text, audio button state, optional long-press and audio
                // handlers, and padding. Card messages get a bottom padding of -8 dp, and others
                // get 2 dp, with 2 dp top either way. The padding is set on every bind so a
                // recycled row never keeps the other value.
                case VIEW_TYPE_HIS_TEXT://机器人 聊天 文本
                    TextView tvHis = holder.getView(R.id.item_secretary_his_text, TextView.class);
                    tvHis.setText(rest.getContent());
                    LottieAnimView ivSwitch = (LottieAnimView) holder.getView(R.id.iv_activity_secretary_audio_switch);

                    // Caps the bubble width at screen width minus 80 dp. For example, on a 1080 px
                    // wide screen at density 3 the cap is 1080 - 240 = 840 px.
                    tvHis.setMaxWidth(PhoneInfoManager.INSTANCE.getScreenWidthPx() -
                            DisplayUtil.dpToPixels(holder.itemView.getContext(), 80));

                    // The recycled button may still be running an earlier animation, so it is
                    // cleared before the state picks a new image or starts the loading animation.
                    ivSwitch.clearAnimation();
                    int playState = rest.getAudioPlayState();
                    // State 0 and any unknown value show the play icon, state 2 shows the stop
                    // icon, and state 1 plays the loading animation from
                    // ASSETS_PATH_AUDIO_LOADING.
                    switch (playState) {
                        case 0:
                            ivSwitch.clearAnimation();
                            ivSwitch.setImageResource(R.drawable.ic_secretary_audio_play);
                            break;
                        case 2:
                            ivSwitch.clearAnimation();
                            ivSwitch.setImageResource(R.drawable.ic_secretary_audio_stop);
                            break;
                        case 1:
                            LottieAnimLoader.playLottie(holder.itemView.getContext(), ivSwitch, ASSETS_PATH_AUDIO_LOADING, true);
                            break;
                        default:
                            ivSwitch.clearAnimation();
                            ivSwitch.setImageResource(R.drawable.ic_secretary_audio_play);
                            break;
                    }

                    //长按文本
                    if (mOnTextLongClickListener != null) {
                        // The anonymous handler captures this bind's message and position. Each
                        // rebind replaces it, so a long press always reports the item last bound
                        // to the view.
                        tvHis.setOnLongClickListener(new View.OnLongClickListener() {
                            @Override
                            public boolean onLongClick(View v) {
                                mOnTextLongClickListener.onLongClick(v, rest, position);
                                // Returning true marks the long press as consumed, so Android does
                                // not also deliver a normal click to the text view.
                                return true;
                            }
                        });
                    }

                    //播放暂停
                    if (mOnAudioSwitchCLickListener != null) {
                        ivSwitch.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The host receives the tapped view, the message and its bind-time
                                // position, and decides how play state changes. This adapter only
                                // shows the state the model holds.
                                mOnAudioSwitchCLickListener.onClick(v, rest, position);
                            }
                        });
                    }

                    //卡片
                    if (rest.isCard()) {
                        ((ViewGroup) holder.itemView).setPadding(0, DisplayUtil.dpToPixels(ivSwitch.getContext(), 2),
                                0, DisplayUtil.dpToPixels(holder.itemView.getContext(), -8));
                    } else {
                        ((ViewGroup) holder.itemView).setPadding(0, DisplayUtil.dpToPixels(ivSwitch.getContext(), 2),
                                0, DisplayUtil.dpToPixels(holder.itemView.getContext(), 2));
                    }
                    break;
                case VIEW_TYPE_MY_TEXT://我的 聊天 文本
                    // The user text row has no audio button and no padding logic; it only shows
                    // the content and, when a listener is set, handles long press.
                    TextView tvMy = holder.getView(R.id.item_secretary_my_text_no_icon, TextView.class);
                    tvMy.setText(rest.getContent());
                    //长按文本
                    if (mOnTextLongClickListener != null) {
                        tvMy.setOnLongClickListener(new View.OnLongClickListener() {
                            @Override
                            public boolean onLongClick(View v) {
                                mOnTextLongClickListener.onLongClick(v, rest, position);
                                return true;
                            }
                        });
                    }

                    break;
                case VIEW_TYPE_LIST://多条样式
                    // Multi-item messages of every family share this layout. The custom view
                    // builds its own content from the whole message plus its ext data.
                    SecretaryListItemView secretar_list = holder.getView(R.id.item_secretary_list, SecretaryListItemView.class);
                    secretar_list.bindData(rest,rest.getExt());
                    break;
                case VIEW_TYPE_TIME:
                    TextView tvTime = holder.getView(R.id.item_secretary_im_time, TextView.class);
                    // create_time is divided by 1000 before it is formatted. For example,
                    // 1,700,000,000,000 becomes 1,700,000,000. This matches the plane ticket code,
                    // which multiplies its seconds by 1000 for a Date.
                    String timeStr = FormatUtils.formatDateMinute(rest.getCreate_time() / 1000);
                    tvTime.setText(timeStr);
                    break;
                case VIEW_TYPE_TEXT_LINK:
                    // Only the first link is turned into a clickable span, and any further links
                    // are ignored. getLinks must return a non-null list, because size() is called
                    // on it directly.
                    SecretaryModel.SecretaryLinksModel secretaryLinksModel = null;
                    if (rest.getLinks().size() > 0) {
                        secretaryLinksModel = rest.getLinks().get(0);
                    }

                    TextView tvTextLink = holder.getView(R.id.item_secretary_text_link, TextView.class);
                    tvTextLink.setText(rest.getContent());
                    if (secretaryLinksModel != null) {

                        // The movement method is set before the text is read back. While a
                        // TextView has a movement method it stores its text as a Spannable, which
                        // is what lets the instanceof check below pass and clicks reach the span.
                        tvTextLink.setMovementMethod(LinkMovementMethod.getInstance());
                        final CharSequence text = tvTextLink.getText();
                        if (text instanceof Spannable) {
                            SpannableStringBuilder style = new SpannableStringBuilder(text);

                            // The span covers location to location + length, with the end clamped
                            // to the content length. For example, location 4 and length 10 on a
                            // 8-character content give the span 4 to 8.
                            int start = secretaryLinksModel.getRange().getLocation();
                            int end = start + secretaryLinksModel.getRange().getLength();
                            if (end > rest.getContent().length()) {
                                end = rest.getContent().length();
                            }
                            // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge out of
                            // the link. The span is set on a copy, and that copy is then put back
                            // into the view.
                            style.setSpan(new TestSpanClick(mContext, secretaryLinksModel), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            tvTextLink.setText(style);
                        }
                    }
                    break;

                case VIEW_TYPE_ENTRYANCE://目的地 入口 只需要展示一条
                    // The entry card shows only the first list item, even when there are more.
                    // getList must not be null here, since isEmpty is called without a null check.
                    if (rest.getList().isEmpty()) {
                        return;
                    }
                    final SecretaryArticleModel mSecretaryArticleModel_entry = rest.getList().get(0);
                    if (mSecretaryArticleModel_entry != null) {
                        AsyncImageView iv = holder.getView(R.id.item_secretary_entry_card_iv, AsyncImageView.class);
                        iv.setUrl(mSecretaryArticleModel_entry.getImage());
                        TextView title = holder.getView(R.id.item_secretary_entry_card_title, TextView.class);
                        title.setText(mSecretaryArticleModel_entry.getTitle());
                        FlexboxLayout tags = holder.getView(R.id.item_secretary_entry_card_fbl, FlexboxLayout.class);
                        // Tag chips come from the item's tags. The brief line is shown with its
                        // text when non-empty and hidden otherwise, so a recycled card does not
                        // show an older brief.
                        TagViewUtils.fillTagChips(tags, 12, mSecretaryArticleModel_entry.getTags());


                        TextView tvLabel = holder.getView(R.id.item_secretary_entry_card_desc, TextView.class);
                        if (!FormatUtils.isEmpty(mSecretaryArticleModel_entry.getBrief())) {
                            tvLabel.setVisibility(View.VISIBLE);
                            tvLabel.setText(mSecretaryArticleModel_entry.getBrief());
                        } else {
                            tvLabel.setVisibility(View.GONE);
                        }

                        // The whole row is the tap target. The item captured here is the one bound
                        // last, so a recycled row opens the current entry's URL.
                        holder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                SchemeRouter.openUrl(mContext, mSecretaryArticleModel_entry.getUrl());
                            }
                        });
                    }
                    break;
                case VIEW_TYPE_TOILET_ONE://单条厕所
                    // Unlike most other card branches, this one also accepts a null list and
                    // returns early without binding.
                    if (rest.getList() == null || rest.getList().isEmpty()) {
                        return;
                    }
                    final SecretaryArticleModel mSecretaryArticleModel_toilet = rest.getList().get(0);
                    if (mSecretaryArticleModel_toilet != null) {
                        // The image URL is only loaded when the item has a non-empty image string.
                        if (!FormatUtils.isEmpty(mSecretaryArticleModel_toilet.getImage())) {
                            AsyncImageView ivToilet = holder.getView(R.id.item_secretary_toilet_one_iv, AsyncImageView.class);
                            ivToilet.setUrl(mSecretaryArticleModel_toilet.getImage());
                        }

                        holder.getView(R.id.item_secretary_toilet_one_tv_title, TextView.class).setText(mSecretaryArticleModel_toilet.getTitle());

                        // The distance is shown after a fixed label prefix, with no unit added
                        // here, so any unit must already be part of the distance string.
                        holder.getView(R.id.item_secretary_toilet_one_tv_distance, TextView.class).setText("距离" + mSecretaryArticleModel_toilet.getDistance());

                        FixedLinesFlowLayout tags = holder.getView(R.id.item_secretary_toilet_one_fbl, FixedLinesFlowLayout.class);
                        TagViewUtils.fillSecretaryTags(tags, mSecretaryArticleModel_toilet.getTags());

                        TextView male_tv = holder.getView(R.id.item_secretary_toilet_one_tv_male_status, TextView.class);
                        male_tv.setText(mSecretaryArticleModel_toilet.getMen_status());
                        // Each status is coloured by exact match with the literal status string: a
                        // match uses filter_text_color, and anything else, null included, uses
                        // color_01ae85.
                        if (TextUtils.equals(mSecretaryArticleModel_toilet.getMen_status(), "满")) {
                            male_tv.setTextColor(CodeUtil.getAppColor(R.color.filter_text_color));
                        } else {
                            male_tv.setTextColor(CodeUtil.getAppColor(R.color.color_01ae85));
                        }
                        TextView female_tv = holder.getView(R.id.item_secretary_toilet_one_tv_female_status, TextView.class);
                        female_tv.setText(mSecretaryArticleModel_toilet.getWomen_status());
                        if (TextUtils.equals(mSecretaryArticleModel_toilet.getWomen_status(), "满")) {
                            female_tv.setTextColor(CodeUtil.getAppColor(R.color.filter_text_color));
                        } else {
                            female_tv.setTextColor(CodeUtil.getAppColor(R.color.color_01ae85));
                        }
                    }
                    // This handler is set even when the first item is null. In that case the URL
                    // becomes an empty string, the isEmpty check fails and the tap does nothing.
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String url = mSecretaryArticleModel_toilet != null ? mSecretaryArticleModel_toilet.getUrl() : "";
                            if (!FormatUtils.isEmpty(url)) {
                                SchemeRouter.openUrl(mContext, mSecretaryArticleModel_toilet.getUrl());
                            }
                        }
                    });
                    break;
                case VIEW_TYPE_LIVE_ONE:
                    // Same single-item pattern: an empty list returns early, and otherwise only
                    // entry 0 is drawn and made tappable.
                    if (rest.getList().isEmpty()) {
                        return;
                    }
                    final SecretaryArticleModel mSecretaryArticleModel_live = rest.getList().get(0);
                    if (mSecretaryArticleModel_live != null) {
                        AsyncImageView iv = holder.getView(R.id.item_secretary_live_iv, AsyncImageView.class);
                        iv.setUrl(mSecretaryArticleModel_live.getImage());
                        TextView tvTitle = holder.getView(R.id.item_secretary_live_tv_title, TextView.class);
                        tvTitle.setText(mSecretaryArticleModel_live.getTitle());
                        TextView tvAuthor = holder.getView(R.id.item_secretary_live_tv_desc, TextView.class);
                        tvAuthor.setText(mSecretaryArticleModel_live.getBrief());
                        TextView tvPlayNumber = holder.getView(R.id.item_secretary_live_tv_view_num, TextView.class);
                        // The view count is concatenated with a fixed suffix, so a view_num of
                        // 1200 is shown as "1200播放" with no number formatting.
                        tvPlayNumber.setText(mSecretaryArticleModel_live.getView_num() + "播放");
                        holder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                SchemeRouter.openUrl(mContext, mSecretaryArticleModel_live.getUrl());
                            }
                        });
                    }
                    break;
                // City and scenic cards share one layout, which is why the city branch shows the
                // description and hides both tag rows while the scenic branch does the reverse.
                case VIEW_TYPE_DESTINATION_CITY:
                    if (rest.getList().isEmpty()) {
                        return;
                    }
                    final SecretaryArticleModel mSecretaryArticleModel_city = rest.getList().get(0);
                    if (mSecretaryArticleModel_city != null) {
                        AsyncImageView iv = holder.getView(R.id.item_secretary_dest_city_one_iv, AsyncImageView.class);
                        iv.setUrl(mSecretaryArticleModel_city.getImage());
                        TextView tvTitle = holder.getView(R.id.item_secretary_dest_city_one_tv_title, TextView.class);
                        tvTitle.setText(mSecretaryArticleModel_city.getTitle());
                        TextView tvDesc = holder.getView(R.id.item_secretary_desc_city_one_tv_desc, TextView.class);
                        tvDesc.setText(mSecretaryArticleModel_city.getBrief());
                        FixedLinesFlowLayout tags = holder.getView(R.id.item_secretary_dest_city_one_fbl, FixedLinesFlowLayout.class);
                        FlexboxLayout tagLabels = holder.getView(R.id.item_secretary_dest_city_one_fbl_labels, FlexboxLayout.class);
                        tagLabels.setVisibility(View.GONE);
                        tags.setVisibility(View.GONE);
                        holder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                SchemeRouter.openUrl(mContext, mSecretaryArticleModel_city.getUrl());
                            }
                        });
                    }
                    break;
                case VIEW_TYPE_DESTINATION_SCENIC:
                    if (rest.getList().isEmpty()) {
                        return;
                    }
                    final SecretaryArticleModel mSecretaryArticleModel_scenic = rest.getList().get(0);
                    if (mSecretaryArticleModel_scenic != null) {
                        // Uses the same view ids as the city branch because both types inflate
                        // item_secretary_dest_city. Here the description is hidden and both the
                        // tag row and the label chip row are filled.
                        AsyncImageView iv = holder.getView(R.id.item_secretary_dest_city_one_iv, AsyncImageView.class);
                        iv.setUrl(mSecretaryArticleModel_scenic.getImage());
                        TextView tvTitle = holder.getView(R.id.item_secretary_dest_city_one_tv_title, TextView.class);
                        tvTitle.setText(mSecretaryArticleModel_scenic.getTitle());
                        TextView tvDesc = holder.getView(R.id.item_secretary_desc_city_one_tv_desc, TextView.class);
                        tvDesc.setVisibility(View.GONE);
                        FixedLinesFlowLayout label = holder.getView(R.id.item_secretary_dest_city_one_fbl, FixedLinesFlowLayout.class);
                        TagViewUtils.fillSecretaryTags(label, mSecretaryArticleModel_scenic.getTags());
                        //景点标签
                        FlexboxLayout tags = holder.getView(R.id.item_secretary_dest_city_one_fbl_labels, FlexboxLayout.class);
                        TagViewUtils.fillStringTagChips(tags, mSecretaryArticleModel_scenic.getLabels(), 12);

                        holder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                SchemeRouter.openUrl(mContext, mSecretaryArticleModel_scenic.getUrl());
                            }
                        });
                    }
                    break;

                case VIEW_TYPE_SCENIC_TIPS_ONE://景点tips
                    if (rest.getList().isEmpty()) {
                        return;
                    }
                    // Scenic tips show the opening hours behind a fixed label prefix, and string
                    // labels as chips, in the scenic_tips layout.
                    final SecretaryArticleModel mSecretaryArticleModel_menpiao = rest.getList().get(0);
                    if (mSecretaryArticleModel_menpiao != null) {
                        AsyncImageView iv = holder.getView(R.id.item_secretary_scenic_tips_one_iv, AsyncImageView.class);
                        iv.setUrl(mSecretaryArticleModel_menpiao.getImage());
                        TextView tvTitle = holder.getView(R.id.item_secretary_scenic_tips_one_tv_title, TextView.class);
                        tvTitle.setText(mSecretaryArticleModel_menpiao.getTitle());
                        TextView tvDesc = holder.getView(R.id.item_secretary_scenic_tips_one_tv_desc, TextView.class);
                        tvDesc.setText("开放时间 " + mSecretaryArticleModel_menpiao.getBusi_time());
                        FlexboxLayout tags = holder.getView(R.id.item_secretary_scenic_tips_one_fbl, FlexboxLayout.class);
                        TagViewUtils.fillStringTagChips(tags, mSecretaryArticleModel_menpiao.getLabels(), 12);

                        holder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                SchemeRouter.openUrl(mContext, mSecretaryArticleModel_menpiao.getUrl());
                            }
                        });
                    }

                    break;
                case VIEW_TYPE_SCENIC_TICKET://门票入口
                    // Ticket binding is long enough to live in scenicTicket, which also decides
                    // the buy button's margin and which warning view to show.
                    scenicTicket(holder, rest);
                    break;
                case VIEW_TYPE_PLANE_TICKET://机票入口
                    if (rest.getList().isEmpty()) {
                        return;
                    }
                    final SecretaryArticleModel mSecretaryArticleModel_planeItem = rest.getList().get(0);
                    if (mSecretaryArticleModel_planeItem != null) {
                        // A card without flight info is not bound at all, because every field
                        // below and the tap URL are built from it. The carrier and both airport
                        // info objects must also be non-null, since they are read without checks.
                        if (mSecretaryArticleModel_planeItem.getFlight_info() == null) {
                            return;
                        }
                        Flight flight = mSecretaryArticleModel_planeItem.getFlight_info();

                        AsyncImageView iv = holder.getView(R.id.item_secretary_plane_ticket_iv, AsyncImageView.class);
                        iv.setUrl(flight.getCarrier().getAirline_icon());

                        // 日期
                        TextView dateTextView = holder.getView(R.id.item_secretary_plane_ticket_tv_date, TextView.class);
                        // The departure time is read as seconds: it is formatted directly, and
                        // multiplied by 1000L to build the Date for the weekday. The long literal
                        // keeps that product in long arithmetic, so large second values do not
                        // overflow int.
                        dateTextView.setText(FormatUtils.formatTimestamp(flight.getDept_date_time(), "MM月dd日") + " " +
                                DateUtils2.getWeekday(new Date(flight.getDept_date_time() * 1000L)));

                        // 航空公司信息
                        TextView tvPlaneInfo = holder.getView(R.id.item_secretary_plane_ticket_tv_plane, TextView.class);
                        tvPlaneInfo.setText(flight.getCarrier().getAirline_name() + flight.getFlight_number());

                        //价格
                        if (flight.getStandard_prices() != null) {
                            // Only the entry stored under the key "Economy" is shown. If the map
                            // or that entry is missing, the price view keeps whatever it showed
                            // before.
                            FlightPrice standardPrice = flight.getStandard_prices().get("Economy");
                            if (standardPrice != null) {
                                TextView price = holder.getView(R.id.item_secretary_plane_ticket_tv_price, TextView.class);
                                price.setText(standardPrice.getPrice_yuan());
                            }
                        }

                        TextView startAddressTextView = holder.getView(R.id.item_secretary_plane_ticket_tv_start_address,
                                TextView.class);
                        // Airport name and terminal are joined with no separator, so a terminal
                        // string of "T2" is shown directly after the airport name.
                        startAddressTextView.setText(flight.getDept_airport_info().getAirport_name() +
                                flight.getDept_airport_info().getTerminal_name());

                        TextView endAddressTextView = holder.getView(R.id.item_secretary_plane_ticket_tv_end_address,
                                TextView.class);
                        endAddressTextView.setText(flight.getArrv_airport_info().getAirport_name() +
                                flight.getArrv_airport_info().getTerminal_name());

                        // 时间
                        TextView tvStartTime = holder.getView(R.id.item_secretary_plane_ticket_tv_start_time, TextView.class);
                        tvStartTime.setText(FormatUtils.formatTimestamp(flight.getDept_date_time(), "HH:mm"));
                        TextView tvEndTime = holder.getView(R.id.item_secretary_plane_ticket_tv_end_time, TextView.class);
                        tvEndTime.setText(FormatUtils.formatTimestamp(flight.getArrv_date_time(), "HH:mm"));

                        AppCompatTextView tvNextDay = holder.getView(R.id.item_secretary_plane_ticket_tv_next_day, AppCompatTextView.class);
                        // The next-day marker appears only when next_days is exactly 1; 0, 2 or
                        // any other value hides it.
                        tvNextDay.setVisibility(flight.getNext_days() == 1 ? View.VISIBLE : View.GONE);

                        holder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The tap builds a fresh deep link each time: the flight and both
                                // cities are serialised to JSON with Gson, each part is
                                // URL-encoded as UTF-8, and sid is appended unencoded.
                                Gson gson = new Gson();
                                CommonCity orig = CityManager.findCityById(mSecretaryArticleModel_planeItem.getOrig_city_id());
                                CommonCity dest = CityManager.findCityById(mSecretaryArticleModel_planeItem.getDest_city_id());
                                try {
                                    String encode = "yyn://air_ticket_detail?data=" +
                                            URLEncoder.encode(gson.toJson(flight), "utf-8") +
                                            "&start_city=" + URLEncoder.encode(gson.toJson(orig), "utf-8") +
                                            "&end_city=" + URLEncoder.encode(gson.toJson(dest), "utf-8") +
                                            "&sid=" + mSecretaryArticleModel_planeItem.getSid();

                                    // The built link is stored on the model and then opened
                                    // through getUrl. If encoding throws, the exception is logged
                                    // and whatever URL the model already held is opened instead.
                                    mSecretaryArticleModel_planeItem.setUrl(encode);
                                } catch (UnsupportedEncodingException e) {
                                    ErrorLogger.log(e);
                                }
                                SchemeRouter.openUrl(mContext, mSecretaryArticleModel_planeItem.getUrl());
                            }
                        });
                    }

                    break;

                case VIEW_TYPE_FOOD://美食
                    if (rest.getList().isEmpty()) {
                        return;
                    }
                    // The food card shows the first item with its score suffix. Price and price
                    // tips are shown or hidden together, depending on whether a price string is
                    // present.
                    final SecretaryArticleModel mSecretaryArticleModel_food = rest.getList().get(0);
                    if (mSecretaryArticleModel_food != null) {
                        AsyncImageView iv = holder.getView(R.id.item_secretary_food_one_iv, AsyncImageView.class);
                        iv.setUrl(mSecretaryArticleModel_food.getImage());
                        TextView tvTitle = holder.getView(R.id.item_secretary_food_one_tv_title, TextView.class);
                        tvTitle.setText(mSecretaryArticleModel_food.getTitle());
                        TextView tvCxScore = holder.getView(R.id.item_secretary_food_one_tv_cx_score, TextView.class);
                        // The score value is concatenated with a fixed suffix, so a cx_score of 95
                        // is shown as "95诚信分".
                        tvCxScore.setText(mSecretaryArticleModel_food.getCx_score() + "诚信分");
                        TextView tvPrice = holder.getView(R.id.item_secretary_food_one_tv_price, TextView.class);
                        TextView tvPriceTips = holder.getView(R.id.item_secretary_food_one_tv_price_tips, TextView.class);
                        if (TextUtils.isEmpty(mSecretaryArticleModel_food.getPrice())) {
                            tvPrice.setVisibility(View.GONE);
                            tvPriceTips.setVisibility(View.GONE);
                        } else {
                            tvPrice.setVisibility(View.VISIBLE);
                            tvPriceTips.setVisibility(View.VISIBLE);
                            tvPrice.setText(mSecretaryArticleModel_food.getPrice());
                        }
                        holder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                SchemeRouter.openUrl(mContext, mSecretaryArticleModel_food.getUrl());
                            }
                        });
                    }

                    break;

                case VIEW_TYPE_TRAVEL_LINE://旅行线路
                    if (rest.getList().isEmpty()) {
                        return;
                    }
                    final SecretaryArticleModel mSecretaryArticleModel_travelLine = rest.getList().get(0);
                    if (mSecretaryArticleModel_travelLine != null) {
                        AsyncImageView iv = holder.getView(R.id.item_secretary_travel_line_one_iv, AsyncImageView.class);
                        iv.setUrl(mSecretaryArticleModel_travelLine.getImage());
                        TextView tvTitle = holder.getView(R.id.item_secretary_travel_line_one_tv_title, TextView.class);
                        tvTitle.setText(mSecretaryArticleModel_travelLine.getTitle());
                        TextView tvFunCount = holder.getView(R.id.item_secretary_travel_line_one_tv_fun, TextView.class);
                        // view_num is concatenated with a fixed suffix, the same pattern as the
                        // live card's view count. The price line is hidden when the price string
                        // is empty.
                        tvFunCount.setText(mSecretaryArticleModel_travelLine.getView_num()+"人感兴趣");
                        TextView tvPrice = holder.getView(R.id.item_secretary_travel_line_one_tv_price, TextView.class);
                        if (TextUtils.isEmpty(mSecretaryArticleModel_travelLine.getPrice())) {
                            tvPrice.setVisibility(View.GONE);
                        } else {
                            tvPrice.setVisibility(View.VISIBLE);
                            tvPrice.setText(mSecretaryArticleModel_travelLine.getPrice());
                        }
                        holder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                SchemeRouter.openUrl(mContext, mSecretaryArticleModel_travelLine.getUrl());
                            }
                        });
                    }
                    break;

                case VIEW_TYPE_HOTEL://酒店
                    if (rest.getList().isEmpty()) {
                        return;
                    }
                    // The hotel card shows the first item. The divider is shown only when a
                    // non-empty brief also sets the label text; otherwise the divider is hidden.
                    final SecretaryArticleModel mSecretaryArticleModel_hotel = rest.getList().get(0);
                    if (mSecretaryArticleModel_hotel != null) {
                        AsyncImageView iv = holder.getView(R.id.item_secretary_hotel_one_iv, AsyncImageView.class);
                        iv.setUrl(mSecretaryArticleModel_hotel.getImage());
                        TextView tvTitle = holder.getView(R.id.item_secretary_hotel_one_tv_title, TextView.class);
                        tvTitle.setText(mSecretaryArticleModel_hotel.getTitle());
                        TextView tvCxScore = holder.getView(R.id.item_secretary_hotel_one_tv_cx_score, TextView.class);
                        tvCxScore.setText(mSecretaryArticleModel_hotel.getCx_score() + "诚信分");
                        TextView tvPrice = holder.getView(R.id.item_secretary_hotel_one_tv_price, TextView.class);
                        if (TextUtils.isEmpty(mSecretaryArticleModel_hotel.getPrice())) {
                            tvPrice.setVisibility(View.GONE);
                        } else {
                            tvPrice.setVisibility(View.VISIBLE);
                            tvPrice.setText(mSecretaryArticleModel_hotel.getPrice());
                        }
                        TextView tvAddress = holder.getView(R.id.item_secretary_hotel_one_tv_address, TextView.class);
                        tvAddress.setText(mSecretaryArticleModel_hotel.getAddress());
                        FixedLinesFlowLayout tagsFlx = holder.getView(R.id.item_secretary_hotel_one_fbl, FixedLinesFlowLayout.class);
                        // Tags use the fixed-lines flow layout filler, like the toilet and ticket
                        // cards, rather than the chip filler used for labels.
                        TagViewUtils.fillSecretaryTags(tagsFlx, mSecretaryArticleModel_hotel.getTags());
                        View divideView = holder.getView(R.id.item_secretary_hotel_one_view_divide, View.class);
                        if (!TextUtils.isEmpty(mSecretaryArticleModel_hotel.getBrief())) {
                            TextView tvLabel = holder.getView(R.id.item_secretary_hotel_one_tv_label, TextView.class);
                            tvLabel.setText(mSecretaryArticleModel_hotel.getBrief());
                            divideView.setVisibility(View.VISIBLE);
                        } else {
                            divideView.setVisibility(View.GONE);
                        }
                        holder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                SchemeRouter.openUrl(mContext, mSecretaryArticleModel_hotel.getUrl());
                            }
                        });
                    }
                    break;


                case VIEW_TYPE_WEATHER:
                    if (rest.getWeather_info() != null) {
                        // The single weather card reads only the top-level weather_info fields and
                        // ignores any forecast list, which by the type rules has fewer than 5
                        // entries.
                        final SecretaryModel.SecretaryWeather weatherModel_item_scenic = rest.getWeather_info();
                        AsyncImageView iv = holder.getView(R.id.item_secretary_weather_one_iv, AsyncImageView.class);
                        iv.setUrl(weatherModel_item_scenic.getImage());
                        TextView location = holder.getView(R.id.item_secretary_weather_one_tv_title, TextView.class);
                        location.setText(weatherModel_item_scenic.getName());
                        TextView quality = holder.getView(R.id.item_secretary_weather_one_tv_quality, TextView.class);
                        quality.setText("空气质量 " + weatherModel_item_scenic.getQuality());
                        TextView humidity = holder.getView(R.id.item_secretary_weather_one_tv_humidity, TextView.class);
                        humidity.setText("湿度 " + weatherModel_item_scenic.getRh());
                        TextView temp = holder.getView(R.id.item_secretary_weather_one_tv_temperature, TextView.class);
                        temp.setText(weatherModel_item_scenic.getT_val());
                        TextView weather_desc = holder.getView(R.id.item_secretary_weather_one_tv_temperature_desc, TextView.class);
                        weather_desc.setText(weatherModel_item_scenic.getWp_desc());
                        // iv is reused to point at the small weather icon view. The first image
                        // view has already received its URL, so reassigning the variable does not
                        // affect it.
                        iv = holder.getView(R.id.item_secretary_weather_one_iv_weather, AsyncImageView.class);
                        iv.loadImageResource(weatherModel_item_scenic.getWp_icon_icon(), R.color.transparent);

                        holder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                SchemeRouter.openUrl(mContext, weatherModel_item_scenic.getUrl());
                            }
                        });
                    }

                    break;
                case VIEW_TYPE_WEATHER_LIST://5条及以上，最多展示7条
                    if (rest.getWeather_info() != null) {
                        // The list weather card fills the same header fields as the single card
                        // under its own view ids, then adds a forecast grid below them.
                        final SecretaryModel.SecretaryWeather weatherModel_item_international = rest.getWeather_info();
                        AsyncImageView iv = holder.getView(R.id.item_secretary_weather_iv, AsyncImageView.class);
                        iv.setUrl(weatherModel_item_international.getImage());
                        TextView location = holder.getView(R.id.item_secretary_weather_tv_title, TextView.class);
                        location.setText(weatherModel_item_international.getName());
                        TextView quality = holder.getView(R.id.item_secretary_weather_tv_quality, TextView.class);
                        quality.setText("空气质量 " + weatherModel_item_international.getQuality());
                        TextView humidity = holder.getView(R.id.item_secretary_weather_tv_humidity, TextView.class);
                        humidity.setText("湿度 " + weatherModel_item_international.getRh());
                        TextView temp = holder.getView(R.id.item_secretary_weather_tv_temperature, TextView.class);
                        temp.setText(weatherModel_item_international.getT_val());
                        TextView weather_desc = holder.getView(R.id.item_secretary_weather_tv_temperature_desc, TextView.class);
                        weather_desc.setText(weatherModel_item_international.getWp_desc());
                        iv = holder.getView(R.id.item_secretary_weather_iv_weather, AsyncImageView.class);
                        iv.loadImageResource(weatherModel_item_international.getWp_icon_icon(), R.color.transparent);

                        RecyclerView rv = holder.getView(R.id.item_secretary_weather_rv, RecyclerView.class);
                        if (ListUtils.isEmpty(weatherModel_item_international.getList())) {
                            rv.setVisibility(View.GONE);
                        } else {
                            rv.setVisibility(View.VISIBLE);
                            try {
                                List<SecretaryModel.SecretaryWeather> list = weatherModel_item_international.getList();
                                // Longer lists are cut with subList and written back into the
                                // model, so later binds see the shorter list. For example, 9
                                // forecast entries become entries 0 to 6. subList is a view over
                                // the original list, not a separate list.
                                if (list.size() > 7) {
                                    list = list.subList(0, 7);
                                    weatherModel_item_international.setList(list);
                                }
                            } catch (Exception e) {
                                ErrorLogger.log(e);
                            }

                            // The span count equals the number of entries, so the forecast fills a
                            // single row with one column per entry. For example, 7 entries give 7
                            // columns.
                            rv.setLayoutManager(new GridLayoutManager(mContext, weatherModel_item_international.getList().size()));
                            // A new layout manager and child adapter are created on every bind, so
                            // a recycled row never keeps another message's forecast.
                            BaseListAdapter<SecretaryModel.SecretaryWeather> mWeatherAdapter = new SecretaryWeatherListAdapter(rv);
                            mWeatherAdapter.addDataList(weatherModel_item_international.getList());
                            rv.setAdapter(mWeatherAdapter);
                        }

                        holder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                // The row opens the top-level weather URL; taps on individual
                                // forecast cells are left to SecretaryWeatherListAdapter.
                                SchemeRouter.openUrl(mContext, weatherModel_item_international.getUrl());
                            }
                        });
                    }
                    break;
                default:
                    break;
            }
        }

    }

    @Override
    protected int getLayoutResId(int ViewType) {
        // Every type returned by getItemViewTypeImp has a case here. Any other value falls back to
        // the user text layout, matching the fallback type for null messages.
        switch (ViewType) {
            case VIEW_TYPE_HIS_TEXT:
                return R.layout.item_secretary_his_text_no_icon;
            case VIEW_TYPE_MY_TEXT:
                return R.layout.item_secretary_my_text_no_icon;
            case VIEW_TYPE_LIST:
                return R.layout.item_secretary_list;
            case VIEW_TYPE_TIME:
                return R.layout.item_secretary_im_time_new;
            case VIEW_TYPE_TEXT_LINK:
                return R.layout.item_secretary_text_link;
            case VIEW_TYPE_ENTRYANCE:
                return R.layout.item_secretary_entry_card;
            case VIEW_TYPE_TOILET_ONE:
                return R.layout.item_secretary_toilet_one;
            case VIEW_TYPE_LIVE_ONE:
                return R.layout.item_secretary_live_one;
            case VIEW_TYPE_DESTINATION_CITY:
            // Two view types inflate one layout. onBindViewHolderImp tells them apart by showing
            // or hiding the description and the tag rows.
            case VIEW_TYPE_DESTINATION_SCENIC:
                return R.layout.item_secretary_dest_city;
            case VIEW_TYPE_SCENIC_TIPS_ONE:
                return R.layout.item_secretary_scenic_tips;
            case VIEW_TYPE_SCENIC_TICKET:
                return R.layout.item_secretary_menpiao;
            case VIEW_TYPE_PLANE_TICKET:
                return R.layout.item_secretary_plane_ticket;
            case VIEW_TYPE_FOOD:
                return R.layout.item_secretary_food;
            case VIEW_TYPE_TRAVEL_LINE:
                return R.layout.item_secretary_travel_line;
            case VIEW_TYPE_HOTEL:
                return R.layout.item_secretary_hotel;
            case VIEW_TYPE_WEATHER:
                return R.layout.item_secretary_weather_one;
            case VIEW_TYPE_WEATHER_LIST:
                return R.layout.item_secretary_weather;
        }
        return R.layout.item_secretary_my_text_no_icon;
    }

    /**
     * Link span for the text-link row: it opens the link's URL through SchemeRouter and draws the
     * linked range in a fixed colour without an underline.
     */
    private static class TestSpanClick extends ClickableSpan {

        private SecretaryModel.SecretaryLinksModel mSecretaryLinksModel;
        private Context mContext;

        public TestSpanClick(Context context, SecretaryModel.SecretaryLinksModel mSecretaryLinksModel) {
            this.mContext = context;
            this.mSecretaryLinksModel = mSecretaryLinksModel;
        }

        @Override
        public void onClick(View widget) {
            // A link with an empty URL is still drawn in link colour, but tapping it does nothing.
            if (!FormatUtils.isEmpty(mSecretaryLinksModel.getUrl())) {
                SchemeRouter.openUrl(mContext, mSecretaryLinksModel.getUrl());
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // The base class sets the default link colour and underline first. These two calls
            // then override both on the paint used for this span.
            super.updateDrawState(ds);
            ds.setColor(mContext.getResources().getColor(R.color.color_36b374));
            ds.setUnderlineText(false);
        }
    }

    /**
     * Binds the single ticket card. It sets the text fields, fills the tag and label rows, then
     * uses those rows to decide the buy button's top margin and which of the two warning views is
     * visible. The buy button and the row both open the item's URL.
     */
    private void scenicTicket(CommonViewHolder holder, final SecretaryModel rest) {
        final TextView mLabel;
        final TextView mLabelTips;
        // An empty list leaves the card unbound. getList must not be null, since it is
        // dereferenced without a check.
        if (rest.getList().isEmpty()) {
            return;
        }
        final SecretaryArticleModel mSecretaryArticleModel_menpiao = rest.getList().get(0);
        if (mSecretaryArticleModel_menpiao != null) {
            AsyncImageView iv = holder.getView(R.id.item_secretary_menpiao_one_iv, AsyncImageView.class);
            iv.setUrl(mSecretaryArticleModel_menpiao.getImage());

            TextView tvTitle = holder.getView(R.id.item_secretary_menpiao_one_tv_title, TextView.class);
            tvTitle.setText(mSecretaryArticleModel_menpiao.getTitle());
            TextView tvDesc = holder.getView(R.id.item_secretary_menpiao_one_tv_desc, TextView.class);
            tvDesc.setText("开放时间 " + mSecretaryArticleModel_menpiao.getBusi_time());
            TextView tvPrice = holder.getView(R.id.item_secretary_menpiao_one_tv_price, TextView.class);
            if (TextUtils.isEmpty(mSecretaryArticleModel_menpiao.getPrice())) {
                tvPrice.setVisibility(View.GONE);
            } else {
                tvPrice.setVisibility(View.VISIBLE);
                tvPrice.setText(mSecretaryArticleModel_menpiao.getPrice());
            }
            // Both warning views get the brief text, so whichever one the tag and label checks
            // below make visible already shows the right text.
            mLabel = holder.getView(R.id.item_secretary_menpiao_one_tv_warn, TextView.class);
            mLabelTips = holder.getView(R.id.item_secretary_menpiao_one_tv_warn_fill, TextView.class);
            if (FormatUtils.isEmpty(mSecretaryArticleModel_menpiao.getBrief())) {
                mLabel.setVisibility(View.GONE);
            } else {
                mLabel.setVisibility(View.VISIBLE);
                mLabel.setText(mSecretaryArticleModel_menpiao.getBrief());
                mLabelTips.setText(mSecretaryArticleModel_menpiao.getBrief());
            }
            FixedLinesFlowLayout tags = holder.getView(R.id.item_secretary_menpiao_one_fbl, FixedLinesFlowLayout.class);
            TagViewUtils.fillSecretaryTags(tags, mSecretaryArticleModel_menpiao.getTags());

            //景点标签
            FlexboxLayout tagsLabel = holder.getView(R.id.item_secretary_menpiao_one_fbl_label, FlexboxLayout.class);
            TagViewUtils.fillStringTagChips(tagsLabel, mSecretaryArticleModel_menpiao.getLabels(), 12);

            TextView tvBuy = holder.getView(R.id.item_secretary_menpiao_one_tv_buy, TextView.class);
            // The cast assumes the buy button sits directly in a ConstraintLayout. Any other
            // parent would make it throw ClassCastException.
            ConstraintLayout.LayoutParams buyParams = (ConstraintLayout.LayoutParams) tvBuy.getLayoutParams();
            int exMargin = DisplayUtil.dpToPixels(mContext, 24);
            // The top margin of the buy button and which warn view is shown depend on which tag
            // rows have content. Tags and labels both present gives 36 dp and the fill-style warn
            // view. Both empty gives 24 dp and the inline warn view. Only labels present gives 20
            // dp, and only tags present gives 31 dp, both with the fill-style warn view. An
            // empty brief hides both warn views after these branches.
            if (ListUtils.isNotEmpty(mSecretaryArticleModel_menpiao.getTags()) && ListUtils.isNotEmpty(mSecretaryArticleModel_menpiao.getLabels())) {
                exMargin = DisplayUtil.dpToPixels(mContext, 36);
                mLabelTips.setVisibility(View.VISIBLE);
                mLabel.setVisibility(View.GONE);
            } else if (ListUtils.isEmpty(mSecretaryArticleModel_menpiao.getTags()) && ListUtils.isEmpty(mSecretaryArticleModel_menpiao.getLabels())) {
                mLabelTips.setVisibility(View.GONE);
                mLabel.setVisibility(View.VISIBLE);
            } else if (ListUtils.isEmpty(mSecretaryArticleModel_menpiao.getTags())) {
                mLabelTips.setVisibility(View.VISIBLE);
                mLabel.setVisibility(View.GONE);
                exMargin = DisplayUtil.dpToPixels(mContext, 20);
            } else {
                mLabelTips.setVisibility(View.VISIBLE);
                mLabel.setVisibility(View.GONE);
                exMargin = DisplayUtil.dpToPixels(mContext, 31);
            }
            if (FormatUtils.isEmpty(mSecretaryArticleModel_menpiao.getBrief())) {
                mLabelTips.setVisibility(View.GONE);
                mLabel.setVisibility(View.GONE);
            }
            // The margin is written back on every bind, so a recycled card never keeps the margin
            // its previous item chose. setLayoutParams also asks for a new layout pass.
            buyParams.topMargin = exMargin;
            tvBuy.setLayoutParams(buyParams);
            // Tapping the buy button and tapping the row open the same URL. The button handles its
            // own clicks, so a tap on the button is not also delivered to the row.
            tvBuy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SchemeRouter.openUrl(mContext, mSecretaryArticleModel_menpiao.getUrl());
                }
            });


            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SchemeRouter.openUrl(mContext, mSecretaryArticleModel_menpiao.getUrl());

                }
            });
        }
    }

    /**
     * 播放暂停
     */
    public interface OnAudioSwitchClickListener {
        /**
         * Called when the audio button of a robot text row is tapped, with the tapped view, the
         * message and its position as captured when the row was bound.
         */
        void onClick(View v, SecretaryModel item, int position);
    }

    /**
     * 长按文本
     */
    public interface OnTextLongClickListener {
        /**
         * Called on a long press of either chat text bubble, with the pressed view, the message
         * and its position as captured when the row was bound. The adapter always reports the
         * press as consumed.
         */
        void onLongClick(View v, SecretaryModel item, int position);
    }

}
