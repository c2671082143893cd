/*
 * Click handler that finishes the fragment's host activity, and does nothing when the fragment has
 * no activity.
 */
package unnamed

import android.view.View
import mobi.gartator.ui.wallet.accountdetail.fund.crypto.fio.depositrequest.FioDepositRequestFragment

class FioDepositCloseListener(val fragment: FioDepositRequestFragment) : View.OnClickListener {

    override fun onClick(v: View) {
        FioDepositRequestFragment.INITIAL_STATE

        fragment.activity?.finish()
    }
}
