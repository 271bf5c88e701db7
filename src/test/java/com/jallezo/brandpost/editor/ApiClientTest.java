package com.jallezo.brandpost.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.jallezo.brandpost.AppRun;
import com.jallezo.brandpost.R;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

/** ApiClient's handling of a reply: the envelope it keeps, a field that fails to decrypt, a reply without status. */
@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {

    private HttpServer http;
    private String body;

    @Before
    public void setUp() throws Exception {
        AppRun.freshStart();
        // The server takes base_url's port so the app's requests reach it on loopback; base_url
        // needs an explicit port, since getPort gives -1 otherwise and binding fails.
        int port = URI.create(RuntimeEnvironment.getApplication().getString(R.string.base_url)).getPort();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        // Every path answers with the current body.
        http.createContext("/", ex -> {
            byte[] out = body.getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json");
            // The length is the UTF-8 byte count, which differs from the string length for
            // non-ASCII text.
            ex.sendResponseHeaders(200, out.length);
            ex.getResponseBody().write(out);
            ex.close();
        });
        http.start();
    }

    @After
    public void tearDown() {
        http.stop(0);
    }

    private JSONObject[] post(String reply) {
        // Set before the request goes out; the handler reads it when the request arrives.
        body = reply;
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // One slot the callback fills, since a lambda cannot assign a local.
        JSONObject[] got = new JSONObject[1];
        ApiClient.postRequest(activity, (json, reason) -> got[0] = json, "endpoint", new HashMap<>(), 7);
        return got;
    }

    @Test
    public void theEnvelopeKeepsItsKeysAndDropsAFieldThatFailsToDecrypt() throws Exception {
        JSONObject[] got = post("{\"status\":1,\"msg\":\"ok\",\"v1\":\"7.6\",\"other\":\"x\",\"data\":\"not-a-cipher\"}");
        assertTrue(AppRun.waitFor(() -> got[0] != null, 10000));
        assertEquals(1, got[0].getInt("status"));
        assertEquals("7.6", got[0].getString("v1"));
        // is_pf_update, absent from the reply, comes back as 0; a key outside the envelope and a
        // data field that fails to decrypt are both dropped.
        assertEquals(0, got[0].getInt("is_pf_update"));
        assertFalse(got[0].has("other"));
        assertFalse(got[0].has("data"));
    }

    @Test
    public void aReplyWithoutStatusNeverReachesTheCallback() {
        JSONObject[] got = post("{\"msg\":\"ok\",\"v1\":\"7.6\"}");
        // Waits the full 3 s: the callback must stay silent the whole time.
        assertFalse(AppRun.waitFor(() -> got[0] != null, 3000));
    }
}
