package unnamed

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * An adapter over setting items in which one row at a time is selected: selecting a row deselects
 * the one selected before.
 */
abstract class BaseClosableAdapter<T : CheckableRow> : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val items: MutableList<SettingItem> = ArrayList()
    var selectedPosition: Int = -1
    var selectedHolder: T? = null

    override fun getItemCount(): Int = items.size

    fun appendItems(newItems: List<SettingItem>) {
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    fun selectItem(position: Int, holder: T) {
        selectedHolder?.let { if (it !== holder) it.deselect() }
        selectedPosition = position
        selectedHolder = holder
        holder.select()
    }

    /** Hands back the holder built by the subclass. */
    fun onCreateViewHolder(parent: ViewGroup, viewType: Int, holder: RecyclerView.ViewHolder): RecyclerView.ViewHolder = holder
}
