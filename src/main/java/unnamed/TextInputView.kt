/*
 * View contract for adding or removing onboarding steps, showing a message or an empty state, and
 * hiding the keyboard.
 */
package unnamed

import java.util.ArrayList

interface TextInputView : BaseView {

    fun showAddedItems(newItems: ArrayList<OnboardingStep>)
    fun showMessage(newText: String?)
    fun showRemovedItems(removeItems: ArrayList<OnboardingStep>)
    fun showEmpty()
    fun hideKeyboard()
}
