/*
 * Pairs a wallet account with a mutable amount, precision and scale.
 */
package unnamed

open class AssetAmount(var asset: WalletAccount, var amount: Double, var precision: Int = 0, var scale: Int = 0)
