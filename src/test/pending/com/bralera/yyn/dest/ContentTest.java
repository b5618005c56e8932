package com.bralera.yyn.dest;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.bralera.yyn.ui.comment.CommentDetailActivity;

import java.io.IOException;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Jobs 19 to 23 and 66: articles, themed lists, the event calendar, reviews and restaurants. */
@RunWith(RobolectricTestRunner.class)
public class ContentTest {

    @BeforeClass
    public static void server() throws IOException {
        DestRun.server();
    }

    @Test
    public void travelTipsShowTheCitysNotesOnly() {
        String shown = DestRun.shown(DestRun.route("yyn://travel_tips?city_id=385"));
        assertTrue(shown.contains("昆明三日游记"));
        assertFalse(shown.contains("洱海骑行记"));
    }

    @Test
    public void monthlyPageShowsTheMonthsTheme() {
        String shown = DestRun.shown(DestRun.route("yyn://monthly?id=3"));
        assertTrue(shown.contains("春暖花开"));
    }

    @Test
    public void eventCalendarShowsTodaysActivities() {
        String shown = DestRun.shown(DestRun.route("yyn://activity_calendar?tab=2"));
        assertTrue(shown.contains("石林火把节"));
    }

    /** As a review row of the scenic page opens it. */
    @Test
    public void reviewDetailShowsTheReviewAndItsScenicSpot() {
        CommentDetailActivity.Companion.start(RuntimeEnvironment.getApplication(), "s3", 0);
        String shown = DestRun.shown(DestRun.next());
        assertTrue(shown.contains("石林很壮观，值得一去"));
        assertTrue(shown.contains("石林风景区"));
    }

    @Test
    public void foodListShowsTheCitysRestaurantsAndOpensOne() {
        Activity list = DestRun.route("yyn://food?city_id=385");
        String shown = DestRun.shown(list);
        assertTrue(shown.contains("石林烤鸭"));
        assertFalse(shown.contains("大理酸辣鱼"));

        DestinationsTest.click(list.getWindow().getDecorView(), "过桥米线老店");
        assertTrue(DestRun.shown(DestRun.next()).contains("营业时间：10:00-22:00"));
    }
}
