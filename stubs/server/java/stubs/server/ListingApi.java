// Stand-in endpoints of listings and developments: details, views, leads, enquiries, reports, agencies (part of StandInApiServer, the stand-in for the app's backend API):
// each handler computes its answer from the server's data (server.catalog) and the request.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.OffsetDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import static stubs.server.Catalog.intOr;
import static stubs.server.Catalog.text;
import static stubs.server.StandInApiServer.Fail;
import static stubs.server.StandInApiServer.Reply;
import static stubs.server.StandInApiServer.Req;
import static stubs.server.StandInApiServer.ok;
import static stubs.server.StandInApiServer.withAnalytics;

final class ListingApi {
    private static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    private static final Pattern MOBILE = Pattern.compile("\\+?[0-9]{10,15}");
    private static final Set<String> LEAD_TYPES = Set.of("AddAsContact", "ViewAgentEmail", "ViewAgentEmailRepeat", "ViewAgentTel", "ViewAgentTelRepeat");
    private static final Map<String, String> FEATURES = Map.of("pool", "Pool", "garden", "Garden", "petFriendly", "Pets allowed",
            "furnished", "Furnished", "flatlet", "Flatlet", "securityEstate", "Security estate", "retirement", "Retirement", "seaView", "Sea view");

    private final StandInApiServer server;
    private final Catalog catalog;
    /** What the server keeps: the enquiries, views, leads and reports it received, oldest first. */
    private final List<JsonObject> enquiries = Collections.synchronizedList(new ArrayList<>());
    private final List<JsonObject> views = Collections.synchronizedList(new ArrayList<>());
    private final List<JsonObject> leads = Collections.synchronizedList(new ArrayList<>());
    private final List<JsonObject> reports = Collections.synchronizedList(new ArrayList<>());

    ListingApi(StandInApiServer server) {
        this.server = server;
        this.catalog = server.catalog;
        server.api("GET", "listings/{reference}", this::listing);
        server.api("GET", "listings/{reference}/offPortal", this::offPortal);
        server.api("POST", "listings/{n}/views", this::view);
        server.api("POST", "listings/{n}/leads", this::lead);
        server.api("POST", "listings/{n}/contact", req -> contact(req, "Listing"));
        server.api("POST", "listings/{n}/report", this::reportListing);
        server.api("GET", "developments/{id}", this::development);
        server.api("GET", "developments/{n}/summary", this::developmentSummary);
        server.api("POST", "developments/{id}/leads", this::developmentLead);
        server.api("POST", "developments/{id}/contact", req -> contact(req, "Development"));
        server.api("POST", "developments/{id}/report", this::reportDevelopment);
        server.api("GET", "agencies/{id}", this::agency);
    }

    /**
     * The enquiries a user sent (uid: an access token's uid claim), newest first: each {listingNumber or
     * developmentId, name, emailAddress, cellNumber, content, date}.
     */
    List<JsonObject> enquiries(String uid) {
        List<JsonObject> found = new ArrayList<>();
        synchronized (enquiries) {
            for (JsonObject e : enquiries) if (uid.equals(text(e, "uid"))) found.add(0, e.deepCopy());
        }
        return found;
    }

    // ---- Listings ----

    /** GET listings/{reference}: the listing on show on the portal, by its number; 404 otherwise. */
    private Reply listing(Req req) {
        JsonObject l = catalog.listing(req.var("reference"));
        if (l == null) throw new Fail(404, "Listing " + req.var("reference") + " was not found");
        if ("true".equalsIgnoreCase(req.query("ShouldLog"))) record(views, req, l.get("listingNumber").getAsString(), new JsonObject());
        JsonObject o = new JsonObject();
        o.add("listing", fullListing(req.base, l));
        return ok(withAnalytics(o));
    }

    /** GET listings/{reference}/offPortal: the summary of a listing no longer on show, so that the app can offer its area. */
    private Reply offPortal(Req req) {
        JsonObject l = catalog.listing(req.var("reference")), gone = offPortalListing(req.var("reference"));
        if (l == null && gone == null) throw new Fail(404, "Listing " + req.var("reference") + " was not found");
        JsonObject summary = catalog.listingSummary(req.base, l != null ? l : gone);
        summary.addProperty("isOffPortal", l == null);
        JsonObject o = new JsonObject();
        o.add("listings", summary);
        return ok(withAnalytics(o));
    }

