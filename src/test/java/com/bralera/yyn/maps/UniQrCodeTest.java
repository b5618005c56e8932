/*
 * Drives the culture-tourism code screens end to end: registering with both ID card sides and a
 * face photo, replacing the face photo, unbinding, and releasing the network listener on close.
 * Each test signs in with its own phone number, so the server's state for that account decides
 * which layout the code screen shows first. Camera screens never see a real camera: pictureTaken
 * hands a JPEG to the CameraView's callbacks and then destroys the screen. click idles the main
 * looper after each tap so later steps see its effects.
 */
package com.bralera.yyn.maps;

import static android.os.Looper.getMainLooper;
import static com.bralera.yyn.StandIn.texts;
import static com.bralera.yyn.StandIn.title;
import static com.bralera.yyn.StandIn.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bralera.yyn.R;
import com.bralera.yyn.StandIn;
import com.bralera.yyn.manager.LoginManager;
import com.bralera.yyn.manager.NetworkStateManager;
import com.bralera.yyn.manager.RemoteConfigManager;
import com.bralera.yyn.network.ApiServices;
import com.bralera.yyn.network.model.UniQrCodeDetailInfo;
import com.bralera.yyn.ui.uniqrcode.UniQrCodeActivity;
import com.bralera.yyn.ui.uniqrcode.UniQrCodeFaceActivity;
import com.bralera.yyn.ui.uniqrcode.UniQrCodeRegActivity;
import com.google.android.cameraview.CameraView;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Job: the personal culture-tourism code, opened from the Mine tab. The cameras are devices, so the
 * pictures they take are handed to the screens' camera callbacks the way the camera does; the face
 * tracker finds no face without its engine, so the face picture is handed over the same way. The
 * identity check (its config, app auth and 1:1 comparison) answers from the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class UniQrCodeTest {

    @BeforeClass
    public static void startServer() throws Exception {
        String base = StandIn.server().baseUrl();
        System.setProperty("cos.endpoint", base.substring(0, base.length() - 1));
    }

    /** The user let the app use the camera; the start config (it names the identity check) is in. */
    @Before
    public void grantCameraAndStart() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Polls until the remote start config has loaded, so no test opens a screen before it is
        // present.
        until(() -> RemoteConfigManager.pageStartData != null);
    }

    @Test
    public void registeringWithIdCardAndFaceShowsTheCode() throws Exception {
        StandIn.signIn("13900000072");
        UniQrCodeActivity code = StandIn.open(before -> UniQrCodeActivity.startIntent(before, 3));
        // For this account the unregistered layout appears, so the intro button below is
        // reachable.
        until(() -> code.findViewById(R.id.uni_qrcode_unreg_layout).isShown());
        click(code, R.id.uni_qrcode_intro_btn);
        UniQrCodeRegActivity reg = StandIn.next();
        assertEquals("开通一码通", title(reg));

        idCardSide(reg, R.id.uni_qrcode_id_card_front_iv);
        // Reading the front side fills in the holder's name; waiting for it keeps the back side
        // from being taken before the front is processed.
        until(() -> texts(reg.getWindow().getDecorView()).contains("李云"));
        idCardSide(reg, R.id.uni_qrcode_id_card_back_iv);
        // The test waits for the first step's button to become enabled before tapping its
        // enclosing layout.
        until(() -> reg.findViewById(R.id.uni_qrcode_reg_one_btn).isEnabled());
        click(reg, R.id.uni_qrcode_reg_one_btn_ll);

        click(reg, R.id.uni_qrcode_photo_iv);
        // Tapping the photo starts the face camera screen; its picture returns to the registration
        // screen, which then offers a retake.
        pictureTaken(StandIn.controller(StandIn.nextIntent()), R.id.face_track_cameraview);
        until(() -> reg.findViewById(R.id.uni_qrcode_photo_take_again_tv).isShown());
        click(reg, R.id.uni_qrcode_reg_two_btn);
        until(() -> reg.findViewById(R.id.uni_qrcode_reg_three_btn).isShown());
        click(reg, R.id.uni_qrcode_reg_three_btn);

        until(() -> texts(code.getWindow().getDecorView()).contains("李云"));
        assertTrue(texts(code.getWindow().getDecorView()).contains("530102199105050021"));
        // Reflection reads the screen's detailInfo so the code shown can be compared with the
        // qrCode string the server returned.
        Field answer = UniQrCodeActivity.class.getDeclaredField("detailInfo"); // the card the server answered
        answer.setAccessible(true);
        // QrCodes.read decodes the bitmap in the image view; it returns null when the view holds
        // no bitmap or no readable code, which would fail this equality.
        assertEquals(((UniQrCodeDetailInfo) answer.get(code)).getQrCode(), QrCodes.read(code.findViewById(R.id.uni_qrcode_detail_qrcode_iv)));
        assertTrue(LoginManager.getInstance().getUser().isUniQrcodeOpened());
    }

    @Test
    public void newFacePhotoPassesTheCheckAndBecomesTheCodesPhoto() throws Exception {
        StandIn.signIn("13900000071");
        UniQrCodeActivity code = StandIn.open(before -> UniQrCodeActivity.startIntent(before, 3));
        // This account already has a code, so the info layout appears instead of the unregistered
        // one.
        until(() -> code.findViewById(R.id.uni_qrcode_info_layout).isShown());
        assertEquals("一码通", title(code));
        click(code, R.id.uni_qrcode_detail_photo_iv);
        UniQrCodeFaceActivity face = StandIn.next();
        assertEquals("更换照片", title(face));
        click(face, R.id.uni_qrcode_face_photo);
        ActivityController<Activity> camera = StandIn.controller(StandIn.nextIntent());
        assertEquals("刷脸认证", title(camera.get()));
        pictureTaken(camera, R.id.face_track_cameraview);

        until(face::isFinishing);
        // The face screen finishes with FACE_CHANGE_CODE as its result, and the server's card then
        // holds a face URL under /face/images/.
        assertEquals(UniQrCodeFaceActivity.FACE_CHANGE_CODE, shadowOf(face).getResultCode());
        UniQrCodeDetailInfo card = ApiServices.getApiService().getOneCardInfo().execute().body();
        assertTrue(card.getFaceUrl(), card.getFaceUrl().contains("/face/images/"));
    }

    @Test
    public void unbindingClosesTheCode() throws Exception {
        StandIn.signIn("13900000073");
        UniQrCodeActivity code = StandIn.open(before -> UniQrCodeActivity.startIntent(before, 3));
        until(() -> code.findViewById(R.id.uni_qrcode_info_layout).isShown());
        click(code, R.id.uni_qrcode_detail_unbind_txt);
        dialogClick(code, R.id.layout_confirm_btn);

        until(() -> code.findViewById(R.id.uni_qrcode_unreg_layout).isShown());
        assertFalse(LoginManager.getInstance().getUser().isUniQrcodeOpened());
        assertFalse(ApiServices.getApiService().getOneCardInfo().execute().body().isRegister());
    }

    /** Taps the view (a tap lets the looper run before the next one counts). */
    /** The closed code page no longer listens for network changes. */
    @Test
    public void closedCodePageStopsListeningForTheNetwork() throws Exception {
        StandIn.signIn("13900000073");
        // Counts observers before opening the screen; after it is destroyed the count must be back
        // to this value, so any registration made while open must be undone on close.
        int listening = networkObservers();
        ActivityController<UniQrCodeActivity> code = StandIn.controller(
                new Intent(RuntimeEnvironment.getApplication(), UniQrCodeActivity.class));
        StandIn.settle(500);

        code.pause().stop().destroy();
        assertEquals(listening, networkObservers());
    }

    private static int networkObservers() throws ReflectiveOperationException {
        Field field = NetworkStateManager.class.getDeclaredField("observers");
        field.setAccessible(true);
        // Reads the private observers list of the NetworkStateManager singleton by reflection and
        // returns its size.
        return ((List<?>) field.get(NetworkStateManager.INSTANCE)).size();
    }

    private static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        // Idling the main looper runs the work the click posted, so the next step sees its result.
        shadowOf(getMainLooper()).idle();
    }

    /** Taps the view in the dialog the screen shows. */
    private static void dialogClick(FragmentActivity screen, int id) {
        List<Fragment> shown = screen.getSupportFragmentManager().getFragments();
        // The dialog is taken to be the most recently added fragment of the screen.
        StandIn.tap(((DialogFragment) shown.get(shown.size() - 1)).getDialog().findViewById(id));
    }

    /** Taps one side of the ID card, picks the camera in the dialog and takes the picture. */
    private static void idCardSide(FragmentActivity reg, int side) throws Exception {
        click(reg, side);
        dialogClick(reg, R.id.view_photo_pick_camera);
        ActivityController<Activity> camera = StandIn.controller(StandIn.nextIntent());
        // The shutter button is tapped before the picture is delivered, in the order a user would
        // follow.
        click(camera.get(), R.id.uni_qrcode_take_phote_btn);
        pictureTaken(camera, R.id.uni_qrcode_take_photo_cameraview);
    }

    /**
     * What a camera does with a picture it took: hands the JPEG to each callback; the screen then
     * closes and is destroyed.
     */
    @SuppressWarnings("unchecked")
    private static void pictureTaken(ActivityController<Activity> controller, int cameraId) throws ReflectiveOperationException {
        Activity screen = controller.get();
        CameraView camera = screen.findViewById(cameraId);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        // A 64x48 bitmap with untouched pixels, compressed to JPEG at quality 90, serves as the
        // picture's bytes.
        Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        Field field = CameraView.class.getDeclaredField("callbacks");
        field.setAccessible(true);
        // The callbacks list is copied first so a callback that changes the list during delivery
        // does not disturb the loop.
        for (CameraView.Callback callback : new ArrayList<>((List<CameraView.Callback>) field.get(camera))) {
            callback.onPictureTaken(camera, jpeg.toByteArray());
        }
        until(screen::isFinishing);
        // Waiting for the screen to finish and then destroying it leaves no camera screen running
        // for the next step.
        controller.pause().stop().destroy();
    }
}
