package unnamed

import android.content.Context
import mobi.gartator.ui.accountverification.survey.SurveyQuestionnaireInteractor
import mobi.gartator.ui.base.BasePresenter

class SurveyQuestionnairePresenter(
        surveyQuestionnaireInteractor: SurveyQuestionnaireInteractor,
        context: Context
) : BasePresenter<ProofAddressView, SurveyQuestionnaireInteractor>(), TradingView {

    var surveyData: UserInfo? = null

    init {
        this.interactor = surveyQuestionnaireInteractor
        surveyQuestionnaireInteractor.presenter = this
        this.mContext = context
    }

    /**
     * A null income profile only clears the input.
     */
    override fun showBalance(incomeProfile: IncomeProfile?) {
        view.clearInput()
        incomeProfile?.let { view.showProof(it) }
    }

    /**
     * User info is loaded only when the session opens, not when it closes.
     */
    override fun onSessionStateChanged(sessionOpened: Boolean) {
        if (sessionOpened) {
            interactor.loadUserInfo()
        }
    }

    override fun showLoadError(throwable: Throwable) {
        view.clearInput()
        val message = CatchErrorAPI.getErrorMessage(mContext, throwable)
        view.showMessage(message)
    }

    /**
     * Non-null user info is stored in surveyData before survey data is requested. Null only clears
     * the input.
     */
    override fun showOrders(userInfo: UserInfo?) {
        if (userInfo != null) {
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
        val message = CatchErrorAPI.getErrorMessage(mContext, throwable)
        view.showMessage(message)
    }

    override fun showException(throwable: Throwable) {
        view.clearInput()
        view.onSuccess()
    }
}
