/*
 * Models the start-up configuration response. PageStart wraps a PageStartData that holds app
 * update info, domains, banners, the tab bar, the privacy policy, loading texts, share data, H5
 * page URLs and other display strings, and the other static classes are its nested parts. Getters
 * fall into three kinds: lazy ones that create and store an empty object or list on first call,
 * tab getters that return a fresh default without storing it, and getters that return the raw
 * field, possibly null. Most string getters go through FormatUtils.nullToEmpty.
 */
package com.bralera.yyn.network.model;

import androidx.annotation.Keep;

import com.bralera.yyn.model.ComplaintReason;
import com.bralera.yyn.model.ShareInfo;
import com.bralera.yyn.network.NetResponse;
import com.bralera.yyn.utils.FormatUtils;

import debug.log.ErrorLogger;

import java.util.ArrayList;
import java.util.List;

@Keep
public class PageStart extends NetResponse {

    private PageStartData data;

    /**
     * Creates and stores an empty PageStartData when data is null, so getData() does not return
     * null and repeated calls share one instance until setData replaces it.
     */
    public PageStartData getData() {
        if (data == null) {
            data = new PageStartData();
        }
        return data;
    }

    public void setData(PageStartData data) {
        this.data = data;
    }

    /**
     * gongan, shihua, live_comment_report, start_resource and operation have getters but no
     * setters in this class; tab_bar, person_banner, start_resource, operation, privacyPolicy,
     * loding_content, share and online_car_hailing_url come back from their getters unchanged and
     * may be null.
     */
    @Keep
    public static class PageStartData {

        private AppUpdateBean app_update;

        /**
         * Plain strings; no URL validation happens here.
         */
        private List<String> domain;

        private List<BannerBean> banner;

        /**
         * Getter-only strings, each returned through FormatUtils.nullToEmpty.
         */
        private String gongan;

        private String shihua;

        private String button_center_icon;

        private String button_center_click_icon;

        private String search_text;

        private List<ComplaintReason> live_comment_report;

        private TabBar tab_bar;

        private String techan_order;

        private String techan_home;
        //欢迎页
        private StartResource start_resource;

        private Operation operation;
        //个人中心Banner
        private PersonBannerBean person_banner;
        //客服电话
        private ComplaintBean complaint;

        private String online_car_hailing_url;
        //用户注册协议
        private String h5_user_reg_url;
        private String h5_app_notice_url;
        private String h5_user_invoice_url;
        private String h5_user_service_url;

        private PrivacyPolicy privacyPolicy;

        private LoadingContent loding_content;
        //分享
        private ShareInfo share;

        /**
         * Lazy and live: a null banner becomes a stored empty ArrayList, so callers can iterate
         * without a null check, and additions made through the returned list stay in this object.
         */
        public List<BannerBean> getBanner() {
            if (banner == null) {
                banner = new ArrayList<>();
            }
            return banner;
        }

        /**
         * Stores a default AppUpdateBean when none is set; in that default, version_int reads 0
         * and the string getters go through FormatUtils.nullToEmpty.
         */
        public AppUpdateBean getApp_update() {
            if (app_update == null) {
                app_update = new AppUpdateBean();
            }
            return app_update;
        }

        /**
         * Same lazy pattern as getBanner; setDomain(null) clears it, and the next call stores a
         * new empty list.
         */
        public List<String> getDomain() {
            if (domain == null) {
                domain = new ArrayList<>();
            }
            return domain;
        }

        public String getH5_user_reg_url() {
            return FormatUtils.nullToEmpty(h5_user_reg_url);
        }

        public void setH5_user_reg_url(String h5_user_reg_url) {
            this.h5_user_reg_url = h5_user_reg_url;
        }

        public String getH5_app_notice_url() {
            return FormatUtils.nullToEmpty(h5_app_notice_url);
        }

        public void setH5_app_notice_url(String h5_app_notice_url) {
            this.h5_app_notice_url = h5_app_notice_url;
        }

        /**
         * Does its null check inline and returns the literal "" instead of calling
         * FormatUtils.nullToEmpty like the neighbouring URL getters.
         */
        public String getH5_user_invoice_url() {
            return h5_user_invoice_url == null ? "" : h5_user_invoice_url;
        }

        public void setH5_user_invoice_url(String h5_user_invoice_url) {
            this.h5_user_invoice_url = h5_user_invoice_url;
        }

        public String getH5_user_service_url() {
            return FormatUtils.nullToEmpty(h5_user_service_url);
        }

