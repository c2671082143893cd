/*
 * Shows each configured refresh interval it receives on the owner's view.
 */
package unnamed

import io.reactivex.functions.Consumer

class RefreshIntervalConsumer constructor(
    private val owner: EquityPresenter
) : Consumer<Int> {
    override fun accept(configuredInterval: Int) {
        owner.view.showInterval(configuredInterval)
    }
}
