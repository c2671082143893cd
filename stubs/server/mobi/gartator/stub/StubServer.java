// Stand-in for the app's server (test code under stubs/server): not the real service.
package mobi.gartator.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.math.BigInteger;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.Base64;
import java.util.Date;
import java.util.List;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.security.auth.x500.X500Principal;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;

import org.bouncycastle.asn1.x509.Extension;
import org.bouncycastle.asn1.x509.GeneralName;
import org.bouncycastle.asn1.x509.GeneralNames;
import org.bouncycastle.x509.X509V3CertificateGenerator;

/**
 * Stand-in for the app's server: a small REST API and realtime (Pusher protocol) socket on
 * 127.0.0.1, keeping its state in memory. start() gives the REST base URL; the socket is served at
 * ws://127.0.0.1:&lt;port&gt;/app/&lt;key&gt; on the same port. Calls of a signed-in user carry the
 * X-Gartator-Auth header: a JWT (HS256, keyed with the session token) whose token_id is the
 * session id given by sign-in.
 */
public final class StubServer {

    final State state = new State();
    final Views views = new Views(this);
    final Realtime realtime = new Realtime(this);
    private final Routes[] routes = {
        new AuthRoutes(this), new MarketRoutes(this), new OrderRoutes(this), new WalletRoutes(this), new ReportRoutes(this)
    };
    private final SecureRandom random = new SecureRandom();
    private MockWebServer server;
    private MockWebServer tunnel;
    /** The host that certificate and tls were made for: made once per JVM, not per server. */
    private static String madeFor;
    private static X509Certificate certificate;
    private static SSLContext tls;
    private static final char[] PASSWORD = "stand-in".toCharArray();
    private final java.util.concurrent.atomic.AtomicInteger busy = new java.util.concurrent.atomic.AtomicInteger();
    private volatile long lastAnswer;
    private volatile String held;
    private volatile java.util.concurrent.CountDownLatch release;
    /** The rate limit that the last socket opened asked for in its query (rate_limit), null without one. */
    public volatile String socketRateLimit;

    /** Starts on a free port; returns the REST base URL. */
    public String start() throws IOException {
        return start(0);
    }