    private Reply view(Req req) {
        record(views, req, known(req.var("n")), req.body.isBlank() ? new JsonObject() : req.json());
        return analytics();
    }

    /** POST listings/{n}/leads: a call, e-mail or contact saved for the listing's agent. */
    private Reply lead(Req req) {
        String number = known(req.var("n"));
        JsonObject body = req.json();
        if (!LEAD_TYPES.contains(text(body, "leadType"))) throw new Fail(400, "leadType must be one of " + LEAD_TYPES);
        record(leads, req, number, body);
        return analytics();
    }

    /** POST listings/{n}/contact, developments/{id}/contact: checks the e-mail and mobile number, then keeps the enquiry. */
    private Reply contact(Req req, String type) {
        JsonObject body = req.json();
        String to = type.equals("Listing") ? known(req.var("n")) : String.valueOf(developmentOf(req.var("id")).get("id").getAsInt());
        if (!type.equals(text(body, "contactMessageType"))) throw new Fail(400, "contactMessageType must be " + type);
        if (blank(text(body, "name")) || blank(text(body, "content"))) throw new Fail(400, "A name and a message are required");
        String email = text(body, "emailAddress"), mobile = text(body, "cellNumber");
        JsonObject o = new JsonObject();
        if (email == null || !EMAIL.matcher(email.trim()).matches()) {
            o.addProperty("result", "EmailInvalid");
            o.addProperty("errorMessage", "The e-mail address is not valid");
        } else if (!blank(mobile) && !MOBILE.matcher(mobile.replaceAll("[\\s()-]", "")).matches()) {
            o.addProperty("result", "MobileInvalid");
            o.addProperty("errorMessage", "The mobile number is not valid");
        } else {
            JsonObject enquiry = body.deepCopy();
            enquiry.remove("logViewDetail");
            enquiry.remove("contactMessageType");
            enquiry.addProperty(type.equals("Listing") ? "listingNumber" : "developmentId", to);
            record(enquiries, req, null, enquiry);
            o.addProperty("result", "Ok");
        }
        return ok(withAnalytics(o));
    }

    /** POST listings/{n}/report: who reports, a reason from the initialization data's list valid for them, and the details. */
    private Reply reportListing(Req req) {
        String number = known(req.var("n"));
        JsonObject body = req.json();
        String reporter = text(body, "reporterType"), reason = text(body, "reportListingReason");
        if (!"Consumer".equals(reporter) && !"EstateAgent".equals(reporter)) throw new Fail(400, "reporterType must be Consumer or EstateAgent");
        JsonObject known = null;
        for (JsonElement e : server.data.getAsJsonArray("reportListingReasons"))
            if (e.getAsJsonObject().get("type").getAsString().equals(reason)) known = e.getAsJsonObject();
        if (known == null || !known.get(reporter.equals("Consumer") ? "consumer" : "agent").getAsBoolean())
            throw new Fail(400, "The reason " + reason + " can't be reported by " + reporter);
        if (blank(text(body, "name")) || !EMAIL.matcher(String.valueOf(text(body, "emailAddress"))).matches())
            throw new Fail(400, "A name and a valid e-mail address are required");
        record(reports, req, number, body);
        return reportAnswer("Thank you. We will look into listing " + number + ".");
    }

    // ---- Developments ----

    private JsonObject developmentOf(String id) {
        JsonObject d = null;
        try {
            d = catalog.development(Integer.parseInt(id));
        } catch (NumberFormatException ignored) {
        }
        if (d == null) throw new Fail(404, "Development " + id + " was not found");
        return d;
    }

    /** GET developments/{id}: the development with its plans, units and gallery (DevelopmentResponse). */
    private Reply development(Req req) {
        JsonObject d = developmentOf(req.var("id"));
        if ("true".equalsIgnoreCase(req.query("ShouldLog"))) record(views, req, "development " + d.get("id").getAsInt(), new JsonObject());
        JsonObject o = new JsonObject();
        o.add("development", developmentModel(req.base, d, req.query("developmentContextFilter")));
        return ok(withAnalytics(o));
    }

