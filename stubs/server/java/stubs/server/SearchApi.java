// Stand-in endpoints of search: listings and their count, developments, area suggestions, areas and route information (part of StandInApiServer, the stand-in for the app's backend API):
// each handler computes its answer from the server's data (server.catalog) and the request.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import stubs.server.Catalog.Area;
import stubs.server.StandInApiServer.Fail;
import stubs.server.StandInApiServer.Reply;
import stubs.server.StandInApiServer.Req;

import java.net.URI;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import static java.nio.charset.StandardCharsets.UTF_8;
import static stubs.server.StandInApiServer.ok;
import static stubs.server.StandInApiServer.withAnalytics;

final class SearchApi {
    /** The most suggestions one typed text gets. */
    private static final int MAX_SUGGESTIONS = 10;

    private final StandInApiServer server;
    private final Catalog catalog;

    SearchApi(StandInApiServer server) {
        this.server = server;
        this.catalog = server.catalog;
        server.api("POST", "listings", this::listings);
        server.api("POST", "listings/count", this::count);
        server.api("POST", "listings/polygon", this::listingsInPolygon);
        server.api("POST", "developments", this::developments);
        server.api("POST", "suggested-areas/{text}/listings", this::listingSuggestions);
        server.api("GET", "suggested-areas/{text}/developments", this::developmentSuggestions);
        server.api("GET", "search-areas", this::searchAreas);
        server.api("GET", "search-areas/region", this::region);
        server.api("POST", "search-areas/polygon", this::areasInPolygon);
        server.api("POST", "search-areas/{areaId}", this::childAreas);
        server.api("POST", "suburbs/suburb-with-count", this::suburbsWithCount);
        server.api("GET", "suburbs/{id}", this::suburb);
        server.api("GET", "cities/{id}", this::city);
        server.api("GET", "provinces", this::provinces);
        server.api("GET", "aliases", this::aliases);
        server.api("POST", "maps/multiple-ids-types-to-areas", this::areasByIds);
        server.api("POST", "maps/multiple-ids-types-to-areas-by-zoom", this::areasByIds);
        server.api("GET", "maps/id-type-to-area", this::areaByIdAndType);
        server.api("GET", "maps/point-zoom-to-area", this::areasAtPoint);
        server.api("POST", "route-information", this::routeInformation);
    }

    // ---- Listings ----

    /** POST listings?startIndex&pageSize, body ListingCriteria: a page of ListingResults. */
    private Reply listings(Req req) {
        req.claims();
        return ok(results(req, req.json(), catalog.filter(req.json())));
    }

    /** POST listings/polygon, body ListingPolygonCriteria: as listings, kept to the polygon. */
    private Reply listingsInPolygon(Req req) {
        req.claims();
        JsonObject body = req.json(), criteria = object(body, "criteria");
        if (object(body, "searchPolygon") == null) throw new Fail(400, "searchPolygon is required");
        List<JsonObject> found = Catalog.inPolygon(catalog.filter(criteria), object(body, "searchPolygon"));
        if (object(body, "polygonSubset") != null) found = Catalog.inPolygon(found, object(body, "polygonSubset"));
        return ok(results(req, criteria == null ? new JsonObject() : criteria, found));
    }

