/*
 * An RxJava BiFunction that copies onto each subscribed product the earning balance of the
 * available product with the same id. It mutates the subscribed list and returns it.
 */
package unnamed

import io.reactivex.functions.BiFunction

object EarningBalanceMerger : BiFunction<List<EarnProduct>, List<EarnProduct>, List<EarnProduct>> {
    override fun apply(availableAssets: List<EarnProduct>, subscribeAssets: List<EarnProduct>) = subscribeAssets.apply {
        // If an id appears twice among the available products, the last one wins; subscribed
        // products with no match are left unchanged.
        availableAssets.associateBy { it.id }.toMutableMap().let { assetMap ->
            subscribeAssets.forEach { asset ->
                assetMap[asset.id]?.let {
                    asset.earningBalance = it.earningBalanceValue
                }
            }
        }
    }
}
