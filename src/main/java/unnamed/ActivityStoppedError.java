/*
 * Integration action whose apply step only requires a non-null integration and changes nothing
 * else; it keeps the stopped activity and prints as a fixed label.
 */
package unnamed;

import android.app.Activity;

import java.util.Objects;

public final class ActivityStoppedError extends IntegrationAction {
    public final Activity activity;

    public ActivityStoppedError(Activity activity) {
        super(null);
        this.activity = activity;
    }

    @Override
    public void apply(String key, Integration<?> integration, ProjectSettingsPlan projectSettingsPlan) {
        Objects.requireNonNull(integration);
    }

    @Override
    public String toString() {
        return "Activity Stopped";
    }
}
