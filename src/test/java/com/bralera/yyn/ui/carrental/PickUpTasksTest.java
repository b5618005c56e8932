package com.bralera.yyn.ui.carrental;

import static com.bralera.yyn.StandIn.shown;
import static com.bralera.yyn.StandIn.texts;
import static com.bralera.yyn.StandIn.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bralera.yyn.R;
import com.bralera.yyn.StandIn;
import com.bralera.yyn.fragment.OrderPayedFragment;
import com.bralera.yyn.model.TravelUser;
import com.bralera.yyn.network.ApiServices;
import com.bralera.yyn.ui.OrderActivity;
import com.google.android.cameraview.CameraView;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Job: the pick-up tasks of a rental order of the rentcar service. From the paid orders the order's detail
 * opens its task list; the licence task takes both pages of the licence with the camera (its picture handed
 * to the camera's callbacks), reads them, stores the verified licence and then shows the task done.
 */
@RunWith(RobolectricTestRunner.class)
public class PickUpTasksTest {

    @BeforeClass
    public static void startServer() throws Exception {
        String base = StandIn.server().baseUrl();
        System.setProperty("cos.endpoint", base.substring(0, base.length() - 1));
    }

    @Test
    public void licenceTaskFromTheOrderStoresTheVerifiedLicence() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        TravelUser user = StandIn.signIn("13900000145");
        OrderActivity orders = StandIn.open(OrderActivity::startIntentPendedOrder);
        View paid = orders.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof OrderPayedFragment).findFirst().get().requireView();
        until(() -> texts(paid).contains("大众朗逸 自动挡"));
        StandIn.click(paid, "大众朗逸 自动挡");
        CarRentalOrderDetailActivity detail = StandIn.next();
        until(() -> shown(detail).contains("待取车"));
        StandIn.click(detail.getWindow().getDecorView(), "取车任务");
        CarRentalTakeCarTaskActivity tasks = StandIn.next();
        assertTrue(shown(tasks), shown(tasks).contains(String.join("\n", Arrays.asList("1", "身份认证", "已完成",
                "2", "驾照认证", "待认证", "3", "押金", "待缴纳"))));

        StandIn.click(tasks.getWindow().getDecorView(), "驾照认证");
        DriverLicenseVerifyActivity verify = StandIn.next();
        photo(verify, R.id.aiv_photo_as_portrait);
        photo(verify, R.id.aiv_photo_as_number);
        until(() -> verify.findViewById(R.id.tv_verify_finish).isEnabled());
        verify.findViewById(R.id.tv_verify_finish).performClick();
        until(verify::isFinishing);
        assertEquals(1, ApiServices.getApiService().getDriverDetail(user.getUid()).execute().body().getData().getAuth_status());
        assertTrue(shown(tasks).contains("驾照认证\n已完成"));
    }

    /** Taps the page, picks the camera and takes the picture: the camera hands the JPEG to its callbacks. */
    @SuppressWarnings("unchecked")
    private static void photo(FragmentActivity verify, int page) throws ReflectiveOperationException {
        verify.findViewById(page).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        List<Fragment> dialogs = verify.getSupportFragmentManager().getFragments();
        ((DialogFragment) dialogs.get(dialogs.size() - 1)).getDialog().findViewById(R.id.view_photo_pick_camera).performClick();
        ActivityController<Activity> controller = StandIn.controller(StandIn.nextIntent());
        CameraView camera = controller.get().findViewById(R.id.cameraview_take_photo);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        Field field = CameraView.class.getDeclaredField("callbacks");
        field.setAccessible(true);
        for (CameraView.Callback callback : new ArrayList<>((List<CameraView.Callback>) field.get(camera))) {
            callback.onPictureTaken(camera, jpeg.toByteArray());
        }
        until(controller.get()::isFinishing);
        controller.pause().stop().destroy();
        int reupload = page == R.id.aiv_photo_as_portrait ? R.id.tv_photo_as_portrait_reupload : R.id.tv_photo_as_number_reupload;
        until(() -> verify.findViewById(reupload).isShown());
    }
}
