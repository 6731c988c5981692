// The stand-in server's listing data (part of StandInApiServer, the stand-in for the app's backend API),
// read-only and shared by every part of the server: the area hierarchy (country > provinces > cities >
// suburbs, and aliases), agencies with their agents, listings and developments from standin-data.json;
// the JSON that several endpoints answer alike (ListingSummary, SearchArea(WithCount), DevelopmentSummary,
// ListingImage); the ListingCriteria / DevelopmentCriteria filters with their sort orders; point-in-polygon;
// and the plain PNGs that the listings' photo and logo URLs name. StandInApiServer builds one from its data;
// the other parts read server.catalog.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

/**
 * Its maps are filled only while the constructor runs and are only read afterwards. The
 * JsonObjects that lookups and filters return are the loaded data's own objects, not copies, so a
 * caller that changes one changes the catalog.
 */
final class Catalog {
    /** The data's times are local to its country. */
    static final ZoneOffset ZONE = ZoneOffset.ofHours(2);
    /**
     * The unit string that addSize puts into each size Measurement.
     */
    static final String SQUARE_METRES = "m\u00b2";

    /** An area: type is the API's AreaType (Country, Province, City, Suburb, Alias). */
    static final class Area {
        /**
         * The id is unique only within one type, which is why the areas map keys on type and id
         * together.
         */
        final int id;
        final String type, name;
        final Area parent;
        final double latitude, longitude;
        /**
         * Outline corners as [latitude, longitude] pairs, in the order the data lists them; empty
         * when the data gives no polygon.
         */
        final List<double[]> polygon = new ArrayList<>();
        /**
         * Filled by each child's constructor, not here, so a parent lists its children in the
         * order they were loaded.
         */
        final List<Area> children = new ArrayList<>();
        /** The suburbs the area covers (a suburb covers itself). */
        final Set<Integer> suburbIds = new HashSet<>();

        /**
         * Needs id, name, latitude and longitude in the JSON; a missing key makes get return null
         * and the getter throws. Creating the object also registers it under its parent, so the
         * caller must not add it again.
         */
        Area(String type, JsonObject o, Area parent) {
            this.type = type;
            this.id = o.get("id").getAsInt();
            this.name = o.get("name").getAsString();
            this.parent = parent;
            this.latitude = o.get("latitude").getAsDouble();
            this.longitude = o.get("longitude").getAsDouble();
            // Each polygon entry is a two-element array, read as latitude then longitude.
            if (o.has("polygon")) for (JsonElement p : o.getAsJsonArray("polygon"))
                polygon.add(new double[]{p.getAsJsonArray().get(0).getAsDouble(), p.getAsJsonArray().get(1).getAsDouble()});
            if (parent != null) parent.children.add(this);
        }
    }

    /**
     * Kept for the lookups that read it later: propertyTypes by propertyTypeName and currency by
     * money.
     */
    private final JsonObject data;
    final Area country;
    private final Map<String, Area> areas = new LinkedHashMap<>(); // "Suburb:1001"
    /**
     * Keyed by listingNumber without any prefix, as listing(String) looks it up after stripping
     * one.
     */
    private final Map<String, JsonObject> listings = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> agencies = new LinkedHashMap<>(), agents = new LinkedHashMap<>(), developments = new LinkedHashMap<>();
    /**
     * Alias id to the city it lies in; an alias has no parent, so this is where parentOf and
     * aliasCity find its city.
     */
    private final Map<Integer, Area> aliasCity = new LinkedHashMap<>();

    Catalog(JsonObject data) {
        this.data = data;
        // Provinces, cities and suburbs are loaded in that order because each looks up its parent
        // with area(), which finds only areas already put; a parent id that is not loaded gives a
        // null parent.
        country = put(new Area("Country", data.getAsJsonObject("country"), null));
        for (JsonElement e : data.getAsJsonArray("provinces")) put(new Area("Province", e.getAsJsonObject(), country));
        for (JsonElement e : data.getAsJsonArray("cities"))
            put(new Area("City", e.getAsJsonObject(), area("Province", e.getAsJsonObject().get("provinceId").getAsInt())));
        for (JsonElement e : data.getAsJsonArray("suburbs")) {
            Area suburb = put(new Area("Suburb", e.getAsJsonObject(), area("City", e.getAsJsonObject().get("cityId").getAsInt())));
            // Walks from the suburb up to the country, adding the suburb's id at each level, so a
            // city's set holds all its suburbs and the country's set holds every suburb; inAreas
            // and count rely on this.
            for (Area a = suburb; a != null; a = a.parent) a.suburbIds.add(suburb.id);
        }
        for (JsonElement e : data.getAsJsonArray("aliases")) {
            // A copy, so the latitude and longitude added below do not change the data object that
            // StandInApiServer loaded.
            JsonObject o = e.getAsJsonObject().deepCopy();
            List<Area> suburbs = new ArrayList<>();
            for (JsonElement id : o.getAsJsonArray("suburbIds")) suburbs.add(area("Suburb", id.getAsInt()));
            // The alias's centre is the plain mean of its suburbs' centres; for suburbs at
            // latitudes -33.8 and -34.0 it is -33.9. With no suburbs it falls back to 0.
            o.addProperty("latitude", suburbs.stream().mapToDouble(s -> s.latitude).average().orElse(0));
            o.addProperty("longitude", suburbs.stream().mapToDouble(s -> s.longitude).average().orElse(0));
            // Built with no parent, so it is not a child of its city and the suburb walk above
            // never reaches it; its city is kept in aliasCity instead.
            Area alias = new Area("Alias", o, null), city = area("City", o.get("cityId").getAsInt());
            // Put directly rather than through put(), but under the same "type:id" key form, so
            // area("Alias", id) finds it.
            areas.put("Alias:" + alias.id, alias);
            suburbs.forEach(s -> alias.suburbIds.add(s.id));
            // An alias's outline is the bounding rectangle of its suburbs' outlines, not their
            // union.
            alias.polygon.addAll(bounds(suburbs));
            aliasCity.put(alias.id, city);
        }
        for (JsonElement e : data.getAsJsonArray("agencies")) {
            JsonObject agency = e.getAsJsonObject();
            agencies.put(agency.get("id").getAsInt(), agency);
            // Agents from every agency go into one map keyed by agent id; a repeated id keeps the
            // later agent.
            for (JsonElement a : agency.getAsJsonArray("agents")) agents.put(a.getAsJsonObject().get("id").getAsInt(), a.getAsJsonObject());
        }
        // A repeated listingNumber replaces the earlier listing's object but keeps the earlier
        // position, since a LinkedHashMap does not reorder on an existing key.
        for (JsonElement e : data.getAsJsonArray("listings")) listings.put(e.getAsJsonObject().get("listingNumber").getAsString(), e.getAsJsonObject());
        for (JsonElement e : data.getAsJsonArray("developments")) developments.put(e.getAsJsonObject().get("id").getAsInt(), e.getAsJsonObject());
    }

