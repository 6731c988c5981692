// Stand-in endpoints of a user's favourites, enquiries, saved searches and alerts, notifications and devices (part of StandInApiServer, the stand-in for the app's backend API):
// each handler computes its answer from the server's data and the request.
// Each signed-in user's favourites (with notes), alerts, notifications and enquiry notes are kept in
// memory; the enquiries themselves are those ListingApi keeps. A listing that comes on the market
// (listingAdded, for tests) gives a notification to each user with a matching alert and a push
// message to each device the user registered; tests read those messages through pushes().
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import stubs.server.StandInApiServer.Fail;
import stubs.server.StandInApiServer.Reply;
import stubs.server.StandInApiServer.Req;

import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static stubs.server.StandInApiServer.ok;
import static stubs.server.StandInApiServer.withAnalytics;

public final class SavedApi {
    /** The UserAlert keys that name the same ListingCriteria key, and those renamed. */
    private static final String[] SAME_KEYS = {"suburbIds", "cityIds", "provinceIds", "aliasIds", "propertyTypeIds", "bedrooms",
            "bathrooms", "parkingSpaces", "parkingType", "rentalTerms", "availability", "isOnAuction", "isRepossessed", "isRetirement",
            "hasPool", "hasGarden", "hasFlatlet", "isFurnished", "isPetFriendly", "isInSecurityEstate"};
    private static final String[][] RENAMED_KEYS = {{"searchType", "listingType"}, {"priceLowerBound", "priceFrom"},
            {"priceUpperBound", "priceTo"}, {"sizeLowerBound", "sizeFrom"}, {"sizeUpperBound", "sizeTo"}, {"erfSizeLowerBound", "erfSizeFrom"},
            {"erfSizeUpperBound", "erfSizeTo"}, {"floorSizeLowerBound", "floorSizeFrom"}, {"floorSizeUpperBound", "floorSizeTo"}};
    /** Keys that are the server's, not the alert's criteria. */
    private static final Set<String> OWN_KEYS = Set.of("id", "creationDate", "lastModifiedDate", "notificationsEnabled", "emailsEnabled", "isSentDaily");

    private final StandInApiServer server;
    private final Map<Integer, User> users = new HashMap<>();
    private final Map<String, Set<String>> devices = new LinkedHashMap<>(); // uid -> FCM tokens
    private final List<Push> pushes = new ArrayList<>();
    private int nextId = 7001;

    private static final class User {
        final List<JsonObject> favourites = new ArrayList<>(); // UserFavourite, oldest first
        final List<JsonObject> alerts = new ArrayList<>(); // UserAlert
        final List<JsonObject> notifications = new ArrayList<>(); // Notification, oldest first
        final Map<Integer, String> enquiryNotes = new HashMap<>();
    }

    /** A push message the server sent to a device: its FCM token and the message's data. */
    public static final class Push {
        public final String token;
        public final Map<String, String> data;

        Push(String token, Map<String, String> data) {
            this.token = token;
            this.data = data;
        }
    }

    SavedApi(StandInApiServer server) {
        this.server = server;
        server.api("GET", "users/favourites", this::favourites);
        server.api("GET", "users/favourites/detail", this::favouriteDetails);
        server.api("POST", "users/favourites/{n}", this::addFavourite);
        server.api("DELETE", "users/favourites", this::removeFavourite);
        server.api("POST", "users/favourites/{id}/comment", this::favouriteComment);
        server.api("GET", "users/enquiries/detail", this::enquiryDetails);
        server.api("POST", "users/enquiry/{id}/comment", this::enquiryComment);
        server.api("POST", "users/sync-alerts", this::syncAlerts);
        server.api("POST", "users/user-alerts", this::addAlert);
        server.api("PUT", "users/user-alerts", this::updateAlert);
        server.api("DELETE", "users/user-alerts", this::deleteAlerts);
        server.api("DELETE", "users/user-alerts/{id}", this::deleteAlert);
        server.api("GET", "homefeed/notificationswithcount", this::notifications);
        server.api("GET", "homefeed/undelivered-count", this::undeliveredCount);
        server.api("PUT", "homefeed/markallnotificationsread", this::markAllRead);
        server.api("PUT", "homefeed/notifications", this::markRead);
        server.api("PUT", "homefeed/marknotificationsunread", this::markUnread);
        server.api("POST", "user-devices/fcm-device", this::registerDevice);
        server.api("DELETE", "user-devices/fcm-device", this::unregisterDevice);
    }

    // ---- Java API for tests ----

