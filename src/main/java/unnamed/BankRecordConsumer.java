package unnamed;

import java.util.Objects;

public final class BankRecordConsumer implements Consumer {
	public final ServiceBase presenter;
	public final String bankName;

	@Override
	public final void accept(Object obj) {
		AccountDataRepository accountDataRepository = presenter;
		String str = bankName;
		BankInformation bankInformation = (BankInformation)obj;
		Objects.requireNonNull(accountDataRepository);
		// A null or empty bank list is skipped, so the session only gets records with at least one
		// bank.
		if (bankInformation.getBankList() != null && bankInformation.getBankList().size() > 0) {
			accountDataRepository.userSession.addBankRecord(bankInformation, str);
		}
	}

	public BankRecordConsumer(ServiceBase serviceBase, String str) {
		presenter = serviceBase;
		bankName = str;
	}
}
