/*
 * Marks the sign-up activity as right-to-left once the input helper has initialized.
 */
package unnamed

import mobi.gartator.ui.signup.NewSignUpActivity

class SignUpActivityCallback(
        private val activity: NewSignUpActivity
) : InputHelper.Callback() {

    override fun onInitialized() {
        activity.isRightToLeft = true
    }
}
