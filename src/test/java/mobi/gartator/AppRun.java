package mobi.gartator;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import mobi.gartator.stub.StubServer;

import androidx.test.platform.app.InstrumentationRegistry;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitor;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import mobi.gartator.data.remote.api.ApiService;

import unnamed.DaggerAppDependencies;
import unnamed.LocalService;
import unnamed.MarketOrder;
import unnamed.ParcelableItem;
import unnamed.TradeOrder;

/** Test helper: the stand-in server, the app's own settings pointed at it, and screens run the way the app chains them. */
public final class AppRun {

    public static final String PUSHER_KEY = "local";

    /** The host that the app asks its performance reports of (ApiRepositoryImpl.getReportData). */
    public static final String REPORT_HOST = "performance-test.example";

    /** The server of the running test. */
    private static StubServer server;

    /** The port where the running test's server takes the report host's connections. */
    private static volatile int reportPort;

    /** The certificate that the trust store setting names a store of; made once per JVM. */
    private static java.security.cert.X509Certificate trusted;

    private AppRun() {
    }

    /** Starts the stand-in server and writes its address into the app's developer-option settings. */
    public static StubServer server() throws IOException {
        BACK.clear();
        server = new StubServer();
        server.start();
        LocalService settings = app().routerHelper;
        settings.setEndPoint(server.baseUrl());
        settings.setPusherKey(PUSHER_KEY);
        settings.setPusherHost("ws://" + server.host() + ":" + server.port());
        reportHost();
        return server;
    }

    /**
     * Ends the running test's app before its server, so that nothing of it runs in the next test
     * (whose setup runs the main looper before its app exists): the screens still alive close as the
     * system closes a task, the shown one paused, all stopped, then finished and destroyed (their
     * presenters dispose their streams); the realtime socket closes; and the main looper runs until
     * the app's calls in flight have ended. Then the server stops. Once a test; later calls do nothing.
     */
    public static void stop() throws IOException {
        if (server == null) {
            return;
        }
        ActivityLifecycleMonitor screens = ActivityLifecycleMonitorRegistry.getInstance();
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        for (Activity activity : screens.getActivitiesInStage(Stage.RESUMED)) {
            instrumentation.callActivityOnPause(activity);
        }
        for (Stage stage : new Stage[] {Stage.PAUSED, Stage.STARTED, Stage.RESTARTED}) {
            for (Activity activity : screens.getActivitiesInStage(stage)) {
                instrumentation.callActivityOnStop(activity);
            }
        }
        for (Stage stage : new Stage[] {Stage.CREATED, Stage.STOPPED}) {
            for (Activity activity : screens.getActivitiesInStage(stage)) {
                activity.finish();
                instrumentation.callActivityOnDestroy(activity);
            }
        }
        app().sessionTracker.disconnectSocketService();
        // Settles until no call of the app's HTTP client is running either (one may not have
        // reached the server yet); at most about 10 s.
        long end = System.currentTimeMillis() + 10_000;
        do {
            settle(400);
        } while (((DaggerAppDependencies) app().appComponent).serviceDependenciesProvider.get().dispatcher().runningCallsCount() > 0 && System.currentTimeMillis() < end);
        server.shutdown();
        server = null;
    }

