package unnamed

import android.content.Intent

/**
 * View contract with URL, intent, loading and message callbacks; closeScreen ends the screen.
 */
interface PoaView : BaseView {
    fun openUrl(target: String)

    fun startActivityForIntent(targetIntent: Intent)

    fun showLoading()

    fun showMessage(status: String)

    fun closeScreen()

    /** The picked file could not be read from its path. */
    fun showFileError()

}