    private JsonObject results(Req req, JsonObject criteria, List<JsonObject> found) {
        int start = intQuery(req, "startIndex", 0), size = intQuery(req, "pageSize", 20);
        if (start < 0 || size <= 0) throw new Fail(400, "startIndex must be 0 or more and pageSize more than 0");
        Catalog.sort(found, Catalog.text(criteria, "order"));
        JsonArray page = new JsonArray();
        for (int i = start; i < Math.min(found.size(), start + size); i++) page.add(catalog.listingSummary(req.base, found.get(i)));
        JsonObject o = new JsonObject();
        o.addProperty("totalMappedListings", found.size());
        o.addProperty("totalListings", found.size());
        o.addProperty("start", start);
        o.add("listings", page);
        JsonArray premiumIds = new JsonArray(), featured = new JsonArray();
        List<JsonObject> premium = new ArrayList<>();
        for (JsonObject l : found) {
            if (Catalog.flag(l, "premium")) premium.add(l);
            if ("NewFeatured".equals(Catalog.text(l, "tileType"))) featured.add(l.get("listingNumber").getAsString());
        }
        if (Catalog.flag(criteria, "includePremiumListings") && !premium.isEmpty()) {
            for (JsonObject l : premium) {
                JsonObject id = new JsonObject();
                id.addProperty("id", Long.parseLong(l.get("listingNumber").getAsString()));
                id.addProperty("premiumListingType", "Listing");
                premiumIds.add(id);
            }
            o.add("premiumListingNumbers", premiumIds);
            // The page's premium tile: the one the request names, else the first on the first page.
            JsonObject asked = object(criteria, "premiumListingId");
            JsonObject shown = asked != null && asked.has("id") ? catalog.listing(asked.get("id").getAsString()) : start == 0 ? premium.get(0) : null;
            if (shown != null && premium.contains(shown)) o.add("premiumListingSummary", premiumSummary(req.base, shown));
        }
        if (Catalog.flag(criteria, "includeFeaturedListings")) o.add("featuredListingNumbers", featured);
        List<JsonObject> developments = catalog.filterDevelopments(areasOnly(criteria), "Sale");
        o.addProperty("totalDevelopments", developments.size());
        if (Catalog.flag(criteria, "includeRandomShowcasedDevelopment") && start == 0 && !developments.isEmpty())
            o.add("showcaseDevelopment", catalog.developmentSummary(req.base, developments.get(0)));
        o.addProperty("listingSearchAbsoluteUrl", webUrl(req, criteria));
        o.addProperty("responseID", UUID.nameUUIDFromBytes(criteria.toString().getBytes(UTF_8)).toString());
        o.addProperty("sponsored", false);
        return withAnalytics(o);
    }

    private JsonObject premiumSummary(String base, JsonObject l) {
        JsonObject o = catalog.listingSummary(base, l);
        o.addProperty("backgroundColourRGB", 0x1f4e79);
        o.addProperty("overlayColourRGB", 0x000000);
        o.addProperty("premiumListingImageUrl", Catalog.photoUrl(base, l, 0));
        return o;
    }

    /** POST listings/count, body ListingCriteria: {count}. */
    private Reply count(Req req) {
        req.claims();
        JsonObject o = new JsonObject();
        o.addProperty("count", catalog.filter(req.json()).size());
        return ok(withAnalytics(o));
    }

    /** POST developments?developmentStart&developmentCount&listingTypeFilter, body DevelopmentCriteria: DevelopmentResults. */
    private Reply developments(Req req) {
        req.claims();
        int start = intQuery(req, "developmentStart", 0), size = intQuery(req, "developmentCount", 20);
        if (start < 0 || size <= 0) throw new Fail(400, "developmentStart must be 0 or more and developmentCount more than 0");
        JsonObject criteria = req.json();
        List<JsonObject> found = catalog.filterDevelopments(criteria, req.query("listingTypeFilter"));
        String order = Catalog.text(criteria, "order");
        Comparator<JsonObject> byPrice = Comparator.comparingDouble(d -> catalog.listingsOfDevelopment(d.get("id").getAsInt()).stream()
                .mapToDouble(u -> u.get("price").getAsDouble()).min().orElse(0));
        if ("PriceAscending".equals(order)) found.sort(byPrice);
        else if ("PriceDescending".equals(order)) found.sort(byPrice.reversed());
        JsonArray page = new JsonArray();
        for (int i = start; i < Math.min(found.size(), start + size); i++) page.add(catalog.developmentSummary(req.base, found.get(i)));
        JsonObject o = new JsonObject();
        o.addProperty("start", start);
        o.addProperty("totalDevelopments", found.size());
        o.add("developments", page);
        o.addProperty("sponsored", false);
        return ok(withAnalytics(o));
    }

    // ---- Suggestions ----

    /** POST suggested-areas/{text}/listings, body ListingCriteria: areas whose name matches, with their listing counts. */
    private Reply listingSuggestions(Req req) {
        req.claims();
        List<JsonObject> found = catalog.filter(areasOnlyRemoved(req.json()));
        JsonArray suggestions = new JsonArray();
        for (Area a : matching(req.var("text"))) {
            JsonObject s = new JsonObject();
            s.addProperty("id", a.id);
            s.addProperty("areaType", a.type);
            s.addProperty("propertyCount", Catalog.count(a, found));
            s.addProperty("name", displayName(a));
            suggestions.add(s);
        }
        return response("areaSuggestions", suggestions);
    }

