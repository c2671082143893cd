// Stand-in for the app's server (test code under stubs/server): not the real service.
package mobi.gartator.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import okhttp3.mockwebserver.MockResponse;

/**
 * Stand-in for the app's server: sign-up, sign-in (with two-factor codes), sessions, password
 * reset, the user's profile, settings, verification, terms, countries, referral and OAuth.
 */
final class AuthRoutes extends Routes {

    private final java.util.Random random = new java.security.SecureRandom();

    AuthRoutes(StubServer srv) {
        super(srv);
    }

    @Override
    MockResponse handle(Req r) {
        if (r.is("POST", "users/validate")) return validate(r);
        if (r.is("POST", "users/sign_in")) return signIn(r);
        if (r.is("POST", "users.json")) return signUp(r);
        if (r.is("POST", "users/password")) return forgotPassword(r);
        if (r.is("PUT", "users/password")) return resetPassword(r);
        if (r.is("POST", "users/resend_confirmation_email")) {
            if (st.userByEmail(r.any("email")) == null) throw fail(404, "user_not_found");
            return noContent();
        }
        if (r.is("DELETE", "users/sign_out")) {
            State.User u = user(r);
            if ("true".equals(r.q("clear_all_tokens"))) {
                st.sessions.values().removeIf(s -> s.userId == u.id);
            } else {
                st.sessions.remove(r.session.id);
            }
            return noContent();
        }
        if (r.is("POST", "users/check_status")) return ok(v.user(user(r)));
        if (r.is("GET", "users/{identifier}/auth_code")) {
            State.User u = user(r);
            if (!r.part(1).equals(Integer.toString(u.id))) throw fail(403, "Your account does not have permission for this action.");
            u.mailedCode = String.format("%06d", random.nextInt(1000000));
            JsonObject o = new JsonObject();
            o.addProperty("success", true);
            o.addProperty("email", u.email);
            return ok(o);
        }
        if (r.is("PUT", "users/{id}/update_password")) return updatePassword(r);
        if (r.is("PUT", "users/term_version")) {
            State.User u = user(r);
            u.termVersion = intOr(r.any("term_version"), st.termVersion);
            return noContent();
        }
        if (r.is("GET", "users/select_language")) {
            State.User u = user(r);
            String lang = r.q("lang");
            if (lang == null || lang.isEmpty()) throw fail(422, "invalid_language");
            u.language = lang;
            return noContent();
        }
        if (r.is("GET", "users/source_infos")) return ok(sourceInfos());
        if (r.is("PUT", "users/configure_fee_currency")) {
            State.User u = user(r);
            u.feeCurrency = "true".equals(r.any("enable")) ? r.any("fee_currency") : "";
            JsonObject o = v.user(u);
            o.addProperty("fee_currency", u.feeCurrency);
            return ok(o);
        }
        if (r.is("POST", "users/stop_or_receive_report")) {
            State.User u = user(r);
            String val = r.any("receive_report", "receive", "enable", "stop");
            if (val != null) u.receiveReport = r.s("stop") != null ? !"true".equals(val) : "true".equals(val);
            return ok(Boolean.toString(u.receiveReport));
        }
        if (r.is("POST", "users/upload_documents")) return uploadDocuments(r);
        if (r.is("PUT", "users/{id}")) return updateUser(r);
        if (r.is("GET", "users/accumulative_deposit")) return accumulative(r, "deposit_limit", true);
        if (r.is("GET", "users/accumulative_withdrawal")) return accumulative(r, "withdrawal_limit", false);
        if (r.is("POST", "ga")) {
            State.User u = user(r);
            if (u.tfaEnabled) throw fail(422, "two_factor_already_enabled");
            u.tfaSecret = Totp.newSecret(random);
            JsonObject o = new JsonObject();
            o.addProperty("token", u.tfaSecret);
            return ok(o);
        }
        if (r.is("GET", "ga/verify")) {
            State.User u = user(r);
            if (u.tfaSecret == null || !Totp.verify(u.tfaSecret, r.q("auth_code"))) throw fail(422, "invalid_auth_code");
            u.tfaEnabled = true;
            u.forceResetTwoFa = null;
            JsonObject o = new JsonObject();
            o.addProperty("success", true);
            o.addProperty("two_factor_method", "ga");
            return ok(o);
        }
        if (r.is("PUT", "ga/disable")) {
            State.User u = user(r);
            if (!u.password.equals(r.any("password"))) throw fail(422, "invalid_password");
            if (!u.tfaEnabled || !Totp.verify(u.tfaSecret, r.any("auth_code"))) throw fail(422, "invalid_auth_code");
            u.tfaEnabled = false;
            u.tfaSecret = null;
            return ok(v.user(u));
        }
        if (r.is("POST", "accounts/set_device_token")) {
            State.User u = user(r);
            u.deviceToken = r.any("device_token");
            return noContent();
        }
        if (r.is("GET", "countries.json")) return ok(countries());
        if (r.is("GET", "privacy_policies")) return ok(policies("true".equals(r.q("all"))));
        if (r.is("GET", "affiliate")) {
            State.User u = user(r);
            JsonObject o = new JsonObject();
            o.addProperty("affiliate_code", u.affiliateCode);
            o.addProperty("is_referee", u.referredBy != null);
            return ok(o);
        }
        if (r.is("GET", "affiliations")) return affiliations(r);
        if (r.is("GET", "commissions")) return commissions(r);
        if (r.is("GET", "oauth_requests/{oauth_ref}")) return oauth(r, null);
        if (r.is("PUT", "oauth_requests/{oauth_ref}/approve")) return oauth(r, "approved");
        if (r.is("PUT", "oauth_requests/{oauth_ref}/deny")) return oauth(r, "denied");
        // The third-party app's redirect (approve/deny hand it out): it asks the app to show the result.
        if (r.is("GET", "oauth/callback")) {
            JsonObject o = new JsonObject();
            o.addProperty("application_href", "https://client.example/oauth/" + r.q("ref") + "?state=" + r.q("state"));
            o.addProperty("preferred_action", "show_result");
            return ok(o);
        }
        return null;
    }

