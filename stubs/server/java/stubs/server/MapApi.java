// Stand-in endpoints of the maps: map pins, pin details, groups of listings, travel time (the map's areas by point, zoom and polygon are SearchApi's) (part of StandInApiServer, the stand-in for the app's backend API):
// each handler computes its answer from the server's data and the request.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class MapApi {
    /** Pins closer than this on the screen (at the request's zoom) share a cluster. */
    private static final double CLUSTER_PIXELS = 48;
    /** From this zoom on, only pins at the same spot share a cluster. */
    private static final double NO_CLUSTER_ZOOM = 16;
    /** Roads are this much longer than the straight line between two points. */
    private static final double ROAD_FACTOR = 1.3;

    private final Catalog catalog;

    MapApi(StandInApiServer server) {
        this.catalog = server.catalog;
        server.api("POST", "map-pins/listings", this::listingPins);
        server.api("POST", "map-pins/developments", this::developmentPins);
        server.api("GET", "map-pins/details", this::pinDetails);
        server.api("GET", "listings/group", this::listingGroup);
        server.api("POST", "travel-time", this::travelTime);
    }

    // ---- Map pins ----

    /**
     * ListingMapPinResult: the pins of the listings that the criteria select inside the search
     * polygon (and its subset, when sent), clustered by the zoom. With includeRegion the other
     * listings there come too, their pins marked as not in the criteria's areas.
     */
    private StandInApiServer.Reply listingPins(StandInApiServer.Req req) {
        req.claims();
        JsonObject body = req.json(), criteria = object(body, "criteria");
        double zoom = zoom(req);
        int maxItems = positive(req, "maxItems"), maxLocations = positive(req, "maxLocations");
        List<JsonObject> matching = catalog.filter(criteria);
        List<JsonObject> shown = flag(req, "includeRegion") ? catalog.filter(withoutAreas(criteria)) : matching;
        List<JsonObject> inView = inView(shown, body);
        List<JsonObject> mapped = inView(matching, body);
        if (inView.size() > maxItems) inView = inView.subList(0, maxItems);

        // Listings of one duplicate group are one pin, at the group's mean location.
        Map<String, JsonObject> pins = new LinkedHashMap<>();
        for (JsonObject l : inView) {
            int group = Catalog.intOr(l, "groupId", 0);
            String key = group > 0 ? "group:" + group : l.get("listingNumber").getAsString();
            if (pins.containsKey(key)) continue;
            JsonObject pin = new JsonObject();
            pin.addProperty("mapPinType", "Listing");
            pin.addProperty("listingNumber", l.get("listingNumber").getAsString());
            pin.addProperty("inAreas", criteria == null || catalog.inAreas(l.get("suburbId").getAsInt(), criteria));
            List<JsonObject> members = group > 0 ? catalog.listingsOfGroup(group) : List.of();
            if (members.size() > 1) {
                JsonObject details = Catalog.groupDetails(group, members);
                pin.add("duplicateGroupDetails", details);
                pin.add("location", details.get("meanLocation").deepCopy());
            } else {
                pin.add("location", Catalog.location(l));
            }
            pins.put(key, pin);
        }
        JsonObject o = new JsonObject();
        o.addProperty("totalListings", matching.size());
        o.addProperty("mappedListings", mapped.size());
        o.add("areas", areasOf(mapped));
        o.add("listingMapPins", cluster(new ArrayList<>(pins.values()), zoom, maxLocations));
        return StandInApiServer.ok(StandInApiServer.withAnalytics(o));
    }

    /** DevelopmentMapPinResult: the pins of the developments that the criteria select inside the search polygon. */
    private StandInApiServer.Reply developmentPins(StandInApiServer.Req req) {
        req.claims();
        JsonObject body = req.json(), criteria = object(body, "criteria");
        double zoom = zoom(req);
        int maxItems = positive(req, "maxItems"), maxLocations = positive(req, "maxLocations");
        List<JsonObject> matching = catalog.filterDevelopments(criteria, null), inView = inView(matching, body);
        List<JsonObject> pins = new ArrayList<>();
        for (JsonObject d : inView.subList(0, Math.min(maxItems, inView.size()))) {
            JsonObject pin = new JsonObject();
            pin.addProperty("mapPinType", "Development");
            pin.addProperty("developmentId", d.get("id").getAsInt());
            pin.addProperty("inAreas", true);
            pin.add("location", Catalog.location(d));
            pins.add(pin);
        }
        JsonObject o = new JsonObject();
        o.addProperty("totalDevelopments", matching.size());
        o.add("searchAreas", areasOf(inView));
        o.add("mapPins", cluster(pins, zoom, maxLocations));
        return StandInApiServer.ok(StandInApiServer.withAnalytics(o));
    }

    /** The records that lie in the body's searchPolygon and, when sent, its polygonSubset. */
    private static List<JsonObject> inView(List<JsonObject> found, JsonObject body) {
        JsonObject polygon = object(body, "searchPolygon"), subset = object(body, "polygonSubset");
        if (polygon == null) throw new StandInApiServer.Fail(400, "searchPolygon is required");
        List<JsonObject> kept = Catalog.inPolygon(found, polygon);
        return subset == null ? kept : Catalog.inPolygon(kept, subset);
    }

    /** The criteria without their area lists: every listing of the map's region that fits the other filters. */
    private static JsonObject withoutAreas(JsonObject criteria) {
        if (criteria == null) return null;
        JsonObject c = criteria.deepCopy();
        for (String key : new String[]{"suburbIds", "cityIds", "provinceIds", "aliasIds", "countryIds"}) c.remove(key);
        return c;
    }

    /** SearchAreaWithCount of the suburbs that the records lie in, with how many lie in each. */
    private JsonArray areasOf(List<JsonObject> found) {
        Map<Integer, Integer> counts = new LinkedHashMap<>();
        for (JsonObject r : found) counts.merge(r.get("suburbId").getAsInt(), 1, Integer::sum);
        JsonArray areas = new JsonArray();
        counts.forEach((id, n) -> areas.add(catalog.searchAreaWithCount(catalog.area("Suburb", id), n)));
        return areas;
    }

    /**
     * Puts pins that lie within CLUSTER_PIXELS of each other on the screen at this zoom (Web
     * Mercator, 256 px tiles) into one Cluster pin at their mean location; at most maxLocations
     * pins and clusters, the fullest first.
     */
    private static JsonArray cluster(List<JsonObject> pins, double zoom, int maxLocations) {
        double world = 256 * Math.pow(2, zoom), cell = zoom >= NO_CLUSTER_ZOOM ? 1 : CLUSTER_PIXELS;
        Map<String, List<JsonObject>> cells = new LinkedHashMap<>();
        for (JsonObject pin : pins) {
            JsonObject at = pin.getAsJsonObject("location");
            double lat = at.get("latitude").getAsDouble(), lng = at.get("longitude").getAsDouble();
            double x = (lng + 180) / 360 * world;
            double sin = Math.sin(Math.toRadians(lat));
            double y = (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * world;
            cells.computeIfAbsent((long) Math.floor(x / cell) + ":" + (long) Math.floor(y / cell), k -> new ArrayList<>()).add(pin);
        }
        List<List<JsonObject>> groups = new ArrayList<>(cells.values());
        groups.sort((a, b) -> b.size() - a.size());
        JsonArray result = new JsonArray();
        for (List<JsonObject> group : groups.subList(0, Math.min(maxLocations, groups.size()))) {
            if (group.size() == 1) {
                result.add(group.get(0));
                continue;
            }
            double lat = 0, lng = 0;
            JsonArray items = new JsonArray();
            for (JsonObject pin : group) {
                lat += pin.getAsJsonObject("location").get("latitude").getAsDouble() / group.size();
                lng += pin.getAsJsonObject("location").get("longitude").getAsDouble() / group.size();
                items.add(pin);
            }
            JsonObject cluster = new JsonObject();
            cluster.addProperty("mapPinType", "Cluster");
            cluster.add("location", Catalog.geo(lat, lng));
            cluster.addProperty("inAreas", group.stream().anyMatch(p -> p.get("inAreas").getAsBoolean()));
            cluster.add("clusterItems", items);
            result.add(cluster);
        }
        return result;
    }

    /** MapPinsResponse: the info-window details of the listings and developments named. */
    private StandInApiServer.Reply pinDetails(StandInApiServer.Req req) {
        req.claims();
        List<String> numbers = req.queryAll("listingNumbers"), ids = req.queryAll("developmentIds");
        if (numbers.isEmpty() && ids.isEmpty()) throw new StandInApiServer.Fail(400, "listingNumbers or developmentIds are required");
        JsonArray pins = new JsonArray();
        for (String number : numbers) {
            JsonObject l = catalog.listing(number);
            if (l == null) continue;
            Catalog.Area suburb = catalog.suburbOf(l);
            JsonObject pin = new JsonObject();
            pin.addProperty("mapPinDetailType", "Listing");
            pin.addProperty("listingNumber", l.get("listingNumber").getAsString());
            pin.addProperty("priceDescription", catalog.money(l.get("price").getAsDouble()));
            pin.addProperty("rentalTermDescription", Catalog.rentalTermDescription(l));
            pin.addProperty("bedrooms", Catalog.intOr(l, "bedrooms", 0));
            pin.addProperty("bathrooms", l.has("bathrooms") ? l.get("bathrooms").getAsDouble() : 0);
            pin.addProperty("size", Catalog.size(l) == null ? 0 : Catalog.size(l));
            pin.addProperty("unit", Catalog.SQUARE_METRES);
            pin.addProperty("suburbId", suburb.id);
            pin.addProperty("suburbName", suburb.name);
            pin.addProperty("thumbnailUrl", Catalog.intOr(l, "photos", 0) > 0 ? Catalog.photoUrl(req.base, l, 0) : null);
            pins.add(pin);
        }
        for (String id : ids) {
            JsonObject d = catalog.development(parseInt(id, "developmentIds"));
            if (d == null) continue;
            JsonObject summary = catalog.developmentSummary(req.base, d), pin = new JsonObject();
            pin.addProperty("mapPinDetailType", "Development");
            pin.addProperty("developmentId", d.get("id").getAsInt());
            pin.addProperty("description", d.get("name").getAsString());
            String prefix = summary.has("salePriceFromDescription") ? "salePrice" : "rentalPrice";
            pin.add("priceFromDescription", summary.get(prefix + "FromDescription"));
            pin.add("priceToDescription", summary.get(prefix + "ToDescription"));
            pin.addProperty("suburbId", catalog.suburbOf(d).id);
            pin.addProperty("suburbName", catalog.suburbOf(d).name);
            pin.add("thumbnailUrl", summary.get("thumbnailUrl"));
            pins.add(pin);
        }
        if (pins.isEmpty()) throw new StandInApiServer.Fail(404, "No listing or development of those numbers");
        JsonObject o = new JsonObject();
        o.add("pins", pins);
        return StandInApiServer.ok(StandInApiServer.withAnalytics(o));
    }

    /** ListingSummariesResponse: the listings named (the listings of a duplicate group, or a signed-out user's favourites). */
    private StandInApiServer.Reply listingGroup(StandInApiServer.Req req) {
        req.claims();
        List<String> numbers = req.queryAll("listingNumbers");
        if (numbers.isEmpty()) throw new StandInApiServer.Fail(400, "listingNumbers is required");
        JsonArray listings = new JsonArray();
        for (String number : numbers) {
            JsonObject l = catalog.listing(number);
            if (l != null) listings.add(catalog.listingSummary(req.base, l));
        }
        JsonObject o = new JsonObject();
        o.add("listings", listings);
        return StandInApiServer.ok(StandInApiServer.withAnalytics(o));
    }

    // ---- Travel time ----

    /**
     * TravelTimeResponse: by road from the origin through the waypoints to the destination, each
     * leg the straight line times ROAD_FACTOR, driven at the speed of the departure hour (slower
     * in the morning and evening rush).
     */
    private StandInApiServer.Reply travelTime(StandInApiServer.Req req) {
        req.claims();
        JsonObject body = req.json();
        JsonObject origin = object(body, "origin"), destination = object(body, "destination");
        if (origin == null || destination == null) throw new StandInApiServer.Fail(400, "origin and destination are required");
        if (Catalog.text(body, "departureTime") == null) throw new StandInApiServer.Fail(400, "departureTime is required");
        OffsetDateTime departure = StandInApiServer.dateTime(body.get("departureTime").getAsString());
        List<JsonObject> stops = new ArrayList<>();
        stops.add(origin);
        if (body.has("waypoints") && body.get("waypoints").isJsonArray())
            for (JsonElement w : body.getAsJsonArray("waypoints")) stops.add(w.getAsJsonObject());
        stops.add(destination);

        int hour = departure.atZoneSameInstant(Catalog.ZONE).getHour();
        double kmPerHour = hour >= 6 && hour < 9 || hour >= 16 && hour < 19 ? 30 : hour >= 22 || hour < 5 ? 70 : 50;
        JsonArray legs = new JsonArray(), polyline = new JsonArray();
        int metres = 0, seconds = 0;
        for (int i = 0; i + 1 < stops.size(); i++) {
            JsonObject from = stops.get(i), to = stops.get(i + 1);
            int legMetres = (int) Math.round(distanceMetres(from, to) * ROAD_FACTOR);
            int legSeconds = (int) Math.round(legMetres / (kmPerHour / 3.6));
            JsonObject step = new JsonObject(), leg = new JsonObject();
            step.add("startLocation", Catalog.geo(latitude(from), longitude(from)));
            step.add("endLocation", Catalog.geo(latitude(to), longitude(to)));
            JsonArray steps = new JsonArray();
            steps.add(step);
            leg.addProperty("distance", legMetres);
            leg.addProperty("duration", legSeconds);
            leg.add("steps", steps);
            legs.add(leg);
            polyline.add(Catalog.geo(latitude(from), longitude(from)));
            metres += legMetres;
            seconds += legSeconds;
        }
        polyline.add(Catalog.geo(latitude(destination), longitude(destination)));
        JsonObject o = new JsonObject();
        o.addProperty("distance", metres);
        o.addProperty("duration", seconds);
        o.addProperty("status", "Success");
        o.addProperty("routeDescription", String.format(Locale.ROOT, "%.1f km by road, leaving at %02d:00", metres / 1000.0, hour));
        o.add("legs", legs);
        o.add("polyline", polyline);
        return StandInApiServer.ok(StandInApiServer.withAnalytics(o));
    }

    /** Great-circle distance between two GeoLatLong points. */
    static double distanceMetres(JsonObject a, JsonObject b) {
        double lat1 = Math.toRadians(latitude(a)), lat2 = Math.toRadians(latitude(b));
        double dLat = lat2 - lat1, dLng = Math.toRadians(longitude(b) - longitude(a));
        double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    // ---- Request helpers ----

    private static double latitude(JsonObject p) { return coordinate(p, "latitude"); }

    private static double longitude(JsonObject p) { return coordinate(p, "longitude"); }

    private static double coordinate(JsonObject p, String key) {
        Double value = Catalog.number(p, key);
        if (value == null) throw new StandInApiServer.Fail(400, key + " is required");
        return value;
    }

    private static JsonObject object(JsonObject o, String key) {
        return o.has(key) && o.get(key).isJsonObject() ? o.getAsJsonObject(key) : null;
    }

    private static double zoom(StandInApiServer.Req req) {
        double zoom = parseDouble(req.query("zoomLevel"), "zoomLevel");
        if (zoom < 0 || zoom > 22) throw new StandInApiServer.Fail(400, "zoomLevel must be from 0 to 22");
        return zoom;
    }

    private static int positive(StandInApiServer.Req req, String name) {
        int value = parseInt(req.query(name), name);
        if (value <= 0) throw new StandInApiServer.Fail(400, name + " must be positive");
        return value;
    }

    private static boolean flag(StandInApiServer.Req req, String name) { return Boolean.parseBoolean(req.query(name)); }

    private static double parseDouble(String text, String name) {
        try {
            return Double.parseDouble(text);
        } catch (NullPointerException | NumberFormatException e) {
            throw new StandInApiServer.Fail(400, name + " must be a number");
        }
    }

    private static int parseInt(String text, String name) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            throw new StandInApiServer.Fail(400, name + " must be a whole number");
        }
    }
}
