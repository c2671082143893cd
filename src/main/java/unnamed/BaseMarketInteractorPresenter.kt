package unnamed

/**
 * Base class holding an interactor and the output it reports to.
 */
abstract class BaseMarketInteractorPresenter(
    @JvmField val interactor: MarketInteractor,
    @JvmField val interactorOutput: MarketFilterPresenterContract
) {
    abstract fun onStart()

    abstract fun onStop()
    /**
     * The currency may be null, so implementations must handle it.
     */
    abstract fun handleResult(currency: Currency?)
}
