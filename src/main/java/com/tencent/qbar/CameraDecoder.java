/*
 * Runs as a Runnable that scans one camera frame with QbarNative and reports the outcome to a
 * Handler. The constructor sizes a square crop with side real_width from the frame height and
 * makes sure the two static buffers fit it. run() crops and rotates the frame into outImg, copies
 * the first real_width * real_width bytes into inImg and scans them. It then posts a message with
 * what set to 1 and the scan result in arg1.
 */
package com.tencent.qbar;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

public class CameraDecoder implements Runnable {

    private Handler uiHandler;
    private byte[] raw_data;
    private int width;
    private int height;
    private QbarNative qbarNative;
    private Bundle bundle;
    private int real_width;
    /**
     * Shared by all instances and reallocated only when a new height changes the size needed. For
     * height 720, real_width is 432, outImg holds 432 * 432 * 3 / 2 = 279936 bytes and inImg holds
     * 186624.
     */
    private static byte[] outImg;
    private static byte[] inImg;

    public CameraDecoder(Handler handler, byte[] data, int width, int height, QbarNative qbarNative) {
        this.uiHandler = handler;
        this.width = width;
        this.height = height;
        this.raw_data = data;
        this.bundle = new Bundle();
        this.qbarNative = qbarNative;
        this.real_width = (int)(height * 0.6);

        if (outImg == null || outImg.length != real_width * real_width * 3 / 2 ){
            outImg = new byte[real_width * real_width * 3 / 2];
        }

        if (inImg == null || inImg.length != real_width * real_width){
            inImg = new byte[real_width * real_width];
        }
    }

    @Override
    public void run() {
        android.os.Process.setThreadPriority(-20);
        int decodeResult = 0;
        try {
            int[] out_size = new int[2];
            // The crop origin centres the square: width 1280 and height 720 give x = (1280 - 432)
            // / 2 + 1 = 425 and y = (720 - 432) / 2 = 144.
            QbarNative.cropGrayRotate(outImg, out_size, raw_data, width, height, (width - real_width) / 2 + 1, (height - real_width) / 2, real_width, real_width, 90, 0);
            System.arraycopy(outImg, 0, inImg, 0, inImg.length);
            decodeResult = qbarNative.scanImage(inImg, real_width, real_width, 0);
            if (decodeResult == 1) {
                StringBuilder dataTypeBuilder = new StringBuilder();
                StringBuilder dataInfo = new StringBuilder();
                qbarNative.getOneResult(dataTypeBuilder, dataInfo);

                bundle.putString("dataType", dataTypeBuilder.toString());
                bundle.putString("dataInfo",dataInfo.toString());
                sendMsg(decodeResult, bundle);
                return;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        
        // A throw before scanImage() returns leaves decodeResult at 0, so a 0 message still goes
        // out; any result other than 0 or 1 posts nothing.
        if (decodeResult == 0) {
            sendMsg(decodeResult);
        }
    }

    public void sendMsg(int type) {
        Message msg = new Message();
        msg.what = 1;
        msg.arg1 = type;
        uiHandler.sendMessage(msg);
    }

    public void sendMsg(int type, Bundle bundle) {
        Message msg = new Message();
        msg.what = 1;
        msg.arg1 = type;
        msg.setData(bundle);
        uiHandler.sendMessage(msg);
    }
}
