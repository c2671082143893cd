/*
 * Applies the loaded haptic flag to the settings list held by the application settings presenter
 * and redraws that row on screen.
 */
package unnamed;

import io.reactivex.functions.Consumer;

/** The stored haptic flag fills in the haptic row (id 1), which then stops loading. */
public final class HapticSettingConsumer implements Consumer<Boolean> {
    public final HapticPresenter presenter;

    public HapticSettingConsumer(HapticPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Boolean enabled) {
        ApplicationSettingPresenter settingPresenter = presenter.view;
        // Nothing happens once the settings presenter is detached.
        if (settingPresenter == null) {
            return;
        }
        for (SettingItem item : settingPresenter.items) {
            // Every switch row with id 1 is updated, and a null flag counts as off.
            if (item.id == 1 && item instanceof SwitchItem) {
                ((SwitchItem) item).checked = Boolean.TRUE.equals(enabled);
                ((SwitchItem) item).loading = false;
                // Without a view, the list still keeps the new state; only the redraw is skipped.
                if (settingPresenter.view != null) {
                    settingPresenter.view.updateItem(item);
                }
            }
        }
    }
}