    /**
     * A listing of the data comes on the market: each user with an alert that matches it gets a
     * notification (one per user), and each of that user's devices a push message. Returns how
     * many users were notified.
     */
    public synchronized int listingAdded(String listingNumber) {
        JsonObject listing = server.catalog.listing(listingNumber);
        if (listing == null) throw new IllegalArgumentException("No listing " + listingNumber);
        int notified = 0;
        for (Map.Entry<Integer, User> e : users.entrySet()) {
            for (JsonObject alert : e.getValue().alerts) {
                if (!server.catalog.matches(listing, criteria(alert))) continue;
                JsonObject n = notification(alert, listing);
                e.getValue().notifications.add(n);
                notified++;
                if (flag(alert, "notificationsEnabled")) push(String.valueOf(e.getKey()), n);
                break;
            }
        }
        return notified;
    }

    /** Gives a user an alert (a UserAlert body, as the app sends it); returns the alert's id. */
    public synchronized int addAlert(int userId, JsonObject alert) {
        return store(users.computeIfAbsent(userId, id -> new User()), alert).get("id").getAsInt();
    }

    /** How many of a user's notifications are unread. */
    public synchronized long unreadCount(int userId) {
        User user = users.get(userId);
        return user == null ? 0 : user.notifications.stream().filter(n -> !flag(n, "read")).count();
    }

    /** The push messages sent so far, oldest first. */
    public synchronized List<Push> pushes() { return new ArrayList<>(pushes); }

    // ---- Favourites ----

    private synchronized Reply favourites(Req req) {
        return ok(favouritesResponse(user(req).favourites));
    }

    private synchronized Reply favouriteDetails(Req req) {
        List<JsonObject> newestFirst = new ArrayList<>(user(req).favourites);
        java.util.Collections.reverse(newestFirst);
        JsonArray page = new JsonArray();
        for (JsonObject f : page(newestFirst, req.query("page"), req.query("pageSize"), 1)) {
            JsonObject detail = new JsonObject(), listing = server.catalog.listing(f.get("listingNumber").getAsString());
            detail.add("favourite", f.deepCopy());
            if (listing != null) detail.add("listing", server.catalog.listingSummary(req.base, listing));
            page.add(detail);
        }
        JsonObject o = new JsonObject();
        o.add("userFavourites", page);
        return ok(withAnalytics(o));
    }

    private synchronized Reply addFavourite(Req req) {
        User user = user(req);
        JsonObject listing = server.catalog.listing(req.var("n")), o = new JsonObject();
        Integer groupId = optionalInt(req.query("groupId"), "groupId");
        if (listing == null || (groupId != null && Catalog.intOr(listing, "groupId", 0) != groupId)) {
            o.addProperty("result", "InvalidListingNumber");
            return ok(withAnalytics(o));
        }
        String number = listing.get("listingNumber").getAsString();
        JsonObject favourite = favourite(user, number);
        o.addProperty("result", favourite == null ? "Added" : "Exists");
        if (favourite == null) {
            favourite = new JsonObject();
            favourite.addProperty("favouriteDate", Catalog.date(OffsetDateTime.now(Catalog.ZONE)));
            favourite.addProperty("id", nextId++);
            favourite.addProperty("listingNumber", number);
            favourite.addProperty("groupId", groupId);
            favourite.addProperty("isPrimaryInGroup", groupId != null);
            user.favourites.add(favourite);
        }
        JsonArray list = new JsonArray();
        list.add(favourite.deepCopy());
        o.add("userFavourites", list);
        return ok(withAnalytics(o));
    }

    private synchronized Reply removeFavourite(Req req) {
        User user = user(req);
        JsonObject favourite = favourite(user, required(req, "listingNumber"));
        if (favourite == null) throw new Fail(404, "The listing is not one of your favourites");
        user.favourites.remove(favourite);
        return ok(withAnalytics(new JsonObject()));
    }

    private synchronized Reply favouriteComment(Req req) {
        User user = user(req);
        int id = pathInt(req, "id");
        for (JsonObject f : user.favourites) {
            if (f.get("id").getAsInt() == id) {
                f.addProperty("comments", commentOf(req));
                return ok(withAnalytics(new JsonObject()));
            }
        }
        throw new Fail(404, "No favourite " + id);
    }

    // ---- Enquiries ----

