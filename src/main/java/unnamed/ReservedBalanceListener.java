package unnamed;

import mobi.gartator.ui.wallet.WalletFragment;

/**
 * The listener the wallet fragment hands to its balance cards fragment.
 */
public class ReservedBalanceListener extends WalletBalancesListener {
    public ReservedBalanceListener(WalletFragment fragment) {
        super(fragment);
    }
}
