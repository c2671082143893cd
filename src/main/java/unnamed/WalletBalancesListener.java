package unnamed;

import mobi.gartator.ui.wallet.WalletFragment;
import mobi.gartator.ui.wallet.balances.BalancesFragment;

/**
 * Links the balance cards fragment back to the wallet fragment that hosts it.
 */
public class WalletBalancesListener implements BalancesFragment.ViewCallbacks {
    public final WalletFragment fragment;

    public WalletBalancesListener(WalletFragment fragment) {
        this.fragment = fragment;
    }
}
