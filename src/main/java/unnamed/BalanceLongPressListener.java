package unnamed;

import mobi.gartator.ui.wallet.balances.BalancesFragment;

/**
 * Long press (or the eye icon) shows or hides every balance card.
 */
public class BalanceLongPressListener implements BalancesAdapter.OnLongPressListener {
    public final BalancesFragment fragment;

    public BalanceLongPressListener(BalancesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLongPress(Balance balance, int position) {
        fragment.presenter.toggleHidden();
    }
}
