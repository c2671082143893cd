/*
 * Handles a choice in the dropdown: the choice is shown in tv_source_fund and stored in the
 * dialog. If it matches the localized "other" label, ignoring case, the free-text group is shown
 * and the fragment's text watcher is attached. Otherwise the group is hidden, its field is cleared
 * and the submit button is re-evaluated.
 */
package unnamed

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import com.gartator.liquid.R
import mobi.gartator.ui.accountverification.survey.SurveyQuestionnaireFragment

class SurveyOptionListener(
    private val dropdown: SelectionInfoDialog,
    private val fragment: SurveyQuestionnaireFragment
) : SelectionInfoDialog.SelectionListener {
    override fun onSelected(selectedItem: String) {
        // With no dialog context this is null; the null-safe equals below then returns false, so
        // the else branch runs.
        val other =
            dropdown.context?.getString(R.string.kyc_survey_questionnaire_label_other)

        fragment.requireView().findViewById<TextView>(R.id.tv_source_fund).setText(selectedItem)
        dropdown.setSelectedInfo(selectedItem)

        if (other.equals(selectedItem, ignoreCase = true)) {
            fragment.requireView()
                .findViewById<Group>(R.id.group_other).visibility = View.VISIBLE
            fragment.requireView().findViewById<EditText>(R.id.edt_other).requestLayout()
            fragment.requireView()
                .findViewById<EditText>(R.id.edt_other).addTextChangedListener(fragment.otherTextWatcher)
        } else {
            fragment.requireView()
                .findViewById<Group>(R.id.group_other).visibility = View.GONE
            fragment.requireView().findViewById<EditText>(R.id.edt_other).setText("")
            fragment.updateSubmitButton()
        }
    }
}
