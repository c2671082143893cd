package unnamed;

import android.widget.CompoundButton;

import mobi.gartator.ui.setting.application.adapter.SwitchSettingViewHolder;
import mobi.gartator.widgets.CustomSwitchCompat;

/**
 * A user toggle of a row's switch: the row's item takes the new state and is handed to the
 * adapter's click listener.
 */
public final class SwitchCheckedListener implements CustomSwitchCompat.OnCheckedChangeListener {
    public final SwitchSettingViewHolder holder;

    public SwitchCheckedListener(SwitchSettingViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        SwitchItem item = holder.item;
        if (item == null) {
            return;
        }
        item.checked = isChecked;
        if (holder.listener != null) {
            holder.listener.onItemClick(item);
        }
    }
}
