/*
 * Passes the price of a changed quote to the fragment's price listener as a long click. When the
 * fragment has no listener, nothing happens.
 */
package unnamed;

import mobi.gartator.ui.dashboard.priceladder.PriceLadderFragment;

public final class PriceLadderListener
        implements OrderAdapter.Listener {
    
    public final PriceLadderFragment fragment;
    
    public PriceLadderListener(PriceLadderFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public final void onPriceChanged(OrderQuote orderQuote) {
        if (fragment.priceListener != null) {
            fragment.priceListener.onPriceLongClick(orderQuote.price);
        }
    }
}
