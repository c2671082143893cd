// Stand-in for the app's server (test code under stubs/server): not the real service.
package mobi.gartator.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * Stand-in for the app's server: the JSON the app reads, built from the server's state, with the
 * field names of the app's models.
 */
final class Views {
    private final State st;
    private final StubServer srv;

    Views(StubServer srv) {
        this.st = srv.state;
        this.srv = srv;
    }

    static String home(State.User u) { return "USD"; }

    JsonObject user(State.User u) {
        JsonObject o = new JsonObject();
        o.addProperty("id", u.id);
        o.addProperty("email", u.email);
        o.addProperty("first_name", u.firstName);
        o.addProperty("last_name", u.lastName);
        o.addProperty("name", (u.firstName + " " + u.lastName).trim());
        o.addProperty("app_vendor_id", 3);
        o.addProperty("currency", home(u));
        JsonArray kyc = new JsonArray();
        kyc.add(doc("poi", u.poiStatus));
        kyc.add(doc("poa", u.poaStatus));
        o.add("kyc_statuses", kyc);
        o.add("decline_reason_keys", new JsonArray());
        boolean verified = "approved".equals(u.poiStatus) && "approved".equals(u.poaStatus);
        o.addProperty("status", verified ? "approved" : ("unverified".equals(u.poiStatus) ? "unverified" : "pending"));
        o.addProperty("is_fully_verified", verified);
        o.addProperty("country", u.country);
        o.addProperty("nationality", u.nationality);
        o.addProperty("language", u.language);
        o.addProperty("created_at", u.createdAt);
        if (u.confirmedAt > 0) o.addProperty("confirmed_at", u.confirmedAt);
        JsonObject settings = new JsonObject();
        settings.addProperty("two_factor_method", u.tfaEnabled ? "ga" : "");
        settings.addProperty("fee_currency", u.feeCurrency);
        o.add("settings", settings);
        o.addProperty("two_fa_type", u.tfaEnabled ? "ga" : "");
        o.addProperty("force_reset_password", u.forceResetPassword);
        o.addProperty("force_reset_two_fa", u.forceResetTwoFa);
        o.addProperty("affiliate_code", u.affiliateCode);
        o.addProperty("pusher_channel", "user_" + u.id);
        o.addProperty("receive_report", u.receiveReport);
        o.addProperty("need_accept_new_terms", u.termVersion < st.termVersion);
        o.addProperty("user_type", "individual");
        o.addProperty("need_password_change", false);
        o.addProperty("no_password", false);
        o.addProperty("qualified", verified);
        JsonObject info = new JsonObject();
        if (u.sourceOfIncome != null) info.addProperty("income_source", u.sourceOfIncome);
        if (u.annualIncome != null) info.addProperty("income_amount", u.annualIncome);
        if (u.occupation != null) {
            JsonObject job = new JsonObject();
            job.addProperty("name", u.occupation);
            job.addProperty("job", u.occupation);
            info.add("occupation", job);
        }
        o.add("individual_info", info);
        JsonArray banks = new JsonArray();
        for (State.Bank b : st.banks) if (b.userId == u.id) banks.add(bank(b));
        o.add("bank_accounts", banks);
        o.add("permissions", permissions(u));
        return o;
    }

    /** The API areas a user may use (read and write on each, none on one withheld): the app's feature flags. */
    private static JsonObject permissions(State.User u) {
        JsonObject p = new JsonObject();
        String[] areas = {"fiat_deposit", "fiat_withdrawal", "crypto_withdrawal", "crypto_deposit", "trading_spot",
            "trading_margin", "trading_infinity", "trading_perpetual", "trading_cfd", "quick_exchange", "lending",
            "fio_address", "liquid_earn", "orders", "trades", "executions", "accounts", "fundings", "positions"};
        for (String area : areas) {
            JsonArray access = new JsonArray();
            if (!u.withheldFeatures.contains(area)) {
                access.add("read");
                access.add("write");
            }
            p.add(area, access);
        }
        return p;
    }

    private static JsonObject doc(String type, String status) {
        JsonObject d = new JsonObject();
        d.addProperty("document_type", type);
        d.addProperty("status", status);
        return d;
    }

