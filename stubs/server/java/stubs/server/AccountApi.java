// Stand-in endpoints of the account: sign-in, registration, activation, passwords, profile (part of StandInApiServer, the stand-in for the app's backend API):
// each handler computes its answer from the server's data and the request.
// Users are kept in memory (passwords as salted SHA-256); their access tokens carry the user's id as uid.
// E-mails the real service would send (activation link, password-reset link) are kept as tokens that
// tests read through activationToken / resetToken; activate(token) stands in for the website page that
// the activation link opens.
package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import stubs.server.StandInApiServer.Fail;
import stubs.server.StandInApiServer.Reply;
import stubs.server.StandInApiServer.Req;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Pattern;

import static java.nio.charset.StandardCharsets.UTF_8;
import static stubs.server.StandInApiServer.ok;
import static stubs.server.StandInApiServer.withAnalytics;

public final class AccountApi {
    private static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    private static final Pattern MOBILE = Pattern.compile("\\+?[0-9]{10,15}");
    private static final int MIN_PASSWORD = 6;

    private final StandInApiServer server;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, User> users = new LinkedHashMap<>(); // by e-mail, lower case
    private final Map<String, String> activationTokens = new LinkedHashMap<>(); // token -> e-mail
    private final Map<String, String> resetTokens = new LinkedHashMap<>(); // token -> e-mail
    private int nextId = 1001;

    private static final class User {
        final int id;
        final String email;
        String firstName, lastName, mobileNumber;
        byte[] salt, hash; // null: signed up through Google, no password
        boolean active;

        User(int id, String email) {
            this.id = id;
            this.email = email;
        }
    }

    AccountApi(StandInApiServer server) {
        this.server = server;
        server.api("POST", "auth/login-user", this::loginUser);
        server.api("POST", "auth/login-oauth", this::loginOAuth);
        server.api("POST", "users/user-status", this::userStatus);
        server.api("POST", "users/register", this::register);
        server.api("POST", "users/activate", this::activateRequest);
        server.api("PUT", "users/reset-password", this::resetPassword);
        server.api("PUT", "users/change-password", this::changePassword);
        server.api("GET", "users/profile/user-details", this::profile);
        server.api("PUT", "users/profile/user-details", this::updateProfile);
        server.api("PUT", "users/profile/password", this::updatePassword);
        server.api("DELETE", "users", this::deleteUser);
    }

    // ---- Java API for tests ----

    /** Adds an activated user with this password; returns the user's id. */
    public synchronized int addUser(String email, String password, String name) {
        User user = create(email);
        String[] names = name == null ? new String[0] : name.trim().split("\\s+", 2);
        user.firstName = names.length > 0 ? names[0] : null;
        user.lastName = names.length > 1 ? names[1] : null;
        setPassword(user, password);
        user.active = true;
        return user.id;
    }

    /** The token of the last activation e-mail sent to this address, or null. */
    public synchronized String activationToken(String email) { return lastToken(activationTokens, email); }

    /** The token of the last password-reset e-mail sent to this address, or null. */
    public synchronized String resetToken(String email) { return lastToken(resetTokens, email); }

    /** What the activation link's page does: activates the account the token was sent for. */
    public synchronized boolean activate(String token) {
        String email = activationTokens.remove(token);
        User user = email == null ? null : users.get(email);
        if (user != null) user.active = true;
        return user != null;
    }

    // ---- For the other parts of the server ----

    /** Whether uid (an access token's uid claim) is a registered user's. */
    synchronized boolean isUser(String uid) { return userOf(uid) != null; }

    /**
     * The id of the signed-in user who sent the request: 401 when the token is missing or expired,
     * 403 when it is the app's own token (no user signed in) or its user is gone.
     */
    int userId(Req req) { return signedIn(req).id; }

    // ---- Endpoints ----

    private synchronized Reply loginUser(Req req) {
        JsonObject body = req.json();
        String email = string(body, "userName"), password = string(body, "userPassword");
        if (email == null || password == null) throw new Fail(400, "The e-mail address and password are required");
        String uuid = req.claims().get("uuid").getAsString();
        User user = users.get(key(email));
        if (user == null || user.hash == null || !MessageDigest.isEqual(user.hash, hash(user.salt, password)))
            return message(403, "The e-mail address or password is incorrect.");
        if (!user.active) return message(403, "This account has not been activated yet: use the link in the activation e-mail.");
        return ok(login(user, uuid));
    }

