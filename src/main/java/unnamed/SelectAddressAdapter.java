/*
 * Binds a list of crypto addresses to recycler rows and reports each tap to a listener. The owner
 * sets the list, selectedAddress and listener. The adapter never changes the selection itself, so
 * moving the check after a tap is up to the owner.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.gartator.liquid.R;

import java.util.ArrayList;
import java.util.List;

import mobi.gartator.ui.wallet.accountdetail.withdraw.crypto.select.SelectAddressViewHolder;

/**
 * Rows of the address picker: label and address, "unconfirmed" for addresses whose email
 * verification is pending, and a check on the selected one.
 */
public class SelectAddressAdapter extends RecyclerView.Adapter<SelectAddressViewHolder> {
    public final List<CryptoAddress> items = new ArrayList<>();
    public CryptoAddress selectedAddress;
    public Listener listener;

    public interface Listener {
        void onAddressClicked(CryptoAddress address);
    }

    /**
     * Replaces the whole list and redraws every row. selectedAddress is kept, so a reloaded
     * address with the same id stays checked.
     */
    public void setItems(List<CryptoAddress> addresses) {
        items.clear();
        items.addAll(addresses);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public SelectAddressViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_crypto_address, parent, false);
        return new SelectAddressViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SelectAddressViewHolder holder, int position) {
        CryptoAddress address = items.get(position);
        holder.labelTv.setText(address.label);
        holder.addressTv.setText(address.getDisplayAddress());
        // The status is compared to CONFIRMED_STATUS ignoring case. Any other value, null
        // included, shows the unconfirmed label.
        boolean confirmed = CryptoAddress.CONFIRMED_STATUS.equalsIgnoreCase(address.status);
        holder.unconfirmedTv.setVisibility(confirmed ? View.GONE : View.VISIBLE);
        // The selection is matched by id, not by object, so a fresh copy of the selected address
        // still gets the check. A null id on the selected address never matches.
        boolean selected = selectedAddress != null && selectedAddress.id != null && selectedAddress.id.equals(address.id);
        holder.selectedImg.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
        // The first row has no divider above it; each later row has one.
        holder.dividerView.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
        holder.fioImv.setVisibility(address.isFioAddress() ? View.VISIBLE : View.GONE);
        // The listener is read at tap time, so it may be set after rows are bound. With no
        // listener, a tap does nothing.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) listener.onAddressClicked(address);
        });
    }
}
