package unnamed

class FundableCurrenciesConsumer<T>(val presenter: PnlChartPresenter) : ValueConsumer<List<T>> {
    override fun accept(currencyEntities: List<T>) {
        // Passes the received list to the view unchanged, including an empty list.
        presenter.view.showItems(currencyEntities)
    }
}
