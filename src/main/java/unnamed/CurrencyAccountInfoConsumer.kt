/*
 * Rx consumer that hands each received Account to the presenter's view as cancelled, when a view
 * is attached.
 */
package unnamed

import io.reactivex.functions.Consumer

internal class CurrencyAccountInfoConsumer<T>(private val presenter: AccountInfoSource) : Consumer<Account>{
	override fun accept(accountInformation: Account?) {
		presenter.view?.showCancelled(accountInformation!!)
	}
}
