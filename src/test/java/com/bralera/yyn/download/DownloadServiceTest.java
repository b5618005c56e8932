/*
 * Checks the update download end to end. A JDK HttpServer on loopback serves a 50000-byte file.
 * The service is started through its static helper, then built by Robolectric from the captured
 * intent. The test pumps the main looper until the installer activity starts, then compares the
 * saved file with the served bytes.
 */
package com.bralera.yyn.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import com.bralera.yyn.StandIn;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

/**
 * The app update: the download service fetches the new version's file to its apk path and, once
 * all of it is there, starts the installer on that file.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadServiceTest {

    /** TravelApplication's start sends requests: they go to the stand-in, not to the host the code names. */
    @BeforeClass
    public static void server() throws IOException {
        StandIn.server();
    }

    @Test
    public void updateIsWrittenToItsApkPathThenInstalled() throws Exception {
        // The device: shared storage mounted with room to spare (the service checks both first).
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Registers the storage's block counts: 100000 in total, 50000 free and 50000 available.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 50000, 50000);
        byte[] apk = new byte[50000];
        for (int i = 0; i < apk.length; i++) {
            // Bytes follow i * 31 cut to a byte (for example, i = 9 gives 279, stored as 23), so a
            // shifted or truncated copy fails the array comparison.
            apk[i] = (byte) (i * 31);
        }
        // Port 0 lets the system pick a free port, and a backlog of 0 takes the system default.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/app.apk", exchange -> {
            // The length is declared as 50000, so the response is sent with a fixed
            // Content-Length.
            exchange.sendResponseHeaders(200, apk.length);
            try (OutputStream body = exchange.getResponseBody()) {
                body.write(apk);
            }
        });
        server.start();
        try {
            Application app = RuntimeEnvironment.getApplication();
            // The URL uses the port read back from the running server.
            String url = "http://localhost:" + server.getAddress().getPort() + "/app.apk";
            // The 62 given here is also passed to getApkPath below, so both sides name the same
            // file.
            DownloadService.startDownload(app, new AppVersion("2.9.1", "", 62, url));
            // startDownload only queues a service intent, so the test captures it and builds the
            // service itself.
            Intent request = shadowOf(app).getNextStartedService();
            assertNotNull(request);
            Robolectric.buildService(DownloadService.class, request).create().startCommand(0, 1);

            Intent install = null;
            // Polls for at most 500 × 20 ms, about 10 s. Each round idles the main looper so that
            // posted work, including the installer start, can run.
            for (int i = 0; i < 500 && install == null; i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
                install = shadowOf(app).getNextStartedActivity();
            }
            assertNotNull(install);
            assertEquals(Intent.ACTION_VIEW, install.getAction());
            // The MIME type Android uses for an APK package.
            assertEquals("application/vnd.android.package-archive", install.getType());
            File file = new File(DownloadService.getApkPath(62, app));
            assertArrayEquals(apk, Files.readAllBytes(file.toPath()));
        } finally {
            // Stopping in finally with no delay frees the port even when an assertion fails.
            server.stop(0);
        }
    }
}
