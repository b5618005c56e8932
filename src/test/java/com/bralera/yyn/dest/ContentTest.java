package com.bralera.yyn.dest;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.EditText;

import com.bralera.yyn.R;
import com.bralera.yyn.StandIn;
import com.bralera.yyn.network.ApiServices;
import com.bralera.yyn.network.model.Evaluate;
import com.bralera.yyn.ui.comment.AddCommentActivity;
import com.bralera.yyn.ui.comment.CommentDetailActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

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

    /** As a review row of the scenic page's comments opens it, by the review's id. */
    @Test
    public void reviewDetailShowsTheReviewAndItsScenicSpot() {
        Activity review = StandIn.open(a -> CommentDetailActivity.Companion.start(a, "s3", 1));
        StandIn.settle(1500);
        String shown = StandIn.shown(review);
        assertTrue(shown.contains("石林很壮观，值得一去"));
        assertTrue(shown.contains("石林风景区"));
    }

    /** A review posted on a scenic spot is one more beside the others there; it overwrites none. */
    @Test
    public void postedReviewIsAddedBesideTheOthers() throws Exception {
        StandIn.signIn("13912340062");
        Activity add = StandIn.open(a -> AddCommentActivity.Companion.start(a, "s3", "石林风景区"));
        ((EditText) add.findViewById(R.id.activity_comment_add_input)).setText("秋天去正好");
        ((ViewGroup) add.findViewById(R.id.activity_comment_add_ragtingbar)).getChildAt(3).performClick();
        add.findViewById(R.id.activity_comment_add_submit_btn).performClick();
        StandIn.until(add::isFinishing);
        List<String> reviews = new ArrayList<>();
        for (Evaluate e : ApiServices.getApiService().getEvaluateList(1, 2, "s3", 0, 10).execute().body().getData().getList()) {
            reviews.add(e.getContent());
        }
        assertTrue(reviews.toString(), reviews.containsAll(Arrays.asList("石林很壮观，值得一去", "人有点多，早点去", "秋天去正好")));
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
