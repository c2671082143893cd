// Stand-in for the app's server (test code under stubs/server): not the real service.
package mobi.gartator.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Stand-in for the app's server: what every area of the API shares (replies, errors, the
 * signed-in user, paging).
 */
abstract class Routes {

    static final class Failure extends RuntimeException {
        final okhttp3.mockwebserver.MockResponse response;

        Failure(okhttp3.mockwebserver.MockResponse response) {
            super(null, null, false, false);
            this.response = response;
        }
    }

    final StubServer srv;
    final State st;
    final Views v;

    Routes(StubServer srv) {
        this.srv = srv;
        this.st = srv.state;
        this.v = srv.views;
    }

    /** The reply to a request of this area, or null when the request is not one of its. */
    abstract okhttp3.mockwebserver.MockResponse handle(Req r);

    static okhttp3.mockwebserver.MockResponse ok(JsonElement body) {
        return new okhttp3.mockwebserver.MockResponse().setResponseCode(200)
            .setHeader("Content-Type", "application/json").setBody(body.toString());
    }

    static okhttp3.mockwebserver.MockResponse ok(String rawJson) {
        return new okhttp3.mockwebserver.MockResponse().setResponseCode(200)
            .setHeader("Content-Type", "application/json").setBody(rawJson);
    }

    static okhttp3.mockwebserver.MockResponse noContent() {
        return new okhttp3.mockwebserver.MockResponse().setResponseCode(200).setBody("");
    }

    static okhttp3.mockwebserver.MockResponse error(int code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("message", message);
        JsonArray errors = new JsonArray();
        errors.add(message);
        o.add("errors", errors);
        return new okhttp3.mockwebserver.MockResponse().setResponseCode(code)
            .setHeader("Content-Type", "application/json").setBody(o.toString());
    }

    static Failure fail(int code, String message) {
        return new Failure(error(code, message));
    }

    /** The signed-in user; a request without a valid signed header is refused with 401. */
    State.User user(Req r) {
        if (r.user == null) throw fail(401, "Authentication failed");
        return r.user;
    }

    /** Checks a two-factor code when the user has two-factor sign-in on. */
    void checkCode(State.User u, String code) {
        if (!u.tfaEnabled) return;
        if (code == null || !Totp.verify(u.tfaSecret, code)) throw fail(422, "invalid_auth_code");
    }

    static int intOr(String s, int dflt) {
        try {
            return s == null ? dflt : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return dflt;
        }
    }

    /** One page of a newest-first list, as the app's paginated models read it. */
    JsonObject page(Req r, java.util.List<JsonObject> items) {
        int limit = Math.max(1, intOr(r.q("limit"), intOr(r.q("per_page"), 20)));
        int page = Math.max(1, intOr(r.q("page"), 1));
        int total = Math.max(1, (items.size() + limit - 1) / limit);
        JsonArray arr = new JsonArray();
        for (int i = (page - 1) * limit; i < Math.min(items.size(), page * limit); i++) arr.add(items.get(i));
        return v.page(arr, page, total);
    }

    /** An empty filter or "all" matches anything; a filter may list several values, comma-separated. */
    static boolean matches(String filter, String value) {
        if (filter == null || filter.isEmpty() || filter.equalsIgnoreCase("all")) return true;
        for (String f : filter.split(",")) if (f.trim().equalsIgnoreCase(value)) return true;
        return false;
    }

    /** A trading-type filter: "cfd" stands for every leveraged type (margin, perpetual). */
    static boolean matchesTrading(String filter, String value) {
        if ("cfd".equalsIgnoreCase(filter)) return value != null && !"spot".equals(value);
        return matches(filter, value);
    }
}
