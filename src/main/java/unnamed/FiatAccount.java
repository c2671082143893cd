package unnamed;

/**
 * A fiat wallet account as the accounts call lists it under fiat_accounts: BankTransferQuote
 * under the name its callers use.
 */
public class FiatAccount extends BankTransferQuote {

    public FiatAccount() {
        super(new Account2.Builder());
    }

    public FiatAccount(Account2.Builder builder) {
        super(builder);
    }
}
