package unnamed;

/**
 * The reply of a fiat or crypto withdrawal request (withdrawals, crypto_withdrawals); callers only wait for it.
 */
public class WithdrawResponse {
}
