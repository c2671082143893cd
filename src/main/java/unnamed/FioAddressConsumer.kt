package unnamed

internal class FioAddressConsumer<T>(private val presenter: DataManagerPresenter3) : bd0<T> {
  override fun accept(t: T) {
    (t as CurrencyAddress).let { fioAddressInfo ->
      presenter.view?.showContent(fioAddressInfo)
    }
  }

}
