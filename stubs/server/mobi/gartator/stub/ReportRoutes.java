// Stand-in for the app's performance report service (test code under stubs/server): not the real service.
package mobi.gartator.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * Stand-in for the performance report service: the signed-in user's portfolio from a start time to
 * now (GET api/v1/trader_performance/portfolio), a point every interval_value interval_type, valued
 * in display_currency at today's rates. A point holds each currency's equity as it stood then
 * (today's balance less the later transactions) with its change since the point before, their
 * total, and the funding (deposits) up to then; profit and loss is equity less funding.
 */
final class ReportRoutes extends Routes {

    private static final Map<String, Long> UNIT_SECONDS = Map.of("hour", 3600L, "day", 86400L, "week", 604800L);

    ReportRoutes(StubServer srv) {
        super(srv);
    }

    @Override
    okhttp3.mockwebserver.MockResponse handle(Req r) {
        if (!r.path.equals("api/v1/trader_performance/portfolio")) return null;
        State.User u = user(r);
        String currency = r.q("display_currency").toUpperCase();
        Long unit = UNIT_SECONDS.get(r.q("interval_type"));
        if (!st.currencies.containsKey(currency) || unit == null) throw fail(422, "invalid_request");
        long from = Long.parseLong(r.q("timestamp"));
        long step = Math.max(1, intOr(r.q("interval_value"), 1)) * unit;
        long now = State.now();
        JsonArray data = new JsonArray();
        JsonObject previous = null;
        for (long t = from, tick = 0; ; t = Math.min(t + step, Math.max(now, from)), tick++) {
            previous = point(u, currency, t, tick, previous);
            data.add(previous);
            if (t >= now) break;
        }
        JsonObject o = new JsonObject();
        o.addProperty("currency", currency);
        o.addProperty("direction", r.q("direction"));
        o.addProperty("timestamp", from);
        o.addProperty("latest_timestamp", now);
        o.addProperty("interval_value", intOr(r.q("interval_value"), 1));
        o.addProperty("interval_type", r.q("interval_type"));
        o.add("data", data);
        return ok(o);
    }

    private JsonObject point(State.User u, String currency, long time, long tick, JsonObject previous) {
        JsonArray currencies = new JsonArray();
        double total = 0, funding = 0;
        for (State.Acc a : u.accounts.values()) {
            double held = a.balance;
            for (State.Txn t : st.transactions) {
                if (t.userId != u.id || !t.currency.equals(a.currency)) continue;
                if (t.createdAt > time) held -= t.net;
                else if ("funding".equals(t.type)) funding += t.net * rate(t.currency, currency);
            }
            held = st.amount(a.currency, held).doubleValue(); // no float leftover where the balance was nil
            double equity = held * rate(a.currency, currency);
            total += equity;
            JsonObject c = new JsonObject();
            c.addProperty("currency", a.currency);
            c.addProperty("equity", equity);
            c.addProperty("equity_change", equity - (previous == null ? equity : equityOf(previous, a.currency)));
            currencies.add(c);
        }
        JsonObject p = new JsonObject();
        p.addProperty("tick", tick);
        p.addProperty("timestamp", time);
        p.addProperty("total_equity", total);
        p.addProperty("total_equity_change", previous == null ? 0 : total - previous.get("total_equity").getAsDouble());
        p.addProperty("total_funding", funding);
        p.addProperty("total_funding_change", previous == null ? 0 : funding - previous.get("total_funding").getAsDouble());
        p.add("currencies", currencies);
        return p;
    }

    private static double equityOf(JsonObject point, String currency) {
        for (com.google.gson.JsonElement e : point.getAsJsonArray("currencies")) {
            if (e.getAsJsonObject().get("currency").getAsString().equals(currency)) return e.getAsJsonObject().get("equity").getAsDouble();
        }
        return 0;
    }

    private double rate(String from, String to) {
        return st.usdRate(from) / st.usdRate(to);
    }
}
