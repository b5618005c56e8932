/*
 * Holds a mutable width and height used as the camera preview size. The no-arg constructor starts
 * from the screen's pixel size, and equality depends only on the two fields.
 */
package com.tencent.qbar;

import androidx.annotation.Keep;

import com.bralera.yyn.manager.PhoneInfoManager;

@Keep
public class Size {

    public int width;
    public int height;

    public Size() {
        width = PhoneInfoManager.INSTANCE.getScreenWidthPx();
        height = PhoneInfoManager.INSTANCE.getScreenHeightPx();
    }

    public Size(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Size)) {
            return false;
        }
        Size other = (Size) o;
        return width == other.width && height == other.height;
    }

    @Override
    public int hashCode() {
        // Mixes both fields so that equal sizes give equal hashes.
        return width * 32713 + height;
    }

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
