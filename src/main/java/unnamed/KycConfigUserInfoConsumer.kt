/*
 * Casts each value to UserInfo and hands it to the presenter's result callback.
 */
package unnamed

import io.reactivex.functions.Consumer

class KycConfigUserInfoConsumer<T>(val owner: KycConfigPresenter): Consumer<T> {
    override fun accept(t: T) {
        owner.resultCallback.onResult(t as UserInfo)
    }
}
