package com.bralera.yyn.maps;

import static com.bralera.yyn.StandIn.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import com.bralera.yyn.R;
import com.bralera.yyn.StandIn;
import com.bralera.yyn.ai.FlowerRecognitionActivity;
import com.bralera.yyn.manager.RemoteConfigManager;
import com.bralera.yyn.manager.SchemeRouter;
import com.bralera.yyn.ui.WebView.BaseWebViewActivity;
import com.google.android.cameraview.CameraView;
import com.tencent.smtt.sdk.WebView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Job: recognise a flower. The camera is a device, so the picture it takes is handed to the
 * screen's camera callbacks the way the camera does; the app sends it to the recognizer its start
 * config names and opens the page of the answer.
 */
@RunWith(RobolectricTestRunner.class)
public class FlowerRecognitionTest {

    private static String base;

    @BeforeClass
    public static void startServer() throws Exception {
        base = StandIn.server().baseUrl();
    }

    @Test
    public void takenPictureOpensTheResultPage() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        until(() -> RemoteConfigManager.pageStartData != null);
        FlowerRecognitionActivity flower = (FlowerRecognitionActivity) StandIn.route("yyn://flower");
        assertEquals("识花", StandIn.title(flower));
        flower.findViewById(R.id.flower_recognition_take_phote_btn).performClick();
        pictureTaken(flower.findViewById(R.id.flower_recognition_cameraview), new byte[]{(byte) 0xFF, (byte) 0xD8, 0x25, 0x7A, (byte) 0xFF, (byte) 0xD9});
        Intent[] next = new Intent[1];
        until(() -> (next[0] = StandIn.nextIntent()) != null);
        BaseWebViewActivity result = StandIn.launch(next[0]);
        WebView web = result.findViewById(R.id.activity_base_webview);
        assertEquals(base + "h5/flower/1001", shadowOf((android.webkit.WebView) web.getView()).getLastLoadedUrl());
        assertTrue(StandIn.shown(result).contains("识别结果"));
    }

    /** The user leaves the screen right after taking the picture: the answer that comes later opens no page. */
    @Test
    public void answerAfterTheScreenClosedOpensNoPage() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        until(() -> RemoteConfigManager.pageStartData != null);
        SchemeRouter.routeUrl(Robolectric.buildActivity(Activity.class).setup().get(), "yyn://flower");
        ActivityController<FlowerRecognitionActivity> screen = StandIn.controller(StandIn.nextIntent());
        FlowerRecognitionActivity flower = screen.get();
        flower.findViewById(R.id.flower_recognition_take_phote_btn).performClick();
        pictureTaken(flower.findViewById(R.id.flower_recognition_cameraview), new byte[]{(byte) 0xFF, (byte) 0xD8, 0x25, 0x7A, (byte) 0xFF, (byte) 0xD9});
        flower.onBackPressed();
        screen.pause().stop().destroy();
        StandIn.settle(3000);
        assertNull(StandIn.nextIntent());
    }

    /** What the camera does with a picture it took: hands the JPEG to each callback. */
    @SuppressWarnings("unchecked")
    private static void pictureTaken(CameraView camera, byte[] jpeg) throws ReflectiveOperationException {
        Field field = CameraView.class.getDeclaredField("callbacks");
        field.setAccessible(true);
        for (CameraView.Callback callback : new ArrayList<>((List<CameraView.Callback>) field.get(camera))) {
            callback.onPictureTaken(camera, jpeg);
        }
    }
}
