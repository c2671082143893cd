// Stand-in for the app's server (test code under stubs/server): not the real service.
package mobi.gartator.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import okhttp3.mockwebserver.MockResponse;

/**
 * Stand-in for the app's server: currencies, products and their prices, price levels, candles,
 * executions, conversion rates, fees and the trading configuration.
 */
final class MarketRoutes extends Routes {

    MarketRoutes(StubServer srv) {
        super(srv);
    }

    @Override
    MockResponse handle(Req r) {
        if (r.is("GET", "currencies/funding")) {
            JsonArray a = new JsonArray();
            for (State.Cur c : st.currencies.values()) if (c.code.equals("USD") || c.code.equals("BTC") || c.code.equals("FIO")) a.add(v.currency(c));
            return ok(a);
        }
        if (r.is("GET", "currencies")) {
            JsonArray a = new JsonArray();
            for (State.Cur c : st.currencies.values()) {
                if (!matches(r.q("currency_type"), c.type)) continue;
                JsonObject o = v.currency(c);
                // with_rate=true: each currency's rate against USD (the app's rate table).
                if ("true".equals(r.q("with_rate"))) o.addProperty("exchange_rate", String.valueOf(st.usdRate(c.code)));
                a.add(o);
            }
            return ok(a);
        }
        if (r.is("GET", "products")) {
            boolean perpetual = "1".equals(r.q("perpetual"));
            String quoted = r.q("currency") != null ? r.q("currency") : r.q("quoted_currency");
            JsonArray a = new JsonArray();
            for (State.Prod p : st.products.values()) {
                if (p.perpetual() == perpetual && matches(quoted, p.quote)) a.add(v.product(p));
            }
            return ok(a);
        }
        if (r.is("GET", "products/{identifier}")) return ok(v.product(product(r.part(1))));
        if (r.is("GET", "products/{identifier}/price_levels")) {
            State.Prod p = product(r.part(1));
            JsonObject o = new JsonObject();
            o.add("buy_price_levels", srv.ladder(p, true));
            o.add("sell_price_levels", srv.ladder(p, false));
            return ok(o);
        }
        if (r.is("GET", "products/{market_id}/ohlc") || r.is("GET", "products/{market_id}/perpetual_index_chart")) {
            return ok(candles(product(r.part(1)), intOr(r.q("resolution"), 60)));
        }
        if (r.is("GET", "executions")) return executions(r);
        if (r.is("GET", "rates/convert")) return ok(rates(r.any("pairs")));
        if (r.is("GET", "fees/tiers")) return ok(tiers());
        if (r.is("GET", "fees")) return ok(fees(r.qs("fee_type"), false, true));
        if (r.is("GET", "user/fees")) {
            State.User u = user(r);
            java.util.List<String> types = new java.util.ArrayList<>(r.qs("fee_type[]"));
            types.addAll(r.qs("fee_type"));
            return ok(fees(types, true, u.referredBy != null));
        }
        if (r.is("GET", "user/fee_tier")) return ok(feeTier(user(r)));
        if (r.is("POST", "fees/estimate")) return ok(estimate(r));
        if (r.is("GET", "vendor_configuration/perpetual_configurations")) {
            long now = State.now();
            long next = (now / 28800 + 1) * 28800;
            JsonObject o = new JsonObject();
            JsonArray times = new JsonArray();
            times.add("00:00");
            times.add("08:00");
            times.add("16:00");
            o.add("settlement_times", times);
            o.addProperty("next_settlement_at", (double) next);
            return ok(o);
        }
        if (r.is("GET", "vendor_configuration/leverage_limitation")) {
            JsonArray a = new JsonArray();
            int[] levels = {2, 4, 5, 10, 25, 50, 100};
            double[] max = {100, 50, 40, 20, 8, 4, 2};
            for (int i = 0; i < levels.length; i++) {
                JsonObject o = new JsonObject();
                o.addProperty("leverage_level", levels[i]);
                o.addProperty("max_quantity", max[i]);
                a.add(o);
            }
            return ok(a);
        }
        if (r.is("GET", "ir_ladders/{currency}")) {
            String cur = r.part(1).toUpperCase();
            if (!st.currencies.containsKey(cur)) throw fail(404, "currency_not_found");
            JsonObject o = new JsonObject();
            JsonArray asks = new JsonArray();
            JsonArray bids = new JsonArray();
            for (int i = 0; i < 3; i++) {
                JsonArray ask = new JsonArray();
                ask.add(0.0003 + i * 0.0001);
                ask.add(10000 * (i + 1) / st.usdRate(cur));
                asks.add(ask);
                JsonArray bid = new JsonArray();
                bid.add(0.0002 - i * 0.00005);
                bid.add(10000 * (i + 1) / st.usdRate(cur));
                bids.add(bid);
            }
            o.add("asks", asks);
            o.add("bids", bids);
            return ok(o);
        }
        if (r.is("GET", "trading_accounts/{pair_code}")) {
            State.User u = user(r);
            State.Prod p = st.productByPair(r.part(1));
            if (p == null) throw fail(404, "product_not_found");
            State.Acc a = st.account(u, p.quote);
            JsonObject o = new JsonObject();
            o.addProperty("id", a.id);
            o.addProperty("currency_pair_code", p.pair());
            o.addProperty("product_id", p.id);
            o.addProperty("funding_currency", p.quote);
            o.addProperty("leverage_level", 1);
            o.addProperty("balance", a.balance);
            o.addProperty("free_margin", a.balance - a.reserved);
            return ok(o);
        }
        if (r.is("GET", "trader_performance/portfolio")) return ok(equity(user(r), r));
        return null;
    }

