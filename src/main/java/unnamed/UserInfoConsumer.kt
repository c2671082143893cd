/*
 * Casts each received value to UserInfo and shows it as the presenter view's profile.
 */
package unnamed

import io.reactivex.functions.Consumer

class UserInfoConsumer(private val presenter: DataPresenter) : Consumer<Any> {
    override fun accept(o: Any) {
        presenter.view.showProfile(o as UserInfo)
    }
}
