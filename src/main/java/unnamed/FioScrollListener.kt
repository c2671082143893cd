package unnamed

import androidx.recyclerview.widget.RecyclerView
import mobi.gartator.ui.wallet.accountdetail.fund.crypto.fio.manager.FioAddressManagerFragment

/**
 * Hides the keyboard when the currency list of the FIO manager starts to scroll.
 */
class FioScrollListener(private val fragment: FioAddressManagerFragment) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            fragment.hideKeyboard2()
        }
    }
}
