package unnamed;

/**
 * An asset's account seen by its currency; every Account2 is one.
 */
public interface AssetAccount {
    String getCurrency();
}
