/*
 * Finds the title row's text and divider views in the row's root view and releases them on unbind.
 */
package mobi.gartator.ui.setting.application.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gartator.liquid.R;

public class TitleSettingViewHolder_ViewBinding implements Unbinder {
  private TitleSettingViewHolder target;

  public TitleSettingViewHolder_ViewBinding(TitleSettingViewHolder target, View source) {
    this.target = target;

    // Throws if the row layout lacks this id or the view is not a TextView.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_setting_item, "field 'titleTv'", TextView.class);
    target.dividerView = Utils.findRequiredView(source, R.id.divider, "field 'dividerView'");
  }

  @Override
  public void unbind() {
    TitleSettingViewHolder target = this.target;
    // A second unbind throws rather than clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.dividerView = null;
  }
}
