/*
 * Maps a user info to a nationality update call: it copies the user's individual details into the
 * attribute holder, then sends the user's id and that holder to the API.
 */
package unnamed

import io.reactivex.Observable
import io.reactivex.functions.Function

class NationalityUpdater<T,R>(
    val userRepository : DataManagerPresenter,
    val userAttributeHolder: UserAttributeHolder) : Function<Object,Observable<UserInfo>> {

    override fun apply(obj: Object): Observable<UserInfo> {
        val userInfo = obj as UserInfo
        val dataManager = userRepository.view
        // Pass the user's individual info along with the request
        val individualInfo = userInfo.individualInfo
        // When individualInfo or the holder's individual() is null, nothing is copied and the
        // holder is sent as it is.
        if (individualInfo != null) {
            userAttributeHolder.user().individual()?.setDetails(individualInfo.details())
        }
        return dataManager.apiService.updateUserNationality(userInfo.id, userAttributeHolder)
    }

}
