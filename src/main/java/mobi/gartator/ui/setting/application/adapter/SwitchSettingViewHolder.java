/*
 * Holds the views of one switch row in the settings list. Switch changes are forwarded to a
 * listener created with this holder, alongside the adapter's click listener.
 */
package mobi.gartator.ui.setting.application.adapter;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gartator.liquid.R;

import mobi.gartator.widgets.CustomSwitchCompat;

import unnamed.SwitchCheckedListener;
import unnamed.SettingsAdapter;
import unnamed.SwitchItem;

public class SwitchSettingViewHolder extends RecyclerView.ViewHolder {
  public SettingsAdapter.ItemClickListener listener;

  @BindView(R.id.tv_item_title)
  public TextView titleTv;
  @BindView(R.id.tv_item_description)
  public TextView descriptionTv;
  @BindView(R.id.pb_loading)
  public ProgressBar loadingPb;
  @BindView(R.id.iv_switch)
  public CustomSwitchCompat switchIv;
  @BindView(R.id.divider)
  public View dividerView;

  /**
   * The row's switch item. Nothing here sets it, so it stays null until assigned from outside.
   */
  public SwitchItem item;

  public SwitchSettingViewHolder(View itemView, SettingsAdapter.ItemClickListener listener) {
    super(itemView);
    // Binding must come before the switch is used below, or switchIv would still be null.
    ButterKnife.bind(this, itemView);
    this.listener = listener;
    switchIv.setCheckedChangeListener(new SwitchCheckedListener(this));
  }
}
