/*
 * Binds referee rows from the LoadMoreAdapter's items list; only TransferRequestInfo items are
 * filled in, and any other item type is left unbound.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.gartator.liquid.R
import mobi.gartator.helpers.utils.DateTimeUtil

class RefereeListAdapter : LoadMoreAdapter<RecyclerView.ViewHolder>() {

    class RefereeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_referee, parent, false)
        return RefereeViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as RefereeViewHolder
        val item = items[position]
        when (item) {
            is TransferRequestInfo -> {
                viewHolder.itemView.findViewById<TextView>(R.id.tv_email).text = item.maskedEmail
                // If parsing yields null, createdAt stays null and is still passed to the joined
                // format.
                val timestamp = DateTimeUtil.parseIso8601ToMillis(item.createdAt)?.toLong()
                val createdAt = timestamp?.let { DateTimeUtil.formatTimestamp(it, "yyyy/MM/dd") }

                viewHolder.itemView.findViewById<TextView>(R.id.tv_created_at).text =
                        viewHolder.itemView.context.getString(R.string.referral_active_referees_label_joined_format, createdAt)

                // Cleared first so that a recycled row shows no stale rate when commissionRate is
                // null.
                viewHolder.itemView.findViewById<TextView>(R.id.tv_rate).text = ""
                item.commissionRate?.let{
                    // Turns a fraction into a whole percent, e.g. 0.15 → 15 and 0.125 → 12.5 → 12,
                    // because toInt truncates.
                    val percent = viewHolder.itemView.context.getString(
                        R.string.referral_home_label_percent_format,
                        it.toDouble().toBigDecimal().movePointRight(2).toInt().toString())

                    viewHolder.itemView.findViewById<TextView>(R.id.tv_rate).text = percent
                }
            }
        }
    }
}
