// Stand-in for the app's server (test code under stubs/server): not the real service.
package mobi.gartator.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;

/**
 * Stand-in for the app's server: orders (market, limit, stop, trailing stop; spot and leveraged),
 * their fills against the product's price, and the positions (trades) that leveraged fills open.
 * A resting order reserves its balance; a cancel frees it; a fill moves balances.
 */
final class OrderRoutes extends Routes {

    OrderRoutes(StubServer srv) {
        super(srv);
    }

    @Override
    MockResponse handle(Req r) {
        if (r.is("POST", "orders")) return ok(v.order(place(user(r), r)));
        if (r.is("GET", "orders")) return listOrders(user(r), r);
        if (r.is("GET", "orders/{id}")) return ok(v.order(order(user(r), r.part(1))));
        if (r.is("PUT", "orders/{id}/cancel")) {
            State.Order o = order(user(r), r.part(1));
            if (!"live".equals(o.status)) throw fail(422, "order_not_live");
            release(o);
            o.status = "cancelled";
            o.updatedAt = State.now();
            notifyOrder(o);
            return ok(v.order(o));
        }
        if (r.is("PUT", "orders/{identifier}")) return ok(v.order(edit(user(r), r)));
        if (r.is("PUT", "orders/{order_id}/update_tpsl")) {
            State.Order o = order(user(r), r.part(1));
            if (r.any("take_profit") != null) o.takeProfit = r.d("take_profit");
            if (r.any("stop_loss") != null) o.stopLoss = r.d("stop_loss");
            o.updatedAt = State.now();
            srv.publishOrder(o);
            return ok(v.order(o));
        }
        if (r.is("GET", "trades")) return listTrades(user(r), r);
        if (r.is("PUT", "trades/close_all")) {
            State.User u = user(r);
            JsonArray closed = new JsonArray();
            for (State.Trade t : new ArrayList<>(st.trades)) {
                if (t.userId == u.id && "open".equals(t.status) && matches(r.q("funding_currency"), t.funding)
                    && matches(r.any("side"), t.side) && matchesTrading(r.q("trading_type"), t.tradingType)
                    && (r.q("product_id") == null || r.q("product_id").equals(Integer.toString(t.productId)))) {
                    close(t, t.openQty);
                    closed.add(v.trade(t));
                }
            }
            return ok(closed);
        }
        if (r.is("GET", "trades/{id}")) return ok(v.trade(trade(user(r), r.part(1))));
        if (r.is("PUT", "trades/{id}/close")) {
            State.Trade t = openTrade(user(r), r.part(1));
            close(t, t.openQty);
            return ok(v.trade(t));
        }
        if (r.is("POST", "trades/{id}/close")) {
            State.Trade t = openTrade(user(r), r.part(1));
            double q = r.d("closed_quantity", "quantity");
            if (q <= 0 || q > t.openQty) throw fail(422, "invalid_quantity");
            close(t, q);
            return ok(v.trade(t));
        }
        if (r.is("PUT", "trades/{id}/adjust_margin")) {
            State.Trade t = openTrade(user(r), r.part(1));
            double delta = r.d("margin", "amount", "delta");
            State.Acc a = st.account(st.users.get(t.userId), t.funding);
            if (delta > a.balance - a.reserved) throw fail(422, "insufficient_balance");
            if (t.margin + delta <= 0) throw fail(422, "invalid_margin");
            a.reserved += delta;
            t.margin += delta;
            t.updatedAt = State.now();
            notifyTrade(t);
            return ok(v.trade(t));
        }
        if (r.is("PUT", "trades/{id}")) {
            State.Trade t = openTrade(user(r), r.part(1));
            String tp = r.s("trade.take_profit");
            String sl = r.s("trade.stop_loss");
            if (tp != null) t.takeProfit = tp.isEmpty() ? 0 : Double.parseDouble(tp);
            if (sl != null) t.stopLoss = sl.isEmpty() ? 0 : Double.parseDouble(sl);
            t.updatedAt = State.now();
            notifyTrade(t);
            return ok(v.trade(t));
        }
        if (r.is("DELETE", "trades/{id}/take_profit") || r.is("DELETE", "trades/{id}/stop_loss")) {
            State.Trade t = openTrade(user(r), r.part(1));
            if (r.part(2).equals("take_profit")) t.takeProfit = 0;
            else t.stopLoss = 0;
            t.updatedAt = State.now();
            notifyTrade(t);
            return ok(v.trade(t));
        }
        if (r.is("PUT", "trades/{id}/claim")) {
            State.Trade t = openTrade(user(r), r.part(1));
            claim(t);
            return ok(v.trade(t));
        }
        if (r.is("GET", "accounts/{currency}/reserved_balance_details")) return reservedDetails(user(r), r.part(1).toUpperCase());
        if (r.is("POST", "loan_bids") || r.is("POST", "loan_bids/close_all") || r.is("POST", "loan_bids/{identifier}/close")) {
            user(r);
            throw fail(422, "Your account does not have permission for this action.");
        }
        return null;
    }

