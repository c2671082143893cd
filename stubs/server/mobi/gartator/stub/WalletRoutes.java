// Stand-in for the app's server (test code under stubs/server): not the real service.
package mobi.gartator.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;

/**
 * Stand-in for the app's server: accounts and balances, deposit addresses, fiat and crypto
 * withdrawals, the withdrawal address book, bank accounts, bank deposits, transaction history,
 * FIO addresses, Earn subscriptions and the quick-exchange trade.
 */
final class WalletRoutes extends Routes {

    WalletRoutes(StubServer srv) {
        super(srv);
    }

    @Override
    MockResponse handle(Req r) {
        if (r.is("GET", "accounts")) {
            State.User u = user(r);
            JsonArray crypto = new JsonArray(), fiat = new JsonArray();
            for (State.Acc a : u.accounts.values()) {
                ("crypto".equals(st.currencies.get(a.currency).type) ? crypto : fiat).add(v.walletAccount(a));
            }
            JsonObject o = new JsonObject();
            o.add("crypto_accounts", crypto);
            o.add("fiat_accounts", fiat);
            return ok(o);
        }
        if (r.is("POST", "accounts")) {
            State.User u = user(r);
            String cur = r.any("currency");
            if (cur == null || !st.currencies.containsKey(cur.toUpperCase())) throw fail(422, "currency_not_found");
            st.account(u, cur);
            return noContent();
        }
        if (r.is("GET", "accounts/{currency}")) {
            State.User u = user(r);
            State.Acc a = st.account(u, r.part(1));
            if (a == null) throw fail(404, "account_not_found");
            return ok(v.account(u, a));
        }
        if (r.is("GET", "crypto_accounts/{account_id}") || r.is("POST", "crypto_accounts/{account_id}/init_address")) {
            State.User u = user(r);
            State.Acc a = cryptoAccount(u, r.part(1));
            if (r.method.equals("POST")) a.address = st.depositAddress(u, a.currency, st.nextId());
            JsonObject o = v.walletAccount(a);
            o.addProperty("address", a.address);
            return ok(o);
        }
        if (r.is("GET", "withdrawals")) return withdrawals(user(r), r, "fiat");
        if (r.is("GET", "crypto_withdrawals")) return withdrawals(user(r), r, "crypto");
        if (r.is("POST", "withdrawals")) {
            State.User u = user(r);
            checkCode(u, r.any("auth_code"));
            String bankId = r.any("withdrawal.bank_account_id", "bank_account_id");
            State.Bank bank = null;
            for (State.Bank b : st.banks) if (b.userId == u.id && Long.toString(b.id).equals(bankId)) bank = b;
            if (bank == null) throw fail(422, "bank_account_not_found");
            State.Withdrawal w = withdraw(u, "fiat", r.any("withdrawal.currency", "currency"), r.d("withdrawal.amount", "amount"), null);
            w.bankId = bank.id;
            return ok(v.withdrawal(w));
        }
        if (r.is("POST", "crypto_withdrawals")) {
            State.User u = user(r);
            checkCode(u, r.any("auth_code"));
            String address = r.any("crypto_withdrawal.address", "address");
            String type = r.any("crypto_withdrawal.transfer_type", "transfer_type");
            if (type != null && type.startsWith("FIO:")) {
                address = fioOwnerAddress(address, r.any("crypto_withdrawal.currency", "currency")); // the app sends the FIO address as the address, its label after "FIO:"
            } else if (!validAddress(address)) {
                throw fail(422, "invalid_crypto_address");
            }
            State.Withdrawal w = withdraw(u, "crypto", r.any("crypto_withdrawal.currency", "currency"),
                r.d("crypto_withdrawal.amount", "amount"), address);
            w.tag = r.any("crypto_withdrawal.sub_address", "crypto_withdrawal.memo_value");
            w.confirmToken = srv.hex(8);
            return ok(v.withdrawal(w));
        }
        if (r.is("GET", "crypto_withdrawals/confirm")) {
            // The e-mailed link (no session): 200 confirms, 403 when confirmed before, 404 for an unknown token.
            for (State.Withdrawal w : st.withdrawals) {
                if (w.confirmToken != null && w.confirmToken.equals(r.q("token"))) {
                    if (w.emailConfirmed) throw fail(403, "withdrawal_already_confirmed");
                    w.emailConfirmed = true;
                    return ok(v.withdrawal(w));
                }
            }
            throw fail(404, "withdrawal_not_found");
        }
        if (r.is("PUT", "withdrawals/{withdraw_id}/cancel") || r.is("PUT", "crypto_withdrawals/{withdraw_id}/cancel")) {
            State.User u = user(r);
            String kind = r.part(0).equals("withdrawals") ? "fiat" : "crypto";
            for (State.Withdrawal w : st.withdrawals) {
                if (w.userId == u.id && kind.equals(w.kind) && Long.toString(w.id).equals(r.part(1))) {
                    if (!"pending".equals(w.state)) throw fail(422, "withdrawal_not_pending");
                    State.Acc a = st.account(u, w.currency);
                    a.reserved = Math.max(0, a.reserved - w.amount - w.fee);
                    w.state = "cancelled";
                    srv.publishAccount(u, w.currency);
                    return noContent();
                }
            }
            throw fail(404, "withdrawal_not_found");
        }
        if (r.is("GET", "crypto_withdrawal_addresses")) {
            State.User u = user(r);
            JsonArray a = new JsonArray();
            for (State.Address x : st.addresses) if (x.userId == u.id && matches(r.q("currency"), x.currency)) a.add(v.address(x));
            JsonObject o = new JsonObject();
            o.add("models", a);
            return ok(o);
        }
        if (r.is("POST", "crypto_withdrawal_addresses")) return ok(v.address(newAddress(user(r), r)));
        if (r.is("POST", "crypto_withdrawal_addresses/{id}/verify")) {
            State.Address a = address(user(r), r.part(1));
            String token = r.any("confirmation_token");
            if (a.verifyToken == null || !a.verifyToken.equals(token)) throw fail(422, "Confirmation token is invalid");
            a.verifyToken = null;
            a.state = "confirmed";
            return noContent();
        }
        if (r.is("PUT", "crypto_withdrawal_addresses/{id}")) {
            State.Address a = address(user(r), r.part(1));
            String label = r.any("label");
            if (label == null || label.trim().isEmpty()) throw fail(422, "invalid_label");
            a.label = label.trim();
            return ok(v.address(a));
        }
        if (r.is("DELETE", "crypto_withdrawal_addresses/{id}")) {
            st.addresses.remove(address(user(r), r.part(1)));
            return noContent();
        }
        if (r.is("GET", "bank_accounts")) {
            State.User u = user(r);
            JsonArray a = new JsonArray();
            for (State.Bank b : st.banks) if (b.userId == u.id) a.add(v.bank(b));
            JsonObject o = new JsonObject();
            o.add("models", a);
            return ok(o);
        }
        if (r.is("POST", "bank_accounts")) {
            State.User u = user(r);
            State.Bank b = new State.Bank();
            b.id = st.nextId();
            b.userId = u.id;
            bankFields(b, r);
            documents(b, r);
            if (empty(b.accName) || empty(b.bank) || empty(b.accNumber)) throw fail(422, "sign_up_error_empty_field");
            st.banks.add(b);
            return ok(v.bank(b));
        }
        if (r.is("PUT", "bank_accounts/{id}")) {
            State.Bank b = bank(user(r), r.part(1));
            bankFields(b, r);
            documents(b, r);
            b.status = "pending";
            return ok(v.bank(b));
        }
        if (r.is("DELETE", "bank_accounts/{id}")) {
            st.banks.remove(bank(user(r), r.part(1)));
            return noContent();
        }
        if (r.is("GET", "banks")) return ok(banks(r.q("currency")));
        // A stored statement or ID document at the address the bank's view gives (an image loader asks, unsigned).
        if (r.is("GET", "uploads/bank_accounts/{id}/{document}")) {
            for (State.Bank b : st.banks) {
                okio.ByteString file = r.part(3).equals("bank_statement") ? b.statementFile : r.part(3).equals("id_document") ? b.idDocumentFile : null;
                if (Long.toString(b.id).equals(r.part(2)) && file != null) return new MockResponse().setBody(new okio.Buffer().write(file));
            }
            throw fail(404, "not_found");
        }
        if (r.is("GET", "fund_infos")) {
            State.User u = user(r);
            List<JsonObject> items = new ArrayList<>();
            for (int i = st.fundInfos.size() - 1; i >= 0; i--) {
                State.FundInfo f = st.fundInfos.get(i);
                if (f.userId == u.id && matches(r.q("currency"), f.currency)) items.add(fundInfo(f));
            }
            return ok(page(r, items));
        }
        if (r.is("POST", "fund_infos")) {
            State.User u = user(r);
            State.FundInfo f = new State.FundInfo();
            f.id = st.nextId();
            f.createdAt = State.now();
            f.userId = u.id;
            f.currency = r.any("fund_info.currency", "currency");
            f.amount = r.d("fund_info.amount", "amount");
            f.bankName = r.any("fund_info.bank_name", "bank_name");
            f.notes = r.any("fund_info.notes", "notes");
            f.transactionId = r.any("fund_info.transaction_id", "transaction_id");
            f.transferType = r.any("fund_info.transfer_type", "transfer_type");
            if (f.currency == null || !st.currencies.containsKey(f.currency.toUpperCase())) throw fail(422, "currency_not_found");
            if (f.amount <= 0) throw fail(422, "invalid_amount");
            f.currency = f.currency.toUpperCase();
            st.fundInfos.add(f);
            JsonObject o = fundInfo(f);
            JsonObject wrap = o.deepCopy();
            wrap.add("fund_info", o);
            return ok(wrap);
        }
        if (r.is("GET", "transactions")) {
            State.User u = user(r);
            String cur = r.q("currency");
            List<JsonObject> items = new ArrayList<>();
            for (int i = st.transactions.size() - 1; i >= 0; i--) {
                State.Txn t = st.transactions.get(i);
                if (t.userId == u.id && matches(cur, t.currency) && matches(r.q("transaction_type"), t.type)) items.add(v.transaction(t));
            }
            return ok(page(r, items));
        }
        MockResponse m = fio(r);
        if (m != null) return m;
        m = earn(r);
        if (m != null) return m;
        return qex(r);
    }

