package unnamed

class AssetConsumer<T>(private val owner: EarnInteractor) : bd0<EarnAsset> {

    /**
     * Shows the received asset on the owner's trade view; does nothing when tradeView is null.
     */
    override fun accept(t: EarnAsset) {
        val unsubscribedAsset = t
        owner.tradeView?.showResult(unsubscribedAsset)
    }
}
