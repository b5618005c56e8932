package com.bralera.yyn.stubserver;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Test;

/**
 * The ETC order tabs ask the stand-in for a list of statuses at once: bills (1, 2, 3, -2) and
 * refunds (-3, -4, -5); a refund moves an order from the first to the second.
 */
public class CarsDataTest {

    private final StubServer server = StubServer.start();

    public CarsDataTest() throws IOException {
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void statusListFiltersAndRefundMovesTheOrder() throws IOException {
        assertEquals(Collections.singletonList("e2"), orders("[1,2,3,-2]"));
        assertEquals(Collections.emptyList(), orders("[-3,-4,-5]"));
        post("order/refund", "{\"orderId\":\"e2\"}");
        assertEquals(Collections.emptyList(), orders("[1,2,3,-2]"));
        assertEquals(Collections.singletonList("e2"), orders("[-3,-4,-5]"));
    }

    private List<String> orders(String statuses) throws IOException {
        JsonArray data = post("order/list", "{\"pageSize\":20,\"pageNum\":1,\"status\":" + statuses + "}").getAsJsonObject().getAsJsonArray("data");
        List<String> ids = new ArrayList<>();
        for (JsonElement e : data) {
            ids.add(e.getAsJsonObject().get("orderId").getAsString());
        }
        return ids;
    }

    private JsonElement post(String path, String json) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStreamReader in = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(in);
        }
    }
}
