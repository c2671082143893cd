/*
 * RecyclerView adapter that shows settings rows as either plain title rows or switch rows.
 * getItemViewType returns a layout resource id, which onCreateViewHolder both inflates and uses to
 * choose the holder class, and onBindViewHolder then fills the holder according to its class.
 * itemClickListener is read only when holders are created, so assigning it later does not reach
 * holders that already exist.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.gartator.liquid.R;

import java.util.ArrayList;
import java.util.List;

import mobi.gartator.ui.setting.application.adapter.SwitchSettingViewHolder;
import mobi.gartator.ui.setting.application.adapter.TitleSettingViewHolder;

public class SettingsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * setItems copies entries into this list instead of keeping the caller's list.
     */
    public List<SettingItem> items = new ArrayList<>();
    public ItemClickListener itemClickListener;

    public void setItems(List<? extends SettingItem> items) {
        // An empty input is ignored entirely and the current rows stay, so passing an empty list
        // cannot clear the adapter.
        if (items.isEmpty()) {
            return;
        }
        this.items.clear();
        this.items.addAll(items);
        // Rebinds every row, since no diff is computed.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        SettingItem sItem = items.get(position);
        // The layout id doubles as the view type: SwitchItem rows get item_setting_switch and
        // every other SettingItem gets item_setting_title.
        return sItem instanceof SwitchItem ? R.layout.item_setting_switch :
                R.layout.item_setting_title;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only the last row hides its divider; with 3 items, position 2 gets GONE while positions
        // 0 and 1 get VISIBLE.
        final boolean hideDivider = position == items.size() - 1;

        if (holder instanceof TitleSettingViewHolder) {
            TitleSettingViewHolder titleSettingViewHolder = (TitleSettingViewHolder) holder;
            SettingItem sItem = items.get(position);
            titleSettingViewHolder.item = sItem;
            titleSettingViewHolder.titleTv.setText(sItem.getName());
            titleSettingViewHolder.dividerView.setVisibility(hideDivider ? View.GONE : View.VISIBLE);
        } else if (holder instanceof SwitchSettingViewHolder) {
            SwitchSettingViewHolder switchSettingViewHolder = (SwitchSettingViewHolder) holder;
            // The cast holds because a SwitchSettingViewHolder is created only for the switch
            // layout, which getItemViewType returns only for SwitchItem entries.
            SwitchItem sItem = (SwitchItem) items.get(position);
            switchSettingViewHolder.item = sItem;
            switchSettingViewHolder.titleTv.setText(sItem.getName());
            // A null label is shown as an empty string.
            String label = sItem.getLabel() != null ? sItem.getLabel() : "";
            switchSettingViewHolder.descriptionTv.setText(label);
            switchSettingViewHolder.dividerView.setVisibility(hideDivider ? View.GONE : View.VISIBLE);

            // While loading, the progress bar shows and the switch turns INVISIBLE, keeping its
            // space in the layout; the checked state is applied only when the row is not loading.
            if (sItem.loading) {
                switchSettingViewHolder.loadingPb.setVisibility(View.VISIBLE);
                switchSettingViewHolder.switchIv.setVisibility(View.INVISIBLE);
            } else {
                switchSettingViewHolder.loadingPb.setVisibility(View.INVISIBLE);
                switchSettingViewHolder.switchIv.setVisibility(View.VISIBLE);
                switchSettingViewHolder.switchIv.setChecked(sItem.checked);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(viewType, parent, false);
        // Any view type other than item_setting_switch gets a title holder.
        if (viewType == R.layout.item_setting_switch) {
            return new SwitchSettingViewHolder(view, itemClickListener);
        } else {
            return new TitleSettingViewHolder(view, itemClickListener);
        }
    }

    public interface ItemClickListener {
        void onItemClick(SettingItem postedItem);
    }
}