    private static boolean empty(String s) { return s == null || s.trim().isEmpty(); }

    private State.Acc cryptoAccount(State.User u, String id) {
        for (State.Acc a : u.accounts.values()) {
            if ((Long.toString(a.id).equals(id) || a.currency.equalsIgnoreCase(id)) && "crypto".equals(st.currencies.get(a.currency).type)) return a;
        }
        throw fail(404, "account_not_found");
    }

    private MockResponse withdrawals(State.User u, Req r, String kind) {
        List<JsonObject> items = new ArrayList<>();
        for (int i = st.withdrawals.size() - 1; i >= 0; i--) {
            State.Withdrawal w = st.withdrawals.get(i);
            if (w.userId == u.id && kind.equals(w.kind) && matches(r.q("currency"), w.currency) && matches(r.q("state"), w.state)) {
                items.add(v.withdrawal(w));
            }
        }
        return ok(page(r, items));
    }

    /** A pending withdrawal: amount and fee are reserved until it is cancelled. */
    private State.Withdrawal withdraw(State.User u, String kind, String currency, double amount, String address) {
        if (currency == null || st.account(u, currency) == null) throw fail(422, "currency_not_found");
        State.Cur c = st.currencies.get(currency.toUpperCase());
        if (amount <= 0 || amount < c.minWithdraw) throw fail(422, "amount_below_minimum");
        State.Acc a = st.account(u, currency);
        if (amount + c.withdrawFee > a.balance - a.reserved + 1e-9) throw fail(422, "insufficient_balance");
        State.Withdrawal w = new State.Withdrawal();
        w.id = st.nextId();
        w.createdAt = State.now();
        w.userId = u.id;
        w.kind = kind;
        w.currency = c.code;
        w.amount = amount;
        w.fee = c.withdrawFee;
        w.address = address;
        w.state = "pending";
        a.reserved += amount + w.fee;
        st.withdrawals.add(w);
        srv.publishAccount(u, c.code);
        return w;
    }

