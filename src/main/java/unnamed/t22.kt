/*
 * Presenter that loads home screen data through the interactor's repository and routes the results
 * to consumers that hold the interactor. execute pairs the product list with the BTC exchange rate
 * into a ValuePair. handleResult loads accounts together with user info and maps them using the
 * chosen home currency and index. Each resulting disposable is added to interactor.subscriptions.
 */
package unnamed

class HomeExchangePresenter(
    interactor: ExchangeRatePresenter,
    interactorOutput: ExchangeRateView
) : BaseInteractorPresenter<ExchangeRatePresenter, ExchangeRateView>(
    interactor,
    interactorOutput
) {
    override fun execute() {
        val repository = interactor.repository
        val products = repository.loadProducts().C(repository.loadCachedProducts()).h(ProductFlatMapper(repository))
        val scheduler = RxSchedulers.computationScheduler
        val disposable = wb0.G(
            products.A(scheduler),
            repository.loadExchangeRate("BTC").l(ExchangeRateMapper(repository)).A(scheduler),
            ::ValuePair
        ).A(scheduler).v(AndroidSchedulers.mainThread())
            .y(HomeDataConsumer(interactor), HomeErrorConsumer(interactor), HomeCompleteAction)
        interactor.subscriptions.add(disposable)
    }

    override fun handleResult(homeCurrency: Currency, homeIndex: Int) {
        // Casts the repository to HomeRepository; any other repository type throws
        // ClassCastException here.
        val accounts = (interactor.repository as HomeRepository).loadAccounts().A(RxSchedulers.computationScheduler)
        val repository: AccountDataRepository = interactor.repository as HomeRepository
        val disposable = accounts.C(
            repository.loadUserInfo().g(CommonPredicate).f(ServiceResponseMapper(repository))
        ).g(HomeCurrencyMapper(interactor, homeIndex, homeCurrency)).m(AndroidSchedulers.mainThread())
            .q(HomeCurrencySuccessConsumer(interactor), HomeCurrencyErrorConsumer(interactor))
        interactor.subscriptions.add(disposable)
    }
}
