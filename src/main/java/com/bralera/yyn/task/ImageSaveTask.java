/*
 * Saves photo bytes on a worker thread and reports back through a Handler. execute() adds the EXIF
 * rotation read from the bytes to the degree given at construction, writes the rotated image, then
 * posts a runnable that publishes a TitleHintEvent with the saved path and sends message 11 to
 * that same handler.
 */
package com.bralera.yyn.task;

import app.media.PhotoProcessor;

import android.os.Handler;

import com.bralera.yyn.event.TitleHintEvent;

import debug.log.ErrorLogger;

import org.greenrobot.eventbus.EventBus;

public class ImageSaveTask extends NameRunnable {
    private byte[] mData;
    private String mName;
    private Handler mHandler;
    private String mInfo;
    private int mDegree;

    public ImageSaveTask(byte[] data, String name, Handler handler, String info, int degree) {
        mData = data;
        mName = name;
        mHandler = handler;
        mInfo = info;
        mDegree = degree;
    }

    @Override
    public void execute() {
        try {
            final int degree = PhotoProcessor.getExifRotation(mData);
            final String filePath = PhotoProcessor.saveRotatedPhoto(mName, mData, degree + mDegree);
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    EventBus.getDefault().post(new TitleHintEvent(mInfo, filePath));
                    mHandler.obtainMessage(11).sendToTarget();
                }
            });
        } catch (Exception e) {
            // Any failure while reading or saving is only logged, so neither the event nor the
            // message is sent.
            ErrorLogger.logException(e);
        }
    }

    @Override
    public String name() {
        return ".ImageSaveTask";
    }
}
