/*
 * View callbacks for order messages, flag and toggle changes, and clearing.
 */
package unnamed

interface OrderEventListener : BaseView {
    fun onOrderMessage(message: String)

    fun onOrderFlag(triggered: Boolean)

    fun onOrderCleared()

    fun onOrderToggled(toggled: Boolean)
}