    /** GET suggested-areas/{text}/developments?withListings: areas, developments and developers whose name matches. */
    private Reply developmentSuggestions(Req req) {
        req.claims();
        String text = text(req.var("text"));
        boolean withListings = "true".equalsIgnoreCase(req.query("withListings"));
        JsonArray suggestions = new JsonArray();
        for (Area a : matching(req.var("text"))) {
            if (withListings && catalog.filterDevelopments(areaCriteria(a), null).isEmpty()) continue;
            Area parent = catalog.parentOf(a);
            suggestions.add(developmentSuggestion(a.id, a.type, a.name, parent == null ? null : parent.id, parent == null ? null : parent.name));
        }
        List<Integer> developers = new ArrayList<>();
        for (JsonObject d : catalog.developments()) {
            Area suburb = catalog.suburbOf(d);
            if (matches(d.get("name").getAsString(), text))
                suggestions.add(developmentSuggestion(d.get("id").getAsInt(), "Development", d.get("name").getAsString(), suburb.id, suburb.name));
            int developer = d.get("developerId").getAsInt();
            if (matches(d.get("developerName").getAsString(), text) && !developers.contains(developer)) {
                developers.add(developer);
                suggestions.add(developmentSuggestion(developer, "Developer", d.get("developerName").getAsString(), null, null));
            }
        }
        return response("areaSuggestions", suggestions);
    }

    private static JsonObject developmentSuggestion(int id, String type, String name, Integer parentId, String parentName) {
        JsonObject s = new JsonObject();
        s.addProperty("id", id);
        s.addProperty("isExtension", false);
        s.addProperty("suggestionType", type);
        s.addProperty("name", name);
        s.addProperty("parentId", parentId);
        s.addProperty("parentName", parentName);
        s.addProperty("shortName", name);
        return s;
    }

    /** Areas whose name, or a word of it, starts with the text: suburbs first, then aliases, cities and provinces. */
    private List<Area> matching(String typed) {
        String text = text(typed);
        if (text.isEmpty()) throw new Fail(400, "The search text is empty");
        List<Area> found = new ArrayList<>();
        for (String type : new String[]{"Suburb", "Alias", "City", "Province"})
            for (Area a : catalog.areas(type)) if (matches(a.name, text)) found.add(a);
        found.sort(Comparator.comparingInt(a -> a.name.toLowerCase(Locale.ROOT).startsWith(text) ? 0 : 1));
        return found.subList(0, Math.min(MAX_SUGGESTIONS, found.size()));
    }

    private static boolean matches(String name, String text) {
        String lower = name.toLowerCase(Locale.ROOT);
        if (lower.startsWith(text)) return true;
        for (String word : lower.split("[\\s-]+")) if (word.startsWith(text)) return true;
        return false;
    }

    private static String text(String typed) { return typed == null ? "" : URLDecoder.decode(typed, UTF_8).trim().toLowerCase(Locale.ROOT); }

    /** "Kingsmere, Ashbury": the name with its parent's. */
    private String displayName(Area a) {
        Area parent = catalog.parentOf(a);
        return parent == null || "Province".equals(a.type) ? a.name : a.name + ", " + parent.name;
    }

    // ---- Areas ----

    /** GET search-areas?searchText&withListings: areas whose name matches. */
    private Reply searchAreas(Req req) {
        req.claims();
        boolean withListings = "true".equalsIgnoreCase(req.query("withListings"));
        List<JsonObject> all = catalog.listings();
        JsonArray areas = new JsonArray();
        for (Area a : matching(req.query("searchText"))) {
            int count = Catalog.count(a, all);
            if (!withListings || count > 0) areas.add(catalog.searchArea(a, count));
        }
        return searchAreasResponse(areas);
    }