    /**
     * Registers an area under "type:id" and hands it back, so the constructor can register and
     * keep it in one step.
     */
    private Area put(Area a) {
        areas.put(a.type + ":" + a.id, a);
        return a;
    }

    // ---- Lookups ----

    /** The area of an API AreaType and id, or null. */
    Area area(String type, int id) { return areas.get(type + ":" + id); }

    /** Every area of one type, in the data's order. */
    List<Area> areas(String type) {
        // A linear scan of every area, in load order: the country, then provinces, cities, suburbs
        // and aliases.
        List<Area> found = new ArrayList<>();
        for (Area a : areas.values()) if (a.type.equals(type)) found.add(a);
        return found;
    }

    /** The city an alias lies in. */
    Area aliasCity(Area alias) { return aliasCity.get(alias.id); }

    /** The suburb a listing or development lies in. */
    Area suburbOf(JsonObject record) { return area("Suburb", record.get("suburbId").getAsInt()); }

    /** A listing by its number ("110100001", also written "P24-110100001"), or null. */
    JsonObject listing(String number) {
        // Trims and drops one leading "P24-" in any case, so " p24-110100001" finds listing
        // 110100001. A null number gives null instead of throwing.
        return number == null ? null : listings.get(number.trim().replaceFirst("^(?i)P24-", ""));
    }

    /**
     * A fresh list each call, so callers can sort or filter it without touching the map.
     */
    List<JsonObject> listings() { return new ArrayList<>(listings.values()); }

    /**
     * A listing without developmentId counts as 0, so asking for development 0 returns every
     * listing outside a development.
     */
    List<JsonObject> listingsOfDevelopment(int id) { return select(l -> intOr(l, "developmentId", 0) == id); }

    List<JsonObject> listingsOfAgency(int id) { return select(l -> intOr(l, "agencyId", 0) == id); }

    /** The listings of a duplicate group (the same property listed by several agencies). */
    List<JsonObject> listingsOfGroup(int groupId) { return select(l -> intOr(l, "groupId", 0) == groupId); }

