/*
 * Bottom sheet that explains either equity or cumulative PnL, choosing its texts from a boolean
 * argument once the layout is inflated. Both branches fill the same four text views, so one layout
 * serves both topics; only the visibility of the equity group differs.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import com.gartator.liquid.R

class EquityInfoDialogFragment : BaseBottomSheetDialog() {
    override fun onCreateView(layoutInflater: LayoutInflater, viewGroup: ViewGroup?, savedInstanceState: Bundle?): View? {
        return layoutInflater.inflate(R.layout.dialog_equity_info, viewGroup, false)
    }

    public override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // Arguments must be set before this runs, or the non-null assertion throws; a missing
        // is_equity key falls back to the equity texts.
        if (arguments!!.getBoolean("is_equity", true)) {
            requireView().findViewById<TextView>(R.id.title_tv).text = getString(R.string.home_instruction_equity_equity_title)
            requireView().findViewById<Group>(R.id.equity_group).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.message_tv).text = getString(R.string.home_instruction_equity_equity_content)
            requireView().findViewById<TextView>(R.id.title_change_tv).text = getString(R.string.home_instruction_equity_equity_change_title)
            requireView().findViewById<TextView>(R.id.message_change_tv).text = getString(R.string.home_instruction_equity_equity_change_content)
            // Returns early so the PnL texts below never overwrite the equity ones.
            return
        }
        requireView().findViewById<TextView>(R.id.title_tv).text = getString(R.string.home_instruction_cumulative_pnl_pnl_title)
        // Hides the equity-only group, which the equity branch makes visible.
        requireView().findViewById<Group>(R.id.equity_group).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.message_tv).text = getString(R.string.home_instruction_cumulative_pnl_pnl_content)
        requireView().findViewById<TextView>(R.id.title_change_tv).text = getString(R.string.home_instruction_cumulative_pnl_pnl_change_title)
        requireView().findViewById<TextView>(R.id.message_change_tv).text = getString(R.string.home_instruction_cumulative_pnl_pnl_change_content)
    }

    /**
     * Supplies the container id that BaseBottomSheetDialog asks for.
     */
    override fun getContainerId(): Int {
        return R.id.dialog_content_layout
    }
}