    /** GET search-areas/region?suburbIds&cityIds&countryIds&provinceIds&aliasIds: the named areas (unknown ids left out). */
    private Reply region(Req req) {
        req.claims();
        List<JsonObject> all = catalog.listings();
        JsonArray areas = new JsonArray();
        for (String[] list : new String[][]{{"suburbIds", "Suburb"}, {"cityIds", "City"}, {"countryIds", "Country"}, {"provinceIds", "Province"}, {"aliasIds", "Alias"}})
            for (String id : ids(req, list[0])) {
                Area a = catalog.area(list[1], parseId(id));
                if (a != null) areas.add(catalog.searchArea(a, Catalog.count(a, all)));
            }
        return searchAreasResponse(areas);
    }

    /** POST search-areas/{areaId}?type (SuggestionType), body ListingCriteria: the area's child areas with the criteria's counts. */
    private Reply childAreas(Req req) {
        req.claims();
        String type = req.query("type");
        if (type == null) throw new Fail(400, "type is required");
        Area area = catalog.area(type, parseId(req.var("areaId")));
        if (area == null) throw new Fail(404, "No " + type + " " + req.var("areaId"));
        List<Area> children = new ArrayList<>(area.children);
        if ("Alias".equals(type)) for (int id : area.suburbIds) children.add(catalog.area("Suburb", id));
        children.sort(Comparator.comparing(a -> a.name));
        List<JsonObject> found = catalog.filter(areasOnlyRemoved(req.json()));
        JsonArray areas = new JsonArray();
        for (Area a : children) areas.add(catalog.searchArea(a, Catalog.count(a, found)));
        return searchAreasResponse(areas);
    }

    /** POST search-areas/polygon?zoomLevel, body ListingPolygonCriteria: the areas of the zoom's level whose centre lies in the polygon. */
    private Reply areasInPolygon(Req req) {
        req.claims();
        JsonObject body = req.json();
        if (object(body, "searchPolygon") == null) throw new Fail(400, "searchPolygon is required");
        List<JsonObject> found = catalog.filter(areasOnlyRemoved(object(body, "criteria")));
        JsonArray areas = new JsonArray();
        for (Area a : catalog.areas(typeAtZoom(req.query("zoomLevel"))))
            if (Catalog.inside(a.latitude, a.longitude, object(body, "searchPolygon"))) areas.add(catalog.searchArea(a, Catalog.count(a, found)));
        return searchAreasResponse(areas);
    }

    private static Reply searchAreasResponse(JsonArray areas) { return response("searchAreas", areas); }

    /** The usual answer: one named value with the analytics events. */
    private static Reply response(String key, JsonElement value) {
        JsonObject o = new JsonObject();
        o.add(key, value);
        return ok(withAnalytics(o));
    }

    /** POST suburbs/suburb-with-count?hasListings, body ListingCriteria: the suburbs of the criteria's areas (all without) with counts. */
    private Reply suburbsWithCount(Req req) {
        req.claims();
        JsonObject criteria = req.json();
        boolean hasListings = "true".equalsIgnoreCase(req.query("hasListings"));
        List<JsonObject> found = catalog.filter(areasOnlyRemoved(criteria));
        JsonArray suburbs = new JsonArray();
        for (Area s : catalog.areas("Suburb")) {
            if (!catalog.inAreas(s.id, criteria)) continue;
            int count = Catalog.count(s, found);
            if (hasListings && count == 0) continue;
            JsonObject o = suburbJson(s);
            o.addProperty("count", count);
            suburbs.add(o);
        }
        return response("suburbs", suburbs);
    }

    /** GET suburbs/{id}: FullSuburb. */
    private Reply suburb(Req req) {
        req.claims();
        Area s = found(catalog.area("Suburb", parseId(req.var("id"))), "suburb", req.var("id"));
        JsonObject o = suburbJson(s);
        o.add("city", cityJson(s.parent));
        o.addProperty("areaProfileId", s.id);
        return response("suburb", o);
    }

    /** GET cities/{id}: FullCity. */
    private Reply city(Req req) {
        req.claims();
        Area c = found(catalog.area("City", parseId(req.var("id"))), "city", req.var("id"));
        return response("city", cityJson(c));
    }

