/*
 * On click, this fills the swap fragment's receive field with the fragment's receiveDealableQty
 * and moves the cursor to the end. It looks the field up by id twice.
 */
package unnamed

import android.view.View
import com.gartator.liquid.R
import mobi.gartator.ui.quickexchange.swap.QexSwapFragment
import mobi.gartator.widgets.FormattedEditTextNumber

class ReceiveDealableClickListener(val fragment: QexSwapFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        (fragment.findCachedViewById(R.id.receive_edt) as FormattedEditTextNumber).setText(fragment.receiveDealableQty)
        (fragment.findCachedViewById(R.id.receive_edt) as FormattedEditTextNumber).moveCursorToEnd()
    }
}