    private static boolean validAddress(String address) {
        return address != null && address.matches("[A-Za-z0-9:._-]{20,110}");
    }

    private State.Address newAddress(State.User u, Req r) {
        checkCode(u, r.any("auth_code"));
        String cur = r.any("currency");
        if (cur == null || !st.currencies.containsKey(cur.toUpperCase()) || !"crypto".equals(st.currencies.get(cur.toUpperCase()).type)) {
            throw fail(422, "currency_not_found");
        }
        String address = r.any("address");
        if (address != null && address.startsWith("FIO:")) fioOwnerAddress(address.substring(4), cur); // a FIO address must resolve for the currency
        else if (!validAddress(address)) throw fail(422, "invalid_crypto_address");
        String memoType = r.any("memo_type"), memoValue = r.any("memo_value");
        if (memoValue != null) {
            if ("id".equalsIgnoreCase(memoType) || "tag".equalsIgnoreCase(memoType) || "XRP".equalsIgnoreCase(cur)) {
                if (!memoValue.matches("\\d{1,10}")) throw fail(422, "memo_value_invalid");
            }
        }
        for (State.Address x : st.addresses) {
            if (x.userId == u.id && x.address.equals(address) && x.currency.equalsIgnoreCase(cur)
                && (memoValue == null ? x.memoValue == null : memoValue.equals(x.memoValue))) {
                throw fail(422, memoValue == null ? "address_already_exists" : "memo_value_not_unique");
            }
        }
        State.Address a = new State.Address();
        a.id = st.nextId();
        a.userId = u.id;
        a.currency = cur.toUpperCase();
        a.address = address;
        a.label = r.any("label") == null ? address.substring(0, 8) : r.any("label");
        a.memoType = memoType;
        a.memoValue = memoValue;
        a.state = "pending";
        a.verifyToken = srv.hex(8);
        st.addresses.add(a);
        return a;
    }

