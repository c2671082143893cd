package unnamed

import io.reactivex.functions.Consumer

class HapticEnabledConsumer<T>(
        private val presenter: DashboardChartPresenter
) : Consumer<Any> {
    override fun accept(t: Any) {
        // The value must be a Boolean; it is passed to setHapticEnabled.
        presenter.view
                .setHapticEnabled(t as Boolean)
    }
}
