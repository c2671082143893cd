// Stand-in for the Kotlin Android Extensions package of layout item_ranking (views of an inflated item):
// the views that MarketRankingAdapter look up by id, typed as they use them.
package kotlinx.android.synthetic.main.item_ranking.view

import android.view.View
import android.widget.TextView
import com.gartator.liquid.R
import kotlinx.android.synthetic.SyntheticViews
import mobi.gartator.widgets.MultiStylesTextView
import mobi.gartator.widgets.viewCustom.FormattedPrecisionTextView

val View.currency_pair get() = SyntheticViews.find<MultiStylesTextView>(this, R.id.currency_pair)
val View.volume_value get() = SyntheticViews.find<FormattedPrecisionTextView>(this, R.id.volume_value)
val View.change_ratio get() = SyntheticViews.find<TextView>(this, R.id.change_ratio)
val View.price get() = SyntheticViews.find<FormattedPrecisionTextView>(this, R.id.price)
