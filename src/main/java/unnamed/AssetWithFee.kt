/*
 * AssetAmount that also carries a mutable fee; precision and scale default to 0.
 */
package unnamed

class AssetWithFee constructor(asset: WalletAccount, amount: Double, precision: Int = 0, scale: Int = 0, var fee: Double)
    : AssetAmount(asset, amount, precision, scale)
