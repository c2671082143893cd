package unnamed;

/**
 * A fiat wallet account as the accounts call lists it under fiat_accounts: BankTransferQuote
 * under the name its callers use.
 */
public class FiatAccount extends BankTransferQuote {

    public FiatAccount() {
        super(new WalletAccount.Builder());
    }

    public FiatAccount(WalletAccount.Builder builder) {
        super(builder);
    }
}