    private synchronized Reply enquiryDetails(Req req) {
        User user = user(req);
        List<JsonObject> enquiries = enquiries(req);
        JsonArray page = new JsonArray();
        for (JsonObject enquiry : page(enquiries, req.query("page"), req.query("pageSize"), 1)) {
            JsonObject detail = new JsonObject(), listing = server.catalog.listing(Catalog.text(enquiry, "listingNumber"));
            String note = user.enquiryNotes.get(enquiry.get("id").getAsInt());
            if (note != null) enquiry.addProperty("comments", note);
            detail.add("enquiry", enquiry);
            if (listing != null) detail.add("listing", server.catalog.listingSummary(req.base, listing));
            page.add(detail);
        }
        JsonObject o = new JsonObject();
        o.add("userEnquiries", page);
        o.addProperty("totalCount", enquiries.size());
        return ok(withAnalytics(o));
    }

    private synchronized Reply enquiryComment(Req req) {
        User user = user(req);
        int id = pathInt(req, "id");
        if (enquiries(req).stream().noneMatch(e -> e.get("id").getAsInt() == id))
            throw new Fail(404, "No enquiry " + id);
        user.enquiryNotes.put(id, commentOf(req));
        return ok(withAnalytics(new JsonObject()));
    }

    // ---- Alerts ----

    /** The client's alerts and the server's merged: the server keeps its own, adds the new ones, drops none. */
    private synchronized Reply syncAlerts(Req req) {
        User user = user(req);
        for (JsonElement e : array(req)) {
            JsonObject alert = e.getAsJsonObject();
            JsonObject known = alert.has("id") && !alert.get("id").isJsonNull() ? alert(user, alert.get("id").getAsInt()) : null;
            if (known == null && (!alert.has("id") || alert.get("id").isJsonNull()) && same(user, alert) == null) store(user, alert);
        }
        JsonArray list = new JsonArray();
        user.alerts.forEach(a -> list.add(a.deepCopy()));
        JsonObject o = new JsonObject();
        o.add("userAlerts", list);
        return ok(withAnalytics(o));
    }

    private synchronized Reply addAlert(Req req) {
        User user = user(req);
        JsonObject alert = req.json(), same = same(user, alert), o = new JsonObject();
        o.addProperty("result", same == null ? "Added" : "Exists");
        o.addProperty("alertId", (same == null ? store(user, alert) : same).get("id").getAsInt());
        return ok(withAnalytics(o));
    }

    private synchronized Reply updateAlert(Req req) {
        User user = user(req);
        JsonObject alert = req.json();
        if (!alert.has("id") || alert.get("id").isJsonNull()) throw new Fail(400, "The alert has no id");
        JsonObject known = alert(user, alert.get("id").getAsInt());
        if (known == null) throw new Fail(404, "No alert " + alert.get("id"));
        validate(alert);
        JsonObject updated = alert.deepCopy();
        updated.add("creationDate", known.get("creationDate"));
        updated.addProperty("lastModifiedDate", Catalog.date(OffsetDateTime.now(Catalog.ZONE)));
        for (String flag : new String[]{"notificationsEnabled", "emailsEnabled", "isSentDaily"}) updated.addProperty(flag, flag(updated, flag));
        user.alerts.set(user.alerts.indexOf(known), updated);
        return ok(withAnalytics(new JsonObject()));
    }

    private synchronized Reply deleteAlerts(Req req) {
        user(req).alerts.clear();
        return ok(withAnalytics(new JsonObject()));
    }

    private synchronized Reply deleteAlert(Req req) {
        User user = user(req);
        JsonObject known = alert(user, pathInt(req, "id"));
        if (known == null) throw new Fail(404, "No alert " + req.var("id"));
        user.alerts.remove(known);
        return ok(withAnalytics(new JsonObject()));
    }

    // ---- Notifications ----

    /** A page of the user's notifications, newest first, with the unread count; those listed count as delivered. */
    private synchronized Reply notifications(Req req) {
        User user = user(req);
        List<JsonObject> newestFirst = new ArrayList<>(user.notifications);
        java.util.Collections.reverse(newestFirst);
        JsonArray list = new JsonArray();
        for (JsonObject n : page(newestFirst, req.query("startIndex"), req.query("pageSize"), 0)) {
            n.addProperty("delivered", true);
            list.add(n.deepCopy());
        }
        JsonObject o = new JsonObject();
        o.addProperty("unreadCount", user.notifications.stream().filter(n -> !flag(n, "read")).count());
        o.add("notifications", list);
        return ok(withAnalytics(o));
    }

    private synchronized Reply undeliveredCount(Req req) {
        return ok(new JsonPrimitive(user(req).notifications.stream().filter(n -> !flag(n, "delivered")).count()));
    }

    private synchronized Reply markAllRead(Req req) {
        user(req).notifications.forEach(n -> n.addProperty("read", true));
        return ok(withAnalytics(new JsonObject()));
    }

