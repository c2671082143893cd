/*
 * Prints a user-info request's error, and nothing more is done.
 */
package mobi.gartator.ui.home.balanceprofile.portfolio

object UserInfoErrorHandler : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) = p1.printStackTrace()
}
