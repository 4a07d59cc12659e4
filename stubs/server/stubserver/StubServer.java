/*
 * Stands in for the app's PHP backend (tests.php, create_*.php, history_*.php, continue_*.php,
 * favourites_*.php, favourites_continue_*.php, chat.php, uploadChatImage.php, auth.php,
 * registration.php), which can't be had. A small working replacement written from the app's
 * Retrofit interfaces (*Api.kt) and the JSON names its classes read: it serves the catalogue from
 * data.json (on the class path), keeps users, attempts, favourites, chat messages and uploaded chat
 * files in memory, and answers every call from that state.
 *
 * Listens on 127.0.0.1:18765 (the app's string resource server_url). Tests call start(); run it
 * alone with `java -cp <test-classes>:<gson.jar> stubserver.StubServer [port]`.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.BindException;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;

public final class StubServer {

    public static final int PORT = 18765;

    /** The six attempt sets, named as in the scripts' paths; the first four also keep favourites. */
    private static final String[] KINDS = {"tickets", "tickets_signs", "signs", "training", "exams", "exams_signs"};
    private static final String[] SAVE_TYPES = {"saveTicketResults", "saveTicketResults", "saveRoadSignsResults",
            "saveTrainingMapsResults", "saveTicketResults", "saveTicketResults"};
    private static final int TICKETS = 0, TICKETS_SIGNS = 1, SIGNS = 2, TRAINING = 3, EXAMS = 4, EXAMS_SIGNS = 5;

    private static final DateTimeFormatter DB_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final DateTimeFormatter SHOWN_TIME = DateTimeFormatter.ofPattern("dd.MM.yyyy HH:mm");
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final Map<Integer, StubServer> RUNNING = new HashMap<>();

    private final int port;

    // catalogue, from data.json
    private final List<JsonObject> countries = new ArrayList<>();
    private final Map<Integer, JsonObject> categories = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> tickets = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> signTickets = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> signGroups = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> trainingMaps = new LinkedHashMap<>();
    /** question id -> question of a ticket or a sign ticket, with "ticket" and "index" (1-based) added */
    private final Map<Integer, JsonObject> questions = new HashMap<>();

    // state
    private final List<JsonObject> users = new ArrayList<>();
    private final Map<String, String> passwords = new HashMap<>();
    private final List<Attempt> attempts = new ArrayList<>();
    private final List<Map<Integer, Set<Integer>>> favourites = new ArrayList<>(); // per kind: user -> items
    private final List<JsonObject> chat = new ArrayList<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private int nextStartId = 1, nextUserId = 1, nextChatId = 1;

    private static final class Attempt {
        final int kind, startId, userId, itemId;
        final LocalDateTime created = LocalDateTime.now().withNano(0);
        final JsonArray cards; // as posted: ids, picks, type, timer

        Attempt(int kind, int startId, int userId, int itemId, JsonArray cards) {
            this.kind = kind;
            this.startId = startId;
            this.userId = userId;
            this.itemId = itemId;
            this.cards = cards;
        }
    }

    public static StubServer start() {
        return start(PORT);
    }

    /** Starts the server on 127.0.0.1:port, or gives back the one already serving it in this JVM. */
    public static synchronized StubServer start(int port) {
        StubServer server = RUNNING.get(port);
        if (server != null) return server;
        try {
            server = new StubServer(port, HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0));
        } catch (BindException e) {
            // a copy of this class in another class loader (e.g. another Robolectric sandbox) serves it
            if (!answers(port)) throw new IllegalStateException("port " + port + " is taken by something else", e);
            server = new StubServer(port, null);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        RUNNING.put(port, server);
        return server;
    }

    public static void main(String[] args) {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : PORT);
        System.out.println("Stub server on http://127.0.0.1:" + server.port + "/");
    }

    private StubServer(int port, HttpServer http) {
        this.port = port;
        if (http == null) return;
        loadData();
        for (int k = 0; k < 4; k++) favourites.add(new HashMap<>());
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        }));
        http.start();
    }

    private static boolean answers(int port) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + port + "/tests.php?return=allCountries").openConnection();
            c.setConnectTimeout(2000);
            c.setReadTimeout(2000);
            return c.getResponseCode() == 200;
        } catch (IOException e) {
            return false;
        }
    }

    private void loadData() {
        InputStream in = StubServer.class.getResourceAsStream("/data.json");
        if (in == null) throw new IllegalStateException("data.json is not on the class path");
        JsonObject data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonElement e : data.getAsJsonArray("countries")) countries.add(e.getAsJsonObject());
        index(data, "categories", categories);
        index(data, "tickets", tickets);
        index(data, "signTickets", signTickets);
        index(data, "signGroups", signGroups);
        index(data, "trainingMaps", trainingMaps);
        for (Map<Integer, JsonObject> set : List.of(tickets, signTickets)) {
            for (JsonObject ticket : set.values()) {
                int i = 0;
                for (JsonElement e : ticket.getAsJsonArray("questions")) {
                    JsonObject q = e.getAsJsonObject();
                    q.addProperty("ticket", ticket.get("id").getAsInt());
                    q.addProperty("index", ++i);
                    questions.put(q.get("id").getAsInt(), q);
                }
            }
        }
    }

    private static void index(JsonObject data, String name, Map<Integer, JsonObject> into) {
        for (JsonElement e : data.getAsJsonArray(name)) into.put(e.getAsJsonObject().get("id").getAsInt(), e.getAsJsonObject());
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        Object answer;
        int status = 200;
        try {
            String path = ex.getRequestURI().getPath().substring(1);
            Map<String, String> q = query(ex.getRequestURI().getRawQuery());
            byte[] body = ex.getRequestBody().readAllBytes();
            synchronized (this) {
                answer = route(ex.getRequestMethod(), path, q, body, ex.getRequestHeaders().getFirst("Content-Type"));
            }
            if (answer == null) {
                status = 404;
                answer = "not found";
            }
        } catch (RuntimeException e) {
            status = 400;
            answer = "bad request: " + e;
        }
        byte[] bytes;
        if (answer instanceof byte[]) {
            bytes = (byte[]) answer;
            String type = URLConnection.guessContentTypeFromName(ex.getRequestURI().getPath());
            ex.getResponseHeaders().set("Content-Type", type != null ? type : "application/octet-stream");
        } else if (answer instanceof JsonElement) {
            bytes = GSON.toJson((JsonElement) answer).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        } else {
            bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
        }
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq < 0) q.put(URLDecoder.decode(pair, StandardCharsets.UTF_8), "");
            else q.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return q;
    }

    private Object route(String method, String path, Map<String, String> q, byte[] body, String contentType) {
        String ret = q.getOrDefault("return", ""), type = q.getOrDefault("type", "");
        boolean post = "POST".equals(method);
        switch (path) {
            case "tests.php":
                return catalogue(ret, q);
            case "chat.php":
                if (post && type.equals("saveMessage")) return saveMessage(json(body), "", null);
                if (ret.equals("getMessages")) return messages(num(q, "startId"), num(q, "countId"), false);
                if (ret.equals("getLastMessages")) return messages(0, num(q, "countId"), true);
                return null;
            case "uploadChatImage.php":
                return post ? upload(body, contentType) : null;
            case "auth.php":
                return post && type.equals("auth") ? auth(json(body)) : null;
            case "registration.php":
                return post ? register(json(body)) : null;
            default:
        }
        for (int k = 0; k < KINDS.length; k++) {
            String kind = KINDS[k];
            if (path.equals("create_" + kind + ".php") && post && type.equals(SAVE_TYPES[k])) return save(k, json(body));
            if (path.equals("history_" + kind + ".php") && ret.equals("simplePassedTests"))
                return passedItems(k, num(q, "userId"), num(q, "remove_itemId"));
            if (path.equals("history_" + kind + ".php") && ret.equals("simpleTestHistory"))
                return history(k, num(q, "userId"), num(q, "itemId"));
            if (path.equals("continue_" + kind + ".php"))
                return continueAttempt(k, num(q, "userId"), num(q, "itemId"), num(q, "startId"));
            if (k < EXAMS && path.equals("favourites_" + kind + ".php") && ret.equals("simplePassedTests"))
                return favouriteItems(k, num(q, "userId"), num(q, "remove_itemId"));
            if (k < EXAMS && path.equals("favourites_continue_" + kind + ".php"))
                return favouriteCards(k, num(q, "userId"), num(q, "itemId"));
        }
        return method.equals("GET") ? files.get(path) : null;
    }

    private static JsonObject json(byte[] body) {
        return JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
    }

    private static int num(Map<String, String> q, String name) {
        String v = q.get(name);
        return v == null || v.isEmpty() ? -1 : Integer.parseInt(v.trim());
    }

    private static int num(JsonObject o, String name, int def) {
        JsonElement e = o.get(name);
        return e != null && e.isJsonPrimitive() ? e.getAsInt() : def;
    }

    private static String str(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e != null && e.isJsonPrimitive() ? e.getAsString() : "";
    }

    // ---- catalogue (tests.php) ----

    private JsonElement catalogue(String ret, Map<String, String> q) {
        JsonArray list = new JsonArray();
        switch (ret) {
            case "allCountries":
                for (JsonObject c : countries) {
                    JsonObject country = c.deepCopy();
                    country.addProperty("categories", GSON.toJson(c.get("categories")));
                    list.add(country);
                }
                return list;
            case "simpleAllTestCategory":
                for (JsonObject c : categories.values())
                    if (num(c, "parent", -1) == num(q, "id_parent")) list.add(category(c));
                return list;
            case "simpleAll": // the catalog's sections after the first: sign groups and training maps
                for (Map<Integer, JsonObject> set : List.of(signGroups, trainingMaps))
                    for (JsonObject item : set.values()) {
                        JsonObject test = info(item);
                        test.addProperty("catid", num(item, "category", -1));
                        list.add(test);
                    }
                return list;
            case "ticketsByCategory":
                for (JsonObject t : tickets.values())
                    if (num(t, "category", -1) == num(q, "id_category")) list.add(titled(t));
                return list;
            case "ticketContent": {
                int id = num(q, "itemId");
                int kind = signTickets.containsKey(id) ? TICKETS_SIGNS : TICKETS;
                JsonObject item = item(kind, id);
                return body("ticketCardList", "ticketId", id, num(q, "userId"),
                        item == null ? new JsonArray() : itemCards(kind, item, false, null), isFavourite(kind, num(q, "userId"), id));
            }
            case "simpleAllRoadSigns":
                return infoList(signGroups, num(q, "id_cat"));
            case "roadSignsContent":
                return itemContent(SIGNS, "roadSignsCardList", "roadSignsId", q);
            case "simpleAllTestsRoadSigns":
                for (JsonObject t : signTickets.values())
                    if (num(t, "category", -1) == num(q, "id_cat")) {
                        JsonObject ticket = titled(t);
                        ticket.addProperty("img_rek", str(t, "img_rek"));
                        list.add(ticket);
                    }
                return list;
            case "simpleAllTrainingMaps":
                return infoList(trainingMaps, num(q, "id_cat"));
            case "trainingMapsContent":
                return itemContent(TRAINING, "trainingMapsCardList", "trainingMapsId", q);
            case "examContent":
                return examCards(tickets, num(q, "id_category"), num(q, "questions"));
            case "examSignsContent":
                return examCards(signTickets, num(q, "id_category"), num(q, "questions"));
            default:
                return null;
        }
    }

    private JsonObject itemContent(int kind, String listName, String idName, Map<String, String> q) {
        int id = num(q, "itemId");
        boolean favourite = isFavourite(kind, num(q, "userId"), id);
        JsonObject item = item(kind, id);
        return body(listName, idName, id, num(q, "userId"), item == null ? new JsonArray() : itemCards(kind, item, favourite, null), favourite);
    }

    /** TicketBody, TicketSignsBody, RoadSignsBody, TrainingMapsBody */
    private static JsonObject body(String listName, String idName, int id, int userId, JsonArray cards, boolean favourite) {
        JsonObject body = new JsonObject();
        body.add(listName, cards);
        body.addProperty("userId", userId);
        body.addProperty(idName, id);
        body.addProperty("infavourites", favourite);
        return body;
    }

    /** CategoryOfTests / CategoryOfExams: params is an ImageCategory as a JSON string */
    private static JsonObject category(JsonObject c) {
        JsonObject o = titled(c);
        o.addProperty("params", imageCategory(c));
        return o;
    }

    private static String imageCategory(JsonObject c) {
        JsonObject image = new JsonObject();
        image.addProperty("category_layout", "");
        image.addProperty("image_alt", str(c, "title"));
        image.addProperty("image", str(c, "image"));
        return GSON.toJson(image);
    }

    private static JsonObject titled(JsonObject item) {
        JsonObject o = new JsonObject();
        o.addProperty("id", item.get("id").getAsInt());
        o.addProperty("title", str(item, "title"));
        return o;
    }

    /** RoadSigns / TrainingMaps */
    private static JsonObject info(JsonObject item) {
        JsonObject o = titled(item);
        for (String name : new String[]{"img_rek", "text_sleva", "info_basic"}) o.addProperty(name, str(item, name));
        return o;
    }

    private static JsonArray infoList(Map<Integer, JsonObject> set, int category) {
        JsonArray list = new JsonArray();
        for (JsonObject item : set.values()) if (num(item, "category", -1) == category) list.add(info(item));
        return list;
    }

    /** An exam draws `count` questions at random from the tickets of the category. */
    private JsonArray examCards(Map<Integer, JsonObject> set, int category, int count) {
        List<JsonObject> pool = new ArrayList<>();
        for (JsonObject t : set.values())
            if (num(t, "category", -1) == category)
                for (JsonElement e : t.getAsJsonArray("questions")) pool.add(e.getAsJsonObject());
        Collections.shuffle(pool);
        JsonArray cards = new JsonArray();
        for (JsonObject question : pool.subList(0, Math.max(0, Math.min(count, pool.size())))) cards.add(quizCard(question, true));
        return cards;
    }

    // ---- cards ----

    /** TicketCard / TicketSignsCard, or ExamCard / ExamSignsCard, with no picks */
    private static JsonObject quizCard(JsonObject q, boolean exam) {
        JsonObject card = new JsonObject();
        card.addProperty("id", q.get("id").getAsInt());
        card.addProperty("question", str(q, "question"));
        card.add("answers", q.getAsJsonArray("answers").deepCopy());
        card.addProperty("img", str(q, "img"));
        JsonArray corrects = q.getAsJsonArray("corrects").deepCopy();
        if (corrects.size() > 0) card.addProperty("correct", corrects.get(0).getAsInt());
        card.add("corrects", corrects);
        card.add("answerSelects", new JsonArray());
        card.addProperty("comment", str(q, "comment"));
        card.addProperty("timer", 0);
        if (exam) {
            card.addProperty("ticket_id", num(q, "ticket", 0));
            card.addProperty("question_id_ticket", num(q, "index", 0));
        }
        return card;
    }

    /** The item's cards with full content; with an attempt, each card carries that attempt's picks. */
    private JsonArray itemCards(int kind, JsonObject item, boolean favourite, Attempt attempt) {
        Map<Integer, JsonObject> posted = new HashMap<>();
        if (attempt != null)
            for (JsonElement e : attempt.cards) posted.put(num(e.getAsJsonObject(), "id", -1), e.getAsJsonObject());
        JsonArray cards = new JsonArray();
        String listName = kind == SIGNS ? "signs" : kind == TRAINING ? "cards" : "questions";
        for (JsonElement e : item.getAsJsonArray(listName)) {
            JsonObject src = e.getAsJsonObject(), card;
            if (kind == TICKETS || kind == TICKETS_SIGNS) card = quizCard(src, false);
            else {
                card = new JsonObject(); // RoadSignsCard / TrainingMapsCard
                card.addProperty("id", src.get("id").getAsInt());
                for (String name : new String[]{"question", "answer", "description", "img", "imgb"})
                    if (src.has(name)) card.addProperty(name, str(src, name));
                card.add("answers", new JsonArray());
                card.add("corrects", new JsonArray());
                card.add("answerSelects", new JsonArray());
                card.addProperty("timer", 0);
                card.addProperty("type", 0);
                if (kind == SIGNS) card.addProperty("infavourites", favourite);
            }
            cards.add(withPicks(card, posted.get(num(src, "id", -1))));
        }
        return cards;
    }

    private static JsonObject withPicks(JsonObject card, JsonObject posted) {
        if (posted == null) return card;
        JsonArray picks = new JsonArray();
        for (int pick : picks(posted)) picks.add(pick);
        card.add("answerSelects", picks);
        if (picks.size() > 0) card.addProperty("answerSelect", picks.get(picks.size() - 1).getAsInt());
        card.addProperty("timer", num(posted, "timer", 0));
        if (card.has("type")) card.addProperty("type", num(posted, "type", 0));
        return card;
    }

    private static List<Integer> picks(JsonObject posted) {
        List<Integer> picks = new ArrayList<>();
        JsonElement many = posted.get("answerSelects");
        if (many != null && many.isJsonArray()) for (JsonElement e : many.getAsJsonArray()) picks.add(e.getAsInt());
        if (picks.isEmpty() && num(posted, "answerSelect", 0) > 0) picks.add(num(posted, "answerSelect", 0));
        return picks;
    }

    // ---- items of the six attempt sets ----

    private JsonObject item(int kind, int id) {
        switch (kind) {
            case TICKETS: return tickets.get(id);
            case TICKETS_SIGNS: return signTickets.get(id);
            case SIGNS: return signGroups.get(id);
            case TRAINING: return trainingMaps.get(id);
            default: return categories.get(id); // an exam's item is its category
        }
    }

    private int cardCount(int kind, int id) {
        JsonObject item = item(kind, id);
        return item.getAsJsonArray(kind == SIGNS ? "signs" : kind == TRAINING ? "cards" : "questions").size();
    }

    /** The title row of statistics (and, with "infavourites", of favourites) for one item. */
    private JsonObject title(int kind, int id) {
        JsonObject item = item(kind, id), o = new JsonObject();
        o.addProperty("itemId", id);
        o.addProperty("title", str(item, "title"));
        if (kind == SIGNS || kind == TRAINING) {
            o.addProperty("imgRek", str(item, "img_rek"));
            o.addProperty("text_sleva", str(item, "text_sleva"));
            o.addProperty("info_basic", str(item, "info_basic"));
            return o;
        }
        JsonObject category = kind >= EXAMS ? item : categories.get(num(item, "category", -1));
        o.addProperty("titleCategory", category == null ? "" : str(category, "title"));
        // tickets and exams send an ImageCategory JSON string, the sign sets a plain image path
        String image = kind == TICKETS_SIGNS ? str(item, "img_rek") : category == null ? "" : str(category, "image");
        o.addProperty("imageCategory", kind == TICKETS || kind == EXAMS ? (category == null ? "" : imageCategory(category)) : image);
        return o;
    }

    // ---- saving results and favourite flags (create_*.php) ----

    /**
     * Bodies hold one card list, userId, the item's id and, but for exams, the flags inFavourites
     * and deleteFavourite; they are read by kind of value so the body classes' other key names fit.
     */
    private Object save(int kind, JsonObject body) {
        int userId = num(body, "userId", -1), itemId = -1;
        JsonArray cards = new JsonArray();
        boolean add = false, delete = false;
        for (Map.Entry<String, JsonElement> e : body.entrySet()) {
            JsonElement v = e.getValue();
            if (v.isJsonArray()) cards = v.getAsJsonArray();
            else if (v.isJsonPrimitive() && v.getAsJsonPrimitive().isBoolean()) {
                if (e.getKey().toLowerCase().contains("delete")) delete = v.getAsBoolean();
                else add = v.getAsBoolean();
            } else if (v.isJsonPrimitive() && v.getAsJsonPrimitive().isNumber() && !e.getKey().equals("userId")) itemId = v.getAsInt();
        }
        if (userId < 0 || item(kind, itemId) == null) return null;
        if (cards.size() > 0) attempts.add(new Attempt(kind, nextStartId++, userId, itemId, cards));
        if (kind < EXAMS) {
            Set<Integer> set = favourites.get(kind).computeIfAbsent(userId, u -> new LinkedHashSet<>());
            if (delete) set.remove(itemId);
            else if (add) set.add(itemId);
        }
        return new byte[0];
    }

    private boolean isFavourite(int kind, int userId, int itemId) {
        return userId >= 0 && favourites.get(kind).getOrDefault(userId, Collections.emptySet()).contains(itemId);
    }

    // ---- history and resume (history_*.php, continue_*.php) ----

    private List<Attempt> attemptsOf(int kind, int userId, int itemId) {
        List<Attempt> list = new ArrayList<>();
        for (Attempt a : attempts)
            if (a.kind == kind && a.userId == userId && (itemId < 0 || a.itemId == itemId)) list.add(a);
        return list;
    }

    /** Items with a saved attempt, the one attempted last at the end; remove_itemId drops that item's history first. */
    private JsonArray passedItems(int kind, int userId, int removeItemId) {
        if (removeItemId != -1) attempts.removeAll(attemptsOf(kind, userId, removeItemId));
        Set<Integer> items = new LinkedHashSet<>();
        for (Attempt a : attemptsOf(kind, userId, -1)) {
            items.remove(a.itemId);
            items.add(a.itemId);
        }
        JsonArray list = new JsonArray();
        if (userId >= 0) for (int id : items) list.add(title(kind, id));
        return list;
    }

    /** {hasChart, days:[rows]}, newest attempt first */
    private JsonObject history(int kind, int userId, int itemId) {
        JsonArray days = new JsonArray();
        List<Attempt> list = userId < 0 ? new ArrayList<>() : attemptsOf(kind, userId, itemId);
        Collections.reverse(list);
        for (Attempt a : list) days.add(row(a));
        JsonObject o = new JsonObject();
        o.addProperty("hasChart", days.size() >= 2);
        o.add("days", days);
        return o;
    }

    private JsonObject row(Attempt a) {
        int accept = 0, reject = 0, timer = 0;
        for (JsonElement e : a.cards) {
            JsonObject card = e.getAsJsonObject();
            timer = Math.max(timer, num(card, "timer", 0));
            if (a.kind == SIGNS || a.kind == TRAINING) {
                int type = num(card, "type", 0);
                if (type == 1) accept++;
                else if (type == 2) reject++;
                continue;
            }
            List<Integer> picks = picks(card);
            JsonObject question = questions.get(num(card, "id", -1));
            if (picks.isEmpty() || question == null) continue;
            Set<Integer> right = new HashSet<>();
            for (JsonElement c : question.getAsJsonArray("corrects")) right.add(c.getAsInt());
            if (right.equals(new HashSet<>(picks))) accept++;
            else reject++;
        }
        int count = a.kind >= EXAMS ? a.cards.size() : cardCount(a.kind, a.itemId);
        JsonObject row = new JsonObject();
        row.addProperty("startId", a.startId);
        row.addProperty("created", a.created.format(DB_TIME));
        row.addProperty("formattedCreated", a.created.format(SHOWN_TIME));
        row.addProperty("timer", timer);
        row.addProperty("formattedTimer", String.format("%02d:%02d", timer / 60, timer % 60));
        row.addProperty("accept", accept);
        row.addProperty("reject", reject);
        row.addProperty("residue", Math.max(0, count - accept - reject));
        row.addProperty("imgCount", count);
        return row;
    }

    private JsonElement continueAttempt(int kind, int userId, int itemId, int startId) {
        Attempt attempt = null;
        for (Attempt a : attemptsOf(kind, userId, itemId)) if (a.startId == startId) attempt = a;
        if (kind >= EXAMS) { // every card of the exam, in its order, with its picks
            JsonArray cards = new JsonArray();
            if (attempt != null)
                for (JsonElement e : attempt.cards) {
                    JsonObject question = questions.get(num(e.getAsJsonObject(), "id", -1));
                    if (question != null) cards.add(withPicks(quizCard(question, true), e.getAsJsonObject()));
                }
            return cards;
        }
        boolean favourite = isFavourite(kind, userId, itemId);
        JsonArray cards = attempt == null ? new JsonArray() : itemCards(kind, item(kind, itemId), favourite, attempt);
        if (kind == SIGNS) return body("roadSignsCardList", "roadSignsId", itemId, userId, cards, favourite);
        if (kind == TRAINING) return body("trainingMapsCardList", "trainingMapsId", itemId, userId, cards, favourite);
        return body("ticketCardList", "ticketId", itemId, userId, cards, favourite);
    }

    // ---- favourites (favourites_*.php, favourites_continue_*.php) ----

    private JsonArray favouriteItems(int kind, int userId, int removeItemId) {
        JsonArray list = new JsonArray();
        if (userId < 0) return list;
        Set<Integer> set = favourites.get(kind).computeIfAbsent(userId, u -> new LinkedHashSet<>());
        if (removeItemId != -1) set.remove(removeItemId);
        for (int id : set) {
            JsonObject title = title(kind, id);
            title.addProperty("infavourites", true);
            list.add(title);
        }
        return list;
    }

    /** The item's cards with the picks of the user's latest attempt, if any. */
    private JsonArray favouriteCards(int kind, int userId, int itemId) {
        JsonObject item = item(kind, itemId);
        if (userId < 0 || item == null) return new JsonArray();
        List<Attempt> list = attemptsOf(kind, userId, itemId);
        return itemCards(kind, item, isFavourite(kind, userId, itemId), list.isEmpty() ? null : list.get(list.size() - 1));
    }

    // ---- chat (chat.php, uploadChatImage.php) ----

    /** Stores a SendMessageBody {message, userId, name, file, urlFile} as a message; answers the last 20. */
    private JsonArray saveMessage(JsonObject body, String file, String urlFile) {
        int userId = num(body, "userId", -1);
        String name = str(body, "name");
        for (JsonObject u : users) if (name.isEmpty() && num(u, "id", -2) == userId) name = str(u, "name");
        JsonObject m = new JsonObject();
        m.addProperty("id", nextChatId++);
        m.addProperty("userId", userId);
        m.addProperty("name", name.isEmpty() ? "Гость" : name);
        m.addProperty("message", str(body, "message"));
        m.addProperty("date", LocalDateTime.now().format(DB_TIME));
        m.addProperty("file", file);
        m.addProperty("urlFile", urlFile == null ? "" : urlFile);
        chat.add(m);
        return messages(0, 20, true);
    }

    /** Messages with id >= startId (or the newest ones), ascending, at most count. */
    private JsonArray messages(int startId, int count, boolean newest) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject m : chat) if (num(m, "id", 0) >= startId) found.add(m);
        int n = Math.max(0, Math.min(count, found.size()));
        JsonArray list = new JsonArray();
        for (JsonObject m : newest ? found.subList(found.size() - n, found.size()) : found.subList(0, n)) list.add(m);
        return list;
    }

    /** multipart/form-data: a "body" part (SendMessageBody as JSON) and a file part; the file is served at its urlFile. */
    private Object upload(byte[] body, String contentType) {
        int b = contentType == null ? -1 : contentType.indexOf("boundary=");
        if (b < 0) return null;
        String boundary = "--" + contentType.substring(b + 9).split(";")[0].replace("\"", "").trim();
        String all = new String(body, StandardCharsets.ISO_8859_1); // one char per byte
        JsonObject message = new JsonObject();
        String fileName = null;
        byte[] content = null;
        for (String part : all.split(java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String headers = part.substring(0, split);
            String value = part.substring(split + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
            String name = attribute(headers, "name"), filename = attribute(headers, "filename");
            if (filename != null) {
                fileName = new String(filename.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
                content = value.getBytes(StandardCharsets.ISO_8859_1);
            } else if ("body".equals(name)) {
                String text = new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
                try {
                    message = JsonParser.parseString(text).getAsJsonObject();
                } catch (RuntimeException e) {
                    message.addProperty("message", text);
                }
            }
        }
        if (content == null) return null;
        if (fileName.isEmpty()) fileName = str(message, "file");
        String urlFile = "chat_files/" + nextChatId + "/" + fileName.replaceAll("[^A-Za-z0-9._-]", "_");
        files.put(urlFile, content);
        saveMessage(message, fileName, urlFile);
        return new byte[0];
    }

    private static String attribute(String headers, String name) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("(?i)[; ]" + name + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    // ---- users (auth.php, registration.php) ----

    /** LoginBody {login, password} -> AuthResponse {type, user, message} */
    private JsonObject auth(JsonObject body) {
        String login = str(body, "login"), password = str(body, "password");
        JsonObject answer = new JsonObject();
        for (JsonObject u : users)
            if (!login.isEmpty() && str(u, "login").equals(login) && password.equals(passwords.get(login))) {
                answer.addProperty("type", "Success");
                answer.add("user", u.deepCopy());
                answer.addProperty("message", "Вы вошли как " + str(u, "name"));
                return answer;
            }
        answer.addProperty("type", "Error");
        answer.addProperty("message", login.isEmpty() || password.isEmpty()
                ? "Введите логин и пароль" : "Неверный логин или пароль");
        return answer;
    }

    /** ZygoteUser {name, login, email, password} -> [ResponseBody {type, message, user}] */
    private JsonArray register(JsonObject body) {
        String login = str(body, "login"), password = str(body, "password");
        JsonObject answer = new JsonObject();
        String error = login.isEmpty() || password.isEmpty() || str(body, "name").isEmpty()
                ? "Заполните имя, логин и пароль" : passwords.containsKey(login) ? "Этот логин уже занят" : null;
        if (error != null) {
            answer.addProperty("type", "Error");
            answer.addProperty("message", error);
        } else {
            JsonObject user = new JsonObject();
            user.addProperty("id", nextUserId++);
            user.addProperty("login", login);
            user.addProperty("name", str(body, "name"));
            user.addProperty("email", str(body, "email"));
            user.addProperty("reg", LocalDateTime.now().format(DB_TIME));
            users.add(user);
            passwords.put(login, password);
            answer.addProperty("type", "Success");
            answer.addProperty("message", "Регистрация прошла успешно");
            answer.add("user", user.deepCopy());
        }
        JsonArray list = new JsonArray();
        list.add(answer);
        return list;
    }
}
