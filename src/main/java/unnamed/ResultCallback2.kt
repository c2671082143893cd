package unnamed

/**
 * Receives the loaded UserInfo; failures are not reported here.
 */
interface ResultCallback2 : BaseInteractorOutput {
    fun onResult(userInfo: UserInfo)
}
