/*
 * Lists string items in a RecyclerView, shows the tick icon on the row equal to selectedItem, and
 * reports taps to an OnItemSelectedListener. Each bound row stores its string in the view tag. One
 * shared click listener reads that tag back, so rows need no per-position listener.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.gartator.liquid.R

class InfoSelectAdapter(var context: Context) : LoadMoreAdapter<RecyclerView.ViewHolder>() {
    /**
     * Matched against items ignoring case. Changing it alters rows only when they are bound again.
     */
    var selectedItem: String = ""
    val itemClickListener = View.OnClickListener { view ->
        val item = view.tag as String
        // Taps made before a listener is set are dropped.
        if (listener != null) {
            listener!!.onItemSelected(item)
        }
    }
    var listener: OnItemSelectedListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(context).inflate(R.layout.item_select_info, parent, false)
        return InfoViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, adapterPos: Int) {
        super.onBindViewHolder(holder, adapterPos)
        // The cast assumes every entry in items is a String.
        val item = items[adapterPos] as String
        val isSelected = item.equals(selectedItem, ignoreCase = true)
        holder.itemView.findViewById<TextView>(R.id.info_name).text = item
        holder.itemView.findViewById<ImageView>(R.id.selected_icon).visibility =
            if (isSelected) View.VISIBLE else View.GONE
        // itemClickListener reads this tag back as the selected value.
        holder.itemView.tag = item
        holder.itemView.setOnClickListener(itemClickListener)
    }

    interface OnItemSelectedListener {
        fun onItemSelected(value: String)
    }

    /** The selection dialog's name for the row listener. */
    interface SelectActionListener : OnItemSelectedListener

    /** One info row (item_select_info); binding is done in onBindViewHolder. */
    class InfoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
