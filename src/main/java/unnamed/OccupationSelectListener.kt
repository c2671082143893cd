/*
 * When an occupation is picked, it is shown in the fragment's occupation field and recorded as the
 * dialog's selection, and the submit button is re-checked; requireView throws if the fragment has
 * no view.
 */
package unnamed

import android.widget.TextView
import com.gartator.liquid.R
import mobi.gartator.ui.accountverification.survey.SurveyQuestionnaireFragment

class OccupationSelectListener(private val presenter: SelectionInfoDialog,
                               private val fragment: SurveyQuestionnaireFragment) : SelectionInfoDialog.SelectionListener {
    override fun onSelected(value: String) {
        fragment.requireView().findViewById<TextView>(R.id.tv_occupation).text = value
        presenter.setSelectedInfo(value)
        fragment.updateSubmitButton()
    }
}
