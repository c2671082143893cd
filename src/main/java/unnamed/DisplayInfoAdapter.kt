/*
 * Shows label/value rows in a RecyclerView: setItems replaces the whole list and redraws, and each
 * bind fills a row from its DialogCallbacks item. The action button appears only for items that
 * have an action. The value is drawn as an underlined, clickable link only when the item is
 * linkable and has a non-empty link. Each branch resets what the other one sets, because rows are
 * recycled.
 */
package unnamed

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.gartator.liquid.R

class DisplayInfoAdapter : RecyclerView.Adapter<DisplayInfoAdapter.DisplayInfoViewHolder>() {

    /**
     * The adapter's own list, filled by copying in setItems, so later edits to the caller's list
     * don't show until setItems is called again.
     */
    private val items: ArrayList<DialogCallbacks> = ArrayList()

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DisplayInfoViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_display_info, parent, false)
        return DisplayInfoViewHolder(view)
    }

    override fun onBindViewHolder(holder: DisplayInfoViewHolder, position: Int) {
        val item = items[position]
        holder.label.text = item.label
        // A null or empty value is shown as "-".
        holder.value.text = if (item.value.isNullOrEmpty()) {"-"} else {item.value}
        if (item.action != null) {
            holder.actionButton.visibility = View.VISIBLE
            if (item.iconRes != null) holder.actionButton.setImageResource(item.iconRes!!)
            holder.actionButton.setOnClickListener(ClickForwarder(item))
        } else {
            holder.actionButton.visibility = View.GONE
        }

        if (item.isLinkable && !item.link.isNullOrEmpty()) {
            holder.value.setTextColor(AppUtils.getThemeColor(holder.itemView.context, R.attr.text_link))
            holder.value.paintFlags = holder.value.paintFlags or Paint.UNDERLINE_TEXT_FLAG
            holder.value.setOnClickListener(ItemLinkClickListener(holder, item))
        } else{
            holder.value.setOnClickListener(null)
            // Clears only the underline bit and keeps the other paint flags.
            holder.value.paintFlags = holder.value.paintFlags and Paint.UNDERLINE_TEXT_FLAG.inv()
            holder.value.setTextColor(AppUtils.getThemeColor(holder.itemView.context, R.attr.text_primary))

        }

    }

    fun setItems(dataList: List<DialogCallbacks>) {
        items.clear()
        items.addAll(dataList)
        // Rebinds every visible row.
        notifyDataSetChanged()
    }

    inner class DisplayInfoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val label: TextView = itemView.findViewById(R.id.label)!!
        val value: TextView = itemView.findViewById(R.id.value)!!
        val actionButton: ImageView = itemView.findViewById(R.id.action_button)!!
    }
}
