/*
 * RecyclerView adapter over LoadMoreAdapter's items that inflates item_info_dialog for every row
 * and shows each InfoData entry as a title and description.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.gartator.liquid.R

class InfoListAdapter : LoadMoreAdapter<RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, i: Int): RecyclerView.ViewHolder {
        val context = parent.context
        return InfoViewHolder(LayoutInflater.from(context).inflate(R.layout.item_info_dialog, parent, false))
    }

    /**
     * Items that are not InfoData are not bound, so a recycled row keeps whatever text it showed
     * before.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        val item = items[i]
        if (item is InfoData) {
            val infoViewHolder = holder as InfoViewHolder
            infoViewHolder.itemView.findViewById<TextView>(R.id.tv_title)!!.text = item.title
            infoViewHolder.itemView.findViewById<TextView>(R.id.tv_description)!!.text = item.description
        }
    }

    /**
     * Bare holder; the text views are looked up by id on every bind.
     */
    internal inner class InfoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
