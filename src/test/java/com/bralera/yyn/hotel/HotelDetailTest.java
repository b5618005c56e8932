package com.bralera.yyn.hotel;

import static com.bralera.yyn.StandIn.texts;
import static com.bralera.yyn.StandIn.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.os.Parcel;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bralera.yyn.R;

import com.bralera.yyn.StandIn;
import com.bralera.yyn.network.model.HotelDetail;
import com.bralera.yyn.ui.view.ShareDialog;
import com.google.gson.Gson;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * Job 25: a hotel's page shows the hotel and its rooms with their rates; its cover opens 酒店相册. Over the cover, the
 * title bar's back arrow stands at the top left and its share icon at the right. Another hotel's share icon opens the
 * share sheet, each channel's words centred under its icon. A hotel's detail keeps its nearest scenic spot and share
 * through a Parcel.
 */
@RunWith(RobolectricTestRunner.class)
public class HotelDetailTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandIn.server();
    }

    @Test
    @Config(qualifiers = "w360dp-h720dp") // a phone's height, so that the first room shows below the hotel's cover
    public void hotelPageShowsItsRooms() {
        Activity detail = StandIn.route("yyn://hotel_detail?id=h1");
        View screen = detail.getWindow().getDecorView();
        until(() -> texts(screen).contains("翠湖宾馆") && texts(screen).contains("高级大床房")
                && texts(screen).contains("¥468/晚"));
        ImageView back = detail.findViewById(R.id.view_picture_title_bar_back_iv);
        ImageView more = detail.findViewById(R.id.view_picture_title_bar_more_iv);
        assertNotNull(back.getDrawable());
        int[] b = new int[2], m = new int[2];
        back.getLocationInWindow(b);
        more.getLocationInWindow(m);
        assertTrue(more.isShown() && b[1] == m[1] && b[1] < back.getHeight()); // one row at the top
        assertTrue(b[0] == 0 && m[0] + more.getWidth() == screen.getWidth());
        StandIn.tap(detail.findViewById(R.id.view_hotel_detail_header_cover_iv));
        assertEquals("酒店相册", ((TextView) StandIn.next().findViewById(R.id.title_bar_text)).getText().toString());

        Activity inn = StandIn.route("yyn://hotel_detail?id=h4"); // its ⋯ opens the share sheet, each channel's words under its icon
        until(() -> texts(inn.getWindow().getDecorView()).contains("海景大床房"));
        StandIn.tap(inn.findViewById(R.id.view_picture_title_bar_more_iv));
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet instanceof ShareDialog && sheet.isShowing());
        View item = ((GridView) sheet.findViewById(R.id.share_dlg_gridview)).getChildAt(0);
        TextView words = item.findViewById(R.id.share_name);
        View icon = item.findViewById(R.id.share_icon);
        assertEquals("微信好友", words.getText().toString());
        float middle = words.getLeft() + words.getTotalPaddingLeft() + words.getLayout().getLineLeft(0) + words.getLayout().getLineWidth(0) / 2;
        assertEquals(icon.getLeft() + icon.getWidth() / 2f, middle, 2);
    }

    @Test
    public void hotelDetailKeepsItsNearestScenicAndShareThroughAParcel() {
        HotelDetail hotel = new Gson().fromJson("{\"data\":{\"hotel_id\":\"h1\",\"is_collection_hotel\":true,"
                + "\"nearest_scenic\":{\"name\":\"翠湖公园\"},\"share\":{\"title\":\"翠湖宾馆\"}}}", HotelDetail.class);
        Parcel parcel = Parcel.obtain();
        hotel.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        HotelDetail.DataBean data = HotelDetail.CREATOR.createFromParcel(parcel).getData();
        assertTrue(data.isIs_collection_hotel());
        assertEquals("翠湖公园", data.getNearest_scenic().getName());
        assertEquals("翠湖宾馆", data.getShare().getTitle());
    }
}
