/*
 * Answers the app's form-encoded calls from stubs/data.json, parsed once into memory, on a
 * loopback HttpServer; handle dispatches on the path, and every change (feedback, me's mobile or
 * email, uploaded heads, cleared message lists) lives only in this object's memory. Returned URLs
 * are stored relative values prefixed with the request's Host, written on deep copies so the
 * stored data stays relative. Any other path is served as a file, uploads first and then
 * stubs/files, honouring only the start offset of a Range. handle is synchronized, so requests
 * reach this shared state one at a time.
 */
package com.quaralia.stub;

import com.google.gson.*;
import com.sun.net.httpserver.*;

import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;

/**
 * Stand-in for the app's server, which is not available here: answers AppApi from data.json,
 * keeps changes in memory, serves files/ and uploads with Range; refusals are 400 {"text"}.
 */
public class StubServer {
    public final List<String> feedback = new ArrayList<>();
    public final JsonObject me;
    private final Map<String, byte[]> uploads = new HashMap<>();
    private final JsonObject data;
    private final HttpServer server;

    public StubServer(int port) throws IOException {
        data = JsonParser.parseString(Files.readString(Paths.get("stubs/data.json"))).getAsJsonObject();
        me = filter("users", "userguid", data.get("me").getAsString()).get(0).getAsJsonObject();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        byte[] body = exchange.getRequestBody().readAllBytes();
        Map<String, String> form = new HashMap<>();
        if ("application/x-www-form-urlencoded".equals(exchange.getRequestHeaders().getFirst("Content-Type"))) {
            for (String pair : new String(body, StandardCharsets.UTF_8).split("&")) {
                String[] kv = pair.split("=", 2);
                form.put(URLDecoder.decode(kv[0], "UTF-8"), URLDecoder.decode(kv[1], "UTF-8"));
            }
        }
        String base = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/";
        JsonObject result = new JsonObject();
        String refused = null;
        switch (path) {
            case "submitFeedback":
                String content = form.get("content").trim();
                if (content.isEmpty() || content.length() > 200) {
                    refused = "反馈内容应为1到200字";
                } else {
                    feedback.add(content);
                }
                break;
            case "getOuAndUser":
                result.add("oulist", filter("ous", "parent", form.get("ouguid")));
                result.add("userlist", filter("users", "ouguid", form.get("ouguid")));
                break;
            case "getUserInfo":
                JsonArray users = filter("users", "userguid", form.get("userguid"));
                result = withBase(form.get("userguid").isEmpty() ? me : users.size() > 0 ? users.get(0).getAsJsonObject() : null, "headurl", base);
                refused = result == null ? "人员不存在" : null;
                break;
            case "updateUserInfo":
                if (form.get("key").matches("mobile|email")) {
                    me.addProperty(form.get("key"), form.get("value"));
                } else {
                    refused = "不能修改该项";
                }
                break;
            case "uploadHead":
                String name = "files/head" + uploads.size() + ".jpg";
                uploads.put(name, body);
                me.addProperty("headurl", name);
                result = withBase(me, "headurl", base);
                break;
            case "getMessageHistory":
                JsonElement all = data.getAsJsonObject("messages").get(form.get("typeid"));
                JsonArray messages = all == null ? new JsonArray() : all.getAsJsonArray();
                int size = Integer.parseInt(form.get("pageSize"));
                JsonArray page = new JsonArray();
                for (int i = Integer.parseInt(form.get("pageIndex")) * size; i < messages.size() && page.size() < size; i++) {
                    page.add(withBase(messages.get(i).getAsJsonObject(), "url", base));
                }
                result.add("infolist", page);
                result.addProperty("total", messages.size());
                break;
            case "clearMessageHistory":
                data.getAsJsonObject("messages").remove(form.get("typeid"));
                break;
            default:
                sendFile(exchange, path);
                return;
        }
        if (refused != null) {
            result = new JsonObject();
            result.addProperty("text", refused);
        }
        send(exchange, refused == null ? 200 : 400, result.toString().getBytes(StandardCharsets.UTF_8));
    }

    private JsonArray filter(String list, String key, String value) {
        JsonArray found = new JsonArray();
        for (JsonElement item : data.getAsJsonArray(list)) {
            if (value.equals(item.getAsJsonObject().get(key).getAsString())) {
                found.add(item);
            }
        }
        return found;
    }

    private static JsonObject withBase(JsonObject object, String key, String base) {
        JsonObject copy = object == null ? null : object.deepCopy();
        if (copy != null && copy.has(key)) {
            copy.addProperty(key, base + copy.get(key).getAsString());
        }
        return copy;
    }

    private void sendFile(HttpExchange exchange, String path) throws IOException {
        Path file = Paths.get("stubs", path);
        byte[] bytes = uploads.containsKey(path) ? uploads.get(path) : path.startsWith("files/") && Files.isRegularFile(file) ? Files.readAllBytes(file) : new byte[0];
        String range = exchange.getRequestHeaders().getFirst("Range");
        int start = range == null ? 0 : Integer.parseInt(range.replaceAll("bytes=(\\d+)-.*", "$1"));
        if (start > 0) {
            exchange.getResponseHeaders().add("Content-Range", "bytes " + start + "-" + (bytes.length - 1) + "/" + bytes.length);
        }
        send(exchange, bytes.length == 0 ? 404 : start > 0 ? 206 : 200, Arrays.copyOfRange(bytes, start, bytes.length));
    }

    private static void send(HttpExchange exchange, int code, byte[] bytes) throws IOException {
        exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
