package unnamed

import androidx.recyclerview.widget.RecyclerView

/**
 * A RecyclerView adapter over a plain list of rows.
 */
abstract class BaseRecyclerAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val items: MutableList<Any> = ArrayList()

    override fun getItemCount(): Int = items.size

    open fun replaceItems(items: List<Any>) {
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }
}
