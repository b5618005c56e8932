package com.bralera.yyn.dest;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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
        DestRun.server();
    }

    @Test
    public void destinationListShowsCitiesAndTheChosenCitysHotSpots() {
        Activity list = DestRun.route("yyn://dest_scenic_list");
        assertTrue(DestRun.shown(list).contains("昆明"));

        click(list.getWindow().getDecorView(), "大理");
        DestRun.settle(1500);
        String shown = DestRun.shown(list);
        assertTrue(shown.contains("崇圣寺三塔"));
        assertFalse(shown.contains("石林风景区"));
    }

    @Test
    public void cityCardShowsTheCitysSectionsAndFeed() {
        String shown = DestRun.shown(DestRun.route("yyn://city_card?id=385"));
        assertTrue(shown.contains("翠湖边的一个下午"));
    }

    @Test
    public void liveSpotShowsTheSpotsVideosUnderItsTabs() {
        String shown = DestRun.shown(DestRun.route("yyn://dest_scenic_spot?id=s3&tag_id=video&type=scenic"));
        assertTrue(shown.contains("视频"));
        assertTrue(shown.contains("图片"));
        assertTrue(shown.contains("石林晨雾"));
    }

    @Test
    public void crowdHeatShowsTheSpotsCapacity() {
        String shown = DestRun.shown(DestRun.route(
                "yyn://scenic_heat?region_id=r1&scenic_id=s3&scenic_name=%E7%9F%B3%E6%9E%97%E9%A3%8E%E6%99%AF%E5%8C%BA"));
        assertTrue(shown.contains("石林风景区"));
        assertTrue(shown.contains("最佳承载量 20000人"));
    }

    @Test
    public void weatherListShowsTheCitysSpots() {
        String shown = DestRun.shown(DestRun.route("yyn://weather_list?city_id=385"));
        assertTrue(shown.contains("滇池海埂大坝"));
    }

    /** Clicks the nearest clickable view holding the shown text. */
    static void click(View root, String text) {
        View hit = find(root, text);
        if (hit == null) {
            throw new AssertionError(text + " is not shown");
        }
        while (!hit.isClickable() && hit.getParent() instanceof View) {
            hit = (View) hit.getParent();
        }
        hit.performClick();
    }

    private static View find(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View hit = find(((ViewGroup) view).getChildAt(i), text);
                if (hit != null) {
                    return hit;
                }
            }
        }
        return null;
    }
}
