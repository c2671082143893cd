package mobi.gartator.ui.accountverification.survey

import unnamed.BasePresenter2
import unnamed.ServiceRepository
import unnamed.TradingView
import unnamed.pk0
import unnamed.qc0

class SurveyQuestionnaireInteractor(dataManager: ServiceRepository) : BasePresenter2<TradingView, ServiceRepository>() {

    init {
        mDataManager = dataManager
    }

    fun getUserInfo() {
        // Both handlers are bound to the view attached at call time, so a view must be attached
        // before this runs.
        val subscription = mDataManager.getUserInfo()
                .s(pk0.b)
                .m(qc0.a())
                .q(view::onGetUserInfoSuccess, view::onGetUserInfoFail)

        // Stored in subscriptions so it is held with the presenter's other subscriptions rather
        // than left untracked.
        subscriptions.add(subscription)
    }
}
