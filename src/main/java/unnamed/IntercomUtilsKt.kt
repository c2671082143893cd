@file:JvmName("IntercomUtilsKt")

package unnamed

import io.intercom.android.sdk.Intercom

/**
 * Shows or hides the chat launcher on the current screen; null leaves it as it is.
 */
fun setLauncherVisible(visible: Boolean?) {
    visible?.let {
        Intercom.client().setLauncherVisibility(if (it) Intercom.Visibility.VISIBLE else Intercom.Visibility.GONE)
    }
}
