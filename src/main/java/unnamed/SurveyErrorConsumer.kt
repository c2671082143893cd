/*
 * Rx error consumer that passes each throwable to the survey interactor's view as a load error.
 */
package unnamed

import io.reactivex.functions.Consumer
import mobi.gartator.ui.accountverification.survey.SurveyQuestionnaireInteractor

internal class SurveyErrorConsumer<T>(private val presenter: SurveyQuestionnaireInteractor) : Consumer<Throwable> {
    override fun accept(throwable: Throwable?) {
        presenter.view.showLoadError(throwable!!)
    }
}
