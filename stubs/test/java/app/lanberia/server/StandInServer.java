package app.lanberia.server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;
import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;

/**
 * Stand-in for the app's own backend, which can't be had here: an HTTPS server on localhost
 * (okhttp's MockWebServer) that answers the endpoints of networker/ConnectionService the jobs call,
 * keeping users, passwords, sign-up codes and settings in memory. Replies use the envelope the app
 * parses ({"Success":true,"Result":…}, errors as {"Success":false,"Error":{"code":…}} with the
 * codes ErrorCodeMapper maps), and session tokens are signed JWTs whose payload carries the claims
 * utils/UserRepository reads, computed from the user's state.
 *
 * The app reaches it through the system property lanberia.baseUrl, and trusts its self-signed
 * certificate through the JVM trust store (javax.net.ssl.trustStore), so the app's own TLS client
 * stays as written.
 *
 * This class holds the state (users with their balance, accounts, orders, transfers, service
 * orders and tickets; settings; rates) and the envelope; the endpoints are answered by the areas
 * in this package (subclasses of Api), in the order of {@link #apis}.
 */
public final class StandInServer extends Dispatcher {

    /** One account on the server. */
    public static final class User {
        public final String id;
        public final String phone;
        String passwordHash;
        public String locale = "en";
        public boolean verified;
        public boolean pending;
        public final String walletAddress;
        /** The profile fields (name, family, email, currency …) the app shows and edits. */
        public final Map<String, Object> profile = new LinkedHashMap<>();
        /** The wallet's balance in MHR. */
        public double balance;
        /** Bank accounts (the app's Account2 shape); they travel in the session token. */
        public final List<JsonObject> accounts = new ArrayList<>();
        /** Deposit and withdraw orders (Transaction2 shape, "type" deposit or withdraw). */
        public final List<JsonObject> orders = new ArrayList<>();
        /** Transfers in and out of the wallet (Transfer2 shape, "sent" tells the direction). */
        public final List<JsonObject> transfers = new ArrayList<>();
        /** Orders of services: remittance, cards, books and products ("service" names which). */
        public final List<JsonObject> serviceOrders = new ArrayList<>();
        /** Support tickets (Ticket shape, with their messages). */
        public final List<JsonObject> tickets = new ArrayList<>();

        User(String id, String phone, String password, String walletAddress) {
            this.id = id;
            this.phone = phone;
            this.passwordHash = hash(password);
            this.walletAddress = walletAddress;
        }

        /** Adds an account of the user's, as one the user added earlier and the server verified. */
        public JsonObject addVerifiedAccount(String type, String unit, String title) {
            JsonObject account = new JsonObject();
            account.addProperty("_id", "account-" + accounts.size());
            account.addProperty("type", type);
            account.addProperty("status", "VERIFIED");
            account.addProperty("unit", unit);
            account.addProperty("title", title);
            accounts.add(account);
            return account;
        }

        /** Uploaded files: doc1 (the avatar), doc2 (the ID document), a bank account's receipt by its id. */
        public final Map<String, byte[]> documents = new HashMap<>();
        /** How many email confirmations the server has sent. */
        public int confirmationEmails;
    }

    private static StandInServer instance;

    private final MockWebServer server = new MockWebServer();
    private final byte[] secret = new byte[32];
    final SecureRandom random = new SecureRandom();
    final Gson gson = new Gson();
    final Map<String, User> users = new HashMap<>();
    final Map<String, String> signUpCodes = new HashMap<>();
    /**
     * The areas, asked in this order; a route that fits several patterns goes to the first
     * (order/service/… before order/{type}/{id}).
     */
    private final List<Api> apis = Arrays.asList(new AuthApi(this), new HomeApi(this), new TicketsApi(this),
            new ProfileApi(this), new TransferApi(this), new RemittanceApi(this), new ServicesApi(this),
            new OrdersApi(this), new ReportsApi(this), new PagesApi(this));

    public int forcedVersion;
    public int latestVersion;
    public String downloadUrl = "https://localhost/lanberia.apk";
    public final Map<String, Double> limits = new LinkedHashMap<>();
    /**
     * The order rates: for each currency, what one MHR costs in it when bought (deposit) and what
     * it pays when sold (withdraw).
     */
    public final Map<String, double[]> rates = new LinkedHashMap<>();
    /** Every rate the server has set, oldest first, as chart points ({createdAt, unit, deposit, withdraw}). */
    public final List<JsonObject> rateHistory = new ArrayList<>();
    /** The content pages the app shows in its web screen, by "language/page" (the page's HTML). */
    public final Map<String, String> pages = new HashMap<>();
    /** While set, every connection is dropped before a reply, as when the network is down. */
    public boolean unreachable;
    /** When the last call came in (System.currentTimeMillis). */
    private volatile long lastCall;

