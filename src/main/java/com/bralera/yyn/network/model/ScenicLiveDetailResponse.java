/*
 * Models the detail response for a scenic live spot: ScenicLiveDetailResponse wraps one InnerData,
 * which holds the spot's text fields, live article list, guide and music audio, booking state,
 * nearby lives and a nested Circum → CircumList → goods, ticket and line chain. Most string
 * getters pass through FormatUtils.nullToEmpty and most list getters substitute a new empty list,
 * so absent fields can be read without null checks. The object-valued getters (guide, music,
 * circum, booking, scence_lives, share, weather, nearby lives) return the raw field and may give
 * null. InnerData.getPlayUrls is the one method with side effects: it refills valideArticle and
 * may fill idlePlayUrl, which getIdlePlayUrl then reads.
 */
package com.bralera.yyn.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.CheckResult;
import androidx.annotation.Keep;

import com.bralera.yyn.model.Article;
import com.bralera.yyn.model.ShareModelFromSever;
import com.bralera.yyn.model.Ticket;
import com.bralera.yyn.network.NetResponse;
import com.bralera.yyn.utils.FormatUtils;

import java.util.ArrayList;
import java.util.List;

@Keep
public class ScenicLiveDetailResponse extends NetResponse {

    /**
     * Payload object; null until set or until getData creates an empty one.
     */
    private InnerData data;

    /**
     * Creates an empty InnerData on first need and stores it, so every later call returns that
     * same instance and changes made to it persist in this response.
     */
    public InnerData getData() {
        if (null == data) {
            data = new InnerData();
        }
        return data;
    }

    public void setData(InnerData data) {
        this.data = data;
    }

    /**
     * Per-spot detail block; besides plain accessors it carries the computed helpers getPlayUrls,
     * getGuidePlayUrl, getMusicPlayUrl, isEnableGotoDetail and isRealScenic.
     */
    @Keep
    public static class InnerData {

        /**
         * Fallback stream taken from the first break-play article met by getPlayUrls; it has no
         * setter and is only written by that method while it is still blank.
         */
        private String idlePlayUrl;
        private String name;
        private String brief;
        /**
         * Raw integer with no interpretation in this class; an unset value stays 0.
         */
        private int status;
        private String live_warning;
        /**
         * Live articles that getPlayUrls splits into playable streams and the idle fallback.
         */
        private List<Article> living_list;
        /**
         * Guide audio entry; shares the GuideWrapper type with the music field.
         */
        private GuideWrapper guide;

        public GuideWrapper getGuide() {
            return guide;
        }

        @CheckResult
        public String getGuidePlayUrl() {
            if (null != getGuide() && getGuide().getSrc() != null) {
                return getGuide().getSrc();
            }
            return null;
        }

        /**
         * Same lookup as getGuidePlayUrl applied to the music wrapper, with null meaning there is
         * no music object.
         */
        @CheckResult
        public String getMusicPlayUrl() {
            if (null != getMusic() && getMusic().getSrc() != null) {
                return getMusic().getSrc();
            }
            return null;
        }

        private int like;
        private String addr;
        private String audience;
        private String busi_time;

        private List<String> tags;

        private String more_url;
        /**
         * Coordinate list read by both getLoc and getPoi and written by both setLoc and setPoi, so
         * the two pairs act on this one field.
         */
        private List<Double> loc;
        private String id;
        private String cover_url;

        private GuideWrapper music;

        private Circum circum;

        /**
         * Booking block; OpenBooking.isHasBooked decides how its status is read.
         */
        private OpenBooking is_open_booking;

        private String coral_id;

        private ScenceLivesWrapper scence_lives;
        /**
         * Unlike the other lists, its getter returns it as is, so it can be null.
         */
        private List<NearScenicLive> near_scenic_live;

        private String map;

        private String scence_id;

        private String is_collect;

        private String scenic_type;

        private ShareModelFromSever share;

        private boolean is_in_scenic; //是否在景区内,默认false

        /**
         * Reuses the weather bean type of DestScenicDetailResponse instead of a type of its own.
         */
        private DestScenicDetailResponse.DataBean.WeatherBean weather; //景区天气

