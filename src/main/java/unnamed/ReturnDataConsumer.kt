package unnamed

import io.reactivex.functions.Consumer

class ReturnDataConsumer<T>(private val presenter: MarketPresenter) : Consumer<T> {
    override fun accept(t: T) {
        // Unchecked cast: every emitted item must be a Product.
        val item = t as Product
        presenter.view.showReturnData(item)
    }
}
