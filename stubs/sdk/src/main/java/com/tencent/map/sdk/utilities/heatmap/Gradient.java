// Stand-in for the heat map utilities of the Tencent map SDK (tencent-map-vector-sdk), whose native engine
// (txmapengine) cannot load under Robolectric. Written from the app's calls; it draws nothing. Colours at start points between 0 and 1.
package com.tencent.map.sdk.utilities.heatmap;

public class Gradient {
    public int[] mColors;
    public float[] mStartPoints;

    /**
     * @throws IllegalArgumentException when the arrays differ in length or are empty
     */
    public Gradient(int[] colors, float[] startPoints) {
        if (colors.length != startPoints.length || colors.length == 0) {
            throw new IllegalArgumentException("colors and startPoints must have the same, non-zero length");
        }
        this.mColors = colors;
        this.mStartPoints = startPoints;
    }
}