        /**
         * Public and mutable; getPlayUrls clears and refills it so it holds the same articles, in
         * the same order, as the URLs it returns.
         */
        public List<Article> valideArticle = new ArrayList<>(); // 合法的直播列表

        public String getAddr() {
            return FormatUtils.nullToEmpty(addr);
        }

        public String getAudience() {
            return FormatUtils.nullToEmpty(audience);
        }

        public String getBrief() {
            return FormatUtils.nullToEmpty(brief);
        }

        public String getBusi_time() {
            return FormatUtils.nullToEmpty(busi_time);
        }

        public Circum getCircum() {
            return circum;
        }

        public String getCoral_id() {
            return FormatUtils.nullToEmpty(coral_id);
        }

        public String getCover_url() {
            return FormatUtils.nullToEmpty(cover_url);
        }

        public String getId() {
            return FormatUtils.nullToEmpty(id);
        }

        public OpenBooking getIs_open_booking() {
            return is_open_booking;
        }

        public int getLike() {
            return like;
        }

        public String getLive_warning() {
            return FormatUtils.nullToEmpty(live_warning);
        }

        /**
         * Returns the stored list when present, otherwise a fresh empty list on each call, so
         * adding to that result stores nothing in this object.
         */
        public List<Article> getLiving_list() {
            if (null != living_list) {
                return living_list;
            }
            return new ArrayList<>();
        }

        public List<Double> getLoc() {
            if (null != loc) {
                return loc;
            }
            return new ArrayList<>();

        }

        public String getMap() {
            return FormatUtils.nullToEmpty(map);

        }

        public String getMore_url() {
            return FormatUtils.nullToEmpty(more_url);
        }

        public String getName() {
            return FormatUtils.nullToEmpty(name);
        }

        /**
         * Returns the raw field; callers must handle null.
         */
        public List<NearScenicLive> getNear_scenic_live() {
            return near_scenic_live;
        }

        /**
         * Walks living_list in order: articles with an empty play URL are skipped, non-break-play
         * ones go to both the result and valideArticle, and the first break-play URL found fills
         * idlePlayUrl if that is still blank. Example: [A "a" normal, B "" normal, C "c" break, D
         * "d" break] gives ["a"], valideArticle [A] and idlePlayUrl "c".
         */
        public List<String> getPlayUrls() {
            List<String> result = new ArrayList<>();
            if (getLiving_list().size() > 0) {
                valideArticle.clear();
                for (Article article : getLiving_list()) {
                    if (FormatUtils.isEmpty(article.getPlay_url())) {
                        continue;
                    }
                    if (!article.isIs_break_play()) {
                        valideArticle.add(article);
                        result.add(article.getPlay_url());
                    } else {
                        // Once idlePlayUrl holds a non-blank URL it is never replaced, so a later
                        // call keeps "c" from the example even if the list has changed.
                        if (FormatUtils.isBlank(idlePlayUrl) && article.isIs_break_play()) {
                            idlePlayUrl = article.getPlay_url();
                        }
                    }

                }
            }
            return result;
        }

        /**
         * Same data as getLoc: both read loc and fall back to a fresh empty list.
         */
        public List<Double> getPoi() {
            if (null != loc) {
                return loc;
            }
            return new ArrayList<>();
        }

        public ScenceLivesWrapper getScence_lives() {
            return scence_lives;
        }

        public void setScence_lives(ScenceLivesWrapper scence_lives) {
            this.scence_lives = scence_lives;
        }

        public String getScence_id() {
            return FormatUtils.nullToEmpty(scence_id);
        }

        public int getStatus() {
            return status;
        }

        /**
         * A null tags field yields a new empty list per call, not a stored one.
         */
        public List<String> getTags() {
            if (tags != null) {
                return tags;
            }
            return new ArrayList<>();
        }

        public void setAddr(String addr) {
            this.addr = addr;
        }

        public void setAudience(String audience) {
            this.audience = audience;
        }

        public void setBrief(String brief) {
            this.brief = brief;
        }

