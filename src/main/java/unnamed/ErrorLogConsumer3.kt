package unnamed

class ErrorLogConsumer3<T>(val view: PnlChartPresenter) : bd0<T> {
    override fun accept(t: T) {
        // A value that is not a Throwable throws here, before the chart error is shown.
        t as Throwable
        t.printStackTrace()
        view.view.onChartError()
    }
}
