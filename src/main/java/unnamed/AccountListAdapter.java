/*
 * Shows account values in a RecyclerView and opens an account's detail screen when a row is
 * tapped. Each row is inflated from the account item layout and bound from one ValueSource in
 * accounts. That source is stored as the row's tag so the one shared click listener can read it
 * back. A tapped Currency that has no account is first wrapped in a WalletAccount. The listener
 * must be the WalletFragment, whose presenter supplies the view to open and the selected currency.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.gartator.liquid.R;

import java.util.ArrayList;
import java.util.List;

import mobi.gartator.ui.wallet.WalletFragment;
import mobi.gartator.ui.wallet.viewholder.AccountViewHolder;

public class AccountListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public LayoutInflater inflater;
    public Listener listener;
    /**
     * When true, each row bound from now on tells its balance view to hide the value; rows already
     * bound keep their state until rebound.
     */
    public boolean hideBalance;
    public List<ValueSource> accounts = new ArrayList<>();
    public View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            WalletAccount account;
            ValueSource accountValue = (ValueSource) v.getTag();
            if (accountValue instanceof Currency) {
                Currency c = (Currency) accountValue;
                WalletAccount.Builder builder = new WalletAccount.Builder();
                // -1 is the id given to an account built only from a currency, with no account of
                // its own behind it.
                builder.id = -1L;
                builder.currency = c.currency;
                builder.currencySymbol = c.symbol;
                builder.currencyType = c.currencyType;
                account = new WalletAccount(builder);
            } else {
                account = (WalletAccount) accountValue;
            }
            // The cast only holds when the listener set on this adapter is a WalletFragment; any
            // other Listener throws ClassCastException on the first tap.
            BalanceState presenter = ((WalletFragment) AccountListAdapter.this.listener).presenter;
            presenter.view.openAccountDetail(account, presenter.selectedCurrency);
        }
    };

    public interface Listener {
    }

    public AccountListAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return this.accounts.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ValueSource account = this.accounts.get(position);
        if (holder instanceof AccountViewHolder) {
            // itemClickListener reads the source back from this tag, so the tag has to be set on
            // every bind or a recycled row would open the wrong account.
            holder.itemView.setTag(account);
            holder.itemView.setOnClickListener(this.itemClickListener);
            AccountViewHolder vh = (AccountViewHolder) holder;
            vh.balanceTv.setHide(this.hideBalance);
            vh.currencyIv.setCurrency(account.getLabel());
            // A GRAMP label, matched ignoring case, is displayed as GRAM followed by an extra
            // symbol; any other label is shown unchanged.
            vh.currencyTv.setText("GRAMP".equalsIgnoreCase(account.getLabel()) ? "GRAM\ud83d\udd12" : account.getLabel());
            vh.balanceTv.setTextValue(FormatUtils.formatWithGrouping(account.getAmount(), account.getCount()));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rows are inflated without attaching them to the parent, because RecyclerView attaches
        // them itself; every row uses this one layout.
        View view = this.inflater.inflate(R.layout.item_account, parent, false);
        return new AccountViewHolder(view);
    }
}
