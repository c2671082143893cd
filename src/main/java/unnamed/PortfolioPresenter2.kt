/*
 * Presenter that, once the session is active, loads user info zipped with balances, then either
 * skips onboarding or shows three onboarding steps built from that info. Results arrive on the
 * main thread through the interactor's presenter, and a failure shows the error text before
 * resetting the view. The constructor links interactor and presenter both ways, so the interactor
 * is in place before any load.
 */
package unnamed

import android.content.Context
import com.gartator.liquid.R
import mobi.gartator.ui.base.BasePresenter
import io.reactivex.disposables.Disposable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers

class PortfolioPresenter2 constructor(
        portfolioInteractor: CurrencyPresenter,
        context: Context) : BasePresenter<TextInputView, CurrencyPresenter>(), CurrencyState {

    /**
     * Empty until the first step list is shown; while it is empty the next list goes to
     * showRemovedItems, and later lists go to showAddedItems.
     */
    private var onboardingSteps = arrayListOf<OnboardingStep>()
    private var userInfo: UserInfo? = null

    /** The interactor under the name this presenter's code uses. */
    var subscriptions: CurrencyPresenter
        get() = interactor
        set(value) { interactor = value }

    fun getStringResource(resId: Int): String = getString2(resId)

    fun errorMessageFor(context: Context, throwable: Throwable): String = AppUtils.getErrorMessage(context, throwable)

    /**
     * Only activation triggers a load; deactivation leaves the view as it is.
     */
    override fun onSessionStateChanged(isActive: Boolean) {
        if (isActive) {
            loadUserInfo()
        }
    }

    override fun onUserInfo(userInfo: UserInfo) {
        this.userInfo = userInfo

        // Banned users, or approved users with a balance and two-factor set, get no steps; an
        // approved user with no balance but two-factor on gets the funding step flagged and the
        // security step not.
        if (userInfo.status.equals("banned", ignoreCase = true)
                || userInfo.hasBalance && userInfo.hasTfa() && userInfo.status.equals("approved", ignoreCase = true)) {
            view.hideKeyboard()
        } else {
            val onboardingSteps = arrayListOf(
                    OnboardingStep(
                            getStringResource(R.string.home_onboarding_verify_identity_step_label),
                            userInfo.needsVerification(),
                            R.drawable.ic_onboarding_kyc),
                    OnboardingStep(
                            getStringResource(R.string.home_onboarding_fund_account_step_label),
                            !userInfo.hasBalance,
                            R.drawable.ic_onboarding_first_deposit),
                    OnboardingStep(
                            getStringResource(R.string.home_onboarding_secure_account_step_label),
                            !userInfo.hasTfa(),
                            R.drawable.ic_onboarding_2fa)
            )
            if (this.onboardingSteps.isEmpty()) {
                view.showRemovedItems(onboardingSteps)
            } else {
                view.showAddedItems(onboardingSteps)
            }
            this.onboardingSteps = onboardingSteps
        }
        view.showEmpty()
    }

    override fun loadUserInfo() {
        // With no active subscriptions nothing is requested, and the view is reset as after an
        // error, minus the message.
        if (hasActiveSubscriptions()) {
            val portfolioInteractor: CurrencyPresenter = subscriptions
            val repository = portfolioInteractor.repository
            // Combine the user info with the balances before handing it to the presenter.
            val request = Single.zip(repository.requestUserInfo(), repository.requestBalances(),
                    { userInfo, balances ->
                        userInfo.hasBalance = repository.hasAnyBalance(balances)
                        // The same UserInfo instance passes on, now carrying hasBalance derived
                        // from the balances.
                        userInfo
                    })
            // If either request fails, the throwable goes to the interactor presenter's onError
            // instead of onUserInfo.
            val disposable: Disposable = request
                    .subscribeOn(RxSchedulers.computationScheduler)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ userAccountInfo: UserInfo ->
                        portfolioInteractor.presenter.onUserInfo(userAccountInfo)
                    }) { throwable: Throwable ->
                        portfolioInteractor.presenter.onError(throwable)
                    }
            portfolioInteractor.context.add(disposable)
        } else {
            view.hideKeyboard()
            view.showEmpty()
        }
    }

    override fun onError(throwable: Throwable) {
        view.showMessage(errorMessageFor(context, throwable))
        view.hideKeyboard()
        view.showEmpty()
    }

    /**
     * Runs after the property initializers: stores the interactor, registers this presenter as its
     * view, and keeps the context that onError passes to errorMessageFor.
     */
    init {
        subscriptions = portfolioInteractor
        portfolioInteractor.view = this
        this.context = context
    }
}
