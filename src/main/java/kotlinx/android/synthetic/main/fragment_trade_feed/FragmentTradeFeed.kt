// Stand-in for the Kotlin Android Extensions package of layout fragment_trade_feed:
// the views that TradeFeedFragment look up by id, typed as they use them.
package kotlinx.android.synthetic.main.fragment_trade_feed

import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.gartator.liquid.R
import kotlinx.android.synthetic.SyntheticViews

val Fragment.trade_feed_rc get() = SyntheticViews.find<RecyclerView>(this, R.id.trade_feed_rc)
val Fragment.loading_layout get() = SyntheticViews.find<View>(this, R.id.loading_layout)
