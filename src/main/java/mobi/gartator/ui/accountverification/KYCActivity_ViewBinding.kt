/*
 * Wires KYCActivity's views and click handlers from a source view, by default the activity
 * window's decor view. The constructor looks up required views by id, stores them in the
 * activity's fields and attaches debounced click listeners to the submitting overlay, the back
 * button and the close button. It keeps the clicked views here so unbind can remove their
 * listeners. unbind reverses the wiring by nulling the activity's view fields and listeners, and
 * it may run only once per binding. The close handler chooses between the exit confirmation, a
 * limit dialog and finishing the activity, depending on which KYC step fragment is visible.
 */
package mobi.gartator.ui.accountverification

import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import butterknife.Unbinder
import butterknife.internal.DebouncingOnClickListener
import butterknife.internal.Utils
import com.gartator.liquid.R
import java.util.Objects
import mobi.gartator.ui.accountverification.poa.overlay.PoaOverlayFragment
import mobi.gartator.ui.dialog.confirm.ConfirmDialog
import mobi.gartator.widgets.GapProgressBar
import unnamed.AppUtils
import unnamed.BaseFragment

class KYCActivity_ViewBinding : Unbinder {
    /**
     * Becomes null after unbind, so a second unbind call sees null and throws.
     */
    private var target: KYCActivity? = null
    private var viewSubmit: View? = null
    private var viewBack: View? = null
    private var viewClose: View? = null

    /**
     * Binds against the whole window so every id in the activity's content can be found.
     */
    constructor(target: KYCActivity) : this(target, target.window.decorView)

    constructor(target: KYCActivity, source: View) {
        this.target = target

        // findRequiredView* throws if the id is missing from source and puts the quoted
        // description in the message, so a layout without these ids fails at bind time.
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.account_verification_title, "field 'titleTv'", TextView::class.java)
        val submitView = Utils.findRequiredView(source, R.id.account_verification_submitting, "field 'submittingVg' and method 'clickBlocker'")
        Utils.castView(submitView, R.id.account_verification_submitting, "field 'submittingVg'", ViewGroup::class.java)
        viewSubmit = submitView
        // Debounced so a quick double tap runs the handler once.
        submitView.setOnClickListener(object : DebouncingOnClickListener() {
            override fun doClick(v: View) {
                // Swallows clicks while the submitting overlay is shown
                Objects.requireNonNull(target)
            }
        })
        target.progressPb = Utils.findRequiredViewAsType(source, R.id.account_verification_progress, "field 'progressPb'", GapProgressBar::class.java)
        target.headerGroup = Utils.findRequiredViewAsType(source, R.id.group_header, "field 'headerGroup'", ConstraintLayout::class.java)
        val backView = Utils.findRequiredView(source, R.id.account_verification_back, "field 'backImv' and method 'onBackClick'")
        target.backImv = Utils.castView(backView, R.id.account_verification_back, "field 'backImv'", ImageView::class.java)
        viewBack = backView
        backView.setOnClickListener(object : DebouncingOnClickListener() {
            override fun doClick(v: View) {
                // Back goes through the activity's normal back handling rather than finishing it
                // directly.
                target.onBackPressed()
            }
        })
        val closeView = Utils.findRequiredView(source, R.id.account_verification_close, "method 'onCloseClicked'")
        viewClose = closeView
        closeView.setOnClickListener(object : DebouncingOnClickListener() {
            override fun doClick(v: View) {
                val activity = target
                // The exit dialog is built only on the first close tap and cached on the activity,
                // so later taps reuse the same instance.
                if (activity.exitDialog == null) {
                    val builder = ConfirmDialog.Builder()
                    builder.title = activity.getLocalizedString(R.string.confirmation_account_verification_exit_title)
                    builder.message = activity.getLocalizedString(R.string.confirmation_account_verification_exit_desc)
                    builder.negativeText = activity.getLocalizedString(R.string.confirmation_account_verification_exit_button_no_resume)
                    builder.positiveText = activity.getLocalizedString(R.string.alert_confirmation_button_yes)
                    // Confirming ends the whole verification activity.
                    builder.positiveAction = { activity.finish() }
                    // Back presses and outside taps do not dismiss the dialog, so one of its
                    // buttons must be chosen.
                    builder.cancelable = false
                    val dialog = ConfirmDialog()
                    dialog.builder = builder
                    dialog.isCancelable = builder.cancelable
                    val cancelListener: DialogInterface.OnCancelListener? = builder.cancelListener
                    dialog.builder.cancelListener = cancelListener
                    activity.exitDialog = dialog
                }
                // Fragments are found by tag, so these strings must equal the tags used when the
                // steps were added.
                val poaFragment = activity.supportFragmentManager.findFragmentByTag("kyc_poa_instructions_700") as BaseFragment?
                val surveyFragment = activity.supportFragmentManager.findFragmentByTag("kyc_survey_questionnaire") as BaseFragment?
                if (poaFragment != null && poaFragment.isVisible) {
                    // Assumes whatever holds the POA tag is a PoaOverlayFragment; any other type
                    // here throws ClassCastException.
                    val poaOverlay = poaFragment as PoaOverlayFragment
                    // Example: on the visible POA step with limitExceeded true, the POA fragment's
                    // own limit dialog opens in its child fragment manager instead of the exit
                    // confirmation.
                    if (poaOverlay.limitExceeded) {
                        AppUtils.showDialogIfNotAdded(poaOverlay.mLimitDialog, poaOverlay.childFragmentManager)
                    } else {
                        AppUtils.showDialogIfNotAdded(activity.exitDialog, activity.supportFragmentManager)
                    }
                } else if (surveyFragment != null && surveyFragment.isVisible) {
                    // On the visible survey step, closing finishes the activity at once without
                    // confirmation.
                    activity.finish()
                } else {
                    AppUtils.showDialogIfNotAdded(activity.exitDialog, activity.supportFragmentManager)
                }
            }
        })
    }


    override fun unbind() {
        val target = this.target
        // Guards against a double unbind.
        if (target == null) {
            throw IllegalStateException("Bindings already cleared.")
        }
        this.target = null

        // Nulling these lets the activity drop its view references after unbinding.
        target.titleTv = null
        target.progressPb = null
        target.headerGroup = null
        target.backImv = null

        // Listeners are removed before the references are cleared, so the views no longer call
        // back into the activity.
        viewSubmit!!.setOnClickListener(null)
        viewSubmit = null
        viewBack!!.setOnClickListener(null)
        viewBack = null
        viewClose!!.setOnClickListener(null)
        viewClose = null
    }
}
