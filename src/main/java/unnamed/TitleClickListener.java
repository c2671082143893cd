package unnamed;

import android.view.View;

import mobi.gartator.ui.setting.application.adapter.TitleSettingViewHolder;

/** A tap on a title row hands the row's item to the adapter's click listener. */
public final class TitleClickListener implements View.OnClickListener {
    public final TitleSettingViewHolder holder;

    public TitleClickListener(TitleSettingViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        if (holder.listener != null && holder.item != null) {
            holder.listener.onItemClick(holder.item);
        }
    }
}
