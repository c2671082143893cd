/*
 * Output callbacks that receive the loaded user info, or the failure that prevented loading it.
 */
package unnamed

interface ResultErrorCallback: BaseInteractorOutput {
    fun onResult(t: UserInfo)
    fun onError(throwable: Throwable)
}
