/*
 * Holds one Activity reference in a public, mutable field that the constructor sets.
 */
package unnamed;

import android.app.Activity;

public class ActivityHolder {
    public Activity activity;

    public ActivityHolder(Activity activity2) {
        this.activity = activity2;
    }
}
