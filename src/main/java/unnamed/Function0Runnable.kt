/*
 * Lets a Kotlin zero-argument function run as an Rx Action and drops its return value.
 */
package unnamed

import io.reactivex.functions.Action

class Function0Runnable(@JvmField val action: Function0<*>) : Action {
    override fun run() {
        action.invoke()
    }
}
