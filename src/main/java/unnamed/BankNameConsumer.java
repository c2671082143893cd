/*
 * An RxJava consumer that, when given a BankAccount, records the stored bank's display name in the
 * user session, keyed by that account's id.
 */
package unnamed;

import io.reactivex.functions.Consumer;

import java.util.Objects;

public final class BankNameConsumer implements Consumer {
	public final BankRepository presenter;
	public final BankInfo bank;

	@Override
	public final void accept(Object obj) {
		AccountDataRepository accountDataRepository = presenter;
		BankInfo bank = this.bank;
		BankAccount bankAccount = (BankAccount)obj;
		Objects.requireNonNull(accountDataRepository);
		// A null account is ignored; otherwise the numeric id is turned into a string with
		// String.valueOf to key the update.
		if (bankAccount != null) {
			accountDataRepository.userSession.updateBankName(String.valueOf(bankAccount.id), bank.bankNameDisplay);
		}
	}

	public BankNameConsumer(BankRepository bankListView, BankInfo bankInfo) {
		presenter = bankListView;
		bank = bankInfo;
	}
}