    // ------------------------------------------------------------------ lookups

    private State.Order order(State.User u, String id) {
        for (State.Order o : st.orders) if (o.userId == u.id && Long.toString(o.id).equals(id)) return o;
        throw fail(404, "order_not_found");
    }

    private State.Trade trade(State.User u, String id) {
        for (State.Trade t : st.trades) if (t.userId == u.id && Long.toString(t.id).equals(id)) return t;
        throw fail(404, "trade_not_found");
    }

    private State.Trade openTrade(State.User u, String id) {
        State.Trade t = trade(u, id);
        if (!"open".equals(t.status)) throw fail(422, "trade_not_open");
        return t;
    }

    private MockResponse listOrders(State.User u, Req r) {
        String product = r.q("product_id");
        List<JsonObject> items = new ArrayList<>();
        for (int i = st.orders.size() - 1; i >= 0; i--) {
            State.Order o = st.orders.get(i);
            if (o.userId != u.id) continue;
            if (!matches(r.q("funding_currency"), o.funding) || !matches(r.q("status"), o.status)
                || !matchesTrading(r.q("trading_type"), o.tradingType) || !matches(r.q("side"), o.side)) continue;
            if (product != null && !product.isEmpty() && !product.equals(Integer.toString(o.productId))) continue;
            if (!matches(r.q("currency_pair_code"), st.products.get(o.productId).pair())) continue;
            items.add(v.order(o));
        }
        return ok(page(r, items));
    }

    private MockResponse listTrades(State.User u, Req r) {
        String product = r.q("product_id");
        List<JsonObject> items = new ArrayList<>();
        for (int i = st.trades.size() - 1; i >= 0; i--) {
            State.Trade t = st.trades.get(i);
            if (t.userId != u.id) continue;
            if (!matches(r.q("funding_currency"), t.funding) || !matches(r.q("status"), t.status)
                || !matchesTrading(r.q("trading_type"), t.tradingType) || !matches(r.q("side"), t.side)) continue;
            if (product != null && !product.isEmpty() && !product.equals(Integer.toString(t.productId))) continue;
            if (!matches(r.q("currency_pair_code"), st.products.get(t.productId).pair())) continue;
            items.add(v.trade(t));
        }
        return ok(page(r, items));
    }

    private MockResponse reservedDetails(State.User u, String currency) {
        JsonArray a = new JsonArray();
        for (State.Order o : st.orders) {
            if (o.userId == u.id && "live".equals(o.status) && currency.equals(o.reservedIn) && o.reserved > 0) {
                a.add(amount(o.reserved, "Order", o.id));
            }
        }
        for (State.Trade t : st.trades) {
            if (t.userId == u.id && "open".equals(t.status) && currency.equals(t.funding)) a.add(amount(t.margin, "Trade", t.id));
        }
        for (State.Withdrawal w : st.withdrawals) {
            if (w.userId == u.id && "pending".equals(w.state) && currency.equals(w.currency)) {
                a.add(amount(w.amount, "crypto".equals(w.kind) ? "CryptoWithdrawal" : "Withdrawal", w.id));
            }
        }
        return ok(a);
    }

    private static JsonObject amount(double value, String type, long id) {
        JsonObject o = new JsonObject();
        o.addProperty("amount", Double.toString(value));
        o.addProperty("object_type", type);
        o.addProperty("object_id", id);
        return o;
    }

    // ------------------------------------------------------------------ placing