    /** GET provinces?provinceIds&hasListings: FullProvince list (every province without ids). */
    private Reply provinces(Req req) {
        req.claims();
        List<String> ids = ids(req, "provinceIds");
        boolean hasListings = "true".equalsIgnoreCase(req.query("hasListings"));
        JsonArray provinces = new JsonArray();
        for (Area p : catalog.areas("Province")) {
            if (!ids.isEmpty() && !ids.contains(String.valueOf(p.id))) continue;
            if (hasListings && Catalog.count(p, catalog.listings()) == 0) continue;
            provinces.add(provinceJson(p));
        }
        return response("provinces", provinces);
    }

    /** GET aliases?ids&hasListings: Alias list with their suburbs and counts. */
    private Reply aliases(Req req) {
        req.claims();
        List<String> ids = ids(req, "ids");
        boolean hasListings = "true".equalsIgnoreCase(req.query("hasListings"));
        List<JsonObject> all = catalog.listings();
        JsonArray aliases = new JsonArray();
        for (Area a : catalog.areas("Alias")) {
            if (!ids.isEmpty() && !ids.contains(String.valueOf(a.id))) continue;
            if (hasListings && Catalog.count(a, all) == 0) continue;
            Area city = catalog.aliasCity(a);
            JsonObject o = new JsonObject(), cityWithCount = new JsonObject();
            o.addProperty("id", a.id);
            o.addProperty("name", a.name);
            o.addProperty("provinceId", city.parent.id);
            o.addProperty("cityId", city.id);
            cityWithCount.addProperty("id", city.id);
            cityWithCount.addProperty("priority", 0);
            cityWithCount.addProperty("provinceId", city.parent.id);
            cityWithCount.add("location", Catalog.geo(city.latitude, city.longitude));
            cityWithCount.addProperty("name", city.name);
            cityWithCount.addProperty("count", Catalog.count(city, all));
            JsonArray cities = new JsonArray(), suburbs = new JsonArray();
            cities.add(cityWithCount);
            for (int id : a.suburbIds) {
                JsonObject s = suburbJson(catalog.area("Suburb", id));
                s.addProperty("count", Catalog.count(catalog.area("Suburb", id), all));
                suburbs.add(s);
            }
            o.add("cities", cities);
            o.add("suburbs", suburbs);
            aliases.add(o);
        }
        return response("aliases", aliases);
    }

    private JsonObject suburbJson(Area s) {
        JsonObject o = new JsonObject();
        o.addProperty("cityId", s.parent.id);
        o.addProperty("id", s.id);
        o.addProperty("lastActivityDate", Catalog.date(catalog.listings().stream().filter(l -> l.get("suburbId").getAsInt() == s.id)
                .map(Catalog::listedDate).max(Comparator.naturalOrder()).orElse(Catalog.listedDate(catalog.listings().get(0)))));
        o.addProperty("priority", 0);
        o.addProperty("isExtension", false);
        o.addProperty("cityName", s.parent.name);
        o.add("location", Catalog.geo(s.latitude, s.longitude));
        o.addProperty("name", s.name);
        return o;
    }

    private JsonObject cityJson(Area c) {
        JsonObject o = new JsonObject();
        o.addProperty("id", c.id);
        o.addProperty("priority", 0);
        o.addProperty("provinceId", c.parent.id);
        o.add("location", Catalog.geo(c.latitude, c.longitude));
        o.addProperty("name", c.name);
        o.addProperty("areaProfileId", c.id);
        o.add("province", provinceJson(c.parent));
        return o;
    }

    private JsonObject provinceJson(Area p) {
        Area country = catalog.country;
        JsonObject o = new JsonObject(), c = new JsonObject();
        c.addProperty("id", country.id);
        c.addProperty("currencyCode", "ZAR");
        c.addProperty("currencySymbol", server.data.get("currency").getAsString());
        c.add("location", Catalog.geo(country.latitude, country.longitude));
        c.addProperty("name", country.name);
        o.addProperty("id", p.id);
        o.addProperty("areaProfileId", p.id);
        o.add("country", c);
        o.add("location", Catalog.geo(p.latitude, p.longitude));
        o.addProperty("name", p.name);
        return o;
    }

    // ---- Map areas ----

