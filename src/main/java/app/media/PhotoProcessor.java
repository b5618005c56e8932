/*
 * Decodes JPEG bytes, rotates the image and re-encodes it as JPEG at quality 80, either into a
 * file under the app's Camera folder or into a byte array. saveRotatedPhoto takes the angle from
 * the caller, while rotateAndCompress reads it from the image's own EXIF orientation. Failures are
 * logged through ErrorLogger and reported as an empty path or a null array.
 */
package app.media;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import androidx.exifinterface.media.ExifInterface;

import com.bralera.yyn.system.TravelApplication;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import debug.log.ErrorLogger;

public class PhotoProcessor {
    /**
     * Resolved when the class loads, so TravelApplication.getInstance() must already return the
     * application by then.
     */
    public static final String filesDir = TravelApplication.getInstance().getFilesDir().getPath();
    public static final String cameraDir = filesDir + "/Camera";

    /**
     * Creates the folder on demand and returns <filesDir>/Camera/<fileName>.jpg. The result of
     * mkdirs is not checked.
     */
    private static String cameraFilePath(String fileName) {
        File dir = new File(cameraDir);
        if(!dir.exists()) {
            dir.mkdirs();
        }

        return cameraDir + "/" + fileName + ".jpg";
    }

    /**
     * Only the three pure rotation tags map to degrees. A missing tag, a mirrored orientation or
     * unreadable data all give 0.
     */
    public static int getExifRotation(byte[] data) {
        int result = 0;

        try {
            ExifInterface exif = new ExifInterface(new ByteArrayInputStream(data));
            int exifOrientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);

            switch (exifOrientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    result = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    result = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    result = 270;
                    break;
                default:
                    result = 0;
                    break;
            }
        } catch(Exception e) {
            ErrorLogger.logException(e);
        }

        return result;
    }

    /**
     * Rotation 0 returns the decoded bitmap itself; any other angle makes a new, filtered, rotated
     * copy. Undecodable data yields a null bitmap, and the exception that follows is caught by the
     * public callers.
     */
    private static Bitmap rotateBitmap(byte[] data, int rotation) {
        Bitmap image = BitmapFactory.decodeByteArray(data, 0, data.length);
        Bitmap rotated = image;

        if(0 != rotation) {
            Matrix matrix = new Matrix();
            matrix.reset();
            matrix.setRotate(rotation);
            rotated = Bitmap.createBitmap(image, 0, 0, image.getWidth(), image.getHeight(), matrix, true);
        }

        return rotated;
    }

    public static String saveRotatedPhoto(String fileName, byte[] data, int rotation){
        String path = "";

        try {
            path = cameraFilePath(fileName);
            Bitmap rotated = rotateBitmap(data, rotation);

            // Any earlier file with this name is removed before writing.
            File existing = new File(path);
            if(existing.exists())
                existing.delete();

            OutputStream output = new FileOutputStream(path);
            try {
                rotated.compress(Bitmap.CompressFormat.JPEG, 80, output);
            } finally {
                output.close();
            }
        } catch(Exception e) {
            ErrorLogger.logException(e);
            path = "";
        }

        return path;
    }

    public static byte[] rotateAndCompress(byte[] data) {
        byte[] result = null;
        try {
            // Rotating by the EXIF angle bakes the orientation into the pixels. For example, a
            // ROTATE_90 tag turns the decoded image by 90 degrees.
            int rotation = getExifRotation(data);
            Bitmap rotated = rotateBitmap(data, rotation);

            ByteArrayOutputStream output = new ByteArrayOutputStream();
            rotated.compress(Bitmap.CompressFormat.JPEG, 80, output);
            result = output.toByteArray();
        } catch(Exception e) {
            ErrorLogger.logException(e);
        }

        return result;
    }
}
