package unnamed;

/**
 * Receives live updates of the account shown on the account detail screen.
 */
public interface AccountDetailCallback {
    void onAccountLoaded(WalletAccount account);

    /** A pusher update carries the new balances of the account; it is shown like a fresh load. */
    default void onAccountUpdated(WalletAccount account) {
        onAccountLoaded(account);
    }
}
