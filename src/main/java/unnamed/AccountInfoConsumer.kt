/*
 * Casts each emitted item to Account and passes it to the presenter's accountView, if present.
 */
package unnamed

import io.reactivex.functions.Consumer

class AccountInfoConsumer<T>(@JvmField val presenter: AccountInfoSource) : Consumer<T> {

    override fun accept(o: T) {
        val account = o as Account
        val view = presenter.accountView
        view?.showOrder(account)
    }
}
