package com.bralera.yyn.dest;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import app.resource.ViewIds;

import com.bralera.yyn.StandIn;

import java.io.IOException;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Jobs 14 to 18: choosing a destination, its card, a scenic spot's media, crowd heat and weather. */
@RunWith(RobolectricTestRunner.class)
public class DestinationsTest {

    @BeforeClass
    public static void server() throws IOException {
        StandIn.server();
    }

    @Test
    public void destinationListShowsCitiesAndTheChosenCitysHotSpots() {
        Activity list = StandIn.route("yyn://dest_scenic_list");
        assertTrue(StandIn.shown(list).contains("昆明"));

        StandIn.click(list.getWindow().getDecorView(), "大理");
        StandIn.settle(1500);
        String shown = StandIn.shown(list);
        assertTrue(shown.contains("崇圣寺三塔"));
        assertFalse(shown.contains("石林风景区"));
    }

    /** The feed is the page's last section: scrolled to, as a reader does. */
    @Test
    public void cityCardShowsTheCitysSectionsAndFeed() {
        Activity card = StandIn.route("yyn://city_card?id=385");
        assertTrue(StandIn.shown(card).contains("12~22℃"));

        RecyclerView page = card.findViewById(ViewIds.fragment_destnation_nearby_rv);
        page.scrollToPosition(page.getAdapter().getItemCount() - 1);
        StandIn.settle(300);
        assertTrue(StandIn.shown(card).contains("翠湖边的一个下午"));
    }

    @Test
    public void liveSpotShowsTheSpotsVideosUnderItsTabs() {
        String shown = StandIn.shown(StandIn.route("yyn://dest_scenic_spot?id=s3&tag_id=video&type=scenic"));
        assertTrue(shown.contains("视频"));
        assertTrue(shown.contains("图片"));
        assertTrue(shown.contains("石林晨雾"));
    }

    @Test
    public void crowdHeatShowsTheSpotsCapacity() {
        String shown = StandIn.shown(StandIn.route(
                "yyn://scenic_heat?region_id=r1&scenic_id=s3&scenic_name=%E7%9F%B3%E6%9E%97%E9%A3%8E%E6%99%AF%E5%8C%BA"));
        assertTrue(shown.contains("石林风景区"));
        assertTrue(shown.contains("最佳承载量 20000人"));
    }

    @Test
    public void weatherListShowsTheCitysSpots() {
        String shown = StandIn.shown(StandIn.route("yyn://weather_list?city_id=385"));
        assertTrue(shown.contains("滇池海埂大坝"));
    }
}