    private synchronized Reply markRead(Req req) {
        User user = user(req);
        for (JsonElement id : array(req)) {
            if (id.isJsonNull()) continue;
            JsonObject n = notification(user, id.getAsLong());
            if (n != null) n.addProperty("read", true);
        }
        return ok(withAnalytics(new JsonObject()));
    }

    private synchronized Reply markUnread(Req req) {
        JsonObject n = notification(user(req), Long.parseLong(required(req, "notificationId")));
        if (n == null) throw new Fail(404, "No notification " + req.query("notificationId"));
        n.addProperty("read", false);
        return ok(withAnalytics(new JsonObject()));
    }

    // ---- Devices ----

    private synchronized Reply registerDevice(Req req) {
        String token = required(req, "fcmToken"), type = req.query("type");
        if (type != null && !type.equals("Android") && !type.equals("iOS")) throw new Fail(400, "Unknown device type " + type);
        devices.values().forEach(tokens -> tokens.remove(token)); // a device belongs to one user at a time
        devices.computeIfAbsent(req.uid(), k -> new LinkedHashSet<>()).add(token);
        return new Reply(204, "application/json", new byte[0]);
    }

    /** A device is known by its token: unregistering it stops its messages, whoever is signed in now. */
    private synchronized Reply unregisterDevice(Req req) {
        req.uid();
        String token = required(req, "fcmToken");
        boolean known = false;
        for (Set<String> tokens : devices.values()) known |= tokens.remove(token);
        if (!known) throw new Fail(404, "The device is not registered");
        return new Reply(204, "application/json", new byte[0]);
    }

    // ---- Helpers ----

    /** The signed-in user of the request (401 without a valid token, 403 for the app's own token). */
    private User user(Req req) { return users.computeIfAbsent(server.accounts().userId(req), id -> new User()); }

