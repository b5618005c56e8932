/*
 * Models a live-stream recommendation response, read by Gson-style mapping onto snake_case fields,
 * with InnerData holding one object per feed section plus a list of tab groups. Most getters turn
 * null strings into empty ones, and absent lists are handled in two ways: some getters create an
 * empty list and store it, so later additions stick, while others return a new empty list on each
 * call that is never stored. HourLive.getAllPlayUrls also sets idlePlayUrl, so getIdlePlayUrl
 * depends on it having run first. SchemeConfigFirst.convertScetion derives tab bars and per-tab
 * item lists from its live_list.
 */
package com.bralera.yyn.network.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.CheckResult;
import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.bralera.yyn.model.Article;
import com.bralera.yyn.model.Image;
import com.bralera.yyn.model.RankLiveBean;
import com.bralera.yyn.model.TabBarEntity;
import com.bralera.yyn.network.NetResponse;
import com.bralera.yyn.utils.FormatUtils;
import com.bralera.yyn.utils.ListUtils;

import debug.log.ErrorLogger;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Top-level response envelope; the feed sections sit in InnerData, reached through getData.
 */
@Keep
public class RecommendLiveList extends NetResponse {
    /**
     * May stay null when the response has no data object; getData replaces it with an empty
     * InnerData and stores it.
     */
    private InnerData data;

    @Keep
    public static class InnerData {
        private HighlightReplay highlight_replay;
        private HotLive hot_live;
        private HourLive hour_live;
        private InScenic in_scenic;
        private BookingLive booking_live;
        private MemoirsLive memoirs_live;
        /**
         * Tab groups; each one turns its items into tabs through SchemeConfigFirst.convertScetion.
         */
        private List<SchemeConfigFirst> schema_config;

        public List<SchemeConfigFirst> getSchema_config() {
            // When the field is null, each call returns a new empty list that is not stored, so
            // adding to it is lost; use setSchema_config to keep a list.
            return schema_config == null ? new ArrayList<>() : schema_config;
        }

        public void setSchema_config(List<SchemeConfigFirst> schema_config) {
            this.schema_config = schema_config;
        }

        /**
         * Unlike the list getter, the section getters return null when that section is absent, so
         * callers must check.
         */
        public HighlightReplay getHighlight_replay() {
            return highlight_replay;
        }

        public HotLive getHot_live() {
            return hot_live;
        }

        public HourLive getHour_live() {
            return hour_live;
        }

        public InScenic getIn_scenic() {
            return in_scenic;
        }

        public BookingLive getBooking_live() {
            return booking_live;
        }

        public MemoirsLive getMemoirs_live() {
            return memoirs_live;
        }

        public void setHighlight_replay(HighlightReplay highlight_replay) {
            this.highlight_replay = highlight_replay;
        }

        public void setHot_live(HotLive hot_live) {
            this.hot_live = hot_live;
        }

        public void setHour_live(HourLive hour_live) {
            this.hour_live = hour_live;
        }

        public void setIn_scenic(InScenic in_scenic) {
            this.in_scenic = in_scenic;
        }

        public void setBooking_live(BookingLive booking_live) {
            this.booking_live = booking_live;
        }

        public void setMemoirs_live(MemoirsLive memoirs_live) {
            this.memoirs_live = memoirs_live;
        }
    }

    /**
     * Pairs a memoirs section with a booking section; there are no setters, so both references are
     * fixed once the constructor has run.
     */
    @Keep
    public static class BookingAndMemoery {
        private MemoirsLive memoirs_live;
        private BookingLive booking_live;

        public BookingAndMemoery(MemoirsLive memoirs_live, BookingLive booking_live) {
            this.memoirs_live = memoirs_live;
            this.booking_live = booking_live;
        }

        public BookingLive getBooking_live() {
            return booking_live;
        }

        public MemoirsLive getMemoirs_live() {
            return memoirs_live;
        }
    }

    @Keep
    public static class InScenic {
        private String title, url;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    @Keep
    public static class HighlightReplay {

        /**
         * These getters return the raw values, so any of them may be null.
         */
        private String title, more_title, more_url;
        private List<Video> list;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getMore_title() {
            return more_title;
        }

        public void setMore_title(String more_title) {
            this.more_title = more_title;
        }

        public String getMore_url() {
            return more_url;
        }

