/*
 * Shows a recommended-live list in three row layouts chosen by each item's type: 1 is a focus row
 * with a video player, 2 one article, 3 two articles side by side. Binding a focus row remembers
 * its holder and article. pausePlayback and resumePlayback, from AdapterPlaybackListener, can then
 * release the player and rebuild it. The autoPlay flag starts true. Each focus bind turns it off,
 * so later rebinds only prepare the player, and pausePlayback turns it back on. A share tapped on
 * the player builds share and collect data. A logged-out collect tap opens login with request
 * 20002, and onActivityResult reopens a collect-only share for the saved article.
 */
package com.bralera.yyn.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bralera.yyn.R;
import com.bralera.yyn.manager.CollectManager;
import com.bralera.yyn.manager.NetworkStateManager;
import com.bralera.yyn.manager.PhoneInfoManager;
import com.bralera.yyn.manager.ShareManager;
import com.bralera.yyn.manager.UserManager;
import com.bralera.yyn.model.Article;
import com.bralera.yyn.model.CollectInfo;
import com.bralera.yyn.model.RecommendLiveItem;
import com.bralera.yyn.model.ShareInfo;
import com.bralera.yyn.model.ShareModelFromSever;
import com.bralera.yyn.prefs.PrefsUtil;
import com.bralera.yyn.ui.LoginHomeActivity;
import com.bralera.yyn.ui.view.AsyncImageView;
import com.bralera.yyn.utils.AppUtils;
import com.bralera.yyn.utils.BroadcastNavigator;
import com.bralera.yyn.utils.ListUtils;
import com.bralera.yyn.video.TravelMediaPlayer;
import com.bralera.yyn.video.TravelMediaPlayerController;
import com.bralera.yyn.video.base.AdapterPlaybackListener;
import com.bralera.yyn.video.base.ITravelMediaPlayerControllerClickListener;
import com.bralera.yyn.video.manager.TravelMediaPlayerManager;

import java.util.ArrayList;
import java.util.List;

public class RecommendLiveAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements AdapterPlaybackListener {
    /**
     * Read once when the class loads and shared by every adapter instance, so a later screen-size
     * change is not picked up.
     */
    private static int screenWidth = PhoneInfoManager.INSTANCE.getScreenWidthPx();
    /**
     * A 16:9 player height from the width, in integer math: a 1080 px screen gives 1080 * 9 / 16 =
     * 9720 / 16 = 607 (607.5 truncated).
     */
    private static int focusCoverHeight = screenWidth * 9 / 16;
    private Context context;
    private List<RecommendLiveItem> items = new ArrayList<>();

    /**
     * true until a focus row is bound; bindFocusMediaByStatus and bindFocusMediaDefault start
     * playback only while it is set.
     */
    private boolean autoPlay = true;
    // 用来标记是否为全屏状态
    private boolean fullScreen = false;
    /**
     * The last bound focus article and holder, kept so resumePlayback can rebind the same row
     * without a position.
     */
    private Article focusArticle;
    private FocusItemViewHolder focusHolder;
    /**
     * The article whose share button was last tapped, used by onActivityResult to reopen sharing
     * after login.
     */
    private Article shareArticle;

    /**
     * Read once in the constructor; any nonzero value lets isAutoPlayAllowed return true even off
     * Wi-Fi.
     */
    private int videoAutoSetting;

    public RecommendLiveAdapter(Context context) {
        this.context = context;
        videoAutoSetting = PrefsUtil.getInt("sp_common_system", "video_auto", 0);
    }

    /**
     * Copies the given items into the existing list rather than keeping the caller's list. Nothing
     * here calls notifyDataSetChanged, so the caller must refresh the view.
     */
    public void setItems(List<RecommendLiveItem> items) {
        if (this.items != null) {
            this.items.clear();
            this.items.addAll(items);
        }
    }

    /**
     * Appends after the current items and ignores a null list. As with setItems, the caller must
     * notify the RecyclerView.
     */
    public void addItems(List<RecommendLiveItem> items) {
        if (items != null) {
            this.items.addAll(items);
        }
    }

    /**
     * Returns the adapter's own backing list, so edits the caller makes change what the adapter
     * shows.
     */
    public List<RecommendLiveItem> getItems() {
        if (items == null) {
            items = new ArrayList<>();
        }
        return items;
    }

