/*
 * Robolectric tests of the shared Retrofit client. One builds a request without sending it and
 * reads its URL. The other points calls at a local HTTP server and records each request's headers
 * in order, before and after a token is stored.
 */
package app.network.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.appx.core.Appx;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

import app.utils.SessionManager;

/** RetrofitClient: base URL from api_base_url; the signed-in token on each call except "authorize: false" ones. */
@RunWith(RobolectricTestRunner.class)
public class RetrofitClientTest {
    @Test
    public void baseUrlComesFromTheResource() {
        // request() builds the call's request without executing it, so no server is needed to read
        // the URL.
        String url = RetrofitClient.getInstance().getApiService().getAppSetting().request().url().toString();
        assertEquals("http://127.0.0.1:8089/get/appsettingsurlv2", url);
    }

    @Test
    public void tokenHeaderGoesOnAllButAuthorizeFalseCalls() throws Exception {
        List<Headers> seen = new ArrayList<>();
        // Port 0 lets the system pick a free port; the handler keeps every request's headers and
        // answers 200 with an empty JSON object so that each call completes.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            seen.add(ex.getRequestHeaders());
            byte[] body = "{}".getBytes();
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        server.start();
        try {
            String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
            AppApiService api = RetrofitClient.getInstance().getApiService();
            // Full URLs override the base URL, and execute() is synchronous, so seen fills in call
            // order: before the token, after it, and the partner call.
            api.getUrlResponse(base + "signed-out").execute();
            new SessionManager(Appx.context).setToken("tok-1");
            api.getUrlResponse(base + "signed-in").execute();
            api.getPartnerData(base + "partner", null, null).execute();

            assertNull(seen.get(0).getFirst("Authorization"));
            assertEquals("tok-1", seen.get(1).getFirst("Authorization"));
            // The authorize marker header itself never reaches the server either.
            assertNull(seen.get(2).getFirst("Authorization"));
            assertNull(seen.get(2).getFirst("authorize"));
        } finally {
            // stop(0) shuts the server down without waiting, and it runs even when an assertion
            // failed.
            server.stop(0);
        }
    }
}