    /** POST maps/multiple-ids-types-to-areas(-by-zoom), body [{id, type}]: each area with its outline. */
    private Reply areasByIds(Req req) {
        req.claims();
        JsonArray requests;
        try {
            requests = com.google.gson.JsonParser.parseString(req.body).getAsJsonArray();
        } catch (RuntimeException e) {
            throw new Fail(400, "The request body must be a list of {id, type}");
        }
        JsonArray information = new JsonArray();
        List<JsonObject> all = catalog.listings();
        for (JsonElement e : requests) {
            JsonObject r = e.getAsJsonObject();
            Area a = r.has("id") && r.has("type") ? catalog.area(r.get("type").getAsString(), r.get("id").getAsInt()) : null;
            if (a != null) information.add(areaInformation(a, Catalog.count(a, all)));
        }
        return response("areaInformation", information);
    }

    /** GET maps/id-type-to-area?areaId&areaType: one area with its outline. */
    private Reply areaByIdAndType(Req req) {
        req.claims();
        Area a = found(catalog.area(String.valueOf(req.query("areaType")), parseId(req.query("areaId"))), "area", req.query("areaId"));
        JsonObject o = new JsonObject();
        o.add("areaInformation", areaInformation(a, Catalog.count(a, catalog.listings())));
        return ok(withAnalytics(o));
    }

    /** GET maps/point-zoom-to-area?latitude&longitude&zoomLevel: the areas of the zoom's level that hold the point. */
    private Reply areasAtPoint(Req req) {
        req.claims();
        double latitude, longitude;
        try {
            latitude = Double.parseDouble(req.query("latitude"));
            longitude = Double.parseDouble(req.query("longitude"));
        } catch (RuntimeException e) {
            throw new Fail(400, "latitude and longitude are required");
        }
        if (Math.abs(latitude) > 90 || Math.abs(longitude) > 180) throw new Fail(400, "Not a location: " + latitude + ", " + longitude);
        JsonArray information = new JsonArray();
        for (Area a : catalog.areas(typeAtZoom(req.query("zoomLevel"))))
            if (Catalog.inside(latitude, longitude, a.polygon)) information.add(areaInformation(a, Catalog.count(a, catalog.listings())));
        return response("areaInformation", information);
    }

    private JsonObject areaInformation(Area a, int count) {
        JsonObject o = new JsonObject();
        o.add("searchArea", catalog.searchArea(a, count));
        JsonArray polygons = new JsonArray();
        if ("Alias".equals(a.type)) for (int id : a.suburbIds) polygons.add(Catalog.polygon(catalog.area("Suburb", id)));
        else polygons.add(Catalog.polygon(a));
        o.add("polygons", polygons);
        return o;
    }

    /** The area type the data's zoom levels give a zoom level (suburbs when none is sent). */
    private String typeAtZoom(String zoom) {
        if (zoom == null) return "Suburb";
        double level;
        try {
            level = Double.parseDouble(zoom);
        } catch (NumberFormatException e) {
            throw new Fail(400, "zoomLevel must be a number");
        }
        for (JsonElement e : server.data.getAsJsonArray("zoomLevels")) {
            JsonObject z = e.getAsJsonObject();
            String type = z.get("areaType").getAsString();
            if (!"Alias".equals(type) && level >= z.get("from").getAsDouble() && level < z.get("to").getAsDouble()) return type;
        }
        return level < 8 ? "Province" : "Suburb";
    }

    // ---- Route information ----

