/*
 * An integration operation that carries an Activity. Its apply only checks that the integration is
 * non-null and otherwise does nothing, and it prints as "Activity Started".
 */
package unnamed;

import android.app.Activity;

import java.util.Objects;

public final class ActivityStateListener extends IntegrationOperation {
    public final Activity activity;

    @Override
    public void apply(String str, Integration<?> integration, ProjectSettingsPlan projectSettingsPlan) {
        Objects.requireNonNull(integration);
    }

    @Override
    public String toString() {
        return "Activity Started";
    }

    public ActivityStateListener(Activity activity2) {
        super(null);
        this.activity = activity2;
    }
}
