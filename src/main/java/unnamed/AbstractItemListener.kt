package unnamed

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A list row's click listener: the adapter hands over the clicked view, its holder and the item
 * bound to it.
 */
abstract class AbstractItemListener<T> {
    abstract fun onItemViewClicked(view: View, holder: RecyclerView.ViewHolder, item: T)
}
