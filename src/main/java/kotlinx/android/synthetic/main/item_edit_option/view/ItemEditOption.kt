// Stand-in for the Kotlin Android Extensions package of layout item_edit_option (views of an inflated item):
// the views that EditOptionAdapter look up by id, typed as they use them.
package kotlinx.android.synthetic.main.item_edit_option.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.gartator.liquid.R
import kotlinx.android.synthetic.SyntheticViews

val View.icon get() = SyntheticViews.find<ImageView>(this, R.id.icon)
val View.label get() = SyntheticViews.find<TextView>(this, R.id.label)
