/*
 * Builds the header of a live detail screen: setData fills the title, audience count, weather,
 * category tag, night warning, optional audio player, image strip, playback strip, ranking,
 * tickets and same-city block from an Article and a VideoDetail.DataBean, hiding several of these
 * views when their data is empty. Clicks from the child views and from the binding's onClick come
 * back into this class. It forwards them to the single OnLiveHeaderClickListener and reports some
 * as analytics events tagged with the stored title. The playback strip puts the live stream at
 * index 0 and shows a jump-back button whenever that entry scrolls away. setData must run before
 * the tracking and article-click paths, since they read state it sets.
 */
package com.bralera.yyn.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import app.listener.ActionCallback2;
import app.listener.ArticleClickListener;

import com.bralera.yyn.R;
import com.bralera.yyn.adapter.PlayBackAdapter;
import com.bralera.yyn.manager.AnalyticsManager;
import com.bralera.yyn.model.Article;
import com.bralera.yyn.model.Audio;
import com.bralera.yyn.model.HomeWeatherModel;
import com.bralera.yyn.model.Image;
import com.bralera.yyn.model.PlayBack;
import com.bralera.yyn.model.RankingLevel;
import com.bralera.yyn.model.Ticket;
import com.bralera.yyn.network.model.VideoDetail;
import com.bralera.yyn.ui.WebView.BaseWebViewActivity;
import com.bralera.yyn.ui.view.flexibledivider.DividerBuilderHost;
import com.bralera.yyn.ui.view.flexibledivider.FlexibleDividerDecoration;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.BaseRecyclerViewAdapter;
import com.bralera.yyn.utils.CodeUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * Acts as the callback target for its own child views, so their item, more and action clicks
 * arrive here before reaching OnLiveHeaderClickListener.
 */
public class RealLiveHeader extends LinearLayout implements LiveScrollItemView.OnLiveScrollItemClickListener, ArticleClickListener, ActionCallback2 {

    /**
     * Kept from init for string lookups and for starting the weather web page.
     */
    private Context context;

    /**
     * Single receiver of header events; most callbacks check it for null first, but the ranking
     * and playback listeners call it directly.
     */
    private OnLiveHeaderClickListener listener;

    /**
     * Last value passed to bindWeather, possibly null or invalid; onClick reads its URLs.
     */
    private HomeWeatherModel weather;

    /**
     * Title from the last setData; trackEvent reports nothing while it is empty.
     */
    private String title;

    /**
     * Replaced on every bindPlayback; the scroll listener, the to-live button and onArticleClick
     * all scroll through it.
     */
    private LinearLayoutManager layoutManager;

    /**
     * True only when the last setData found an audio URL; it keeps isAudioPlaying and
     * setAudioPlaying away from a hidden player.
     */
    private boolean hasAudio;

    /**
     * Events the host screen handles; playback and image indexes are positions in the lists this
     * header built.
     */
    public interface OnLiveHeaderClickListener {
        void onPlayBackClick(int index, PlayBack playBack);

        void onRankingClick(RankingLevel rankingLevel);

        void onImageClick(int index, Image image);

        void onVoteClick(RankingLevel rankingLevel);

        void onToLiveShown();

        void onArticleClick(View view, Article article, int index);

        void onMoreClick();

        void onIntroMoreClick();
    }

    /**
     * No access modifier, so RealLiveHeader_ViewBinding in the same package can assign these after
     * inflation and null them on unbind.
     */
    RecyclerView mPlayBackRv;
    RelativeLayout mToLiveRl;
    TextView mScanCountTxt;
    TextView mTitleTxt;
    AsyncImageView mWeatherAiv;
    TextView mWeatherTv;
    TextView mScenicTv;

    TextView mTagTxt;

    TextView nightText;

    TextView mRankTv;

    LottieAnimView mVoteLav;

    LiveAudioView mAudioView;
    LiveScrollItemView mImageScrollView;
    LiveScrollItemView mPlayBackView;
    ScenicDetailLiveDetailTicketsView mTicketView;
    LiveSameCityHeaderView mSameCityView;