    /**
     * POST route-information, body {url}: what a page of the website shows. Paths:
     * /for-sale|to-rent|new-developments[/province[/city[/suburb]]] (results), the same with a
     * listing number (or a development id under new-developments) last, /agencies/{name}/{id},
     * /developers/{name}/{id}, /reset-password?token=, /alerts, /calculators/{bond-repayment|bond-costs|
     * affordability|additional-payment}; the site's root is Home, anything else NotSupported.
     */
    private Reply routeInformation(Req req) {
        req.claims();
        String url = Catalog.text(req.json(), "url");
        if (url == null || url.isBlank()) throw new Fail(400, "url is required");
        URI uri;
        try {
            uri = URI.create(url.trim());
        } catch (IllegalArgumentException e) {
            throw new Fail(400, "Not a URL: " + url);
        }
        List<String> parts = new ArrayList<>();
        for (String p : String.valueOf(uri.getPath()).split("/")) if (!p.isEmpty()) parts.add(URLDecoder.decode(p, UTF_8).toLowerCase(Locale.ROOT));
        JsonObject o = new JsonObject();
        String first = parts.isEmpty() ? "" : parts.get(0);
        String last = parts.isEmpty() ? "" : parts.get(parts.size() - 1);
        switch (first) {
            case "" -> o.addProperty("routeDescriptor", "Home");
            case "for-sale", "to-rent", "new-developments" -> {
                boolean developments = first.equals("new-developments");
                if (parts.size() > 1 && last.matches("\\d+")) {
                    JsonObject listing = developments ? catalog.development(Integer.parseInt(last)) : catalog.listing(last);
                    if (listing == null) {
                        o.addProperty("routeDescriptor", "NotSupported");
                        break;
                    }
                    JsonObject result = new JsonObject();
                    result.addProperty("listingNumber", last);
                    o.addProperty("routeDescriptor", developments ? "RedirectToDevelopment" : "Listing");
                    o.add("listing", result);
                    o.addProperty("listingCategory", developments ? "NewDevelopment" : "Listing");
                    break;
                }
                JsonObject criteria = new JsonObject();
                criteria.addProperty("listingType", first.equals("to-rent") ? "Rental" : "Sale");
                criteria.addProperty("includeDevelopments", developments);
                Area area = areaOfPath(parts.subList(1, parts.size()));
                if (area == null && parts.size() > 1) {
                    o.addProperty("routeDescriptor", "NotSupported");
                    break;
                }
                JsonArray ids = new JsonArray();
                ids.add(area == null ? catalog.country.id : area.id);
                criteria.add(area == null ? "countryIds" : area.type.toLowerCase(Locale.ROOT) + "Ids", ids);
                o.addProperty("routeDescriptor", "ListingResults");
                o.add("results", results(criteria));
            }
            case "agencies", "developers" -> {
                boolean agency = first.equals("agencies");
                JsonObject owner = !last.matches("\\d+") ? null : agency ? catalog.agency(Integer.parseInt(last)) : developer(Integer.parseInt(last));
                if (owner == null) {
                    o.addProperty("routeDescriptor", "NotSupported");
                    break;
                }
                JsonObject criteria = new JsonObject();
                JsonArray ids = new JsonArray();
                ids.add(Integer.parseInt(last));
                criteria.addProperty("listingType", "Sale");
                criteria.addProperty("includeDevelopments", !agency);
                criteria.add(agency ? "agencyIds" : "developerIds", ids);
                o.addProperty("routeDescriptor", agency ? "AgencyListings" : "DeveloperListings");
                o.add("results", results(criteria));
                o.addProperty(agency ? "agencyName" : "developerName", owner.get(agency ? "name" : "developerName").getAsString());
            }
            case "reset-password" -> {
                String token = query(uri, "token");
                if (token == null || token.isBlank()) throw new Fail(400, "The reset link has no token");
                o.addProperty("routeDescriptor", "ResetPasswordWithToken");
                o.addProperty("token", token);
            }
            case "alerts" -> o.addProperty("routeDescriptor", "ManageAlerts");
            case "calculators" -> o.addProperty("routeDescriptor", switch (last) {
                case "bond-repayment" -> "ValleTia";
                case "bond-costs" -> "BondCostsCalculator";
                case "affordability" -> "AffordabilityCalculator";
                case "additional-payment" -> "AdditionalPaymentCalculator";
                default -> "NotSupported";
            });
            default -> o.addProperty("routeDescriptor", "NotSupported");
        }
        return ok(withAnalytics(o));
    }

    private static JsonObject results(JsonObject criteria) {
        JsonObject results = new JsonObject();
        results.add("criteria", criteria);
        results.addProperty("page", 1);
        return results;
    }

    /** The area a path names by slugs, outermost first (province, city, suburb; an alias in place of a city); null when one is unknown. */
    private Area areaOfPath(List<String> slugs) {
        Area found = null;
        for (String slug : slugs) {
            Area next = null;
            for (String type : found == null ? new String[]{"Province"} : new String[]{"City", "Suburb", "Alias"})
                for (Area a : catalog.areas(type))
                    if (slug(a.name).equals(slug) && (found == null || isWithin(a, found))) next = a;
            if (next == null) return null;
            found = next;
        }
        return found;
    }

