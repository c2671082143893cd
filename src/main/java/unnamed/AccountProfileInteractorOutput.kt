/*
 * Callbacks a profile view receives, carrying the profile, avatar, accounts or an error.
 */
package unnamed

interface AccountProfileInteractorOutput : BaseInteractorOutput {

    fun showProfile(it: UserInfo)

    fun showAvatar(it: AvatarInfo?)

    fun showLoadError(error: Throwable)

    fun showSettings(it: AccountsResponse)

    fun showWarning(error: Throwable?)
    /**
     * These three defaults only forward to other callbacks, so implementers need override just the
     * five abstract ones.
     */
    fun showUserInfo(info: AvatarInfo?) = showAvatar(info)
    fun handleError(error: Throwable) = showWarning(error)
    fun onAccountsLoaded(accounts: AccountsResponse) = showSettings(accounts)
}
