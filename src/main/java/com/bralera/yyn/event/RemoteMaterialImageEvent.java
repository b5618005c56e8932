package com.bralera.yyn.event;

import android.graphics.Bitmap;

/**
 * The splash material image of the remote config, once downloaded (posted sticky).
 */
public class RemoteMaterialImageEvent {

    private final Bitmap image;

    public RemoteMaterialImageEvent(Bitmap image) {
        this.image = image;
    }

    public Bitmap getImage() {
        return image;
    }
}
