package unnamed

class CombinedAssetPosition(
    asset: CurrencyBalance,
    amount: Double,
    precision: Int,
    scale: Int,
    combinedAsset: MutableList<WalletAccount>
) :
    AssetAmount(asset, amount, precision, scale) {

    /** A combined position with no amount yet; precision and scale start at 0. */
    constructor(asset: CurrencyBalance, amount: Double = 0.0, combinedAsset: MutableList<WalletAccount> = ArrayList()) :
        this(asset, amount, 0, 0, combinedAsset)

    /**
     * Holds the balances merged into this position. It can be reassigned.
     */
    var combinedAssets: MutableList<WalletAccount> = combinedAsset

}
