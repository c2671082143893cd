package unnamed;

import java.util.List;

/**
 * The banks of one currency, as kept per currency by the local store.
 */
public class BankInformation {

    public List<BankInfo> bankList;

    public BankInformation() {
    }

    public BankInformation(List<BankInfo> bankList) {
        this.bankList = bankList;
    }

    public List<BankInfo> getBankList() {
        return bankList;
    }
}