    private synchronized Reply loginOAuth(Req req) {
        JsonObject body = req.json();
        String provider = string(body, "provider"), token = string(body, "accessToken");
        if (!"Google".equals(provider)) throw new Fail(400, "Unsupported provider: " + provider);
        String uuid = req.claims().get("uuid").getAsString();
        // A Google ID token is a JWT whose payload names the account; Google's signature can't be checked here.
        String[] parts = token == null ? new String[0] : token.split("\\.");
        JsonObject claims;
        try {
            // Only the payload is decoded: unlike a verified Google sign-in, the exp, aud and iss
            // claims are not checked, so an expired token or one issued for another app still
            // signs in here.
            claims = JsonParser.parseString(new String(Base64.getUrlDecoder().decode(parts[1]), UTF_8)).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new Fail(401, "The Google token is not valid");
        }
        String email = string(claims, "email");
        if (email == null) throw new Fail(401, "The Google token names no e-mail address");
        User user = users.get(key(email));
        if (user == null) {
            user = create(email);
            user.firstName = string(claims, "given_name");
            user.lastName = string(claims, "family_name");
        }
        user.active = true;
        return ok(login(user, uuid));
    }

    private synchronized Reply userStatus(Req req) {
        req.claims();
        String email = required(req.json(), "username");
        User user = users.get(key(email));
        return ok(new JsonPrimitive(user == null ? "NotFound" : user.active ? "Active" : "Inactive"));
    }

    private synchronized Reply register(Req req) {
        req.claims();
        JsonObject body = req.json();
        String email = string(body, "username"), password = string(body, "password");
        if (email == null || !EMAIL.matcher(email).matches()) return ok(result(false, "Enter a valid e-mail address."));
        if (password == null || password.length() < MIN_PASSWORD)
            return ok(result(false, "The password must have at least " + MIN_PASSWORD + " characters."));
        if (users.containsKey(key(email)))
            return ok(result(false, "An account already exists for this e-mail address."));
        User user = create(email);
        user.firstName = string(body, "firstName");
        user.lastName = string(body, "lastName");
        user.mobileNumber = string(body, "mobileNumber");
        setPassword(user, password);
        issue(activationTokens, user.email);
        return ok(result(true, "Your account has been created: use the link in the e-mail we sent you to activate it."));
    }

    /** Sends the activation e-mail again (a new token) to an account that is not active yet. */
    private synchronized Reply activateRequest(Req req) {
        req.claims();
        User user = existing(required(req.json(), "username"));
        if (user.active) throw new Fail(400, "This account is already active.");
        activationTokens.values().removeIf(key(user.email)::equals);
        issue(activationTokens, user.email);
        return analytics();
    }

    /** Sends a password-reset e-mail: a new token, good for one change. */
    private synchronized Reply resetPassword(Req req) {
        req.claims();
        User user = existing(required(req.json(), "username"));
        resetTokens.values().removeIf(key(user.email)::equals);
        issue(resetTokens, user.email);
        return analytics();
    }

    private synchronized Reply changePassword(Req req) {
        req.claims();
        JsonObject body = req.json();
        String token = string(body, "token"), password = string(body, "newPassword");
        String email = token == null ? null : resetTokens.get(token);
        User user = email == null ? null : users.get(email);
        if (user == null) return ok(result(false, "This password reset link is not valid or has already been used."));
        if (password == null || password.length() < MIN_PASSWORD)
            return ok(result(false, "The password must have at least " + MIN_PASSWORD + " characters."));
        resetTokens.remove(token);
        setPassword(user, password);
        return ok(result(true, "Your password has been changed."));
    }

    private synchronized Reply profile(Req req) {
        User user = signedIn(req);
        JsonObject details = new JsonObject();
        details.addProperty("firstName", user.firstName);
        details.addProperty("lastName", user.lastName);
        details.addProperty("mobileNumber", user.mobileNumber);
        details.addProperty("twoStepVerificationMethod", "Unconfigured");
        details.addProperty("hasPassword", user.hash != null);
        JsonObject o = withAnalytics(new JsonObject());
        o.add("userProfileDetails", details);
        return ok(o);
    }

