package unnamed

/**
 * AssetAmount with a mutable fee. The other arguments go to the superclass unchanged.
 */
class AssetWithFee constructor(asset: Account2, amount: Double, precision: Int, scale: Int, var fee: Double)
    : AssetAmount(asset, amount, precision, scale)
