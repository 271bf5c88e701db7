/*
 * Tests run ApiClient.postRequest against a local HttpServer, to see what reaches the callback for
 * different replies. The server is bound to the loopback address on the port from base_url, so the
 * client's real request arrives there. Each test sets body, and delay if needed, before posting.
 * The handler sleeps delay milliseconds and then answers 200 with body as JSON. Callbacks arrive
 * asynchronously, so tests keep results in one-element arrays and poll them with AppRun.waitFor.
 */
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

/** ApiClient's handling of a reply: the envelope it keeps, a field that fails to decrypt, a reply without status, a request sent while another runs. */
@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {

    private HttpServer http;
    private String body;
    /**
     * Volatile because the test thread writes it and the server's handler thread reads it; it is 0
     * unless a test sets it.
     */
    private volatile long delay;

    @Before
    public void setUp() throws Exception {
        AppRun.freshStart();
        // Reading the port from base_url makes the app's own request land on this server without
        // changing its config.
        int port = URI.create(RuntimeEnvironment.getApplication().getString(R.string.base_url)).getPort();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", ex -> {
            try {
                Thread.sleep(delay);
            } catch (InterruptedException e) {
                // Restores the interrupt flag and answers at once.
                Thread.currentThread().interrupt();
            }
            byte[] out = body.getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json");
            // The length is the byte count of the UTF-8 body, not its character count.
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
        body = reply;
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        JSONObject[] got = new JSONObject[1];
        // The final 7 is what the callback receives as its second argument when the request fails,
        // as the status test checks.
        ApiClient.postRequest(activity, (json, reason) -> got[0] = json, "endpoint", new HashMap<>(), 7);
        return got;
    }

    @Test
    public void theEnvelopeKeepsItsKeysAndDropsAFieldThatFailsToDecrypt() throws Exception {
        JSONObject[] got = post("{\"status\":1,\"msg\":\"ok\",\"v1\":\"7.6\",\"other\":\"x\",\"data\":\"not-a-cipher\"}");
        assertTrue(AppRun.waitFor(() -> got[0] != null, 10000));
        assertEquals(1, got[0].getInt("status"));
        assertEquals("7.6", got[0].getString("v1"));
        // The client adds "is_pf_update" with 0, drops the unknown "other" key, and drops "data"
        // because it doesn't decrypt.
        assertEquals(0, got[0].getInt("is_pf_update"));
        assertFalse(got[0].has("other"));
        assertFalse(got[0].has("data"));
    }

    @Test
    public void aReplyWithoutStatusReachesTheCallbackAsAFailure() {
        body = "{\"msg\":\"ok\",\"v1\":\"7.6\"}";
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        int[] reason = {-1};
        // -1 means no callback yet; -2 means the callback got JSON, so only a null JSON records
        // the code.
        ApiClient.postRequest(activity, (json, code) -> reason[0] = json == null ? code : -2, "endpoint", new HashMap<>(), 7);
        assertTrue(AppRun.waitFor(() -> reason[0] != -1, 10000));
        assertEquals(7, reason[0]);
    }

    @Test
    public void aRequestSentWhileAnotherRunsReachesItsCallbackAsAFailure() {
        // A one-second delay keeps the first request running while the second is sent.
        delay = 1000;
        JSONObject[] first = post("{\"status\":1,\"msg\":\"ok\"}");
        assertTrue(AppRun.waitFor(() -> ApiClient.requesting, 5000));
        boolean[] failed = new boolean[1];
        ApiClient.postRequest(Robolectric.buildActivity(Activity.class).setup().get(), (json, code) -> failed[0] = json == null, "endpoint", new HashMap<>(), 8);
        // The second request fails within three seconds, and the first one still completes
        // afterwards.
        assertTrue(AppRun.waitFor(() -> failed[0], 3000));
        assertTrue(AppRun.waitFor(() -> first[0] != null, 10000));
    }
}
