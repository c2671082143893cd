/*
 * Runnable that merges a user ID and traits into the AnalyticsState taken from analytics.g.b(),
 * then writes it back through g.c and h.m. It then builds an IdentifyPayload from the traits that
 * g.b() returns afterwards and sends it, together with the options, through analytics.b.
 */
package unnamed;

import com.segment.analytics.Analytics;

import java.util.Collections;
import java.util.LinkedHashMap;

public class IdentifyRunnable
implements Runnable {
    public final Analytics analytics;
    public final AnalyticsOptions options;
    public final AnalyticsState traits;
    public final String userId;

    public IdentifyRunnable(Analytics analytics, String userId, AnalyticsState traits, AnalyticsOptions options) {
        this.analytics = analytics;
        this.userId = userId;
        this.traits = traits;
        this.options = options;
    }

    @Override
    public void run() {
        AnalyticsState analyticsState = (AnalyticsState)this.analytics.g.b();
        // A null or empty userId, or a null or empty traits map, leaves the matching state entries
        // as they were.
        if (!SharedPreferencesHelper.isNullOrEmpty(this.userId)) {
            analyticsState.delegate.put("userId", this.userId);
        }
        if (!SharedPreferencesHelper.isMapNullOrEmpty(this.traits)) {
            analyticsState.delegate.putAll(this.traits);
        }
        this.analytics.g.c(analyticsState);
        this.analytics.h.m(analyticsState);
        IdentifyPayload.Builder builder = new IdentifyPayload.Builder();
        ParamMapBase currentTraits = this.analytics.g.b();
        SharedPreferencesHelper.assertNotNull(currentTraits, "traits");
        // The copy keeps insertion order and cannot be modified, so later edits to the state do
        // not reach the payload.
        builder.traits = Collections.unmodifiableMap(new LinkedHashMap<>(currentTraits));
        this.analytics.b(builder, this.options);
    }
}
