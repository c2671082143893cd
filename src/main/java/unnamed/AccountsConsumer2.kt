package unnamed

import io.reactivex.functions.Consumer

class AccountsConsumer2<T>(val presenter: BasePresenter) :
    Consumer<List<T>> {
    override fun accept(accounts: List<T>) {
        // Results that arrive after the view is gone are dropped without error.
        val view: CryptoDepositContact = presenter.view ?: return
        view.showOrders(accounts)
    }
}
