// Stands in for the app's backend API (the `mobile/v21/...` REST service behind `https://<host>/`),
// which can't be had here. A small HTTPS server on this machine only (127.0.0.1), using the key pair
// that build-android.sh makes into target/standin-server.p12 (the test JVM trusts it). Its data set is
// standin-data.json (class path, or stubs/server/resources/); every reply is computed from that data
// and the request. Gates for tests: setMaintenance, setUpgradeRequired, setMinimumAppVersion, ...
// One endpoint = one handler method, registered in the constructor; the endpoints of each part of
// the app live in their own class (SearchApi, MapApi, ListingApi, SavedApi, AccountApi, GeneralApi),
// which registers its handlers through api(...).
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.function.IntBinaryOperator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

import static java.nio.charset.StandardCharsets.UTF_8;

public class StandInApiServer implements AutoCloseable {
    public static final String PREFIX = "/mobile/v21/";
    public static final String KEYSTORE_PASSWORD = "standin-pass";
    public static final String MAINTENANCE_HEADER = "x-maintenance-1";
    static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ISO_OFFSET_DATE_TIME;

    final JsonObject data;
    /** The listing data (areas, agencies, listings, developments) that every part reads. */
    final Catalog catalog;
    private final List<Route> routes = new ArrayList<>();
    private final List<Received> received = new CopyOnWriteArrayList<>();
    private final Map<String, String[]> refreshTokens = new ConcurrentHashMap<>(); // token -> {uid, uuid}
    private final byte[] jwtKey = new byte[32];
    private HttpsServer server;
    private volatile boolean maintenance;
    private volatile long lastAnswerMillis;
    private volatile boolean upgradeRequired;
    private volatile int minimumAppVersion;
    private volatile int soonToExpireAppVersion;
    private volatile LocalDate expiryDate;
    private final long tokenLifetimeSeconds = 3600;
    private volatile long tokenClockOffsetSeconds;
    private final AccountApi accounts;
    /** The listings part: it keeps the enquiries that the saved lists show. */
    final ListingApi listings;
    private final SavedApi saved;

    public StandInApiServer() {
        data = loadData();
        catalog = new Catalog(data);
        new SecureRandom().nextBytes(jwtKey);
        JsonObject version = data.getAsJsonObject("appVersion");
        minimumAppVersion = version.get("minimumVersion").getAsInt();
        soonToExpireAppVersion = version.get("soonToExpireVersion").getAsInt();
        expiryDate = LocalDate.parse(version.get("expiryDate").getAsString());

        api("POST", "auth/login-app", this::loginApp);
        api("POST", "auth/refresh-token", this::refreshToken);
        api("GET", "initialization-data", this::initializationData);
        api("GET", "app-version-expired", this::appVersionExpired);
        api("GET", "bond-calculation-data", this::bondCalculationData);
        api("GET", "maps/zoom-levels", this::zoomLevels);
        api("GET", "home-page-hero-image", this::heroImage);
        route("GET", "/images/{name}.png", this::image);
        route("GET", "/tiles/{z}/{x}/{y}.png", this::tile);
        route("GET", "/photos/{n}/{i}.png", catalog::photo);
        route("GET", "/logos/{id}.png", catalog::logo);
        new SearchApi(this);
        new MapApi(this);
        listings = new ListingApi(this);
        saved = new SavedApi(this);
        accounts = new AccountApi(this);
        new GeneralApi(this);
    }

    // ---- Java API for tests ----

