/*
 * Stand-in for the app's backend server, which can't be had here: a small JDK HttpServer on
 * 127.0.0.1 (port chosen at start) answering the paths under lolicam/ that the app calls.
 * Pay verification always refuses (it is a licence server) and the ad service has no ads; what it
 * receives is kept in requests() for the log and the tests. The online sticker and template
 * catalogues and their files come from data/online/ (template t102's listed MD5 is not its zip's:
 * a damaged upload).
 */
package com.belribex.lolicam.host;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class StandInServer {
    /** One request as received: its path under lolicam/ and its query and form parameters. */
    public static class Request {
        public final String path;
        public final Map<String, String> params;

        Request(String path, Map<String, String> params) {
            this.path = path;
            this.params = params;
        }
    }

    /** The folder the catalogues, files and the update data are served from. */
    public static final File DATA_DIR = new File("stubs/host/data");

    /** The update service's data: the latest version, its APK's URL ({base} = this server) and MD5. */
    public volatile File updateData = new File(DATA_DIR, "update/update.json");

    private HttpServer server;
    private final int port;
    private final List<Request> requests = Collections.synchronizedList(new ArrayList<Request>());

    private StandInServer(HttpServer server) {
        this.server = server;
        this.port = server.getAddress().getPort();
    }

    public static StandInServer start() throws IOException {
        // Port 0 lets the system pick a free port; restart() later binds that same port again.
        StandInServer stand = new StandInServer(HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0));
        stand.serve();
        return stand;
    }

    private void serve() {
        server.createContext("/lolicam/", exchange -> {
            try {
                handle(exchange);
            } finally {
                exchange.close();
            }
        });
        server.start();
    }

    /** Serves again on the same port after stop(), as the server does back from an outage. */
    public void restart() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        serve();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    public List<Request> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        // The context only receives paths under /lolicam/, so the prefix is always there to cut.
        String path = exchange.getRequestURI().getPath().substring("/lolicam/".length());
        Map<String, String> params = new LinkedHashMap<>();
        parseForm(exchange.getRequestURI().getRawQuery(), params);
        // Body parameters go in after the query's, so a key in both keeps the body's value.
        parseForm(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8), params);
        requests.add(new Request(path, params));
        System.out.println("[server] " + exchange.getRequestMethod() + " lolicam/" + path + " " + params.keySet());
        switch (path) {
            case "getPayVerification.php":
                // A licence server: it never confirms a payment.
                send(exchange, 200, "{\"ret\":\"0\",\"code\":\"403\",\"msg\":\"not paid\"}");
                break;
            case "getAd.php":
                // The ad service stand-in: no ads to show.
                send(exchange, 200, "{\"data\":{\"type\":\"banner\",\"list\":[]}}");
                break;
            case "getProEdition.php":
                // The Pro offer: title, prices and the ways to pay that are switched on.
                send(exchange, 200, new String(Files.readAllBytes(new File(DATA_DIR, "payment/pro_edition.json").toPath()),
                        StandardCharsets.UTF_8));
                break;
            case "createPayOrder.php":
                send(exchange, 200, payOrder(params.get("platform")));
                break;
            case "getAppUpdate.php":
                send(exchange, 200, new String(Files.readAllBytes(updateData.toPath()), StandardCharsets.UTF_8)
                        .replace("{base}", baseUrl()));
                break;
            case "addFeedback.php":
                // Feedback is stored (kept in requests()) and acknowledged.
                send(exchange, 200, "{\"ret\":\"1\",\"code\":\"200\",\"msg\":\"ok\"}");
                break;
            case "getStickerCategory.php":
            case "getTemplateCategory.php":
                sendCatalogue(exchange, path.replace(".php", ""));
                break;
            case "getStickerList.php":
                // A missing lscId reads as "getStickerList_null", which answers 404 unless such a
                // file exists.
                sendCatalogue(exchange, "getStickerList_" + params.get("lscId"));
                break;
            case "getTemplateList.php":
                sendCatalogue(exchange, "getTemplateList_" + params.get("lszcId"));
                break;
            default:
                File file = new File(DATA_DIR, path);
                if ((path.startsWith("online/") || path.startsWith("update/")) && file.isFile()) {
                    // the served files: the update's APK, the catalogues' thumbnails, stickers and zips
                    sendFile(exchange, file, path.endsWith(".apk") ? "application/vnd.android.package-archive"
                            : "application/octet-stream");
                    break;
                }
                send(exchange, 404, "{\"ret\":\"0\",\"code\":\"404\",\"msg\":\"no such path\"}");
        }
    }

    /** A catalogue from data/online/, its files' addresses ({base}) on this server. */
    private void sendCatalogue(HttpExchange exchange, String name) throws IOException {
        File file = new File(DATA_DIR, "online/" + name + ".json");
        if (!file.isFile()) {
            send(exchange, 404, "{\"code\":404,\"msg\":\"no such category\"}");
            return;
        }
        String json = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        send(exchange, 200, json.replace("{base}", baseUrl()));
    }

    /**
     * A billing stand-in: an order for the channel (1 WeChat, 2 Alipay, 3 QQ wallet) in that
     * channel's fields, with placeholder ids and no signature that a wallet would accept. No
     * order is ever marked paid.
     */
    private static String payOrder(String platform) {
        String orderNo = "LC" + System.nanoTime();
        long ts = System.currentTimeMillis() / 1000;
        if ("1".equals(platform)) {
            return "appid=placeholder-wxpay-appid&partnerid=0000000&prepayid=" + orderNo
                    + "&package=Sign%3DWXPay&noncestr=" + orderNo + "&timestamp=" + ts + "&sign=unsigned";
        }
        if ("2".equals(platform)) {
            return "app_id=placeholder-alipay-appid&method=alipay.trade.app.pay&out_trade_no=" + orderNo
                    + "&timestamp=" + ts + "&sign=unsigned";
        }
        return "serialNumber=" + orderNo + "&tokenId=" + orderNo + "&pubAcc=&nonce=" + orderNo + "&timeStamp=" + ts
                + "&bargainorId=0000000&sig=unsigned&sigType=HMAC-SHA1";
    }

    private static void send(HttpExchange exchange, int status, String json) throws IOException {
        System.out.println("[server] -> " + status + " " + json);
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static void sendFile(HttpExchange exchange, File file, String type) throws IOException {
        System.out.println("[server] -> 200 " + file.getName());
        byte[] body = Files.readAllBytes(file.toPath());
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static void parseForm(String form, Map<String, String> into) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            // A pair without '=' gives its key an empty value.
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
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
