/*
 * Handles clicks on the PnL screen. Type 0 shows pnlInfoDialog through showDialogIfNotAdded, and
 * type 1 finishes the activity. Any other type, or a fragment that is not attached to an activity,
 * does nothing.
 */
package unnamed

import android.view.View
import unnamed.AppUtils.showDialogIfNotAdded
import mobi.gartator.ui.home.pnl.PnLFragment

class FragmentClickListener(private val type:Int, private val fragment:PnLFragment):View.OnClickListener {
    override fun onClick(it: View) {
        when(type){
            0 ->{
                fragment.activity?.let {
                    showDialogIfNotAdded(fragment.pnlInfoDialog,it.supportFragmentManager)
                }
            }
            1 ->{
                fragment.activity?.let {
                    it.finish()
                }
            }
        }
    }
}