    /**
     * The server of this test sandbox: started on first use, on a free port of this machine, with the
     * base URL and trust store set for the app.
     */
    public static synchronized StandInServer get() throws Exception {
        if (instance == null) {
            instance = new StandInServer();
            instance.start();
        }
        // Each Robolectric sandbox (a test configuration, such as a graphics mode) holds its own
        // server, and the app of the test at hand talks to this one.
        System.setProperty("lanberia.baseUrl", instance.server.url("/api/").toString());
        return instance;
    }

    private void start() throws Exception {
        random.nextBytes(secret);
        // One certificate for the JVM: each Robolectric sandbox (one a test configuration, such as
        // a graphics mode) starts its own server, and the JVM's HTTPS connections keep trusting
        // what they were first set up with. The key and certificate are JDK types, which every
        // sandbox shares.
        Object[] shared = (Object[]) System.getProperties().get("lanberia.standIn.certificate");
        HeldCertificate certificate = shared != null
                ? new HeldCertificate((java.security.KeyPair) shared[0], (java.security.cert.X509Certificate) shared[1])
                : new HeldCertificate.Builder().addSubjectAlternativeName("localhost").build();
        System.getProperties().put("lanberia.standIn.certificate",
                new Object[]{certificate.keyPair(), certificate.certificate()});
        HandshakeCertificates serverCertificates = new HandshakeCertificates.Builder()
                .heldCertificate(certificate)
                .build();
        KeyStore trustStore = KeyStore.getInstance("PKCS12");
        trustStore.load(null, null);
        trustStore.setCertificateEntry("stand-in", certificate.certificate());
        File file = File.createTempFile("stand-in-trust", ".p12");
        file.deleteOnExit();
        try (OutputStream out = new FileOutputStream(file)) {
            trustStore.store(out, "changeit".toCharArray());
        }
        System.setProperty("javax.net.ssl.trustStore", file.getAbsolutePath());
        System.setProperty("javax.net.ssl.trustStorePassword", "changeit");
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");

        server.useHttps(serverCertificates.sslSocketFactory(), false);
        server.setDispatcher(this);
        server.start();
        reset();
    }

    /** Forgets every user, code and setting, back to a new server. */
    public synchronized void reset() {
        users.clear();
        signUpCodes.clear();
        unreachable = false;
        forcedVersion = 0;
        latestVersion = 0;
        limits.clear();
        limits.put("minDepositRial", 100000.0);
        limits.put("maxDepositRial", 500000000.0);
        // The app reads the withdraw limits as amounts of MHR, whatever unit is paid out.
        limits.put("minWithdrawRial", 1.0);
        limits.put("maxWithdrawRial", 100.0);
        limits.put("minDepositSwift", 10.0);
        limits.put("maxDepositSwift", 10000.0);
        limits.put("minWithdrawSwift", 10.0);
        limits.put("maxWithdrawSwift", 10000.0);
        rates.clear();
        rateHistory.clear();
        pages.clear();
        for (String language : new String[]{"en", "fa", "ar"}) {
            for (String page : new String[]{"about", "terms", "privacy"}) {
                pages.put(language + "/" + page, "<html lang=\"" + language + "\"><body><h1>" + page
                        + "</h1><p><a href=\"mailto:support@lanberia.app\">mail</a> <a href=\"tel:+982100000000\">call</a></p></body></html>");
            }
        }
        long hour = 3600 * 1000L;
        long now = System.currentTimeMillis();
        setRate("IRR", 2050000, 1950000, now - 2 * hour);
        setRate("USD", 10.5, 9.5, now - 2 * hour);
        setRate("EUR", 9.6, 8.7, now - 2 * hour);
        setRate("IRR", 2100000, 2000000, now - hour);
        setRate("USD", 10.8, 9.8, now - hour);
        setRate("EUR", 9.9, 9.0, now - hour);
    }

    /** Sets a currency's order rates from the given time on, and records them for the chart. */
    public synchronized void setRate(String unit, double deposit, double withdraw, long at) {
        rates.put(unit, new double[]{deposit, withdraw});
        JsonObject point = new JsonObject();
        point.addProperty("createdAt", date(at));
        point.addProperty("unit", unit);
        point.addProperty("deposit", String.valueOf(deposit));
        point.addProperty("withdraw", String.valueOf(withdraw));
        rateHistory.add(point);
    }

    public synchronized User addUser(String phone, String password) {
        User user = new User(hex(8), phone, password, hex(20));
        users.put(phone, user);
        return user;
    }

    /** The reply that hands the user a new session token ({loggedIn, token}). */
    MockResponse session(User user) {
        JsonObject result = new JsonObject();
        result.addProperty("loggedIn", true);
        result.addProperty("token", issueToken(user));
        return ok(result);
    }

