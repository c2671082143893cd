/*
 * RecyclerView adapter over its own copy of the address list. setAddresses and reset replace the
 * contents and redraw every row, while notifyRange redraws a slice. Each bind wires the row, edit
 * and delete clicks to itemClickListener. Edit and delete first pass through onActionTaken, which
 * fires dismissListener once each time dismissEnabled has been turned on.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gartator.liquid.R;

import java.util.ArrayList;
import java.util.List;

import mobi.gartator.widgets.viewGroup.SwipeView;

/**
 * Rows of the saved withdrawal addresses: label, address and status, with edit and delete
 * actions. The selected address is marked. While the swipe tutorial is on (dismissEnabled), the
 * first action taken dismisses it.
 */
public class AddressListAdapter extends RecyclerView.Adapter<AddressListAdapter.AddressViewHolder> {
    /**
     * Callers' lists are copied in, so later changes to them reach the rows only when setAddresses
     * runs again.
     */
    public final List<CryptoAddress> addresses = new ArrayList<>();
    public CryptoAddress selectedAddress;
    public AddressItemClickListener itemClickListener;
    public boolean dismissEnabled;
    public SwipeView.DismissListener dismissListener;
    public String screenName;
    /**
     * rangeStart and rangeEnd cover the whole list after setAddresses (0 to size) and are both
     * zeroed by reset.
     */
    public int rangeStart;
    public int rangeEnd;

    public void setAddresses(List<CryptoAddress> list) {
        addresses.clear();
        addresses.addAll(list);
        rangeStart = 0;
        rangeEnd = addresses.size();
        notifyDataSetChanged();
    }

    /**
     * start is inclusive and end exclusive: notifyRange(2, 5) redraws rows 2, 3 and 4. An empty or
     * reversed range sends no notification.
     */
    public void notifyRange(int start, int end) {
        if (end > start) {
            notifyItemRangeChanged(start, end - start);
        }
    }

    public void reset() {
        addresses.clear();
        rangeStart = 0;
        rangeEnd = 0;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return addresses.size();
    }

    @Override
    public AddressViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_manage_address, parent, false);
        return new AddressViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AddressViewHolder holder, int position) {
        CryptoAddress address = addresses.get(position);
        holder.labelTv.setText(address.label);
        holder.addressTv.setText(address.getDisplayAddress());
        holder.statusTv.setText(address.status);
        // Selection compares ids, not object identity, so a reloaded copy of the selected address
        // stays marked. A selected address with a null id marks no row.
        boolean selected = selectedAddress != null && selectedAddress.id != null && selectedAddress.id.equals(address.id);
        // INVISIBLE rather than GONE keeps the icon's space, so marked and unmarked rows stay
        // aligned.
        holder.selectedIv.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
        // Listeners are replaced on every bind, so a recycled holder acts on the address bound at
        // its current position.
        holder.itemView.setOnClickListener(v -> {
            // A row tap does not dismiss the tutorial; only edit and delete do.
            if (itemClickListener != null) itemClickListener.onAddressClicked(address);
        });
        holder.editBtn.setOnClickListener(v -> {
            onActionTaken();
            if (itemClickListener != null) itemClickListener.onEditClicked(address);
        });
        holder.deleteBtn.setOnClickListener(v -> {
            onActionTaken();
            if (itemClickListener != null) itemClickListener.onDeleteClicked(address);
        });
    }

    /**
     * The flag is cleared before the listener is called, so a second or re-entrant action does not
     * dismiss again until dismissEnabled is set back to true.
     */
    private void onActionTaken() {
        if (dismissEnabled && dismissListener != null) {
            dismissEnabled = false;
            dismissListener.onDismiss();
        }
    }

    /**
     * Looks up the six row views once per inflated item, so binding only sets text, visibility and
     * listeners.
     */
    public static class AddressViewHolder extends RecyclerView.ViewHolder {
        public final TextView labelTv;
        public final TextView addressTv;
        public final TextView statusTv;
        public final ImageView selectedIv;
        public final View editBtn;
        public final View deleteBtn;

        public AddressViewHolder(View itemView) {
            super(itemView);
            labelTv = itemView.findViewById(R.id.tv_address_label);
            addressTv = itemView.findViewById(R.id.tv_address);
            statusTv = itemView.findViewById(R.id.tv_address_status);
            selectedIv = itemView.findViewById(R.id.iv_selected);
            editBtn = itemView.findViewById(R.id.btn_edit_address);
            deleteBtn = itemView.findViewById(R.id.btn_delete_address);
        }
    }
}
