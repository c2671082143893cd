/*
 * When an income option is picked, shows it in the annual income text view, marks it selected in
 * the picker and then updates the submit button.
 */
package unnamed

import android.widget.TextView
import com.gartator.liquid.R
import mobi.gartator.ui.accountverification.survey.SurveyQuestionnaireFragment

class SurveyIncomeListener(private val picker: SelectionInfoDialog, 
                           private val fragment: SurveyQuestionnaireFragment) : SelectionInfoDialog.SelectionListener {

    override fun onSelected(value: String) {
        (fragment.findCachedViewById(R.id.tv_annually_income) as TextView).text = value
        picker.setSelectedInfo(value)
        fragment.updateSubmitButton()
    }
}