    private State.User checkPassword(Req r) {
        String email = r.any("user.email", "email");
        String password = r.any("user.password", "password");
        State.User u = st.userByEmail(email);
        // Refused as the app words it (be_error_*): a 401 reads to the app as a session ended.
        if (u == null) throw fail(422, "user_not_found");
        if (password == null || !u.password.equals(password)) throw fail(422, "invalid_password");
        return u;
    }

    private JsonObject login(State.User u) {
        State.Session s = srv.newSession(u);
        JsonObject o = new JsonObject();
        o.addProperty("token", s.token);
        o.addProperty("id", s.id);
        o.addProperty("user_id", Integer.toString(u.id));
        o.addProperty("device", "android");
        o.addProperty("user_secret", s.token);
        o.add("user", v.user(u));
        o.addProperty("token_required", false);
        return o;
    }

    /** Checks the password; a user with two-factor sign-in gets token_required and no session yet. */
    private MockResponse validate(Req r) {
        State.User u = checkPassword(r);
        if (u.tfaEnabled) {
            JsonObject o = new JsonObject();
            o.addProperty("token_required", true);
            o.addProperty("user_id", Integer.toString(u.id));
            return ok(o);
        }
        return ok(login(u));
    }

    private MockResponse signIn(Req r) {
        State.User u = checkPassword(r);
        if (u.tfaEnabled) {
            String code = r.any("user.auth_code", "user.otp", "user.two_fa_code", "user.code", "auth_code");
            if (!Totp.verify(u.tfaSecret, code)) throw fail(422, "invalid_auth_code");
        }
        return ok(login(u));
    }

    private MockResponse signUp(Req r) {
        String email = r.any("email", "user.email");
        String password = r.any("password", "user.password");
        if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw fail(422, "invalid_email");
        if (password == null || password.length() < 8) throw fail(422, "invalid_password");
        if (st.userByEmail(email) != null) throw fail(422, "email_taken");
        State.User u = st.newUser(email.trim(), password);
        u.firstName = nz(r.any("first_name", "user.first_name"));
        u.lastName = nz(r.any("last_name", "user.last_name"));
        u.country = nz(r.any("country", "user.country"));
        u.nationality = nz(r.any("nationality", "user.nationality"));
        u.termVersion = intOr(r.any("term_version"), 0);
        String ref = r.any("affiliate_code");
        if (ref != null) {
            for (State.User other : st.users.values()) if (ref.equalsIgnoreCase(other.affiliateCode)) u.referredBy = other.affiliateCode;
        }
        return ok(v.user(u));
    }

    private static String nz(String s) { return s == null ? "" : s; }

