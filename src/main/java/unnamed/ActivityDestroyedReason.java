/*
 * An IntegrationAction that carries a destroyed Activity. It passes null to its superclass and
 * prints as "Activity Destroyed"; apply only checks that the integration argument is non-null.
 */
package unnamed;

import android.app.Activity;

import java.util.Objects;

public final class ActivityDestroyedReason extends IntegrationAction {
    public final Activity activity;

    public ActivityDestroyedReason(Activity activity) {
        super(null);
        this.activity = activity;
    }

    @Override
    public String toString() {
        return "Activity Destroyed";
    }

    @Override
    public void apply(String what, Integration<?> activitySystem, ProjectSettingsPlan viewBuilder) {
        Objects.requireNonNull(activitySystem);
    }
}
