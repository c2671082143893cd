/*
 * Binds the confirmation fragment's list and header from the fragment's root view and sets them to
 * null on unbind.
 */
package mobi.gartator.ui.setting.application.confirmation;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gartator.liquid.R;

import mobi.gartator.widgets.viewGroup.GartatorHeader;

public class ConfirmationFragment_ViewBinding implements Unbinder {
  private ConfirmationFragment target;

  public ConfirmationFragment_ViewBinding(ConfirmationFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type.
    target.settingsRv = Utils.findRequiredViewAsType(source, R.id.rv_settings, "field 'settingsRv'", RecyclerView.class);
    target.headerView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'headerView'", GartatorHeader.class);
  }

  @Override
  public void unbind() {
    ConfirmationFragment target = this.target;
    // Unbinding a second time throws, because the target is cleared just below on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.settingsRv = null;
    target.headerView = null;
  }
}