    State.Prod product(String id) {
        State.Prod p = null;
        try {
            p = st.products.get(Integer.parseInt(id));
        } catch (NumberFormatException e) {
            p = st.productByPair(id);
        }
        if (p == null) throw fail(404, "product_not_found");
        return p;
    }

    /** Candles in a chart answer: enough for the chart's averages and indicators (MACD 26+9) to compute. */
    private static final int CANDLES = 100;

    /**
     * The product's candle history for the resolution, as the app reads it: {"chartData": [[time ms,
     * open, high, low, close, volume], ...]}, oldest first. The current period's candle comes from
     * the product's executions within it; the periods before it walk back from its open, each step
     * drawn from the product and the period's start, so a period keeps its candle between answers.
     */
    private JsonObject candles(State.Prod p, int resolution) {
        long period = Math.max(60, resolution);
        long now = State.now();
        long start = now - now % period;
        double[][] rows = new double[p.periods > 0 ? p.periods : CANDLES][];
        rows[rows.length - 1] = candle(p, start);
        for (int i = rows.length - 2; i >= 0; i--) {
            long time = start - (rows.length - 1 - i) * period;
            java.util.Random walk = new java.util.Random(p.id * 1_000_003L + time);
            double close = rows[i + 1][1];
            double open = close / (1 + (walk.nextDouble() - 0.5) * 0.02);
            double wick = 1 + walk.nextDouble() * 0.004;
            rows[i] = new double[] {time, open, Math.max(open, close) * wick, Math.min(open, close) / wick, close,
                1 + walk.nextDouble() * 10};
        }
        JsonArray list = new JsonArray();
        for (double[] row : rows) {
            JsonArray c = new JsonArray();
            c.add((long) row[0] * 1000);
            for (int k = 1; k < row.length; k++) c.add(row[k]);
            list.add(c);
        }
        JsonObject o = new JsonObject();
        o.add("chartData", list);
        return o;
    }

    /** The candle of the period from start on ([start, open, high, low, close, volume]), from the product's executions within it. */
    private double[] candle(State.Prod p, long start) {
        double open = p.price, high = p.price, low = p.price, close = p.price, volume = 0;
        boolean first = true;
        for (State.Execution e : st.executions) {
            if (e.productId != p.id || e.createdAt < start) continue;
            if (first) { open = e.price; high = e.price; low = e.price; first = false; }
            high = Math.max(high, e.price);
            low = Math.min(low, e.price);
            close = e.price;
            volume += e.quantity;
        }
        return new double[] {start, open, high, low, close, volume};
    }

    private MockResponse executions(Req r) {
        String id = r.q("product_id");
        State.Prod p = id == null ? null : product(id);
        java.util.List<JsonObject> items = new java.util.ArrayList<>();
        for (int i = st.executions.size() - 1; i >= 0; i--) {
            State.Execution e = st.executions.get(i);
            if (p == null || e.productId == p.id) items.add(v.execution(e));
        }
        return ok(page(r, items));
    }

