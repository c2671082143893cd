/*
 * Lists permission keys in a recycler view. Each row shows a localized label, and when a
 * description exists it also shows an info icon that opens a dialog with that description.
 */
package unnamed

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.gartator.liquid.R

class PermissionListAdapter(var activity: Activity) : LoadMoreAdapter<RecyclerView.ViewHolder>() {


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Every holder is taken to be a PermissionViewHolder, as onCreateViewHolder creates; items
        // that are not strings are left unbound.
        val viewHolder = holder as PermissionViewHolder
        if (items[position] is String) {
            val s: String = items[position] as String
            val text = FormatUtils.getLocalizedString("oauth.quick_exchange.label.$s", activity)
            // Falls back to the raw key when no localized label is found, so a key s without a
            // label shows as s.
            viewHolder.itemView.findViewById<TextView>(R.id.tv_permission_info).text = text ?: s
            // The block runs only when a description resolves; inside it, this is that description
            // text.
            FormatUtils.getLocalizedString("oauth.quick_exchange.description.$s", activity)?.run {
                viewHolder.itemView.findViewById<ImageView>(R.id.iv_info).visibility = View.VISIBLE
                val builder = ParcelableRecord.Builder()
                // The record uses the label as id and the description as name; text is null here
                // when only the description resolved.
                builder.setId(text)
                builder.setName(this)
                val record = ParcelableRecord(builder)
                val dialog = InfoDialogFragment.newInstance(record, null)
                viewHolder.itemView.findViewById<ImageView>(R.id.iv_info)
                        .setOnClickListener(FragmentDialogClickListener(dialog, viewHolder, text, this))
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View = GeneralUtils.inflateLayout(parent, "parent", R.layout.item_oauth_permission, parent, false)
        return PermissionViewHolder(view)
    }

    inner class PermissionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Gives a holder access to its owning adapter.
         */
        val adapter: PermissionListAdapter get() = this@PermissionListAdapter
    }
}
