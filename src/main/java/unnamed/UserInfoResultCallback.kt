/*
 * Output callback that receives the user info once it has loaded.
 */
package unnamed

interface UserInfoResultCallback : BaseInteractorOutput {
    fun onResult(userInfo: UserInfo)
}
