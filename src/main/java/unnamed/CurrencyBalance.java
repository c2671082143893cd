package unnamed;

/**
 * One currency's account balance as the portfolio screens show it: a WalletAccount under the name its
 * callers use, with a builder whose calls chain.
 */
public class CurrencyBalance extends WalletAccount {

    public CurrencyBalance() {
    }

    public CurrencyBalance(WalletAccount.Builder builder) {
        super(builder);
    }

    public static class Builder extends WalletAccount.Builder {
        @Override
        public Builder currency(String currency) {
            this.currency = currency;
            return this;
        }

        @Override
        public CurrencyBalance build() {
            return new CurrencyBalance(this);
        }
    }
}