    /**
     * The enquiries about listings the request's user sent (ListingApi keeps them, each with its
     * id), newest first, as UserEnquiry.
     */
    private List<JsonObject> enquiries(Req req) {
        server.accounts().userId(req);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject e : server.listings.enquiries(req.uid())) {
            if (!e.has("listingNumber")) continue;
            JsonObject listing = server.catalog.listing(e.get("listingNumber").getAsString()), enquiry = new JsonObject();
            enquiry.add("id", e.get("id"));
            enquiry.add("date", e.get("date"));
            enquiry.add("listingNumber", e.get("listingNumber"));
            if (listing != null && listing.has("groupId")) enquiry.add("groupId", listing.get("groupId"));
            found.add(0, enquiry);
        }
        return found;
    }

    private static JsonObject favouritesResponse(List<JsonObject> favourites) {
        JsonArray list = new JsonArray();
        favourites.forEach(f -> list.add(f.deepCopy()));
        JsonObject o = new JsonObject();
        o.add("userFavourites", list);
        return withAnalytics(o);
    }

    private static JsonObject favourite(User user, String listingNumber) {
        String number = listingNumber.trim().replaceFirst("^(?i)P24-", "");
        for (JsonObject f : user.favourites) if (f.get("listingNumber").getAsString().equals(number)) return f;
        return null;
    }

    private static JsonObject alert(User user, int id) {
        for (JsonObject a : user.alerts) if (a.get("id").getAsInt() == id) return a;
        return null;
    }

    /** The user's alert with the same criteria, or null. */
    private static JsonObject same(User user, JsonObject alert) {
        JsonObject c = criteria(alert);
        for (JsonObject a : user.alerts) if (criteria(a).equals(c)) return a;
        return null;
    }

    private JsonObject store(User user, JsonObject alert) {
        validate(alert);
        JsonObject stored = alert.deepCopy();
        String now = Catalog.date(OffsetDateTime.now(Catalog.ZONE));
        stored.addProperty("id", nextId++);
        if (!stored.has("creationDate") || stored.get("creationDate").isJsonNull()) stored.addProperty("creationDate", now);
        stored.addProperty("lastModifiedDate", now);
        for (String flag : new String[]{"notificationsEnabled", "emailsEnabled", "isSentDaily"}) stored.addProperty(flag, flag(stored, flag));
        user.alerts.add(stored);
        return stored;
    }

    /** An alert names its listing type and at least one area, as the real service asks. */
    private static void validate(JsonObject alert) {
        String type = Catalog.text(alert, "searchType");
        if (!"Sale".equals(type) && !"Rental".equals(type)) throw new Fail(400, "An alert needs a search type (Sale or Rental)");
        JsonObject c = criteria(alert);
        boolean area = false;
        for (String key : new String[]{"suburbIds", "cityIds", "provinceIds", "aliasIds"})
            area |= c.has(key) && c.get(key).isJsonArray() && !c.getAsJsonArray(key).isEmpty();
        if (!area) throw new Fail(400, "An alert needs at least one area");
    }

    /** The ListingCriteria an alert stands for (the keys Catalog.matches reads), without nulls. */
    private static JsonObject criteria(JsonObject alert) {
        JsonObject c = new JsonObject();
        for (String key : SAME_KEYS) copy(alert, key, c, key);
        for (String[] k : RENAMED_KEYS) copy(alert, k[0], c, k[1]);
        return c;
    }

    private static void copy(JsonObject from, String key, JsonObject to, String as) {
        if (OWN_KEYS.contains(key) || !from.has(key) || from.get(key).isJsonNull()) return;
        JsonElement value = from.get(key);
        if (value.isJsonArray() && value.getAsJsonArray().isEmpty()) return;
        to.add(as, value.deepCopy());
    }

    private JsonObject notification(JsonObject alert, JsonObject listing) {
        JsonObject summary = server.catalog.listingSummary("", listing), n = new JsonObject();
        String suburb = summary.get("suburbName").getAsString();
        n.addProperty("id", (long) nextId++);
        n.addProperty("alertId", alert.get("id").getAsInt());
        n.addProperty("type", "MobilePush");
        n.addProperty("read", false);
        n.addProperty("delivered", false);
        n.addProperty("imageUrl", Catalog.text(summary, "thumbnailUrl"));
        for (String key : new String[]{"bedrooms", "bathrooms"}) if (summary.has(key)) n.add(key, summary.get(key));
        n.addProperty("price", summary.get("displayPrice").getAsString());
        n.addProperty("area", suburb);
        n.addProperty("notifyText", "New listing in " + suburb + " matches your alert");
        n.addProperty("createdDate", Catalog.date(OffsetDateTime.now(Catalog.ZONE)));
        n.addProperty("offPortal", false);
        n.addProperty("notificationReason", "NewListing");
        n.addProperty("listingNumber", listing.get("listingNumber").getAsString());
        return n;
    }

    private void push(String uid, JsonObject n) {
        for (String token : devices.getOrDefault(uid, Set.of())) {
            Map<String, String> data = new LinkedHashMap<>();
            data.put("listingId", n.get("listingNumber").getAsString());
            data.put("notificationId", n.get("id").getAsString());
            data.put("title", "New listing");
            data.put("body", n.get("notifyText").getAsString());
            // Push messages are only appended to the in-memory list that pushes() returns. Nothing
            // is delivered to the device through Firebase Cloud Messaging, which is what a
            // registered FCM token is for, so the app under test never receives these messages
            // itself.
            pushes.add(new Push(token, data));
        }
    }

    private static JsonObject notification(User user, long id) {
        for (JsonObject n : user.notifications) if (n.get("id").getAsLong() == id) return n;
        return null;
    }

    /** One page of a list: first is 1-based page number (firstIndex 1) or a 0-based start index (firstIndex 0). */
    private static List<JsonObject> page(List<JsonObject> all, String first, String size, int firstIndex) {
        int start = first == null ? 0 : Integer.parseInt(first), count = size == null ? 20 : Integer.parseInt(size);
        if (start < firstIndex || count < 1 || count > 100) throw new Fail(400, "Invalid page: " + first + ", size " + size);
        int from = firstIndex == 1 ? (start - 1) * count : start;
        return from >= all.size() ? List.of() : all.subList(from, Math.min(all.size(), from + count));
    }

    private static String commentOf(Req req) {
        JsonElement value = req.json().get("value");
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static JsonArray array(Req req) {
        try {
            return JsonParser.parseString(req.body).getAsJsonArray();
        } catch (RuntimeException e) {
            throw new Fail(400, "The request body must be a JSON array");
        }
    }

    private static String required(Req req, String name) {
        String value = req.query(name);
        if (value == null || value.isBlank()) throw new Fail(400, "Query parameter " + name + " is required");
        return value;
    }

    private static int pathInt(Req req, String name) {
        try {
            return Integer.parseInt(req.var(name));
        } catch (NumberFormatException e) {
            throw new Fail(400, name + " must be a number");
        }
    }

    private static Integer optionalInt(String value, String name) {
        try {
            return value == null || value.isBlank() ? null : Integer.valueOf(value);
        } catch (NumberFormatException e) {
            throw new Fail(400, name + " must be a number");
        }
    }

    private static boolean flag(JsonObject o, String key) { return o.has(key) && !o.get(key).isJsonNull() && o.get(key).getAsBoolean(); }
}