    public RealLiveHeader(Context context) {
        this(context, null);
    }

    public RealLiveHeader(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor ends here, so each path inflates and binds the layout exactly once.
     */
    public RealLiveHeader(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Unlike the two methods below, this does not check hasAudio.
     */
    public void stopAudio() {
        mAudioView.stopPlayback();
    }

    public boolean isAudioPlaying() {
        if (hasAudio) {
            return mAudioView.isPlaying();
        }
        return false;
    }

    public void setAudioPlaying(boolean playing) {
        if (hasAudio) {
            mAudioView.setPlaying(playing);
        }
    }

    /**
     * Inflating with attachToRoot true makes the layout's views children of this LinearLayout;
     * ButterKnife.bind must come after inflation because it looks those views up by id.
     */
    private void init(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_real_live_header, this, true);
        ButterKnife.bind(this);

        setOrientation(LinearLayout.VERTICAL);
    }

    public void setOnLiveHeaderClickedListener(OnLiveHeaderClickListener listener) {
        this.listener = listener;
    }

    /**
     * Returns without touching any view if either argument is null, so the previous content stays
     * on screen.
     */
    public void setData(Article article, VideoDetail.DataBean dataBean, String sameCityInfoUrl) {
        if (article == null || dataBean == null) {
            return;
        }
        title = article.getTitle();
        mTitleTxt.setText(article.getTitle());

        // Audience visibility is settled first because bindWeather and the introduction text below
        // both read it to decide on a separator.
        String audience = article.getAudience();
        if (!TextUtils.isEmpty(audience)) {
            mScanCountTxt.setVisibility(VISIBLE);
            mScanCountTxt.setText(context.getString(R.string.live_same_city_count, audience));
        } else {
            mScanCountTxt.setVisibility(GONE);
        }

        bindWeather(article.getWeather());

        // For example, with audience "12" and valid weather, the count is visible, so the
        // introduction text gets a leading "  |  " divider; with neither shown it has no divider.
        if (mScanCountTxt.getVisibility() == VISIBLE || mWeatherTv.getVisibility() == VISIBLE) {
            mScenicTv.setText(String.format("  |  %s", context.getString(R.string.live_understand)));
        } else {
            mScenicTv.setText(context.getString(R.string.live_understand));
        }

        String category = article.getCategory();
        if (TextUtils.isEmpty(category)) {
            mTagTxt.setVisibility(GONE);
        } else {
            mTagTxt.setVisibility(VISIBLE);
            mTagTxt.setText(category);
        }

        String nightwarning = article.getNightwarning();
        if (!TextUtils.isEmpty(nightwarning)) {
            nightText.setVisibility(VISIBLE);
            nightText.setText(nightwarning);
        } else {
            nightText.setVisibility(GONE);
        }

        // Audio counts as present only when the audio bean exists and its resource URL is
        // non-empty; otherwise the player is hidden and hasAudio cleared.
        if (dataBean.getAudios() != null && !TextUtils.isEmpty(dataBean.getAudios().getRes_url())) {
            hasAudio = true;
            mAudioView.setVisibility(VISIBLE);
            // A fresh Audio with the fixed id "audio" is built from the bean's URL, name and
            // duration and passed to the player together with the title.
            Audio audio = new Audio();
            audio.setId("audio");
            audio.setUrl(dataBean.getAudios().getRes_url());
            audio.setName(dataBean.getAudios().getName());
            audio.setDuration(dataBean.getAudios().getDuration());
            mAudioView.bindAudio(audio, title);
        } else {
            hasAudio = false;
            mAudioView.setVisibility(GONE);
        }

        mImageScrollView.bindData(context.getString(R.string.live_image), dataBean.getImages());
        mImageScrollView.setOnLiveScrollItemClickListener(this);

        // the live stream itself is shown as the first playback entry
        List<PlayBack> playBacks = new ArrayList<PlayBack>(dataBean.getPlayback());
        // The live entry takes its cover from the article picture and its URL from the article
        // play URL, and is flagged live.
        PlayBack livePlayBack = new PlayBack();
        livePlayBack.setCover_url(article.getPic());
        livePlayBack.setPlayUrl(article.getPlay_url());
        livePlayBack.setLive(true);
        // Inserting into the copy leaves dataBean's own list unchanged; with two recordings the
        // strip holds three items, live at 0 and recordings at 1 and 2.
        playBacks.add(0, livePlayBack);
        bindPlayback(playBacks);

        // getRanking_level() must be non-null here, since bindRanking reads its level at once.
        bindRanking(dataBean.getRanking_level());

        // A null or empty ticket list hides the ticket block.
        ArrayList<Ticket> tickets = dataBean.getTicket_list();
        if (tickets != null && tickets.size() > 0) {
            mTicketView.setVisibility(VISIBLE);
            mTicketView.setTitleTextSize(24);
            mTicketView.setTicketData(CodeUtil.getStringResource(R.string.live_ticket), tickets, dataBean.getScenic_id());
        } else {
            mTicketView.setVisibility(GONE);
        }

        mSameCityView.setData(dataBean.getSame_city(), sameCityInfoUrl);
        mSameCityView.setOnLiveSameCityItemClickListener(this);
        mSameCityView.setOnLiveSameCityMoreClickListener(this);
    }

    /**
     * The click listeners capture this level, so they report the ranking from the latest setData.
     * Level 0 shows the no-rank text; any other value, e.g. 5, is formatted into live_top as "5".
     */
    private void bindRanking(RankingLevel level) {
        mVoteLav.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onVoteClick(level);
            }
        });

        if (level.getRanking_level() == 0) {
            mRankTv.setText(context.getString(R.string.live_none_rank));
        } else {
            mRankTv.setText(context.getString(R.string.live_top, level.getRanking_level() + ""));
        }

        mRankTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onRankingClick(level);
                // Besides forwarding the click, records the hot-list click with a fixed source
                // property.
                Properties properties = new Properties();
                properties.put("source", "详情");
                AnalyticsManager.reportEvent("yyn_video_hot_list_click", properties);
            }
        });
    }

    /**
     * Rebuilds the horizontal strip from scratch on every call: new layout manager, spacing
     * decoration, adapter and listeners.
     */
    private void bindPlayback(final List<PlayBack> playBacks) {
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        mPlayBackRv.setLayoutManager(layoutManager);
        FlexibleDividerDecoration decoration = new DividerBuilderHost.HorizontalDividerBuilder(context)
                .size(R.dimen.px_48)
                .margin(R.dimen.px_24)
                .colorResId(R.color.transparent)
                .showLastDivider()
                .showFirstDivider()
                .build();
        // Old decorations are removed first, so repeated setData calls do not stack spacing
        // between items.
        while (mPlayBackRv.getItemDecorationCount() > 0) {
            mPlayBackRv.removeItemDecorationAt(0);
        }
        mPlayBackRv.addItemDecoration(decoration);
        // Drops the listener from an earlier call, which would otherwise keep toggling the to-live
        // button alongside the new one.
        mPlayBackRv.clearOnScrollListeners();
        final PlayBackAdapter adapter = new PlayBackAdapter(mPlayBackRv);
        adapter.addDataList(playBacks);
        adapter.setItemOnClickListener(new BaseRecyclerViewAdapter.OnItemClickListener<PlayBack>() {
            @Override
            public void onItemClick(View view, PlayBack data, int adapterPosition, int position) {
                // The highlight moves before the host is notified; adapterPosition indexes
                // playBacks, where 0 is the live entry.
                adapter.setSelectedPosition(adapterPosition);
                listener.onPlayBackClick(adapterPosition, data);
            }
        });
        mPlayBackRv.setAdapter(adapter);

        mPlayBackRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // A first visible position of 0 means the live entry is at least partly on screen.
                // Any other value, including -1 when nothing is laid out, shows the jump-back
                // button.
                int firstPosition = layoutManager.findFirstVisibleItemPosition();
                if (firstPosition != 0) {
                    mToLiveRl.setVisibility(View.VISIBLE);
                } else {
                    mToLiveRl.setVisibility(View.GONE);
                }
            }
        });

        // setOnClickListener replaces the listener from any earlier call, so only the newest list
        // and adapter are used.
        mToLiveRl.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mToLiveRl.setVisibility(GONE);
                // After setData the list always holds the live entry, so this selects it, scrolls
                // it flush to the start and reports it as index 0.
                if (playBacks.size() > 0) {
                    adapter.setSelectedPosition(0);
                    layoutManager.scrollToPositionWithOffset(0, 0);
                    listener.onPlayBackClick(0, playBacks.get(0));
                }
            }
        });
    }

    /**
     * Stores the value even when null or invalid; in that case both weather views are hidden, so
     * onClick cannot be reached through them.
     */
    private void bindWeather(HomeWeatherModel weather) {
        this.weather = weather;
        if (this.weather == null || !weather.isValid()) {
            mWeatherAiv.setVisibility(GONE);
            mWeatherTv.setVisibility(GONE);
        } else {
            mWeatherAiv.setVisibility(VISIBLE);
            mWeatherTv.setVisibility(VISIBLE);
            mWeatherAiv.loadImageResource(weather.getIcon(), R.color.transparent);
            // The temperature gets a leading "  |  " divider only when the audience count is
            // visible, e.g. "  |  20" versus "20".
            if (mScanCountTxt.getVisibility() == View.VISIBLE) {
                mWeatherTv.setText("  |  " + weather.getTemperature());
            } else {
                mWeatherTv.setText(weather.getTemperature());
            }
        }
    }

    /**
     * Reached from the binding's click listeners on the weather icon, the weather text and the
     * introduction text (mScenicTv).
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.view_real_live_header_weather_icon:
            case R.id.view_real_live_header_weather_txt:
                if (weather != null) {
                    // Opens the weather detail page in a web view, passing the list URL as well.
                    BaseWebViewActivity.startIntent(context, weather.getH5_url_detail(), "", false, true, weather.getH5_url_list(), false, true);
                }
                break;
            case R.id.view_real_live_header_introduction_more_tv:
                if (listener != null) {
                    listener.onIntroMoreClick();
                    // The event is recorded only when a listener exists.
                    trackEvent("yyn_live_detail_introduction_click");
                }
                break;
            default:
                break;
        }
    }

    /**
     * The instanceof checks guard the casts: a playback click with a non-PlayBack item, or an
     * image click with a non-Image item, is ignored.
     */
    @Override
    public void onItemClick(int position, Object article, boolean isPlayback) {
        if (listener != null) {
            if (isPlayback && article instanceof PlayBack) {
                listener.onPlayBackClick(position, (PlayBack) article);
                trackEvent("yyn_live_detail_playback_click");
            }
            if (!isPlayback && article instanceof Image) {
                listener.onImageClick(position, (Image) article);
                trackEvent("yyn_live_detail_image_click");
            }
        }
    }

    /**
     * Only the non-playback strip's more button is forwarded, as onToLiveShown.
     */
    @Override
    public void onMoreClick(boolean isPlayback) {
        if (listener != null && !isPlayback) {
            listener.onToLiveShown();
        }
    }

    /**
     * Resets the playback strip to the live entry and hides the jump-back button before
     * forwarding. It relies on layoutManager, which exists only after setData has run
     * bindPlayback.
     */
    @Override
    public void onArticleClick(View view, Article article, int position) {
        if (listener != null) {
            mToLiveRl.setVisibility(GONE);
            layoutManager.scrollToPositionWithOffset(0, 0);
            listener.onArticleClick(view, article, position);
        }
    }

    /**
     * Forwards the generic action callback as the header's more click.
     */
    @Override
    public void onAction() {
        if (listener != null) {
            listener.onMoreClick();
        }
    }

    /**
     * The do/while(false) body runs once, and each break skips the report: nothing is sent when
     * the title is still empty or no event name is given.
     */
    private void trackEvent(String event) {
        do {
            if (TextUtils.isEmpty(title)) {
                break;
            }
            if (TextUtils.isEmpty(event)) {
                break;
            }
            Properties properties = new Properties();
            properties.put("title", title);
            AnalyticsManager.reportEvent(event, properties);
        }
        while (false);
    }
}
