/*
 * Passes any click on to the owner's callback, doing nothing while that callback is null.
 */
package unnamed

import android.view.View

class ClickForwarder(private val owner: DialogCallbacks) : View.OnClickListener {
    override fun onClick(v: View) {
        owner.callback?.onAction()
    }
}
