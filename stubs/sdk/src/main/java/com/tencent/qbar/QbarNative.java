// Stand-in for QbarNative, the JNI wrapper of the QR decoding engine of the qbar SDK whose other classes
// are in the app tree (com.tencent.qbar). The native library is not available, so nothing is ever found
// in an image and no code image is drawn.
package com.tencent.qbar;

import android.graphics.Bitmap;

public class QbarNative {

    /**
     * Draws text as a QR code of the given size. The engine's encoder is native too, so no image is
     * made and null is answered.
     */
    public static Bitmap encode(String text, int width, int height, int version, int errorLevel, String charset,
                                int background) {
        return null;
    }

    /**
     * Crops the square (x, y, cropWidth, cropHeight) out of an NV21 frame into out, rotated by rotation
     * degrees, and writes the result size to outSize. Without the engine nothing is written.
     *
     * @return 0 on success
     */
    public static int cropGrayRotate(byte[] out, int[] outSize, byte[] in, int width, int height, int x, int y,
                                     int cropWidth, int cropHeight, int rotation, int format) {
        return -1;
    }

    public int init(int mode) {
        return 0;
    }

    /**
     * @return 1 when a code was found in the grayscale image
     */
    public int scanImage(byte[] gray, int width, int height, int mode) {
        return 0;
    }

    /**
     * Fills in the type and the text of the code that scanImage found.
     */
    public int getOneResult(StringBuilder type, StringBuilder data) {
        return -1;
    }

    public void release() {
    }
}
