package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the SDK's operations server, which is outside code. It runs on this machine
 * (loopback only) with the activities it is started with, and answers GET /activities with
 * them: each activity's page is on this server, for the app and channel that were asked for.
 */
public class OperationsServer {
    private final HttpServer server;
    private final String[] activityIds;

    /** Port 0 takes a free port; host() tells which. */
    public OperationsServer(int port, String... activityIds) throws IOException {
        this.activityIds = activityIds;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/activities", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                answer(exchange);
            }
        });
        server.start();
    }

    public String host() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void answer(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getRawQuery();
        byte[] body;
        try {
            JSONArray list = new JSONArray();
            for (String id : activityIds) {
                list.put(new JSONObject().put("id", id)
                        .put("url", host() + "/activity/" + id + (query == null ? "" : "?" + query)));
            }
            body = new JSONObject().put("code", 0).put("activities", list).toString().getBytes(StandardCharsets.UTF_8);
        } catch (JSONException e) {
            throw new IOException(e);
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }
}
