package unnamed;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The app's tracker: screens and events. No analytics service can be had here, so each event is
 * kept in {@link #events} (name, then its parameters) and written to the log.
 */
public class AnalyticsTracker {

    private static final String TAG = "Analytics";

    public static AnalyticsTracker instance;

    public final Context context;

    public String screenName;
    public String previousScreen;
    public String currentScreen;
    public String lastScreen;
    public String eventName;
    /** The id of the event being tracked (e.g. "order_manager_000"). */
    public String eventId;
    public String module;
    public String source;
    public String userId;

    public final EventMapper eventMapper = new EventMapper();

    public final List<String> events = Collections.synchronizedList(new ArrayList<>());

    /** While off (developer options), nothing is recorded. */
    public boolean enabled = true;

    public AnalyticsTracker(Context context) {
        this.context = context;
    }

    public static AnalyticsTracker getInstance(Context context) {
        if (instance == null) {
            instance = new AnalyticsTracker(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
        return instance;
    }

    /**
     * Identifies the stored user, if any, on the events that follow.
     */
    public void track(UserInfo user) {
        if (user != null) {
            identify(String.valueOf(user.id), new HashMap<>());
        }
    }

    public void identify(String userId, Map<String, Object> traits) {
        this.userId = userId;
        record("identify " + userId, traits);
    }

    public void track(String event, Map<String, Object> params) {
        record(event, params);
    }

    public void trackLabeled(String event, Map<String, Object> params, String label) {
        record(event + " " + label, params);
    }

    public void trackEvent(String event, Map<String, Object> params) {
        record(event, params);
    }

    public void trackEvent(String event, Map<String, Object> params, String label) {
        trackLabeled(event, params, label);
    }

    public void log(String event, Map<String, Object> params) {
        record(event, params);
    }

    public void logEvent(String event, Map<String, Object> params) {
        record(event, params);
    }

    public void logEvent(String event, Map<String, Object> params, String category) {
        record(category == null ? event : category + " " + event, params);
    }

    public void logEventWithParams(String event, Map<String, Object> params) {
        record(event, params);
    }

    public void trackPositionDetails(String currencyPairCode) {
        record("Position Details", Collections.singletonMap("currencyPairCode", currencyPairCode));
    }

    /**
     * Records a screen view; the screen becomes the current one.
     */
    public void trackScreen(String previous, String screen, String detail) {
        lastScreen = currentScreen;
        currentScreen = screen;
        Map<String, Object> params = new HashMap<>();
        params.put("previous_screen", previous);
        if (detail != null && !detail.isEmpty()) {
            params.put("detail", detail);
        }
        record("screen " + screen, params);
    }

    public void setScreen(String previous, String screen, String detail) {
        trackScreen(previous, screen, detail);
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    private void record(String event, Map<String, Object> params) {
        if (!enabled) {
            return;
        }
        String entry = params == null || params.isEmpty() ? event : event + " " + params;
        events.add(entry);
        Log.d(TAG, entry);
    }

    /**
     * Gives the category of an action tag: the part before the first '_'.
     */
    public static class EventMapper {
        public String map(String actionTag) {
            int end = actionTag.indexOf('_');
            return end > 0 ? actionTag.substring(0, end) : actionTag;
        }
    }
}
