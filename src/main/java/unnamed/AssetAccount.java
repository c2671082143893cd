package unnamed;

/**
 * An asset's account seen by its currency; every WalletAccount is one.
 */
public interface AssetAccount {
    String getCurrency();
}