    private State.Address address(State.User u, String id) {
        for (State.Address a : st.addresses) if (a.userId == u.id && Long.toString(a.id).equals(id)) return a;
        throw fail(404, "address_not_found");
    }

    private State.Bank bank(State.User u, String id) {
        for (State.Bank b : st.banks) if (b.userId == u.id && Long.toString(b.id).equals(id)) return b;
        throw fail(404, "bank_account_not_found");
    }

    /** The files sent, by their part: the bank statement and the joint holder's ID document (its copy as proof of address is left). */
    private static void documents(State.Bank b, Req r) {
        for (int i = 0; i < r.files.size(); i++) {
            if (r.files.get(i).equals("bank_account[bank_statement]")) {
                b.statement = r.files.get(i);
                b.statementFile = r.fileBodies.get(i);
            } else if (r.files.get(i).equals("bank_account[id_document]")) {
                b.idDocumentFile = r.fileBodies.get(i);
            }
        }
    }

    private static void bankFields(State.Bank b, Req r) {
        String v;
        if ((v = r.form.get("bank_account[acc_name]")) != null) b.accName = v;
        if ((v = r.form.get("bank_account[bank]")) != null) b.bank = v;
        if ((v = r.form.get("bank_account[bank_branch]")) != null) b.branch = v;
        if ((v = r.form.get("bank_account[acc_number]")) != null) b.accNumber = v;
        if ((v = r.form.get("bank_account[address]")) != null) b.address = v;
        if ((v = r.form.get("bank_account[swift]")) != null) b.swift = v;
        if ((v = r.form.get("bank_account[joint_acc_name]")) != null) b.jointName = v;
        if ((v = r.form.get("bank_account[reason_new_or_amendment]")) != null) b.reason = v;
    }

