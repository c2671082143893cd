/*
 * Holds one plain title row of the settings list. The whole row is clickable, and its clicks go to
 * a listener created with this holder.
 */
package mobi.gartator.ui.setting.application.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gartator.liquid.R;

import unnamed.TitleClickListener;
import unnamed.SettingsAdapter;
import unnamed.SettingItem;

public class TitleSettingViewHolder extends RecyclerView.ViewHolder {
  public SettingsAdapter.ItemClickListener listener;

  @BindView(R.id.tv_setting_item)
  public TextView titleTv;
  @BindView(R.id.divider)
  public View dividerView;

  public SettingItem item;

  public TitleSettingViewHolder(View itemView, SettingsAdapter.ItemClickListener listener) {
    super(itemView);
    // Views are bound before the click listener is set, so the holder's fields are ready when
    // clicks arrive.
    ButterKnife.bind(this, itemView);
    this.listener = listener;
    itemView.setOnClickListener(new TitleClickListener(this));
  }
}