        public void setBusi_time(String busi_time) {
            this.busi_time = busi_time;
        }

        public void setCircum(Circum circum) {
            this.circum = circum;
        }

        public void setCoral_id(String coral_id) {
            this.coral_id = coral_id;
        }

        public void setCover_url(String cover_url) {
            this.cover_url = cover_url;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIs_open_booking(OpenBooking is_open_booking) {
            this.is_open_booking = is_open_booking;
        }

        public void setLike(int like) {
            this.like = like;
        }

        public void setLive_warning(String live_warning) {
            this.live_warning = live_warning;
        }

        public void setLiving_list(List<Article> living_list) {
            this.living_list = living_list;
        }

        public void setLoc(List<Double> loc) {
            this.loc = loc;
        }

        public void setMap(String map) {
            this.map = map;
        }

        public void setMore_url(String more_url) {
            this.more_url = more_url;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNear_scenic_live(List<NearScenicLive> near_scenic_live) {
            this.near_scenic_live = near_scenic_live;
        }

        /**
         * Writes loc, the same field setLoc writes.
         */
        public void setPoi(List<Double> loc) {
            this.loc = loc;
        }

        public void setScence_id(String scence_id) {
            this.scence_id = scence_id;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setTags(List<String> tags) {
            this.tags = tags;
        }

        /**
         * Compares the normalised more_url with the empty string; any other value, whitespace
         * included, enables navigation to the detail page.
         */
        public boolean isEnableGotoDetail() {
            return !"".equals(getMore_url());
        }

        public GuideWrapper getMusic() {
            return music;
        }

        public void setMusic(GuideWrapper music) {
            this.music = music;
        }

        public void setGuide(GuideWrapper guide) {
            this.guide = guide;
        }

        /**
         * Reads the value left by getPlayUrls, normalised through nullToEmpty until a break-play
         * article has been found.
         */
        @CheckResult
        public String getIdlePlayUrl() {
            return FormatUtils.nullToEmpty(idlePlayUrl);
        }

        public String getIs_collect() {
            return FormatUtils.nullToEmpty(is_collect);
        }

        public void setIs_collect(String is_collect) {
            this.is_collect = is_collect;
        }

        /**
         * Checks the raw field rather than getScenic_type(): only exactly "0" gives true, while
         * null, "1" or " 0" give false.
         */
        public boolean isRealScenic() {
            if ("0".equals(scenic_type)) {
                return true;
            }
            return false;
        }

        public String getScenic_type() {
            return FormatUtils.nullToEmpty(scenic_type);
        }

        public void setScenic_type(String scenic_type) {
            this.scenic_type = scenic_type;
        }

        public ShareModelFromSever getShare() {
            return share;
        }

        public void setShare(ShareModelFromSever share) {
            this.share = share;
        }

        public boolean isIs_in_scenic() {
            return is_in_scenic;
        }

        public void setIs_in_scenic(boolean is_in_scenic) {
            this.is_in_scenic = is_in_scenic;
        }

        public DestScenicDetailResponse.DataBean.WeatherBean getWeather() {
            return weather;
        }

        public void setWeather(DestScenicDetailResponse.DataBean.WeatherBean weather) {
            this.weather = weather;
        }
    }

    /**
     * Nearby live entry; its getters return raw values, so any field may be null.
     */
    @Keep
    public static class NearScenicLive {
        private String id;
        private String live_name;
        private String audience;
        private String distance;
        private String url;
        private String cover_url;


        public String getAudience() {
            return audience;
        }

        public String getCover_url() {
            return cover_url;
        }

        public String getDistance() {
            return distance;
        }

        public String getId() {
            return id;
        }

        public String getLive_name() {
            return live_name;
        }

        public String getUrl() {
            return url;
        }

        public void setAudience(String audience) {
            this.audience = audience;
        }

        public void setCover_url(String cover_url) {
            this.cover_url = cover_url;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setLive_name(String live_name) {
            this.live_name = live_name;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * Titled list of recommended lives using RecommendLiveList's item bean; getList substitutes an
     * empty list for a missing one.
     */
    @Keep
    public static class ScenceLivesWrapper {
        private String title;
        private List<RecommendLiveList.HotLiveItemBean> list;

        public List<RecommendLiveList.HotLiveItemBean> getList() {
            if (null != list) {
                return list;
            }
            return new ArrayList<>();
        }

        public String getTitle() {
            return FormatUtils.nullToEmpty(title);
        }

        public void setList(List<RecommendLiveList.HotLiveItemBean> list) {
            this.list = list;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * Booking prompt block with title, type, description and button text, plus a status integer.
     */
    @Keep
    public static class OpenBooking {
        private String title;
        private String type;
        private String desc;
        private String btn;
        private int status;

        /**
         * 是否已经预约成功
         */
        public boolean isHasBooked() {
            // Any status other than 1, including the default 0 when the field is absent, reads as
            // not booked.
            return 1 == status;
        }

        public String getBtn() {
            return FormatUtils.nullToEmpty(btn);
        }

        public String getDesc() {
            return FormatUtils.nullToEmpty(desc);
        }

        public int getStatus() {
            return status;
        }

        public String getTitle() {
            return FormatUtils.nullToEmpty(title);
        }

        public String getType() {
            return FormatUtils.nullToEmpty(type);
        }

        public void setBtn(String btn) {
            this.btn = btn;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

    /**
     * First level of the surrounding-offers block; getList may return null, and the CircumList
     * beneath it holds goods, ticket and line wrappers whose getters may also return null.
     */
    @Keep
    public static class Circum {
        private String title;
        private CircumList list;

        @CheckResult
        public CircumList getList() {
            return list;
        }

        public String getTitle() {
            return FormatUtils.nullToEmpty(title);
        }

        public void setList(CircumList list) {
            this.list = list;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * Each of the three wrappers can be absent on its own, so callers check every one separately.
     */
    @Keep
    public static class CircumList {
        private GoodsWrapper goods;
        private TicketWrapper ticket;
        private LineWrapper line;

        public GoodsWrapper getGoods() {
            return goods;
        }

        public LineWrapper getLine() {
            return line;
        }

        @CheckResult
        public TicketWrapper getTicket() {
            return ticket;
        }

        public void setGoods(GoodsWrapper goods) {
            this.goods = goods;
        }

        public void setLine(LineWrapper line) {
            this.line = line;
        }

        public void setTicket(TicketWrapper ticket) {
            this.ticket = ticket;
        }
    }

    /**
     * Audio entry used for both the guide and music fields of InnerData; getSrc is what
     * getGuidePlayUrl and getMusicPlayUrl hand back.
     */
    @Keep
    public static class GuideWrapper {
        private String coverUrl;
        private String id;
        private int sort;
        private String src;
        private String title;

        public String getCoverUrl() {
            return FormatUtils.nullToEmpty(coverUrl);
        }

        public String getId() {
            return FormatUtils.nullToEmpty(id);
        }

        public int getSort() {
            return sort;
        }

        public String getSrc() {
            return FormatUtils.nullToEmpty(src);
        }

        public String getTitle() {
            return FormatUtils.nullToEmpty(title);
        }

        public void setCoverUrl(String coverUrl) {
            this.coverUrl = coverUrl;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public void setSrc(String src) {
            this.src = src;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * Same fields as GuideWrapper minus coverUrl; InnerData.music is typed as GuideWrapper, not
     * this class.
     */
    @Keep
    public static class MusicWrapper {
        private String id;
        private int sort;
        private String src;
        private String title;


        public String getId() {
            return FormatUtils.nullToEmpty(id);
        }

        public int getSort() {
            return sort;
        }

        public String getSrc() {
            return FormatUtils.nullToEmpty(src);
        }

        public String getTitle() {
            return FormatUtils.nullToEmpty(title);
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public void setSrc(String src) {
            this.src = src;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * Product entry that can be carried in a Parcel; its prices stay strings and are not parsed
     * here.
     */
    @Keep
    public static class GoodsItem implements Parcelable {
        private String product_id;
        private String goods_id;
        private String name;
        private String price;
        private String mktprice;
        private String item_url;
        private String image;

        public GoodsItem() {
        }

        public String getGoods_id() {
            return FormatUtils.nullToEmpty(goods_id);
        }

        public String getImage() {
            return FormatUtils.nullToEmpty(image);
        }

        public String getItem_url() {
            return FormatUtils.nullToEmpty(item_url);
        }

        public String getMktprice() {
            return FormatUtils.nullToEmpty(mktprice);
        }

        public String getName() {
            return FormatUtils.nullToEmpty(name);
        }

        public String getPrice() {
            return FormatUtils.nullToEmpty(price);
        }

        public String getProduct_id() {
            return FormatUtils.nullToEmpty(product_id);
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setItem_url(String item_url) {
            this.item_url = item_url;
        }

        public void setMktprice(String mktprice) {
            this.mktprice = mktprice;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setProduct_id(String product_id) {
            this.product_id = product_id;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.product_id);
            dest.writeString(this.goods_id);
            dest.writeString(this.name);
            dest.writeString(this.price);
            dest.writeString(this.mktprice);
            dest.writeString(this.item_url);
            dest.writeString(this.image);
        }

        /**
         * Reads back in the write order product_id, goods_id, name, price, mktprice, item_url,
         * image; a new field has to be added at the same position in both places.
         */
        protected GoodsItem(Parcel in) {
            this.product_id = in.readString();
            this.goods_id = in.readString();
            this.name = in.readString();
            this.price = in.readString();
            this.mktprice = in.readString();
            this.item_url = in.readString();
            this.image = in.readString();
        }

        /**
         * Required by the Parcelable contract; the framework uses it to rebuild single items and
         * arrays of items.
         */
        public static final Parcelable.Creator<GoodsItem> CREATOR = new Parcelable.Creator<GoodsItem>() {
            @Override
            public GoodsItem createFromParcel(Parcel source) {
                return new GoodsItem(source);
            }

            @Override
            public GoodsItem[] newArray(int size) {
                return new GoodsItem[size];
            }
        };
    }

    /**
     * Titled goods list; getList returns a new empty list when the field is absent.
     */
    @Keep
    public static class GoodsWrapper {
        private String title;
        private String subtitle;
        private List<GoodsItem> list;

        public List<GoodsItem> getList() {
            if (null != list) {
                return list;
            }

            return new ArrayList<>();
        }

        public String getSubtitle() {
            return FormatUtils.nullToEmpty(subtitle);
        }

        public String getTitle() {
            return FormatUtils.nullToEmpty(title);
        }

        public void setList(List<GoodsItem> list) {
            this.list = list;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * Travel-line block with title, subtitle, image and list, with the same null handling as
     * GoodsWrapper.
     */
    @Keep
    public static class LineWrapper {
        private String title;
        private String subtitle;
        private String imge;
        private List<TravelLine> list;

        public String getImge() {
            return FormatUtils.nullToEmpty(imge);
        }

        public List<TravelLine> getList() {
            if (null != list) {
                return list;
            }

            return new ArrayList<>();
        }

        public String getSubtitle() {
            return FormatUtils.nullToEmpty(subtitle);
        }

        public String getTitle() {
            return FormatUtils.nullToEmpty(title);
        }

        public void setImge(String imge) {
            this.imge = imge;
        }

        public void setList(List<TravelLine> list) {
            this.list = list;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * Ticket block shaped like LineWrapper but listing Ticket items.
     */
    @Keep
    public static class TicketWrapper {
        private String title;
        private String subtitle;
        private String imge;
        private List<Ticket> list;

        public String getImge() {
            return FormatUtils.nullToEmpty(imge);
        }

        public List<Ticket> getList() {
            if (null != list) {
                return list;
            }

            return new ArrayList<>();
        }

        public String getSubtitle() {
            return FormatUtils.nullToEmpty(subtitle);
        }

        public String getTitle() {
            return FormatUtils.nullToEmpty(title);
        }

        public void setImge(String imge) {
            this.imge = imge;
        }

        public void setList(List<Ticket> list) {
            this.list = list;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
