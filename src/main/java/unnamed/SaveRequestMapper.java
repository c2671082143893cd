/*
 * Stores the bank's display name in the user session under the saved account's id, then re-emits
 * that account unchanged as a Single.
 */
package unnamed;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

/**
 * After an amendment is saved, the bank's display name is kept locally.
 */
public final class SaveRequestMapper implements Function<BankAccount, SingleSource<BankAccount>> {
    public final EditBankRepository repository;
    public final BankInfo bankInfo;

    public SaveRequestMapper(EditBankRepository repository, BankInfo bankInfo) {
        this.repository = repository;
        this.bankInfo = bankInfo;
    }

    @Override
    public SingleSource<BankAccount> apply(BankAccount account) {
        // Without a display name the session is left as it is. Otherwise the id's text form is the
        // key, so account 42 is stored under "42".
        if (bankInfo.bankNameDisplay != null) {
            repository.getUserSession().updateBankName(String.valueOf(account.id), bankInfo.bankNameDisplay);
        }
        return Single.just(account);
    }
}