    private JsonArray banks(String currency) {
        String[][] seed = {
            {"USD", "Bank of Singapore Ltd", "Bank of Singapore", "Main branch", "BOSGSGSX", "0012345678", "Example Exchange Pte Ltd"},
            {"USD", "First Atlantic Bank", "First Atlantic", "Downtown", "FATLUS33", "4402117789", "Example Exchange Pte Ltd"},
            {"JPY", "Tokyo Trust Bank", "Tokyo Trust", "Shinjuku", "TKTBJPJT", "1029384", "Example Exchange KK"}
        };
        JsonArray a = new JsonArray();
        for (String[] b : seed) {
            if (!matches(currency, b[0])) continue;
            JsonObject o = new JsonObject();
            o.addProperty("bank_name_official", b[1]);
            o.addProperty("bank_name_display", b[2]);
            o.addProperty("bank_branch", b[3]);
            o.addProperty("swift", b[4]);
            // The account to pay into, under BankInfo's field names.
            o.addProperty("accountNumber", b[5]);
            o.addProperty("accountHolder", b[6]);
            a.add(o);
        }
        return a;
    }

    private JsonObject fundInfo(State.FundInfo f) {
        JsonObject o = new JsonObject();
        o.addProperty("id", f.id);
        o.addProperty("user_id", f.userId);
        o.addProperty("amount", f.amount);
        o.addProperty("bank_name", f.bankName);
        o.addProperty("created_at", f.createdAt);
        o.addProperty("currency", f.currency);
        o.addProperty("status", f.state);
        o.addProperty("notes", f.notes);
        o.addProperty("transaction_id", f.transactionId);
        o.addProperty("transfer_type", f.transferType);
        return o;
    }

    // ------------------------------------------------------------------ FIO

    private String fioOwnerAddress(String fioAddress, String currency) {
        for (java.util.Map.Entry<Integer, String> e : st.fio.entrySet()) {
            if (e.getValue().equalsIgnoreCase(fioAddress)) {
                List<String> linked = st.fioCurrencies.get(e.getKey());
                if (currency == null || linked == null || !linked.contains(currency.toUpperCase())) throw fail(422, "fio_address_not_exists");
                State.Acc a = st.account(st.users.get(e.getKey()), currency);
                return a.address;
            }
        }
        throw fail(422, "fio_address_not_exists");
    }

    private JsonObject fioInfo(State.User u) {
        JsonObject o = new JsonObject();
        o.addProperty("id", Integer.toString(u.id));
        o.addProperty("user_id", Integer.toString(u.id));
        o.addProperty("address", st.fio.get(u.id));
        JsonArray cur = new JsonArray();
        List<String> linked = st.fioCurrencies.getOrDefault(u.id, new ArrayList<>());
        for (State.Acc a : u.accounts.values()) {
            if (!"crypto".equals(st.currencies.get(a.currency).type)) continue;
            JsonObject w = new JsonObject();
            w.addProperty("currency", a.currency);
            w.addProperty("address", a.address);
            w.addProperty("status", linked.contains(a.currency) ? "confirmed" : "");
            cur.add(w);
        }
        o.add("currencies", cur);
        return o;
    }

