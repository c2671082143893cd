// Stand-in for the app's server (test code under stubs/server): not the real service.
package mobi.gartator.stub;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Stand-in for the app's server: the in-memory state it keeps (users, sessions, accounts,
 * products and prices, orders, positions, wallets, banks, earn, ...), with the small seed of
 * currencies, products and prices the screens need at start.
 */
public final class State {

    public static final class User {
        public int id;
        public String email, password, firstName = "", lastName = "", country = "", nationality = "";
        public String language = "en", affiliateCode, referredBy, feeCurrency = "";
        public String commissionRate = "0.2";   // the referrer's commission on this referee's fees, as the referees list shows it
        public String tfaSecret;           // set by POST ga, live once verified
        public boolean tfaEnabled;
        public String forceResetPassword, forceResetTwoFa;   // "required" or "optional" until done
        public int termVersion;
        public long createdAt, confirmedAt;
        public String poiStatus = "unverified", poaStatus = "unverified";
        public String sourceOfIncome, annualIncome, occupation;
        public String deviceToken;
        public String resetToken, mailedCode;
        public boolean receiveReport = true;
        public final java.util.Set<String> withheldFeatures = new java.util.HashSet<>();
        public final Map<String, Acc> accounts = new LinkedHashMap<>();
    }

    public static final class Session {
        public String id, token;
        public int userId;
    }

    public static final class Acc {
        public long id;
        public int userId;
        public String currency;
        public double balance, reserved;
        public String address;
    }

    public static final class Cur {
        public String code, type, symbol, label;
        public int precision;
        public double minWithdraw, withdrawFee, bankFee, usdRate, apy;   // bankFee: a fiat withdrawal's bank charge
        public boolean memo;
        public boolean depositsSuspended;   // the currency takes no deposits for now
        Cur(String code, String type, String symbol, String label, int precision, double minWithdraw,
            double withdrawFee, double usdRate, double apy) {
            this.code = code; this.type = type; this.symbol = symbol; this.label = label;
            this.precision = precision; this.minWithdraw = minWithdraw; this.withdrawFee = withdrawFee;
            this.usdRate = usdRate; this.apy = apy;
        }
    }

    public static final class Prod {
        public int id;
        public String base, quote, type;   // type: "CurrencyPair" or "Perpetual"
        public double price, tick, open24h, high24h, low24h, volume24h, lastQty;
        public double makerFee = 0.001, takerFee = 0.001;
        public long lastEvent;
        public boolean disabled;
        public int periods;   // a new market's candle count (0: the full history)
        public String pair() { return base + quote; }
        public boolean perpetual() { return "Perpetual".equals(type); }
        public String channel() { return "product_cash_" + pair().toLowerCase() + "_" + id; }
        public double ask() { return price + tick; }
        public double bid() { return price - tick; }
    }

    public static final class Order {
        public long id;
        public int userId, productId;
        public String type, side, status, tradingType, marginType, funding;
        public String trailingType;
        public String orderDirection;   // one_direction, two_direction or netout (leveraged orders)
        public double trailingValue;
        public double quantity, price, filled, fee, stopLoss, takeProfit, reserved, avgPrice, trail;
        public String reservedIn;
        public int leverage = 1;
        public long createdAt, updatedAt;
    }

    public static final class Trade {
        public long id;
        public int userId, productId, leverage;
        public String side, status, tradingType, marginType, funding;
        public double quantity, openQty, closeQty, openPrice, closePrice, closePnl, margin, stopLoss, takeProfit, fee;
        public long createdAt, updatedAt;
    }

    public static final class Execution {
        public long id, createdAt;
        public int productId;
        public double quantity, price;
        public String takerSide;
    }

    public static final class Txn {
        public long id, createdAt;
        public int userId;
        public String currency, type, state = "confirmed", notes = "", hash;
        public double gross, net, fee;
    }