    private State.Order place(State.User u, Req r) {
        String pid = r.any("product_id", "order.product_id");
        State.Prod p = pid == null ? st.productByPair(nz(r.any("currency_pair_code", "order.currency_pair_code"))) : null;
        if (p == null) {
            try {
                p = st.products.get((int) Double.parseDouble(pid));
            } catch (RuntimeException e) {
                p = null;
            }
        }
        if (p == null) throw fail(422, "product_not_found");
        State.Order o = new State.Order();
        o.id = st.nextId();
        o.userId = u.id;
        o.productId = p.id;
        o.type = nz(r.any("order_type", "order.order_type")).toLowerCase();
        o.side = nz(r.any("side", "order.side")).toLowerCase();
        o.quantity = r.d("quantity", "order.quantity");
        o.price = r.d("price", "order.price");
        String tt = r.any("trading_type", "order.trading_type");
        o.tradingType = p.perpetual() ? "perpetual" : (tt == null || tt.isEmpty() ? "spot" : tt.toLowerCase());
        o.leverage = Math.max(1, (int) r.d("leverage_level", "order.leverage_level"));
        if ("spot".equals(o.tradingType)) o.leverage = 1;
        o.marginType = "spot".equals(o.tradingType) ? null : nzOr(r.any("margin_type", "order.margin_type"), "cross");
        String funding = r.any("funding_currency", "order.funding_currency");
        o.funding = funding == null || funding.isEmpty() || "spot".equals(o.tradingType) ? p.quote : funding.toUpperCase();
        o.takeProfit = r.d("take_profit", "order.take_profit");
        o.stopLoss = r.d("stop_loss", "order.stop_loss");
        o.trailingType = r.any("trailing_stop_type", "order.trailing_stop_type");
        o.orderDirection = r.any("order_direction", "order.order_direction");
        o.trailingValue = r.d("trailing_stop_value", "order.trailing_stop_value");
        o.createdAt = State.now();
        o.updatedAt = o.createdAt;
        if (!o.side.equals("buy") && !o.side.equals("sell")) throw fail(422, "invalid_side");
        if (o.quantity <= 0) throw fail(422, "invalid_quantity");
        switch (o.type) {
            case "market":
                o.price = o.side.equals("buy") ? p.ask() : p.bid();
                break;
            case "limit":
                checkPrice(p, o.price, "");
                break;
            case "stop":
                if (o.price <= 0) throw fail(422, "invalid_price");
                break;
            case "trailing_stop":
                if (o.trailingValue <= 0) throw fail(422, "invalid_trailing_stop_value");
                o.trail = p.price;
                o.price = trailTrigger(o);
                break;
            default:
                throw fail(422, "invalid_order_type");
        }
        reserve(u, p, o);
        st.orders.add(o);
        o.status = "live";
        if ("market".equals(o.type) || ("limit".equals(o.type) && crosses(p, o))) {
            fill(o, "market".equals(o.type) ? o.price : (o.side.equals("buy") ? p.ask() : p.bid()), true);
        } else {
            notifyOrder(o);
        }
        return o;
    }

    private static String nz(String s) { return s == null ? "" : s; }

    private static String nzOr(String s, String dflt) { return s == null || s.isEmpty() ? dflt : s; }

    private void checkPrice(State.Prod p, double price, String prefix) {
        if (price <= 0) throw fail(422, "invalid_price");
        if (price > p.price * 1.2) throw fail(422, prefix + "price_too_high");
        if (price < p.price * 0.8) throw fail(422, prefix + "price_too_small");
    }

    private static boolean crosses(State.Prod p, State.Order o) {
        return o.side.equals("buy") ? o.price >= p.ask() : o.price <= p.bid();
    }

    private static double trailTrigger(State.Order o) {
        boolean pct = o.trailingType != null && o.trailingType.startsWith("percent");
        double off = pct ? o.trail * o.trailingValue / 100 : o.trailingValue;
        return o.side.equals("sell") ? o.trail - off : o.trail + off;
    }

    /** Reserves what the order may spend: quote (or base for a spot sell), or margin in the funding currency. */
    private void reserve(State.User u, State.Prod p, State.Order o) {
        double need;
        String in;
        double px = o.price > 0 ? o.price : p.price;
        if ("spot".equals(o.tradingType)) {
            if (o.side.equals("buy")) {
                in = p.quote;
                need = o.quantity * px * (1 + p.takerFee);
            } else {
                in = p.base;
                need = o.quantity;
            }
        } else {
            in = o.funding;
            need = o.quantity * px / o.leverage * st.convert(p.quote, o.funding) + o.quantity * px * p.takerFee * st.convert(p.quote, o.funding);
        }
        State.Acc a = st.account(u, in);
        if (a == null) throw fail(422, "account_not_found");
        if (need > a.balance - a.reserved + 1e-9) throw fail(422, "insufficient_balance");
        a.reserved += need;
        o.reserved = need;
        o.reservedIn = in;
    }

