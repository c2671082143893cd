package mobi.gartator.ui.home

import unnamed.ResultListener2

/**
 * Error callback passing the user-info request's throwable to the receiver.
 */
class GetUserInfoFail(private val receiver: ResultListener2) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        receiver.onError(e)
    }

}
