package unnamed

class CombinedAssetPosition(
    asset: CurrencyBalance,
    amount: Double,
    precision: Int,
    scale: Int,
    combinedAsset: List<CurrencyBalance>
) :
    AssetAmount(asset, amount, precision, scale) {

    /**
     * Holds the balances merged into this position. It can be reassigned.
     */
    var combinedAssets: List<CurrencyBalance> = combinedAsset

}
