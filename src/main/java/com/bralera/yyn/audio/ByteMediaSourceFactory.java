package com.bralera.yyn.audio;

import android.net.Uri;

import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.upstream.ByteArrayDataSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;

import java.io.IOException;

public class ByteMediaSourceFactory {
    /**
     * Return media source for the given audio data
     */
    public static MediaSource createMediaSource2(byte[] audio) {
        final ByteArrayDataSource byteArrayDataSource = new ByteArrayDataSource(audio);
        Uri uri = Uri.parse("byte:///audio");
        DataSpec dataSpec = new DataSpec(uri);
        try {
            byteArrayDataSource.open(dataSpec);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // NOTE: the factory instance would always return the same data source instance, as
        // defined above, but the upstream code requires a DataSource.Factory, so we simply wrap it.
        DataSource.Factory factory = new DataSource.Factory() {
            @Override
            public DataSource createDataSource() {
                return byteArrayDataSource;
            }
        };
        return new ProgressiveMediaSource.Factory(factory)
            .setExtractorsFactory(new DefaultExtractorsFactory())
            .createMediaSource(byteArrayDataSource.getUri());
    }
}