    private boolean isWithin(Area a, Area outer) {
        Area parent = catalog.parentOf(a);
        return parent == outer || (parent != null && parent.parent == outer);
    }

    /** "Harbour Heights" → "harbour-heights". */
    static String slug(String name) { return name.toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]+", "-").replaceAll("(^-|-$)", ""); }

    private JsonObject developer(int id) {
        for (JsonObject d : catalog.developments()) if (d.get("developerId").getAsInt() == id) return d;
        return null;
    }

    // ---- Helpers ----

    /** The criteria with only their area lists, as the developments of a listing search are chosen. */
    private static JsonObject areasOnly(JsonObject criteria) {
        JsonObject o = new JsonObject();
        for (String key : new String[]{"suburbIds", "cityIds", "provinceIds", "aliasIds", "countryIds"})
            if (criteria.has(key)) o.add(key, criteria.get(key));
        return o;
    }

    /** The criteria without their area lists, as counts per area are made. */
    private static JsonObject areasOnlyRemoved(JsonObject criteria) {
        JsonObject o = criteria == null ? new JsonObject() : criteria.deepCopy();
        for (String key : new String[]{"suburbIds", "cityIds", "provinceIds", "aliasIds", "countryIds"}) o.remove(key);
        return o;
    }

    private static JsonObject areaCriteria(Area a) {
        JsonObject o = new JsonObject();
        JsonArray ids = new JsonArray();
        ids.add(a.id);
        o.add(a.type.toLowerCase(Locale.ROOT) + "Ids", ids);
        return o;
    }

    private static JsonObject object(JsonObject o, String key) {
        return o != null && o.has(key) && o.get(key).isJsonObject() ? o.getAsJsonObject(key) : null;
    }

    private static int intQuery(Req req, String name, int otherwise) {
        String value = req.query(name);
        if (value == null || value.isBlank()) return otherwise;
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            throw new Fail(400, name + " must be a number");
        }
    }

    private static int parseId(String id) {
        try {
            return Integer.parseInt(String.valueOf(id).trim());
        } catch (NumberFormatException e) {
            throw new Fail(400, "Not an id: " + id);
        }
    }

    /** Ids sent as name=1&name=2 or name=1,2. */
    private static List<String> ids(Req req, String name) {
        List<String> ids = new ArrayList<>();
        for (String value : req.queryAll(name)) for (String id : value.split(",")) if (!id.isBlank()) ids.add(id.trim());
        return ids;
    }

    private static <T> T found(T value, String what, String id) {
        if (value == null) throw new Fail(404, "No " + what + " " + id);
        return value;
    }

    private static String query(URI uri, String name) {
        if (uri.getRawQuery() == null) return null;
        for (String pair : uri.getRawQuery().split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && URLDecoder.decode(pair.substring(0, eq), UTF_8).equals(name)) return URLDecoder.decode(pair.substring(eq + 1), UTF_8);
        }
        return null;
    }

    /** The website's address of a search: /for-sale|to-rent/province/city/suburb of its first area. */
    private String webUrl(Req req, JsonObject criteria) {
        StringBuilder url = new StringBuilder(req.base).append("Rental".equals(Catalog.text(criteria, "listingType")) ? "to-rent" : "for-sale");
        for (String[] list : new String[][]{{"suburbIds", "Suburb"}, {"aliasIds", "Alias"}, {"cityIds", "City"}, {"provinceIds", "Province"}}) {
            if (!criteria.has(list[0]) || !criteria.get(list[0]).isJsonArray() || criteria.getAsJsonArray(list[0]).isEmpty()) continue;
            JsonElement id = criteria.getAsJsonArray(list[0]).get(0);
            Area a = id.isJsonNull() ? null : catalog.area(list[1], id.getAsInt());
            List<String> slugs = new ArrayList<>();
            for (Area x = a; x != null && !"Country".equals(x.type); x = catalog.parentOf(x)) slugs.add(0, slug(x.name));
            for (String s : slugs) url.append('/').append(s);
            break;
        }
        return url.toString();
    }
}
