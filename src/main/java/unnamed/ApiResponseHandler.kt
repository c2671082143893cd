/*
 * Forwards each avatar info result, null included, to the user info presenter's view through
 * showUserInfo.
 */
package unnamed

import io.reactivex.functions.Consumer

class ApiResponseHandler<T>(val view: UserInfoPresenter) : Consumer<AvatarInfo?> {
    @Throws(Exception::class)
    override fun accept(userInfo: AvatarInfo?) {
        view.view.showUserInfo(userInfo)
    }
}
