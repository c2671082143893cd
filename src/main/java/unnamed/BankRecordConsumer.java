/*
 * An RxJava consumer that saves incoming BankInformation into the user session together with the
 * bank name fixed at construction.
 */
package unnamed;

import io.reactivex.functions.Consumer;

import java.util.Objects;

public final class BankRecordConsumer implements Consumer {
	public final AccountDataRepository presenter;
	public final String bankName;

	@Override
	public final void accept(Object obj) {
		AccountDataRepository accountDataRepository = presenter;
		String str = bankName;
		BankInformation bankInformation = (BankInformation)obj;
		Objects.requireNonNull(accountDataRepository);
		// Only a response whose bank list is non-null and holds at least one entry is saved; a
		// null or empty list leaves the session untouched.
		if (bankInformation.getBankList() != null && bankInformation.getBankList().size() > 0) {
			accountDataRepository.userSession.saveBankInformation(bankInformation, str);
		}
	}

	public BankRecordConsumer(AccountDataRepository serviceBase, String str) {
		presenter = serviceBase;
		bankName = str;
	}
}
