/*
 * Takes an updated bank account and stores the held bank's display name in the user session under
 * that account's id.
 */
package unnamed;

import io.reactivex.functions.Consumer;

public final class BankNameUpdater implements Consumer {
    public final BankRepository presenter;
    public final BankInfo bank;

    public BankNameUpdater(BankRepository presenter, BankInfo bank) {
        this.presenter = presenter;
        this.bank = bank;
    }

    @Override
    public final void accept(Object account) {
        AccountDataRepository presenter = this.presenter;
        BankInfo bankInfo = bank;
        BankAccount updAcc = (BankAccount) account;

        // A null account skips the update; otherwise the id is turned into text, so id 42 is
        // stored under "42".
        if (updAcc != null) {
            presenter.userSession.updateBankName(String.valueOf(updAcc.id), bankInfo.bankNameDisplay);
        }
    }
}