        public void setH5_user_service_url(String h5_user_service_url) {
            this.h5_user_service_url = h5_user_service_url;
        }

        /**
         * Returns the field unchanged; unlike the H5 URL getters, it goes through neither
         * FormatUtils.nullToEmpty nor a null check.
         */
        public String getOnline_car_hailing_url() {
            return online_car_hailing_url;
        }

        public void setOnline_car_hailing_url(String online_car_hailing_url) {
            this.online_car_hailing_url = online_car_hailing_url;
        }

        public void setDomain(List<String> domain) {
            this.domain = domain;
        }

        public void setBanner(List<BannerBean> banner) {
            this.banner = banner;
        }

        public void setApp_update(AppUpdateBean app_update) {
            this.app_update = app_update;
        }

        public PersonBannerBean getPerson_banner() {
            return person_banner;
        }

        public void setPerson_banner(PersonBannerBean person_banner) {
            this.person_banner = person_banner;
        }

        public void setSearch_text(String search_text) {
            this.search_text = search_text;
        }

        public String getSearch_text() {
            return FormatUtils.nullToEmpty(search_text);
        }

        /**
         * Lazy like getData: a missing complaint block becomes a stored ComplaintBean whose
         * getters pass phone and real_phone through FormatUtils.nullToEmpty.
         */
        public ComplaintBean getComplaint() {
            if (complaint == null) {
                complaint = new ComplaintBean();
            }
            return complaint;
        }

        public void setComplaint(ComplaintBean complaint) {
            this.complaint = complaint;
        }

        public String getGongan() {
            return FormatUtils.nullToEmpty(gongan);
        }

        public String getShihua() {
            return FormatUtils.nullToEmpty(shihua);
        }

        public String getButton_center_icon() {
            return FormatUtils.nullToEmpty(button_center_icon);
        }

        public void setButton_center_icon(String button_center_icon) {
            this.button_center_icon = button_center_icon;
        }

        public String getButton_center_click_icon() {
            return FormatUtils.nullToEmpty(button_center_click_icon);
        }

        public void setButton_center_click_icon(String button_center_click_icon) {
            this.button_center_click_icon = button_center_click_icon;
        }

        /**
         * Returns the stored list and creates an empty one on first call; this class has no setter
         * for it.
         */
        public List<ComplaintReason> getLive_comment_report() {
            if (live_comment_report == null) {
                live_comment_report = new ArrayList<>();
            }
            return live_comment_report;
        }

        /**
         * A null result leaves getTab1 through getTab5 unreachable, because their defaults cover
         * only missing tabs inside an existing TabBar.
         */
        public TabBar getTab_bar() {
            return tab_bar;
        }

        public void setTab_bar(TabBar tab_bar) {
            this.tab_bar = tab_bar;
        }

        public String getTechan_order() {
            return FormatUtils.nullToEmpty(techan_order);
        }

        public void setTechan_order(String techan_order) {
            this.techan_order = techan_order;
        }

        /**
         * Reads the techan_home field and pairs with setTechan_home despite the different
         * capitalisation.
         */
        public String getTeChan_Home() {
            return FormatUtils.nullToEmpty(techan_home);
        }

        public void setTechan_home(String techan_home) {
            this.techan_home = techan_home;
        }

        public StartResource getStart_resource() {
            return start_resource;
        }

        public Operation getOperation() {
            return operation;
        }

        public PrivacyPolicy getPrivacyPolicy() {
            return privacyPolicy;
        }

        public void setPrivacyPolicy(PrivacyPolicy privacyPolicy) {
            this.privacyPolicy = privacyPolicy;
        }

        /**
         * This getter and setLoadingContent read and write the loding_content field.
         */
        public LoadingContent getLoadingContent() {
            return loding_content;
        }

        public void setLoadingContent(LoadingContent loadingContent) {
            this.loding_content = loadingContent;
        }

        public ShareInfo getShare() {
            return share;
        }

        public void setShare(ShareInfo share) {
            this.share = share;
        }
    }

    /**
     * Has no setters, so id and brief come back through FormatUtils.nullToEmpty, and order reads 0
     * when unset.
     */
    @Keep
    public static class Operation {
        private String id;
        private String brief;
        private int order;

        public String getId() {
            return FormatUtils.nullToEmpty(id);
        }

        public String getBrief() {
            return FormatUtils.nullToEmpty(brief);
        }

        public int getOrder() {
            return order;
        }
    }

    @Keep
    public static class PersonBannerBean {

