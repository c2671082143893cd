/*
 * Holds the views of one currency row in a RecyclerView, each looked up once by ID when the holder
 * is created.
 */
package unnamed

import android.content.Context
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.gartator.liquid.R

import mobi.gartator.widgets.HideValueTextView
import mobi.gartator.widgets.viewCustom.CurrencyImageView

internal class CurrencyViewHolder(
  view: View,
  private val context:Context
) : RecyclerView.ViewHolder(view) {
  /**
   * Must be assigned when the row is bound. Reading it earlier throws.
   */
  lateinit var item: AssetAmount
  /**
   * The !! makes construction fail at once with a NullPointerException if the inflated layout
   * lacks any of these IDs.
   */
  val currencyText = view.findViewById<TextView>(R.id.tv_currency)!!
  val currencyImage = view.findViewById<CurrencyImageView>(R.id.currency_imv)!!
  val amountText = view.findViewById<HideValueTextView>(R.id.tv_amount)!!
  val indicatorView = view.findViewById<View>(R.id.view_indicator)!!
  val homeExchangeText = view.findViewById<HideValueTextView>(R.id.tv_home_exchange)!!
  val percentText = view.findViewById<HideValueTextView>(R.id.tv_percent)!!
}
