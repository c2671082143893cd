/*
 * Row holder for one currency entry. Its constructor binds the currency icon, the name text and
 * the selected mark from the row view.
 */
package mobi.gartator.ui.selectaccount.manager;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gartator.liquid.R;

import mobi.gartator.widgets.viewCustom.CurrencyImageView;

public class SelectAccountViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.currency_icon)
    public CurrencyImageView currencyIconIm;
    @BindView(R.id.currency)
    public TextView currencyTv;
    @BindView(R.id.selected_icon)
    public ImageView selectedIconIm;

    public SelectAccountViewHolder(View itemView) {
        super(itemView);
        // Binds with itemView as the source, so the fields are ready once construction ends.
        ButterKnife.bind(this, itemView);
    }
}