    /** GET developments/{n}/summary: the summary of the development that a unit listing, or a development id, names. */
    private Reply developmentSummary(Req req) {
        JsonObject l = catalog.listing(req.var("n")), d = l != null ? catalog.developmentOf(l) : null;
        if (d == null) d = developmentOf(req.var("n"));
        JsonObject o = new JsonObject();
        o.add("developmentSummary", catalog.developmentSummary(req.base, d));
        return ok(withAnalytics(o));
    }

    private Reply developmentLead(Req req) {
        JsonObject d = developmentOf(req.var("id"));
        String type = req.query("leadType");
        if (!"ViewEmail".equals(type) && !"ViewTel".equals(type)) throw new Fail(400, "leadType must be ViewEmail or ViewTel");
        JsonObject lead = new JsonObject();
        lead.addProperty("leadType", type);
        lead.addProperty("leadContext", req.query("leadContext"));
        record(leads, req, "development " + d.get("id").getAsInt(), lead);
        return analytics();
    }

    /** POST developments/{id}/report: the comments, the reporter's name and e-mail address. */
    private Reply reportDevelopment(Req req) {
        JsonObject d = developmentOf(req.var("id")), body = req.json();
        if (blank(text(body, "comments")) || blank(text(body, "name"))) throw new Fail(400, "Comments and a name are required");
        String email = text(body, "emailAddress");
        if (!blank(email) && !EMAIL.matcher(email).matches()) throw new Fail(400, "The e-mail address is not valid");
        record(reports, req, "development " + d.get("id").getAsInt(), body);
        return reportAnswer("Thank you. We will look into " + d.get("name").getAsString() + ".");
    }

    // ---- Agencies ----

    /** GET agencies/{id}: the agency's profile. */
    private Reply agency(Req req) {
        JsonObject a = null;
        try {
            a = catalog.agency(Integer.parseInt(req.var("id")));
        } catch (NumberFormatException ignored) {
        }
        if (a == null) throw new Fail(404, "Agency " + req.var("id") + " was not found");
        JsonObject o = new JsonObject(), agency = new JsonObject();
        agency.addProperty("id", a.get("id").getAsInt());
        agency.addProperty("name", a.get("name").getAsString());
        agency.add("phoneNumber", number("Office", a.get("phoneNumber").getAsString()));
        agency.addProperty("webSite", text(a, "webSite"));
        agency.addProperty("aboutUs", text(a, "aboutUs"));
        agency.addProperty("agencyBranding", true);
        agency.addProperty("agencyImageUrl", Catalog.logoUrl(req.base, a.get("id").getAsInt()));
        agency.addProperty("emailAddress", text(a, "emailAddress"));
        o.add("agency", agency);
        return ok(withAnalytics(o));
    }

    // ---- JSON ----