    private synchronized Reply updateProfile(Req req) {
        User user = signedIn(req);
        JsonObject body = req.json();
        String first = string(body, "firstName"), mobile = string(body, "mobileNumber");
        JsonObject o = withAnalytics(new JsonObject());
        if (first == null) {
            o.addProperty("result", "ValidationFailure");
            o.addProperty("errorMessage", "A first name is required.");
        } else if (mobile != null && !MOBILE.matcher(mobile.replace(" ", "")).matches()) {
            o.addProperty("result", "MobileInvalid");
            o.addProperty("errorMessage", "The mobile number is not valid.");
        } else {
            user.firstName = first;
            user.lastName = string(body, "lastName");
            user.mobileNumber = mobile;
            o.addProperty("result", "Ok");
        }
        return ok(o);
    }

    private synchronized Reply updatePassword(Req req) {
        User user = signedIn(req);
        JsonObject body = req.json();
        String current = string(body, "currentPassword"), password = string(body, "newPassword");
        if (user.hash != null && (current == null || !MessageDigest.isEqual(user.hash, hash(user.salt, current))))
            return ok(result(false, "The current password is incorrect."));
        if (password == null || password.length() < MIN_PASSWORD)
            return ok(result(false, "The password must have at least " + MIN_PASSWORD + " characters."));
        if (!password.equals(string(body, "repeatNewPassword"))) return ok(result(false, "The new passwords do not match."));
        setPassword(user, password);
        return ok(result(true, "Your password has been changed."));
    }

    private synchronized Reply deleteUser(Req req) {
        User user = signedIn(req);
        users.remove(key(user.email));
        activationTokens.values().removeIf(key(user.email)::equals);
        resetTokens.values().removeIf(key(user.email)::equals);
        return analytics();
    }

    // ---- Helpers ----

    private synchronized User signedIn(Req req) {
        User user = userOf(req.uid());
        if (user == null) throw new Fail(403, "Sign in to use this");
        return user;
    }

    private User userOf(String uid) {
        for (User u : users.values()) if (String.valueOf(u.id).equals(uid)) return u;
        return null;
    }

    private User create(String email) {
        if (users.containsKey(key(email))) throw new IllegalArgumentException("User exists: " + email);
        User user = new User(nextId++, email.trim());
        users.put(key(email), user);
        return user;
    }

    private User existing(String email) {
        User user = users.get(key(email));
        if (user == null) throw new Fail(400, "There is no account for this e-mail address.");
        return user;
    }

    private JsonObject login(User user, String uuid) {
        JsonObject o = withAnalytics(server.tokens(String.valueOf(user.id), uuid));
        o.addProperty("id", user.id);
        o.addProperty("firstName", user.firstName);
        o.addProperty("lastName", user.lastName);
        o.addProperty("friendlyName", user.firstName != null ? user.firstName : user.email);
        o.addProperty("mobileNumber", user.mobileNumber);
        o.addProperty("username", user.email);
        o.addProperty("userStatus", user.active ? "Active" : "Inactive");
        return o;
    }

    private void setPassword(User user, String password) {
        user.salt = new byte[16];
        random.nextBytes(user.salt);
        user.hash = hash(user.salt, password);
    }

    private static byte[] hash(byte[] salt, String password) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            digest.update(salt);
            return digest.digest(password.getBytes(UTF_8));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void issue(Map<String, String> tokens, String email) {
        tokens.put(UUID.randomUUID().toString().replace("-", ""), key(email));
    }

    private static String lastToken(Map<String, String> tokens, String email) {
        String found = null;
        for (Map.Entry<String, String> e : tokens.entrySet()) if (e.getValue().equals(key(email))) found = e.getKey();
        return found;
    }

    /** The answer of an endpoint whose body is the analytics object itself (GoogleAnalyticsV4). */
    private static Reply analytics() { return ok(withAnalytics(new JsonObject()).get("googleAnalytics")); }

    private static JsonObject result(boolean success, String message) {
        JsonObject o = withAnalytics(new JsonObject());
        o.addProperty("isSuccess", success);
        o.addProperty("message", message);
        return o;
    }

    /** The sign-in endpoints answer a refusal with the message itself as the body, which the app shows. */
    private static Reply message(int status, String text) {
        return new Reply(status, "text/plain; charset=utf-8", text.getBytes(UTF_8));
    }

    private static String string(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() || e.getAsString().isBlank() ? null : e.getAsString();
    }

    private static String key(String email) { return email.trim().toLowerCase(Locale.ROOT); }

    private static String required(JsonObject o, String name) {
        String value = string(o, name);
        if (value == null) throw new Fail(400, "The " + name + " is required");
        return value;
    }
}
