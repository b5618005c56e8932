/*
 * Holds current weather values as strings for Gson. @SerializedName maps the JSON keys rh and
 * t_val onto humidity and temperature, and the other fields use their own names. Every getter
 * passes its field through FormatUtils.nullToEmpty, and setters store values unchanged.
 */
package com.bralera.yyn.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.bralera.yyn.utils.FormatUtils;

@Keep
public class Weather {

    /**
     * Values stay as raw strings; no numbers or units are parsed here, so temperature and humidity
     * keep the text they arrived with.
     */
    private String quality;//空气质量
    private String wp_desc;//风向风力
    private String pic; //天气图片
    private String title;
    private String wp_pic;//风向风力图片
    private String href;

    /**
     * Renaming this field does not affect JSON mapping because the annotation fixes the key, but
     * changing the annotation value breaks parsing of responses that use rh.
     */
    @SerializedName("rh")
    private String humidity;//湿度
    @SerializedName("t_val")
    private String temperature;//温度

    /**
     * 获取链接地址
     *
     * @return 不为空
     */
    public String getHref() {
        return FormatUtils.nullToEmpty(href);
    }

    /**
     * @return 湿度 不为空
     */
    public String getHumidity() {
        return FormatUtils.nullToEmpty(humidity);
    }

    /**
     * 获取图片地址
     *
     * @return 不为空
     */
    public String getPic() {
        return FormatUtils.nullToEmpty(pic);
    }

    /**
     * 获取空气质量
     *
     * @return 不为空
     */
    public String getQuality() {
        return FormatUtils.nullToEmpty(quality);
    }

    /**
     * 获取当前温度
     *
     * @return 当前温度 不为空
     */
    public String getTemperature() {
        return FormatUtils.nullToEmpty(temperature);
    }

    public String getTitle() {
        return FormatUtils.nullToEmpty(title);
    }

    public String getWp_desc() {
        return FormatUtils.nullToEmpty(wp_desc);
    }

    public String getWp_pic() {
        return FormatUtils.nullToEmpty(wp_pic);
    }

    public void setHref(String href) {
        this.href = href;
    }

    public void setHumidity(String humidity) {
        this.humidity = humidity;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setQuality(String quality) {
        this.quality = quality;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setWp_desc(String wp_desc) {
        this.wp_desc = wp_desc;
    }

    public void setWp_pic(String wp_pic) {
        this.wp_pic = wp_pic;
    }
}
