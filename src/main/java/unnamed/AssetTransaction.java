package unnamed;

/**
 * One transaction of an asset as the transaction list shows it; callers only pass it on.
 */
public class AssetTransaction {
}