    /** ListingResponse.listing: the summary's fields and every other field ListingMapper reads. */
    private JsonObject fullListing(String base, JsonObject l) {
        JsonObject o = catalog.listingSummary(base, l);
        String number = l.get("listingNumber").getAsString();
        Catalog.Area suburb = catalog.suburbOf(l), city = suburb.parent;
        List<OffsetDateTime[]> days = Catalog.showDays(l);
        JsonArray showDays = new JsonArray();
        for (OffsetDateTime[] d : days) {
            JsonObject day = new JsonObject();
            day.addProperty("startDate", Catalog.date(d[0]));
            day.addProperty("endDate", Catalog.date(d[1]));
            showDays.add(day);
        }
        o.add("showDays", showDays);
        if (!days.isEmpty()) {
            o.addProperty("nextShowDate", Catalog.date(days.get(0)[0]));
            o.addProperty("nextShowEndDate", Catalog.date(days.get(0)[1]));
        }
        JsonObject agency = catalog.agency(intOr(l, "agencyId", 0)), agent = catalog.agent(intOr(l, "agentId", 0));
        o.addProperty("agencyId", intOr(l, "agencyId", 0));
        JsonArray contacts = new JsonArray();
        if (agency != null) {
            o.addProperty("agencyName", agency.get("name").getAsString());
            o.addProperty("agencyImageUrl", Catalog.logoUrl(base, agency.get("id").getAsInt()));
            if (agent != null) contacts.add(contact(agent));
        }
        o.add("contacts", contacts);
        o.addProperty("descriptionHeader", text(l, "title"));
        o.addProperty("description", text(l, "description"));
        o.add("photos", Catalog.images(base, l, false));
        o.add("floorPlans", Catalog.images(base, l, true));
        o.add("keyFeaturesLeft", keyFeatures(l, true));
        o.add("keyFeaturesRight", keyFeatures(l, false));
        o.add("details", details(l));
        o.add("pointsOfInterest", new JsonArray());
        String site = base + (Catalog.isRental(l) ? "to-rent/" : "for-sale/") + slug(city.parent.name) + "/" + slug(city.name) + "/" + slug(suburb.name) + "/";
        o.addProperty("listingUrl", site + number);
        o.addProperty("suburbResultsUrl", site);
        o.addProperty("sourceReference", text(l, "sourceReference"));
        JsonObject media = new JsonObject();
        media.addProperty("youTubeVideoTourId", text(l, "youTubeId"));
        media.addProperty("matterportSpaceId", text(l, "matterportId"));
        o.add("listingMedia", media);
        if (l.has("auction")) {
            o.addProperty("auctionDate", Catalog.date(Catalog.auctionDate(l)));
            o.addProperty("auctionVenue", l.getAsJsonObject("auction").get("venue").getAsString());
        }
        o.add("soldPrices", soldPrices(l));
        o.addProperty("suburbTrendsUrl", base + "property-trends/" + slug(suburb.name));
        o.addProperty("soldPriceSuburbUrl", base + "sold-prices/" + slug(suburb.name));
        return o;
    }

    /** ListingContact of an agent: a mobile number and an e-mail address. */
    private static JsonObject contact(JsonObject agent) {
        JsonObject c = new JsonObject();
        c.addProperty("isPrivateContact", false);
        c.addProperty("id", agent.get("id").getAsInt());
        c.addProperty("name", agent.get("name").getAsString());
        c.addProperty("contactType", "Agent");
        c.addProperty("emailAddress", text(agent, "emailAddress"));
        JsonArray numbers = new JsonArray();
        numbers.add(number("Mobile", agent.get("phoneNumber").getAsString()));
        c.add("contactNumbers", numbers);
        return c;
    }

    /** ContactNumber: the local number as shown and its international form (country code 27). */
    private static JsonObject number(String type, String local) {
        JsonObject n = new JsonObject();
        n.addProperty("numberType", type);
        n.addProperty("displayNumber", local.replaceFirst("(\\d{3})(\\d{3})(\\d+)", "$1 $2 $3"));
        n.addProperty("internationalNumber", "+27" + local.substring(1));
        return n;
    }

    /** The rooms on the left, the size and parking on the right. */
    private static JsonArray keyFeatures(JsonObject l, boolean left) {
        JsonArray features = new JsonArray();
        String[][] keys = left ? new String[][]{{"bedrooms", "Bedrooms", "bed"}, {"bathrooms", "Bathrooms", "bath"}}
                : new String[][]{{"garages", "Garages", "garage"}, {"parkingSpaces", "Parking", "parking"}};
        for (String[] k : keys) if (Catalog.number(l, k[0]) != null && Catalog.number(l, k[0]) > 0) features.add(keyFeature(k[1], k[2], trim(Catalog.number(l, k[0]))));
        if (!left && Catalog.size(l) != null) features.add(keyFeature(l.has("floorSize") ? "Floor size" : "Erf size", "size", trim(Catalog.size(l)) + " " + Catalog.SQUARE_METRES));
        return features;
    }

    private static JsonObject keyFeature(String text, String icon, String value) {
        JsonObject f = new JsonObject();
        f.addProperty("text", text);
        f.addProperty("icon", icon);
        f.addProperty("value", value);
        return f;
    }

