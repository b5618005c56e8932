// Stand-in for QbarNative, the JNI wrapper of the QR engine of the qbar SDK whose other classes are in
// the app tree (com.tencent.qbar). The native library is not available; drawing and reading QR codes is
// handed on to ZXing (com.google.zxing:core): encode draws the text's code, cropGrayRotate cuts the
// luminance out of a camera frame, scanImage reads a code in a grayscale image and getOneResult gives it.
package com.tencent.qbar;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.EncodeHintType;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.EnumMap;
import java.util.Map;

public class QbarNative {

    /** What the last scanImage found; getOneResult hands it out. */
    private Result result;

    /**
     * Draws text as a QR code of the given size: dark modules on the background colour. version is
     * the code's version (12: 65 modules a side), errorLevel 0-3 the level L, M, Q, H.
     *
     * @return null when the text doesn't fit the version
     */
    public static Bitmap encode(String text, int width, int height, int version, int errorLevel, String charset,
                                int background) {
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, charset);
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.values()[errorLevel]);
        hints.put(EncodeHintType.QR_VERSION, version);
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, width, height, hints);
        } catch (WriterException | IllegalArgumentException e) {
            return null;
        }
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                pixels[y * width + x] = matrix.get(x, y) ? 0xFF000000 : background;
            }
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }

    /**
     * Crops the square (x, y, cropWidth, cropHeight) out of an NV21 frame's luminance (its first
     * width * height bytes) into out, rotated clockwise by rotation degrees (0, 90, 180, 270), and
     * writes the result size to outSize.
     *
     * @return 0 on success
     */
    public static int cropGrayRotate(byte[] out, int[] outSize, byte[] in, int width, int height, int x, int y,
                                     int cropWidth, int cropHeight, int rotation, int format) {
        if (x < 0 || y < 0 || x + cropWidth > width || y + cropHeight > height) {
            return -1;
        }
        boolean turned = rotation == 90 || rotation == 270;
        int outWidth = turned ? cropHeight : cropWidth;
        int outHeight = turned ? cropWidth : cropHeight;
        for (int row = 0; row < cropHeight; row++) {
            for (int col = 0; col < cropWidth; col++) {
                int tx, ty;
                switch (rotation) {
                    case 90: tx = cropHeight - 1 - row; ty = col; break;
                    case 180: tx = cropWidth - 1 - col; ty = cropHeight - 1 - row; break;
                    case 270: tx = row; ty = cropWidth - 1 - col; break;
                    default: tx = col; ty = row; break;
                }
                out[ty * outWidth + tx] = in[(y + row) * width + x + col];
            }
        }
        outSize[0] = outWidth;
        outSize[1] = outHeight;
        return 0;
    }

    public int init(int mode) {
        return 0;
    }

    /**
     * Reads a QR code in the grayscale image (its first width * height bytes, so an NV21 frame
     * will do).
     *
     * @return 1 when a code was found
     */
    public int scanImage(byte[] gray, int width, int height, int mode) {
        result = null;
        try {
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(gray, width, height, 0, 0, width, height, false);
            result = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source)));
            return 1;
        } catch (ReaderException e) {
            return 0;
        }
    }

    /**
     * Fills in the type and the text of the code that scanImage found.
     *
     * @return 0 when there was one
     */
    public int getOneResult(StringBuilder type, StringBuilder data) {
        if (result == null) {
            return -1;
        }
        type.append(result.getBarcodeFormat().name());
        data.append(result.getText());
        return 0;
    }

    public void release() {
        result = null;
    }
}
