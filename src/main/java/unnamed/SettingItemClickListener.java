/*
 * Handles taps on the application settings list by the item id, through the activity's presenter.
 * Id 0 opens ConfirmationActivity, 1 saves the switch state as the chart haptic setting, 2 opens
 * LanguageActivity, and other ids do nothing.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import java.util.Objects;

import mobi.gartator.ui.base.BasePresenter;
import mobi.gartator.ui.setting.application.ApplicationSettingActivity;
import mobi.gartator.ui.setting.application.confirmation.ConfirmationActivity;
import mobi.gartator.ui.setting.application.language.LanguageActivity;

public final class SettingItemClickListener implements SettingsAdapter.ItemClickListener {
    public final ApplicationSettingActivity activity;

    @Override
    public final void onItemClick(SettingItem item) {
      BasePresenter presenter = this.activity.presenter;
      // The activity's presenter must already be set when a click arrives, or this throws
      // NullPointerException.
      Objects.requireNonNull(presenter);
      int type = item.id;
      if (type != 0) {
        if (type != 1) {
          if (type == 2) {
            Context context = presenter.context;
            Uri uri = IntentNavigatorKt.getPlayStoreUrl();
            GeneralUtils.startActivityFor(context, LanguageActivity.class);
            return;
          }
          return;
        }
        // Items with id 1 must be SwitchItem, or this cast throws.
        boolean isChecked = ((SwitchItem) item).checked;
        // The presenter's interactor must be a HapticPresenter, or this cast throws
        // ClassCastException.
        HapticPresenter handler = (HapticPresenter) presenter.interactor;
        // The checked state is saved through the data manager, which is what keeps the toggle
        // after the screen closes.
        handler.dataManager.setChartHaptic(isChecked);
        return;
      }
      // Id 0 reaches here after both checks fail and opens the confirmation screen from the
      // presenter's context.
      Context context2 = presenter.context;
      Uri uri2 = IntentNavigatorKt.getPlayStoreUrl();
      GeneralUtils.startActivityFor(context2, ConfirmationActivity.class);
    }

    public SettingItemClickListener(ApplicationSettingActivity applicationSettingActivity) {
        this.activity = applicationSettingActivity;
    }
}
