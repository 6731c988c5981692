// Stand-in endpoints of listings and developments: details, views, leads, enquiries, reports, agencies (part of StandInApiServer, the stand-in for the app's backend API):
// each handler computes its answer from the server's data and the request.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Locale;

import static stubs.server.StandInApiServer.Fail;
import static stubs.server.StandInApiServer.Reply;
import static stubs.server.StandInApiServer.Req;
import static stubs.server.StandInApiServer.ok;
import static stubs.server.StandInApiServer.withAnalytics;

final class ListingApi {
    private final StandInApiServer server;

    ListingApi(StandInApiServer server) {
        this.server = server;
        server.api("GET", "listings/{reference}", this::listing);
    }

    /** GET listings/{reference}: the listing by its number (or, with searchField Any, its agency's reference). */
    private Reply listing(Req req) {
        JsonObject r = find(req.var("reference"), req.query("searchField"));
        if (r == null || r.has("offPortal") && r.get("offPortal").getAsBoolean())
            throw new Fail(404, "No listing " + req.var("reference"));
        JsonObject o = new JsonObject();
        o.add("listing", fullListing(req, r));
        return ok(withAnalytics(o));
    }

    private JsonObject find(String reference, String field) {
        for (JsonElement e : server.data.getAsJsonArray("listings")) {
            JsonObject r = e.getAsJsonObject();
            boolean byNumber = field == null || !field.equals("SourceReference");
            boolean byReference = "SourceReference".equals(field) || "Any".equals(field);
            if (byNumber && r.get("listingNumber").getAsString().equalsIgnoreCase(reference)) return r;
            if (byReference && r.has("sourceReference") && r.get("sourceReference").getAsString().equalsIgnoreCase(reference)) return r;
        }
        return null;
    }

    private JsonObject byId(String array, int id) {
        for (JsonElement e : server.data.getAsJsonArray(array))
            if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        throw new IllegalStateException("No " + array + " " + id);
    }

    private static String text(JsonObject o, String key) { return o.has(key) ? o.get(key).getAsString() : null; }

    /** The listing as ListingResponse.listing carries it: every field ListingMapper reads. */
    private JsonObject fullListing(Req req, JsonObject r) {
        JsonObject suburb = byId("suburbs", r.get("suburbId").getAsInt());
        JsonObject city = byId("cities", suburb.get("cityId").getAsInt());
        JsonObject agency = byId("agencies", r.get("agencyId").getAsInt());
        JsonObject type = byId("propertyTypes", r.get("propertyTypeId").getAsInt());
        String number = r.get("listingNumber").getAsString();
        boolean rental = r.get("listingType").getAsString().equals("Rental");
        JsonObject o = new JsonObject();
        o.addProperty("listingNumber", number);
        o.addProperty("listingType", r.get("listingType").getAsString());
        o.addProperty("status", r.has("status") ? r.get("status").getAsString() : "Active");
        o.addProperty("propertyTypeId", type.get("id").getAsInt());
        double price = r.get("price").getAsDouble();
        o.addProperty("price", price);
        o.addProperty("displayPrice", server.data.get("currency").getAsString() + " " + StandInApiServer.grouped((long) price) + (rental ? " per month" : ""));
        for (String k : new String[]{"bedrooms", "bathrooms", "parkingSpaces"}) if (r.has(k)) o.addProperty(k, r.get(k).getAsFloat());
        if (r.has("parkingSpaces")) o.addProperty("garages", r.get("parkingSpaces").getAsFloat());
        boolean floor = r.has("floorSize");
        if (floor || r.has("erfSize")) {
            JsonObject size = new JsonObject();
            size.addProperty("unit", "m\u00b2");
            size.addProperty("value", r.get(floor ? "floorSize" : "erfSize").getAsDouble());
            o.add("size", size);
        }
        o.addProperty("sizeType", floor ? "Floor" : r.has("erfSize") ? "Erf" : "None");
        o.addProperty("suburbId", suburb.get("id").getAsInt());
        o.addProperty("suburbName", suburb.get("name").getAsString());
        o.addProperty("cityId", city.get("id").getAsInt());
        o.addProperty("cityName", city.get("name").getAsString());
        o.addProperty("provinceId", city.get("provinceId").getAsInt());
        o.addProperty("provinceName", byId("provinces", city.get("provinceId").getAsInt()).get("name").getAsString());
        o.addProperty("streetAddress", text(r, "streetAddress"));
        JsonObject location = new JsonObject();
        location.addProperty("latitude", r.get("latitude").getAsDouble());
        location.addProperty("longitude", r.get("longitude").getAsDouble());
        o.add("geographicLocation", location);
        o.addProperty("onShow", false);
        o.addProperty("repossessed", false);
        o.addProperty("auction", false);
        o.addProperty("hasGroupedDuplicates", false);
        o.addProperty("isPrivateListing", false);
        o.addProperty("isOffPortal", false);
        o.add("showDays", new JsonArray());
        o.addProperty("agencyId", agency.get("id").getAsInt());
        o.addProperty("agencyName", agency.get("name").getAsString());
        String heading = (r.has("bedrooms") ? r.get("bedrooms").getAsInt() + " bedroom " : "") + type.get("name").getAsString().toLowerCase(Locale.ROOT)
                + (rental ? " to rent in " : " for sale in ") + suburb.get("name").getAsString();
        o.addProperty("descriptionHeader", Character.toUpperCase(heading.charAt(0)) + heading.substring(1));
        o.addProperty("description", text(r, "description"));
        o.addProperty("listingUrl", req.base.replace("https://", "https://www.") + (rental ? "to-rent" : "for-sale") + "/listing/" + number);
        o.add("photos", new JsonArray());
        o.add("floorPlans", new JsonArray());
        o.add("contacts", new JsonArray());
        o.add("details", new JsonArray());
        o.add("pointsOfInterest", new JsonArray());
        o.add("soldPrices", new JsonArray());
        return o;
    }
}
