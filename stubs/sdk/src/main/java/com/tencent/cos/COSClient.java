// Stand-in for the Tencent COS v4 client (com.tencent.cos), which no registry serves. Written from the
// app's calls. Uploads go to the COS v4 file API (POST multipart, op=upload) at the endpoint of the
// configured region, or at the address in the system property "cos.endpoint"; downloads fetch the URL
// into the local file. Both run on one worker thread and report on it, as the SDK does.
package com.tencent.cos;

import android.content.Context;

import com.tencent.cos.model.COSResult;
import com.tencent.cos.model.GetObjectRequest;
import com.tencent.cos.model.PutObjectRequest;
import com.tencent.cos.model.PutObjectResult;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class COSClient {
    private static final int BUFFER = 8192;
    private final String appId;
    private final COSConfig config;
    private final ExecutorService worker = Executors.newSingleThreadExecutor();

    /**
     * The context and persistenceId go unused here, so no upload state is kept for resuming,
     * unlike the SDK, which keeps that state under the id.
     */
    public COSClient(Context context, String appId, COSConfig config, String persistenceId) {
        this.appId = appId;
        this.config = config;
    }

    public void putObject(final PutObjectRequest request) {
        worker.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    upload(request);
                } catch (Exception e) {
                    request.getListener().onFailed(request, new COSResult(-1, String.valueOf(e.getMessage())));
                }
            }
        });
    }

    public void getObject(final GetObjectRequest request) {
        worker.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    download(request);
                    request.getListener().onSuccess(request, new COSResult(0, "SUCCESS"));
                } catch (Exception e) {
                    request.getListener().onFailed(request, new COSResult(-1, String.valueOf(e.getMessage())));
                }
            }
        });
    }

    private void upload(PutObjectRequest request) throws Exception {
        File file = new File(request.getSrcPath());
        String url = config.getEndpoint() + "/files/v2/" + appId + "/" + request.getBucket() + request.getCosPath();
        String boundary = UUID.randomUUID().toString();
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Authorization", request.getSign());
        connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        try (DataOutputStream out = new DataOutputStream(connection.getOutputStream())) {
            field(out, boundary, "op", "upload");
            field(out, boundary, "insertOnly", request.getInsertOnly());
            if (request.getSha() != null) {
                field(out, boundary, "sha", request.getSha());
            }
            out.writeBytes("--" + boundary + "\r\nContent-Disposition: form-data; name=\"filecontent\"; filename=\""
                    + file.getName() + "\"\r\nContent-Type: application/octet-stream\r\n\r\n");
            long total = file.length();
            long done = 0;
            byte[] buffer = new byte[BUFFER];
            try (InputStream in = new FileInputStream(file)) {
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                    done += n;
                    request.getListener().onProgress(request, done, total);
                }
            }
            out.writeBytes("\r\n--" + boundary + "--\r\n");
        }
        int status = connection.getResponseCode();
        InputStream body = status < 400 ? connection.getInputStream() : connection.getErrorStream();
        JSONObject json = new JSONObject(read(body));
        int code = json.optInt("code", status < 400 ? 0 : status);
        if (code != 0) {
            request.getListener().onFailed(request, new COSResult(code, json.optString("message")));
            return;
        }
        JSONObject data = json.optJSONObject("data");
        PutObjectResult result = new PutObjectResult(code, json.optString("message"));
        if (data != null) {
            result.access_url = data.optString("access_url", null);
            result.source_url = data.optString("source_url", null);
        }
        request.getListener().onSuccess(request, result);
    }

    private void download(GetObjectRequest request) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(request.getDownloadUrl()).openConnection();
        if (connection.getResponseCode() >= 400) {
            throw new IOException("HTTP " + connection.getResponseCode());
        }
        File dir = new File(request.getSavePath());
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        File target = new File(dir, request.getLocalFileName());
        long total = connection.getContentLength();
        long done = 0;
        byte[] buffer = new byte[BUFFER];
        try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(target)) {
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
                done += n;
                request.getListener().onProgress(request, done, total);
            }
        }
    }

    private static void field(DataOutputStream out, String boundary, String name, String value) throws IOException {
        out.writeBytes("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + name + "\"\r\n\r\n");
        out.write(value.getBytes("UTF-8"));
        out.writeBytes("\r\n");
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[BUFFER];
        try (InputStream stream = in) {
            for (int n; (n = stream.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
        }
        return bytes.toString("UTF-8");
    }
}
