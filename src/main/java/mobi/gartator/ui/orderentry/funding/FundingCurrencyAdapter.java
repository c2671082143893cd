/*
 * Shows wallet accounts as rows with an icon, the upper-cased currency code, the free balance and
 * a check mark on the selected currency. Each row's click is turned into a currency string and
 * passed to `selectListener`. The currency travels through the row view's tag, which `bindItem`
 * sets and the shared click listener reads back.
 */
package mobi.gartator.ui.orderentry.funding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gartator.liquid.R;

import java.util.Locale;

import mobi.gartator.widgets.viewCustom.CurrencyImageView;

import unnamed.WalletAccount;
import unnamed.FormatUtils;
import unnamed.LoadMoreAdapter;

public class FundingCurrencyAdapter extends LoadMoreAdapter {

    public String selectedCurrency;
    public CurrencySelectListener selectListener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // The cast holds because `onCreateViewHolder` builds only `ItemViewHolder` rows.
        ItemViewHolder h = (ItemViewHolder) holder;
        super.onBindViewHolder(holder, position);
        Object object = items.get(position);

        // Items that are not `WalletAccount` leave the holder as it was last bound.
        if (object instanceof WalletAccount) {
            // Only the final row gets `isLast` true, which hides its divider.
            bindItem(h, (WalletAccount) object, selectedCurrency, position == items.size() - 1);
        }

    }

    private void bindItem(ItemViewHolder h, WalletAccount balance, String selectedCurrency, boolean isLast) {

        h.item = balance;
        h.currencyImg.setCurrency(h.item.currency);
        h.currencyNameTv.setText(h.item.currency.toUpperCase(Locale.ROOT));
        h.balanceTv.setText(FormatUtils.formatWithGrouping(h.item.freeBalance, h.item.precision));
        // For example, a selected value of "btc" checks a row whose currency is "BTC", since the
        // comparison ignores case.
        boolean isChecked = !FormatUtils.isNullOrEmpty(selectedCurrency) && selectedCurrency.equalsIgnoreCase(h.item.currency);

        // `INVISIBLE` rather than `GONE` keeps the check mark's space, so unchecked rows stay
        // aligned.
        h.checkedIc.setVisibility(isChecked ? View.VISIBLE : View.INVISIBLE);
        h.dividerView.setVisibility(isLast ? View.INVISIBLE : View.VISIBLE);
        // The tag holds the account's currency as stored, not the upper-cased display text; the
        // click listener returns this value.
        h.itemView.setTag(balance.currency);
        h.itemView.setOnClickListener(itemClickListener);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.funding_currency_row, parent, false);
        return new ItemViewHolder(view);
    }

    /**
     * One listener is shared by all rows; it tells rows apart only by their tag.
     */
    public View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // With no listener set, clicks are ignored.
            if (selectListener != null) {
                String selectedCurrency = (String) v.getTag();
                selectListener.onCurrencySelected(selectedCurrency);
            }
        }
    };

    public static final class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.currency_icon_img)
        public CurrencyImageView currencyImg;

        @BindView(R.id.currency_name_tv)
        public TextView currencyNameTv;

        @BindView(R.id.currency_balance_tv)
        public TextView balanceTv;

        @BindView(R.id.currency_checked_ic)
        public ImageView checkedIc;

        @BindView(R.id.divider_view)
        public View dividerView;

        public WalletAccount item;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface CurrencySelectListener {
        void onCurrencySelected(String selectedCurrency);
    }

}
