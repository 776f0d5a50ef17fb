/*
 * Checks CallbackHandler.send on a TransportConfig against a local HttpServer bound to a free
 * port. The server records every request header and the gunzipped body into the request map, then
 * replies according to the path. The send helper builds a RequestData from the path, an optional
 * API key and the events, and the tests compare the returned HttpResult's code, redirect and wait
 * time with what the server recorded. The map keeps values across requests, so a test clears it
 * before checking a header that should be absent.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TransportSendTest {
    private final Map<String, String> request = new HashMap<>();
    /**
     * Port 0 lets the OS choose a free port; send reads the actual port back through getAddress.
     */
    private final HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);

    /** Answers /200, /gzip (200, gzipped) or /CODE with a Location, keeping what was sent. */
    public TransportSendTest() throws Exception {
        server.createContext("/", exchange -> {
            // Keeps the first value of each header. HttpServer's Headers normalises names to an
            // uppercase first letter with the rest lowercase, hence keys such as
            // "Content-encoding".
            exchange.getRequestHeaders().forEach((name, values) -> request.put(name, values.get(0)));
            // The body is always read through GZIPInputStream because the client is expected to
            // gzip what it posts.
            request.put("method + body", exchange.getRequestMethod() + " " + new String(new GZIPInputStream(exchange.getRequestBody()).readAllBytes()));
            // The path without its leading slash chooses the reply: either "gzip" or a numeric
            // status code.
            String path = exchange.getRequestURI().getPath().substring(1);
            // The wait is given as the string "1500", so the test also checks that send parses it.
            // The extra "other" key must be ignored.
            byte[] reply = "{\"other\":[1],\"nextRequestWaitMillis\":\"1500\"}".getBytes();
            if (path.equals("gzip")) {
                ByteArrayOutputStream zipped = new ByteArrayOutputStream();
                try (OutputStream out = new GZIPOutputStream(zipped)) {
                    out.write(reply);
                }
                reply = zipped.toByteArray();
                exchange.getResponseHeaders().set("Content-Encoding", "gzip");
            }
            // Every reply carries a Location header, so the 200 and 404 tests show that only
            // redirect codes report it as the redirect.
            exchange.getResponseHeaders().set("Location", "https://moved.example/upload");
            int code = path.equals("gzip") ? 200 : Integer.parseInt(path);
            // A length of -1 tells HttpServer that no body follows.
            exchange.sendResponseHeaders(code, code == 200 ? reply.length : -1);
            exchange.getResponseBody().write(code == 200 ? reply : new byte[0]);
            exchange.close();
        });
        server.start();
    }

    @After
    public void stop() {
        server.stop(0);
    }

    /**
     * Uses a 4000 timeout and a JSON encoder config; the varargs become the EventBatch.
     */
    private HttpResult send(String path, String apiKey, Object... events) throws Exception {
        URL url = new URL("http://127.0.0.1:" + server.getAddress().getPort() + "/" + path);
        return new CallbackHandler(new TransportConfig(4000, new JsonEncoderConfig()), 0)
                .send(new RequestData(url, apiKey, new EventBatch(List.of(events))));
    }

    @Test
    public void sendPostsTheBatchAsGzippedJsonAndReadsTheWait() throws Exception {
        // A gzipped 200 reply gives code 200, no redirect and a wait of 1500. The server must have
        // seen a gzipped JSON POST carrying the user agent, the API key header and the events, in
        // order, under logRequest.
        HttpResult result = send("gzip", "key-1", "one", "two");
        assertEquals("200 null 1500", result.code + " " + result.redirect + " " + result.nextRequestWaitMillis);
        assertEquals("gzip application/json datatransport/3.1.9 android/ key-1", request.get("Content-encoding") + " "
                + request.get("Content-type") + " " + request.get("User-agent") + " " + request.get("X-goog-api-key"));
        String[] methodAndBody = request.get("method + body").split(" ", 2);
        assertEquals("POST", methodAndBody[0]);
        assertEquals("two", new JSONObject(methodAndBody[1]).getJSONArray("logRequest").getString(1));

        request.clear();
        // An uncompressed 200 reply also yields 1500. With a null key, no X-goog-api-key header is
        // sent.
        assertEquals(1500, send("200", null, "one", "two").nextRequestWaitMillis);
        assertNull(request.get("X-goog-api-key"));
    }

    @Test
    public void sendHandsBackRedirectsErrorsAndFailures() throws Exception {
        // 301, 302 and 307 each come back with their own code and the Location as the redirect.
        for (String code : new String[] {"301", "302", "307"}) {
            HttpResult moved = send(code, null, "event");
            assertEquals(code + " https://moved.example/upload", moved.code + " " + moved.redirect);
        }
        HttpResult missing = send("404", null, "event");
        // 404 gives no redirect and a wait of 0.
        assertEquals("404 null 0", missing.code + " " + missing.redirect + " " + missing.nextRequestWaitMillis);
        // Adding a plain Object to the batch makes send report 400 rather than throw.
        assertEquals(400, send("200", null, "event", new Object()).code);

        // Binding port 0 and then closing the socket leaves a port with no listener, so the
        // connection is refused and send reports 500.
        int closedPort;
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        URL refused = new URL("http://127.0.0.1:" + closedPort + "/");
        assertEquals(500, new CallbackHandler(new TransportConfig(4000, new JsonEncoderConfig()), 0)
                .send(new RequestData(refused, null, new EventBatch(List.of("event")))).code);
    }
}
