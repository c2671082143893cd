/*
 * Prints the stack trace of each error it receives.
 */
package mobi.gartator.ui.setting.referral

internal object PrintStackTraceHandler: (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {
        p1.printStackTrace()
    }

}
