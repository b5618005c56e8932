/*
 * A NetResponse for one scenic spot's details, wrapping a DataBean of fields whose names match the
 * response keys. Its getters hide the DataBean: most return "" or a new empty collection when data
 * is absent. getTickets flattens the grouped product_info into one list, with a header Ticket for
 * each group, and getTicketTypeByResourceId searches those same groups for a ticket. setCollect is
 * the only mutator; it writes is_collect back into data so that later isCollect calls see the
 * change.
 */
package com.bralera.yyn.network.model;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.bralera.yyn.model.HomeWeatherModel;
import com.bralera.yyn.model.Ticket;
import com.bralera.yyn.network.NetResponse;
import com.bralera.yyn.utils.FormatUtils;
import com.bralera.yyn.utils.ListUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@Keep
public class TicketDetail extends NetResponse {

    DataBean data;

    public String getAddress() {
        String address = "";
        if (data != null) {
            address = data.address;
        }
        return address;
    }

    public String getDescription() {
        String description = "";
        if (data != null) {
            description = FormatUtils.nullToEmpty(data.product_description);
        }
        return description;
    }

    public ArrayList<String> getImageList() {
        ArrayList<String> imageList = new ArrayList<>();
        if (data != null) {
            imageList = data.image_list;
        }
        return imageList;
    }

    public String getImageUrl() {
        String url = "";
        if (data != null) {
            url = FormatUtils.nullToEmpty(data.img_url);
        }
        return url;
    }

    public String getName() {
        String name = "";
        if (data != null) {
            name = FormatUtils.nullToEmpty(data.name);
        }
        return name;
    }

    public String getOpenTime() {
        String description = "";
        if (data != null) {
            description = FormatUtils.nullToEmpty(data.open_time);
        }
        return description;
    }

    /**
     * The default is Collections.emptyList(), which cannot be modified, so a caller must not add
     * to the list returned when data is absent.
     */
    public List<Double> getPoi() {
        List<Double> poi = Collections.emptyList();
        if (data != null) {
            poi = data.poi;
        }
        return poi;
    }

    public String getScenicDetailLink() {
        String link = "";
        if (data != null) {
            link = FormatUtils.nullToEmpty(data.link_url);
        }
        return link;
    }

    /**
     * Checks both data and notice_info before dereferencing, so either one being absent yields "".
     */
    public String getScenicNoticeDesc() {
        if (data == null || data.notice_info == null) {
            return "";
        }
        return data.notice_info.desc;
    }

    public String getScenicNoticeLink() {
        if (data == null || data.notice_info == null) {
            return "";
        }
        return data.notice_info.link;
    }

    /**
     * Starts from a new ShareData so that, when data is absent, the caller still gets an object.
     */
    public ShareData getShareData() {
        ShareData shareData = new ShareData();
        if (data != null) {
            shareData = data.share;
        }
        return shareData;
    }

    public String getSpotId() {
        String spotId = "";
        if (data != null) {
            spotId = FormatUtils.nullToEmpty(data.spot_id);
        }
        return spotId;
    }

    public String getStar() {
        String star = "";
        if (data != null) {
            star = FormatUtils.nullToEmpty(data.star);
        }
        return star;
    }

    /**
     * Unlike most getters here, returns null rather than an empty object when data is absent;
     * getWeather does the same.
     */
    public TicketAudio getTicketAudio() {
        TicketAudio ticketAudio = null;
        if (data != null) {
            ticketAudio = data.video;
        }
        return ticketAudio;
    }

    /**
     * Returns the name of the first group that holds a ticket whose resource id equals the
     * argument, and "" otherwise. For example, with groups Adult [r1, r7] and Child [r7], "r7"
     * gives "Adult", because the search stops at the first match.
     */
    public String getTicketTypeByResourceId(String resourceId) {
        String name = "";
        // Searches only for a non-empty id, with data present and a product_info list that
        // ListUtils.size reports as non-empty.
        if (!TextUtils.isEmpty(resourceId) && data != null && ListUtils.size(data.product_info) > 0) {
            for (TicketGroup group : data.product_info) {
                // Null groups and groups without a list are skipped, so a malformed group cannot
                // stop the search.
                if (group == null || group.list == null) {
                    continue;
                }
                for (Ticket ticket : group.list) {
                    if (ticket != null && resourceId.equals(ticket.getResourceId())) {
                        return group.name;
                    }
                }
            }
        }
        return name;
    }

    /**
     * Builds one flat list for display: each non-null group contributes a header Ticket made from
     * its name, followed by its tickets. For example, groups A [t1, t2] and B with a null list
     * give [Ticket(A), t1, t2, Ticket(B)].
     */
    public ArrayList<Ticket> getTickets() {
        ArrayList<Ticket> tickets = new ArrayList<>();
        if (data != null && data.product_info != null) {
            // The length is read once before the loop; the loop only reads product_info and never
            // changes it.
            int len = ListUtils.size(data.product_info);
            for (int i = 0; i < len; i++) {
                TicketGroup group = data.product_info.get(i);
                if (group == null) {
                    continue;
                }
                // This header entry is added even when the group's list is null, so a group with
                // no tickets still shows its name.
                tickets.add(new Ticket(group.name));
                if (group.list != null) {
                    tickets.addAll(group.list);
                }
            }
        }
        return tickets;
    }

    public HomeWeatherModel getWeather() {
        return data != null ? data.weather : null;
    }

    public boolean isCollect() {
        return data != null ? data.is_collect : false;
    }

    /**
     * Does nothing when data is absent, so isCollect goes on returning false in that case.
     */
    public void setCollect(boolean collect) {
        if (data != null) {
            data.is_collect = collect;
        }
    }

    @Keep
    public static class DataBean {
        String address;

        ArrayList<String> image_list;

        String img_url;

        String product_description;

        ArrayList<TicketGroup> product_info;

        TicketAudio video;

        ShareData share;

        String link_url;

        String name;

        List<Double> poi;

        String spot_id;

        String star;

        String open_time;

        boolean is_collect;

        NoticeInfoBean notice_info;

        HomeWeatherModel weather;
    }

    public static class TicketAudio {
        public String image;

        public String title;

        public String src_url;

        public String cover_url;

        public String play_url;

        public String duration;
    }

    /**
     * One named ticket group. getTickets and getTicketTypeByResourceId read it directly, through
     * package access.
     */
    public static class TicketGroup {
        String name;

        ArrayList<Ticket> list;
    }

    public static class NoticeInfoBean {
        String desc;
        String link;
    }
}
