/*
 * Wraps an order entry fragment so it can serve as the StopLossTakeProfitDialog.SlTpCallback.
 */
package unnamed;

import mobi.gartator.ui.orderentry.orderform.BaseOrderEntryFragment;

public class OrderEntryFragmentHolder implements StopLossTakeProfitDialog.SlTpCallback {
    public final BaseOrderEntryFragment fragment;

    public OrderEntryFragmentHolder(BaseOrderEntryFragment baseOrderEntryFragment) {
        this.fragment = baseOrderEntryFragment;
    }
}
