package unnamed

import android.view.View
import mobi.gartator.ui.quickexchange.swap.QexSwapFragment

/** Swap: the swap icon exchanges the paying and receiving currencies. */
class SwapIconClickListener(private val fragment: QexSwapFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.mPresenter.swapCurrencies()
    }
}