    /** ListingDetailsCategory list: the overview, the rooms and the features. */
    private JsonArray details(JsonObject l) {
        Map<String, String> overview = new LinkedHashMap<>(), rooms = new LinkedHashMap<>(), features = new LinkedHashMap<>();
        overview.put("Listing number", l.get("listingNumber").getAsString());
        overview.put("Type of property", catalog.propertyTypeName(l.get("propertyTypeId").getAsInt()));
        overview.put("Listing date", Catalog.listedDate(l).format(DateTimeFormatter.ofPattern("d MMMM yyyy", Locale.ENGLISH)));
        if (l.has("floorSize")) overview.put("Floor size", trim(Catalog.number(l, "floorSize")) + " " + Catalog.SQUARE_METRES);
        if (l.has("erfSize")) overview.put("Erf size", trim(Catalog.number(l, "erfSize")) + " " + Catalog.SQUARE_METRES);
        if (Catalog.isRental(l)) overview.put("Available", Catalog.availableFrom(l).format(DateTimeFormatter.ofPattern("d MMMM yyyy", Locale.ENGLISH)));
        for (String[] k : new String[][]{{"bedrooms", "Bedrooms"}, {"bathrooms", "Bathrooms"}, {"garages", "Garages"}, {"parkingSpaces", "Parking"}})
            if (Catalog.number(l, k[0]) != null) rooms.put(k[1], trim(Catalog.number(l, k[0])));
        if (l.has("features")) for (JsonElement f : l.getAsJsonArray("features")) features.put(FEATURES.getOrDefault(f.getAsString(), f.getAsString()), "Yes");
        JsonArray categories = new JsonArray();
        for (Object[] c : new Object[][]{{"Property overview", overview}, {"Rooms", rooms}, {"Features", features}}) {
            @SuppressWarnings("unchecked") Map<String, String> items = (Map<String, String>) c[1];
            JsonArray list = new JsonArray();
            items.forEach((name, value) -> {
                JsonObject item = new JsonObject();
                item.addProperty("name", name);
                JsonArray values = new JsonArray();
                values.add(value);
                item.add("values", values);
                list.add(item);
            });
            JsonObject category = new JsonObject();
            category.addProperty("name", (String) c[0]);
            category.add("categoryItems", list);
            categories.add(category);
        }
        return categories;
    }

    /** The recent sales in the listing's suburb: its sold listings (status Sold), newest first. */
    private JsonArray soldPrices(JsonObject l) {
        JsonArray sold = new JsonArray();
        for (JsonElement e : server.data.getAsJsonArray("offPortalListings")) {
            JsonObject s = e.getAsJsonObject();
            if (!"Sold".equals(text(s, "status")) || intOr(s, "suburbId", 0) != intOr(l, "suburbId", 0)) continue;
            OffsetDateTime date = Catalog.listedDate(s);
            String[] street = s.get("streetAddress").getAsString().split(" ", 2);
            JsonObject o = new JsonObject();
            o.addProperty("year", date.getYear());
            o.addProperty("month", date.getMonthValue());
            o.addProperty("price", s.get("price").getAsDouble());
            o.addProperty("streetNumber", street.length > 1 ? street[0] : null);
            o.addProperty("streetName", street[street.length - 1]);
            o.addProperty("suburb", catalog.suburbOf(s).name);
            sold.add(o);
        }
        return sold;
    }

