package unnamed;

/**
 * A wallet account seen by its currency; every WalletAccount is one.
 */
public interface CurrencyAccount {
    String getCurrency();
}
