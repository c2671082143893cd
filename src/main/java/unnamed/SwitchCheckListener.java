/*
 * Adapts a CompoundButton check listener to a CustomSwitchCompat, forwarding each change to an
 * optional listener unless the switch has set its ignoreChange flag.
 */
package unnamed;

import android.widget.CompoundButton;

import mobi.gartator.widgets.CustomSwitchCompat;

public final class SwitchCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final CustomSwitchCompat switchCompat;
    public final CustomSwitchCompat.OnCheckedChangeListener onToggleListener;

    public SwitchCheckListener(CustomSwitchCompat switchCompat, CustomSwitchCompat.OnCheckedChangeListener onToggleListener) {
        this.switchCompat = switchCompat;
        this.onToggleListener = onToggleListener;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        CustomSwitchCompat switchCompat = this.switchCompat;
        CustomSwitchCompat.OnCheckedChangeListener onToggleListener = this.onToggleListener;
        // If ignoreChange was set before the check changes, that single change reaches no
        // listener.
        if (!(onToggleListener == null || switchCompat.ignoreChange)) {
            onToggleListener.onCheckedChanged(compoundButton, z);
        }
        // The flag is cleared after every change, forwarded or not, so one setting suppresses at
        // most one event.
        switchCompat.ignoreChange = false;
    }
}
