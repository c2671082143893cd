/*
 * Holds the currency name, balance text and currency icon views for one account row. It binds them
 * when the holder is created, so the adapter can fill them without further lookups.
 */
package mobi.gartator.ui.deposit;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gartator.liquid.R;

import mobi.gartator.widgets.viewCustom.CurrencyImageView;

public class SelectAccountViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.currency)
    public TextView currencyTv;

    @BindView(R.id.balance)
    public TextView balanceTv;

    @BindView(butterknife.R.id.icon)
    public CurrencyImageView currencyIv;

    public SelectAccountViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