    /** A session token for the user, as login would hand out. */
    public synchronized String issueToken(User user) {
        JsonObject payload = new JsonObject();
        payload.addProperty("_id", user.id);
        payload.addProperty("phone", user.phone);
        payload.addProperty("isVerified", user.verified);
        payload.addProperty("isPending", user.pending);
        payload.addProperty("locale", user.locale);
        payload.addProperty("iat", System.currentTimeMillis() / 1000);
        payload.add("profile", gson.toJsonTree(user.profile));
        payload.add("accounts", gson.toJsonTree(user.accounts));
        JsonObject wallet = new JsonObject();
        wallet.addProperty("address", user.walletAddress);
        payload.add("wallet", wallet);
        String body = b64("{\"alg\":\"HS256\",\"typ\":\"JWT\"}") + "." + b64(payload.toString());
        return body + "." + Base64.getUrlEncoder().withoutPadding().encodeToString(sign(body));
    }

    public synchronized User user(String phone) {
        return users.get(phone);
    }

    public synchronized boolean checkPassword(User user, String password) {
        return hash(password).equals(user.passwordHash);
    }

    /** Whether the token is a session this server signed for the phone's user. */
    public synchronized boolean isSession(String token, String phone) {
        User user = userOf(token);
        return user != null && user.phone.equals(phone);
    }

    /** The code the server sent by SMS to this phone, or null. */
    public synchronized String sentCode(String phone) {
        return signUpCodes.get(phone);
    }

    /** Waits until no call has come in for the given time. */
    public void awaitQuiet(long millis) throws InterruptedException {
        while (System.currentTimeMillis() - lastCall < millis) {
            Thread.sleep(20);
        }
    }

    @Override
    public synchronized MockResponse dispatch(RecordedRequest request) {
        lastCall = System.currentTimeMillis();
        if (unreachable) {
            return new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START);
        }
        String path = request.getPath().substring("/api/".length());
        int query = path.indexOf('?');
        String route = query < 0 ? path : path.substring(0, query);
        String method = request.getMethod();
        // Every call carries a client token, but for the cancel of a service order, which the app
        // sends with its session token alone, and what its web view and image loader fetch (the
        // content pages and images).
        if (blank(request.getHeader("clientKey")) && !route.matches("order/service/[^/]+/cancel")
                && !route.startsWith("content/") && !route.endsWith(".jpg")) {
            return error(400, "MISSING_PARAM");
        }
        Api.Call call = new Api.Call(method, route, form(query < 0 ? "" : path.substring(query + 1)),
                request.getBody().readByteArray(), request,
                userOf(request.getHeader("token")));
        for (Api api : apis) {
            MockResponse response = api.answer(call);
            if (response != null) {
                return response;
            }
        }
        return error(404, "NOT_FOUND");
    }

    /** The user a token names, if the token carries this server's signature. */
    User userOf(String token) {
        if (blank(token)) {
            return null;
        }
        String[] parts = token.split("\\.");
        if (parts.length != 3 || !MessageDigest.isEqual(sign(parts[0] + "." + parts[1]),
                Base64.getUrlDecoder().decode(parts[2]))) {
            return null;
        }
        String payload = new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8);
        String phone = gson.fromJson(payload, JsonObject.class).get("phone").getAsString();
        return users.get(phone);
    }

    MockResponse ok(Object result) {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("Success", true);
        envelope.add("Result", gson.toJsonTree(result));
        return new MockResponse().setHeader("Content-Type", "application/json").setBody(envelope.toString());
    }

    static MockResponse error(int status, String code) {
        JsonObject error = new JsonObject();
        error.addProperty("code", code);
        JsonObject envelope = new JsonObject();
        envelope.addProperty("Success", false);
        envelope.add("Error", error);
        return new MockResponse().setResponseCode(status)
                .setHeader("Content-Type", "application/json").setBody(envelope.toString());
    }

    static Map<String, String> form(String body) {
        Map<String, String> fields = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                fields.put(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
            }
        }
        return fields;
    }

    static String decode(String text) {
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A time as the app's Gson reads dates (yyyy-MM-dd'T'HH:mm:ssZ). */
    public static String date(long millis) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(millis));
    }

    /** A new record id. */
    String newId() {
        return hex(12);
    }

    byte[] sign(String data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(secret, "HmacSHA256"));
            return mac.doFinal(data.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String hash(String text) {
        try {
            return toHex(MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    String hex(int bytes) {
        byte[] data = new byte[bytes];
        random.nextBytes(data);
        return toHex(data);
    }

    private static String toHex(byte[] data) {
        StringBuilder hex = new StringBuilder();
        for (byte b : data) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    private static String b64(String text) {
        return Base64.getUrlEncoder().withoutPadding().encodeToString(text.getBytes(StandardCharsets.UTF_8));
    }

    static boolean blank(String s) {
        return s == null || s.isEmpty();
    }
}
