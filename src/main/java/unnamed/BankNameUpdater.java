package unnamed;

/**
 * Stores a bank's display name in the user session under an account id.
 */
public final class BankNameUpdater implements Consumer {
    public final BankListView presenter;
    public final BankInfo bank;

    public BankNameUpdater(BankListView presenter, BankInfo bank) {
        this.presenter = presenter;
        this.bank = bank;
    }

    @Override
    public final void accept(Object account) {
        BaseViewModel presenter = this.presenter;
        BankInfo bankInfo = bank;
        BankAccount updAcc = (BankAccount) account;

        // A null account is ignored and leaves the session unchanged.
        if (updAcc != null) {
            // The numeric id becomes a String key, for example 42 becomes "42".
            presenter.userSession.updateBankName(String.valueOf(updAcc.id), bankInfo.bankNameDisplay);
        }
    }
}
