/*
 * Passes each emitted Boolean to the owner's view to enable or disable swapping.
 */
package unnamed

import io.reactivex.functions.Consumer

class EnabledConsumer(val owner: EquityPresenter) : Consumer<Boolean> {

    override fun accept(isEnabled: Boolean) {
        owner.view.setSwapEnabled(isEnabled)
    }
}
