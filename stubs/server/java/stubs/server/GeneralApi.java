// Stand-in endpoints of contact us, settings and the app's other general calls (part of StandInApiServer, the stand-in for the app's backend API):
// each handler computes its answer from the server's data and the request.
package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Pattern;

final class GeneralApi {
    private static final Set<String> DEPARTMENTS = Set.of("GeneralEnquiry", "AgencySignUp", "BillingQueries", "Feedback");
    private static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    private static final Pattern NUMBER = Pattern.compile("\\+?[0-9]{9,15}");

    private final StandInApiServer server;
    /** The messages taken, oldest first; a message's ticket is made from its place in this list. */
    private final List<JsonObject> messages = new CopyOnWriteArrayList<>();

    GeneralApi(StandInApiServer server) {
        this.server = server;
        server.api("POST", "general/contact-us", this::contactUs);
    }

    /**
     * ContactUsRequest → ContactUsResponse{crmTicketNumber, userResultType}: name, contact number and
     * department are required (400); a contact number or e-mail address that is not one answers
     * MobileInvalid / EmailInvalid without a ticket; otherwise the message is kept and gets the next ticket.
     */
    private StandInApiServer.Reply contactUs(StandInApiServer.Req req) {
        req.claims();
        JsonObject body = req.json();
        String name = text(body, "name"), number = text(body, "contactNumber"), department = text(body, "department");
        if (name.isEmpty() || number.isEmpty() || department.isEmpty()) {
            throw new StandInApiServer.Fail(400, "The name, contact number and department are required");
        }
        if (!DEPARTMENTS.contains(department)) throw new StandInApiServer.Fail(400, "Unknown department: " + department);
        if ("AgencySignUp".equals(department) && text(body, "location").isEmpty()) {
            throw new StandInApiServer.Fail(400, "The location is required for an agency sign-up");
        }
        JsonObject o = new JsonObject();
        if (!NUMBER.matcher(number.replace(" ", "")).matches()) {
            o.addProperty("userResultType", "MobileInvalid");
        } else if (!EMAIL.matcher(text(body, "email")).matches()) {
            o.addProperty("userResultType", "EmailInvalid");
        } else {
            synchronized (messages) {
                messages.add(body);
                o.addProperty("crmTicketNumber", String.format("CRM-%06d", 100000 + messages.size()));
            }
            o.addProperty("userResultType", "Ok");
        }
        return StandInApiServer.ok(StandInApiServer.withAnalytics(o));
    }

    private static String text(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString().trim();
    }
}