    /**
     * Walks every listing in load order and keeps those the test accepts.
     */
    private List<JsonObject> select(Predicate<JsonObject> test) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject l : listings.values()) if (test.test(l)) found.add(l);
        return found;
    }

    /**
     * Agencies, agents and developments are looked up by id; an unknown id gives null.
     */
    JsonObject agency(int id) { return agencies.get(id); }

    JsonObject agent(int id) { return agents.get(id); }

    JsonObject development(int id) { return developments.get(id); }

    /**
     * A fresh list in load order, as listings() gives.
     */
    List<JsonObject> developments() { return new ArrayList<>(developments.values()); }

    /** The development a listing is a unit of, or null. */
    JsonObject developmentOf(JsonObject listing) { return developments.get(intOr(listing, "developmentId", 0)); }

    /** Property type ids as the app's PropertyType reads them, by the PropertyCategory names ListingCriteria sends. */
    static final Map<String, List<Integer>> CATEGORY_IDS = Map.of("House", List.of(4), "ApartmentOrFlat", List.of(5),
            "Apartment", List.of(5, 23), "Townhouse", List.of(6), "VacantLandOrPlot", List.of(8), "Farm", List.of(10),
            "Commercial", List.of(11), "Industrial", List.of(12, 24), "IndustrialPH", List.of(24));

    /**
     * A linear scan of the data's propertyTypes; an id not listed there gets the generic name
     * "Property".
     */
    String propertyTypeName(int id) {
        for (JsonElement e : data.getAsJsonArray("propertyTypes"))
            if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject().get("name").getAsString();
        return "Property";
    }

    // ---- Derived values of a listing ----

    static boolean has(JsonObject l, String feature) {
        // A listing with no features array has no feature.
        if (!l.has("features")) return false;
        for (JsonElement f : l.getAsJsonArray("features")) if (f.getAsString().equals(feature)) return true;
        return false;
    }

    /**
     * A missing key counts as false.
     */
    static boolean flag(JsonObject o, String key) { return o.has(key) && o.get(key).getAsBoolean(); }

    /**
     * A missing key and a JSON null both give the fallback.
     */
    static int intOr(JsonObject o, String key, int otherwise) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsInt() : otherwise;
    }

    /**
     * Gives null for a missing or JSON-null value, which the criteria helpers read as no bound.
     */
    static Double number(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsDouble() : null;
    }

    /**
     * Sales and rentals are told apart only by listingType "Rental"; any other value counts as a
     * sale.
     */
    static boolean isRental(JsonObject l) { return "Rental".equals(l.get("listingType").getAsString()); }

    /** The size a tile shows: the floor size, else the erf size. */
    static Double size(JsonObject l) { return l.has("floorSize") ? number(l, "floorSize") : number(l, "erfSize"); }

    /**
     * Chosen by which key is present, as size() does; a floorSize that is JSON null still makes
     * this "Floor" while size() gives null.
     */
    static String sizeType(JsonObject l) { return l.has("floorSize") ? "Floor" : l.has("erfSize") ? "Erf" : "None"; }

    /** The listing's show days from today on: each the next such weekday, {start, end}. */
    static List<OffsetDateTime[]> showDays(JsonObject l) {
        List<OffsetDateTime[]> days = new ArrayList<>();
        if (!l.has("showDays")) return days;
        // Today is taken in the data's zone, so near midnight it can differ from the JVM's own
        // date.
        LocalDate today = LocalDate.now(ZONE);
        for (JsonElement e : l.getAsJsonArray("showDays")) {
            JsonObject d = e.getAsJsonObject();
            // nextOrSame counts today: on a Wednesday, a "Saturday" show day falls three days
            // ahead and a "wednesday" one today. Day names are upper-cased for DayOfWeek.valueOf,
            // and an unknown name throws.
            LocalDate date = today.with(TemporalAdjusters.nextOrSame(DayOfWeek.valueOf(d.get("day").getAsString().toUpperCase(Locale.ROOT))));
            // from and to are parsed as ISO local times and placed on that date in ZONE.
            days.add(new OffsetDateTime[]{at(date, d.get("from").getAsString()), at(date, d.get("to").getAsString())});
        }
        // Sorted by start, so the first entry is the soonest show, which banners uses as showDate.
        days.sort(Comparator.comparing(d -> d[0]));
        return days;
    }

    /**
     * Recomputes the show days each call, so a listing with any showDays entry is always on show.
     */
    static boolean onShow(JsonObject l) { return !showDays(l).isEmpty(); }

    /** The auction's date: the first such weekday a week or more from today; null without an auction. */
    static OffsetDateTime auctionDate(JsonObject l) {
        if (!l.has("auction")) return null;
        JsonObject a = l.getAsJsonObject("auction");
        // The date lands 7 to 13 days ahead: on a Monday, a "Monday" auction is 7 days away, and a
        // "Sunday" one is 13, since today+7 is Monday and the next Sunday follows.
        LocalDate date = LocalDate.now(ZONE).plusDays(7).with(TemporalAdjusters.nextOrSame(DayOfWeek.valueOf(a.get("day").getAsString().toUpperCase(Locale.ROOT))));
        // time is an ISO local time such as "11:00".
        return at(date, a.get("time").getAsString());
    }

    /** When a rental is available (today or later); null for a sale. */
    static LocalDate availableFrom(JsonObject l) {
        // A missing availableInDays counts as 0, so the rental is available today.
        return isRental(l) ? LocalDate.now(ZONE).plusDays(intOr(l, "availableInDays", 0)) : null;
    }

    /**
     * listedDate is an ISO date; the listing is taken as listed at midnight in ZONE, which gives
     * the AgeAscending and Quality orders their times.
     */
    static OffsetDateTime listedDate(JsonObject l) { return LocalDate.parse(l.get("listedDate").getAsString()).atStartOfDay().atOffset(ZONE); }

    private static OffsetDateTime at(LocalDate date, String time) { return date.atTime(LocalTime.parse(time)).atOffset(ZONE); }

    static String date(OffsetDateTime t) { return t == null ? null : StandInApiServer.DATE_TIME.format(t); }

    /**
     * Rounds to the nearest whole unit before grouping, so 1499.5 shows as 1500 after the data's
     * currency.
     */
    String money(double amount) { return data.get("currency").getAsString() + " " + StandInApiServer.grouped(Math.round(amount)); }

    static String rentalTermDescription(JsonObject l) {
        if (!isRental(l)) return null;
        // A rental without rentalTerm is taken as monthly, as matches does.
        String term = l.has("rentalTerm") ? l.get("rentalTerm").getAsString() : "Month";
        // "SquareMetre" becomes "per m²"; any other term is lower-cased, so "Week" gives "per
        // week".
        return "SquareMetre".equals(term) ? "per m\u00b2" : "per " + term.toLowerCase(Locale.ROOT);
    }

    // ---- Criteria ----

    /** The listings a ListingCriteria body selects (every listing for an empty one), in the data's order. */
    List<JsonObject> filter(JsonObject criteria) {
        // Keeps load order; sort() orders it afterwards.
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject l : listings.values()) if (matches(l, criteria)) found.add(l);
        return found;
    }

    /**
     * Each test below only rejects, so a criterion that is absent, null or zero leaves the listing
     * in; a null body keeps everything.
     */
    boolean matches(JsonObject l, JsonObject c) {
        if (c == null) return true;
        String type = text(c, "listingType");
        if (type != null && !type.equals(l.get("listingType").getAsString())) return false;
        // Every listing is placed by its suburb, so criteria that name a city or province match
        // through that area's suburbIds.
        if (!inAreas(suburbOf(l).id, c)) return false;
        Set<Integer> types = propertyTypeIds(c);
        // types is null when no type is named; a set holding only unknown category names is empty,
        // and then no listing passes.
        if (types != null && !types.contains(l.get("propertyTypeId").getAsInt())) return false;
        double price = l.get("price").getAsDouble();
        // A bound of zero or less is ignored, so priceFrom 0 with priceTo 2000000 keeps every
        // listing up to 2,000,000.
        if (!between(price, number(c, "priceFrom"), number(c, "priceTo"))) return false;
        // Once a minimum above zero is set, a listing without bedrooms or bathrooms fails it.
        if (!atLeast(number(l, "bedrooms"), number(c, "bedrooms")) || !atLeast(number(l, "bathrooms"), number(c, "bathrooms"))) return false;
        Double parking = number(c, "parkingSpaces");
        if (parking != null) {
            // With GarageOnly only garages count; otherwise open spaces add to them, so 1 garage
            // and 2 spaces meets a minimum of 3 unless GarageOnly is set.
            int garages = intOr(l, "garages", 0), spaces = "GarageOnly".equals(text(c, "parkingType")) ? garages : garages + intOr(l, "parkingSpaces", 0);
            if (spaces < parking) return false;
        }
        // Floor size, erf size and the tile size (floor, else erf) each have their own From/To
        // pair, and all three must pass.
        if (!sizeBetween(number(l, "floorSize"), c, "floorSize") || !sizeBetween(number(l, "erfSize"), c, "erfSize") || !sizeBetween(size(l), c, "size"))
            return false;
        // These flags only narrow the results when true; false does not require the opposite.
        if (flag(c, "isOnAuction") && !l.has("auction")) return false;
        if (flag(c, "isOnShow") && !onShow(l)) return false;
        if (flag(c, "isRepossessed") && !flag(l, "repossessed")) return false;
        // Each pair maps a criteria flag to the listing feature it needs.
        String[][] features = {{"isRetirement", "retirement"}, {"isInSecurityEstate", "securityEstate"}, {"hasPool", "pool"},
                {"hasGarden", "garden"}, {"hasFlatlet", "flatlet"}, {"isPetFriendly", "petFriendly"}};
        for (String[] f : features) if (flag(c, f[0]) && !has(l, f[1])) return false;
        // isFurnished has three states: missing or null leaves it open, true requires the
        // furnished feature, and false requires its absence.
        if (c.has("isFurnished") && !c.get("isFurnished").isJsonNull() && c.get("isFurnished").getAsBoolean() != has(l, "furnished")) return false;
        // Term and availability apply to rentals only; sales pass them whatever the criteria say.
        if (isRental(l)) {
            Set<String> terms = texts(c, "rentalTerms");
            // An empty rentalTerms array is a set, not null, so it rejects every rental.
            if (terms != null && !terms.contains(l.has("rentalTerm") ? l.get("rentalTerm").getAsString() : "Month")) return false;
            String availability = text(c, "availability");
            // Now allows 0 days, OneMonthsTime 31, TwoMonthsTime 62, and any other name 92; with
            // no availability there is no limit. A rental free in 40 days passes TwoMonthsTime but
            // not OneMonthsTime.
            int within = availability == null ? Integer.MAX_VALUE : switch (availability) {
                case "Now" -> 0;
                case "OneMonthsTime" -> 31;
                case "TwoMonthsTime" -> 62;
                default -> 92;
            };
            if (intOr(l, "availableInDays", 0) > within) return false;
        }
        // A missing agencyId or agentId counts as 0, which a non-empty id list will not contain
        // unless it names 0.
        if (!inIds(intOr(l, "agencyId", 0), c, "agencyIds") || !inIds(intOr(l, "agentId", 0), c, "agentIds")) return false;
        JsonObject development = developmentOf(l);
        // Listings outside a development count as developer 0, so naming developerIds drops them.
        if (!inIds(development == null ? 0 : development.get("developerId").getAsInt(), c, "developerIds")) return false;
        // New-development units show in a for-sale search only when it includes developments.
        return development == null || isRental(l) || flag(c, "includeDevelopments");
    }

    /** The developments a DevelopmentCriteria body selects; listingType (Sale/Rental, or null) keeps those with such units. */
    List<JsonObject> filterDevelopments(JsonObject c, String listingType) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject d : developments.values()) {
            // The units are the listings that carry this development's id, from a full scan each
            // time.
            List<JsonObject> units = listingsOfDevelopment(d.get("id").getAsInt());
            int id = d.get("id").getAsInt();
            // An empty listingType works like null; otherwise at least one unit must be of that
            // type.
            if (listingType != null && !listingType.isEmpty() && units.stream().noneMatch(u -> listingType.equals(u.get("listingType").getAsString()))) continue;
            if (c != null) {
                // Area, developer and development-id filters work as for listings: an absent or
                // empty list leaves the development in.
                if (!inAreas(d.get("suburbId").getAsInt(), c) || !inIds(d.get("developerId").getAsInt(), c, "developerIds") || !inIds(id, c, "developmentIds")) continue;
                Set<String> kinds = texts(c, "developmentTypes");
                String kind = d.get("developmentType").getAsString();
                // A SaleAndRental development matches any non-empty type list, so with {Sale} both
                // Sale and SaleAndRental developments pass and Rental fails; an empty list keeps
                // only SaleAndRental.
                if (kinds != null && !kinds.contains(kind) && !(kind.equals("SaleAndRental") && !kinds.isEmpty())) continue;
                Set<String> subTypes = texts(c, "subTypes");
                // Unlike developmentTypes, an empty subTypes list leaves every development in;
                // otherwise one shared sub type is enough.
                if (subTypes != null && !subTypes.isEmpty() && d.getAsJsonArray("subTypes").asList().stream().noneMatch(s -> subTypes.contains(s.getAsString()))) continue;
                Set<Integer> types = propertyTypeIds(c);
                // Property types pass when at least one unit has one of them.
                if (types != null && units.stream().noneMatch(u -> types.contains(u.get("propertyTypeId").getAsInt()))) continue;
                // Sale and rental price ranges are checked apart, each against units of its own
                // type only.
                if (!priceOverlap(units, "Sale", number(c, "salePriceFrom"), number(c, "salePriceTo"))
                        || !priceOverlap(units, "Rental", number(c, "rentalPriceFrom"), number(c, "rentalPriceTo"))) continue;
            }
            found.add(d);
        }
        return found;
    }

    private boolean priceOverlap(List<JsonObject> units, String type, Double from, Double to) {
        // With no bounds the range passes; a bound of 0 with no other bound is not null, so it
        // still needs a unit of that type to exist.
        if (from == null && to == null) return true;
        return units.stream().anyMatch(u -> type.equals(u.get("listingType").getAsString()) && between(u.get("price").getAsDouble(), from, to));
    }

    /** Whether a suburb lies in one of the criteria's areas (true when the criteria name no area). */
    boolean inAreas(int suburbId, JsonObject c) {
        // any records whether the criteria named at least one area, so no area means no
        // restriction, while naming only unknown areas matches nothing.
        boolean any = false;
        // Each key name pairs with the AreaType its ids refer to; ids are looked up by type
        // because area ids repeat across types.
        for (String[] list : new String[][]{{"suburbIds", "Suburb"}, {"cityIds", "City"}, {"provinceIds", "Province"}, {"aliasIds", "Alias"}, {"countryIds", "Country"}}) {
            if (!c.has(list[0]) || c.get(list[0]).isJsonNull()) continue;
            for (JsonElement id : c.getAsJsonArray(list[0])) {
                // Null entries are skipped and do not count as a named area.
                if (id.isJsonNull()) continue;
                any = true;
                Area a = area(list[1], id.getAsInt());
                if (a != null && a.suburbIds.contains(suburbId)) return true;
            }
        }
        return !any;
    }

    /** Property type ids of the criteria's propertyTypeIds (PropertyCategory names or ids); null when none are named. */
    private static Set<Integer> propertyTypeIds(JsonObject c) {
        // A missing, null or empty list means no type filter, and null is returned to say so.
        if (!c.has("propertyTypeIds") || c.get("propertyTypeIds").isJsonNull() || c.getAsJsonArray("propertyTypeIds").isEmpty()) return null;
        Set<Integer> ids = new HashSet<>();
        for (JsonElement e : c.getAsJsonArray("propertyTypeIds")) {
            if (e.isJsonNull()) continue;
            // Numbers are used as property type ids directly; names go through CATEGORY_IDS, and
            // an unknown name adds nothing. ["Apartment", 4] gives {5, 23, 4}.
            if (e.getAsJsonPrimitive().isNumber()) ids.add(e.getAsInt());
            else ids.addAll(CATEGORY_IDS.getOrDefault(e.getAsString(), List.of()));
        }
        return ids;
    }

    private static boolean inIds(int id, JsonObject c, String key) {
        // A missing, null or empty list accepts any id.
        if (!c.has(key) || c.get(key).isJsonNull() || c.getAsJsonArray(key).isEmpty()) return true;
        for (JsonElement e : c.getAsJsonArray(key)) if (!e.isJsonNull() && e.getAsInt() == id) return true;
        return false;
    }

    private static boolean between(double value, Double from, Double to) {
        // Both ends are inclusive, and a bound of zero or less is ignored: between(2500000, 0,
        // 2000000) is false, while between(2500000, -1, null) is true.
        return (from == null || from <= 0 || value >= from) && (to == null || to <= 0 || value <= to);
    }

    /**
     * Zero or negative minimums are ignored; otherwise a missing value fails.
     */
    private static boolean atLeast(Double value, Double minimum) { return minimum == null || minimum <= 0 || (value != null && value >= minimum); }

    private static boolean sizeBetween(Double size, JsonObject c, String key) {
        Double from = number(c, key + "From"), to = number(c, key + "To");
        // When either bound is set above zero, a listing without that size fails.
        if ((from == null || from <= 0) && (to == null || to <= 0)) return true;
        return size != null && between(size, from, to);
    }

    static String text(JsonObject o, String key) { return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null; }

    private static Set<String> texts(JsonObject o, String key) {
        // Null for a missing or null key, but an empty set for an empty array; callers treat those
        // two apart.
        if (!o.has(key) || o.get(key).isJsonNull()) return null;
        Set<String> values = new HashSet<>();
        for (JsonElement e : o.getAsJsonArray(key)) if (!e.isJsonNull()) values.add(e.getAsString());
        return values;
    }

    /** Sorts listings by an OrderType name (Quality, the default: promoted tiles first, then the newest). */
    static List<JsonObject> sort(List<JsonObject> found, String order) {
        // Every order below ends with the listing number as a tie-break, so equal keys still come
        // back in a fixed order.
        Comparator<JsonObject> price = Comparator.comparingDouble(l -> l.get("price").getAsDouble());
        Comparator<JsonObject> beds = Comparator.comparingDouble(l -> intOr(l, "bedrooms", 0));
        // Latest listedDate first.
        Comparator<JsonObject> newest = Comparator.comparing(Catalog::listedDate).reversed();
        // Sales have no availability and go after every rental; the descending order puts them
        // first.
        Comparator<JsonObject> available = Comparator.comparingInt(l -> isRental(l) ? intOr(l, "availableInDays", 0) : Integer.MAX_VALUE);
        Comparator<JsonObject> by = switch (order == null ? "Quality" : order) {
            case "PriceAscending" -> price;
            case "PriceDescending" -> price.reversed();
            // AgeAscending is youngest first, the newest listing leading.
            case "AgeAscending" -> newest;
            case "BedsAscending" -> beds;
            case "BedsDescending" -> beds.reversed();
            // Listings with neither floor nor erf size go last.
            case "SizeAscending" -> Comparator.comparingDouble(l -> size(l) == null ? Double.MAX_VALUE : size(l));
            case "PropertyType" -> Comparator.<JsonObject>comparingInt(l -> l.get("propertyTypeId").getAsInt()).thenComparing(price);
            case "EarliestRentalAvailability", "AvailabilityAscending" -> available;
            case "AvailabilityDescending" -> available.reversed();
            // Quality and any unknown name: listings with any tileType come before those without,
            // then the newest first.
            default -> Comparator.<JsonObject>comparingInt(l -> l.has("tileType") ? 0 : 1).thenComparing(newest);
        };
        // Sorts the given list in place and returns that same list. The tie-break compares numbers
        // as text, so "9" sorts after "10".
        found.sort(by.thenComparing(l -> l.get("listingNumber").getAsString()));
        return found;
    }

    /** Whether a point lies in a GeographicPolygon ({points:[{latitude,longitude}], holes:[[…]]}) and in none of its holes. */
    static boolean inside(double latitude, double longitude, JsonObject polygon) {
        // A null polygon or one without points accepts every point, so a search without a polygon
        // keeps everything.
        if (polygon == null || !polygon.has("points") || polygon.get("points").isJsonNull()) return true;
        if (!inside(latitude, longitude, points(polygon.getAsJsonArray("points")))) return false;
        if (polygon.has("holes") && !polygon.get("holes").isJsonNull())
            for (JsonElement hole : polygon.getAsJsonArray("holes")) if (inside(latitude, longitude, points(hole.getAsJsonArray()))) return false;
        return true;
    }

    /** Ray casting over [latitude, longitude] corners. */
    static boolean inside(double latitude, double longitude, List<double[]> corners) {
        boolean in = false;
        // j trails i by one corner, wrapping to the last, so each pass looks at one edge and the
        // ring closes by itself.
        for (int i = 0, j = corners.size() - 1; i < corners.size(); j = i++) {
            double[] a = corners.get(i), b = corners.get(j);
            // The edge counts only if it straddles the point's latitude, which also keeps the
            // division away from zero, and crosses it east of the point. Square
            // (0,0),(0,10),(10,10),(10,0) with point (5,5): only edge (10,10)-(0,10) crosses east,
            // at longitude 10, so the single flip leaves the point inside.
            if ((a[0] > latitude) != (b[0] > latitude) && longitude < (b[1] - a[1]) * (latitude - a[0]) / (b[0] - a[0]) + a[1]) in = !in;
        }
        return in;
    }

    /**
     * GeographicPolygon points are {latitude, longitude} objects, turned into the same [latitude,
     * longitude] pairs that Area outlines use.
     */
    private static List<double[]> points(JsonArray points) {
        List<double[]> corners = new ArrayList<>();
        for (JsonElement p : points) corners.add(new double[]{p.getAsJsonObject().get("latitude").getAsDouble(), p.getAsJsonObject().get("longitude").getAsDouble()});
        return corners;
    }

    /** The listings of a list that lie in a GeographicPolygon. */
    static List<JsonObject> inPolygon(List<JsonObject> found, JsonObject polygon) {
        List<JsonObject> kept = new ArrayList<>();
        // Uses each listing's own coordinates, not its suburb's.
        for (JsonObject l : found) if (inside(l.get("latitude").getAsDouble(), l.get("longitude").getAsDouble(), polygon)) kept.add(l);
        return kept;
    }

    private static List<double[]> bounds(List<Area> parts) {
        // Starts inverted so the first corner sets every side; the result is the south-west,
        // south-east, north-east and north-west corners.
        double s = 90, w = 180, n = -90, e = -180;
        for (Area a : parts) for (double[] p : a.polygon) {
            s = Math.min(s, p[0]);
            n = Math.max(n, p[0]);
            w = Math.min(w, p[1]);
            e = Math.max(e, p[1]);
        }
        return List.of(new double[]{s, w}, new double[]{s, e}, new double[]{n, e}, new double[]{n, w});
    }

    // ---- JSON the endpoints share ----

    static JsonObject geo(double latitude, double longitude) {
        JsonObject o = new JsonObject();
        o.addProperty("latitude", latitude);
        o.addProperty("longitude", longitude);
        return o;
    }

    static JsonObject location(JsonObject record) { return geo(record.get("latitude").getAsDouble(), record.get("longitude").getAsDouble()); }

    /** An area's outline as a GeographicPolygon. */
    static JsonObject polygon(Area a) {
        // Holes are always empty, since areas carry none.
        JsonArray points = new JsonArray();
        for (double[] p : a.polygon) points.add(geo(p[0], p[1]));
        JsonObject o = new JsonObject();
        o.add("points", points);
        o.add("holes", new JsonArray());
        return o;
    }

    /** The area a SearchArea's parent names: a suburb's city, a city's province, an alias's city. */
    Area parentOf(Area a) { return "Alias".equals(a.type) ? aliasCity(a) : a.parent; }

    /** SearchArea; count is its propertyCount (null leaves it out). */
    JsonObject searchArea(Area a, Integer count) {
        JsonObject o = new JsonObject();
        o.addProperty("name", a.name);
        o.addProperty("id", a.id);
        // The country has no parent, so its parentId and parentName are left out.
        Area parent = parentOf(a);
        if (parent != null) {
            o.addProperty("parentId", parent.id);
            o.addProperty("parentName", parent.name);
        }
        o.addProperty("areaType", a.type);
        o.add("location", geo(a.latitude, a.longitude));
        // Left out when count is null, so a SearchArea without a count has no propertyCount key.
        if (count != null) o.addProperty("propertyCount", count);
        o.addProperty("isExtension", false);
        return o;
    }

    /** SearchAreaWithCount: a SearchArea with its count. */
    JsonObject searchAreaWithCount(Area a, int count) {
        // The same number goes into both propertyCount and count.
        JsonObject o = searchArea(a, count);
        o.addProperty("count", count);
        return o;
    }

    /** How many of the listings lie in an area. */
    static int count(Area a, List<JsonObject> found) {
        // Goes through suburbIds, so a city counts the listings of every suburb in it, and an
        // alias those of its suburbs.
        int n = 0;
        for (JsonObject l : found) if (a.suburbIds.contains(l.get("suburbId").getAsInt())) n++;
        return n;
    }

    /** URL of a listing's photo i (photos first, then floor plans). */
    static String photoUrl(String base, JsonObject l, int i) { return base + "photos/" + l.get("listingNumber").getAsString() + "/" + i + ".png"; }

    /** URL of an agency's or developer's logo. */
    static String logoUrl(String base, int id) { return base + "logos/" + id + ".png"; }

    /** ListingImage objects of a listing's photos, or of its floor plans. */
    static JsonArray images(String base, JsonObject l, boolean floorPlans) {
        JsonArray images = new JsonArray();
        // Photos take indexes [0, photos) and floor plans [photos, photos + floorPlans); with 5
        // photos and 2 plans, floorPlans=true gives indexes 5 and 6.
        int photos = intOr(l, "photos", 0), from = floorPlans ? photos : 0, to = floorPlans ? photos + intOr(l, "floorPlans", 0) : photos;
        for (int i = from; i < to; i++) {
            // All four sizes name the same PNG, since one picture size is served.
            String url = photoUrl(base, l, i);
            JsonObject image = new JsonObject(), id = new JsonObject();
            image.addProperty("caption", floorPlans ? "Floor plan" : null);
            image.addProperty("imageUrl", url);
            image.addProperty("midSizeImageUrl", url);
            image.addProperty("originalUrl", url);
            image.addProperty("thumbnailUrl", url);
            // Drops the first three characters of the listing number and scales by 100: listing
            // 110100001 with photo 2 gives 100001 * 100 + 2 = 10000102.
            id.addProperty("imageId", Integer.parseInt(l.get("listingNumber").getAsString().substring(3)) * 100 + i);
            id.addProperty("isNotFound", false);
            id.addProperty("secureId", l.get("listingNumber").getAsString() + "-" + i);
            image.add("imageIdentifier", id);
            images.add(image);
        }
        return images;
    }

    /** The listing's one banner (UnderOffer, OnShow or Reduced), or null. */
    static JsonObject banners(JsonObject l) {
        List<OffsetDateTime[]> show = showDays(l);
        // Only one banner is given, by precedence: UnderOffer over OnShow over Reduced.
        String banner = flag(l, "underOffer") ? "UnderOffer" : !show.isEmpty() ? "OnShow" : "Reduced".equals(text(l, "status")) ? "Reduced" : null;
        if (banner == null) return null;
        JsonObject o = new JsonObject();
        o.addProperty("banner", banner);
        // showDate is the earliest show start, since showDays sorts by start.
        if (banner.equals("OnShow")) o.addProperty("showDate", date(show.get(0)[0]));
        return o;
    }

    /** The listing's badges (Auction, Repossessed, Retirement, Available, NoTransferDuty), or null. */
    JsonObject badges(JsonObject l) {
        JsonArray badges = new JsonArray();
        if (l.has("auction")) badges.add("Auction");
        if (flag(l, "repossessed")) badges.add("Repossessed");
        if (has(l, "retirement")) badges.add("Retirement");
        // Available is given only to rentals free later than today.
        if (isRental(l) && intOr(l, "availableInDays", 0) > 0) badges.add("Available");
        // NoTransferDuty marks for-sale units of developments.
        if (developmentOf(l) != null && !isRental(l)) badges.add("NoTransferDuty");
        // With no badge the object is left out entirely, so dateAvailable is given only alongside
        // a badge.
        if (badges.isEmpty()) return null;
        JsonObject o = new JsonObject();
        // Every rental with a badge gets its available date, today included.
        if (isRental(l)) o.addProperty("dateAvailable", date(availableFrom(l).atStartOfDay().atOffset(ZONE)));
        o.add("badges", badges);
        return o;
    }

    /** ListingSummary, as the results list, the map and the saved lists show a listing. */
    JsonObject listingSummary(String base, JsonObject l) {
        // The suburb must exist and sit under a city and province; an alias is never a listing's
        // suburb.
        Area suburb = suburbOf(l), city = suburb.parent, province = city.parent;
        String number = l.get("listingNumber").getAsString(), tile = l.has("tileType") ? l.get("tileType").getAsString() : "Normal";
        JsonObject o = new JsonObject();
        o.addProperty("suburbId", suburb.id);
        o.addProperty("cityId", city.id);
        o.addProperty("provinceId", province.id);
        o.addProperty("status", l.get("status").getAsString());
        o.addProperty("listingType", l.get("listingType").getAsString());
        o.addProperty("onShow", onShow(l));
        o.addProperty("repossessed", flag(l, "repossessed"));
        o.addProperty("auction", l.has("auction"));
        o.addProperty("price", l.get("price").getAsDouble());
        o.addProperty("propertyTypeId", l.get("propertyTypeId").getAsInt());
        // The group includes this listing, so there are duplicates only when it holds two or more.
        List<JsonObject> group = l.has("groupId") ? listingsOfGroup(l.get("groupId").getAsInt()) : List.of();
        o.addProperty("hasGroupedDuplicates", group.size() > 1);
        o.addProperty("isPrivateListing", false);
        o.addProperty("isOffPortal", false);
        o.addProperty("suburbName", suburb.name);
        o.addProperty("cityName", city.name);
        o.addProperty("provinceName", province.name);
        o.addProperty("streetAddress", l.get("streetAddress").getAsString());
        o.addProperty("listingNumber", number);
        o.addProperty("displayPrice", money(l.get("price").getAsDouble()));
        o.addProperty("rentalTermDescription", rentalTermDescription(l));
        // Counts are written as numbers only when the listing has them; missing keys stay out.
        for (String key : new String[]{"bedrooms", "bathrooms", "garages", "parkingSpaces"}) if (l.has(key)) o.addProperty(key, l.get(key).getAsDouble());
        addSize(o, l);
        // Null when the listing has no photos, leaving the tile without a picture.
        String photo = intOr(l, "photos", 0) > 0 ? photoUrl(base, l, 0) : null;
        o.addProperty("thumbnailUrl", photo);
        o.addProperty("midSizeImageUrl", photo);
        o.addProperty("tileType", tile);
        if (group.size() > 1) o.add("duplicateGroupDetails", groupDetails(l.get("groupId").getAsInt(), group));
        o.add("geographicLocation", location(l));
        JsonObject agency = agency(intOr(l, "agencyId", 0));
        // Only NewFeatured and Boosted tiles get agency branding, with up to three photo
        // thumbnails; the colours are packed 0xRRGGBB integers.
        if (tile.equals("NewFeatured") || tile.equals("Boosted")) {
            JsonObject branding = new JsonObject(), agent = agent(intOr(l, "agentId", 0));
            branding.addProperty("backgroundColourRGB", 0x1f4e79);
            branding.addProperty("textColourRGB", 0xffffff);
            JsonArray thumbs = new JsonArray();
            for (int i = 0; i < Math.min(3, intOr(l, "photos", 0)); i++) thumbs.add(photoUrl(base, l, i));
            branding.add("thumbImageUrls", thumbs);
            branding.addProperty("agentLogoUrl", agency == null ? null : logoUrl(base, agency.get("id").getAsInt()));
            branding.addProperty("agentName", agent == null ? null : agent.get("name").getAsString());
            o.add("newFeaturedListingAgencyBranding", branding);
        }
        // Every listing with a known agency gets its logo, whatever its tile.
        o.addProperty("agencyBrandingLogoUrl", agency == null ? null : logoUrl(base, agency.get("id").getAsInt()));
        o.addProperty("agencyBrandingLogoType", "Default");
        JsonObject banners = banners(l), badges = badges(l);
        if (banners != null) o.add("banners", banners);
        if (badges != null) o.add("badges", badges);
        // Promoted tiles or premium listings get an id made from the number after its first three
        // characters: 110100001 gives 100001.
        if (!tile.equals("Normal") || flag(l, "premium")) o.addProperty("promotedListingId", Integer.parseInt(number.substring(3)));
        return o;
    }

    /** The listing's size (a Measurement in m²) and sizeType. */
    static void addSize(JsonObject o, JsonObject l) {
        // The size is left out when there is none, but sizeType is always written, as "None" in
        // that case.
        if (size(l) != null) {
            JsonObject size = new JsonObject();
            size.addProperty("unit", SQUARE_METRES);
            size.addProperty("value", size(l));
            o.add("size", size);
        }
        o.addProperty("sizeType", sizeType(l));
    }

    /** ListingGroupDetails of a duplicate group. */
    static JsonObject groupDetails(int groupId, List<JsonObject> group) {
        JsonObject o = new JsonObject();
        JsonArray numbers = new JsonArray();
        Set<Integer> agencyIds = new HashSet<>();
        // Each coordinate is divided by the group size as it is added, giving the mean: listings
        // at latitudes -33.9 and -34.1 give -34.0.
        double lat = 0, lng = 0;
        for (JsonObject g : group) {
            numbers.add(g.get("listingNumber").getAsString());
            agencyIds.add(intOr(g, "agencyId", 0));
            lat += g.get("latitude").getAsDouble() / group.size();
            lng += g.get("longitude").getAsDouble() / group.size();
        }
        // Distinct agencies; listings without one all count as agency 0.
        o.addProperty("agencyCount", agencyIds.size());
        o.addProperty("groupId", groupId);
        o.addProperty("listingCount", group.size());
        o.add("meanLocation", geo(lat, lng));
        o.add("listingNumbers", numbers);
        return o;
    }

    /** DevelopmentKnownPropertyType of a property type id. */
    static String developmentPropertyType(int propertyTypeId) {
        // Ids without a case here, such as 5, 12, 23 and 24, become Apartment.
        return switch (propertyTypeId) {
            case 4 -> "House";
            case 6 -> "TownHouse";
            case 8 -> "Plot";
            case 10 -> "Farm";
            case 11 -> "Commercial";
            default -> "Apartment";
        };
    }

    /** DevelopmentUnitModel of a unit listing. */
    static JsonObject developmentUnit(JsonObject u) {
        // Counts and size as in listingSummary; prices are never hidden, so isPOA is false.
        JsonObject o = new JsonObject();
        o.addProperty("listingNumber", u.get("listingNumber").getAsString());
        o.addProperty("listingType", u.get("listingType").getAsString());
        o.addProperty("price", u.get("price").getAsDouble());
        for (String key : new String[]{"bedrooms", "bathrooms", "garages", "parkingSpaces"}) if (u.has(key)) o.addProperty(key, u.get(key).getAsDouble());
        o.addProperty("isPOA", false);
        addSize(o, u);
        return o;
    }

    /** DevelopmentSummary: prices from its units, its property options and units. */
    JsonObject developmentSummary(String base, JsonObject d) {
        // Every figure below comes from the development's units, found by scanning all listings.
        int id = d.get("id").getAsInt();
        List<JsonObject> units = listingsOfDevelopment(id);
        JsonObject o = new JsonObject();
        o.addProperty("developmentId", id);
        o.addProperty("hasThumbnail", !units.isEmpty());
        o.addProperty("developmentType", d.get("developmentType").getAsString());
        o.addProperty("developmentName", d.get("name").getAsString());
        for (String type : new String[]{"Sale", "Rental"}) {
            // Prices of one listing type, sorted, so the first is the lowest and the last the
            // highest; a type with no units adds no keys.
            double[] range = units.stream().filter(u -> type.equals(u.get("listingType").getAsString())).mapToDouble(u -> u.get("price").getAsDouble()).sorted().toArray();
            if (range.length == 0) continue;
            String key = type.equals("Sale") ? "salePrice" : "rentalPrice";
            o.addProperty(key + "From", range[0]);
            o.addProperty(key + "To", range[range.length - 1]);
            o.addProperty(key + "FromDescription", money(range[0]));
            o.addProperty(key + "ToDescription", money(range[range.length - 1]));
        }
        // Uses photo 0 of the first unit in load order.
        o.addProperty("thumbnailUrl", units.isEmpty() ? null : photoUrl(base, units.get(0), 0));
        o.addProperty("suburbName", suburbOf(d).name);
        Map<String, Integer> options = new LinkedHashMap<>();
        // Counts units per development property type, in the order the types first appear.
        for (JsonObject u : units) options.merge(developmentPropertyType(u.get("propertyTypeId").getAsInt()), 1, Integer::sum);
        JsonArray propertyOptions = new JsonArray(), unitModels = new JsonArray();
        options.forEach((type, n) -> {
            JsonObject option = new JsonObject();
            option.addProperty("propertyType", type);
            option.addProperty("numberOfUnits", n);
            propertyOptions.add(option);
        });
        o.add("developmentPropertyOptions", propertyOptions);
        o.add("geographicLocation", location(d));
        o.add("subTypes", d.getAsJsonArray("subTypes").deepCopy());
        // Only developments of type Sale have no transfer cost; SaleAndRental ones do not count.
        o.addProperty("noTransferCost", "Sale".equals(d.get("developmentType").getAsString()));
        o.addProperty("totalListings", units.size());
        for (JsonObject u : units) unitModels.add(developmentUnit(u));
        o.add("developmentUnits", unitModels);
        // The development's logo and the developer's branding are both the developer's logo.
        o.addProperty("developmentLogoUrl", logoUrl(base, d.get("developerId").getAsInt()));
        o.addProperty("developerBrandingLogoUrl", logoUrl(base, d.get("developerId").getAsInt()));
        return o;
    }

    // ---- Pictures ----

    /** GET /photos/{n}/{i}.png: a listing's photo i (a plain two-tone picture) or floor plan (a grid). */
    StandInApiServer.Reply photo(StandInApiServer.Req req) throws IOException {
        // n may carry the P24- prefix, as listing() strips it.
        JsonObject l = listing(req.var("n"));
        int i;
        try {
            i = Integer.parseInt(req.var("i"));
        } catch (NumberFormatException e) {
            // A non-numeric index becomes -1 so that the range check below answers 404.
            i = -1;
        }
        // Valid indexes run over photos and then floor plans, as photoUrl numbers them.
        if (l == null || i < 0 || i >= intOr(l, "photos", 0) + intOr(l, "floorPlans", 0))
            throw new StandInApiServer.Fail(404, "No photo " + req.var("i") + " of listing " + req.var("n"));
        if (i >= intOr(l, "photos", 0))
            return StandInApiServer.Reply.png(StandInApiServer.png(320, 240, (x, y) -> x % 40 == 0 || y % 40 == 0 ? 0x404040 : 0xf4f4f4));
        // The hue comes from the listing number and the photo index, so each listing and each of
        // its photos gets its own colour at fixed saturation and brightness.
        int rgb = java.awt.Color.HSBtoRGB((l.get("listingNumber").getAsString().hashCode() * 7 + i * 53) % 360 / 360f, 0.45f, 0.85f) & 0xffffff;
        // Halves each channel for the lower ground band; the mask keeps a bit from one byte out of
        // the next, so 0xC08040 gives 0x604020.
        int ground = (rgb >> 1) & 0x7f7f7f;
        return StandInApiServer.Reply.png(StandInApiServer.png(320, 240, (x, y) -> y < 150 ? rgb : ground));
    }

    /** GET /logos/{id}.png: an agency's or developer's logo, a plain square. */
    StandInApiServer.Reply logo(StandInApiServer.Req req) throws IOException {
        // A non-numeric id becomes 0, which is served only if 0 is a known id.
        int id;
        try {
            id = Integer.parseInt(req.var("id"));
        } catch (NumberFormatException e) {
            id = 0;
        }
        // A final copy, since the lambda below cannot capture id, which is assigned in two places.
        int logo = id;
        // Known ids are agency ids and the developerId of any development; other ids answer 404.
        boolean known = agencies.containsKey(id) || developments.values().stream().anyMatch(d -> d.get("developerId").getAsInt() == logo);
        if (!known) throw new StandInApiServer.Fail(404, "No logo " + req.var("id"));
        // Seven colours by id modulo 7; for id 6 the colour is 0x204060 + 6 * 0x151005 = 0x9EA07E.
        int rgb = 0x204060 + (id % 7) * 0x151005;
        // A 96 by 96 square with an 8-pixel white border: columns and rows 0 to 7 and 88 to 95 are
        // white.
        return StandInApiServer.Reply.png(StandInApiServer.png(96, 96, (x, y) -> x < 8 || y < 8 || x > 87 || y > 87 ? 0xffffff : rgb));
    }
}
