/*
 * A RecyclerView adapter that shows one row per currency code in items. Each row has an icon and
 * the code, and a tap passes the code to the listener. Callers fill items and set selectedCurrency
 * directly, and the rows change only after the caller notifies the adapter, because nothing here
 * does.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.gartator.liquid.R;

import java.util.ArrayList;
import java.util.List;

import mobi.gartator.ui.selectaccount.manager.SelectAccountViewHolder;

/**
 * Rows of the currency picker; the selected currency shows a check mark.
 */
public class CurrencySelectAdapter extends RecyclerView.Adapter<SelectAccountViewHolder> {
    public final List<String> items = new ArrayList<>();
    public final SelectAccountItemClickListener listener;
    /**
     * It is compared without case, and while it is null no row shows the check mark.
     */
    public String selectedCurrency;

    public CurrencySelectAdapter(SelectAccountItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public SelectAccountViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_account_manager, parent, false);
        return new SelectAccountViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SelectAccountViewHolder holder, int position) {
        String currency = items.get(position);
        holder.currencyIconIm.setCurrency(currency);
        holder.currencyTv.setText(currency);
        // INVISIBLE rather than GONE keeps the icon's space, so checked and unchecked rows keep
        // the same layout.
        holder.selectedIconIm.setVisibility(currency.equalsIgnoreCase(selectedCurrency) ? View.VISIBLE : View.INVISIBLE);
        // The code is captured when the row is bound, so after a rebind a tap reports the code the
        // row now shows.
        holder.itemView.setOnClickListener(v -> listener.onCurrencySelected(currency));
    }
}
