package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.gartator.liquid.R
import mobi.gartator.ui.home.marginsnapshot.MarginSnapshotViewHolder
import mobi.gartator.widgets.viewGroup.MarginSnapshotView

class MarginSnapshotAdapter : LoadMoreAdapter<RecyclerView.ViewHolder>() {
    var containerView: ViewGroup? = null
    var expanded: Boolean = false

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_pnl_snapshot, parent, false)
        return MarginSnapshotViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        // Partial rebind: a payload whose first element is Account updates the snapshot
        // in place; any other payload falls back to a full bind.
        if (holder is MarginSnapshotViewHolder && payloads.isNotEmpty() && payloads[0] is Account) {
            val account = payloads[0] as Account
            holder.updateSnapshot(account)
        } else {
            super.onBindViewHolder(holder, position, payloads)
        }

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is MarginSnapshotViewHolder) {
            // Every item is cast to Account, so an item of another type throws
            // ClassCastException.
            val account = items[position] as Account
            holder.bind(account, containerView, expanded, toggleListener)
        }
        super.onBindViewHolder(holder, position)
    }

    /**
     * One expanded flag is shared by all rows, so toggling any row rebinds every row.
     */
    val toggleListener = MarginSnapshotView.OnMarginSnapshotListener { isExpanded ->
        expanded = isExpanded
        notifyDataSetChanged()
    }
}
