package com.bralera.yyn.live;

import static com.bralera.yyn.StandIn.texts;
import static com.bralera.yyn.StandIn.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.shape.MaterialShapeDrawable;

import com.bralera.yyn.R;
import com.bralera.yyn.StandIn;
import com.bralera.yyn.ui.DailyYunNanDetailActivity;
import com.bralera.yyn.ui.view.AsyncImageView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * Job: the Daily Yunnan videos: the tab's list, a row's place opening its city's page, and one video opened in the
 * detail feed (its share opens the share sheet), each over its blurred picture (native graphics: Fresco decodes into bitmaps that only the real BitmapFactory fills).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(instrumentedPackages = {"com.tencent.liteav", "com.tencent.ijk"}) // the video engine's natives answer nothing
public class DailyYunnanTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandIn.server();
    }

    @Test
    public void listedVideoOpensInTheDetail() throws Exception {
        Activity daily = StandIn.route("yyn://yunnan_daily");
        assertEquals("每日云南", StandIn.title(daily));
        View screen = daily.getWindow().getDecorView();
        until(() -> texts(screen).contains("元阳梯田云海"));
        assertTrue(texts(screen).contains("每日云南"));
        until(() -> blurred(StandIn.row(screen, "元阳梯田云海")));

        assertEquals(0, StandIn.shown(screen, R.id.daily_yun_nan_loading_view));

        View row = StandIn.row(screen, "元阳梯田云海");
        AsyncImageView cover = row.findViewById(R.id.daily_yun_nan_cover_iv);
        until(() -> cover.getHierarchy().hasImage());
        assertTrue(cover.getHeight() > 0); // its cover shows
        for (int words : new int[]{R.id.tv_daily_secnic_address, R.id.tv_daily_secnic_name, R.id.tv_daily_secnic_intro, R.id.tv_like_count}) {
            assertTrue(readable(row.findViewById(words)));
        }

        StandIn.tap(row.findViewById(R.id.tv_daily_secnic_address)); // its place, 红河, opens that city's page
        Activity honghe = StandIn.next();
        until(() -> StandIn.shown(honghe).contains("魅力红河"));
        assertTrue(StandIn.shown(honghe).contains("元阳梯田"));

        StandIn.tap(row.findViewById(R.id.tv_daily_secnic_name)); // a tap on the row's title
        Intent opened = StandIn.nextIntent();
        assertEquals(3, opened.getParcelableArrayListExtra(DailyYunNanDetailActivity.AUDIO_LIST).size()); // each video once
        DailyYunNanDetailActivity detail = StandIn.launch(opened);
        View feed = detail.getWindow().getDecorView();
        until(() -> texts(feed).contains("哈尼梯田的云海翻涌"));
        assertTrue(texts(feed).contains("每日云南"));
        until(() -> blurred(StandIn.row(feed, "哈尼梯田的云海翻涌")));
        assertEquals(3, ((RecyclerView) detail.findViewById(R.id.dialy_activity_audio_list)).getAdapter().getItemCount());
        assertEquals(0, StandIn.shown(feed, R.id.daily_yun_nan_loading_view));

        StandIn.tap(StandIn.row(feed, "哈尼梯田的云海翻涌").findViewById(R.id.iv_share_hint)); // share opens the share sheet
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet != null && sheet.isShowing() && texts(sheet.getWindow().getDecorView()).contains("微信好友"));
        sheet.dismiss();

        LiveReplayTest.controlsApartFromTheCommentBar(detail, StandIn.row(feed, "哈尼梯田的云海翻涌"), "cd2", "cd1");
    }

    @Test
    public void commentCountShowsTheComments() throws Exception {
        View list = StandIn.route("yyn://yunnan_daily").getWindow().getDecorView();
        until(() -> blurred(StandIn.row(list, "哈尼梯田的云海翻涌")));
        StandIn.tap(StandIn.row(list, "哈尼梯田的云海翻涌").findViewById(R.id.tv_daily_secnic_name));
        View feed = StandIn.launch(StandIn.nextIntent()).getWindow().getDecorView();
        until(() -> blurred(StandIn.row(feed, "哈尼梯田的云海翻涌")));
        for (View screen : new View[]{feed, list}) { // a video of the detail, then a row of the list
            StandIn.tap(StandIn.row(screen, "哈尼梯田的云海翻涌").findViewById(R.id.tv_comment_count));
            until(() -> StandIn.shown(screen, R.id.daily_comment_list_popup) == 1);
        }
    }

    /** The text stands out (contrast 4.5:1) against the colour of the nearest background behind it. */
    public static boolean readable(TextView text) {
        View behind = text;
        while (Color.alpha(colour(behind.getBackground())) == 0) {
            behind = (View) behind.getParent();
        }
        int background = colour(behind.getBackground());
        return ColorUtils.calculateContrast(ColorUtils.compositeColors(text.getCurrentTextColor(), background), background) >= 4.5;
    }

    /** A plain colour background's colour (a TabLayout keeps its colour as a shape's fill); transparent for others. */
    private static int colour(Drawable background) {
        if (background instanceof ColorDrawable) {
            return ((ColorDrawable) background).getColor();
        }
        if (background instanceof MaterialShapeDrawable && ((MaterialShapeDrawable) background).getFillColor() != null) {
            return ((MaterialShapeDrawable) background).getFillColor().getDefaultColor();
        }
        return Color.TRANSPARENT;
    }

    /** The row is laid out and its background picture is loaded (through its blur postprocessor). */
    static boolean blurred(View row) {
        return row != null && ((AsyncImageView) row.findViewById(R.id.daily_yun_nan_bg)).getHierarchy().hasImage();
    }
}
