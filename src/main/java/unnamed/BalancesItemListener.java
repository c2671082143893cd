/*
 * Holds the balances fragment for a view holder listener. The class declares no methods of its
 * own.
 */
package unnamed;

import mobi.gartator.ui.wallet.balances.BalancesFragment;
import mobi.gartator.ui.wallet.balances.BalancesViewHolder;

public final class BalancesItemListener implements BalancesViewHolder.ViewHolderListener
{
    public final BalancesFragment fragment;

    public BalancesItemListener(BalancesFragment fragment)
    {
        this.fragment = fragment;
    }
}
