package unnamed

/**
 * Receives the loaded UserInfo; failures are not reported here.
 */
interface ResultCallback2 : BaseView2 {
    fun onResult(userInfo: UserInfo)
}
