/*
 * Stand-in for the app's web servers (service/api/app/backend/shop/reports/cards/portal/payments
 * .example), which can't be had here. One HTTPS server answers every /api/v1/<Name>.php endpoint the
 * app calls from state kept in memory, seeded from the files in seed/, and serves the pictures at their paths.
 * /control/... are the tests' own calls (reset, mark a user paid, read the state); the app never
 * makes them.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class StandInServer {

    /** An endpoint's answer: a String, a JsonElement or a byte[] (a picture). */
    public interface Endpoint {
        Object handle(Req req) throws Exception;
    }

    public static final Map<String, Endpoint> endpoints = new HashMap<>();
    /** Tables of the state, by name ("users", "contacts", ...), each a JSON array of rows. */
    public static final Map<String, JsonArray> tables = new ConcurrentHashMap<>();
    /** Uploaded and seeded pictures by their path under /api/v1/. */
    public static final Map<String, byte[]> files = new ConcurrentHashMap<>();
    /** Users (lower case) that the tests' control call marked paid; nothing the app sends changes it. */
    static final Set<String> paid = ConcurrentHashMap.newKeySet();
    static Path seedDir;

    public static void main(String[] args) throws Exception {
        seedDir = Path.of(args[2]);
        reset();
        Accounts.register(endpoints);
        Home.register(endpoints);
        Sms.register(endpoints);
        Contacts.register(endpoints);
        Ledger.register(endpoints);
        Catalog.register(endpoints);
        Admin.register(endpoints);
        Profile.register(endpoints);
        Dashboard.register(endpoints);

        char[] pass = "standin".toCharArray();
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(args[1])) {
            ks.load(in, pass);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, pass);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        HttpsServer server = HttpsServer.create(new InetSocketAddress(args[0], 443), 50);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/", StandInServer::serve);
        server.setExecutor(Executors.newFixedThreadPool(8));
        server.start();
        System.out.println("listening on " + args[0] + ":443");
    }

    /** Loads the seed data again: every table of every seed/*.json file, and the seed pictures. */
    static synchronized void reset() throws IOException {
        tables.clear();
        files.clear();
        paid.clear();
        try (var list = Files.list(seedDir)) {
            for (Path file : (Iterable<Path>) list.sorted()::iterator) {
                JsonObject seed = JsonParser.parseString(Files.readString(file)).getAsJsonObject();
                for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
                    table(e.getKey()).addAll(e.getValue().getAsJsonArray());
                }
            }
        }
        Path pictures = seedDir.resolveSibling("pictures");
        if (Files.isDirectory(pictures)) {
            try (var list = Files.list(pictures)) {
                for (Path p : (Iterable<Path>) list::iterator) {
                    files.put("pictures/" + p.getFileName(), Files.readAllBytes(p));
                }
            }
        }
    }

    public static JsonArray table(String name) {
        return tables.computeIfAbsent(name, k -> new JsonArray());
    }

    /** The first row of the table whose field equals the value (case-insensitive), or null. */
    public static JsonObject find(String table, String field, String value) {
        for (JsonElement e : table(table)) {
            JsonObject row = e.getAsJsonObject();
            if (row.has(field) && !row.get(field).isJsonNull() && row.get(field).getAsString().equalsIgnoreCase(value)) {
                return row;
            }
        }
        return null;
    }

    /** The rows of the table whose field equals the value (case-insensitive). */
    public static JsonArray rows(String table, String field, String value) {
        JsonArray out = new JsonArray();
        for (JsonElement e : table(table)) {
            JsonObject row = e.getAsJsonObject();
            if (row.has(field) && row.get(field).getAsString().equalsIgnoreCase(value)) {
                out.add(row);
            }
        }
        return out;
    }

    /** Removes the rows whose field equals the value; returns how many went. */
    public static int remove(String table, String field, String value) {
        JsonArray t = table(table);
        int n = 0;
        for (int i = t.size() - 1; i >= 0; i--) {
            JsonObject row = t.get(i).getAsJsonObject();
            if (row.has(field) && row.get(field).getAsString().equals(value)) {
                t.remove(i);
                n++;
            }
        }
        return n;
    }

    /** The next id for a table: one more than the largest numeric value of the field. */
    public static int nextId(String table, String field) {
        int max = 0;
        for (JsonElement e : table(table)) {
            JsonObject row = e.getAsJsonObject();
            if (row.has(field)) {
                max = Math.max(max, row.get(field).getAsInt());
            }
        }
        return max + 1;
    }

    static void serve(HttpExchange ex) throws IOException {
        Object answer = null;
        int status = 200;
        try {
            Req req = new Req(ex);
            String path = ex.getRequestURI().getPath();
            synchronized (StandInServer.class) {
                if (path.startsWith("/control/")) {
                    answer = control(path.substring(9), req);
                } else if (path.startsWith("/api/v1/") && endpoints.containsKey(path.substring(8))) {
                    answer = endpoints.get(path.substring(8)).handle(req);
                } else if (path.startsWith("/api/v1/") && files.containsKey(path.substring(8))) {
                    answer = files.get(path.substring(8));
                }
            }
            if (answer == null) {
                status = 404;
                answer = "not found";
            }
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            answer = String.valueOf(e);
        }
        byte[] body;
        String type;
        if (answer instanceof byte[]) {
            body = (byte[]) answer;
            type = "image/png";
        } else if (answer instanceof JsonElement) {
            body = new Gson().toJson((JsonElement) answer).getBytes(StandardCharsets.UTF_8);
            type = "application/json; charset=utf-8";
        } else {
            body = answer.toString().getBytes(StandardCharsets.UTF_8);
            type = "text/plain; charset=utf-8";
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    /** The tests' own calls. */
    static Object control(String op, Req req) throws IOException {
        switch (op) {
            case "reset":
                reset();
                return "ok";
            case "paid": {
                // Marks the user paid: the only way the subscription check answers 1.
                JsonObject user = find("users", "username", req.param("user"));
                if (user == null) {
                    return null;
                }
                paid.add(req.param("user").toLowerCase());
                return "ok";
            }
            case "state":
                return table(req.param("table"));
            default:
                return null;
        }
    }

    /** One request: its query and form or multipart fields, and uploaded files. */
    public static final class Req {
        public final String method;
        public final Map<String, String> params = new HashMap<>();
        public final Map<String, byte[]> uploads = new HashMap<>();

        Req(HttpExchange ex) throws IOException {
            method = ex.getRequestMethod();
            parseForm(ex.getRequestURI().getRawQuery());
            byte[] body = readAll(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/form-data")) {
                parseMultipart(body, type.substring(type.indexOf("boundary=") + 9));
            } else if (body.length > 0) {
                parseForm(new String(body, StandardCharsets.UTF_8));
            }
        }

        public String param(String name) {
            return params.getOrDefault(name, "");
        }

        private void parseForm(String form) {
            if (form == null || form.isEmpty()) {
                return;
            }
            for (String pair : form.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                            URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }

        private void parseMultipart(byte[] body, String boundary) {
            String text = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : text.split("--" + boundary)) {
                int headerEnd = part.indexOf("\r\n\r\n");
                if (headerEnd < 0) {
                    continue;
                }
                String headers = part.substring(0, headerEnd);
                String content = part.substring(headerEnd + 4);
                if (content.endsWith("\r\n")) {
                    content = content.substring(0, content.length() - 2);
                }
                int n = headers.indexOf("name=\"");
                if (n < 0) {
                    continue;
                }
                String name = headers.substring(n + 6, headers.indexOf('"', n + 6));
                byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
                if (headers.contains("filename=\"")) {
                    uploads.put(name, bytes);
                } else {
                    params.put(name, new String(bytes, StandardCharsets.UTF_8));
                }
            }
        }

        private static byte[] readAll(InputStream in) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return out.toByteArray();
        }
    }
}
