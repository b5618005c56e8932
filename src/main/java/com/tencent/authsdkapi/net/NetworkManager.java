// Stand-in for the identity-check SDK's HTTP client (see com.tencent.authsdkapi.net.NetworkTask). A post
// goes to <serverUrl>/<method> with the form data as body, the device description as User-Agent and the
// signature as Authorization; a get goes to <url>?<params>. Both answer the parsed JSON, or null.
package com.tencent.authsdkapi.net;

import com.tencent.authsdkapi.b.SdkParams;
import com.tencent.authsdkapi.b.SdkState;
import com.tencent.authsdkapi.config.AuthConfig;
import com.tencent.authsdkapi.config.IdentifySDKConfig;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * One shared instance with no mutable state, so every call opens its own connection and calls from
 * several threads do not share one.
 */
public class NetworkManager {
    /**
     * Milliseconds, applied separately to connecting and to reading, so a slow call can take up to
     * about twice this.
     */
    private static final int TIMEOUT = 30000;
    private static final NetworkManager INSTANCE = new NetworkManager();

    public static NetworkManager getInstance() {
        return INSTANCE;
    }

    /**
     * Returns null when neither entry point has been initialised. The slash test gives server
     * "host/api" with method "auth" the URL "host/api/auth", and "host/api/" gives the same. A
     * null data sends a GET with no body.
     */
    public JSONObject SendRequest(String data, String method, String userAgent, String sig) {
        String server = serverUrl();
        if (server == null) {
            return null;
        }
        String url = server.endsWith("/") ? server + method : server + "/" + method;
        return request(url, data, userAgent, sig);
    }

    /**
     * Params are appended as they are, so they must already be URL-encoded; no User-Agent or
     * Authorization is sent.
     */
    public JSONObject sendGetRequest(String params, String url) {
        return request(url + "?" + params, null, null, null);
    }

    /**
     * The server of whichever entry point was initialised: AuthSDKApi or the older AuthSdk.
     */
    private static String serverUrl() {
        // When both configurations exist, the AuthConfig server wins over the SdkState one.
        AuthConfig config = IdentifySDKConfig.getAuthConfig();
        if (config != null) {
            return config.getServerUrl();
        }
        SdkParams params = SdkState.getParams();
        return params != null ? params.getServerUrl() : null;
    }

    private static JSONObject request(String url, String body, String userAgent, String sig) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(TIMEOUT);
            connection.setReadTimeout(TIMEOUT);
            if (userAgent != null) {
                connection.setRequestProperty("User-Agent", userAgent);
            }
            if (sig != null) {
                connection.setRequestProperty("Authorization", sig);
            }
            if (body != null) {
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.getBytes("UTF-8"));
                }
            }
            // Status 400 and above reads the error stream, so a JSON error body from the server is
            // still returned; with no error body the read below fails and the method answers null.
            InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            try (InputStream stream = in) {
                // Copies until the stream reports its end (-1).
                for (int n; (n = stream.read(buffer)) > 0; ) {
                    bytes.write(buffer, 0, n);
                }
            }
            // A body that is not a JSON object, such as empty text, an array or a page of markup,
            // throws here and answers null.
            return new JSONObject(bytes.toString("UTF-8"));
        } catch (Exception e) {
            // Every failure (bad URL, timeout, I/O, parse) ends the same way, so callers see null
            // and cannot tell the causes apart.
            e.printStackTrace();
            return null;
        }
    }
}
