package com.bralera.yyn.stubserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Test;

/** The stand-in backend's rules, over plain HTTP with the app's paths and parameter names. */
public class StubServerTest {

    private final StubServer server;
    private String setCookie;

    public StubServerTest() throws IOException {
        server = StubServer.start();
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void listMatchesQueryFieldsAndPagesByContext() throws IOException {
        int seen = 0, total;
        String context = "";
        do {
            JsonObject page = call("app/page/home/feeds-v3?city_id=385&tag_id=recommend&size=2&context=" + context, null, null)
                    .getAsJsonObject("data");
            assertTrue(page.getAsJsonArray("list").size() <= 2);
            for (JsonElement e : page.getAsJsonArray("list")) {
                assertEquals("385", e.getAsJsonObject().get("city_id").getAsString());
                assertEquals("recommend", e.getAsJsonObject().get("tag_id").getAsString());
                seen++;
            }
            total = page.get("total").getAsInt();
            context = page.get("context").getAsString();
        } while (!context.isEmpty());
        assertEquals(total, seen);
        assertTrue(total > 2);
    }

    @Test
    public void createdRecordIsFoundByItsIdAndOthersAreNot() throws IOException {
        JsonObject created = call("app/complaint/api/addv2", "reason=%E6%8E%92%E9%98%9F%E5%A4%AA%E4%B9%85&user_mobile=13900000003", null);
        String id = created.getAsJsonObject("data").get("id").getAsString();
        JsonObject detail = call("app/complaint/api/detailv2?complaint_id=" + id, null, null);
        assertEquals(0, detail.get("ret").getAsInt());
        assertEquals("排队太久", detail.getAsJsonObject("data").get("reason").getAsString());
        assertEquals(20003, call("app/complaint/api/detailv2?complaint_id=nope", null, null).get("errorcode").getAsInt());
    }

    @Test
    public void loginAcceptsOnlyTheSentCodeAndItsCookieOpensTheSession() throws IOException {
        assertEquals(20003, call("app/uc/user/send_code?mobile=123", null, null).get("errorcode").getAsInt());
        assertEquals(0, call("app/uc/user/send_code?mobile=13912345678", null, null).get("ret").getAsInt());
        String code = server.codeSentTo("13912345678");
        String wrong = code.equals("000000") ? "000001" : "000000";
        assertEquals(20005, call("app/uc/user/mobile_login?mobile=13912345678&code=" + wrong, null, null).get("errorcode").getAsInt());
        assertEquals(20002, call("app/uc/user/get_count", null, null).get("errorcode").getAsInt());

        JsonObject user = call("app/uc/user/mobile_login?mobile=13912345678&code=" + code, null, null).getAsJsonObject("data");
        JsonObject cookie = user.getAsJsonArray("cookie").get(0).getAsJsonObject();
        String session = cookie.get("key").getAsString() + "=" + cookie.get("value").getAsString();
        assertTrue(setCookie.startsWith(session));
        JsonObject counts = call("app/uc/user/get_count", null, session + "; ");
        assertEquals(0, counts.get("ret").getAsInt());
    }

    private JsonObject call(String path, String form, String cookie) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        if (cookie != null) {
            c.setRequestProperty("cookie", cookie);
        }
        if (form != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
        }
        setCookie = c.getHeaderField("Set-Cookie");
        try (InputStreamReader in = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(in).getAsJsonObject();
        }
    }
}
