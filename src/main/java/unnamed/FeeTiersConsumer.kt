package unnamed

import io.reactivex.functions.Consumer

/** The fee tier schedule goes to the trading fees presenter. */
class FeeTiersConsumer(private val interactor: TradeFeePresenter) : Consumer<ModelListResponse> {
    override fun accept(response: ModelListResponse) {
        (interactor.view as? TradeFeesPresenterContract)?.onFeeTiersLoaded(response.models)
    }
}
