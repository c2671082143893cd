/*
 * Calls InfinityLeverageView.updateRiskLimitsText for the bound view whenever a click arrives.
 */
package unnamed

import android.view.View
import mobi.gartator.widgets.viewGroup.InfinityLeverageView

class LeverageClickListener(private val view: InfinityLeverageView) : View.OnClickListener {

    override fun onClick(v: View?) {
        InfinityLeverageView.updateRiskLimitsText(view)
    }
}