    private JsonObject rates(String pairs) {
        JsonObject map = new JsonObject();
        java.util.List<String> list = new java.util.ArrayList<>();
        if (pairs == null || pairs.isEmpty()) {
            for (State.Cur c : st.currencies.values()) list.add(c.code + "USD");
        } else {
            for (String s : pairs.split(",")) list.add(s.trim().toUpperCase());
        }
        for (String pair : list) {
            for (State.Cur base : st.currencies.values()) {
                if (pair.startsWith(base.code) && st.currencies.containsKey(pair.substring(base.code.length()))) {
                    double quote = st.usdRate(pair.substring(base.code.length()));
                    if (quote > 0) map.addProperty(pair, Double.toString(st.usdRate(base.code) / quote));
                }
            }
        }
        JsonObject o = new JsonObject();
        o.add("rates", map);
        return o;
    }

    private static final double[] TIER_VOLUME = {0, 50000, 500000, 5000000};
    private static final double[] TIER_TAKER = {0.001, 0.0008, 0.0006, 0.0004};

    private JsonObject tiers() {
        JsonArray models = new JsonArray();
        for (int i = 0; i < TIER_VOLUME.length; i++) {
            JsonObject t = new JsonObject();
            t.addProperty("tier", i);
            JsonObject cond = new JsonObject();
            cond.addProperty("currency_pair_volume", TIER_VOLUME[i]);
            cond.addProperty("perpetual_volume", TIER_VOLUME[i] * 10);
            t.add("conditions", cond);
            t.add("volumes", cond.deepCopy());
            models.add(t);
        }
        JsonObject o = new JsonObject();
        o.add("models", models);
        return o;
    }

    private double volumeUsd(State.User u) {
        double vol = 0;
        long since = State.now() - 30L * 86400;
        for (State.Order o : st.orders) {
            if (o.userId == u.id && o.filled > 0 && o.updatedAt >= since) {
                vol += o.filled * o.avgPrice * st.usdRate(st.products.get(o.productId).quote);
            }
        }
        return vol;
    }

    int tier(State.User u) {
        double vol = volumeUsd(u);
        int t = 0;
        for (int i = 0; i < TIER_VOLUME.length; i++) if (vol >= TIER_VOLUME[i]) t = i;
        return t;
    }

    private JsonObject feeTier(State.User u) {
        JsonObject o = new JsonObject();
        o.addProperty("fee_tier", tier(u));
        o.addProperty("currency_pair_volume", volumeUsd(u));
        o.addProperty("perpetual_volume", 0.0);
        o.addProperty("from_time", Long.toString(State.now() - 30L * 86400));
        o.addProperty("to_time", Long.toString(State.now()));
        o.addProperty("in_currency", "USD");
        return o;
    }

    /** The fee rules of the given types; a user's own (forUser) leave out the referee discount unless the user was referred. */
    private JsonArray fees(java.util.List<String> types, boolean forUser, boolean referee) {
        JsonArray a = new JsonArray();
        long id = 1;
        boolean all = types.isEmpty();
        if (all || types.contains("trade_fee")) {
            for (int i = 0; i < TIER_TAKER.length; i++) {
                for (String mt : new String[] {"taker", "maker"}) {
                    JsonObject f = new JsonObject();
                    f.addProperty("id", id++);
                    f.addProperty("fee_type", "trade_fee");
                    f.addProperty("charge_type", "percentage");
                    f.addProperty("charge_value", mt.equals("taker") ? TIER_TAKER[i] : TIER_TAKER[i] * 0.5);
                    f.addProperty("priority", i);
                    f.addProperty("description", "Tier " + i + " " + mt);
                    JsonObject cond = new JsonObject();
                    cond.addProperty("maker_taker", mt);
                    cond.addProperty("fee_tier", i);
                    cond.addProperty("product_type", "CurrencyPair");
                    f.add("conditions", cond);
                    a.add(f);
                }
            }
        }
        if (all || types.contains("trade_fee_commission")) {
            JsonObject f = new JsonObject();
            f.addProperty("id", id++);
            f.addProperty("fee_type", "trade_fee_commission");
            f.addProperty("charge_type", "percentage");
            f.addProperty("charge_value", 0.2);
            f.addProperty("priority", 0);
            f.addProperty("description", "Referral commission");
            f.add("conditions", new JsonObject());
            a.add(f);
            if (!referee) return a;
            JsonObject d = new JsonObject();
            d.addProperty("id", id++);
            d.addProperty("fee_type", "trade_fee_commission");
            d.addProperty("charge_type", "percentage");
            d.addProperty("charge_value", 0.1);
            d.addProperty("priority", 1);
            d.addProperty("description", "Referee discount");
            JsonObject cond = new JsonObject();
            cond.addProperty("is_referee", true);
            d.add("conditions", cond);
            a.add(d);
        }
        return a;
    }

