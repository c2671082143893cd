/*
 * Carries an activity and the Bundle from its save-instance-state event as an IntegrationAction.
 * apply only requires a non-null integration and reads neither the key nor the plan, so applying
 * it changes nothing here.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;

import java.util.Objects;

/** Operation for an activity's save-instance-state event. */
public final class ActivitySaveInstanceState extends IntegrationAction {

  public final Activity activity;
  public final Bundle savedState;

  public ActivitySaveInstanceState(Activity activity, Bundle savedState) {
    super(null);
    this.activity = activity;
    this.savedState = savedState;
  }

  @Override
  public void apply(String key, Integration<?> integration, ProjectSettingsPlan plan) {
    Objects.requireNonNull(integration);
  }

  @Override
  public String toString() {
    return "Activity Save Instance";
  }
}