    private MockResponse forgotPassword(Req r) {
        State.User u = st.userByEmail(r.any("user.email", "email"));
        if (u == null) throw fail(404, "user_not_found");
        checkCode(u, r.any("user.auth_code", "auth_code"));
        u.resetToken = srv.hex(12);
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        o.addProperty("email", u.email);
        return ok(o);
    }

    private MockResponse resetPassword(Req r) {
        String token = r.any("user.reset_password_token", "reset_password_token");
        State.User u = null;
        for (State.User x : st.users.values()) if (token != null && token.equals(x.resetToken)) u = x;
        if (u == null) throw fail(422, "invalid_reset_password_token");
        checkCode(u, r.any("user.auth_code", "auth_code"));
        String password = r.any("user.password", "password");
        if (password == null || password.length() < 8) throw fail(422, "invalid_password");
        u.password = password;
        u.resetToken = null;
        u.forceResetPassword = null;
        final int id = u.id;
        st.sessions.values().removeIf(s -> s.userId == id);
        return noContent();
    }

    private MockResponse updatePassword(Req r) {
        State.User u = user(r);
        if (!u.password.equals(r.any("old_password"))) throw fail(422, "invalid_old_password");
        String password = r.any("password");
        if (password == null || password.length() < 8) throw fail(422, "invalid_password");
        if (!password.equals(r.any("password_confirmation"))) throw fail(422, "password_confirmation_not_match");
        u.password = password;
        u.forceResetPassword = null;
        JsonObject o = new JsonObject();
        o.addProperty("message", "password_updated");
        return ok(o);
    }

    /** Nationality and the source-of-funds survey both update the user. */
    private MockResponse updateUser(Req r) {
        State.User u = user(r);
        if (!r.part(1).equals(Integer.toString(u.id))) throw fail(403, "Your account does not have permission for this action.");
        String nationality = r.s("user.nationality");
        if (nationality != null) u.nationality = nationality;
        String src = r.s("user.individual_info_attributes.income_source");
        String income = r.s("user.individual_info_attributes.income_amount");
        String job = r.s("user.individual_info_attributes.occupation.name");
        if (src != null) u.sourceOfIncome = src;
        if (income != null) u.annualIncome = income;
        if (job != null) u.occupation = job;
        JsonObject o = v.user(u);
        o.addProperty("nationality", u.nationality);
        return ok(o);
    }

    private MockResponse uploadDocuments(Req r) {
        State.User u = user(r);
        if (r.files.isEmpty()) throw fail(422, "notice_upload_file_error_helper_file_path");
        for (String name : r.files) {
            if (name == null) continue;
            if (name.contains("proof_address")) u.poaStatus = "documents_submitted";
            else u.poiStatus = "documents_submitted";
        }
        return noContent();
    }

    private MockResponse accumulative(Req r, String key, boolean deposit) {
        State.User u = user(r);
        String cur = r.q("currency") == null ? "USD" : r.q("currency");
        double usd = 0;
        if (deposit) {
            for (State.Txn t : st.transactions) if (t.userId == u.id && "funding".equals(t.type)) usd += t.gross * st.usdRate(t.currency);
        } else {
            for (State.Withdrawal w : st.withdrawals) {
                if (w.userId == u.id && !"cancelled".equals(w.state)) usd += w.amount * st.usdRate(w.currency);
            }
        }
        double rate = st.usdRate(cur);
        JsonObject limit = new JsonObject();
        limit.addProperty("type", "accumulative");
        limit.addProperty("amount", st.amount(cur, rate == 0 ? 0 : usd / rate).toPlainString());
        limit.addProperty("currency", cur);
        limit.addProperty("limit", st.amount(cur, rate == 0 ? 0 : 50000 / rate).toPlainString());
        JsonObject o = new JsonObject();
        o.add(key, limit);
        return ok(o);
    }

    private JsonObject sourceInfos() {
        JsonObject o = new JsonObject();
        o.add("source_of_income", arr("Salary", "Business", "Investments", "Savings", "Other"));
        o.add("annual_income", arr("Below 25,000 USD", "25,000 to 100,000 USD", "100,000 to 500,000 USD", "Above 500,000 USD"));
        o.add("occupation", arr("Employee", "Self-employed", "Student", "Retired", "Other"));
        return o;
    }

    private static JsonArray arr(String... values) {
        JsonArray a = new JsonArray();
        for (String s : values) a.add(s);
        return a;
    }

