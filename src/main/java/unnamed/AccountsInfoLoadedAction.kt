package unnamed

import io.reactivex.functions.Action

/**
 * Every account's information has arrived: the view stops loading.
 */
class AccountsInfoLoadedAction(private val owner: AccountInfoSource) : Action {
    override fun run() {
        owner.view?.showEmpty()
    }
}
