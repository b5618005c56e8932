/*
 * Stand-in for the app's backend: the one HTTP API that HttpManager.getHost() names, which can't be had here.
 * A JDK HttpServer on this machine answers every path with the envelope the app's NetResponse reads
 * ({"ret":0,"errorcode":0,"msg":"","data":...}); the answers are computed by Store from the request and from an
 * in-memory store seeded from data/*.json, each request on its own thread (one at a time in the store). Paths
 * img/... serve a placeholder image; a file uploaded (a multipart POST, as COS takes a picture) is served back at the
 * path it was posted to. "{base}" in the data stands for this server's base URL, "{tls}" for the base URL of its https
 * port (the same answers, under its own certificate for 127.0.0.1, data/tls.p12, which the tests' JVM trusts).
 */
package com.bralera.yyn.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.function.Supplier;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLContextSpi;
import javax.net.ssl.SSLEngine;
import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLServerSocketFactory;
import javax.net.ssl.SSLSessionContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

public final class StubServer {

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();

    private final HttpServer http;
    private final HttpsServer https;
    private final Store store = new Store();
    private final Map<String, byte[]> uploads = new ConcurrentHashMap<>(); // path -> the file posted there

    private StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newCachedThreadPool()); // one slow connection holds no other request
        http.start();
        https = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(tls()));
        https.createContext("/", this::handle);
        https.setExecutor(Executors.newCachedThreadPool());
        https.start();
    }

    /**
     * The https port's context: the key and certificate of data/tls.p12, with which each connection is answered by
     * the TLS provider the JVM has first when it comes in. The JDK's own (SunJSSE) takes its curves and key pairs
     * from the first providers, so once another stands before the JDK's (Robolectric installs Conscrypt first at
     * each test, after this server may have started), SunJSSE's handshake fails (sun.security.ssl.NamedGroup does not
     * initialise, "unhandled field ECFieldF2m"; XDH keys are refused) and that provider's own TLS answers instead.
     */
    private static SSLContext tls() throws IOException {
        char[] password = "stubserver".toCharArray();
        KeyManager[] keyManagers;
        try (InputStream in = StubServer.class.getClassLoader().getResourceAsStream("data/tls.p12")) {
            KeyStore keys = KeyStore.getInstance("PKCS12");
            keys.load(in, password);
            KeyManagerFactory factory = KeyManagerFactory.getInstance("SunX509", "SunJSSE"); // the JDK's, which any provider takes
            factory.init(keys, password);
            keyManagers = factory.getKeyManagers();
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
        Map<Provider, SSLContext> contexts = new ConcurrentHashMap<>();
        Supplier<SSLContext> first = () -> contexts.computeIfAbsent(Security.getProviders("SSLContext.TLS")[0], provider -> {
            try {
                SSLContext context = SSLContext.getInstance("TLS", provider);
                context.init(keyManagers, null, null);
                return context;
            } catch (GeneralSecurityException e) {
                throw new IllegalStateException(e);
            }
        });
        return new SSLContext(new SSLContextSpi() { // the https server asks only for engines and their parameters
            @Override
            protected SSLEngine engineCreateSSLEngine(String host, int port) {
                return first.get().createSSLEngine(host, port);
            }

            @Override
            protected SSLParameters engineGetDefaultSSLParameters() {
                return first.get().getDefaultSSLParameters();
            }

            @Override protected void engineInit(KeyManager[] km, TrustManager[] tm, SecureRandom random) { }
            @Override protected SSLEngine engineCreateSSLEngine() { throw new UnsupportedOperationException(); }
            @Override protected SSLSocketFactory engineGetSocketFactory() { throw new UnsupportedOperationException(); }
            @Override protected SSLServerSocketFactory engineGetServerSocketFactory() { throw new UnsupportedOperationException(); }
            @Override protected SSLSessionContext engineGetServerSessionContext() { throw new UnsupportedOperationException(); }
            @Override protected SSLSessionContext engineGetClientSessionContext() { throw new UnsupportedOperationException(); }
        }, null, "TLS") {
        };
    }

    /** Starts a server on the given port (0: a free one), seeded from the data files on the classpath. */
    public static StubServer start(int port) throws IOException {
        return new StubServer(port);
    }

    public static StubServer start() throws IOException {
        return start(0);
    }

    /** Base URL for Retrofit, ending with a slash. */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** The code last "sent by SMS" to this number, or null. */
    public String codeSentTo(String mobile) {
        synchronized (store) {
            return store.codes.get(mobile);
        }
    }

    public void stop() {
        http.stop(0);
        https.stop(0);
    }

    public static void main(String[] args) throws IOException {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("stand-in backend at " + server.baseUrl());
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceAll("^/+|/+$", "");
            byte[] body;
            if (path.startsWith("img/")) {
                body = store.image(path);
                ex.getResponseHeaders().set("Content-Type", "image/png");
            } else if (ex.getRequestMethod().equals("GET") && uploads.containsKey(path)) {
                body = uploads.get(path);
                String type = URLConnection.guessContentTypeFromName(path);
                ex.getResponseHeaders().set("Content-Type", type != null ? type : "application/octet-stream");
            } else {
                Map<String, JsonElement> params = new LinkedHashMap<>();
                form(ex.getRequestURI().getRawQuery(), params);
                byte[] raw = readAll(ex.getRequestBody());
                String text = new String(raw, StandardCharsets.UTF_8).trim();
                if (text.startsWith("{")) {
                    for (Map.Entry<String, JsonElement> e : JsonParser.parseString(text).getAsJsonObject().entrySet()) {
                        params.put(e.getKey(), e.getValue());
                    }
                } else if (!String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")).startsWith("multipart/")) {
                    form(text, params); // an upload's parts (a picture) are no form fields
                } else {
                    byte[] file = uploaded(raw, ex.getRequestHeaders().getFirst("Content-Type"));
                    if (file != null) {
                        uploads.put(path, file);
                    }
                }
                Store.Answer answer;
                synchronized (store) {
                    answer = store.answer(path, params, ex.getRequestHeaders());
                }
                if (answer.cookie != null) {
                    ex.getResponseHeaders().add("Set-Cookie", answer.cookie + "; Path=/");
                }
                body = GSON.toJson(answer.json).replace("{base}", baseUrl())
                        .replace("{tls}", "https://127.0.0.1:" + https.getAddress().getPort() + "/").getBytes(StandardCharsets.UTF_8);
                ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            }
            ex.sendResponseHeaders(200, body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        } finally {
            ex.close();
        }
    }

    /** The content of the multipart body's file part (the one with a filename), or null. */
    private static byte[] uploaded(byte[] raw, String contentType) {
        String boundary = "--" + contentType.replaceFirst(".*boundary=\"?([^\";]+)\"?.*", "$1");
        String body = new String(raw, StandardCharsets.ISO_8859_1); // one char a byte
        for (String part : body.split(Pattern.quote(boundary))) {
            int start = part.indexOf("\r\n\r\n");
            if (start > 0 && part.substring(0, start).contains("filename=")) {
                String content = part.substring(start + 4);
                return content.substring(0, content.lastIndexOf("\r\n")).getBytes(StandardCharsets.ISO_8859_1);
            }
        }
        return null;
    }

    private static void form(String raw, Map<String, JsonElement> into) throws IOException {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            into.put(key, json(value));
        }
    }

    /** A form value that holds JSON (a list or an object the app serialised) is kept as that JSON. */
    private static JsonElement json(String value) {
        if (value.startsWith("[") || value.startsWith("{")) {
            try {
                return JsonParser.parseString(value);
            } catch (RuntimeException e) {
                // not JSON after all: kept as text
            }
        }
        return new JsonPrimitive(value);
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
