package unnamed;

import mobi.gartator.ui.dashboard.priceladder.PriceLadderFragment;

/**
 * A tapped buy level passes its price on, to prefill an order.
 */
public final class BuyPriceLadderListener implements OrderAdapter.Listener {
    public final PriceLadderFragment fragment;

    public BuyPriceLadderListener(PriceLadderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPriceChanged(OrderQuote orderQuote) {
        if (fragment.priceListener != null) {
            fragment.priceListener.onPriceClick(orderQuote.price);
        }
    }
}
