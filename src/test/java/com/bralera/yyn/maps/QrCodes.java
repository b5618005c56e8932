package com.bralera.yyn.maps;

import static com.bralera.yyn.StandIn.until;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.EncodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.google.zxing.qrcode.QRCodeWriter;
import com.tencent.qbar.ScanCamera;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowSurfaceView;

/**
 * QR codes as a phone meets them, read and drawn through ZXing: the code a screen shows, read off its
 * picture; a code held up to a scan screen, handed to its camera as the preview frames (NV21) the
 * camera delivers.
 */
public final class QrCodes {

    private QrCodes() {
    }

    /** The text of the QR code the image view shows; null when it shows none. */
    public static String read(ImageView view) {
        if (!(view.getDrawable() instanceof BitmapDrawable)) {
            return null;
        }
        Bitmap picture = ((BitmapDrawable) view.getDrawable()).getBitmap();
        int width = picture.getWidth(), height = picture.getHeight();
        int[] pixels = new int[width * height];
        picture.getPixels(pixels, 0, width, 0, 0, width, height);
        try {
            return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)))).getText();
        } catch (ReaderException e) {
            return null;
        }
    }

    /**
     * The phone's back camera (its preview 1280x720, as a phone's) and the user's leave to use it;
     * before a scan screen opens.
     */
    public static void camera() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        back.orientation = 90;
        ShadowCamera.addCameraInfo(0, back);
        Camera camera = Camera.open(0); // the parameters of camera 0 stay for its next opening
        Camera.Parameters parameters = camera.getParameters();
        if (!parameters.getSupportedPreviewSizes().contains(camera.new Size(1280, 720))) {
            ((ShadowCamera.ShadowParameters) Shadow.extract(parameters)).addSupportedPreviewSize(1280, 720);
        }
        camera.release();
    }

    /**
     * Holds a code of the text up to the scan screen (an activity or fragment) until it has seen it:
     * its surface is made, and the camera it opened hands it preview frames, the code in their middle.
     */
    public static void show(Object screen, String text, BooleanSupplier seen) throws Exception {
        View root = screen instanceof Activity ? ((Activity) screen).getWindow().getDecorView() : ((Fragment) screen).getView();
        for (SurfaceView surface : surfaces(root, new ArrayList<>())) {
            ShadowSurfaceView.FakeSurfaceHolder holder = ((ShadowSurfaceView) Shadow.extract(surface)).getFakeSurfaceHolder();
            for (SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks())) {
                callback.surfaceCreated(holder);
            }
        }
        Camera[] camera = new Camera[1];
        until(() -> (camera[0] = opened(screen)) != null && shadowOf(camera[0]).isPreviewing());
        Camera.Size size = camera[0].getParameters().getPreviewSize();
        byte[] frame = frame(text, size.width, size.height);
        until(() -> {
            shadowOf(camera[0]).invokePreviewCallback(frame);
            return seen.getAsBoolean();
        });
    }

    /** An NV21 frame of the camera's size: a white page with the code of the text in its middle. */
    private static byte[] frame(String text, int width, int height) throws WriterException {
        int side = height / 2;
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side,
                Collections.singletonMap(EncodeHintType.CHARACTER_SET, "UTF-8"));
        byte[] frame = new byte[width * height * 3 / 2];
        Arrays.fill(frame, (byte) 128); // grey chroma
        int left = (width - side) / 2, top = (height - side) / 2;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                boolean dark = x >= left && x < left + side && y >= top && y < top + side && code.get(x - left, y - top);
                frame[y * width + x] = (byte) (dark ? 16 : 235);
            }
        }
        return frame;
    }

    /** The camera the screen's ScanCamera opened; null while it has none. */
    private static Camera opened(Object screen) {
        try {
            for (Class<?> type = screen.getClass(); type != null; type = type.getSuperclass()) {
                for (Field field : type.getDeclaredFields()) {
                    if (field.getType() == ScanCamera.class) {
                        field.setAccessible(true);
                        Field camera = ScanCamera.class.getDeclaredField("camera");
                        camera.setAccessible(true);
                        return (Camera) camera.get(field.get(screen));
                    }
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        throw new IllegalArgumentException("no camera in " + screen);
    }

    private static ArrayList<SurfaceView> surfaces(View view, ArrayList<SurfaceView> found) {
        if (view instanceof SurfaceView) {
            found.add((SurfaceView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                surfaces(((ViewGroup) view).getChildAt(i), found);
            }
        }
        return found;
    }
}
