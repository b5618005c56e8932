package com.bralera.yyn.dest;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.bralera.yyn.StandIn;
import com.bralera.yyn.ui.comment.CommentDetailActivity;

import java.io.IOException;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Jobs 19 to 23 and 66: articles, themed lists, the event calendar, reviews and restaurants. */
@RunWith(RobolectricTestRunner.class)
public class ContentTest {

    @BeforeClass
    public static void server() throws IOException {
        StandIn.server();
    }

    @Test
    public void travelTipsShowTheCitysNotesOnly() {
        String shown = StandIn.shown(StandIn.route("yyn://travel_tips?city_id=385"));
        assertTrue(shown.contains("昆明三日游记"));
        assertFalse(shown.contains("洱海骑行记"));
    }

    @Test
    public void monthlyPageShowsTheMonthsTheme() {
        String shown = StandIn.shown(StandIn.route("yyn://monthly?id=3"));
        assertTrue(shown.contains("春暖花开"));
    }

    @Test
    public void eventCalendarShowsTodaysActivities() {
        String shown = StandIn.shown(StandIn.route("yyn://activity_calendar?tab=2"));
        assertTrue(shown.contains("石林火把节"));
    }

    /** As a review row of the scenic page opens it. */
    @Test
    public void reviewDetailShowsTheReviewAndItsScenicSpot() {
        Activity review = StandIn.open(a -> CommentDetailActivity.Companion.start(a, "s3", 0));
        StandIn.settle(1500);
        String shown = StandIn.shown(review);
        assertTrue(shown.contains("石林很壮观，值得一去"));
        assertTrue(shown.contains("石林风景区"));
    }

    @Test
    public void foodListShowsTheCitysRestaurantsAndOpensOne() {
        Activity list = StandIn.route("yyn://food?city_id=385");
        String shown = StandIn.shown(list);
        assertTrue(shown.contains("石林烤鸭"));
        assertFalse(shown.contains("大理酸辣鱼"));

        StandIn.click(list.getWindow().getDecorView(), "过桥米线老店");
        Activity restaurant = StandIn.next();
        StandIn.settle(1500);
        assertTrue(StandIn.shown(restaurant).contains("营业时间：10:00-22:00"));
    }
}
