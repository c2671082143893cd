/*
 * Rx action that resets the owner's view when run, if a view is attached.
 */
package unnamed

import io.reactivex.functions.Action

class WithdrawCancelledAction(@JvmField val owner: DataManagedPresenter) : Action {

    override fun run() {
        owner.view?.reset()
    }
}