    /** The fees an action would be charged: a withdrawal's fee (a fiat one's bank fee too), or an order's taker fee on its value. */
    private JsonObject estimate(Req r) {
        String action = r.any("for_action", "action");
        JsonArray list = new JsonArray();
        if ("create_order".equals(action)) {
            String pid = r.any("for_params.order.product_id", "params.order.product_id");
            State.Prod p = product(pid == null ? "" : pid.replaceAll("\\.0$", ""));
            double qty = r.d("for_params.order.quantity", "params.order.quantity");
            double price = r.d("for_params.order.price", "params.order.price");
            if (price <= 0) price = p.price;
            list.add(fee("trade_fee", "Trading fee", qty * price * p.takerFee, st.currencies.get(p.quote)));
        } else {
            String cur = r.any("for_params.currency", "params.currency", "for_params.withdrawal.currency");
            State.Cur c = cur == null ? null : st.currencies.get(cur.toUpperCase());
            if (c == null) throw fail(422, "currency_not_found");
            list.add(fee("withdrawal_fee", "Withdrawal fee", c.withdrawFee, c));
            if ("fiat".equals(c.type)) list.add(fee("bank_fee", "Bank fee", c.bankFee, c));
        }
        JsonObject opts = new JsonObject();
        opts.add("default_fees", list);
        opts.add("trade_discount_fees", new JsonArray());
        JsonObject o = new JsonObject();
        o.add("fee_options", opts);
        return o;
    }

    /** One fee of an estimate, in the currency it is charged in. */
    private static JsonObject fee(String type, String desc, double amount, State.Cur c) {
        JsonObject item = new JsonObject();
        item.addProperty("fee_type", type);
        item.addProperty("fee_type_desc", desc);
        item.addProperty("amount", amount);
        item.addProperty("symbol", c.symbol);
        item.addProperty("precision", c.precision);
        return item;
    }

    /** The user's equity now, in the display currency. */
    private JsonObject equity(State.User u, Req r) {
        String cur = r.q("display_currency") == null ? "USD" : r.q("display_currency").toUpperCase();
        double rate = st.usdRate(cur) == 0 ? 1 : st.usdRate(cur);
        double total = 0, funding = 0;
        for (State.Acc a : u.accounts.values()) {
            double val = a.balance * st.usdRate(a.currency) / rate;
            total += val;
            if (st.currencies.get(a.currency).type.equals("fiat")) funding += val;
        }
        JsonObject point = new JsonObject();
        point.addProperty("tick", State.now());
        point.addProperty("timestamp", State.now());
        point.addProperty("total_equity", total);
        point.addProperty("total_equity_change", 0.0);
        point.addProperty("total_funding", funding);
        point.addProperty("total_funding_change", 0.0);
        JsonArray data = new JsonArray();
        data.add(point);
        JsonObject o = new JsonObject();
        o.addProperty("interval_value", intOr(r.q("interval_value"), 1));
        o.addProperty("interval_type", r.q("interval_type") == null ? "day" : r.q("interval_type"));
        o.addProperty("direction", r.q("direction") == null ? "backward" : r.q("direction"));
        o.addProperty("timestamp", State.now());
        o.addProperty("latest_timestamp", State.now());
        o.addProperty("currency", cur);
        o.addProperty("symbol", st.currencies.containsKey(cur) ? st.currencies.get(cur).symbol : cur);
        o.add("data", data);
        return o;
    }
}
