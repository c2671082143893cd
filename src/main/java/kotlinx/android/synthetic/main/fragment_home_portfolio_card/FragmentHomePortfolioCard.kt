// Stand-in for the Kotlin Android Extensions package of layout fragment_home_portfolio_card:
// the views that PortfolioCardFragment look up by id, typed as they use them.
package kotlinx.android.synthetic.main.fragment_home_portfolio_card

import androidx.fragment.app.Fragment
import com.gartator.liquid.R
import kotlinx.android.synthetic.SyntheticViews
import mobi.gartator.widgets.viewGroup.PortfolioView

val Fragment.portfolioView get() = SyntheticViews.find<PortfolioView>(this, R.id.portfolioView)
