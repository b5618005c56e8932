package com.bralera.yyn.returns;

import static com.bralera.yyn.StandIn.texts;
import static com.bralera.yyn.StandIn.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Parcel;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bralera.yyn.R;
import com.bralera.yyn.StandIn;
import com.bralera.yyn.complaint.ComplaintFilingTest;
import com.bralera.yyn.maps.QrCodes;
import com.bralera.yyn.network.ApiServices;
import com.bralera.yyn.network.model.ReturnMyRefund;
import com.bralera.yyn.stubserver.StubServer;
import com.bralera.yyn.ui.PhotoSelectActivity;
import com.bralera.yyn.ui.view.AsyncImageView;
import com.bralera.yyn.ui.view.wheelview.WheelView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Job 58: request a return of goods from the return home: the acceptance points, the online form filled from a scanned
 * receipt, the submit; and (job 59) its detail in my returns, with the goods type, the day of purchase and the receipt.
 */
@RunWith(RobolectricTestRunner.class)
public class ReturnRequestTest {

    @BeforeClass
    public static void startServer() throws Exception {
        System.setProperty("cos.endpoint", StandIn.server().baseUrl().replaceAll("/$", ""));
    }

    /** The view of the dialog fragment the screen shows. */
    public static View dialog(FragmentActivity activity) {
        StandIn.settle(300);
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null && f.getView() != null) {
                return f.getView();
            }
        }
        throw new AssertionError("no dialog shown");
    }

    /** What the gallery answers when a PNG of the size is picked. */
    public static Intent picked(int width, int height) throws Exception {
        File photo = File.createTempFile("picked", ".png");
        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(photo));
        Parcel parcel = Parcel.obtain();
        parcel.writeString(photo.getPath());
        parcel.writeString("3");
        parcel.writeString(String.valueOf(width));
        parcel.writeString(String.valueOf(height));
        parcel.setDataPosition(0);
        ArrayList<PhotoSelectActivity.Photo> picked = new ArrayList<>();
        picked.add(PhotoSelectActivity.Photo.CREATOR.createFromParcel(parcel));
        return new Intent().putParcelableArrayListExtra(PhotoSelectActivity.PARAM_KEY_SELECT_PHOTO, picked);
    }

    /** The item the wheel shows in its middle. */
    private static String middle(WheelView wheel) {
        return ((TextView) wheel.getViewAdapter().getItem(wheel.getCurrentItem(), null, null)).getText().toString();
    }

    /** Native graphics: Fresco decodes the receipt only with the real BitmapFactory; the tabs' words measured in a real font. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void scannedReturnIsSubmittedListedAndDetailed() throws Exception {
        StandIn.signIn("13912340058");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        View home = ComplaintFilingTest.govEntry("消费退货").getWindow().getDecorView();
        assertEquals("消费退货", ((TextView) home.findViewById(R.id.title_bar_text)).getText().toString());
        StandIn.click(home, "查看退货受理点");
        View points = StandIn.next().getWindow().getDecorView();
        until(() -> texts(points).contains("官渡古镇退货受理点"));
        assertFalse(texts(points).contains("丽江古城退货受理点"));

        StandIn.click(home, "在线申请退货");
        FragmentActivity form = StandIn.next();
        until(() -> form.findViewById(R.id.activity_return_goods_scan_code_container).isShown());
        ComplaintFilingTest.tabWordsWhole(form, "在线填写", "语音填写");
        QrCodes.camera();
        form.findViewById(R.id.activity_return_goods_scan_code_img).performClick();
        Intent ask = StandIn.nextIntent();
        Activity scan = StandIn.launch(ask);
        QrCodes.show(scan, "https://shop.travelguide.example/receipt?id=G20210601", scan::isFinishing); // the receipt's code
        shadowOf(form).receiveResult(ask, shadowOf(scan).getResultCode(), shadowOf(scan).getResultIntent());
        until(() -> texts(form.getWindow().getDecorView()).contains("七彩云南茶行"));

        StandIn.tap(form.findViewById(R.id.item_pic_container)); // the 购物凭证 add tile
        dialog(form).findViewById(R.id.common_dialog_left_button).performClick();
        StandIn.tap(dialog(form).findViewById(R.id.view_photo_pick_gallery));
        shadowOf(form).receiveResult(StandIn.nextIntent(), Activity.RESULT_OK, picked(40, 30));
        until(() -> StandIn.shown(form.getWindow().getDecorView(), R.id.item_pic_delete) == 1); // the picked picture's tile
        ((EditText) form.findViewById(R.id.activity_return_goods_card_input)).setText("530102199001011234");
        form.findViewById(R.id.activity_return_goods_next_btn).performClick();
        until(form::isFinishing);

        boolean listed = false, others = false;
        for (ReturnMyRefund r : ApiServices.getApiService().getMyRefundList("").execute().body().getData().getList()) {
            listed |= "勐海古树普洱茶饼".equals(r.getName()) && r.getStatus() == 1
                    && String.valueOf(r.getRefundTime()).startsWith(LocalDate.now().toString()); // its 申请时间
            others |= "勐海普洱茶砖".equals(r.getName()); // another user's return
        }
        assertTrue(listed);
        assertFalse(others);

        StandIn.click(ReturnTrackTest.schedule("勐海古树普洱茶饼", "退货详情"), "退货详情");
        Activity detail = StandIn.next();
        until(() -> texts(detail.getWindow().getDecorView()).contains("七彩云南茶行"));
        assertTrue(texts(detail.getWindow().getDecorView()).containsAll(Arrays.asList("茶叶", "2021年06月01日")));
        RecyclerView receipts = detail.findViewById(R.id.activity_return_goods_recycler_view);
        assertEquals(1, receipts.getAdapter().getItemCount());
        AsyncImageView receipt = receipts.getChildAt(0).findViewById(R.id.item_pic_async_image_view);
        until(() -> receipt.getHierarchy().hasImage()); // fetched over https from the address its upload was answered with
    }

    /** A return filled in by hand: 商品类型 opens the goods types, and the one tapped is the form's; so are the date and place turned to. */
    @Test
    public void handFilledReturnPicksItsGoodsType() throws Exception {
        StandIn.signIn("13912340058");
        StandIn.click(StandIn.route("yyn://complaint_return").getWindow().getDecorView(), "在线申请退货");
        FragmentActivity form = StandIn.next();
        View screen = form.getWindow().getDecorView();
        until(() -> form.findViewById(R.id.activity_return_goods_scan_code_container).isShown());
        StandIn.tap(form.findViewById(R.id.activity_return_goods_types_input));
        View types = dialog(form);
        StandIn.click(types, "茶叶");
        StandIn.click(types, "确定");
        until(() -> texts(screen).contains("茶叶"));

        // 购买日期 and 购买地点: the wheels turned by a finger give the date and the place the form shows
        StandIn.tap(form.findViewById(R.id.activity_return_goods_time_input));
        View date = dialog(form);
        WheelView year = date.findViewById(R.id.layout_date_picker_wheel_year), month = date.findViewById(R.id.layout_date_picker_wheel_month);
        int opened = year.getCurrentItem();
        ReturnTrackTest.turn(year, -2);
        ReturnTrackTest.turn(month, month.getCurrentItem() < 6 ? 3 : -3);
        assertEquals(opened - 2, year.getCurrentItem());
        String picked = (middle(year) + middle(month) + middle(date.findViewById(R.id.layout_date_picker_wheel_day))).replace(" ", "");
        StandIn.click(date, "确定");
        until(() -> texts(screen).contains(picked));  // e.g. 2024年9月18日, as the wheels show it
        StandIn.tap(form.findViewById(R.id.activity_return_goods_start_city_input));
        View place = dialog(form);
        ReturnTrackTest.turn(place.findViewById(R.id.layout_date_picker_wheel_city), 1);
        ReturnTrackTest.turn(place.findViewById(R.id.layout_date_picker_wheel_district), 1);
        StandIn.click(place, "确定");
        com.bralera.yyn.network.model.CommonCity city = com.bralera.yyn.manager.CityManager2.loadDistrictList().get(1);
        until(() -> texts(screen).contains(city.getName() + " " + city.getDistrict_list().get(0).getName()));
    }

    /** 修改 beside the phone: the number verified in its dialog is the one the form shows. */
    @Test
    public void changedPhoneIsShownInTheForm() throws Exception {
        StandIn.signIn("13912340058");
        FragmentActivity form = StandIn.opened(StandIn.route("yyn://complaint_return"), "在线申请退货");
        StandIn.tap(form.findViewById(R.id.tv_activity_complaint_tel_modify));
        View code = dialog(form);
        ((TextView) code.findViewById(R.id.et_input_phone)).setText("13800000056");
        StandIn.click(code, "获取验证码");
        StubServer server = StandIn.server();
        until(() -> server.codeSentTo("13800000056") != null);
        ((TextView) code.findViewById(R.id.et_input_code)).setText(server.codeSentTo("13800000056"));
        StandIn.click(code, "确定");
        until(() -> texts(form.getWindow().getDecorView()).contains("13800000056"));
    }
}
