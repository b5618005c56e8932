/*
 * Models a network reply carrying wallpapers, extending NetResponse with a data payload. The
 * nesting runs from data to a list of WallPaper entries, each with a city and its images, and each
 * image has url, size and ratio strings. The object and list getters create and store an empty
 * InnerData or ArrayList when their field is null, so a caller can walk getData().getList() and
 * getImages() without null checks. The string getters go through FormatUtils.nullToEmpty.
 */
package com.bralera.yyn.network.model;

import androidx.annotation.Keep;

import com.bralera.yyn.network.NetResponse;
import com.bralera.yyn.utils.FormatUtils;

import java.util.ArrayList;
import java.util.List;

@Keep
public class WallPaperResponse extends NetResponse {

    private InnerData data;

    /**
     * The empty InnerData is kept in the field, so it stays until setData replaces it.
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

    @Keep
    public static class InnerData {
        private List<WallPaper> list;

        public List<WallPaper> getList() {
            if (list == null) {
                list = new ArrayList<>();
            }
            return list;
        }

        public void setList(List<WallPaper> list) {
            this.list = list;
        }
    }

    /**
     * Groups the images under one city name.
     */
    @Keep
    public static class WallPaper {

        private String city;
        private List<WallPaperImage> images;

        public String getCity() {
            return FormatUtils.nullToEmpty(city);
        }

        public List<WallPaperImage> getImages() {
            if (images == null) {
                images = new ArrayList<>();
            }
            return images;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setImages(List<WallPaperImage> images) {
            this.images = images;
        }
    }

    /**
     * Size and ratio are kept as text, so any numeric use has to parse them.
     */
    @Keep
    public static class WallPaperImage {

        private String url;
        private String size;
        private String ratio;

        public String getRatio() {
            return FormatUtils.nullToEmpty(ratio);
        }

        public String getSize() {
            return FormatUtils.nullToEmpty(size);
        }

        public String getUrl() {
            return FormatUtils.nullToEmpty(url);
        }

        public void setRatio(String ratio) {
            this.ratio = ratio;
        }

        public void setSize(String size) {
            this.size = size;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
