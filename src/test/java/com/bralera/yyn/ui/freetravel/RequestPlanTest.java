package com.bralera.yyn.ui.freetravel;

import static android.os.Looper.getMainLooper;
import static com.bralera.yyn.StandIn.texts;
import static com.bralera.yyn.StandIn.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.bralera.yyn.R;
import com.bralera.yyn.StandIn;

import java.util.Arrays;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Jobs 41 and 43: a free-travel plan asked of an agency (yyn://free_travel): provider, date, destinations, then the
 * request, listed under all its cities as being made with its way and services, and cancelled there.
 */
@RunWith(RobolectricTestRunner.class)
public class RequestPlanTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandIn.server();
    }

    @Before
    public void signIn() throws Exception {
        StandIn.signIn("13912340155");
    }

    @Test
    public void anAgencyIsAskedForAPlanToTheChosenCitiesAndTheRequestCancelled() {
        Activity start = StandIn.route("yyn://free_travel");
        StandIn.click(start.getWindow().getDecorView(), "旅行社定制");
        Activity providers = StandIn.next();
        View providersView = providers.getWindow().getDecorView();
        until(() -> texts(providersView).contains("云南自由行国际旅行社"));
        StandIn.click(providersView, "云南自由行国际旅行社");
        StandIn.settle(100);
        providers.findViewById(R.id.free_travel_provider_next_btn).performClick();

        Activity date = StandIn.next();
        StandIn.tap(date.findViewById(R.id.activity_free_travel_calendar_select_next));
        Activity targets = StandIn.next();
        View targetsView = targets.getWindow().getDecorView();
        until(() -> texts(targetsView).contains("大理"));
        // Each city is added through the add button inside its own row, found by the row's text.
        // Adding 大理 and then 昆明 is what makes the plans list show them joined as 大理、昆明 later.
        StandIn.tap(StandIn.row(targetsView, "大理").findViewById(R.id.list_target_item_add_btn));
        StandIn.tap(StandIn.row(targetsView, "昆明").findViewById(R.id.list_target_item_add_btn));
        StandIn.tap(targets.findViewById(R.id.next));

        View sequence = StandIn.next().getWindow().getDecorView();
        StandIn.settle(500);
        StandIn.click(sequence, "提交需求");
        Intent[] started = new Intent[1];
        // The next started intent is polled for and kept in a one-element array, since the lambda
        // cannot assign a local. It is then checked to be the waiting screen and launched by hand.
        until(() -> (started[0] = StandIn.nextIntent()) != null);
        assertEquals(FreeTravelOrderWaitingActivity.class.getName(), started[0].getComponent().getClassName());

        StandIn.launch(started[0]).findViewById(R.id.activity_free_travel_order_success_btn).performClick();
        View plans = StandIn.next().getWindow().getDecorView();
        until(() -> texts(plans).contains("方案制作中"));
        // The listed request must carry both chosen cities in the order they were added, the
        // agency way and the services line.
        assertTrue(texts(plans).containsAll(Arrays.asList("大理、昆明", "方式：旅行社定制", "包含：机票+酒店+门票")));
        StandIn.click(plans, "取消需求");
        shadowOf(getMainLooper()).idle();
        StandIn.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        until(() -> texts(plans).contains("已取消"));
        // Once the request is cancelled, its cancel action must no longer be offered.
        assertFalse(texts(plans).contains("取消需求"));
    }

    /** Rooms raised to 10, then the hotel taken off and put back: the rooms start at 1 again and can be raised. */
    @Test
    public void roomsCanBeAddedAgainOnceTheHotelIsPutBack() {
        StandIn.click(StandIn.route("yyn://free_travel").getWindow().getDecorView(), "旅行社定制");
        Activity providers = StandIn.next();
        until(() -> texts(providers.getWindow().getDecorView()).contains("云南自由行国际旅行社"));
        StandIn.click(providers.getWindow().getDecorView(), "云南自由行国际旅行社");
        StandIn.settle(100);
        providers.findViewById(R.id.free_travel_provider_next_btn).performClick();
        StandIn.tap(StandIn.next().findViewById(R.id.activity_free_travel_calendar_select_next));
        Activity targets = StandIn.next();
        until(() -> texts(targets.getWindow().getDecorView()).contains("大理"));
        StandIn.tap(StandIn.row(targets.getWindow().getDecorView(), "大理").findViewById(R.id.list_target_item_add_btn));
        StandIn.tap(targets.findViewById(R.id.next));
        Activity sequence = StandIn.next();
        StandIn.settle(500);
        View add = sequence.findViewById(R.id.activity_free_travel_sequential_change_image_room_num_add);
        TextView rooms = sequence.findViewById(R.id.activity_free_travel_sequential_change_text_room_num);
        // Nine taps from the starting count of 1 bring the counter to 10.
        for (int room = 1; room < 10; room++) {
            StandIn.tap(add);
        }
        assertEquals("10", rooms.getText().toString());
        View hotel = sequence.findViewById(R.id.activity_free_travel_sequential_change_textview_flag_hotel);
        StandIn.tap(hotel); // off
        // Taking the hotel off and putting it back resets the rooms, so the value read after the
        // settle is 1 rather than the 10 reached before.
        StandIn.tap(hotel); // on again, the page scrolled down to the rooms
        StandIn.settle(300);
        assertEquals("1", rooms.getText().toString());
        // One more tap gives 2, which shows the add button still counts after the reset.
        StandIn.tap(add);
        assertEquals("2", rooms.getText().toString());
    }
}
