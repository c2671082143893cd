/*
 * On each focus change of the sign-up password field, decides whether the validation group is
 * shown. A blank password hides it. Otherwise the group is shown unless the field has lost focus
 * and the activity's helper reports no error.
 */
package unnamed

import android.view.View
import androidx.constraintlayout.widget.Group
import com.gartator.liquid.R
import mobi.gartator.ui.signup.NewSignUpActivity
import mobi.gartator.widgets.ErrorEditText

class PasswordFocusListener(private val activity:NewSignUpActivity) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        activity.run {
            val password = findViewById<ErrorEditText>(R.id.password_input).stringText
            if(password.isBlank()){
                this.findViewById<Group>(R.id.group_validate).visibility = View.GONE
            }else{
                // If the activity has no helper, the group's visibility is left unchanged.
                helper?.let {
                    val errorMessage = it.validate(this,this.findViewById<ErrorEditText>(R.id.password_input).stringText)
                    // For example, leaving the field with a valid password hides the hints, while
                    // a non-blank error keeps them visible even after focus is lost.
                    if(!hasFocus && errorMessage.isBlank()){
                        this.findViewById<Group>(R.id.group_validate).visibility = View.GONE
                    }else{
                        this.findViewById<Group>(R.id.group_validate).visibility = View.VISIBLE
                    }
                }
            }
        }
    }
}
