/*
 * Forwards both the plain execute call and the result callback to onCurrencyChanged on the output,
 * ignoring the currency and position it receives.
 */
package unnamed

class CurrencyChangePresenter(interactor: ItemRemovalPresenter, interactorOutput: ExchangeRateView) : BaseInteractorPresenter<ItemRemovalPresenter, ExchangeRateView>(interactor, interactorOutput) {

    override fun execute() {
        interactorOutput.onCurrencyChanged()
    }

    override fun handleResult(homeCurrency: Currency, previousPosition: Int) {
        interactorOutput.onCurrencyChanged()
    }
}
