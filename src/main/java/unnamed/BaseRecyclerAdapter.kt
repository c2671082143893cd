package unnamed

import androidx.recyclerview.widget.RecyclerView

/**
 * A RecyclerView adapter over a plain list of rows.
 */
abstract class BaseRecyclerAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val items: MutableList<Any> = ArrayList()

    override fun getItemCount(): Int = items.size

    /** The base binding subclasses call first; a plain row needs nothing from it. */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}

    open fun replaceItems(items: List<Any>) {
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }
}
