package com.bralera.yyn.ui.freetravel;

import static com.bralera.yyn.StandIn.texts;
import static com.bralera.yyn.StandIn.until;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.bralera.yyn.R;
import com.bralera.yyn.StandIn;
import com.bralera.yyn.network.ApiServices;
import com.bralera.yyn.network.model.TravelFreeReqListResponse;

import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 40: a free-travel plan asked of an agency (yyn://free_travel): provider, date, destination, then the request. */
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
    public void anAgencyIsAskedForAPlanToTheChosenCity() throws Exception {
        Activity start = StandIn.route("yyn://free_travel");
        start.findViewById(R.id.activity_free_travel_agent).performClick();
        Activity providers = StandIn.next();
        View providersView = providers.getWindow().getDecorView();
        until(() -> texts(providersView).contains("云南自由行国际旅行社"));
        StandIn.click(providersView, "云南自由行国际旅行社");
        StandIn.settle(100);
        providers.findViewById(R.id.free_travel_provider_next_btn).performClick();

        Activity date = StandIn.next();
        date.findViewById(R.id.activity_free_travel_calendar_select_next).performClick();
        Activity targets = StandIn.next();
        View targetsView = targets.getWindow().getDecorView();
        until(() -> texts(targetsView).contains("大理"));
        StandIn.row(targetsView, "大理").findViewById(R.id.list_target_item_add_btn).performClick();
        targets.findViewById(R.id.next).performClick();

        Activity sequence = StandIn.next();
        StandIn.settle(500);
        sequence.findViewById(R.id.activity_free_travel_sequential_start_recommend).performClick();
        Intent[] started = new Intent[1];
        until(() -> (started[0] = StandIn.nextIntent()) != null);
        assertEquals(FreeTravelOrderWaitingActivity.class.getName(), started[0].getComponent().getClassName());

        List<TravelFreeReqListResponse.TravelFreeReq> requests =
                ApiServices.getApiService().getTravelReqList(1, 10).execute().body().getData().getList();
        assertEquals(1, requests.size());
        assertEquals("方案制作中", requests.get(0).getStatus_name());
    }
}