    private void release(State.Order o) {
        if (o.reserved > 0 && o.reservedIn != null) {
            State.User u = st.users.get(o.userId);
            State.Acc a = st.account(u, o.reservedIn);
            a.reserved = Math.max(0, a.reserved - o.reserved);
            o.reserved = 0;
        }
    }

    private State.Order edit(State.User u, Req r) {
        State.Order o = order(u, r.part(1));
        if (!"live".equals(o.status)) throw fail(422, "order_not_live");
        State.Prod p = st.products.get(o.productId);
        double price = r.any("price", "order.price") != null ? r.d("price", "order.price") : o.price;
        double qty = r.any("quantity", "order.quantity") != null ? r.d("quantity", "order.quantity") : o.quantity;
        if (qty <= 0) throw fail(422, "invalid_quantity");
        if ("limit".equals(o.type)) checkPrice(p, price, "new_");
        double oldPrice = o.price, oldQty = o.quantity;
        release(o);
        o.price = price;
        o.quantity = qty;
        try {
            reserve(u, p, o);
        } catch (Failure f) {
            o.price = oldPrice;
            o.quantity = oldQty;
            reserve(u, p, o);
            throw f;
        }
        o.updatedAt = State.now();
        if ("limit".equals(o.type) && crosses(p, o)) fill(o, o.side.equals("buy") ? p.ask() : p.bid(), true);
        else notifyOrder(o);
        return o;
    }

    // ------------------------------------------------------------------ filling

    /** Fills the whole order at px: spot orders swap balances, leveraged ones open a position. */
    void fill(State.Order o, double px, boolean taker) {
        State.User u = st.users.get(o.userId);
        State.Prod p = st.products.get(o.productId);
        release(o);
        double rate = taker ? p.takerFee : p.makerFee;
        double notional = o.quantity * px;
        o.fee = notional * rate;
        if ("spot".equals(o.tradingType)) {
            State.Acc base = st.account(u, p.base), quote = st.account(u, p.quote);
            if (o.side.equals("buy")) {
                quote.balance -= notional + o.fee;
                base.balance += o.quantity;
            } else {
                base.balance -= o.quantity;
                quote.balance += notional - o.fee;
            }
            txn(u, p.quote, o.side.equals("buy") ? -(notional + o.fee) : notional - o.fee, o.fee, "trade");
            txn(u, p.base, o.side.equals("buy") ? o.quantity : -o.quantity, 0, "trade");
        } else {
            double k = st.convert(p.quote, o.funding);
            State.Acc f = st.account(u, o.funding);
            f.balance -= o.fee * k;
            State.Trade t = new State.Trade();
            t.id = st.nextId();
            t.userId = u.id;
            t.productId = p.id;
            t.leverage = o.leverage;
            t.side = o.side.equals("buy") ? "long" : "short";
            t.status = "open";
            t.tradingType = o.tradingType;
            t.marginType = o.marginType;
            t.funding = o.funding;
            t.quantity = o.quantity;
            t.openQty = o.quantity;
            t.openPrice = px;
            t.margin = notional / o.leverage * k;
            t.stopLoss = o.stopLoss;
            t.takeProfit = o.takeProfit;
            t.fee = o.fee * k;
            t.createdAt = State.now();
            t.updatedAt = t.createdAt;
            f.reserved += t.margin;
            st.trades.add(t);
            txn(u, o.funding, -o.fee * k, o.fee * k, "trade");
            notifyTrade(t);
        }
        o.filled = o.quantity;
        o.avgPrice = px;
        o.status = "filled";
        o.updatedAt = State.now();
        State.Execution e = new State.Execution();
        e.id = st.nextId();
        e.createdAt = State.now();
        e.productId = p.id;
        e.quantity = o.quantity;
        e.price = px;
        e.takerSide = taker ? o.side : (o.side.equals("buy") ? "sell" : "buy");
        st.executions.add(e);
        p.lastQty = o.quantity;
        p.volume24h += o.quantity;
        p.lastEvent = e.createdAt;
        srv.publish("executions_cash_" + p.pair().toLowerCase(), "created", v.execution(e));
        notifyOrder(o);
        srv.publish(p.channel(), "updated", v.product(p));
    }

    private void txn(State.User u, String currency, double net, double fee, String type) {
        State.Txn t = new State.Txn();
        t.id = st.nextId();
        t.createdAt = State.now();
        t.userId = u.id;
        t.currency = currency;
        t.type = type;
        t.net = net;
        t.gross = net + (net < 0 ? -fee : fee);
        t.fee = fee;
        st.transactions.add(t);
    }

