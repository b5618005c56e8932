/*
 * Lets an object add itself to, or remove itself from, a given parent view group.
 */
package com.bralera.yyn.video.listener;

import android.view.ViewGroup;

public interface ViewAttachable {
    void attachTo(ViewGroup parentView);
    void detachFrom(ViewGroup parentView);
}
