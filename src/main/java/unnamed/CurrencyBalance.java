package unnamed;

/**
 * One currency's account balance as the portfolio screens show it: an Account2 under the name its
 * callers use, with a builder whose calls chain.
 */
public class CurrencyBalance extends Account2 {

    public CurrencyBalance() {
    }

    public CurrencyBalance(Account2.Builder builder) {
        super(builder);
    }

    public static class Builder extends Account2.Builder {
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
