/*
 * Recycler adapter that shows each option as an icon and a label and reports the tapped option's
 * start value to a listener.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.gartator.liquid.R
import kotlinx.android.synthetic.main.item_edit_option.view.*

class EditOptionAdapter : LoadMoreAdapter<RecyclerView.ViewHolder>() {

    var listener: OnItemClickListener? = null

    interface OnItemClickListener {
        fun onItemClick(resId: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_edit_option, parent, false)
        return ItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val vh = holder as ItemViewHolder
        super.onBindViewHolder(vh, position)

        // Every item must be a LabeledRange; its end is used as the icon drawable and its start as
        // the value reported on click.
        val option = items[position] as LabeledRange
        vh.option = option

        val icon = vh.itemView.icon
        icon.setImageResource(option.end)

        val label = vh.itemView.label
        label.text = option.label

        // Storing the holder as the view's tag lets the one shared click listener find which
        // option was tapped.
        vh.itemView.tag = vh
        vh.itemView.setOnClickListener(clickListener)
    }

    private val clickListener = View.OnClickListener { v ->
        val cvh = v.tag as ItemViewHolder
        val oSelected = cvh.option
        // Nothing is reported when the holder has no option or no listener is set.
        oSelected?.let {
            listener?.onItemClick(it.start)
        }
    }

    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var option: LabeledRange? = null
    }
}
