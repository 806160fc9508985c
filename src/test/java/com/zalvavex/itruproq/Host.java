package com.zalvavex.itruproq;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.zalvavex.itruproq.common.MmkvHelper;
import com.zalvavex.itruproq.network.ApiClient;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import server.StubServer;

/** Test helpers: the stand-in server, the app pointed at it, waiting on the main looper. */
public final class Host {
    private static StubServer server;

    public static synchronized StubServer server() throws IOException {
        if (server == null) {
            server = StubServer.start(0);
            // Outside hosts (the login page's IP lookup) go to the stand-in; loopback stays direct.
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", String.valueOf(java.net.URI.create(server.baseUrl()).getPort()));
        }
        server.smsGraph = 0;
        server.codeLogin = "1";
        server.selectLogin = "0";
        server.videoTape = "0";
        return server;
    }

    /** Stores the host list the app's own way (cached api_key) and points ApiClient at it. */
    public static void pointAt(String baseUrl) {
        MmkvHelper.getInstance().putList(Collections.singletonList(baseUrl), "api_key");
        ApiClient.getInstance().setHosts(Collections.singletonList(baseUrl));
        ApiClient.getInstance().setBaseUrl(baseUrl, 8);
    }

    /** The base URL of a local port that nothing listens on. */
    public static String closedHost() throws IOException {
        try (ServerSocket socket = new ServerSocket(0)) {
            return "http://127.0.0.1:" + socket.getLocalPort();
        }
    }

    /** The base URL of a local server that answers every request with the given HTTP status and body (or none). */
    public static String fixedHost(int status, String body) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", ex -> {
            byte[] bytes = body == null ? new byte[0] : body.getBytes(java.nio.charset.StandardCharsets.UTF_8);
            ex.sendResponseHeaders(status, body == null ? -1 : bytes.length);
            ex.getResponseBody().write(bytes);
            ex.close();
        });
        http.start();
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("condition not met in time");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Taps the index-th link span of a text view. */
    public static void clickLink(TextView view, int index) {
        Spanned text = (Spanned) view.getText();
        text.getSpans(0, text.length(), ClickableSpan.class)[index].onClick(view);
    }
}
