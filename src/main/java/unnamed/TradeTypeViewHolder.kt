/*
 * Holds a trade type row's icon, type label and enabled label. The views are looked up once when
 * the holder is created, so binding code can set them without repeated lookups.
 */
package unnamed

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.gartator.liquid.R

class TradeTypeViewHolder(itemView: View, val context: Context) : RecyclerView.ViewHolder(itemView) {
  val icon = itemView.findViewById<ImageView>(R.id.imv_trade_icon)
  val typeText = itemView.findViewById<TextView>(R.id.tv_trade_type)
  val enableText = itemView.findViewById<TextView>(R.id.tv_trade_enable)
}