    public static final class Withdrawal {
        public long id, createdAt;
        public int userId;
        public String currency, state, address, kind;   // kind: fiat or crypto
        public String tag;   // a crypto withdrawal's sub-address (destination tag, memo), if sent
        public double amount, fee;
        public Long bankId;
        public String confirmToken;   // a crypto withdrawal's e-mailed confirmation token
        public boolean emailConfirmed;
    }

    public static final class Address {
        public long id;
        public int userId;
        public String currency, address, label, memoType, memoValue, state, verifyToken;
    }

    public static final class Bank {
        public long id;
        public int userId;
        public String accName, bank, branch, accNumber, address, swift, jointName, reason, status = "pending";
        public String statement;   // the uploaded bank statement (form part name), null before one is sent
        public okio.ByteString statementFile;   // the statement's contents
        public okio.ByteString idDocumentFile;   // the joint holder's ID document's contents, null before one is sent
    }

    public static final class FundInfo {
        public long id, createdAt;
        public int userId;
        public String currency, bankName, notes, transactionId, transferType, state = "pending";
        public double amount;
    }

    public static final class EarnSub {
        public double amount, earned;
        public long since;
    }

    public final AtomicLong ids = new AtomicLong(1000);
    public final Map<Integer, User> users = new LinkedHashMap<>();
    public final Map<String, Session> sessions = new HashMap<>();
    public final Map<String, Cur> currencies = new LinkedHashMap<>();
    public final Map<Integer, Prod> products = new LinkedHashMap<>();
    public final List<Order> orders = new ArrayList<>();
    public final List<Trade> trades = new ArrayList<>();
    public final List<Execution> executions = new ArrayList<>();
    public final List<Txn> transactions = new ArrayList<>();
    public final List<Withdrawal> withdrawals = new ArrayList<>();
    public final List<Address> addresses = new ArrayList<>();
    public final List<Bank> banks = new ArrayList<>();
    public final List<FundInfo> fundInfos = new ArrayList<>();
    /** user id -> currency -> subscription */
    public final Map<Integer, Map<String, EarnSub>> earn = new HashMap<>();
    public final Map<Integer, Boolean> earnAll = new HashMap<>();
    /** user id -> registered fio address */
    public final Map<Integer, String> fio = new HashMap<>();
    public final Map<Integer, List<String>> fioCurrencies = new HashMap<>();
    public final Map<String, String> oauthStates = new HashMap<>();
    public int termVersion = 3;
    int nextUserId = 1;

    State() {
        cur("USD", "fiat", "$", "US Dollar", 2, 10, 5, 1, 0).bankFee = 2;
        cur("JPY", "fiat", "¥", "Japanese Yen", 0, 1000, 500, 0.0067, 0);
        cur("BTC", "crypto", "₿", "Bitcoin", 8, 0.001, 0.0005, 30000, 4.5);
        cur("ETH", "crypto", "Ξ", "Ethereum", 8, 0.01, 0.005, 2000, 5.0);
        cur("XRP", "crypto", "XRP", "Ripple", 6, 20, 0.25, 0.5, 3.0).memo = true;
        cur("QASH", "crypto", "QASH", "QASH", 8, 50, 5, 0.05, 8.0);
        cur("FIO", "crypto", "FIO", "FIO Protocol", 8, 10, 1, 0.1, 0);
        prod(1, "BTC", "USD", "CurrencyPair", 30000, 0.5);
        prod(3, "ETH", "USD", "CurrencyPair", 2000, 0.05);
        prod(5, "BTC", "JPY", "CurrencyPair", 4500000, 5);
        prod(37, "ETH", "BTC", "CurrencyPair", 0.0666, 0.00001);
        prod(83, "XRP", "USD", "CurrencyPair", 0.5, 0.0001);
        prod(111, "QASH", "USD", "CurrencyPair", 0.05, 0.00001);
        prod(603, "BTC", "USD", "Perpetual", 30000, 0.5);
        User demo = newUser("demo@example.com", "Passw0rd!");
        demo.firstName = "Demo"; demo.lastName = "Trader"; demo.country = "SG"; demo.nationality = "SG";
        demo.poiStatus = "approved"; demo.poaStatus = "approved"; demo.termVersion = termVersion;
        credit(demo, "USD", 10000, "funding");
        credit(demo, "BTC", 1, "funding");
    }