    /** DevelopmentModel: the development's data, prices and options from its units, a plan per unit type, the units' photos as its gallery. */
    private JsonObject developmentModel(String base, JsonObject d, String listingType) {
        int id = d.get("id").getAsInt();
        JsonObject summary = catalog.developmentSummary(base, d);
        Catalog.Area suburb = catalog.suburbOf(d);
        List<JsonObject> units = new ArrayList<>();
        for (JsonObject u : catalog.listingsOfDevelopment(id)) if (blank(listingType) || listingType.equals(u.get("listingType").getAsString())) units.add(u);
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("developmentName", d.get("name").getAsString());
        o.addProperty("developmentHeading", text(d, "heading"));
        o.addProperty("developmentDescription", d.get("name").getAsString() + " by " + d.get("developerName").getAsString() + ": " + text(d, "heading")
                + ". " + units.size() + (units.size() == 1 ? " unit is" : " units are") + " available in " + suburb.name + ".");
        o.addProperty("developmentType", d.get("developmentType").getAsString());
        o.addProperty("developmentPropertyType", "Residential");
        o.addProperty("developmentSubTypeDescription", String.join(", ", d.getAsJsonArray("subTypes").asList().stream().map(JsonElement::getAsString).toList()));
        o.addProperty("developerId", d.get("developerId").getAsInt());
        o.addProperty("developerName", d.get("developerName").getAsString());
        o.addProperty("hasDeveloperLogo", true);
        o.addProperty("developerLogoUrl", Catalog.logoUrl(base, d.get("developerId").getAsInt()));
        o.addProperty("suburbId", suburb.id);
        o.addProperty("suburb", suburb.name);
        o.addProperty("cityId", suburb.parent.id);
        o.addProperty("city", suburb.parent.name);
        o.addProperty("developmentStreetAddress", text(d, "streetAddress"));
        o.add("location", Catalog.location(d));
        o.addProperty("listingNumber", units.isEmpty() ? null : units.get(0).get("listingNumber").getAsString());
        units.stream().map(Catalog::listedDate).min(OffsetDateTime::compareTo).ifPresent(listed -> o.addProperty("developmentListDate", Catalog.date(listed)));
        for (String[] key : new String[][]{{"salePrice", "developmentSalePrice"}, {"rentalPrice", "developmentRentalPrice"}})
            for (String end : new String[]{"From", "To", "FromDescription", "ToDescription"})
                if (summary.has(key[0] + end)) o.add(key[1] + end, summary.get(key[0] + end));
        int[] counts = new int[4];
        JsonArray plans = new JsonArray(), images = new JsonArray(), unitModels = new JsonArray();
        Map<String, List<JsonObject>> byPlan = new LinkedHashMap<>();
        for (JsonObject u : units) {
            String type = Catalog.developmentPropertyType(u.get("propertyTypeId").getAsInt());
            switch (type) {
                case "Apartment" -> counts[0]++;
                case "House" -> counts[1]++;
                case "Plot" -> counts[2]++;
                case "TownHouse" -> counts[3]++;
                default -> { }
            }
            byPlan.computeIfAbsent(intOr(u, "bedrooms", 0) + " bedroom " + catalog.propertyTypeName(u.get("propertyTypeId").getAsInt()).toLowerCase(Locale.ROOT), k -> new ArrayList<>()).add(u);
            unitModels.add(Catalog.developmentUnit(u));
        }
        o.addProperty("apartments", counts[0]);
        o.addProperty("houses", counts[1]);
        o.addProperty("plots", counts[2]);
        o.addProperty("townhouses", counts[3]);
        o.add("propertyOptions", summary.get("developmentPropertyOptions"));
        int planId = id * 10;
        for (Map.Entry<String, List<JsonObject>> plan : byPlan.entrySet()) {
            planId++;
            plans.add(plan(planId, plan.getKey(), plan.getValue()));
            for (JsonObject u : plan.getValue()) {
                for (int i = 0; i < intOr(u, "photos", 0); i++) {
                    JsonObject image = new JsonObject();
                    image.addProperty("id", images.size() + 1);
                    image.addProperty("caption", plan.getKey());
                    image.addProperty("name", u.get("listingNumber").getAsString() + "-" + i);
                    image.addProperty("imageUrl", Catalog.photoUrl(base, u, i));
                    image.addProperty("thumbnailUrl", Catalog.photoUrl(base, u, i));
                    image.addProperty("planId", planId);
                    images.add(image);
                }
            }
        }
        o.add("plans", plans);
        o.add("images", images);
        o.add("developmentUnits", unitModels);
        JsonArray facilities = new JsonArray();
        JsonObject category = new JsonObject();
        category.addProperty("categoryName", "Facilities");
        category.add("facilities", d.getAsJsonArray("facilities").deepCopy());
        facilities.add(category);
        o.add("facilities", facilities);
        JsonArray contacts = new JsonArray();
        JsonObject contact = new JsonObject();
        contact.addProperty("id", d.get("developerId").getAsInt());
        contact.addProperty("name", d.get("developerName").getAsString());
        contact.addProperty("email", "sales@" + slug(d.get("developerName").getAsString()) + ".example");
        JsonArray numbers = new JsonArray();
        numbers.add(number("Office", String.format(Locale.ROOT, "0%09d", 100000000 + d.get("developerId").getAsInt())));
        contact.add("contactNumber", numbers);
        contacts.add(contact);
        o.add("contacts", contacts);
        o.addProperty("salesUrl", base + "new-developments/" + slug(d.get("name").getAsString()) + "/" + id);
        o.addProperty("noTransferCost", summary.get("noTransferCost").getAsBoolean());
        o.addProperty("youTubeVideoId", text(d, "youTubeId"));
        return o;
    }

