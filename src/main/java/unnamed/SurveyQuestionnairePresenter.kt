/*
 * Drives the survey screen. Once a session opens, it loads the user's info through the interactor,
 * stores it in surveyData and then asks for the survey data. uploadSurveyData turns the three
 * answers into an income model and sends it for the stored user's id. Each interactor callback
 * clears the view's input before showing its outcome, and error callbacks show a message built
 * from the throwable.
 */
package unnamed

import android.content.Context
import mobi.gartator.ui.accountverification.survey.SurveyQuestionnaireInteractor
import mobi.gartator.ui.base.BasePresenter

class SurveyQuestionnairePresenter(
        surveyQuestionnaireInteractor: SurveyQuestionnaireInteractor,
        context: Context
) : BasePresenter<ProofAddressView, SurveyQuestionnaireInteractor>(), TradingView {

    /**
     * Set only by showOrders. uploadSurveyData does nothing while it is null.
     */
    var surveyData: UserInfo? = null

    /** The session monitor, under the name the survey screen sets it by. */
    var appConfig: AppConfig
        get() = sessionMonitor
        set(value) { sessionMonitor = value }

    /** The context, under the name this presenter uses. */
    var mContext: Context
        get() = context
        set(value) { context = value }

    init {
        this.interactor = surveyQuestionnaireInteractor
        // Registers this presenter so that the interactor's callbacks reach it.
        surveyQuestionnaireInteractor.presenter = this
        this.mContext = context
    }

    override fun showBalance(incomeProfile: IncomeProfile?) {
        view.clearInput()
        // Nothing is shown when the income profile is null.
        incomeProfile?.let { view.showProof(it) }
    }

    override fun onSessionStateChanged(sessionOpened: Boolean) {
        if (sessionOpened) {
            interactor.loadUserInfo()
        }
    }

    override fun showLoadError(throwable: Throwable) {
        view.clearInput()
        val message = AppUtils.getErrorMessage(mContext, throwable)
        view.showMessage(message)
    }

    override fun showOrders(userInfo: UserInfo?) {
        if (userInfo != null) {
            // Stored before requesting survey data, so a later upload has the user id.
            surveyData = userInfo
            interactor.getSurveyData()
        } else {
            view.clearInput()
        }
    }

    override fun showOrder(surveyData: UserInfo) {
        view.clearInput()
        view.onFailure()
    }

    override fun showFailure(throwable: Throwable) {
        view.clearInput()
        val message = AppUtils.getErrorMessage(mContext, throwable)
        view.showMessage(message)
    }

    override fun showException(throwable: Throwable) {
        view.clearInput()
        view.onSuccess()
    }

    fun showLoading() {
        view.showLoading()
    }

    fun loadUserInfo() {
        interactor.loadUserInfo()
    }

    /** Sends the chosen source of funds, annual income and occupation for the loaded user. */
    fun uploadSurveyData(sourceOfFund: String, annualIncome: String, occupation: String) {
        // Returns without showing loading if no user info has loaded yet.
        val user = surveyData ?: return
        view.showLoading()
        val income = IncomeInfo()
        income.setIncomeSource(sourceOfFund)
        income.setIncomeAmount(annualIncome)
        income.setOccupation(UserOccupation(occupation))
        val info = PersonalInfoModel()
        info.setIndividualInfoAttr(income)
        // The income model becomes the individual attribute of a personal info model, sent with
        // the user id as a string.
        interactor.uploadSurveyData(user.id.toString(), UserAttributeHolder(info))
    }
}
