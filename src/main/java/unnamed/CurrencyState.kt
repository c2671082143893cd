package unnamed

/**
 * The home onboarding presenter (PortfolioPresenter2), as its interactor (CurrencyPresenter)
 * holds it: loadUserInfo starts the user info and balances request, whose result arrives in
 * onUserInfo or onError.
 */
interface CurrencyState : BaseInteractorOutput {
    fun onUserInfo(userInfo: UserInfo)

    fun loadUserInfo()

    fun onError(throwable: Throwable)
}
