package com.bralera.yyn.ui.carrental;

import static com.bralera.yyn.StandIn.shown;
import static com.bralera.yyn.StandIn.until;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;

import com.bralera.yyn.R;
import com.bralera.yyn.StandIn;
import com.bralera.yyn.ui.carchartered.CarCheckFaceV2Activity;
import com.google.android.cameraview.CameraView;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.regex.Pattern;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Job: the face check before unlocking a rental car. The face tracker finds no face without its
 * engine, so the picture is handed to the camera's callbacks the way the camera does.
 */
@RunWith(RobolectricTestRunner.class)
public class PickUpFaceTest {

    private static String base;

    @BeforeClass
    public static void startServer() throws Exception {
        base = StandIn.server().baseUrl();
        System.setProperty("cos.endpoint", base.substring(0, base.length() - 1));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void unlockingAfterAFaceCheckStoresTheCheckedPhoto() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        StandIn.signIn("13900000047");
        CarRentalOrderDetailV4Activity detail = (CarRentalOrderDetailV4Activity) StandIn.route("yyn://car_rental_order_new?id=r1005");
        until(() -> detail.findViewById(R.id.tv_self_service_unlock).isEnabled());
        detail.findViewById(R.id.tv_self_service_unlock).performClick();
        CarCheckFaceV2Activity face = StandIn.next();
        assertTrue(shown(face), shown(face).contains("李四") && shown(face).contains("530102199202020022"));
        Object order = detail.getMCarrentalOrderDetailResponeseData();
        face.findViewById(R.id.ivTakePhoto).performClick();

        ActivityController<Activity> track = StandIn.controller(StandIn.nextIntent());
        CameraView camera = track.get().findViewById(R.id.face_track_cameraview);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        Field field = CameraView.class.getDeclaredField("callbacks");
        field.setAccessible(true);
        for (CameraView.Callback callback : new ArrayList<>((List<CameraView.Callback>) field.get(camera))) {
            callback.onPictureTaken(camera, jpeg.toByteArray());
        }
        until(track.get()::isFinishing);
        track.pause().stop().destroy();

        until(face::isFinishing);
        String checks;
        try (InputStream in = new URL(base + "rental_face_checks/list?orderId=r1005").openStream()) {
            checks = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
        String url = base.replaceFirst("http", "https") + "files/v2/YOUR_COS_APP_ID/face/images/";
        assertTrue(checks, checks.matches(".*\"url\":\"" + Pattern.quote(url) + "[^\"/]+\".*"));
        until(() -> detail.getMCarrentalOrderDetailResponeseData() != order);
    }
}
