package com.bralera.yyn.airticket;

import static com.bralera.yyn.StandIn.texts;
import static com.bralera.yyn.StandIn.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.bralera.yyn.R;
import com.bralera.yyn.StandIn;

import java.util.function.Consumer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * Job 28: on the air ticket home both cities are changed in the city picker (one from its list, one by typed
 * search), and the flights between them are listed. The home is named 机票 at its top, and its back arrow shows and
 * closes it.
 */
@RunWith(RobolectricTestRunner.class)
public class FlightSearchTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandIn.server();
    }

    @Test
    public void citiesChosenInThePickerListTheFlightsOfTheRoute() {
        Activity home = StandIn.route("yyn://ticket");
        assertEquals("机票", StandIn.title(home));
        ImageView back = home.findViewById(R.id.title_bar_btn_back);
        assertNotNull(back.getDrawable());
        assertNotNull(((ImageView) home.findViewById(R.id.activity_air_ticket_seat_aciv)).getDrawable()); // the cabin's arrow
        pickCity(home, R.id.activity_air_ticket_start_tv, picker -> {
            until(() -> texts(picker.getWindow().getDecorView()).contains("大理"));
            StandIn.click(picker.getWindow().getDecorView(), "昆明");
        });
        pickCity(home, R.id.activity_air_ticket_end_tv, picker -> {
            ((EditText) picker.findViewById(R.id.activity_city_keyword_cet)).setText("大理");
            ListView found = picker.findViewById(R.id.activity_city_auto_search_lv);
            until(() -> texts(found).contains("大理   云南"));
            found.performItemClick(null, texts(found).indexOf("大理   云南"), 0);
        });

        home.findViewById(R.id.activity_air_search_tv).performClick();
        Activity list = StandIn.next();
        View screen = list.getWindow().getDecorView();
        until(() -> StandIn.shown(list).contains("MU5903"));
        assertTrue("the fare of the route", texts(screen).contains("¥520"));
        Rect[] strip = {new Rect(), new Rect(), new Rect(), new Rect()}; // 前一天, the date, its price, 后一天 apart
        int[] parts = {R.id.activity_airlist_pre_day_tv, R.id.activity_airlist_td_date1_tv, R.id.activity_airlist_td_price1_tv, R.id.activity_airlist_next_day_tv};
        for (int i = 0; i < parts.length; i++) {
            assertTrue(list.findViewById(parts[i]).getGlobalVisibleRect(strip[i]) && (i == 0 || strip[i - 1].right < strip[i].left));
        }
        assertFalse(StandIn.shown(list).contains("MU5931"));
        StandIn.tap(back);
        assertTrue(home.isFinishing());
    }

    /** Opens the city picker from the home's city field, lets the user choose and hands the result back. */
    private static void pickCity(Activity home, int field, Consumer<Activity> choose) {
        home.findViewById(field).performClick();
        Intent pick = StandIn.nextIntent();
        Activity picker = StandIn.launch(pick);
        choose.accept(picker);
        ShadowActivity picked = shadowOf(picker);
        shadowOf(home).receiveResult(pick, picked.getResultCode(), picked.getResultIntent());
        StandIn.settle(300);
    }
}
