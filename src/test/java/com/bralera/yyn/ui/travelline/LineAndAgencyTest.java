/*
 * Follows the agencies list to one agency and then to one of its lines, waiting on each screen's
 * texts before acting. The agency screen must show its own line and header and not another line.
 * The line's detail must load a WebView page whose address is built from the server's base URL.
 */
package com.bralera.yyn.ui.travelline;

import static com.bralera.yyn.StandIn.texts;
import static com.bralera.yyn.StandIn.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.bralera.yyn.R;
import com.bralera.yyn.StandIn;
import com.tencent.smtt.sdk.WebView;

import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Job 37: the agencies (yyn://travel_line_seller), an agency with its own lines, and a line's H5 detail. */
@RunWith(RobolectricTestRunner.class)
public class LineAndAgencyTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandIn.server();
    }

    /** A tall screen, so that the whole list of lines, each with its cover, is laid out. */
    @Test
    @Config(qualifiers = "w360dp-h1600dp")
    public void anAgencyShowsItsLinesAndALineOpensItsDetailPage() throws Exception {
        Activity agencies = StandIn.route("yyn://travel_line_seller");
        View agenciesView = agencies.getWindow().getDecorView();
        until(() -> texts(agenciesView).contains("云南彩云国际旅行社"));

        StandIn.click(agenciesView, "云南彩云国际旅行社");
        Activity agency = StandIn.next();
        View agencyView = agency.getWindow().getDecorView();
        until(() -> texts(agencyView).contains("大理洱海环湖二日游"));
        // The missing line shows that the agency's screen lists only that agency's lines, not
        // every line.
        assertFalse(texts(agencyView).contains("西双版纳热带雨林四日游"));
        assertTrue(texts(agencyView).containsAll(Arrays.asList("98.0分", "电话：0871-63100001"))); // the header

        StandIn.click(agencyView, "大理洱海环湖二日游");
        Activity detail = StandIn.next();
        WebView page = detail.findViewById(R.id.activity_travel_web_bwv);
        // The expected address is built from the server's baseUrl followed by h5/line/tl2, so it
        // matches whatever base the server reports.
        assertEquals(StandIn.server().baseUrl() + "h5/line/tl2", page.getUrl());
    }
}
