/*
 * Callback that receives either the loaded UserInfo or the error that stopped the load.
 */
package unnamed

interface UserInfoResultListener : BaseInteractorOutput {

    fun onSuccess(result: UserInfo)

    fun onError(throwable: Throwable)
}
