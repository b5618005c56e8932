/*
 * Gathers every block of the home screen into one object: banner and button lists, the secretary
 * city card, live card, weather and journey list, a date, the recommendation block, the tab feed,
 * home weather, audio and slogan. Most getters return the stored field as is, so lists and blocks
 * may be null, while date and slogan go through FormatUtils.nullToEmpty. getHome_weather creates
 * and keeps a HomeWeatherModel when none is stored, so later calls share that instance.
 * isHaveValue is the one readiness check, and it looks only at the button and feed fields.
 */
package com.bralera.yyn.model;

import androidx.annotation.Keep;

import com.bralera.yyn.utils.FormatUtils;

import java.util.List;

/**
 * 描述：首页的实体类（整合了所有）
 */
@Keep
public class HomeModel {

    // banner
    private List<HomeBannerModel> banner;

    // 功能按钮
    private List<HomeNavigationModel> button;

    // 秘书卡片 （城市引导）
    private HomeSecretaryModel citycard;
    // 秘书直播（行程提醒）
    private HomeSecretaryModel live;
    // 秘书天气
    private HomeSecretaryWeatherModel weather;
    // 秘书行程
    private List<HomeSecretaryTripModel> journey;

    // 日期信息
    private String date;

    // 猜你喜欢
    private HomeRecommendModel business;

    // tab 信息流
    private List<HomeTabModel> feed;

    // 首页天气
    private HomeWeatherModel home_weather;
    //语音信息
    private HomeSecretaryAudio audio;

    //标语
    private String yun_slogan;

    public HomeSecretaryAudio getAudio() {
        return audio;
    }

    public List<HomeBannerModel> getBanner() {
        return banner;
    }

    public HomeRecommendModel getBusiness() {
        return business;
    }

    public List<HomeNavigationModel> getButton() {
        return button;
    }

    public HomeSecretaryModel getCitycard() {
        return citycard;
    }

    /**
     * Unlike the list and block getters, the date string goes through FormatUtils.nullToEmpty
     * rather than being returned raw.
     */
    public String getDate() {
        return FormatUtils.nullToEmpty(date);
    }

    public List<HomeTabModel> getFeed() {
        return feed;
    }

    public HomeWeatherModel getHome_weather() {
        // The first call with no weather stores a new HomeWeatherModel in the field, so each later
        // call returns that same object until setHome_weather replaces it.
        if (home_weather == null) {
            home_weather = new HomeWeatherModel();
        }

        return home_weather;
    }

    public List<HomeSecretaryTripModel> getJourney() {
        return journey;
    }

    public HomeSecretaryModel getLive() {
        return live;
    }

    public HomeSecretaryWeatherModel getWeather() {
        return weather;
    }

    public String getYun_slogan() {
        return FormatUtils.nullToEmpty(yun_slogan);
    }

    /**
     * 仅判断按钮 跟信息流 是否有数据
     */
    public boolean isHaveValue() {
        // 至少有按钮数据 跟信息流数据
        boolean result = button != null && feed != null;
        // Only non-null matters, not size: button = [] with feed = [] gives true, while a payload
        // with banners and weather but no feed gives false.
        return result;
    }

    public void setAudio(HomeSecretaryAudio audio) {
        this.audio = audio;
    }

    public void setBanner(List<HomeBannerModel> banner) {
        this.banner = banner;
    }

    public void setBusiness(HomeRecommendModel business) {
        this.business = business;
    }

    public void setButton(List<HomeNavigationModel> button) {
        this.button = button;
    }

    public void setCitycard(HomeSecretaryModel citycard) {
        this.citycard = citycard;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setFeed(List<HomeTabModel> feed) {
        this.feed = feed;
    }

    /**
     * Passing null here makes the next getHome_weather call build a fresh default model instead of
     * returning null.
     */
    public void setHome_weather(HomeWeatherModel home_weather) {
        this.home_weather = home_weather;
    }

    public void setJourney(List<HomeSecretaryTripModel> journey) {
        this.journey = journey;
    }

    public void setLive(HomeSecretaryModel live) {
        this.live = live;
    }

    public void setWeather(HomeSecretaryWeatherModel weather) {
        this.weather = weather;
    }

    public void setYun_slogan(String yun_slogan) {
        this.yun_slogan = yun_slogan;
    }
}
