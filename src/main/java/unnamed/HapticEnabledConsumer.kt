package unnamed

class HapticEnabledConsumer<T>(
        private val presenter: PriceLadderSettingPresenter
) : bd0<Any> {
    override fun accept(t: Any) {
        // The value must be a Boolean; it is passed to setLoading.
        presenter.view
                .setLoading(t as Boolean)
    }
}
