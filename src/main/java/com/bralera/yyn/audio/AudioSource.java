package com.bralera.yyn.audio;

import com.google.android.exoplayer2.source.MediaSource;

import kotlin.Metadata;

@Metadata(
    d1 = {"\0\u0016\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\0\bf\u0018\u00002\u00020\u0001J\n\u0010\u0002\u001a\u0004\u0018\u00010\u0003H\u0016J\n\u0010\u0004\u001a\u0004\u0018\u00010\u0005H\u0016\u00a8\u0006\u0006"},
    d2 = {"Lcom/bralera/yyn/audio/IAudio;", "", "getMediaSource", "Lcom/google/android/exoplayer2/source/MediaSource;", "getUrl", "", "app_normalRelease"},
    k = 1,
    mv = {1, 1, 16}
)
public interface AudioSource {


    MediaSource getMediaSource();

    String getUrl();

    public final class Helper {


        public static MediaSource getMediaSource(AudioSource $instance) {
            return null;
        }
    }
}