    /** Starts on 127.0.0.1:port (0 = any free port). */
    public StandInApiServer start(int port) throws Exception {
        server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stand-in-api");
            t.setDaemon(true);
            return t;
        }));
        server.start();
        return this;
    }

    @Override
    public void close() {
        if (server != null) server.stop(0);
    }

    public int port() { return server.getAddress().getPort(); }

    /** What the app's host setting takes: localhost:port. */
    public String host() { return "localhost:" + port(); }

    public String url() { return "https://" + host() + "/"; }

    /** When the last answer was sent (System.currentTimeMillis()), 0 before the first. */
    public long lastAnswerMillis() { return lastAnswerMillis; }

    /** Every call answers 503 with header x-maintenance-1. */
    public void setMaintenance(boolean on) { maintenance = on; }

    /** Every call answers 410 (force upgrade). */
    public void setUpgradeRequired(boolean on) { upgradeRequired = on; }

    /** App versions (header P24-UIContextId) below this are expired. */
    public void setMinimumAppVersion(int version) { minimumAppVersion = version; }

    /** App versions below this expire on the expiry date. */
    public void setSoonToExpireAppVersion(int version, LocalDate expiry) {
        soonToExpireAppVersion = version;
        expiryDate = expiry;
    }

    /** Moves the clock that signs and checks access tokens on by seconds: the tokens signed so far age as they would. */
    public void passTime(long seconds) { tokenClockOffsetSeconds += seconds; }

    /** The users (AccountApi): add one, read the tokens of the e-mails sent; other parts ask it who is signed in. */
    public AccountApi accounts() { return accounts; }

    /** Users' favourites, alerts and notifications: tests bring a listing on the market and read the push messages sent. */
    public SavedApi saved() { return saved; }

    /** A request that the server answered: method, path, raw query, body and the status it answered. */
    public static final class Received {
        public final String method, path, query, body;
        public final int status;

        Received(String method, String path, String query, String body, int status) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.body = body;
            this.status = status;
        }

        /** The body as JSON (an object or an array). */
        public JsonElement json() { return JsonParser.parseString(body); }

        @Override
        public String toString() { return method + " " + path + (query == null ? "" : "?" + query) + " -> " + status; }
    }

    /** Every request answered so far, oldest first. */
    public List<Received> received() { return new ArrayList<>(received); }

    /**
     * The requests answered for one endpoint: apiPath is relative to the API prefix and may hold
     * {name} parts, as the handlers are registered ("listings/{n}/contact").
     */
    public List<Received> received(String method, String apiPath) {
        Pattern pattern = new Route(method, PREFIX + apiPath, null).pattern;
        List<Received> found = new ArrayList<>();
        for (Received r : received) if (r.method.equals(method) && pattern.matcher(r.path).matches()) found.add(r);
        return found;
    }

    /** Forgets the requests answered so far. */
    public void clearReceived() { received.clear(); }

    /** Claims of an access token this server signed and that has not expired, else null. */
    public JsonObject verifyToken(String token) {
        String[] parts = token == null ? new String[0] : token.split("\\.");
        if (parts.length != 3 || !MessageDigest.isEqual(parts[2].getBytes(UTF_8), sign(parts[0] + "." + parts[1]).getBytes(UTF_8)))
            return null;
        JsonObject claims = JsonParser.parseString(new String(Base64.getUrlDecoder().decode(parts[1]), UTF_8)).getAsJsonObject();
        return claims.get("exp").getAsLong() > Instant.now().getEpochSecond() + tokenClockOffsetSeconds ? claims : null;
    }

    public static void main(String[] args) throws Exception {
        StandInApiServer s = new StandInApiServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 8443);
        System.out.println("Stand-in API server at " + s.url() + " (API under " + s.url() + PREFIX.substring(1) + ")");
    }

    // ---- Endpoints ----

    private Reply loginApp(Req req) {
        int appKey = req.intHeader("P24-UIContextId");
        String device = req.header("P24-UniqueUserId");
        if (device == null || device.isBlank()) throw new Fail(400, "Header P24-UniqueUserId is required");
        String uid = "guest-" + UUID.nameUUIDFromBytes((appKey + ":" + device).getBytes(UTF_8));
        return ok(withAnalytics(tokens(uid, device)));
    }

    private Reply refreshToken(Req req) {
        JsonElement token = req.json().get("refreshToken");
        String[] owner = token == null || token.isJsonNull() ? null : refreshTokens.remove(token.getAsString());
        if (owner == null) throw new Fail(401, "Unknown refresh token");
        return ok(tokens(owner[0], owner[1]));
    }

    private Reply initializationData(Req req) {
        JsonObject o = new JsonObject();
        o.addProperty("countryID", data.get("countryId").getAsInt());
        o.addProperty("interestRate", data.getAsJsonObject("bond").get("primeRate").getAsDouble());
        JsonArray types = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("propertyTypes")) {
            JsonObject t = e.getAsJsonObject(), p = new JsonObject();
            String name = t.get("name").getAsString(), plural = t.get("pluralDescription").getAsString();
            p.addProperty("id", t.get("id").getAsInt());
            p.addProperty("numberOfBedroomsApplicable", t.get("bedrooms").getAsBoolean());
            p.addProperty("name", name);
            p.addProperty("description", name);
            p.addProperty("shortDescription", name);
            p.addProperty("pluralDescription", plural);
            p.addProperty("urlToken", plural.toLowerCase(Locale.ROOT).replace(' ', '-'));
            types.add(p);
        }
        o.add("propertyTypes", types);
        o.add("salePriceRanges", priceRanges(data.getAsJsonArray("salePrices")));
        o.add("rentalPriceRanges", priceRanges(data.getAsJsonArray("rentalPrices")));
        JsonArray listingTypes = new JsonArray();
        for (String[] t : new String[][]{{"Sale", "For Sale", "for-sale"}, {"Rental", "To Rent", "to-rent"}}) {
            JsonObject l = new JsonObject();
            l.addProperty("countryId", data.get("countryId").getAsInt());
            l.addProperty("listingType", t[0]);
            l.addProperty("name", t[1]);
            l.addProperty("description", t[1]);
            l.addProperty("urlToken", t[2]);
            listingTypes.add(l);
        }
        o.add("listingTypeIds", listingTypes);
        JsonArray reporters = new JsonArray(), reasons = new JsonArray();
        for (String[] r : new String[][]{{"Consumer", "Member of the public"}, {"EstateAgent", "Estate agent"}}) {
            JsonObject j = new JsonObject();
            j.addProperty("reporterTypeValue", r[0]);
            j.addProperty("description", r[1]);
            reporters.add(j);
        }
        for (JsonElement e : data.getAsJsonArray("reportListingReasons")) {
            JsonObject r = e.getAsJsonObject(), j = new JsonObject();
            j.addProperty("reasonTypeValue", r.get("type").getAsString());
            j.addProperty("description", r.get("description").getAsString());
            j.addProperty("validForConsumer", r.get("consumer").getAsBoolean());
            j.addProperty("validForAgent", r.get("agent").getAsBoolean());
            reasons.add(j);
        }
        o.add("reportListingReporterTypes", reporters);
        o.add("reportListingReasons", reasons);
        JsonArray sizes = data.getAsJsonArray("sizeRanges"), descriptions = new JsonArray();
        for (JsonElement e : sizes) descriptions.add(grouped(e.getAsLong()) + " m\u00b2");
        o.add("sizeRanges", sizes.deepCopy());
        o.add("sizeRangeDescriptions", descriptions);
        o.add("floorSizeRanges", sizes.deepCopy());
        o.add("erfSizeRanges", data.getAsJsonArray("erfSizeRanges").deepCopy());
        o.addProperty("mappingTileUrl", req.base + "tiles/{levelOfDetail:int}/{x:int}/{y:int}.png");
        return ok(o);
    }

    private Reply appVersionExpired(Req req) {
        int version = req.intHeader("P24-UIContextId");
        JsonObject v = data.getAsJsonObject("appVersion");
        LocalDate today = LocalDate.now(ZoneOffset.UTC), expiry = expiryDate;
        boolean expiring = version < soonToExpireAppVersion;
        boolean expired = version < minimumAppVersion || (expiring && !today.isBefore(expiry));
        Matcher android = Pattern.compile("Android (\\d+)").matcher(String.valueOf(req.header("User-Agent")));
        JsonObject o = new JsonObject();
        o.addProperty("isExpired", expired);
        o.addProperty("expire", expired || expiring);
        o.addProperty("osSupported", !android.find() || Integer.parseInt(android.group(1)) >= v.get("minimumAndroidRelease").getAsInt());
        if (expired) {
            o.addProperty("daysToExpire", 0);
            o.addProperty("message", v.get("expiredMessage").getAsString());
        } else if (expiring) {
            int days = (int) ChronoUnit.DAYS.between(today, expiry);
            o.addProperty("daysToExpire", days);
            o.addProperty("message", String.format(Locale.ROOT, v.get("expiringMessage").getAsString(), days));
            o.addProperty("expiryDate", DATE_TIME.format(expiry.atStartOfDay().atOffset(ZoneOffset.UTC)));
        }
        return ok(o);
    }

    private Reply bondCalculationData(Req req) {
        JsonObject b = data.getAsJsonObject("bond");
        OffsetDateTime dataDate = OffsetDateTime.parse(b.get("bondDataDate").getAsString());
        String since = req.query("lastUpdated");
        if (since != null && !since.isBlank() && !dataDate.isAfter(dateTime(since)))
            throw new Fail(404, "No bond calculation data newer than " + since);
        JsonObject costs = new JsonObject();
        costs.addProperty("bankInitiationFee", b.get("bankInitiationFee").getAsDouble());
        costs.addProperty("bondApplicationFeesTotal", sum(b.getAsJsonArray("bondApplicationFees")));
        costs.addProperty("transferApplicationFeesTotal", sum(b.getAsJsonArray("transferApplicationFees")));
        for (String brackets : new String[]{"bondFeeBrackets", "bondLevyBrackets", "transferDutyBrackets", "transferFeeBrackets", "transferLevyBrackets"})
            costs.add(brackets, sortedByAmount(b.getAsJsonArray(brackets)));
        costs.addProperty("bondCostsEffectiveFrom", b.get("bondCostsEffectiveFrom").getAsString());
        JsonObject d = new JsonObject();
        d.addProperty("bondDataDate", DATE_TIME.format(dataDate));
        d.addProperty("primeRate", b.get("primeRate").getAsDouble());
        d.addProperty("vatPercentage", b.get("vatPercentage").getAsDouble());
        d.add("bondAndTransferCosts", costs);
        JsonObject o = new JsonObject();
        o.add("data", d);
        return ok(withAnalytics(o));
    }

    private Reply zoomLevels(Req req) {
        JsonArray levels = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("zoomLevels")) {
            JsonObject z = e.getAsJsonObject(), l = new JsonObject();
            l.addProperty("areaType", z.get("areaType").getAsString());
            l.addProperty("zoomLevelLowerBound", z.get("from").getAsDouble());
            l.addProperty("zoomLevelUpperBound", z.get("to").getAsDouble());
            levels.add(l);
        }
        return ok(levels);
    }

    /** One of the data's hero images, changing with the day of the year. */
    private Reply heroImage(Req req) {
        JsonArray images = data.getAsJsonArray("heroImages");
        JsonObject image = images.get(LocalDate.now(ZoneOffset.UTC).getDayOfYear() % images.size()).getAsJsonObject();
        JsonObject o = new JsonObject();
        o.addProperty("url", req.base + "images/" + image.get("name").getAsString() + ".png");
        return ok(o);
    }

    private Reply image(Req req) throws IOException {
        for (JsonElement e : data.getAsJsonArray("heroImages")) {
            JsonObject image = e.getAsJsonObject();
            if (image.get("name").getAsString().equals(req.var("name"))) {
                int rgb = Integer.parseInt(image.get("rgb").getAsString(), 16);
                return Reply.png(png(160, 90, (x, y) -> shade(rgb, 100 - y * 60 / 90)));
            }
        }
        throw new Fail(404, "No image " + req.var("name"));
    }

    /** A map tile: a tint from its coordinates, with a darker border. */
    private Reply tile(Req req) throws IOException {
        int z = Integer.parseInt(req.var("z")), x = Integer.parseInt(req.var("x")), y = Integer.parseInt(req.var("y"));
        if (z < 0 || z > 22 || x < 0 || y < 0 || x >= 1 << z || y >= 1 << z) throw new Fail(404, "No tile " + z + "/" + x + "/" + y);
        int base = 0xd8e8d0 + ((x + y + z) % 4) * 0x080808;
        return Reply.png(png(256, 256, (px, py) -> px == 0 || py == 0 ? shade(base, 70) : base));
    }

    // ---- Helpers ----

    /** A new access and refresh token pair for the user uid on device uuid. */
    JsonObject tokens(String uid, String uuid) {
        long now = Instant.now().getEpochSecond() + tokenClockOffsetSeconds;
        JsonObject claims = new JsonObject();
        claims.addProperty("uid", uid);
        claims.addProperty("uuid", uuid);
        claims.addProperty("jti", UUID.randomUUID().toString());
        claims.addProperty("iat", now);
        claims.addProperty("exp", now + tokenLifetimeSeconds);
        String head = b64("{\"alg\":\"HS256\",\"typ\":\"JWT\"}".getBytes(UTF_8)) + "." + b64(claims.toString().getBytes(UTF_8));
        String refresh = UUID.randomUUID().toString();
        refreshTokens.put(refresh, new String[]{uid, uuid});
        JsonObject o = new JsonObject();
        o.addProperty("accessToken", head + "." + sign(head));
        o.addProperty("refreshToken", refresh);
        return o;
    }

    private String sign(String text) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(jwtKey, "HmacSHA256"));
            return b64(mac.doFinal(text.getBytes(UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String b64(byte[] bytes) { return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes); }

    static JsonObject withAnalytics(JsonObject o) {
        JsonObject analytics = new JsonObject();
        analytics.add("events", new JsonArray());
        o.add("googleAnalytics", analytics);
        return o;
    }

    private JsonArray priceRanges(JsonArray values) {
        JsonArray ranges = new JsonArray();
        for (JsonElement e : values) {
            JsonObject r = new JsonObject();
            r.addProperty("value", e.getAsDouble());
            r.addProperty("displayValue", data.get("currency").getAsString() + " " + grouped(e.getAsLong()));
            ranges.add(r);
        }
        return ranges;
    }

    static String grouped(long value) { return String.format(Locale.ROOT, "%,d", value).replace(',', ' '); }

    private static double sum(JsonArray values) {
        double total = 0;
        for (JsonElement e : values) total += e.getAsDouble();
        return total;
    }

    private static JsonArray sortedByAmount(JsonArray brackets) {
        List<JsonElement> list = new ArrayList<>(brackets.deepCopy().asList());
        list.sort(Comparator.comparingDouble(e -> e.getAsJsonObject().get("amount").getAsDouble()));
        JsonArray sorted = new JsonArray();
        list.forEach(sorted::add);
        return sorted;
    }

    /** ISO date-time with offset (a '+' decoded to a space is put back), or a plain date. */
    static OffsetDateTime dateTime(String text) {
        String s = text.trim().replace(' ', '+');
        try {
            return OffsetDateTime.parse(s);
        } catch (DateTimeParseException e) {
            try {
                return LocalDate.parse(s).atStartOfDay().atOffset(ZoneOffset.UTC);
            } catch (DateTimeParseException e2) {
                throw new Fail(400, "Not a date-time: " + text);
            }
        }
    }

    private static int shade(int rgb, int percent) {
        int r = (rgb >> 16 & 255) * percent / 100, g = (rgb >> 8 & 255) * percent / 100, b = (rgb & 255) * percent / 100;
        return Math.min(r, 255) << 16 | Math.min(g, 255) << 8 | Math.min(b, 255);
    }

    /** An RGB PNG, written with java.util.zip only. */
    static byte[] png(int width, int height, IntBinaryOperator rgbAt) throws IOException {
        ByteArrayOutputStream pixels = new ByteArrayOutputStream(), out = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(pixels)) {
            for (int y = 0; y < height; y++) {
                z.write(0);
                for (int x = 0; x < width; x++) {
                    int c = rgbAt.applyAsInt(x, y);
                    z.write(new byte[]{(byte) (c >> 16), (byte) (c >> 8), (byte) c});
                }
            }
        }
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        ByteArrayOutputStream header = new ByteArrayOutputStream();
        new DataOutputStream(header).writeInt(width);
        new DataOutputStream(header).writeInt(height);
        header.write(new byte[]{8, 2, 0, 0, 0});
        chunk(out, "IHDR", header.toByteArray());
        chunk(out, "IDAT", pixels.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] bytes) throws IOException {
        CRC32 crc = new CRC32();
        crc.update(type.getBytes(UTF_8));
        crc.update(bytes);
        DataOutputStream d = new DataOutputStream(out);
        d.writeInt(bytes.length);
        d.write(type.getBytes(UTF_8));
        d.write(bytes);
        d.writeInt((int) crc.getValue());
    }

    private static JsonObject loadData() {
        try (InputStream in = StandInApiServer.class.getResourceAsStream("/standin-data.json")) {
            InputStream source = in != null ? in : Files.newInputStream(Paths.get("stubs/server/resources/standin-data.json"));
            try (Reader reader = new InputStreamReader(source, UTF_8)) {
                return JsonParser.parseReader(reader).getAsJsonObject(); // lenient: the file has comments
            }
        } catch (IOException e) {
            throw new IllegalStateException("standin-data.json not found", e);
        }
    }

    private static SSLContext sslContext() throws Exception {
        Path file = Paths.get(System.getProperty("standin.keystore", "target/standin-server.p12"));
        if (!Files.exists(file)) throw new IllegalStateException(file + " is missing: the build (build-android.sh) makes it");
        char[] password = KEYSTORE_PASSWORD.toCharArray();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(file)) {
            keys.load(in, password);
        }
        KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        factory.init(keys, password);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(factory.getKeyManagers(), null, null);
        return context;
    }

    // ---- Routing ----

    interface Handler {
        Reply handle(Req req) throws Exception;
    }

    private static final class Route {
        final String method;
        final Pattern pattern;
        final List<String> names = new ArrayList<>();
        final Handler handler;

        Route(String method, String path, Handler handler) {
            this.method = method;
            this.handler = handler;
            StringBuilder regex = new StringBuilder();
            Matcher m = Pattern.compile("\\{(\\w+)}").matcher(path);
            int last = 0;
            while (m.find()) {
                regex.append(Pattern.quote(path.substring(last, m.start()))).append("([^/]+)");
                names.add(m.group(1));
                last = m.end();
            }
            pattern = Pattern.compile(regex.append(Pattern.quote(path.substring(last))).toString());
        }
    }

    /** Registers a handler for a path under the API prefix ("listings/{n}/contact"). */
    void api(String method, String path, Handler handler) { route(method, PREFIX + path, handler); }

    private void route(String method, String path, Handler handler) { routes.add(new Route(method, path, handler)); }

    private void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        String[] body = {""};
        try {
            reply = dispatch(exchange, body);
        } catch (Fail f) {
            reply = Reply.error(f.status, f.getMessage());
        } catch (Exception e) {
            reply = Reply.error(500, String.valueOf(e));
        }
        System.out.println("stand-in server: " + exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath() + " -> " + reply.status);
        received.add(new Received(exchange.getRequestMethod(), exchange.getRequestURI().getPath(), exchange.getRequestURI().getRawQuery(), body[0], reply.status));
        lastAnswerMillis = System.currentTimeMillis();
        reply.headers.forEach((k, v) -> exchange.getResponseHeaders().set(k, v));
        exchange.getResponseHeaders().set("Content-Type", reply.type);
        exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.body);
        }
    }

    private Reply dispatch(HttpExchange exchange, String[] body) throws Exception {
        if (maintenance) return Reply.error(503, "The service is down for maintenance").header(MAINTENANCE_HEADER, "true");
        if (upgradeRequired) return Reply.error(410, "This version of the app must be upgraded");
        String path = exchange.getRequestURI().getPath();
        boolean known = false;
        for (Route route : routes) {
            Matcher m = route.pattern.matcher(path);
            if (!m.matches()) continue;
            known = true;
            if (!route.method.equals(exchange.getRequestMethod())) continue;
            Req req = new Req(this, exchange, route, m);
            body[0] = req.body;
            return route.handler.handle(req);
        }
        return Reply.error(known ? 405 : 404, (known ? "Method not allowed: " : "No such resource: ") + path);
    }

    /** A request: path variables, query, headers, JSON body. */
    static final class Req {
        final StandInApiServer server;
        final String base, body;
        final HttpExchange exchange;
        final Map<String, String> vars = new LinkedHashMap<>();
        final Map<String, List<String>> query = new LinkedHashMap<>();

        Req(StandInApiServer server, HttpExchange exchange, Route route, Matcher m) throws IOException {
            this.server = server;
            this.exchange = exchange;
            for (int i = 0; i < route.names.size(); i++) vars.put(route.names.get(i), m.group(i + 1));
            String raw = exchange.getRequestURI().getRawQuery();
            if (raw != null) for (String pair : raw.split("&")) {
                if (pair.isEmpty()) continue;
                int eq = pair.indexOf('=');
                String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), UTF_8);
                query.computeIfAbsent(k, x -> new ArrayList<>()).add(eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), UTF_8));
            }
            String host = exchange.getRequestHeaders().getFirst("Host");
            base = "https://" + (host != null ? host : "localhost:" + exchange.getLocalAddress().getPort()) + "/";
            body = new String(exchange.getRequestBody().readAllBytes(), UTF_8);
        }

        String var(String name) { return vars.get(name); }

        String query(String name) {
            List<String> values = query.get(name);
            return values == null ? null : values.get(0);
        }

        String header(String name) { return exchange.getRequestHeaders().getFirst(name); }

        /** Every value of a query parameter (a list sent as name=a&name=b), empty when absent. */
        List<String> queryAll(String name) { return query.getOrDefault(name, List.of()); }

        /**
         * The claims of the request's bearer token (uid, uuid, exp …); answers 401 when the token
         * is missing, not this server's or expired, as the real API does.
         */
        JsonObject claims() {
            String auth = header("Authorization");
            JsonObject claims = auth != null && auth.startsWith("Bearer ") ? server.verifyToken(auth.substring(7).trim()) : null;
            if (claims == null) throw new Fail(401, "The access token is missing, invalid or expired");
            return claims;
        }

        /** The uid of the bearer token's owner (a guest uid for the app's own login). */
        String uid() { return claims().get("uid").getAsString(); }

        int intHeader(String name) {
            try {
                return Integer.parseInt(String.valueOf(header(name)).trim());
            } catch (NumberFormatException e) {
                throw new Fail(400, "Header " + name + " must be a number");
            }
        }

        JsonObject json() {
            try {
                return JsonParser.parseString(body).getAsJsonObject();
            } catch (RuntimeException e) {
                throw new Fail(400, "The request body must be a JSON object");
            }
        }
    }

    static final class Reply {
        final int status;
        final String type;
        final byte[] body;
        final Map<String, String> headers = new LinkedHashMap<>();

        Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        Reply header(String name, String value) {
            headers.put(name, value);
            return this;
        }

        static Reply png(byte[] bytes) { return new Reply(200, "image/png", bytes); }

        /** The body that the client's BadRequestModel reads: {"error":{"code","message"}}. */
        static Reply error(int status, String message) {
            JsonObject error = new JsonObject(), o = new JsonObject();
            error.addProperty("code", String.valueOf(status));
            error.addProperty("message", message);
            o.add("error", error);
            return json(status, o);
        }

        static Reply json(int status, JsonElement body) {
            return new Reply(status, "application/json; charset=utf-8", body.toString().getBytes(UTF_8));
        }
    }

    static Reply ok(JsonElement body) { return Reply.json(200, body); }

    /** Thrown by a handler to answer with an error status and message. */
    static final class Fail extends RuntimeException {
        final int status;

        Fail(int status, String message) {
            super(message);
            this.status = status;
        }
    }
}