    JsonObject currency(State.Cur c) {
        JsonObject o = new JsonObject();
        o.addProperty("currency", c.code);
        o.addProperty("currency_type", c.type);
        o.addProperty("symbol", c.symbol);
        o.addProperty("label", c.label);
        o.addProperty("quoting_precision", c.precision);
        o.addProperty("assets_precision", c.precision);
        o.addProperty("display_precision", c.precision);
        o.addProperty("has_memo", c.memo);
        o.addProperty("minimum_withdrawal", c.minWithdraw);
        o.addProperty("position_fundable", c.code.equals("USD") || c.code.equals("BTC"));
        o.addProperty("depositable", !c.depositsSuspended);
        o.addProperty("withdrawable", true);
        o.addProperty("haircut", 0);
        o.addProperty("minimum_order_quantity", "crypto".equals(c.type) ? Math.pow(10, -Math.min(c.precision, 4)) : 1);
        o.addProperty("exchange_rate", Double.toString(st.usdRate(c.code)));
        return o;
    }

    JsonObject product(State.Prod p) {
        JsonObject o = new JsonObject();
        o.addProperty("id", p.id);
        o.addProperty("product_type", p.type);
        o.addProperty("code", p.perpetual() ? "PERPETUAL" : "CASH");
        o.addProperty("name", p.base + "/" + p.quote);
        o.addProperty("market_ask", p.ask());
        o.addProperty("market_bid", p.bid());
        o.addProperty("indicator", Double.compare(p.price, p.open24h));
        o.addProperty("currency", p.quote);
        o.addProperty("currency_pair_code", p.pair());
        o.addProperty("symbol", st.currencies.get(p.quote).symbol);
        o.addProperty("pusher_channel", p.channel());
        o.addProperty("taker_fee", p.takerFee);
        o.addProperty("maker_fee", p.makerFee);
        o.addProperty("low_market_bid", p.low24h);
        o.addProperty("high_market_ask", p.high24h);
        o.addProperty("volume_24h", p.volume24h);
        o.addProperty("last_price_24h", p.open24h);
        o.addProperty("last_traded_price", p.price);
        o.addProperty("last_traded_quantity", p.lastQty);
        o.addProperty("last_event_timestamp", (double) p.lastEvent);
        o.addProperty("quoted_currency", p.quote);
        o.addProperty("base_currency", p.base);
        o.addProperty("exchange_rate", st.usdRate(p.quote));
        o.addProperty("disabled", p.disabled);
        o.addProperty("tick_size", p.tick);
        // Product reads its field name; the price precision is at least the tick's decimals.
        o.addProperty("quotedPrecision", Math.max(st.currencies.get(p.quote).precision,
                java.math.BigDecimal.valueOf(p.tick).stripTrailingZeros().scale()));
        o.addProperty("margin_enabled", !p.perpetual() && p.quote.equals("USD"));
        o.addProperty("cfd_enabled", false);
        o.addProperty("perpetual_enabled", p.perpetual());
        o.addProperty("average_price", p.price);   // the price band's centre (OrderRoutes.checkPrice)
        o.addProperty("multiplier_up", 1.2);
        o.addProperty("multiplier_down", 0.8);
        if (p.perpetual()) {
            o.addProperty("index_price", p.price);
            o.addProperty("mark_price", p.price);
            o.addProperty("fair_price", p.price);
            o.addProperty("funding_rate", 0.0001);
        }
        return o;
    }

    /** An entry of GET accounts (crypto_accounts / fiat_accounts). */
    JsonObject walletAccount(State.Acc a) {
        State.Cur c = st.currencies.get(a.currency);
        JsonObject o = new JsonObject();
        o.addProperty("id", a.id);
        o.addProperty("currency", a.currency);
        o.addProperty("currency_symbol", c.symbol);
        o.addProperty("currency_type", c.type);
        o.addProperty("balance", a.balance);
        o.addProperty("reserved_balance", a.reserved);
        o.addProperty("free_balance", a.balance - a.reserved);
        o.addProperty("pusher_channel", accountChannel(a));
        o.addProperty("precision", c.precision);
        o.addProperty("leverage_level", 1);
        o.addProperty("eligible", true);
        if ("crypto".equals(c.type)) {
            o.addProperty("address", a.address);
            o.addProperty("minimum_withdraw", c.minWithdraw);
        } else {
            o.addProperty("exchange_rate", st.usdRate(a.currency));
        }
        return o;
    }

    static String accountChannel(State.Acc a) {
        return "user_" + a.userId + "_account_" + a.currency.toLowerCase();
    }