    public String start(int port) throws IOException {
        MockWebServer s = new MockWebServer();
        s.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                if (held != null && held.equals(request.getPath())) release.await(10, java.util.concurrent.TimeUnit.SECONDS);
                busy.incrementAndGet();
                try {
                    return handle(request);
                } finally {
                    lastAnswer = System.currentTimeMillis();
                    busy.decrementAndGet();
                }
            }
        });
        s.start(InetAddress.getByName("127.0.0.1"), port);
        server = s;
        return baseUrl();
    }

    /**
     * Serves the same API on a second port of 127.0.0.1 as an HTTP proxy would reach a host over
     * TLS: a CONNECT, then TLS with a certificate made here for that host (certificate()). Returns
     * the proxy's port.
     */
    public int tunnel(String host) throws IOException, GeneralSecurityException {
        synchronized (StubServer.class) {
            if (!host.equals(madeFor)) {
                KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
                generator.initialize(2048);
                KeyPair pair = generator.generateKeyPair();
                X509V3CertificateGenerator made = new X509V3CertificateGenerator();
                X500Principal name = new X500Principal("CN=" + host);
                made.setSerialNumber(BigInteger.valueOf(System.currentTimeMillis()));
                made.setIssuerDN(name);
                made.setSubjectDN(name);
                made.setNotBefore(new Date(System.currentTimeMillis() - 3_600_000));
                made.setNotAfter(new Date(System.currentTimeMillis() + 86_400_000));
                made.setPublicKey(pair.getPublic());
                made.setSignatureAlgorithm("SHA256withRSA");
                made.addExtension(Extension.subjectAlternativeName, false, new GeneralNames(new GeneralName(GeneralName.dNSName, host)));
                certificate = made.generate(pair.getPrivate());
                KeyStore keys = KeyStore.getInstance("PKCS12");
                keys.load(null, null);
                keys.setKeyEntry(host, pair.getPrivate(), PASSWORD, new Certificate[] {certificate});
                KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
                keyManagers.init(keys, PASSWORD);
                tls = SSLContext.getInstance("TLS");
                tls.init(keyManagers.getKeyManagers(), null, null);
                madeFor = host;
            }
        }
        MockWebServer s = new MockWebServer();
        s.useHttps(tls.getSocketFactory(), true);
        s.setProtocolNegotiationEnabled(false);
        s.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                return "CONNECT".equals(request.getMethod()) ? new MockResponse() : server.getDispatcher().dispatch(request);
            }

            @Override
            public MockResponse peek() {
                // A connection's first request is its CONNECT, after which it turns to TLS.
                return new MockResponse().setSocketPolicy(SocketPolicy.UPGRADE_TO_SSL_AT_END);
            }
        });
        s.start(InetAddress.getByName("127.0.0.1"), 0);
        tunnel = s;
        return s.getPort();
    }

    /** The certificate that tunnel(host) made for its host. */
    public static synchronized X509Certificate certificate() { return certificate; }

    public String baseUrl() { return "http://" + host() + ":" + port() + "/"; }

    public String host() { return "127.0.0.1"; }

    public int port() { return server.getPort(); }

    /** The socket URL the app's realtime client opens for a pusher key. */
    public String socketUrl(String pusherKey) { return "ws://" + host() + ":" + port() + "/app/" + pusherKey; }

    /** A test's slow answer: requests for the path (as "/currencies") wait until the latch opens, at most 10 s. */
    public java.util.concurrent.CountDownLatch hold(String path) {
        release = new java.util.concurrent.CountDownLatch(1);
        held = path;
        return release;
    }

    /** Milliseconds since the server last answered, 0 while it is answering. */
    public long quietFor() {
        return busy.get() > 0 ? 0 : System.currentTimeMillis() - lastAnswer;
    }

    public void shutdown() throws IOException {
        if (release != null) release.countDown();
        realtime.shutdown();
        if (server != null) server.shutdown();
        if (tunnel != null) tunnel.shutdown();
    }

    MockResponse handle(RecordedRequest raw) {
        String p = raw.getPath() == null ? "" : raw.getPath();
        if (p.startsWith("/app/")) {
            socketRateLimit = raw.getRequestUrl() == null ? null : raw.getRequestUrl().queryParameter("rate_limit");
            return new MockResponse().withWebSocketUpgrade(realtime.newConnection());
        }
        Req r = new Req(raw);
        synchronized (state) {
            r.session = sessionFor(raw.getHeader("X-Gartator-Auth"));
            if (r.session != null) r.user = state.users.get(r.session.userId);
            try {
                for (Routes route : routes) {
                    MockResponse m = route.handle(r);
                    if (m != null) return m;
                }
            } catch (Routes.Failure f) {
                return f.response;
            } catch (RuntimeException e) {
                return Routes.error(400, "invalid_request");
            }
        }
        return Routes.error(404, "not_found");
    }

    // ------------------------------------------------------------------ sessions

    State.Session newSession(State.User u) {
        State.Session s = new State.Session();
        s.id = Long.toString(state.nextId());
        s.token = hex(32);
        s.userId = u.id;
        state.sessions.put(s.id, s);
        return s;
    }

    String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    /** The session a signed header belongs to, when its signature checks with that session's token. */
    State.Session sessionFor(String jwt) {
        if (jwt == null) return null;
        String[] parts = jwt.trim().split("\\.");
        if (parts.length != 3) return null;
        try {
            JsonObject claims = JsonParser.parseString(new String(Base64.getUrlDecoder().decode(parts[1]),
                StandardCharsets.UTF_8)).getAsJsonObject();
            JsonElement id = claims.get("token_id");
            if (id == null || id.isJsonNull()) return null;
            State.Session s = state.sessions.get(id.getAsString());
            if (s == null) return null;
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(s.token.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            byte[] sig = mac.doFinal((parts[0] + "." + parts[1]).getBytes(StandardCharsets.UTF_8));
            String expected = Base64.getUrlEncoder().withoutPadding().encodeToString(sig);
            return expected.equals(parts[2].replace("=", "")) ? s : null;
        } catch (Exception e) {
            return null;
        }
    }

    // ------------------------------------------------------------------ realtime

    /**
     * Events reach a channel from the moment it is subscribed; nothing is replayed. A subscription
     * that carries a quick-exchange request (symbol "PAY/RECEIVE", side, quantity, currency) is a
     * quote stream: a fresh quote reaches its channel every second while it stays subscribed; so do
     * the current rates on the rates channel (rates_usd), whose later subscribers share the socket's
     * one subscription.
     */
    void onSubscribed(Realtime.Conn conn, String channel, JsonObject data) {
        JsonObject req = data.has("request") && data.get("request").isJsonObject() ? data.getAsJsonObject("request") : data;
        boolean rates = channel.equals("rates_usd");
        if (!rates && (!req.has("symbol") || !req.has("quantity"))) return;
        Thread stream = new Thread(() -> {
            while (conn.channels.contains(channel) && realtime.conns.contains(conn)) {
                JsonObject update;
                synchronized (state) {
                    update = rates ? ratesUsd() : quote(req);
                }
                if (update == null) return;
                conn.send("updated", channel, update.toString());
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }, "stream " + channel);
        stream.setDaemon(true);
        stream.start();
    }

    private JsonObject quote(JsonObject req) {
        String[] sym = req.get("symbol").getAsString().toUpperCase().split("/");
        if (sym.length != 2 || !state.currencies.containsKey(sym[0]) || !state.currencies.containsKey(sym[1])) return null;
        double qty;
        try {
            qty = Double.parseDouble(req.get("quantity").getAsString());
        } catch (RuntimeException e) {
            return null;
        }
        String side = req.has("side") ? req.get("side").getAsString() : "sell";
        String cur = req.has("currency") && !req.get("currency").isJsonNull() ? req.get("currency").getAsString().toUpperCase() : sym[0];
        double price = state.usdRate(sym[0]) / state.usdRate(sym[1]);
        double quoted = cur.equals(sym[0]) ? qty * price : qty / price;
        // The client's side of the quote: its state (no quantity: only the rate shows, nothing to
        // deal) and the rate (receive per pay); a buy request is answered on the ask, a sell on the bid.
        JsonObject status = new JsonObject();
        status.addProperty("liquidity_index", 1);
        status.addProperty("state", qty > 0 ? "DEALABLE" : "INDICATIVE");
        status.addProperty("value", state.amount(sym[1], price).toPlainString());
        JsonObject q = new JsonObject();
        q.addProperty("quote_id", hex(8));
        // The swap reads the symbol as the pair; the card tab (its request carries the card API
        // key) as the currency of the dealable quantity.
        q.addProperty("symbol", req.has("api_key") ? cur : sym[0] + "/" + sym[1]);
        q.addProperty("currency", cur);
        q.addProperty("dealable_quantity", state.amount(cur, qty).toPlainString());
        q.addProperty("quoted_quantity", state.amount(cur.equals(sym[0]) ? sym[1] : sym[0], quoted).toPlainString());
        q.addProperty("quantity_accepted", true);
        q.addProperty("hold_time_ms", 10000);
        q.addProperty("quote_datetime", java.time.Instant.now().toString());
        q.add(side.equalsIgnoreCase("buy") ? "client_ask" : "client_bid", status);
        return q;
    }

    void publish(String channel, String event, JsonElement data) {
        realtime.publish(channel, event, data);
    }

    void publishAccount(State.User u, String currency) {
        State.Acc a = state.account(u, currency);
        if (a != null) publish(Views.accountChannel(a), "updated", views.account(u, a));
    }

    void publishOrder(State.Order o) {
        publish("user_" + o.userId, "orders_updated", views.order(o));
        // The dashboard's live orders follow the user's orders of the market's quoted currency.
        publish("user_" + o.userId + "_account_" + state.products.get(o.productId).quote.toLowerCase() + "_orders", "updated", views.order(o));
    }

    void publishTrade(State.Trade t) {
        publish("user_" + t.userId, "trades_updated", views.trade(t));
        publish("user_" + t.userId + "_account_" + t.funding.toLowerCase() + "_trades", "updated", views.trade(t));
    }

    void publishPrice(State.Prod p) {
        publish(p.channel(), "updated", views.product(p));
        publish("product_cash_" + p.pair().toLowerCase(), "updated", views.product(p));
        publish("rates_usd", "updated", ratesUsd());
        publish("price_ladders_cash_" + p.pair().toLowerCase() + "_buy", "updated", ladder(p, true));
        publish("price_ladders_cash_" + p.pair().toLowerCase() + "_sell", "updated", ladder(p, false));
        for (State.Trade t : state.trades) {
            if (t.productId == p.id && "open".equals(t.status)) {
                JsonObject upd = new JsonObject();
                upd.addProperty("id", Long.toString(t.id));
                upd.addProperty("open_pnl", views.openPnl(t));
                upd.addProperty("close_price", p.price);
                publish("user_" + t.userId, "trades_pnl_updated", upd);
                publish("user_" + t.userId + "_account_" + t.funding.toLowerCase() + "_trades", "pnl_updated", upd);
            }
        }
    }

    /** Every currency's USD rate, stamped with the start of the 300-second period they are the rates of. */
    JsonObject ratesUsd() {
        JsonObject rates = new JsonObject();
        JsonObject map = new JsonObject();
        for (State.Cur c : state.currencies.values()) map.addProperty(c.code, Double.toString(state.usdRate(c.code)));
        rates.add("rates", map);
        long now = State.now();
        rates.addProperty("timestamp", now - now % 300);
        return rates;
    }

    /** The price levels of one side: the resting limit orders of the book plus the market's quote. */
    JsonArray ladder(State.Prod p, boolean buy) {
        java.util.TreeMap<Double, Double> levels = buy ? new java.util.TreeMap<>(java.util.Collections.reverseOrder())
            : new java.util.TreeMap<>();
        levels.merge(buy ? p.bid() : p.ask(), 1.0, Double::sum);
        for (State.Order o : state.orders) {
            if (o.productId == p.id && "live".equals(o.status) && "limit".equals(o.type) && o.side.equals(buy ? "buy" : "sell")) {
                levels.merge(o.price, o.quantity - o.filled, Double::sum);
            }
        }
        JsonArray arr = new JsonArray();
        for (java.util.Map.Entry<Double, Double> e : levels.entrySet()) {
            JsonArray l = new JsonArray();
            l.add(e.getKey());
            l.add(e.getValue());
            arr.add(l);
        }
        return arr;
    }

    // ------------------------------------------------------------------ operator hooks

    /** Moves a product's last price: fills the resting orders it crosses and tells the subscribers. */
    public void setPrice(int productId, double price) {
        synchronized (state) {
            State.Prod p = state.products.get(productId);
            if (p == null) throw new IllegalArgumentException("no product " + productId);
            ((OrderRoutes) routes[2]).movePrice(p, price);
        }
    }

    /** A market listed a few periods ago: its chart answer holds that many candles. */
    public void newMarket(int productId, int periods) {
        synchronized (state) {
            state.products.get(productId).periods = periods;
        }
    }

    /** Stops trading on a product: the server lists it as disabled. */
    public void disableProduct(int productId) {
        synchronized (state) {
            state.products.get(productId).disabled = true;
        }
    }

    /** Takes a feature (a permission area such as "trading_spot") away from a user. */
    public void withholdFeature(String email, String area) {
        synchronized (state) {
            state.userByEmail(email).withheldFeatures.add(area);
        }
    }

    /** Credits a user's account, as a confirmed deposit would; returns false for an unknown user. */
    public boolean deposit(String email, String currency, double amount) {
        synchronized (state) {
            State.User u = state.userByEmail(email);
            if (u == null || state.account(u, currency) == null) return false;
            state.credit(u, currency, amount, "funding");
            publishAccount(u, currency);
            return true;
        }
    }

    /** Marks a bank deposit (POST fund_infos) as received: its amount is credited to the user. */
    public boolean approveFundInfo(long id) {
        synchronized (state) {
            for (State.FundInfo f : state.fundInfos) {
                if (f.id == id && "pending".equals(f.state)) {
                    f.state = "approved";
                    State.User u = state.users.get(f.userId);
                    state.credit(u, f.currency, f.amount, "funding");
                    publishAccount(u, f.currency);
                    return true;
                }
            }
            return false;
        }
    }

    /** Sets the verification status of a user's documents ("approved", "declined", "pending"). */
    public boolean setKycStatus(String email, String status) {
        synchronized (state) {
            State.User u = state.userByEmail(email);
            if (u == null) return false;
            u.poiStatus = status;
            u.poaStatus = status;
            return true;
        }
    }

    /** Sets the identity (POI) and address (POA) statuses apart: "pending", "documents_submitted", "approved", "declined". */
    public boolean setKycStatuses(String email, String poiStatus, String poaStatus) {
        synchronized (state) {
            State.User u = state.userByEmail(email);
            if (u == null) return false;
            u.poiStatus = poiStatus;
            u.poaStatus = poaStatus;
            return true;
        }
    }

    /** The user's survey answers as the server holds them: source of funds/annual income/occupation. */
    public String surveyAnswers(String email) {
        synchronized (state) {
            State.User u = state.userByEmail(email);
            return u == null ? null : u.sourceOfIncome + "/" + u.annualIncome + "/" + u.occupation;
        }
    }

    /** The user's identity and address statuses as the server holds them: poi/poa. */
    public String kycStatuses(String email) {
        synchronized (state) {
            State.User u = state.userByEmail(email);
            return u == null ? null : u.poiStatus + "/" + u.poaStatus;
        }
    }

    /** The nationality the server holds for a user. */
    public String nationality(String email) {
        synchronized (state) {
            State.User u = state.userByEmail(email);
            return u == null ? null : u.nationality;
        }
    }

    /** The current TOTP code of a user who has set up two-factor sign-in (what an authenticator shows). */
    public String currentAuthCode(String email) {
        synchronized (state) {
            State.User u = state.userByEmail(email);
            return u == null || u.tfaSecret == null ? null : Totp.code(u.tfaSecret, System.currentTimeMillis() / 30000);
        }
    }

    /**
     * What the server last "mailed" the user: a password-reset token, else the verify token of the
     * newest withdrawal address, else the confirmation token of the newest unconfirmed crypto
     * withdrawal, else the code sent by GET users/{id}/auth_code.
     */
    public String mailedToken(String email) {
        synchronized (state) {
            State.User u = state.userByEmail(email);
            if (u == null) return null;
            if (u.resetToken != null) return u.resetToken;
            List<State.Address> list = state.addresses;
            for (int i = list.size() - 1; i >= 0; i--) {
                if (list.get(i).userId == u.id && list.get(i).verifyToken != null) return list.get(i).verifyToken;
            }
            for (int i = state.withdrawals.size() - 1; i >= 0; i--) {
                State.Withdrawal w = state.withdrawals.get(i);
                if (w.userId == u.id && w.confirmToken != null && !w.emailConfirmed) return w.confirmToken;
            }
            return u.mailedCode;
        }
    }

    /** Turns on two-factor sign-in for a user, as finishing its setup would; returns the secret. */
    public String enableTwoFactor(String email) {
        synchronized (state) {
            State.User u = state.userByEmail(email);
            if (u == null) return null;
            u.tfaSecret = Totp.newSecret(random);
            u.tfaEnabled = true;
            return u.tfaSecret;
        }
    }

    /** Asks a user to reset the password or two-factor sign-in ("required", "optional" or null for neither). */
    public void forceReset(String email, String password, String twoFa) {
        synchronized (state) {
            State.User u = state.userByEmail(email);
            u.forceResetPassword = password;
            u.forceResetTwoFa = twoFa;
        }
    }

    /** The server's state, for tests that check what a job changed (orders). */
    public State state() {
        return state;
    }

    /** A user of the stand-in's state, by e-mail (for checks of what the app changed). */
    public State.User userByEmail(String email) {
        synchronized (state) {
            return state.userByEmail(email);
        }
    }

    // ------------------------------------------------------------------ wallet and banks

    /** Adds a bank account for a user, as the add-bank form would; returns its id (0 for an unknown user). */
    public long addBank(String email, String accName, String bank, String branch, String accNumber) {
        synchronized (state) {
            State.User u = state.userByEmail(email);
            if (u == null) return 0;
            State.Bank b = new State.Bank();
            b.id = state.nextId();
            b.userId = u.id;
            b.accName = accName;
            b.bank = bank;
            b.branch = branch;
            b.accNumber = accNumber;
            b.status = "approved";
            b.statement = "bank_account[bank_statement]";
            b.statementFile = scannedPage();
            state.banks.add(b);
            return b.id;
        }
    }

    /** A photographed statement, as the form sends one: a small PNG of a white page with grey lines of text. */
    static okio.ByteString scannedPage() {
        java.awt.image.BufferedImage page = new java.awt.image.BufferedImage(90, 120, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = page.createGraphics();
        g.setColor(java.awt.Color.WHITE);
        g.fillRect(0, 0, 90, 120);
        g.setColor(java.awt.Color.GRAY);
        for (int y = 12; y < 110; y += 10) g.fillRect(8, y, y % 30 == 2 ? 50 : 74, 4);
        g.dispose();
        okio.Buffer out = new okio.Buffer();
        try {
            javax.imageio.ImageIO.write(page, "png", out.outputStream());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.readByteString();
    }

    /** A user's bank accounts, one "bank accNumber" line each. */
    public String banks(String email) {
        synchronized (state) {
            State.User u = state.userByEmail(email);
            StringBuilder out = new StringBuilder();
            for (State.Bank b : state.banks) if (u != null && b.userId == u.id) out.append(b.bank).append(' ').append(b.accNumber).append('\n');
            return out.toString();
        }
    }

    /** A user's bank deposit requests (POST fund_infos), one "currency amount bank state" line each. */
    public String fundInfos(String email) {
        synchronized (state) {
            State.User u = state.userByEmail(email);
            StringBuilder out = new StringBuilder();
            for (State.FundInfo f : state.fundInfos) {
                if (u != null && f.userId == u.id) out.append(f.currency).append(' ').append(f.amount).append(' ').append(f.bankName).append(' ').append(f.state).append('\n');
            }
            return out.toString();
        }
    }

    /** Other users trade a product at its last price: an execution in its trade feed and volume. */
    public void otherTrade(int productId, String takerSide, double quantity) {
        synchronized (state) {
            State.Prod p = state.products.get(productId);
            if (p == null) throw new IllegalArgumentException("no product " + productId);
            State.Execution e = new State.Execution();
            e.id = state.nextId();
            e.createdAt = State.now();
            e.productId = p.id;
            e.quantity = quantity;
            e.price = p.price;
            e.takerSide = takerSide;
            state.executions.add(e);
            p.lastQty = quantity;
            p.volume24h += quantity;
            p.lastEvent = e.createdAt;
            publish("executions_cash_" + p.pair().toLowerCase(), "created", views.execution(e));
            publish(p.channel(), "updated", views.product(p));
        }
    }

    /** Saves a confirmed withdrawal address for a user, as adding and verifying one would; returns its id (0 for an unknown user). */
    public long addCryptoAddress(String email, String currency, String address, String label) {
        synchronized (state) {
            State.User u = state.userByEmail(email);
            if (u == null) return 0;
            State.Address a = new State.Address();
            a.id = state.nextId();
            a.userId = u.id;
            a.currency = currency;
            a.address = address;
            a.label = label;
            a.state = "confirmed";
            state.addresses.add(a);
            return a.id;
        }
    }
}