        /**
         * Both getters pass through FormatUtils.nullToEmpty, while getPerson_banner itself may
         * return null.
         */
        private String image;
        private String url;

        public String getImage() {
            return FormatUtils.nullToEmpty(image);
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getUrl() {
            return FormatUtils.nullToEmpty(url);
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * Keeps phone and real_phone as separate strings; nothing here derives one from the other.
     */
    @Keep
    public static class ComplaintBean {
        private String phone;
        private String real_phone;

        public String getPhone() {
            return FormatUtils.nullToEmpty(phone);
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getReal_phone() {
            return FormatUtils.nullToEmpty(real_phone);
        }

        public void setReal_phone(String real_phone) {
            this.real_phone = real_phone;
        }
    }

    @Keep
    public static class AppUpdateBean {
        private String upgrade_prompt;
        private String download_url;
        /**
         * Numeric form read as is; version holds a separate string, and nothing here keeps the two
         * consistent.
         */
        private int version_int;
        private String version;
        private String prompt_title;
        private String update_method;

        public String getUpgrade_prompt() {
            return FormatUtils.nullToEmpty(upgrade_prompt);
        }

        public void setUpgrade_prompt(String upgrade_prompt) {
            this.upgrade_prompt = upgrade_prompt;
        }

        public String getDownload_url() {
            return FormatUtils.nullToEmpty(download_url);
        }

        public void setDownload_url(String download_url) {
            this.download_url = download_url;
        }

        public int getVersion_int() {
            return version_int;
        }

        public void setVersion_int(int version_int) {
            this.version_int = version_int;
        }

        public String getVersion() {
            return FormatUtils.nullToEmpty(version);
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public String getPrompt_title() {
            return FormatUtils.nullToEmpty(prompt_title);
        }

        public void setPrompt_title(String prompt_title) {
            this.prompt_title = prompt_title;
        }

        public String getUpdate_method() {
            return FormatUtils.nullToEmpty(update_method);
        }

        public void setUpdate_method(String update_method) {
            this.update_method = update_method;
        }
    }

    @Keep
    public static class BannerBean {
        private String pic;
        private String url;
        private String title;
        private AdDateEntry ad_data;

        /**
         * True exactly when ad_data is set, and setAd_data(null) turns it back to false; a banner
         * with only pic and url gives false.
         */
        public boolean isAdd() {
            return ad_data != null;
        }

        public AdDateEntry getAd_data() {
            return ad_data;
        }

        public void setAd_data(AdDateEntry ad_data) {
            this.ad_data = ad_data;
        }

        public String getPic() {
            return FormatUtils.nullToEmpty(pic);
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getUrl() {
            return FormatUtils.nullToEmpty(url);
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getTitle() {
            return FormatUtils.nullToEmpty(title);
        }

        public void setTitle(String title) {
            this.title = title;
        }

    }

    @Keep
    public static class TabBar {
        private Tab tab1;
        private Tab tab2;
        private Tab tab3;
        private Tab tab4;
        private Tab tab5;
        private RocketMan rocket_man;


        /**
         * When tab1 is null, builds a new empty Tab on every call without storing it, so changes
         * to that default are lost: getTab1().setTitle("x") then getTab1().getTitle() does not
         * give "x". getTab2 through getTab5 behave the same.
         */
        public Tab getTab1() {
            return tab1 == null ? new Tab() : tab1;
        }

        public Tab getTab2() {
            return tab2 == null ? new Tab() : tab2;
        }

        public Tab getTab3() {
            return tab3 == null ? new Tab() : tab3;
        }

        public Tab getTab4() {
            return tab4 == null ? new Tab() : tab4;
        }

        public Tab getTab5() {
            return tab5 == null ? new Tab() : tab5;
        }

        /**
         * Unlike the tab getters, returns rocket_man as stored, possibly null.
         */
        public RocketMan getRocket_man() {
            return rocket_man;
        }

        public void setTab1(Tab tab1) {
            this.tab1 = tab1;
        }

        public void setTab2(Tab tab2) {
            this.tab2 = tab2;
        }

        public void setTab3(Tab tab3) {
            this.tab3 = tab3;
        }

        public void setTab4(Tab tab4) {
            this.tab4 = tab4;
        }

        public void setTab5(Tab tab5) {
            this.tab5 = tab5;
        }

        public void setRocket_man(RocketMan rocket_man) {
            this.rocket_man = rocket_man;
        }
    }

    @Keep
    public static class Tab {
        /**
         * imageUrl and selectedImageUrl are two separate images; titleColor is kept as raw text,
         * and nothing here parses it as a colour.
         */
        private String imageUrl;
        private String selectedImageUrl;
        private String title;
        private String titleColor;

        public String getImageUrl() {
            return FormatUtils.nullToEmpty(imageUrl);
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getSelectedImageUrl() {
            return FormatUtils.nullToEmpty(selectedImageUrl);
        }

        public void setSelectedImageUrl(String selectedImageUrl) {
            this.selectedImageUrl = selectedImageUrl;
        }

        public String getTitle() {
            return FormatUtils.nullToEmpty(title);
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTitleColor() {
            return FormatUtils.nullToEmpty(titleColor);
        }

        public void setTitleColor(String titleColor) {
            this.titleColor = titleColor;
        }
    }

    /**
     * Unlike the list getters in PageStartData, getImage and getContent return their fields as
     * stored, so either may be null.
     */
    @Keep
    public static class LoadingContent {
        private List<String> image;

        private List<LoadingSubContent> content;

        public void setImage(List<String> image) {
            this.image = image;
        }

        public void setContent(List<LoadingSubContent> content) {
            this.content = content;
        }

        public List<String> getImage() {
            return image;
        }

        public List<LoadingSubContent> getContent() {
            return content;
        }
    }

    @Keep
    public static class LoadingSubContent {
        /**
         * Each getter passes its field through FormatUtils.nullToEmpty; the setters store values
         * unchanged.
         */
        private String author;

        private String text;

        public void setAuthor(String author) {
            this.author = author;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getAuthor() {
            return FormatUtils.nullToEmpty(author);
        }

        public String getText() {
            return FormatUtils.nullToEmpty(text);
        }
    }

    /**
     * Holds the service and privacy page URLs plus the versionInfo and serviceContext text;
     * getPrivacyPolicy in PageStartData returns this object unwrapped, so it may be null.
     */
    @Keep
    public static class PrivacyPolicy {
        private String serviceUrl;
        private String privacyUrl;

        private String versionInfo;
        private String serviceContext;

        public String getServiceUrl() {
            return FormatUtils.nullToEmpty(serviceUrl);
        }

        public void setServiceUrl(String serviceUrl) {
            this.serviceUrl = serviceUrl;
        }

        public String getPrivacyUrl() {
            return FormatUtils.nullToEmpty(privacyUrl);
        }

        public void setPrivacyUrl(String privacyUrl) {
            this.privacyUrl = privacyUrl;
        }

        public String getVersionInfo() {
            return FormatUtils.nullToEmpty(versionInfo);
        }

        public void setVersionInfo(String versionInfo) {
            this.versionInfo = versionInfo;
        }

        public String getServiceContext() {
            return FormatUtils.nullToEmpty(serviceContext);
        }

        public void setServiceContext(String serviceContext) {
            this.serviceContext = serviceContext;
        }
    }

    @Keep
    public static class RocketMan {
        private String image;
        private String div;
        private String name;
        private String lot_json;

        public String getImage() {
            return FormatUtils.nullToEmpty(image);
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getDiv() {
            return FormatUtils.nullToEmpty(div);
        }

        /**
         * Parses div on each call by going through getDiv. Float.parseFloat trims surrounding
         * whitespace, so " 1.5 " gives 1.5f. A value like "abc" throws NumberFormatException,
         * which is logged through ErrorLogger and leaves the result at 0.
         */
        public float getDivFloat() {
            float res = 0;
            try {
                res = Float.parseFloat(getDiv());
            } catch (NumberFormatException e) {
                ErrorLogger.log(e);
            }
            return res;
        }

        public void setDiv(String div) {
            this.div = div;
        }

        public String getName() {
            return FormatUtils.nullToEmpty(name);
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getLot_json() {
            return FormatUtils.nullToEmpty(lot_json);
        }

        public void setLot_json(String lot_json) {
            this.lot_json = lot_json;
        }
    }

    /**
     * Getters only, each through FormatUtils.nullToEmpty; getStart_resource in PageStartData can
     * still return null for the whole object.
     */
    @Keep
    public static class StartResource {
        private String image;
        private String url;
        private String location;

        public String getImage() {
            return FormatUtils.nullToEmpty(image);
        }

        public String getUrl() {
            return FormatUtils.nullToEmpty(url);
        }

        public String getLocation() {
            return FormatUtils.nullToEmpty(location);
        }
    }

}