    private MockResponse fio(Req r) {
        if (r.is("GET", "fio_address")) {
            State.User u = user(r);
            if (!st.fio.containsKey(u.id)) throw fail(404, "fio_address_not_exists");
            return ok(fioInfo(u));
        }
        if (r.is("POST", "fio_address")) {
            State.User u = user(r);
            String name = r.any("fio_address.address", "address");
            if (name != null && !name.contains("@")) name += "@wallet"; // a bare name is registered under the server's own domain
            if (name == null || !name.matches("[A-Za-z0-9-]+@[A-Za-z0-9-]+")) throw fail(422, "invalid_fio_address");
            if (st.fio.containsValue(name.toLowerCase())) throw fail(422, "fio_address_taken");
            st.fio.put(u.id, name.toLowerCase());
            return ok(fioInfo(u));
        }
        if (r.is("POST", "fio_address/add_pub_address")) {
            State.User u = user(r);
            if (!st.fio.containsKey(u.id)) throw fail(404, "fio_address_not_exists");
            List<String> linked = st.fioCurrencies.computeIfAbsent(u.id, k -> new ArrayList<>());
            if (r.body.has("currencies") && r.body.get("currencies").isJsonArray()) {
                for (com.google.gson.JsonElement e : r.body.getAsJsonArray("currencies")) {
                    String c = e.getAsString().toUpperCase();
                    if (st.currencies.containsKey(c) && !linked.contains(c)) linked.add(c);
                }
            }
            return noContent();
        }
        if (r.is("POST", "fio_address/get_pub_address")) {
            user(r);
            String cur = r.any("currency");
            JsonObject pub = new JsonObject();
            try {
                pub.addProperty("address", fioOwnerAddress(r.any("fio_address"), cur));
                pub.addProperty("is_valid", true);
            } catch (Failure f) {
                pub.addProperty("is_valid", false);
                pub.addProperty("address", "");
            }
            JsonObject o = new JsonObject();
            o.add("public_address", pub);
            return ok(o);
        }
        if (r.is("POST", "fio_address/request_funding")) {
            State.User u = user(r);
            String payer = r.any("payer_fio_address");
            String cur = r.any("currency");
            fioOwnerAddress(payer, cur);
            if (!st.fio.containsKey(u.id)) throw fail(404, "fio_address_not_exists");
            State.FioRequest q = new State.FioRequest();
            q.id = st.nextId(); q.payeeId = u.id; q.payer = payer.toLowerCase(); q.payee = st.fio.get(u.id);
            q.currency = cur.toUpperCase(); q.amount = r.d("amount"); q.memo = r.any("memo"); q.status = "requested";
            st.fioRequests.add(q);
            JsonObject o = new JsonObject();
            o.addProperty("id", q.id);
            o.addProperty("payer_fio_address", payer);
            o.addProperty("payee_fio_address", st.fio.get(u.id));
            o.addProperty("currency", cur);
            o.addProperty("amount", r.d("amount"));
            o.addProperty("status", "requested");
            return ok(o);
        }
        return null;
    }

    // ------------------------------------------------------------------ Earn

    private JsonObject earnProduct(State.User u, State.Cur c) {
        State.EarnSub sub = st.earn.getOrDefault(u.id, new java.util.HashMap<>()).get(c.code);
        State.Acc a = st.account(u, c.code);
        long now = State.now();
        double perSec = c.apy / 100 / (365.0 * 86400);
        double pending = sub == null ? 0 : sub.amount * perSec * (now - sub.since);
        JsonObject o = new JsonObject();
        o.addProperty("id", Math.abs(c.code.hashCode()) % 100000);
        o.addProperty("display_order", new ArrayList<>(st.currencies.keySet()).indexOf(c.code));
        o.addProperty("currency", c.code);
        o.addProperty("reward_currency", c.code);
        o.addProperty("available_balance", a.balance - a.reserved);
        o.addProperty("earning_balance", sub == null ? 0 : sub.amount);
        o.addProperty("max_quantity", st.amount(c.code, 1000000 / Math.max(st.usdRate(c.code), 1e-9)));
        o.addProperty("apy_pct", c.apy);
        o.addProperty("subscribed", sub != null);
        o.addProperty("earned_reward", sub == null ? 0 : sub.earned);
        o.addProperty("pending_reward", pending);
        o.addProperty("est_yield_sec", perSec);
        o.addProperty("updated_at", now);
        if (sub != null) o.addProperty("last_accrual_timestamp", sub.since);
        o.addProperty("now", now);
        if (sub != null) o.addProperty("active_from", sub.since);
        o.addProperty("balance", a.balance);
        return o;
    }

