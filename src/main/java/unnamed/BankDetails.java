package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The bank a fiat deposit is transferred to, as shown on the deposit instructions.
 */
public class BankDetails {
    public String name;
    public List<AccountNumber> bankAccountNumbers = new ArrayList<>();
    public String accName;
    public String swift;
    public String branch;
    public String accType;

    public static class AccountNumber {
        public String accountNumber;

        public AccountNumber(String accountNumber) {
            this.accountNumber = accountNumber;
        }
    }

    /** The first bank of the currency; an empty BankDetails when there is none. */
    public static BankDetails from(BankInformation information) {
        BankDetails details = new BankDetails();
        if (information.getBankList() != null && !information.getBankList().isEmpty()) {
            BankInfo bank = information.getBankList().get(0);
            details.name = bank.bankNameDisplay != null ? bank.bankNameDisplay : bank.bankNameOfficial;
            if (bank.accountNumber != null) {
                details.bankAccountNumbers.add(new AccountNumber(bank.accountNumber));
            }
            details.accName = bank.accountHolder;
            details.swift = bank.swift;
            details.branch = bank.bankBranch;
        }
        return details;
    }

    public boolean isEmpty() {
        return name == null && bankAccountNumbers.isEmpty();
    }
}
