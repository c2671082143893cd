// Stand-in for the Kotlin Android Extensions package of layout fragment_home_orders:
// the views that OrdersHomeFragment look up by id, typed as they use them.
package kotlinx.android.synthetic.main.fragment_home_orders

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.gartator.liquid.R
import kotlinx.android.synthetic.SyntheticViews

val Fragment.recycler_view get() = SyntheticViews.find<RecyclerView>(this, R.id.recycler_view)
val Fragment.view_holder_empty_data get() = SyntheticViews.find<TextView>(this, R.id.view_holder_empty_data)
val Fragment.cta_button get() = SyntheticViews.find<View>(this, R.id.cta_button)
val Fragment.main_content_layout get() = SyntheticViews.find<View>(this, R.id.main_content_layout)
val Fragment.loading_progress get() = SyntheticViews.find<View>(this, R.id.loading_progress)
