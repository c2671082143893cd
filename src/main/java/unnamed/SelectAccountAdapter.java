/*
 * Binds each ValueSource in accounts to an item_select_account row. The label sets both the
 * currency icon and the name, and only WalletAccount items show a balance, formatted with grouping
 * from getAmount and getCount. A row tap goes to the hosting SelectAccountFragment's presenter.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.gartator.liquid.R;

import java.util.ArrayList;
import java.util.List;

import mobi.gartator.ui.deposit.SelectAccountFragment;
import mobi.gartator.ui.deposit.SelectAccountViewHolder;

/**
 * Rows of the account picker: a currency (or the user's account in it, with its balance).
 */
public class SelectAccountAdapter extends RecyclerView.Adapter<SelectAccountViewHolder> {
    /**
     * Rows follow the order of this list. After it changes, the adapter must be notified for the
     * rows to update.
     */
    public final List<ValueSource> accounts = new ArrayList<>();
    public Listener listener;

    /** The screen that hosts the picker (SelectAccountFragment). */
    public interface Listener {
    }

    @Override
    public int getItemCount() {
        return accounts.size();
    }

    @Override
    public SelectAccountViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_account, parent, false);
        return new SelectAccountViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SelectAccountViewHolder holder, int position) {
        ValueSource item = accounts.get(position);
        holder.currencyIv.setCurrency(item.getLabel());
        holder.currencyTv.setText(item.getLabel());
        if (item instanceof WalletAccount) {
            holder.balanceTv.setVisibility(View.VISIBLE);
            holder.balanceTv.setText(FormatUtils.formatWithGrouping(item.getAmount(), item.getCount()));
        } else {
            // Rows are recycled, so the balance must be hidden here. Otherwise a previous
            // WalletAccount's balance would stay visible.
            holder.balanceTv.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(v -> {
            // A tap does nothing when listener is null or is some other Listener type.
            if (listener instanceof SelectAccountFragment) {
                ((SelectAccountFragment) listener).presenter.onAccountClicked(item);
            }
        });
    }
}