    /** GET accounts/{currency} and the account channel's "updated" event. */
    JsonObject account(State.User u, State.Acc a) {
        double margin = 0, pnl = 0;
        for (State.Trade t : st.trades) {
            if (t.userId == u.id && "open".equals(t.status) && a.currency.equals(t.funding)) {
                margin += t.margin;
                pnl += openPnl(t);
            }
        }
        double ordersMargin = 0;
        for (State.Order o : st.orders) {
            if (o.userId == u.id && "live".equals(o.status) && !"spot".equals(o.tradingType) && a.currency.equals(o.funding)) {
                ordersMargin += o.reserved;
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("id", a.id);
        o.addProperty("currency", a.currency);
        o.addProperty("balance", a.balance);
        o.addProperty("reserved_balance", a.reserved);
        o.addProperty("pnl", pnl);
        o.addProperty("margin", margin);
        o.addProperty("free_margin", a.balance - a.reserved + pnl);
        o.addProperty("free_balance", a.balance - a.reserved);
        o.addProperty("equity", a.balance + pnl);
        o.addProperty("user_id", Integer.toString(u.id));
        o.addProperty("orders_margin", ordersMargin);
        o.addProperty("maintenance_margin", margin / 2);
        o.addProperty("pusher_channel", accountChannel(a));
        // The account's currency as the quick exchange's Account reads it (its field names).
        State.Cur c = st.currencies.get(a.currency);
        if (c != null) {
            o.addProperty("isCrypto", "crypto".equals(c.type));
            o.addProperty("currencySymbol", c.symbol);
            o.addProperty("precision", c.precision);
        }
        return o;
    }

    JsonObject order(State.Order o) {
        State.Prod p = st.products.get(o.productId);
        JsonObject j = new JsonObject();
        j.addProperty("id", Long.toString(o.id));
        j.addProperty("order_type", o.type);
        j.addProperty("side", o.side);
        j.addProperty("status", o.status);
        j.addProperty("quantity", o.quantity);
        j.addProperty("price", o.price);
        j.addProperty("filled_quantity", o.filled);
        j.addProperty("average_price", o.avgPrice);
        j.addProperty("currency_pair_code", p.pair());
        j.addProperty("product_id", Integer.toString(p.id));
        j.addProperty("product_code", p.perpetual() ? "PERPETUAL" : "CASH");
        j.addProperty("base_currency", p.base);
        j.addProperty("quoted_currency", p.quote);
        j.addProperty("funding_currency", o.funding);
        j.addProperty("trading_type", o.tradingType);
        j.addProperty("margin_type", o.marginType);
        j.addProperty("leverage_level", o.leverage);
        j.addProperty("order_fee", o.fee);
        j.addProperty("stop_loss", o.stopLoss);
        j.addProperty("take_profit", o.takeProfit);
        if (o.trailingType != null) {
            j.addProperty("trailing_stop_type", o.trailingType);
            j.addProperty("trailing_stop_value", o.trailingValue);
        }
        j.addProperty("created_at", o.createdAt);
        j.addProperty("updated_at", o.updatedAt);
        return j;
    }

    double openPnl(State.Trade t) {
        if (!"open".equals(t.status)) return 0;
        State.Prod p = st.products.get(t.productId);
        double dir = "long".equals(t.side) ? 1 : -1;
        return (p.price - t.openPrice) * t.openQty * dir * st.convert(p.quote, t.funding);
    }

    JsonObject trade(State.Trade t) {
        State.Prod p = st.products.get(t.productId);
        JsonObject j = new JsonObject();
        j.addProperty("id", Long.toString(t.id));
        j.addProperty("currency_pair_code", p.pair());
        j.addProperty("product_id", Integer.toString(p.id));
        j.addProperty("product_code", p.perpetual() ? "PERPETUAL" : "CASH");
        j.addProperty("status", t.status);
        j.addProperty("side", t.side);
        j.addProperty("trading_type", t.tradingType);
        j.addProperty("margin_type", t.marginType);
        j.addProperty("leverage_level", t.leverage);
        j.addProperty("quantity", t.quantity);
        j.addProperty("open_quantity", t.openQty);
        j.addProperty("close_quantity", t.closeQty);
        j.addProperty("open_price", t.openPrice);
        j.addProperty("close_price", "open".equals(t.status) ? p.price : t.closePrice);
        j.addProperty("open_pnl", openPnl(t));
        j.addProperty("close_pnl", t.closePnl);
        j.addProperty("pnl", openPnl(t) + t.closePnl);
        j.addProperty("margin_used", t.margin);
        j.addProperty("maintenance_margin", t.margin / 2);
        double dir = "long".equals(t.side) ? 1 : -1;
        j.addProperty("liquidation_price", t.openQty == 0 ? 0 : t.openPrice - dir * (t.margin / 2) / t.openQty);
        j.addProperty("stop_loss", t.stopLoss);
        j.addProperty("take_profit", t.takeProfit);
        j.addProperty("total_fee", t.fee);
        j.addProperty("total_interest", 0);
        j.addProperty("daily_interest", 0);
        j.addProperty("funding_currency", t.funding);
        j.addProperty("base_currency", p.base);
        j.addProperty("quoted_currency", p.quote);
        j.addProperty("hedged", false);
        j.addProperty("price_type", "last");
        j.addProperty("created_at", t.createdAt);
        j.addProperty("updated_at", t.updatedAt);
        return j;
    }

    JsonObject execution(State.Execution e) {
        JsonObject j = new JsonObject();
        j.addProperty("id", e.id);
        j.addProperty("quantity", Double.toString(e.quantity));
        j.addProperty("price", Double.toString(e.price));
        j.addProperty("taker_side", e.takerSide);
        j.addProperty("created_at", e.createdAt);
        return j;
    }

    JsonObject transaction(State.Txn t) {
        JsonObject j = new JsonObject();
        j.addProperty("id", t.id);
        j.addProperty("created_at", t.createdAt);
        j.addProperty("currency", t.currency);
        j.addProperty("transaction_type", t.type);
        j.addProperty("gross_amount", t.gross);
        j.addProperty("net_amount", t.net);
        j.addProperty("fee", t.fee);
        j.addProperty("exchange_fee", 0);
        j.addProperty("network_fee", 0);
        j.addProperty("notes", t.notes);
        j.addProperty("state", t.state);
        j.addProperty("from_role", "user");
        j.addProperty("to_role", "user");
        if (t.hash != null) j.addProperty("transaction_hash", t.hash);
        return j;
    }

    JsonObject withdrawal(State.Withdrawal w) {
        JsonObject j = new JsonObject();
        j.addProperty("id", w.id);
        j.addProperty("currency", w.currency);
        j.addProperty("amount", w.amount);
        j.addProperty("state", w.state);
        j.addProperty("created_at", w.createdAt);
        j.addProperty("withdrawal_fee", w.fee);
        if (w.address != null) j.addProperty("address", w.address);
        if (w.bankId != null) {
            for (State.Bank b : st.banks) if (b.id == w.bankId) j.add("bank_account", bank(b));
            j.addProperty("bank_fee", st.currencies.get(w.currency).bankFee);
        }
        return j;
    }

    JsonObject bank(State.Bank b) {
        JsonObject j = new JsonObject();
        j.addProperty("id", b.id);
        j.addProperty("acc_name", b.accName);
        j.addProperty("bank", b.bank);
        j.addProperty("bank_branch", b.branch);
        j.addProperty("acc_number", b.accNumber);
        j.addProperty("address", b.address);
        j.addProperty("swift", b.swift);
        j.addProperty("status", b.status);
        j.addProperty("swift_check", b.swift != null && !b.swift.isEmpty());
        if (b.jointName != null) j.addProperty("joint_acc_name", b.jointName);
        if (b.reason != null) j.addProperty("reason_new_or_amendment", b.reason);
        if (b.statementFile != null) j.add("bank_statement", document(b, "bank_statement"));
        if (b.idDocumentFile != null) j.add("id_document", document(b, "id_document"));
        return j;
    }

    /** A stored document as the app's models read it ({"name": {"url": ...}}), at the address that serves it. */
    private JsonObject document(State.Bank b, String name) {
        JsonObject doc = new JsonObject();
        doc.addProperty("url", srv.baseUrl() + "uploads/bank_accounts/" + b.id + "/" + name);
        JsonObject wrap = new JsonObject();
        wrap.add(name, doc);
        return wrap;
    }

    JsonObject address(State.Address a) {
        JsonObject j = new JsonObject();
        j.addProperty("id", a.id);
        j.addProperty("currency", a.currency);
        j.addProperty("address", a.address);
        j.addProperty("label", a.label);
        j.addProperty("state", a.state);
        j.addProperty("status", a.state);
        if (a.memoType != null) j.addProperty("memo_type", a.memoType);
        if (a.memoValue != null) j.addProperty("memo_value", a.memoValue);
        return j;
    }

    JsonObject page(JsonArray models, int page, int total) {
        JsonObject j = new JsonObject();
        j.add("models", models);
        j.addProperty("current_page", page);
        j.addProperty("total_pages", total);
        return j;
    }
}
