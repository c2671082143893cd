/*
 * Holds one ladder row's bound views, its quote and its display settings, with the four views
 * bound by ButterKnife in the constructor.
 */
package mobi.gartator.ui.dashboard.priceladder.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gartator.liquid.R;

import mobi.gartator.widgets.viewCustom.FormattedPrecisionTextView;

import unnamed.OrderQuote;

public class PriceLadderViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.main_layout) public View mainLayout;
    @BindView(R.id.quantity_background) public View quantityBackground;
    @BindView(R.id.price) public FormattedPrecisionTextView priceTv;
    @BindView(R.id.quantity) public FormattedPrecisionTextView quantityTv;

    public OrderQuote order;

    /**
     * Both precisions and both colour ints default to 2 until set.
     */
    public int priceDecimals = 2;
    public int quantityDecimals = 2;

    public int buyColor = 2;
    public int sellColor = 2;

    public PriceLadderViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
