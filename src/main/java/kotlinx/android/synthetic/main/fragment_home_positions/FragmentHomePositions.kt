// Stand-in for the Kotlin Android Extensions package of layout fragment_home_positions:
// the views that PositionsHomeFragment look up by id, typed as they use them.
package kotlinx.android.synthetic.main.fragment_home_positions

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.gartator.liquid.R
import kotlinx.android.synthetic.SyntheticViews

val Fragment.recycler_view get() = SyntheticViews.find<RecyclerView>(this, R.id.recycler_view)
val Fragment.empty_text get() = SyntheticViews.find<TextView>(this, R.id.empty_text)
val Fragment.cta_button get() = SyntheticViews.find<View>(this, R.id.cta_button)
val Fragment.main_content_layout get() = SyntheticViews.find<View>(this, R.id.main_content_layout)
val Fragment.loading_progress get() = SyntheticViews.find<View>(this, R.id.loading_progress)