        public void setMore_url(String more_url) {
            this.more_url = more_url;
        }

        public List<Video> getList() {
            return list;
        }

        public void setList(List<Video> list) {
            this.list = list;
        }
    }

    @Keep
    public static class Video {

        private String image, title, url, play_url, id;

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getPlay_url() {
            return play_url;
        }

        public void setPlay_url(String play_url) {
            this.play_url = play_url;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }

    /**
     * Section whose getters mostly replace null strings; idlePlayUrl is filled by getAllPlayUrls
     * rather than read through a setter.
     */
    @Keep
    public static class HourLive {
        private String text, title, icon, url;
        private String audience, gif, cover_url, sub_cover_url, live_sub_name;
        private GuideBean guide;
        private GuideBean music;
        private List<Article> list;
        private String idlePlayUrl;

        /**
         * Returns play URLs in list order and, as a side effect, records at most one idle URL.
         * Example: A(url a, not flagged), B(url b, flagged), C(url c, flagged) gives [a] and sets
         * idlePlayUrl to b; C is ignored because idlePlayUrl is no longer empty. Later calls never
         * replace an idle URL that is already set, even after setList.
         */
        @CheckResult
        public List<String> getAllPlayUrls() {
            List<String> urls = new ArrayList<>();
            // getList never returns null, so the loop simply does nothing when the list is absent.
            List<Article> list = getList();
            for (int i = 0; i < list.size(); i++) {
                Article article = list.get(i);
                // Articles with a blank play URL are skipped entirely: they are not returned and
                // are never used as the idle URL.
                if (!FormatUtils.isBlank(article.getPlay_url())) {
                    if (!article.isIs_break_play()) {
                        urls.add(article.getPlay_url());
                    } else {
                        // Only the first flagged article found while idlePlayUrl is still empty is
                        // kept.
                        if (FormatUtils.isEmpty(idlePlayUrl) && article.isIs_break_play()) {
                            idlePlayUrl = article.getPlay_url();
                        }
                    }
                }

            }
            return urls;
        }

        public String getAudience() {
            return FormatUtils.nullToEmpty(audience);
        }

        public void setAudience(String audience) {
            this.audience = audience;
        }

        public String getGif() {
            // gif, text and icon go through defaultIfEmpty with an empty default, while the other
            // strings use nullToEmpty.
            return FormatUtils.defaultIfEmpty(gif, "");
        }

        public void setGif(String gif) {
            this.gif = gif;
        }