    private State.Cur earnCurrency(String id) {
        for (State.Cur c : st.currencies.values()) {
            if (c.apy > 0 && (c.code.equalsIgnoreCase(id) || Integer.toString(Math.abs(c.code.hashCode()) % 100000).equals(id))) return c;
        }
        throw fail(404, "earn_product_not_found");
    }

    /** Subscribing puts the free balance to earn (reserved while it earns). */
    private void subscribe(State.User u, State.Cur c) {
        java.util.Map<String, State.EarnSub> subs = st.earn.computeIfAbsent(u.id, k -> new java.util.HashMap<>());
        if (subs.containsKey(c.code)) return;
        State.Acc a = st.account(u, c.code);
        double free = a.balance - a.reserved;
        if (free <= 0) throw fail(422, "insufficient_balance");
        State.EarnSub s = new State.EarnSub();
        s.amount = free;
        s.since = State.now();
        a.reserved += free;
        subs.put(c.code, s);
        srv.publishAccount(u, c.code);
    }

    private MockResponse earn(Req r) {
        if (r.is("GET", "earn/available") || r.is("GET", "earn")) {
            State.User u = user(r);
            boolean mine = r.parts.length == 1;
            JsonArray a = new JsonArray();
            for (State.Cur c : st.currencies.values()) {
                if (c.apy <= 0) continue;
                if (mine && !st.earn.getOrDefault(u.id, new java.util.HashMap<>()).containsKey(c.code)) continue;
                a.add(earnProduct(u, c));
            }
            return ok(a);
        }
        if (r.is("GET", "earn/status")) {
            State.User u = user(r);
            JsonObject o = new JsonObject();
            o.addProperty("subscribe_all", st.earnAll.getOrDefault(u.id, false));
            o.addProperty("subscribe_all_reward_preference", "in-kind");
            return ok(o);
        }
        if (r.is("PUT", "earn/all")) {
            State.User u = user(r);
            JsonArray a = new JsonArray();
            for (State.Cur c : st.currencies.values()) {
                if (c.apy <= 0) continue;
                State.Acc acc = st.account(u, c.code);
                if (acc.balance - acc.reserved > 0) subscribe(u, c);
                a.add(earnProduct(u, c));
            }
            st.earnAll.put(u.id, true);
            return ok(a);
        }
        if (r.is("PUT", "earn/{id}")) {
            State.User u = user(r);
            State.Cur c = earnCurrency(r.part(1));
            subscribe(u, c);
            return ok(earnProduct(u, c));
        }
        if (r.is("DELETE", "earn/{id}")) {
            State.User u = user(r);
            State.Cur c = earnCurrency(r.part(1));
            java.util.Map<String, State.EarnSub> subs = st.earn.getOrDefault(u.id, new java.util.HashMap<>());
            State.EarnSub s = subs.remove(c.code);
            if (s == null) throw fail(422, "not_subscribed");
            State.Acc a = st.account(u, c.code);
            a.reserved = Math.max(0, a.reserved - s.amount);
            double reward = s.amount * c.apy / 100 / (365.0 * 86400) * (State.now() - s.since);
            if (reward > 0) st.credit(u, c.code, reward, "earn_reward");
            st.earnAll.put(u.id, false);
            srv.publishAccount(u, c.code);
            return ok(earnProduct(u, c));
        }
        return null;
    }

    // ------------------------------------------------------------------ quick exchange