    private Cur cur(String code, String type, String symbol, String label, int precision, double minW,
                    double fee, double usd, double apy) {
        Cur c = new Cur(code, type, symbol, label, precision, minW, fee, usd, apy);
        currencies.put(code, c);
        return c;
    }

    private void prod(int id, String base, String quote, String type, double price, double tick) {
        Prod p = new Prod();
        p.id = id; p.base = base; p.quote = quote; p.type = type; p.price = price; p.tick = tick;
        p.open24h = price; p.high24h = price; p.low24h = price; p.lastEvent = now();
        products.put(id, p);
    }

    public static long now() { return System.currentTimeMillis() / 1000; }

    /** An amount of a currency rounded to the currency's precision, as the server states amounts. */
    public java.math.BigDecimal amount(String currency, double value) {
        return java.math.BigDecimal.valueOf(value).setScale(currencies.get(currency).precision, java.math.RoundingMode.HALF_UP).stripTrailingZeros();
    }

    public long nextId() { return ids.incrementAndGet(); }

    public User newUser(String email, String password) {
        User u = new User();
        u.id = nextUserId++;
        u.email = email; u.password = password;
        u.createdAt = now(); u.confirmedAt = now();
        u.affiliateCode = "REF" + (100000 + u.id);
        users.put(u.id, u);
        for (Cur c : currencies.values()) {
            if (c.code.equals("USD") || c.type.equals("crypto")) account(u, c.code);
        }
        return u;
    }

    public User userByEmail(String email) {
        for (User u : users.values()) if (u.email.equalsIgnoreCase(email == null ? "" : email.trim())) return u;
        return null;
    }

    public Acc account(User u, String currency) {
        String code = currency.toUpperCase();
        Acc a = u.accounts.get(code);
        if (a == null && currencies.containsKey(code)) {
            a = new Acc();
            a.id = nextId(); a.userId = u.id; a.currency = code;
            if ("crypto".equals(currencies.get(code).type)) a.address = depositAddress(u, code, a.id);
            u.accounts.put(code, a);
        }
        return a;
    }

    /** A deposit address; a currency with a memo gets the user's tag after a comma, as the deposit sheet reads it. */
    public String depositAddress(User u, String code, long id) {
        return code.toLowerCase() + "addr" + u.id + "x" + id + (currencies.get(code).memo ? "," + (100000 + u.id) : "");
    }

    public Txn credit(User u, String currency, double amount, String type) {
        Acc a = account(u, currency);
        a.balance += amount;
        Txn t = new Txn();
        t.id = nextId(); t.createdAt = now(); t.userId = u.id; t.currency = a.currency; t.type = type;
        t.gross = amount; t.net = amount;
        transactions.add(t);
        return t;
    }

    /** The USD value of one unit, from the seeded rate moved by the last price of its USD product. */
    public double usdRate(String currency) {
        for (Prod p : products.values()) {
            if (!p.perpetual() && p.base.equals(currency) && p.quote.equals("USD")) return p.price;
        }
        Cur c = currencies.get(currency);
        return c == null ? 0 : c.usdRate;
    }

    /** Value of one unit of from in units of to. */
    public double convert(String from, String to) {
        if (from.equals(to)) return 1;
        double t = usdRate(to);
        return t == 0 ? 0 : usdRate(from) / t;
    }

    public Prod productByPair(String pair) {
        for (Prod p : products.values()) if (!p.perpetual() && p.pair().equalsIgnoreCase(pair)) return p;
        return null;
    }

    /** A FIO payment request: the payee (payeeId, payee) asks the payer's FIO address for an amount; status "requested" until answered. */
    public static class FioRequest {
        public long id;
        public int payeeId;
        public String payer, payee, currency, memo, status;
        public double amount;
    }

    public final List<FioRequest> fioRequests = new ArrayList<>();
}