    /** DevelopmentPlanModel of the units of one type and bedroom count. */
    private JsonObject plan(int id, String name, List<JsonObject> units) {
        JsonObject first = units.get(0), p = new JsonObject();
        p.addProperty("id", id);
        p.addProperty("name", Character.toUpperCase(name.charAt(0)) + name.substring(1));
        p.addProperty("description", units.size() + (units.size() == 1 ? " unit" : " units"));
        p.addProperty("planType", first.get("listingType").getAsString());
        p.addProperty("propertyType", catalog.propertyTypeName(first.get("propertyTypeId").getAsInt()));
        p.addProperty("numberBedrooms", intOr(first, "bedrooms", 0));
        p.addProperty("numberBathrooms", Catalog.number(first, "bathrooms") == null ? 0 : Catalog.number(first, "bathrooms"));
        p.addProperty("numberGarages", intOr(first, "garages", 0));
        double[] prices = units.stream().mapToDouble(u -> u.get("price").getAsDouble()).sorted().toArray();
        double[] sizes = units.stream().filter(u -> Catalog.size(u) != null).mapToDouble(Catalog::size).sorted().toArray();
        if (sizes.length > 0) {
            p.addProperty("planSizeFrom", (int) sizes[0]);
            p.addProperty("planSizeTo", (int) sizes[sizes.length - 1]);
        }
        String key = Catalog.isRental(first) ? "rentalPrice" : "purchasePrice";
        p.addProperty(key + "From", prices[0]);
        p.addProperty(key + "To", prices[prices.length - 1]);
        p.addProperty(key + "FromDescription", catalog.money(prices[0]));
        p.addProperty(key + "ToDescription", catalog.money(prices[prices.length - 1]));
        return p;
    }

    // ---- Helpers ----

    /** A listing no longer on show on the portal (the data's offPortalListings), or null. */
    private JsonObject offPortalListing(String reference) {
        String number = reference == null ? "" : reference.trim().replaceFirst("^(?i)P24-", "");
        for (JsonElement e : server.data.getAsJsonArray("offPortalListings"))
            if (e.getAsJsonObject().get("listingNumber").getAsString().equals(number)) return e.getAsJsonObject();
        return null;
    }

    /** The number of a listing on show on the portal; 404 otherwise. */
    private String known(String reference) {
        JsonObject l = catalog.listing(reference);
        if (l == null) throw new Fail(404, "Listing " + reference + " was not found");
        return l.get("listingNumber").getAsString();
    }

    /** Keeps what a request sent, with the sender (the token's uid) and the time. */
    private static void record(List<JsonObject> list, Req req, String about, JsonObject body) {
        JsonObject o = body.deepCopy();
        o.addProperty("uid", req.uid());
        if (about != null) o.addProperty("about", about);
        o.addProperty("date", StandInApiServer.DATE_TIME.format(OffsetDateTime.now(Catalog.ZONE)));
        list.add(o);
    }

    private static Reply reportAnswer(String text) {
        JsonObject o = new JsonObject();
        o.addProperty("isSuccess", true);
        o.addProperty("text", text);
        return ok(withAnalytics(o));
    }

    private static Reply analytics() { return ok(withAnalytics(new JsonObject()).get("googleAnalytics")); }

    private static boolean blank(String s) { return s == null || s.isBlank(); }

    private static String trim(Double value) {
        return value == Math.rint(value) ? String.valueOf(value.longValue()) : String.valueOf(value);
    }

    static String slug(String name) { return name.toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]+", "-").replaceAll("^-|-$", ""); }
}
