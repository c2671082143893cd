/*
 * Passes each EarnProduct to owner.tradeView.showResult, and skips it while tradeView is null.
 */
package unnamed
import io.reactivex.functions.Consumer

class AssetConsumer<T>(private val owner: EarnInteractor) : Consumer<EarnProduct> {

    override fun accept(t: EarnProduct) {
        val unsubscribedAsset = t
        owner.tradeView?.showResult(unsubscribedAsset)
    }
}
