// Stand-in for the Kotlin Android Extensions package of layout dialog_list_info:
// the views that ListInfoDialogFragment look up by id, typed as they use them.
package kotlinx.android.synthetic.main.dialog_list_info

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.gartator.liquid.R
import kotlinx.android.synthetic.SyntheticViews

val Fragment.recycler_view get() = SyntheticViews.find<RecyclerView>(this, R.id.recycler_view)
