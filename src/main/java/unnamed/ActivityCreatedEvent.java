/*
 * Event that carries an Activity and its saved-state Bundle, passing null to the IntegrationAction
 * constructor; applying it only rejects a null integration.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;

import java.util.Objects;

public final class ActivityCreatedEvent extends IntegrationAction {
    public final Activity activity;
    public final Bundle savedState;

    public ActivityCreatedEvent(Activity activity, Bundle bundle) {
        super(null);
        this.activity = activity;
        this.savedState = bundle;
    }

    @Override
    public void apply(String str, Integration<?> integration, ProjectSettingsPlan projectSettingsPlan) {
        // A null integration throws NullPointerException; otherwise the event changes nothing.
        Objects.requireNonNull(integration);
    }

    public String toString() {
        return "Activity Created";
    }
}
