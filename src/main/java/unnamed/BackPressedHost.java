/*
 * A LifecycleHost that also hands out its OnBackPressedDispatcher for registering back-press
 * callbacks.
 */
package unnamed;

import androidx.activity.OnBackPressedDispatcher;

public interface BackPressedHost extends LifecycleHost {
    OnBackPressedDispatcher getOnBackPressedDispatcher();
}
