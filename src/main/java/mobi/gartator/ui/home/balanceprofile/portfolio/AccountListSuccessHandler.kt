package mobi.gartator.ui.home.balanceprofile.portfolio

import unnamed.Accounts
import unnamed.SignUpView2

/**
 * Passes the fetched account list to the receiver's success callback.
 */
class AccountListSuccessHandler(private val receiver: SignUpView2) : (Accounts) -> Unit {
    override fun invoke(p1: Accounts) = receiver.onGetAccountListSuccess(p1)
}
