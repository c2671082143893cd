package unnamed;

import mobi.gartator.ui.wallet.balances.BalancesFragment;

/**
 * A tap on the total-locked card opens the reserved balance breakdown.
 */
public class BalanceClickListener implements BalancesAdapter.OnItemClickListener {
    public final BalancesFragment fragment;

    public BalanceClickListener(BalancesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(Balance balance, int position) {
        if (balance.isTotalLocked) {
            fragment.presenter.openReservedBalance(balance.isHidden);
        }
    }
}
