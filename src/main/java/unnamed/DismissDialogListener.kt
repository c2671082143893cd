/*
 * On the confirm dialog's positive click, dismisses the survey fragment's error dialog, doing
 * nothing if none is set.
 */
package unnamed

import mobi.gartator.ui.accountverification.survey.SurveyQuestionnaireFragment
import mobi.gartator.ui.dialog.confirm.ConfirmDialog

class DismissDialogListener(private val fragment: SurveyQuestionnaireFragment) :
    ConfirmDialog.PositiveCallback {
    override fun onPositiveClick() {
        fragment.errorDialog?.dismiss()
    }
}
