/*
 * Looks up the settings list and the header view of ThemesActivity, assigns them to its fields,
 * and clears those fields again on unbind.
 */
package mobi.gartator.ui.setting.application.themes;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gartator.liquid.R;

import mobi.gartator.widgets.viewGroup.GartatorHeader;

public class ThemesActivity_ViewBinding implements Unbinder {
  private ThemesActivity target;

  @UiThread
  public ThemesActivity_ViewBinding(ThemesActivity target) {
    // Uses the window decor view as the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ThemesActivity_ViewBinding(ThemesActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or if the view has a different type.
    target.settingsRv = Utils.findRequiredViewAsType(source, R.id.rv_settings, "field 'settingsRv'", RecyclerView.class);
    target.headerView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'headerView'", GartatorHeader.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ThemesActivity target = this.target;
    // A second unbind throws, because target is nulled right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.settingsRv = null;
    target.headerView = null;
  }
}
