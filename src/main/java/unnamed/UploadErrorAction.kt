package unnamed

import mobi.gartator.ui.accountverification.survey.SurveyQuestionnaireInteractor

/**
 * Passes every error to the survey questionnaire presenter's showException.
 */
class UploadErrorAction<T>(val surveyQuestionnaireInteractor: SurveyQuestionnaireInteractor) :
    RxConsumer<Throwable> {
    override fun accept(throwable: Throwable) {
        surveyQuestionnaireInteractor.presenter.showException(throwable)
    }
}
