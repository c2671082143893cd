/*
 * Binds the settings activity's list and header views by id and clears them on unbind.
 */
package mobi.gartator.ui.setting.application;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gartator.liquid.R;

import mobi.gartator.widgets.viewGroup.GartatorHeader;

public class ApplicationSettingActivity_ViewBinding implements Unbinder {
  private ApplicationSettingActivity target;

  public ApplicationSettingActivity_ViewBinding(ApplicationSettingActivity target) {
    // Searches the activity's whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ApplicationSettingActivity_ViewBinding(ApplicationSettingActivity target, View view) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the message names
    // the field.
    target.settingsRv = Utils.findRequiredViewAsType(view, R.id.rv_settings, "field 'settingsRv'", RecyclerView.class);
    target.headerView = Utils.findRequiredViewAsType(view, R.id.header_view, "field 'headerView'", GartatorHeader.class);
  }

  @Override
  public void unbind() {
    ApplicationSettingActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.settingsRv = null;
    target.headerView = null;
  }
}
