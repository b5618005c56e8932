package com.bralera.yyn.ui.carrental;

import static com.bralera.yyn.StandIn.shown;
import static com.bralera.yyn.StandIn.texts;
import static com.bralera.yyn.StandIn.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bralera.yyn.R;
import com.bralera.yyn.StandIn;
import com.bralera.yyn.fragment.OrderPayedFragment;
import com.bralera.yyn.model.TravelUser;
import com.bralera.yyn.network.ApiServices;
import com.bralera.yyn.ui.OrderActivity;
import com.bralera.yyn.ui.carchartered.CarCheckFaceV2Activity;
import com.bralera.yyn.utils.CodeUtil;
import com.google.android.cameraview.CameraView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.ServerSocket;
import java.net.SocketAddress;
import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Scanner;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * Job: the pick-up tasks of a rental order. From the paid orders a rentcar order's detail opens its task
 * list; the licence task takes both pages of the licence with the camera (its picture handed to the
 * camera's callbacks), reads them, stores the verified licence and then shows the task done, as the order
 * does once the user is back on it (job 46). On the
 * current order detail the deposit task hands the Zhima order string to the real Alipay SDK, and
 * unlocking the car asks for a face check first (the tracker finds no face without its engine, so the
 * picture is handed to the camera the same way).
 */
@RunWith(RobolectricTestRunner.class)
public class PickUpTasksTest {

    private static String base;

    @BeforeClass
    public static void startServer() throws Exception {
        base = StandIn.server().baseUrl();
        System.setProperty("cos.endpoint", base.substring(0, base.length() - 1));
    }

    @Test
    public void licenceTaskFromTheOrderStoresTheVerifiedLicence() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        TravelUser user = StandIn.signIn("13800000000"); // the seeded user whose rental order this is
        OrderActivity orders = StandIn.open(OrderActivity::startIntentPendedOrder);
        View paid = orders.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof OrderPayedFragment).findFirst().get().requireView();
        until(() -> texts(paid).contains("大众朗逸 自动挡"));
        StandIn.click(paid, "大众朗逸 自动挡");
        ActivityController<CarRentalOrderDetailActivity> shownDetail = StandIn.controller(StandIn.nextIntent());
        CarRentalOrderDetailActivity detail = shownDetail.get();
        until(() -> shown(detail).contains("待取车"));
        assertTrue(shown(detail), shown(detail).startsWith("订单详情\n"));
        StandIn.click(detail.getWindow().getDecorView(), "取车任务");
        shownDetail.pause().stop();  // the tasks come in front of it
        ActivityController<CarRentalTakeCarTaskActivity> shownTasks = StandIn.controller(StandIn.nextIntent());
        CarRentalTakeCarTaskActivity tasks = shownTasks.get();
        assertTrue(shown(tasks), shown(tasks).contains(String.join("\n", Arrays.asList("1", "身份认证", "已完成",
                "2", "驾照认证", "待认证", "3", "押金", "待缴纳"))));

        StandIn.click(tasks.getWindow().getDecorView(), "驾照认证");
        DriverLicenseVerifyActivity verify = StandIn.next();
        View bar = verify.findViewById(R.id.activity_dl_verify_title_bar);  // its title bar with the back arrow on top
        int[] barAt = new int[2], contentAt = new int[2];
        bar.getLocationInWindow(barAt);
        verify.findViewById(android.R.id.content).getLocationInWindow(contentAt);
        assertEquals(contentAt[1], barAt[1]);
        assertTrue(shown(verify), shown(verify).startsWith("驾照认证"));
        photo(verify, R.id.aiv_photo_as_portrait);
        photo(verify, R.id.aiv_photo_as_number);
        until(() -> verify.findViewById(R.id.tv_verify_finish).isEnabled());
        verify.findViewById(R.id.tv_verify_finish).performClick();
        until(verify::isFinishing);
        assertEquals(1, ApiServices.getApiService().getDriverDetail(user.getUid()).execute().body().getData().getAuth_status());
        assertTrue(shown(tasks).contains("驾照认证\n已完成"));

        shownTasks.pause().stop().destroy();  // back to the order, which shows the stored licence, and so does its task
        shownDetail.restart().resume();
        until(() -> shown(detail).contains("驾照已认证"));
        StandIn.click(detail.getWindow().getDecorView(), "取车任务");
        assertTrue(shown(StandIn.next()).contains("驾照认证\n已完成"));
    }

    /**
     * With no Alipay app the SDK asks its gateway (mobilegw.alipay.com) for the H5 cashier, which is out
     * of reach here, so it answers 4000 and the screen shows its memo; the deposit stays unauthorised.
     * The SDK answers on the app's task thread only after steps of its own (it loads, waits up to 3 s for
     * its device token, calls the gateway with 20 s and 30 s time-outs): on a slow machine longer than
     * StandIn.until's half minute. The test waits for that answer, its memo among the toasts shown.
     */
    @Test
    public void depositTaskReachesAlipayWhichCannotPayHere() throws Exception {
        ProxySelector before = ProxySelector.getDefault();
        int closed;
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            closed = socket.getLocalPort();
        }
        // Only the stand-in is reachable: every other host goes to that local port, closed, which refuses at once.
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                return "127.0.0.1".equals(uri.getHost()) || "localhost".equals(uri.getHost()) ? before.select(uri)
                        : Collections.singletonList(new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", closed)));
            }

            @Override
            public void connectFailed(URI uri, SocketAddress address, IOException e) {
            }
        });
        try {
            StandIn.signIn("13800000000");
            Activity order = StandIn.route("yyn://car_rental_order_new?id=r1001");
            until(() -> order.findViewById(R.id.tv_car_rental_order_bottom_tack_car_task_tofinish).isShown());
            order.findViewById(R.id.tv_car_rental_order_bottom_tack_car_task_tofinish).performClick();
            long end = System.currentTimeMillis() + 120_000;  // beyond the SDK's own time-outs
            while (!ShadowToast.showedToast("系统繁忙，请稍后再试")) {
                assertTrue("no answer from Alipay", System.currentTimeMillis() < end);
                StandIn.settle(100);
            }
            assertNull(StandIn.nextIntent());
            assertEquals(0, ApiServices.getApiService().getCarRentalOrderDetail(CodeUtil.createJsonBody("{\"orderId\":\"r1001\"}"))
                    .execute().body().getData().getVerificationInfo().getDepositAuthStatus());
        } finally {
            ProxySelector.setDefault(before);
        }
    }

    @Test
    public void unlockingAfterAFaceCheckStoresTheCheckedPhoto() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        StandIn.signIn("13800000000");
        CarRentalOrderDetailV4Activity detail = (CarRentalOrderDetailV4Activity) StandIn.route("yyn://car_rental_order_new?id=r1005");
        until(() -> detail.findViewById(R.id.tv_self_service_unlock).isEnabled());
        detail.findViewById(R.id.tv_self_service_unlock).performClick();
        CarCheckFaceV2Activity face = StandIn.next();
        assertTrue(shown(face), shown(face).contains("李四") && shown(face).contains("530102199202020022"));
        assertTrue(shown(face), shown(face).startsWith("刷脸认证\n"));  // the title bar, with the id number below it
        assertTrue(face.findViewById(R.id.tvIdCard).getTop() >= face.findViewById(R.id.titleBar).getBottom());
        Object order = detail.getMCarrentalOrderDetailResponeseData();
        face.findViewById(R.id.ivTakePhoto).performClick();
        pictureTaken(StandIn.controller(StandIn.nextIntent()), R.id.face_track_cameraview);

        until(face::isFinishing);
        String checks;
        try (InputStream in = new URL(base + "rental_face_checks/list?orderId=r1005").openStream()) {
            checks = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
        assertTrue(checks, checks.matches(".*\"url\":\"https://127\\.0\\.0\\.1:\\d+/files/v2/YOUR_COS_APP_ID/face/images/[^\"/]+\".*"));
        until(() -> detail.getMCarrentalOrderDetailResponeseData() != order);
    }

    @Test
    public void theLicencePhotoPageAsksForTheCameraNotYetAllowed() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        ActivityController<DLVerifyTakePhotoActivity> camera = StandIn.controller(
                new Intent(RuntimeEnvironment.getApplication(), DLVerifyTakePhotoActivity.class));
        assertEquals(Arrays.asList(Manifest.permission.CAMERA),
                Arrays.asList(shadowOf(camera.get()).getLastRequestedPermission().requestedPermissions));
        camera.pause().stop().destroy();
    }

    /** Taps the page, picks the camera and takes the picture. */
    private static void photo(FragmentActivity verify, int page) throws ReflectiveOperationException {
        verify.findViewById(page).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        List<Fragment> dialogs = verify.getSupportFragmentManager().getFragments();
        ((DialogFragment) dialogs.get(dialogs.size() - 1)).getDialog().findViewById(R.id.view_photo_pick_camera).performClick();
        ActivityController<Activity> camera = StandIn.controller(StandIn.nextIntent());
        assertNotNull(((ImageView) camera.get().findViewById(R.id.iv_close)).getDrawable());  // its close shows
        pictureTaken(camera, R.id.cameraview_take_photo);
        int reupload = page == R.id.aiv_photo_as_portrait ? R.id.tv_photo_as_portrait_reupload : R.id.tv_photo_as_number_reupload;
        until(() -> verify.findViewById(reupload).isShown());
    }

    /** What a camera does with a picture it took: hands the JPEG to its callbacks; the screen then closes. */
    @SuppressWarnings("unchecked")
    private static void pictureTaken(ActivityController<Activity> controller, int cameraId) throws ReflectiveOperationException {
        CameraView camera = controller.get().findViewById(cameraId);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        Field field = CameraView.class.getDeclaredField("callbacks");
        field.setAccessible(true);
        for (CameraView.Callback callback : new ArrayList<>((List<CameraView.Callback>) field.get(camera))) {
            callback.onPictureTaken(camera, jpeg.toByteArray());
        }
        until(controller.get()::isFinishing);
        controller.pause().stop().destroy();
    }
}