    /**
     * Points the report host at the stand-in through the JVM's network settings: the default proxy
     * selector sends that host (only) to the server's tunnel, and the trust store setting names a
     * store that holds the certificate the server made for it.
     */
    private static void reportHost() throws IOException {
        try {
            reportPort = server.tunnel(REPORT_HOST);
            if (StubServer.certificate() != trusted) {
                trusted = StubServer.certificate();
                KeyStore store = KeyStore.getInstance("PKCS12");
                store.load(null, null);
                store.setCertificateEntry(REPORT_HOST, trusted);
                File file = File.createTempFile("trusted", ".p12");
                file.deleteOnExit();
                try (FileOutputStream out = new FileOutputStream(file)) {
                    store.store(out, "stand-in".toCharArray());
                }
                System.setProperty("javax.net.ssl.trustStore", file.getPath());
                System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
                System.setProperty("javax.net.ssl.trustStorePassword", "stand-in");
            }
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
        ProxySelector system = ProxySelector.getDefault();
        if (!(system instanceof ReportProxy)) {
            ProxySelector.setDefault(new ReportProxy(system));
        }
    }

    /** Sends the report host to the running test's server as an HTTP proxy; other hosts as before. */
    private static final class ReportProxy extends ProxySelector {
        private final ProxySelector system;

        ReportProxy(ProxySelector system) {
            this.system = system;
        }

        @Override
        public List<Proxy> select(URI uri) {
            return REPORT_HOST.equals(uri.getHost())
                ? List.of(new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", reportPort)))
                : system.select(uri);
        }

        @Override
        public void connectFailed(URI uri, SocketAddress address, IOException e) {
            system.connectFailed(uri, address, e);
        }
    }

    private static boolean busy() {
        return !shadowOf(Looper.getMainLooper()).isIdle() || server != null && server.quietFor() < 300;
    }

    public static TradingApplication app() {
        return (TradingApplication) RuntimeEnvironment.getApplication();
    }

    /**
     * Runs the main looper while background work (Rx io threads, the socket) posts back to it; the
     * looper's clock moves on with the wall clock, so delayed posts run too. Stops early once all
     * is quiet (nothing due on the looper within a second, the server idle for 300 ms, at least
     * 400 ms gone), and goes on past the given time while work is still running (a slow machine),
     * up to 5 s more.
     */
    public static void settle(long millis) {
        long start = System.currentTimeMillis();
        long end = start + millis;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
            long now = System.currentTimeMillis();
            boolean busy = busy();
            if (!busy && now - start >= 400 && !dueSoon() || now >= end && (!busy || now >= end + 5_000)) {
                break;
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the main looper, with the clock moving, until the condition holds; gives up after the
     * given time (a slow machine gets that long) and answers whether it holds.
     */
    public static boolean until(BooleanSupplier condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() >= end) {
                return false;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return true;
    }

    /** Places an order with the app's own API client (the request the order forms send), as a test's setup. */
    public static void placeOrder(int productId, String pair, String funding, String type, String side, double qty, double price, String tradingType, Integer leverage) {
        TradeOrder.TradeOrderBuilder b = new TradeOrder.TradeOrderBuilder();
        b.productId = productId;
        b.currencyPairCode = pair;
        b.fundingCurrency = funding;
        b.orderType = type;
        b.side = side;
        b.quantity = qty;
        b.price = price;
        b.tradingType = tradingType;
        b.leverageLevel = leverage;
        ApiService api = app().appComponent.getApiService();
        if ("market".equals(type)) {
            api.createMarketOrder(new MarketOrder(b)).blockingGet();
        } else {
            api.createLimitOrder(new ParcelableItem(b)).blockingGet();
        }
    }

    /**
     * Whether the app has work due on the main looper within a second. The views' own repeating
     * posts (a cursor's blink, scroll bars fading, animation frames) don't count: they never end.
     */
    private static boolean dueSoon() {
        try {
            Message message = (Message) MESSAGES.get(Looper.getMainLooper().getQueue());
            for (; message != null; message = (Message) NEXT.get(message)) {
                if (message.getWhen() - SystemClock.uptimeMillis() > 1000) {
                    return false;
                }
                Object work = message.getCallback() != null ? message.getCallback() : message.getTarget();
                String name = work == null ? "android.view.barrier" : work.getClass().getName();
                if (!name.startsWith("android.view.") && !name.startsWith("android.widget.")) {
                    return true;
                }
            }
            return false;
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static final Field MESSAGES = field(MessageQueue.class, "mMessages");
    private static final Field NEXT = field(Message.class, "next");

    private static Field field(Class<?> type, String name) {
        try {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            return field;
        } catch (NoSuchFieldException e) {
            throw new IllegalStateException(e);
        }
    }

    public static <T extends Activity> T launch(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        settle(500);
        return activity;
    }

    /** What lies under the shown screen, top first: live activities, or intents not created yet. */
    private static final Deque<Object> BACK = new ArrayDeque<>();

    /**
     * Follows the activities that each screen starts, as the system would, and returns the one on
     * top: of a stack started at once, the top one is created and the rest wait below it; when the
     * shown one finishes and starts nothing, the one below comes back.
     */
    @SuppressWarnings("unchecked")
    public static Activity follow(Activity activity, long millis) throws ClassNotFoundException {
        settle(millis);
        for (int i = 0; i < 12; i++) {
            // Robolectric hands the newest start first; the stack is rebuilt oldest first.
            List<Intent> started = new ArrayList<>();
            for (Intent intent; (intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                started.add(0, intent);
            }
            if (!started.isEmpty() && !activity.isFinishing()) {
                BACK.push(activity);
            }
            for (Intent intent : started) {
                if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
                    BACK.clear();
                }
                if (singleTopAgain(intent)) {
                    continue;
                }
                BACK.push(intent);
            }
            Object below = started.isEmpty() && !activity.isFinishing() ? null : BACK.poll();
            if (below instanceof Activity) {
                activity = (Activity) below;
                continue;
            }
            Intent next = (Intent) below;
            if (next == null || next.getComponent() == null) {
                return activity;
            }
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            activity = launch(type, next);
            settle(millis);
        }
        return activity;
    }

    /** A singleTop activity started again while one of its kind is on top: the system reuses that one. */
    private static boolean singleTopAgain(Intent intent) {
        Object top = BACK.peek();
        if (top == null || intent.getComponent() == null) {
            return false;
        }
        String name = top instanceof Activity ? ((Activity) top).getClass().getName() : ((Intent) top).getComponent() == null ? null : ((Intent) top).getComponent().getClassName();
        try {
            return intent.getComponent().getClassName().equals(name)
                && RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(intent.getComponent(), 0).launchMode == android.content.pm.ActivityInfo.LAUNCH_SINGLE_TOP;
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** The text of every shown TextView on the screen, a line each. */
    public static String text(Activity activity) {
        return text(activity.getWindow().getDecorView());
    }

    /** The words that the views under root show. */
    public static String text(View root) {
        StringBuilder out = new StringBuilder();
        collect(root, out);
        return out.toString();
    }

    /** The strings that a view draws itself, as the charts draw their labels. */
    public static List<String> drawnText(View view) {
        List<String> texts = new ArrayList<>();
        view.draw(new android.graphics.Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)) {
            @Override public void drawText(String text, int start, int end, float x, float y, android.graphics.Paint paint) { texts.add(text); }
        });
        return texts;
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence t = ((TextView) view).getText();
            if (t != null && t.toString().trim().length() > 0) {
                out.append(t.toString().trim()).append('\n');
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /** Draws the screen into a PNG (needs @GraphicsMode(NATIVE)). */
    public static File png(Activity activity, String name) throws IOException {
        View root = activity.getWindow().getDecorView();
        int w = root.getWidth() > 0 ? root.getWidth() : 1080;
        int h = root.getHeight() > 0 ? root.getHeight() : 1920;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(bitmap));
        return save(bitmap, name);
    }

    /** Draws the screen, dimmed, with the dialog's window in its middle, into a PNG. */
    public static File png(Activity activity, android.app.Dialog dialog, String name) throws IOException {
        View root = activity.getWindow().getDecorView(), top = dialog.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        android.graphics.Canvas canvas = new android.graphics.Canvas(bitmap);
        root.draw(canvas);
        canvas.drawColor(0x99000000);
        canvas.translate((root.getWidth() - top.getWidth()) / 2f, (root.getHeight() - top.getHeight()) / 2f);
        top.draw(canvas);
        return save(bitmap, name);
    }

    /**
     * The contrast ratio (1 to 21) of a view's words or image against what lies under them, as drawn in
     * its window: the commonest colour within its padding against the colour farthest from it in luminance.
     */
    public static double contrast(View view) {
        View root = view.getRootView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(bitmap));
        int[] at = new int[2];
        view.getLocationInWindow(at);
        Map<Integer, Integer> counts = new HashMap<>();
        for (int x = Math.max(0, at[0] + view.getPaddingLeft()); x < Math.min(bitmap.getWidth(), at[0] + view.getWidth() - view.getPaddingRight()); x++) {
            for (int y = Math.max(0, at[1] + view.getPaddingTop()); y < Math.min(bitmap.getHeight(), at[1] + view.getHeight() - view.getPaddingBottom()); y++) {
                counts.merge(bitmap.getPixel(x, y), 1, Integer::sum);
            }
        }
        double back = luminance(java.util.Collections.max(counts.entrySet(), Map.Entry.comparingByValue()).getKey()), ratio = 1;
        for (int color : counts.keySet()) {
            double l = luminance(color);
            ratio = Math.max(ratio, (Math.max(l, back) + 0.05) / (Math.min(l, back) + 0.05));
        }
        return ratio;
    }

    /** WCAG's relative luminance of an opaque colour. */
    private static double luminance(int color) {
        double[] c = {Color.red(color) / 255.0, Color.green(color) / 255.0, Color.blue(color) / 255.0};
        for (int i = 0; i < 3; i++) {
            c[i] = c[i] <= 0.03928 ? c[i] / 12.92 : Math.pow((c[i] + 0.055) / 1.055, 2.4);
        }
        return 0.2126 * c[0] + 0.7152 * c[1] + 0.0722 * c[2];
    }

    private static File save(Bitmap bitmap, String name) throws IOException {
        File file = new File("target", name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
