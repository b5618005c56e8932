// Stand-in for the youtu face tracker (com.tencent.youtufacetrack), a native engine no registry serves.
// Written from the app's calls. Without the engine no face is ever found: detection answers null.
package com.tencent.youtufacetrack;

public class YoutuFaceTrack {
    private static final YoutuFaceTrack INSTANCE = new YoutuFaceTrack();

    public static YoutuFaceTrack getInstance() {
        return INSTANCE;
    }

    /**
     * @return 0 once the model directories are taken
     */
    public int Init(String detectModelDir, String alignModelDir, String poseModelDir) {
        return 0;
    }

    public FaceStatus[] DoDetectionProcessYUV(byte[] yuv, int width, int height) {
        return null;
    }

    public static class FaceStatus {
        public float[] xys;
        public float[] pointsVis;
        public float illumination_score;
    }
}
