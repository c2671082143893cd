/*
 * Rx error consumer that passes any error to the survey questionnaire interactor's view to
 * display.
 */
package unnamed

import io.reactivex.functions.Consumer

import mobi.gartator.ui.accountverification.survey.SurveyQuestionnaireInteractor

class UploadErrorAction<T>(val surveyQuestionnaireInteractor: SurveyQuestionnaireInteractor) :
    Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        surveyQuestionnaireInteractor.view.showException(throwable)
    }
}
