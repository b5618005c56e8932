/*
 * Checks the complaints screen under Robolectric. A server starts once for the class and a user
 * signs in before the test. The test then goes from the list to one complaint's detail, and from
 * that detail to its timeline and its result, checking each screen's title bar and texts.
 */
package com.bralera.yyn.complaint;

import static com.bralera.yyn.StandIn.texts;
import static com.bralera.yyn.StandIn.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.bralera.yyn.R;
import com.bralera.yyn.StandIn;
import com.bralera.yyn.ui.MyComplaintActivity;

import java.util.Arrays;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 57: my complaints from the Mine tab: the list, a complaint's detail, its timeline and a department's result. */
@RunWith(RobolectricTestRunner.class)
public class MyComplaintsTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandIn.server();
    }

    @Before
    public void signIn() throws Exception {
        StandIn.signIn("13912340057");
    }

    @Test
    public void listLeadsToDetailTimelineAndResult() {
        Activity list = StandIn.open(MyComplaintActivity::startIntent);
        View rows = list.getWindow().getDecorView();
        // Waits for the spot's name before the other checks, so that they read the loaded rows.
        until(() -> texts(rows).contains("西双版纳野象谷景区"));
        // The agency, the complaint's subject and its 已评价 state all show on the same list.
        assertTrue(texts(rows).containsAll(Arrays.asList("昆明山水旅行社", "门票价格与公示不符", "已评价")));
        assertEquals("我的投诉", ((TextView) rows.findViewById(R.id.title_bar_text)).getText().toString());

        StandIn.click(rows, "西双版纳野象谷景区");
        Activity detail = StandIn.next();
        View screen = detail.getWindow().getDecorView();
        until(() -> texts(screen).contains("景洪市文化和旅游局"));
        // The detail carries the complaint's number, place and name along with the department
        // awaited above.
        assertTrue(texts(screen).containsAll(Arrays.asList("YN2021050100", "西双版纳州景洪市", "张明")));
        assertEquals("投诉详情", ((TextView) screen.findViewById(R.id.title_bar_text)).getText().toString());

        screen.findViewById(R.id.tv_process_detail).performClick();
        View timeline = StandIn.next().getWindow().getDecorView();
        until(() -> texts(timeline).contains("处理完成"));
        assertEquals("处理进度", ((TextView) timeline.findViewById(R.id.title_bar_text)).getText().toString());

        // This click goes to `screen`, the detail's view and not the timeline's, so the detail
        // opens both the timeline and the result.
        StandIn.click(screen, "已处理");
        View result = StandIn.next().getWindow().getDecorView();
        // The refund text comes only from the department's result, so waiting on it shows that the
        // result screen has loaded.
        until(() -> texts(result).contains("景区已按公示价格退还差价"));
        assertEquals("处理结果", ((TextView) result.findViewById(R.id.title_bar_text)).getText().toString());
    }
}
