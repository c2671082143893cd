/*
 * RecyclerView row holder that finds the tv_perm_name and tv_perm_status TextViews once, at
 * creation, and keeps the given context.
 */
package unnamed

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.gartator.liquid.R

class PermissionViewHolder(itemView: View, val context: Context) : RecyclerView.ViewHolder(itemView) {
    val titleView = itemView.findViewById<TextView>(R.id.tv_perm_name)
    val statusView = itemView.findViewById<TextView>(R.id.tv_perm_status)
}
