/*
 * Looks up the switch row's views inside the row's root view and stores them on the holder; unbind
 * releases them again.
 */
package mobi.gartator.ui.setting.application.adapter;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gartator.liquid.R;

import mobi.gartator.widgets.CustomSwitchCompat;

public class SwitchSettingViewHolder_ViewBinding implements Unbinder {
  private SwitchSettingViewHolder target;

  public SwitchSettingViewHolder_ViewBinding(SwitchSettingViewHolder target, View source) {
    this.target = target;

    // Each required lookup throws when the id is absent from the row layout or the view has
    // another type.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_item_title, "field 'titleTv'", TextView.class);
    target.descriptionTv = Utils.findRequiredViewAsType(source, R.id.tv_item_description, "field 'descriptionTv'", TextView.class);
    target.loadingPb = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'loadingPb'", ProgressBar.class);
    target.switchIv = Utils.findRequiredViewAsType(source, R.id.iv_switch, "field 'switchIv'", CustomSwitchCompat.class);
    // The divider is found without a type check because the holder keeps it as a plain View.
    target.dividerView = Utils.findRequiredView(source, R.id.divider, "field 'dividerView'");
  }

  @Override
  public void unbind() {
    SwitchSettingViewHolder target = this.target;
    // Unbinding twice throws. The target reference is cleared before the fields, so this binding
    // cannot be used again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.descriptionTv = null;
    target.loadingPb = null;
    target.switchIv = null;
    target.dividerView = null;
  }
}