    /**
     * Claims an open position: its holder pays (long) or receives (short) the open notional in the
     * funding currency and takes (gives) the base quantity; the margin is released.
     */
    void claim(State.Trade t) {
        State.User u = st.users.get(t.userId);
        State.Prod p = st.products.get(t.productId);
        double dir = "long".equals(t.side) ? 1 : -1;
        double notional = t.openPrice * t.openQty * st.convert(p.quote, t.funding);
        State.Acc f = st.account(u, t.funding);
        f.reserved = Math.max(0, f.reserved - t.margin);
        f.balance -= dir * notional;
        st.account(u, p.base).balance += dir * t.openQty;
        txn(u, t.funding, -dir * notional, 0, "claim_trade");
        txn(u, p.base, dir * t.openQty, 0, "claim_trade");
        t.closeQty += t.openQty;
        t.openQty = 0;
        t.margin = 0;
        t.status = "closed";
        t.updatedAt = State.now();
        notifyTrade(t);
        srv.publishAccount(u, p.base);
    }

    /** Closes quantity q of a position at the current price and settles its profit or loss. */
    void close(State.Trade t, double q) {
        State.User u = st.users.get(t.userId);
        State.Prod p = st.products.get(t.productId);
        double px = "long".equals(t.side) ? p.bid() : p.ask();
        double dir = "long".equals(t.side) ? 1 : -1;
        double pnl = (px - t.openPrice) * q * dir * st.convert(p.quote, t.funding);
        double marginPart = t.margin * q / t.openQty;
        State.Acc f = st.account(u, t.funding);
        f.reserved = Math.max(0, f.reserved - marginPart);
        f.balance += pnl;
        t.margin -= marginPart;
        t.openQty -= q;
        t.closeQty += q;
        t.closePnl += pnl;
        t.closePrice = px;
        t.updatedAt = State.now();
        if (t.openQty <= 1e-12) {
            t.openQty = 0;
            t.status = "closed";
        }
        txn(u, t.funding, pnl, 0, "trade_pnl");
        notifyTrade(t);
    }

    private void notifyOrder(State.Order o) {
        srv.publishOrder(o);
        State.User u = st.users.get(o.userId);
        State.Prod p = st.products.get(o.productId);
        srv.publishAccount(u, p.quote);
        srv.publishAccount(u, p.base);
        if (o.funding != null && !o.funding.equals(p.quote)) srv.publishAccount(u, o.funding);
    }

    private void notifyTrade(State.Trade t) {
        srv.publishTrade(t);
        srv.publishAccount(st.users.get(t.userId), t.funding);
    }

    /** A new last price: resting orders and position stops it crosses are filled, then subscribers hear. */
    void movePrice(State.Prod p, double price) {
        p.price = price;
        p.high24h = Math.max(p.high24h, price);
        p.low24h = Math.min(p.low24h, price);
        p.lastEvent = State.now();
        for (State.Order o : new ArrayList<>(st.orders)) {
            if (o.productId != p.id || !"live".equals(o.status)) continue;
            boolean buy = o.side.equals("buy");
            switch (o.type) {
                case "limit":
                    if (buy ? price <= o.price : price >= o.price) fill(o, o.price, false);
                    break;
                case "stop":
                    if (buy ? price >= o.price : price <= o.price) fill(o, buy ? p.ask() : p.bid(), true);
                    break;
                case "trailing_stop":
                    if (buy ? price < o.trail : price > o.trail) {
                        o.trail = price;
                        o.price = trailTrigger(o);
                        o.updatedAt = State.now();
                        srv.publishOrder(o);
                    }
                    if (buy ? price >= o.price : price <= o.price) fill(o, buy ? p.ask() : p.bid(), true);
                    break;
                default:
                    break;
            }
        }
        for (State.Trade t : new ArrayList<>(st.trades)) {
            if (t.productId != p.id || !"open".equals(t.status)) continue;
            boolean lng = "long".equals(t.side);
            boolean tp = t.takeProfit > 0 && (lng ? price >= t.takeProfit : price <= t.takeProfit);
            boolean sl = t.stopLoss > 0 && (lng ? price <= t.stopLoss : price >= t.stopLoss);
            if (tp || sl) close(t, t.openQty);
        }
        srv.publishPrice(p);
    }
}
