// Stands in for the app's web backend: an HTTP server doing the real work over stubs/backend/data.json
// (read at each start, changes kept in memory). JSON through org.json (android-all on the class path).
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class BackendServer {
    public static final int PORT = 18080;
    static final String DATA = "stubs/backend/data.json";
    static final String IMAGE_PATH = "backend/img/bus.png";
    static final byte[] IMAGE = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAgAAAAICAIAAABLbSncAAAAEUlEQVR42mOQ63iKFTEMLQkAZEJiwYEopnIAAAAASUVORK5CYII=");
    static final double RANGE_KM = 20;
    static final int PAGE_SIZE = 10;

    private static HttpServer server;
    private static JSONObject db;

    /** A refused request: HTTP status and the reason sent as {"error": reason}. */
    static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String reason) {
            super(reason);
            this.code = code;
        }
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : PORT;
        start(port);
        System.out.println("Backend stand-in on http://127.0.0.1:" + port + "/");
    }

    /** (Re)starts on 127.0.0.1:port with the data file's contents. */
    public static synchronized void start(int port) throws IOException, JSONException {
        stop();
        db = new JSONObject(new String(Files.readAllBytes(Paths.get(DATA)), StandardCharsets.UTF_8));
        db.put("devices", new JSONArray()).put("feedback", new JSONArray());
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", BackendServer::handle);
        server.start();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** Copies of what was recorded: devices {gcm_id, ime, type}, feedback {id, fname, femail, ftitle, fcontent}. */
    public static synchronized JSONArray devices() throws JSONException {
        return new JSONArray(db.getJSONArray("devices").toString());
    }

    public static synchronized JSONArray feedback() throws JSONException {
        return new JSONArray(db.getJSONArray("feedback").toString());
    }

    private static void handle(HttpExchange ex) throws IOException {
        int code = 200;
        String type = "application/json; charset=utf-8";
        byte[] body;
        try {
            Object reply;
            synchronized (BackendServer.class) {
                reply = route(ex.getRequestURI().getPath(), params(ex),
                        "http://" + ex.getRequestHeaders().getFirst("Host") + "/");
            }
            if (reply instanceof byte[]) {
                type = "image/png";
                body = (byte[]) reply;
            } else if (reply instanceof String) {
                type = "text/html; charset=utf-8";
                body = ((String) reply).getBytes(StandardCharsets.UTF_8);
            } else {
                body = new JSONObject().put("data", reply).toString().getBytes(StandardCharsets.UTF_8);
            }
        } catch (RuntimeException | JSONException e) {
            code = e instanceof Fail ? ((Fail) e).code : 500;
            body = ("{\"error\":" + JSONObject.quote(e.getMessage()) + "}").getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        ex.getResponseBody().write(body);
        ex.close();
    }

    /** Query and form fields together. */
    private static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> p = new HashMap<>();
        String query = ex.getRequestURI().getRawQuery();
        String form = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : ((query == null ? "" : query) + "&" + form).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                p.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                        URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return p;
    }

    private static Object route(String path, Map<String, String> p, String base) throws JSONException {
        switch (path) {
            case "/api/stations": {
                JSONArray out = new JSONArray();
                for (JSONObject s : list("stations")) {
                    out.put(station(s, base));
                }
                return out;
            }
            case "/api/searchTrips":
                return search(p);
            case "/api/trips": {
                if (!"1".equals(need(p, "type"))) {
                    throw new Fail(400, "unknown type " + p.get("type"));
                }
                JSONArray out = new JSONArray();
                for (JSONObject t : list("trips")) {
                    if (t.getInt("day") == 0) {
                        out.put(leg(t));
                    }
                }
                return out;
            }
            case "/api/stopsInRange":
                return inRange(number(p, "lat"), number(p, "long"), base);
            case "/api/news":
                return news(p, base);
            case "/api/feedback": {
                JSONObject f = new JSONObject().put("id", db.getJSONArray("feedback").length() + 1);
                for (String k : new String[]{"fname", "femail", "ftitle", "fcontent"}) {
                    f.put(k, need(p, k));
                }
                db.getJSONArray("feedback").put(f);
                return f.getInt("id");
            }
            case "/api/registerDevice": {
                JSONObject d = new JSONObject().put("gcm_id", need(p, "gcm_id")).put("ime", need(p, "ime"))
                        .put("type", need(p, "type"));
                JSONArray devices = db.getJSONArray("devices");
                int i = 0;
                while (i < devices.length() && !devices.getJSONObject(i).getString("ime").equals(d.getString("ime"))) {
                    i++;
                }
                devices.put(i, d);
                return d;
            }
            case "/api/addTraveller": {
                JSONObject t = new JSONObject().put("id", nextId("travellers")).put("key", need(p, "key"));
                for (String k : new String[]{"first_name", "last_name", "phone", "email"}) {
                    t.put(k, need(p, k));
                }
                db.getJSONArray("travellers").put(t);
                return t.getInt("id");
            }
            case "/api/editTraveller": {
                JSONObject t = byId("travellers", p, "id");
                for (String k : new String[]{"first_name", "last_name", "phone", "email"}) {
                    if (p.containsKey(k)) {
                        t.put(k, p.get(k));
                    }
                }
                return t;
            }
            case "/api/traveller":
                return byId("travellers", p, "id");
            case "/api/travellers": {
                JSONArray out = new JSONArray();
                for (JSONObject t : list("travellers")) {
                    if (t.getString("key").equals(need(p, "key"))) {
                        out.put(t);
                    }
                }
                return out;
            }
            case "/api/bookTrip":
                return book(byId("trips", p, "trip_id"), trip2(p, "trip_id_2"), integer(p, "person"),
                        need(p, "first_name"), need(p, "last_name"), need(p, "email")).getInt("id");
            case "/api/confirmTrip": {
                // Payments cannot be checked here, so the booking keeps its status (unpaid).
                JSONObject b = byId("bookings", p, "booking_id");
                b.put("transaction_id", need(p, "transaction_id"));
                return history(b);
            }
            case "/api/history": {
                if (!p.containsKey("listId")) {
                    throw new Fail(400, "missing listId");
                }
                JSONArray out = new JSONArray();
                for (String id : p.get("listId").replaceAll("[\\[\\]\\s]", "").split(",")) {
                    JSONObject b = id.isEmpty() ? null : find("bookings", parse(id, "listId"));
                    if (b != null) {
                        out.put(history(b));
                    }
                }
                return out;
            }
            case "/" + IMAGE_PATH:
                return IMAGE;
            case "/backend/www/site/appView.html":
                return paymentPage(p, base);
        }
        if (path.matches("/backend/www/site/order/id/\\d+/")) {
            JSONObject b = find("bookings", Integer.parseInt(path.replaceAll("\\D", "")));
            if (b != null) {
                return "<html><body><h3>Booking #" + b.getInt("id") + "</h3><p>Status: " + b.getString("status")
                        + "</p></body></html>";
            }
        }
        throw new Fail(404, "not found: " + path);
    }

    /** Trips from -> to on the given day, with room for seat travellers; round trips pair each with a later return. */
    private static JSONArray search(Map<String, String> p) throws JSONException {
        JSONObject from = byId("stations", p, "from_id");
        JSONObject to = byId("stations", p, "duration_id");
        int seat = integer(p, "seat");
        List<JSONObject> out = legs(from, to, day(p, "from_time"), seat);
        JSONArray rows = new JSONArray();
        if ("1".equals(need(p, "type"))) {
            for (JSONObject t : out) {
                rows.put(leg(t));
            }
        } else if ("2".equals(p.get("type"))) {
            List<JSONObject> back = legs(to, from, day(p, "duration_time"), seat);
            for (JSONObject t : out) {
                for (JSONObject r : back) {
                    if ((date(r) + r.getString("start")).compareTo(date(t) + t.getString("end")) >= 0) {
                        JSONObject c = car(r);
                        rows.put(leg(t).put("id_2", r.getInt("id")).put("duration_price", r.getString("price"))
                                .put("duration_start_time", r.getString("start"))
                                .put("duration_end_time", r.getString("end"))
                                .put("duration_date", date(r)).put("cart_id_2", c.getString("id"))
                                .put("cart_seat_2", c.getInt("seats")).put("seat_remain_2", remain(r)));
                    }
                }
            }
        } else {
            throw new Fail(400, "unknown type " + p.get("type"));
        }
        return rows;
    }

    private static List<JSONObject> legs(JSONObject from, JSONObject to, LocalDate day, int seat) throws JSONException {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject t : list("trips")) {
            if (t.getInt("from") == from.getInt("id") && t.getInt("to") == to.getInt("id")
                    && date(t).equals(day.toString()) && remain(t) >= seat) {
                out.add(t);
            }
        }
        return out;
    }

    /** One trip as a search row (outbound fields). */
    private static JSONObject leg(JSONObject t) throws JSONException {
        JSONObject from = find("stations", t.getInt("from"));
        JSONObject to = find("stations", t.getInt("to"));
        JSONObject c = car(t);
        return new JSONObject().put("id", t.getInt("id")).put("code", t.getString("code"))
                .put("description", t.getString("description")).put("date", date(t))
                .put("from_start_time", t.getString("start")).put("from_end_time", t.getString("end"))
                .put("price", t.getString("price")).put("cart_id", c.getString("id"))
                .put("cart_name", c.getString("name"))
                .put("cart_seat", c.getInt("seats")).put("seat_remain", remain(t))
                .put("from_code", from.getString("code")).put("from_name", from.getString("name"))
                .put("from_bus_name", from.getString("bus_name")).put("from_address", from.getString("address"))
                .put("duration_code", to.getString("code")).put("duration_name", to.getString("name"))
                .put("duration_bus_name", to.getString("bus_name")).put("duration_address", to.getString("address"));
    }

    /** A stop with the keys of both the station list and the stops-in-range reply. */
    private static JSONObject station(JSONObject s, String base) throws JSONException {
        JSONObject state = find("states", s.getInt("state"));
        return new JSONObject().put("id", s.getInt("id")).put("code", s.getString("code"))
                .put("description", s.getString("name")).put("title", s.getString("bus_name"))
                .put("bus_name", s.getString("bus_name")).put("address", s.getString("address"))
                .put("type", s.getString("type")).put("zip_code", s.getString("zip_code"))
                .put("city_id", s.getInt("city_id")).put("city_name", s.getString("city"))
                .put("state_id", state.getInt("id")).put("state_code", state.getString("code"))
                .put("state_name", state.getString("name")).put("latitude", s.getDouble("latitude"))
                .put("longitude", s.getDouble("longitude")).put("image", base + IMAGE_PATH)
                .put("media_name", "bus.png");
    }

    /** Stops within RANGE_KM of the point, nearest first. */
    private static JSONArray inRange(double lat, double lng, String base) throws JSONException {
        List<JSONObject> near = new ArrayList<>();
        for (JSONObject s : list("stations")) {
            double dLat = Math.toRadians(s.getDouble("latitude") - lat);
            double dLng = Math.toRadians(s.getDouble("longitude") - lng);
            double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat))
                    * Math.cos(Math.toRadians(s.getDouble("latitude"))) * Math.pow(Math.sin(dLng / 2), 2);
            double km = 2 * 6371 * Math.asin(Math.sqrt(a));
            if (km <= RANGE_KM) {
                near.add(new JSONObject().put("km", km).put("stop", station(s, base)));
            }
        }
        near.sort((x, y) -> Double.compare(x.optDouble("km"), y.optDouble("km")));
        JSONArray out = new JSONArray();
        for (JSONObject n : near) {
            out.put(n.getJSONObject("stop"));
        }
        return out;
    }

    /** News (type 1) or promotions (type 2), newest first, PAGE_SIZE a page. */
    private static JSONArray news(Map<String, String> p, String base) throws JSONException {
        int type = integer(p, "type");
        int page = integer(p, "page");
        if (type < 1 || type > 2 || page < 1) {
            throw new Fail(400, "bad type or page");
        }
        List<JSONObject> all = new ArrayList<>();
        for (JSONObject n : list("news")) {
            if (n.getInt("type") == type) {
                all.add(n);
            }
        }
        all.sort((x, y) -> x.optInt("days_ago") - y.optInt("days_ago"));
        JSONArray out = new JSONArray();
        int from = Math.min(all.size(), (page - 1) * PAGE_SIZE);
        for (JSONObject n : all.subList(from, Math.min(all.size(), from + PAGE_SIZE))) {
            out.put(new JSONObject().put("id", n.getInt("id")).put("type", type).put("title", n.getString("title"))
                    .put("description", n.getString("description")).put("content", n.getString("content"))
                    .put("author", n.getString("author")).put("image", base + IMAGE_PATH)
                    .put("dateCreated", LocalDate.now().minusDays(n.getInt("days_ago")).toString()));
        }
        return out;
    }

    /** Records an unpaid booking if both legs have room for person travellers. */
    private static JSONObject book(JSONObject t1, JSONObject t2, int person, String first, String last, String email)
            throws JSONException {
        if (person < 1 || remain(t1) < person || (t2 != null && remain(t2) < person)) {
            throw new Fail(400, "not enough seats");
        }
        JSONObject b = new JSONObject().put("id", nextId("bookings")).put("trip_id", t1.getInt("id"))
                .put("trip_id_2", t2 == null ? 0 : t2.getInt("id")).put("person", person).put("first_name", first)
                .put("last_name", last).put("email", email).put("status", "Unpaid").put("comment", "")
                .put("transaction_id", "");
        db.getJSONArray("bookings").put(b);
        return b;
    }

    /** A booking as a trips-history row. */
    private static JSONObject history(JSONObject b) throws JSONException {
        JSONObject t1 = find("trips", b.getInt("trip_id"));
        JSONObject t2 = find("trips", b.getInt("trip_id_2"));
        return new JSONObject().put("id", String.valueOf(b.getInt("id")))
                .put("type", t2 == null ? "One way" : "Round trip")
                .put("start_station", find("stations", t1.getInt("from")).getString("name"))
                .put("destination_station", find("stations", t1.getInt("to")).getString("name"))
                .put("start_date", date(t1)).put("end_date", t2 == null ? "" : date(t2))
                .put("first_name", b.getString("first_name")).put("last_name", b.getString("last_name"))
                .put("email", b.getString("email")).put("status", b.getString("status"))
                .put("ticket_code", String.format(Locale.US, "%s-%04d", t1.getString("code"), b.getInt("id")))
                .put("comment", b.getString("comment")).put("number_of_seat", String.valueOf(b.getInt("person")))
                .put("total", total(b));
    }

    private static String total(JSONObject b) throws JSONException {
        JSONObject t2 = find("trips", b.getInt("trip_id_2"));
        double fare = Double.parseDouble(find("trips", b.getInt("trip_id")).getString("price"))
                + (t2 == null ? 0 : Double.parseDouble(t2.getString("price")));
        return String.format(Locale.US, "%.2f", fare * b.getInt("person"));
    }

    /** The booking page: records an unpaid booking from the query and links to its order URL. */
    private static String paymentPage(Map<String, String> p, String base) throws JSONException {
        JSONObject b = book(byId("trips", p, "trip1_id"), trip2(p, "trip2_id"), integer(p, "seat"), "", "", "");
        JSONObject h = history(b);
        return "<html><body><h3>Booking #" + b.getInt("id") + " (" + h.getString("ticket_code") + ")</h3><p>"
                + h.getString("type") + ": " + h.getString("start_station") + " - " + h.getString("destination_station")
                + ", " + h.getString("start_date")
                + (h.getString("end_date").isEmpty() ? "" : " / " + h.getString("end_date"))
                + "</p><p>Seats: " + b.getInt("person") + ", total: " + h.getString("total")
                + "</p><p>No payment is taken here; the booking stays unpaid.</p><a href=\"" + base
                + "backend/www/site/order/id/" + b.getInt("id") + "/\">Continue</a></body></html>";
    }

    private static JSONObject trip2(Map<String, String> p, String key) throws JSONException {
        return integer(p, key) == 0 ? null : byId("trips", p, key);
    }

    private static String date(JSONObject trip) throws JSONException {
        return LocalDate.now().plusDays(trip.getInt("day")).toString();
    }

    private static JSONObject car(JSONObject trip) throws JSONException {
        return find("cars", trip.getInt("car"));
    }

    private static int remain(JSONObject trip) throws JSONException {
        int left = car(trip).getInt("seats");
        for (JSONObject b : list("bookings")) {
            if (b.getInt("trip_id") == trip.getInt("id") || b.getInt("trip_id_2") == trip.getInt("id")) {
                left -= b.getInt("person");
            }
        }
        return left;
    }

    private static List<JSONObject> list(String table) throws JSONException {
        JSONArray a = db.getJSONArray(table);
        List<JSONObject> out = new ArrayList<>();
        for (int i = 0; i < a.length(); i++) {
            out.add(a.getJSONObject(i));
        }
        return out;
    }

    private static JSONObject find(String table, int id) throws JSONException {
        for (JSONObject o : list(table)) {
            if (o.getInt("id") == id) {
                return o;
            }
        }
        return null;
    }

    private static JSONObject byId(String table, Map<String, String> p, String key) throws JSONException {
        JSONObject o = find(table, integer(p, key));
        if (o == null) {
            throw new Fail(404, "unknown " + key + " " + p.get(key));
        }
        return o;
    }

    private static int nextId(String table) throws JSONException {
        int max = 0;
        for (JSONObject o : list(table)) {
            max = Math.max(max, o.getInt("id"));
        }
        return max + 1;
    }

    private static String need(Map<String, String> p, String key) {
        String value = p.get(key);
        if (value == null || value.isEmpty()) {
            throw new Fail(400, "missing " + key);
        }
        return value;
    }

    private static int integer(Map<String, String> p, String key) {
        return parse(need(p, key), key);
    }

    private static int parse(String value, String key) {
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            throw new Fail(400, "bad " + key + " " + value);
        }
    }

    private static double number(Map<String, String> p, String key) {
        try {
            return Double.parseDouble(need(p, key));
        } catch (NumberFormatException e) {
            throw new Fail(400, "bad " + key);
        }
    }

    /** A day given as yyyy-MM-dd (the search screens) or MM/dd/yyyy (SendObject). */
    private static LocalDate day(Map<String, String> p, String key) {
        String value = need(p, key);
        try {
            return value.contains("/") ? LocalDate.parse(value, DateTimeFormatter.ofPattern("MM/dd/yyyy"))
                    : LocalDate.parse(value);
        } catch (DateTimeParseException e) {
            throw new Fail(400, "bad " + key + " " + value);
        }
    }
}
