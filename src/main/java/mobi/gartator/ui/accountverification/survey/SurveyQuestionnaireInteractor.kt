/*
 * Runs three remote calls (the user profile, the survey data and the survey upload) on an IO
 * thread and delivers each result or error to the attached view's callbacks on the Android main
 * thread. Every callback is a bound reference, so it goes to whichever view is set when the call
 * starts. Each resulting subscription goes into the base class's shared subscriptions collection.
 */
package mobi.gartator.ui.accountverification.survey

import unnamed.BaseInteractor
import unnamed.ServiceRepository
import unnamed.TradingView
import unnamed.UserAttributeHolder
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class SurveyQuestionnaireInteractor(dataManager: ServiceRepository) : BaseInteractor<TradingView, ServiceRepository>() {

    /**
     * The base class takes no constructor argument, so the repository is stored in its field here,
     * before any call uses it.
     */
    init {
        this.dataManager = dataManager
    }

    fun getUserInfo() {
        val subscription = dataManager.fetchUserProfileLive()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(view::showOrders, view::showLoadError)

        // Kept with the other calls' subscriptions in the collection the base class owns.
        subscriptions.add(subscription)
    }

    /** The presenter that receives the results (the base's view). */
    var presenter: TradingView
        get() = view
        set(value) { view = value }

    /**
     * Another name for getUserInfo, with the same callbacks.
     */
    fun loadUserInfo() = getUserInfo()

    /** The survey's current answers (GET users/source_infos). */
    fun getSurveyData() {
        subscriptions.add(dataManager.remoteApi.getKycStatus()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(view::showBalance, view::showFailure))
    }

    /** Sends the answers for the user's account (PUT users/{account_id}). */
    fun uploadSurveyData(accountId: String, answers: UserAttributeHolder) {
        subscriptions.add(dataManager.remoteApi.uploadSurveyData(accountId, answers)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(view::showOrder, view::showException))
    }
}