    private MockResponse qex(Req r) {
        if (r.is("POST", "qex/rfq/trade_on_quote")) {
            State.User u = user(r);
            String symbol = r.any("symbol");
            String side = r.any("side");
            double qty = r.d("quantity");
            String base = null, quote = null;
            if (symbol != null) {
                String sym = symbol.replace("/", "").toUpperCase();
                for (State.Cur c : st.currencies.values()) {
                    if (sym.startsWith(c.code) && st.currencies.containsKey(sym.substring(c.code.length()))) {
                        base = c.code;
                        quote = sym.substring(c.code.length());
                    }
                }
            }
            if (base == null || qty <= 0 || side == null) throw fail(409, "invalid_quote");
            if (base.equals(quote)) throw fail(409, "quick_exchange_error_same_fiat_currency");
            double price = st.usdRate(base) / st.usdRate(quote);
            if (r.any("price") != null && Math.abs(r.d("price") - price) / price > 0.02) throw fail(409, "quote_expired");
            // As quoted: the quantity is in the request's currency (the pair's first if none), the
            // side that currency's (sell pays it, buy receives it), the other amount worth as much.
            String cur = r.any("currency") == null ? base : r.any("currency").toUpperCase();
            String other = cur.equals(base) ? quote : base;
            double worth = qty * st.convert(cur, other);
            boolean buy = side.equalsIgnoreCase("buy");
            State.Acc pay = st.account(u, buy ? other : cur), get = st.account(u, buy ? cur : other);
            double payAmount = st.amount(pay.currency, buy ? worth : qty).doubleValue();
            double getAmount = st.amount(get.currency, buy ? qty : worth).doubleValue();
            if (payAmount > pay.balance - pay.reserved + 1e-9) throw fail(402, "insufficient_balance");
            pay.balance -= payAmount;
            State.Txn out = st.credit(u, pay.currency, 0, "quick_exchange");
            out.gross = -payAmount;
            out.net = -payAmount;
            st.credit(u, get.currency, getAmount, "quick_exchange");
            srv.publishAccount(u, pay.currency);
            srv.publishAccount(u, get.currency);
            JsonObject o = new JsonObject();
            o.addProperty("id", Long.toString(st.nextId()));
            o.addProperty("quantity", st.amount(base, pay.currency.equals(base) ? payAmount : getAmount).toPlainString());
            o.addProperty("success", true);
            o.add("rejected_reason", new JsonArray());
            o.addProperty("created_at", State.now());
            o.addProperty("calculated_ccy_qty", st.amount(quote, get.currency.equals(quote) ? getAmount : payAmount).toPlainString());
            o.addProperty("client_order_id", r.any("client_order_id"));
            o.addProperty("taker_side", side.toLowerCase());
            o.addProperty("maker_side", buy ? "sell" : "buy");
            o.addProperty("request_id", r.any("quote_id"));
            return ok(o);
        }
        if (r.is("GET", "qex-card/settlement/currencies")) {
            JsonArray list = new JsonArray();
            for (State.Cur c : st.currencies.values()) {
                JsonObject o = new JsonObject();
                o.addProperty("label", c.label);
                o.addProperty("symbol", c.symbol);
                o.addProperty("icon", "");
                o.addProperty("ccy_code", c.code);
                o.addProperty("type", c.type);
                // card settlement: fiat is paid in by card, crypto paid out to the user's wallet
                JsonObject settlement = new JsonObject();
                JsonArray funding = new JsonArray(), payout = new JsonArray();
                if ("fiat".equals(c.type)) funding.add("CARD_PAYMENT"); else payout.add("LIQUID_WALLET");
                settlement.add("funding", funding);
                settlement.add("payout", payout);
                o.add("settlement", settlement);
                list.add(o);
            }
            JsonObject o = new JsonObject();
            o.add("payload", list);
            return ok(o);
        }
        if (r.is("GET", "qex-card/session")) {
            JsonObject session = new JsonObject();
            session.addProperty("id", srv.hex(8));
            session.addProperty("currency", r.q("currency") == null ? "USD" : r.q("currency"));
            session.addProperty("quantity", r.q("quantity") == null ? "0" : r.q("quantity"));
            session.addProperty("wsHost", srv.host());
            session.addProperty("wsPort", srv.port());
            JsonObject o = new JsonObject();
            o.add("payload", session);
            o.addProperty("environment", "local");
            return ok(o);
        }
        return null;
    }
}