    private JsonObject countries() {
        String[][] seed = {
            {"Singapore", "SG", "65", "false"}, {"Japan", "JP", "81", "false"}, {"Vietnam", "VN", "84", "false"},
            {"Australia", "AU", "61", "false"}, {"United Kingdom", "GB", "44", "false"}, {"France", "FR", "33", "false"},
            {"United States", "US", "1", "true"}
        };
        JsonArray list = new JsonArray();
        for (String[] c : seed) {
            JsonObject o = new JsonObject();
            o.addProperty("name", c[0]);
            o.addProperty("iso_code", c[1]);
            o.addProperty("code", c[2]);
            o.addProperty("restricted", Boolean.parseBoolean(c[3]));
            list.add(o);
        }
        JsonObject o = new JsonObject();
        o.addProperty("current_country_iso_code", "SG");
        o.add("countries", list);
        return o;
    }

    private JsonArray policies(boolean all) {
        JsonArray a = new JsonArray();
        for (int version = all ? 1 : st.termVersion; version <= st.termVersion; version++) {
            for (String type : new String[] {"term-and-condition", "trading-rules", "privacy-policy", "risks"}) {
                JsonObject o = new JsonObject();
                o.addProperty("term_type", type);
                o.addProperty("term_version", version);
                o.addProperty("term_document_url", srv.baseUrl() + "documents/" + type + "_v" + version + ".html");
                a.add(o);
            }
        }
        return a;
    }

    private MockResponse affiliations(Req r) {
        State.User u = user(r);
        java.util.List<JsonObject> items = new java.util.ArrayList<>();
        for (State.User x : st.users.values()) {
            if (u.affiliateCode.equals(x.referredBy)) {
                JsonObject o = new JsonObject();
                o.addProperty("masked_email", x.email.replaceAll("(?<=.).(?=[^@]*@)", "*"));
                o.addProperty("commission_rate", x.commissionRate);
                o.addProperty("time_left", Long.toString(Math.max(0, x.createdAt + 365L * 86400 - State.now()) / 86400));
                o.addProperty("status", "approved".equals(x.poiStatus) ? "verified" : "unverified");
                o.addProperty("created_at", java.time.Instant.ofEpochSecond(x.createdAt).toString());
                items.add(o);
            }
        }
        JsonObject out = page(r, items);
        out.addProperty("total", items.size());
        out.addProperty("per_page", intOr(r.q("limit"), 20));
        return ok(out);
    }

    /** Commissions: a share of the fees paid by the user's referees. */
    private MockResponse commissions(Req r) {
        State.User u = user(r);
        java.util.List<JsonObject> items = new java.util.ArrayList<>();
        double earnedUsd = 0;
        for (State.Order o : st.orders) {
            State.User x = st.users.get(o.userId);
            if (x != null && u.affiliateCode.equals(x.referredBy) && o.fee > 0) {
                State.Prod p = st.products.get(o.productId);
                JsonObject c = new JsonObject();
                c.addProperty("amount", Double.toString(o.fee * 0.2));
                c.addProperty("currency", p.quote);
                c.addProperty("status", "paid");
                c.addProperty("from_time", Long.toString(o.createdAt));
                c.addProperty("to_time", Long.toString(o.updatedAt));
                items.add(c);
                earnedUsd += o.fee * 0.2 * st.usdRate(p.quote);
            }
        }
        JsonObject out = page(r, items);
        out.addProperty("total", items.size());
        JsonObject earned = new JsonObject();
        earned.addProperty("amount", Double.toString(earnedUsd));
        earned.addProperty("currency", "USD");
        out.add("earned", earned);
        return ok(out);
    }

    private MockResponse oauth(Req r, String decision) {
        user(r);
        String ref = r.part(1);
        if (decision != null) st.oauthStates.put(ref, decision);
        String state = st.oauthStates.getOrDefault(ref, "pending");
        JsonObject o = new JsonObject();
        o.addProperty("app_name", "Client " + ref);
        o.addProperty("app_logo_url", "");
        o.add("permissions", arr("read_accounts", "read_orders"));
        o.addProperty("approved", "approved".equals(state));
        o.addProperty("state", state);
        o.addProperty("redirect_url", srv.baseUrl() + "oauth/callback?ref=" + ref + "&state=" + state);
        return ok(o);
    }
}
