/*
 * Click listener that makes a view on the sign-up screen act like the system back press.
 */
package unnamed

import android.view.View
import mobi.gartator.ui.signup.NewSignUpActivity

class SignUpBackClickListener(@JvmField val activity: NewSignUpActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        activity.onBackPressed()
    }
}
