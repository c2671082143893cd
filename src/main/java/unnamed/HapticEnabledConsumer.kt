package unnamed

import io.reactivex.functions.Consumer

class HapticEnabledConsumer<T>(
        private val presenter: PriceLadderSettingPresenter
) : Consumer<Any> {
    override fun accept(t: Any) {
        // The value must be a Boolean; it is passed to setLoading.
        presenter.view
                .setLoading(t as Boolean)
    }
}
