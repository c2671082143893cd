package unnamed

import android.view.View
import mobi.gartator.ui.accountverification.survey.SurveyQuestionnaireFragment

/**
 * Skipping the survey leaves KYC: the host activity is closed with nothing sent.
 */
class SkipSurveyClickListener(private val fragment: SurveyQuestionnaireFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.activity?.finish()
    }
}
