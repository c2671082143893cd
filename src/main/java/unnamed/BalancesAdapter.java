/*
 * Binds Balance cards into item_balance views and routes taps. A card tap goes to the item
 * listener, while both the eye button and a long press go to the long-press listener, each with
 * the card's real index in items.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.gartator.liquid.R;

import java.util.ArrayList;
import java.util.List;

import mobi.gartator.ui.wallet.balances.BalancesViewHolder;

/**
 * Endless horizontal list of balance cards: the adapter reports a huge count and shows item
 * position % size.
 */
public class BalancesAdapter extends RecyclerView.Adapter<BalancesViewHolder> {
    public final List<Balance> items = new ArrayList<>();
    public OnItemClickListener onItemClickListener;
    public OnLongPressListener onLongPressListener;

    public interface OnItemClickListener {
        void onItemClick(Balance balance, int position);
    }

    public interface OnLongPressListener {
        void onLongPress(Balance balance, int position);
    }

    @Override
    public int getItemCount() {
        // An empty list must report 0, or onBindViewHolder would compute position % 0 and throw
        // ArithmeticException.
        return items.isEmpty() ? 0 : Integer.MAX_VALUE;
    }

    @Override
    public BalancesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_balance, parent, false);
        return new BalancesViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BalancesViewHolder holder, int position) {
        // Maps the virtual position to a real card: with 3 cards, position 7 shows items.get(1).
        int index = position % items.size();
        Balance balance = items.get(index);
        holder.titleTv.setText(balance.title);
        holder.balanceTv.setTextValue(balance.value == null ? "" : balance.value);
        holder.balanceTv.setHide(balance.isHidden);
        holder.eyeShowHideBtn.setSelected(balance.isHidden);
        // The underline marks the total-locked card, the only one BalanceClickListener acts on.
        holder.underlineView.setVisibility(balance.isTotalLocked ? View.VISIBLE : View.GONE);
        // The listener fields are read at tap time, so listeners set after binding still work; a
        // null listener makes the tap do nothing.
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) onItemClickListener.onItemClick(balance, index);
        });
        holder.eyeShowHideBtn.setOnClickListener(v -> {
            if (onLongPressListener != null) onLongPressListener.onLongPress(balance, index);
        });
        // Returning true consumes the long press, so no click follows it.
        holder.itemView.setOnLongClickListener(v -> {
            if (onLongPressListener != null) onLongPressListener.onLongPress(balance, index);
            return true;
        });
    }
}
