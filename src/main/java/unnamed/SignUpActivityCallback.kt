package unnamed

import mobi.gartator.ui.signup.NewSignUpActivity

class SignUpActivityCallback(
        private val activity: NewSignUpActivity
) : rb.d() {

    override fun a() {
        // This only ever sets the flag to true; nothing here clears it.
        activity.isRightToLeft = true
    }
}