        public String getText() {
            return FormatUtils.defaultIfEmpty(text, "");
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getTitle() {
            return FormatUtils.nullToEmpty(title);
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getIcon() {
            return FormatUtils.defaultIfEmpty(icon, "");
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getUrl() {
            return FormatUtils.nullToEmpty(url);
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getCover_url() {
            return FormatUtils.nullToEmpty(cover_url);
        }

        public void setCover_url(String cover_url) {
            this.cover_url = cover_url;
        }

        @CheckResult
        public GuideBean getGuide() {
            // May return null when the response has no guide object.
            return guide;
        }

        public void setGuide(GuideBean guide) {
            this.guide = guide;
        }

        public void setList(List<Article> list) {
            this.list = list;
        }

        public List<Article> getList() {
            // When the field is null this returns a new, unstored empty list on each call.
            return list == null ? new ArrayList<>() : list;
        }

        public String getSub_cover_url() {
            return FormatUtils.nullToEmpty(sub_cover_url);
        }

        public void setSub_cover_url(String sub_cover_url) {
            this.sub_cover_url = sub_cover_url;
        }

        public String getLive_sub_name() {
            return FormatUtils.nullToEmpty(live_sub_name);
        }

        public void setLive_sub_name(String live_sub_name) {
            this.live_sub_name = live_sub_name;
        }

        public GuideBean getMusic() {
            return music;
        }

        public void setMusic(GuideBean music) {
            this.music = music;
        }

        @CheckResult
        public String getIdlePlayUrl() {
            // Only reflects the list after getAllPlayUrls has run; before that it returns whatever
            // the field already holds, with null turned into an empty string.
            return FormatUtils.nullToEmpty(idlePlayUrl);
        }
    }

    @Keep
    public static class MemoirsLive {
        /**
         * Every getter here maps a null field to an empty string.
         */
        private String audience, text, pic, user_name, url, app_url, bg_color;

        public String getAudience() {
            return FormatUtils.nullToEmpty(audience);
        }

        public void setAudience(String audience) {
            this.audience = audience;
        }

        public String getText() {
            return FormatUtils.nullToEmpty(text);
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getPic() {
            return FormatUtils.nullToEmpty(pic);
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getUser_name() {
            return FormatUtils.nullToEmpty(user_name);
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public String getUrl() {
            return FormatUtils.nullToEmpty(url);
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getApp_url() {
            return FormatUtils.nullToEmpty(app_url);
        }

        public void setApp_url(String app_url) {
            this.app_url = app_url;
        }

        public String getBg_color() {
            return FormatUtils.nullToEmpty(bg_color);
        }

        public void setBg_color(String bg_color) {
            this.bg_color = bg_color;
        }
    }

    @Keep
    public static class HotLive {

        private String more_url, text;
        private List<HotLiveItemBean> list;

        /**
         * Stores the empty list it creates, so items a caller adds to the result stay in this
         * section.
         */
        @CheckResult
        public List<HotLiveItemBean> getList() {
            if (list == null) {
                list = new ArrayList<>();
            }
            return list;
        }

        public void setList(List<HotLiveItemBean> list) {
            this.list = list;
        }

        public String getMore_url() {
            return more_url;
        }

        public void setMore_url(String more_url) {
            this.more_url = more_url;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }
    }

    @Keep
    public static class BookingLive {

        private String title, tips, url, bg_color, start_time;
        /**
         * time keeps its default of 0 when absent; start_time is returned raw and may be null.
         */
        private long time;

        public String getTitle() {
            return FormatUtils.nullToEmpty(title);
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTips() {
            return FormatUtils.nullToEmpty(tips);
        }

        public void setTips(String tips) {
            this.tips = tips;
        }

        public String getUrl() {
            return FormatUtils.nullToEmpty(url);
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getBg_color() {
            return FormatUtils.nullToEmpty(bg_color);
        }

        public void setBg_color(String bg_color) {
            this.bg_color = bg_color;
        }

        public long getTime() {
            return time;
        }

        public void setTime(long time) {
            this.time = time;
        }

        public String getStart_time() {
            return start_time;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }
    }

    /**
     * Live item that Gson-style mapping fills from JSON and that can also travel in a Parcel.
     */
    @Keep
    public static class HotLiveItemBean implements Parcelable {
        private String live_name, id, url;
        private String city, audience, cover_url;
        private String like;

        /**
         * A no-argument constructor is needed alongside the protected Parcel constructor, so the
         * bean can still be created without a Parcel.
         */
        public HotLiveItemBean() {
        }

        public String getLive_name() {
            return FormatUtils.nullToEmpty(live_name);
        }

        public void setLive_name(String live_name) {
            this.live_name = live_name;
        }

        public String getCity() {
            return FormatUtils.nullToEmpty(city);
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getLike() {
            return like;
        }

        public void setLike(String like) {
            this.like = like;
        }

        public String getAudience() {
            return FormatUtils.nullToEmpty(audience);
        }

        public void setAudience(String audience) {
            this.audience = audience;
        }

        public String getCover_url() {
            return FormatUtils.nullToEmpty(cover_url);
        }

        public void setCover_url(String cover_url) {
            this.cover_url = cover_url;
        }

        public String getUrl() {
            return FormatUtils.nullToEmpty(url);
        }

        public void setUrl(String url) {
            this.url = url;
        }

        @Override
        public int describeContents() {
            // The parcel carries only strings and no file descriptors, so no content flags are
            // set.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Write order is live_name, id, city, audience, cover_url, url, like, which differs
            // from the field declaration order; readString is positional, so the Parcel
            // constructor must read in exactly this order.
            dest.writeString(this.live_name);
            dest.writeString(this.id);
            dest.writeString(this.city);
            dest.writeString(this.audience);
            dest.writeString(this.cover_url);
            dest.writeString(this.url);
            dest.writeString(this.like);
        }

        /**
         * Mirrors writeToParcel field for field; changing either order without the other shifts
         * every value into the wrong field.
         */
        protected HotLiveItemBean(Parcel in) {
            this.live_name = in.readString();
            this.id = in.readString();
            this.city = in.readString();
            this.audience = in.readString();
            this.cover_url = in.readString();
            this.url = in.readString();
            this.like = in.readString();
        }

        /**
         * Android looks up this static field by the name CREATOR to rebuild items and arrays from
         * a Parcel.
         */
        public static final Parcelable.Creator<HotLiveItemBean> CREATOR = new Parcelable
                .Creator<HotLiveItemBean>() {
            @Override
            public HotLiveItemBean createFromParcel(Parcel source) {
                return new HotLiveItemBean(source);
            }

            @Override
            public HotLiveItemBean[] newArray(int size) {
                return new HotLiveItemBean[size];
            }
        };
    }

    @Keep
    public static class GuideBean {
        private String src;
        /**
         * The JSON key is "name", with "title" also accepted, and both fill this one field.
         */
        @SerializedName(alternate = "title", value = "name")
        private String title;

        public String getSrc() {
            return FormatUtils.nullToEmpty(src);
        }

        public void setSrc(String src) {
            this.src = src;
        }

        public String getTitle() {
            return FormatUtils.nullToEmpty(title);
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * Top banner section: head article, carousel, image and article lists, and a ranking block.
     */
    @Keep
    public static class TopModule {
        private String bg_color, bg_image, icon_url, carousel_title, carousel_switch_time;

        // 顶部焦点图
        private Article head;
        
        private VideoDetail.AudiosBean audios;

        private List<Article> carousel;

        private List<Article> list;

        /**
         * Creates and stores the list when absent, so later additions stick.
         */
        public List<Image> getImages() {
            if (images == null) {
                images = new ArrayList<>();
            }
            return images;
        }

        public void setImages(List<Image> images) {
            this.images = images;
        }

        private List<Image> images;
        
        // 滚动榜单
        private RankBean top_live_list;

        public String getBg_color() {
            return FormatUtils.nullToEmpty(bg_color);
        }

        public void setBg_color(String bg_color) {
            this.bg_color = bg_color;
        }

        public String getBg_image() {
            return FormatUtils.nullToEmpty(bg_image);
        }

        public void setBg_image(String bg_image) {
            this.bg_image = bg_image;
        }

        public Article getHead() {
            return head;
        }

        public void setHead(Article head) {
            this.head = head;
        }

        /**
         * Needs a head article and at least one carousel entry. It reads the raw carousel field
         * rather than getCarousel, so checking does not create and store a list.
         */
        public boolean isValid() {
            return head != null && ListUtils.size(carousel) > 0;
        }


        public String getCarousel_title() {
            return carousel_title == null ? "" : carousel_title;
        }

        public void setCarousel_title(String carousel_title) {
            this.carousel_title = carousel_title;
        }

        /**
         * Stores a LinkedList when absent, unlike the ArrayList used by the other lazy getters.
         */
        public List<Article> getCarousel() {
            if (carousel == null) {
                carousel = new LinkedList<>();
            }
            return carousel;
        }

        public void setCarousel(List<Article> carousel) {
            this.carousel = carousel;
        }

        public RankBean getTop_live_list() {
            return top_live_list;
        }

        public void setTop_live_list(RankBean top_live_list) {
            this.top_live_list = top_live_list;
        }

        /**
         * Parses the switch time from its string form. Null or empty gives 0 without parsing; "5"
         * gives 5; "3s" makes parseInt throw, the exception is reported and 0 is returned. Callers
         * therefore cannot tell a missing value from a bad one.
         */
        public int getCarousel_switch_time() {
            if (!TextUtils.isEmpty(carousel_switch_time)) {
                try {
                    return Integer.parseInt(carousel_switch_time);
                } catch (Exception e) {
                    ErrorLogger.report(e);
                }
            }
            return 0;
        }

        public void setCarousel_switch_time(String carousel_switch_time) {
            this.carousel_switch_time = carousel_switch_time;
        }

        public String getIcon_url() {
            return icon_url == null ? "" : icon_url;
        }

        public void setIcon_url(String icon_url) {
            this.icon_url = icon_url;
        }

        public List<Article> getList() {
            if (list == null) {
                list = new ArrayList<>();
            }
            return list;
        }

        public void setList(List<Article> list) {
            this.list = list;
        }

        public void setAudios(VideoDetail.AudiosBean audios) {
            this.audios = audios;
        }

        public VideoDetail.AudiosBean getAudios() {
            return audios;
        }

        /**
         * Non-static inner class, so each instance belongs to an enclosing TopModule; code outside
         * must write topModule.new RankBean() to create one.
         */
        public class RankBean {
            private RankLiveBean current_live;
            private ArrayList<RankLiveBean> ranking_list;

            public RankLiveBean getCurrent_live() {
                return current_live;
            }

            public void setCurrent_live(RankLiveBean current_live) {
                this.current_live = current_live;
            }

            /**
             * Creates and stores an empty ranking list when absent, so the result is never null.
             */
            public ArrayList<RankLiveBean> getRanking_list() {
                if (ranking_list == null) {
                    ranking_list = new ArrayList<>();
                }
                return ranking_list;
            }

            public void setRanking_list(ArrayList<RankLiveBean> ranking_list) {
                this.ranking_list = ranking_list;
            }
        }
    }

    /**
     * Titled block of articles; the body list is created and stored when absent.
     */
    @Keep
    public static class LiveModule {
        private String module_title;

        private List<Article> module_body;

        public String getModule_title() {
            return FormatUtils.nullToEmpty(module_title);
        }

        public void setModule_title(String module_title) {
            this.module_title = module_title;
        }

        public List<Article> getModule_body() {
            if (module_body == null) {
                module_body = new ArrayList<>();
            }
            return module_body;
        }

        public void setModule_body(List<Article> module_body) {
            this.module_body = module_body;
        }
    }

    /**
     * One tab group. live_list comes from the response; totalData, tabBars and selectIndex are
     * filled on the client by convertScetion.
     */
    @Keep
    public static class SchemeConfigFirst {
        private String group_name, group_id;
        private List<SchemeConfigItemBean> live_list;
        /****以下与接口无关****/
        private List<List<HotLiveItemBean>> totalData;
        private List<TabBarEntity> tabBars;
        private int selectIndex = 0;

        /**
         * Builds one tab per live_list item that has at least one scenic item and puts that item's
         * list into totalData at the same index. Example: live_list [X(empty), Y(2 items), Z(1
         * item)] gives tabBars [Y, Z] and totalData [[y1, y2], [z1]], so tab indexes differ from
         * live_list indexes whenever an item is skipped. Returns the whole unfiltered live_list,
         * or a new empty list when none was set.
         */
        public List<SchemeConfigItemBean> convertScetion() {
            List<List<HotLiveItemBean>> totalData = new ArrayList<>();

            List<TabBarEntity> tabBars = new ArrayList<>();
            // Resets the selection on every rebuild, so a previous choice is dropped.
            selectIndex = 0;
            for (int i = 0; i < getLive_list().size(); i++) {
                SchemeConfigItemBean config = getLive_list().get(i);

                if (config.getScenic_ids_list().size() > 0) {
                    TabBarEntity barEntity
                            = new TabBarEntity(config.getType_id(), config.getLive_name(), i == 0);
                    // Passes the raw context field rather than getContext, so the page content may
                    // be null.
                    barEntity.setPageContent(config.context);
                    tabBars.add(barEntity);

                    totalData.add(config.getScenic_ids_list());
                }
            }

            // Replaces the lists instead of changing them, so lists that callers got earlier keep
            // their old contents.
            this.tabBars = tabBars;
            this.totalData = totalData;

            if (ListUtils.size(this.tabBars) > 0) {
                this.tabBars.get(0).setSelected(true);
            }

            return getLive_list();
        }

        public List<SchemeConfigItemBean> getLive_list() {
            // When the field is null each call returns a new, unstored empty list, so
            // convertScetion's loop does nothing.
            return live_list == null ? new ArrayList<>() : live_list;
        }

        public void setLive_list(List<SchemeConfigItemBean> live_list) {
            this.live_list = live_list;
        }

        public String getGroup_name() {
            return FormatUtils.nullToEmpty(group_name);
        }

        public void setGroup_name(String group_name) {
            this.group_name = group_name;
        }

        public String getGroup_id() {
            return FormatUtils.nullToEmpty(group_id);
        }

        public void setGroup_id(String group_id) {
            this.group_id = group_id;
        }

        public List<List<HotLiveItemBean>> getTotalData() {
            // Empty until convertScetion or setTotalData has run; the new empty list is not
            // stored.
            return totalData == null ? new ArrayList<>() : totalData;
        }

        public void setTotalData(List<List<HotLiveItemBean>> totalData) {
            this.totalData = totalData;
        }

        public List<TabBarEntity> getTabBars() {
            // Empty until convertScetion has built the tabs; index k here matches index k in
            // getTotalData.
            return tabBars == null ? new ArrayList<>() : tabBars;
        }

        public void setTabBars(List<TabBarEntity> tabBars) {
            this.tabBars = tabBars;
        }

        /**
         * Starts at 0 and is reset to 0 by convertScetion; only setSelectIndex changes it
         * otherwise.
         */
        public int getSelectIndex() {
            return selectIndex;
        }

        public void setSelectIndex(int selectIndex) {
            this.selectIndex = selectIndex;
        }
    }

    /**
     * One tab's source data: name, type id, a context string used as page content, and its list of
     * live items.
     */
    @Keep
    public static class SchemeConfigItemBean {
        private String context;
        private String live_name;
        private String scenic_id, type_id;
        private List<HotLiveItemBean> scenic_ids_list;

        public String getContext() {
            return FormatUtils.nullToEmpty(context);
        }

        public void setContext(String context) {
            this.context = context;
        }

        public String getLive_name() {
            return FormatUtils.nullToEmpty(live_name);
        }

        public void setLive_name(String live_name) {
            this.live_name = live_name;
        }

        public String getScenic_id() {
            return FormatUtils.nullToEmpty(scenic_id);
        }

        public void setScenic_id(String scenic_id) {
            this.scenic_id = scenic_id;
        }

        public List<HotLiveItemBean> getScenic_ids_list() {
            // When the field is null each call returns a new, unstored empty list; convertScetion
            // skips such items.
            return scenic_ids_list == null ? new ArrayList<>() : scenic_ids_list;
        }

        public void setScenic_ids_list(List<HotLiveItemBean> scenic_ids_list) {
            this.scenic_ids_list = scenic_ids_list;
        }

        public String getType_id() {
            return FormatUtils.nullToEmpty(type_id);
        }

        public void setType_id(String type_id) {
            this.type_id = type_id;
        }
    }

    /**
     * Replay list data; every getter returns its raw value, so strings and the list may be null.
     */
    @Keep
    public static class LiveReplayList {
        private String image;
        private String title, list_page_title, size;
        private List<Video> list;
        private boolean is_standout_first;
        private String context;
        private String sub_title;

        public String getContext() {
            return context;
        }

        public void setContext(String context) {
            this.context = context;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getList_page_title() {
            return list_page_title;
        }

        public void setList_page_title(String list_page_title) {
            this.list_page_title = list_page_title;
        }

        public String getSize() {
            return size;
        }

        public void setSize(String size) {
            this.size = size;
        }

        public List<Video> getList() {
            return list;
        }

        public void setList(List<Video> list) {
            this.list = list;
        }

        public boolean isIs_standout_first() {
            return is_standout_first;
        }

        public void setIs_standout_first(boolean is_standout_first) {
            this.is_standout_first = is_standout_first;
        }

        public String getSub_title() {
            return sub_title;
        }

        public void setSub_title(String sub_title) {
            this.sub_title = sub_title;
        }
    }


    @Keep
    public static class Pagination {
        /**
         * Stays 0 when the response has no page_size.
         */
        private int page_size;
        private String context;

        public int getPage_size() {
            return page_size;
        }

        public void setPage_size(int page_size) {
            this.page_size = page_size;
        }

        public String getContext() {
            return FormatUtils.nullToEmpty(context);
        }

        public void setContext(String context) {
            this.context = context;
        }
    }


    /**
     * Separate response envelope whose data is a LiveReplayList instead of InnerData; getData may
     * return null.
     */
    @Keep
    public static class LiveReplayListResponse extends NetResponse {
        private LiveReplayList data;

        public LiveReplayList getData() {
            return data;
        }

        public void setData(LiveReplayList data) {
            this.data = data;
        }
    }

    /**
     * Creates and stores an empty InnerData when data is absent, so this never returns null and
     * each call returns the same object.
     */
    public InnerData getData() {
        if (data == null) {
            data = new InnerData();
        }
        return data;
    }

    public void setData(InnerData data) {
        this.data = data;
    }
}
