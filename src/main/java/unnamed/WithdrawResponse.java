package unnamed;

/**
 * The reply of a fiat or crypto withdrawal request (withdrawals, crypto_withdrawals): the
 * withdrawal it created.
 */
public class WithdrawResponse extends Withdrawal {

    public WithdrawResponse() {
    }
}