    @Override
    public int getItemViewType(int position) {
        // A position with no item yields type 0, which matches no case in onCreateViewHolder or
        // onBindViewHolder.
        RecommendLiveItem item = ListUtils.get(items, position);
        if (item != null) {
            return item.getItemType();
        }
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        // Each layout is inflated with attachToRoot false, because RecyclerView attaches the row
        // itself; the type-to-holder pairing must match the casts in onBindViewHolder.
        switch (viewType) {
            case 1:
                viewHolder = new FocusItemViewHolder(LayoutInflater.from(context).inflate(R.layout.item_recommend_live_foucs, parent, false));
                break;
            case 2:
                viewHolder = new SingleItemViewHolder(LayoutInflater.from(context).inflate(R.layout.item_recommend_live_single, parent, false));
                break;
            case 3:
                viewHolder = new DoubleItemViewHolder(LayoutInflater.from(context).inflate(R.layout.item_recommend_live_double, parent, false));
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RecommendLiveItem item = ListUtils.get(items, position);
        if (item == null) {
            return;
        }
        // Types 1 and 2 skip rows without an article here. Type 3 checks both of its articles
        // inside bindDoubleItem.
        switch (getItemViewType(position)) {
            case 1:
                Article article = item.getArticle();
                if (article == null) {
                    return;
                }
                // Binding first and then clearing autoPlay means only the first focus bind after
                // creation or a pausePlayback can start playback automatically.
                bindFocusItem(article, (FocusItemViewHolder) holder);
                // 之后的刷新默认不自动播放
                autoPlay = false;
                break;
            case 2:
                Article articleSingle = item.getArticle();
                if (articleSingle == null) {
                    return;
                }
                bindSingleItem(item.getTitle(), articleSingle, (SingleItemViewHolder) holder);
                break;
            case 3:
                bindDoubleItem(item, (DoubleItemViewHolder) holder);
                break;
            default:
                break;
        }
    }

    @Override
    public int getItemCount() {
        return ListUtils.size(items);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        // Recycling a focus row releases the media player through the manager. Only the other
        // holder types reach super.
        if (holder instanceof FocusItemViewHolder) {
            TravelMediaPlayerManager.INSTANCE.releaseMediaPlayer();
        } else {
            super.onViewRecycled(holder);
        }
    }

    @Override
    public void pausePlayback(boolean fullScreen) {
        // Setting autoPlay back to true here makes the next resumePlayback rebind start playback
        // instead of only preparing it, when autoplay is allowed.
        if (!AppUtils.isVideoDisabled()) {
            autoPlay = true;
            this.fullScreen = fullScreen;
            TravelMediaPlayerManager.INSTANCE.releaseMediaPlayer();
        }
    }

    @Override
    public void resumePlayback(boolean fullScreen) {
        // Rebinds the remembered focus row. bindFocusItem returns at once if no focus row has been
        // bound yet, since both saved values are then null.
        if (!AppUtils.isVideoDisabled()) {
            this.fullScreen = fullScreen;
            bindFocusItem(focusArticle, focusHolder);
            // Cleared after the rebind so a later scroll rebind of the focus row does not start
            // playback again.
            autoPlay = false;
        }
    }

    @Override
    public boolean isFullScreen() {
        // The full-screen flag last passed to pausePlayback or resumePlayback, which
        // bindFocusMedia* also hand to the player manager.
        return fullScreen;
    }

    private void bindFocusItem(final Article article, FocusItemViewHolder holder) {
        if (article == null || holder == null) {
            return;
        }
        // Saved before the media binding so that pause and resume can later target this row.
        focusHolder = holder;
        focusArticle = article;
        bindFocusMedia(article, holder);

        holder.mTitleTxt.setText(article.getSubtitle());
        if (!AppUtils.isVideoDisabled()) {
            // Registers the adapter as the player's screen-change listener only when video is
            // enabled; pausePlayback and resumePlayback check the same switch.
            holder.mTravelMediaPlayer.setIMediaPlayerChangeScreenListener(this);
        }

        holder.mFoucusTitleRootLlt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BroadcastNavigator.startBroadcastDetail(context, article.getId(), article.getItemType());
            }
        });
    }

    private void bindFocusMedia(final Article article, final FocusItemViewHolder holder) {

        String type = article.getType();
        boolean hasBanner = false;
        // Only type "3" takes the status-driven path; TextUtils.isEmpty guards against a null type
        // before equals.
        if (!TextUtils.isEmpty(type) && type.equals("3")) {
            hasBanner = true;
        }

        if (hasBanner) {
            bindFocusMediaByStatus(article, holder);
        } else {
            bindFocusMediaDefault(article, holder);
        }
    }

    private void bindFocusMediaByStatus(final Article article, final FocusItemViewHolder holder) {

        String url = "";
        boolean isLive;
        boolean isSupportLoop;
        boolean musOpenHasVideo;  // 待机状态没有视频
        TravelMediaPlayerController controller = new TravelMediaPlayerController(context);
        String opstatus = article.getOpstatus();
        int status = article.getStatus();
        // Chooses url, live flag, looping and whether a video exists from opstatus. With "1",
        // status 1 plays play_url live; any other status plays idle_playurl as not live. With "2",
        // standby has no url and no video, so it is only prepared, never opened. With "3", a
        // replay plays record_url once without looping. Any other value leaves the url empty but
        // marks the row live, looping and with video.
        switch (opstatus) {
            case "1"://直播
                if (status == 1) {//已开播  play_url
                    url = article.getPlay_url();
                    isLive = true;
                    isSupportLoop = true;
                    musOpenHasVideo = true;
                } else {//未开播 待机中  idle_playurl
                    url = article.getIdle_playurl();
                    isLive = false;
                    isSupportLoop = true;
                    musOpenHasVideo = true;
                }
                break;
            case "2"://待机
                url = "";//待机没有url
                isLive = true;
                isSupportLoop = true;
                musOpenHasVideo = false;
                break;
            case "3"://回放
                url = article.getRecord_url();//回放 record_url
                isLive = false;
                isSupportLoop = false;
                musOpenHasVideo = true;
                break;
            default:
                isLive = true;
                isSupportLoop = true;
                musOpenHasVideo = true;
                break;
        }

        // Autoplay needs all three: the setting or Wi-Fi allows it, the status has a video, and
        // autoPlay is still set. Both branches first release whatever player the manager holds.
        if (isAutoPlayAllowed() && musOpenHasVideo && autoPlay) {
            TravelMediaPlayerManager.INSTANCE.releaseMediaPlayer();
            TravelMediaPlayerManager.INSTANCE.openMeidaPlayer(holder.mTravelMediaPlayer, controller, url, isLive, article.getTitle(), article.getPic(), fullScreen, isSupportLoop);
        } else {
            TravelMediaPlayerManager.INSTANCE.releaseMediaPlayer();
            TravelMediaPlayerManager.INSTANCE.initMediaPlayer(holder.mTravelMediaPlayer, controller, url, isLive, article.getTitle(), article.getPic(), fullScreen, isSupportLoop, musOpenHasVideo);
        }

        // The share icon is hidden here, but the click listener is still installed on the
        // controller.
        controller.setShareIvVisible(false);

        controller.setITravelMediaPlayerControllerClickedListerner(new ITravelMediaPlayerControllerClickListener() {
            @Override
            public void onShareClick(boolean isFullScreenLive) {
                // Saved first so a login started from this share can return to the same article in
                // onActivityResult.
                shareArticle = article;
                share(ShareManager.SHARE_TYPE.SHARE_TYPE_ALL, isFullScreenLive, article);
            }
        });
    }

    private void bindFocusMediaDefault(final Article article, final FocusItemViewHolder holder) {

        TravelMediaPlayerController controller = new TravelMediaPlayerController(context);

        String url;
        boolean isLive;

        // Without the banner type, only status decides the source: status 1 plays play_url live,
        // and anything else plays idle_playurl as not live. Looping and has-video are always true
        // on this path.
        if (article.getStatus() == 1) {  //已开播
            url = article.getPlay_url();
            isLive = true;
        } else {//未开播 待机中
            url = article.getIdle_playurl();
            isLive = false;
        }

        if (isAutoPlayAllowed() && autoPlay) {
            // 释放资源
            TravelMediaPlayerManager.INSTANCE.releaseMediaPlayer();
            TravelMediaPlayerManager.INSTANCE.openMeidaPlayer(holder.mTravelMediaPlayer, controller, url, isLive, article.getTitle(), article.getPic(), fullScreen, true);
        } else {
            // 释放资源
            TravelMediaPlayerManager.INSTANCE.releaseMediaPlayer();
            TravelMediaPlayerManager.INSTANCE.initMediaPlayer(holder.mTravelMediaPlayer, controller, url, isLive, article.getTitle(), article.getPic(), fullScreen, true, true);
        }

        controller.setShareIvVisible(false);

        controller.setITravelMediaPlayerControllerClickedListerner(new ITravelMediaPlayerControllerClickListener() {
            @Override
            public void onShareClick(boolean isFullScreenLive) {
                shareArticle = article;
                share(ShareManager.SHARE_TYPE.SHARE_TYPE_ALL, isFullScreenLive, article);
            }
        });
    }

    /**
     * 判断视频是否应该自动播放
     */
    private boolean isAutoPlayAllowed() {
        // For example, setting 0 on mobile data gives false, setting 0 on Wi-Fi gives true, and
        // any nonzero setting gives true.
        return videoAutoSetting != 0 || NetworkStateManager.INSTANCE.isWifi();
    }

    /**
     * 绑定单列
     */
    private void bindSingleItem(String title, final Article article, SingleItemViewHolder holder) {
        if (article == null || holder == null) {
            return;
        }
        // The module title is set even when empty, unlike the double row, which hides it.
        holder.mMoudleTitleTxt.setText(title);
        holder.mTitleTxt.setText(article.getTitle());
        holder.mCoverIv.setUrl(article.getPic());

        String subTitle = article.getSubtitle();
        // Visibility is set in both branches because the holder is recycled and may carry a
        // previous row's state.
        if (!TextUtils.isEmpty(subTitle)) {
            holder.mContentTxt.setVisibility(View.VISIBLE);
            holder.mContentTxt.setText(subTitle);
        } else {
            holder.mContentTxt.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BroadcastNavigator.startBroadcastDetail(context, article.getId(), article.getItemType());
            }
        });
    }


    /**
     * 绑定两个图文item
     */
    private void bindDoubleItem(RecommendLiveItem recommendLiveItem, DoubleItemViewHolder holder) {
        if (recommendLiveItem == null) {
            return;
        }
        String title = recommendLiveItem.getTitle();
        final Article firstArticle = recommendLiveItem.getArticle();
        final Article secondArticle = recommendLiveItem.getSecondItem();
        // Both articles are required: if either is missing, the method returns before touching any
        // view of the holder.
        if (firstArticle == null || secondArticle == null) {
            return;
        }
        if (!TextUtils.isEmpty(title)) {
            holder.mModuleTitleTxt.setVisibility(View.VISIBLE);
            holder.mModuleTitleTxt.setText(title);
        } else {
            holder.mModuleTitleTxt.setVisibility(View.GONE);
        }
        // 第一列
        holder.mFirstCoverIv.setUrl(firstArticle.getPic());
        holder.mFirstTitleTxt.setText(firstArticle.getTitle());
        String firstSubTitle = firstArticle.getSubtitle();
        if (!TextUtils.isEmpty(firstSubTitle)) {
            holder.mFirstContentTxt.setVisibility(View.VISIBLE);
            holder.mFirstContentTxt.setText(firstSubTitle);
        } else {
            holder.mFirstContentTxt.setVisibility(View.GONE);
        }
        holder.mFirstLlt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BroadcastNavigator.startBroadcastDetail(context, firstArticle.getId(), firstArticle.getItemType());
            }
        });

        // 第二列
        holder.mSecondCoverIv.setUrl(secondArticle.getPic());
        holder.mSecondTitleTxt.setText(secondArticle.getTitle());
        String secondSubTitle = secondArticle.getSubtitle();

        if (!TextUtils.isEmpty(secondSubTitle)) {
            holder.mSecondContentTxt.setVisibility(View.VISIBLE);
            holder.mSecondContentTxt.setText(secondSubTitle);
        } else {
            holder.mSecondContentTxt.setVisibility(View.GONE);
        }

        holder.mSecondLlt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BroadcastNavigator.startBroadcastDetail(context, secondArticle.getId(), secondArticle.getItemType());
            }
        });
    }

    /**
     * Does nothing when the article or its server share model is missing. Otherwise it builds a
     * mini-program share from that model plus collect data, and hands both to ShareManager.
     */
    private void share(ShareManager.SHARE_TYPE shareType, boolean isFullScreenLive, final Article article) {
        if (article == null) {
            return;
        }

        ShareModelFromSever shareModel = article.getShare();
        if (shareModel == null) {
            return;
        }

        ShareInfo shareInfo = new ShareInfo(shareModel.getUrl(), shareModel.getPic(), shareModel.getTitle());
        shareInfo.setShare_content(shareModel.getContent());
        shareInfo.setMiniProgram(true);
        shareInfo.setMiniProgramId(shareModel.getWxapp_id());
        shareInfo.setMiniProgramPath(shareModel.getPage());
        shareInfo.setFullScreenLiveShare(isFullScreenLive);

        // 分享收藏
        CollectInfo collectInfo = new CollectInfo();
        collectInfo.setId(article.getId());
        collectInfo.setCurrentFavor(article.isIs_collect());
        collectInfo.setType("live");
        // Collecting is allowed only when logged in. Otherwise the item click below opens login,
        // casting context to Activity, so the adapter needs an Activity context for that path.
        collectInfo.setAllowCollect(UserManager.getInstance().isLoggedIn());
        collectInfo.setItemClickListener(new ShareManager.ShareItemClickListener() {
            @Override
            public void onItemClick(int itemType) {
                // 未登录时跳转登录
                if (!UserManager.getInstance().isLoggedIn()) {
                    // Request code 20002 must match the one onActivityResult checks.
                    LoginHomeActivity.startIntent((Activity) context, 20002);
                }
            }
        });
        collectInfo.setCallback(new CollectManager.CollectCallback() {
            @Override
            public void success() {
                // On success the local flag is flipped, so a later share of the same article shows
                // the new collect state without reloading.
                if (!article.isIs_collect()) {
                    // 本地数据标志位改为已收藏
                    article.setIs_collect(true);
                } else {
                    // 本地数据标志位改为未收藏
                    article.setIs_collect(false);
                }
            }

            @Override
            public void failure() {
            }
        });

        ShareManager.getInstance().share(context, shareInfo, shareType, collectInfo, null);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The hosting screen must forward its result here. After a successful login the
        // collect-only share opens for shareArticle, and share returns silently if that is null.
        if (resultCode == Activity.RESULT_OK && requestCode == 20002) {
            share(ShareManager.SHARE_TYPE.SHARE_TYPE_ONLY_COLLECT, false, shareArticle);
        }
    }

    /**
     * Holder for the focus row; its constructor resizes the player to the full screen width and
     * the 16:9 height computed above.
     */
    public static class FocusItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_recommend_live_foucs_media_player)
        TravelMediaPlayer mTravelMediaPlayer;
        @BindView(R.id.item_recommend_live_foucs_title_txt)
        TextView mTitleTxt;
        @BindView(R.id.item_recommend_live_foucs_root_llt)
        LinearLayout mFoucusTitleRootLlt;

        public FocusItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // 设置大小
            ViewGroup.LayoutParams lp = mTravelMediaPlayer.getLayoutParams();
            lp.width = screenWidth;
            lp.height = focusCoverHeight;
            mTravelMediaPlayer.setLayoutParams(lp);
        }
    }

    /**
     * Holder for a single-article row; ButterKnife.bind fills the annotated fields through the
     * matching _ViewBinding class.
     */
    public static class SingleItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_recommend_live_single_module_title_txt)
        TextView mMoudleTitleTxt;
        @BindView(R.id.item_recommend_live_single_title_txt)
        TextView mTitleTxt;
        @BindView(R.id.item_recommend_live_single_content_txt)
        TextView mContentTxt;
        @BindView(R.id.item_recommend_live_single_cover_iv)
        AsyncImageView mCoverIv;

        public SingleItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for a two-article row; each article has its own clickable container, cover, title and
     * content view, filled by ButterKnife.bind.
     */
    public static class DoubleItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_recommend_live_double_module_title_txt)
        TextView mModuleTitleTxt;

        @BindView(R.id.item_recommend_live_double_first_llt)
        LinearLayout mFirstLlt;
        @BindView(R.id.item_recommend_live_double_first_cover_iv)
        AsyncImageView mFirstCoverIv;
        @BindView(R.id.item_recommend_live_double_first_title_txt)
        TextView mFirstTitleTxt;
        @BindView(R.id.item_recommend_live_double_first_content_txt)
        TextView mFirstContentTxt;

        @BindView(R.id.item_recommend_live_double_second_llt)
        LinearLayout mSecondLlt;
        @BindView(R.id.item_recommend_live_double_second_cover_iv)
        AsyncImageView mSecondCoverIv;
        @BindView(R.id.item_recommend_live_double_second_title_txt)
        TextView mSecondTitleTxt;
        @BindView(R.id.item_recommend_live_double_second_content_txt)
        TextView mSecondContentTxt;

        public DoubleItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
