/*
 * Paged list adapter with one row per ExchangeQuote payout: currency icon and code, and the amount
 * at the quote's precision. When a converted rate and selectedCurrency both exist, the row also
 * shows an equivalent value in that currency. Items of other types bind nothing.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.gartator.liquid.R
import kotlinx.android.synthetic.main.item_referral_payout.view.*

class ReferralPayoutAdapter : LoadMoreAdapter<RecyclerView.ViewHolder>() {

  // Currency for the equivalent-value line; while it is null that line stays hidden, and changing
  // it does not rebind rows by itself.
  var selectedCurrency: Currency? = null

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    val view = LayoutInflater.from(parent.context).inflate(R.layout.item_referral_payout, parent, false)
    return PayoutViewHolder(view)
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    // Every row is created as a PayoutViewHolder in onCreateViewHolder, so this cast holds.
    holder as PayoutViewHolder

    if (items[position] is ExchangeQuote) {
      val item = items[position] as ExchangeQuote
      // Copied to a local so the null check below can smart-cast it, which a mutable property
      // would not allow.
      val currency = selectedCurrency

      holder.itemView.iv_icon.setCurrency(item.currency)
      holder.itemView.tv_currency.text = item.currency
      holder.itemView.tv_amount.setValue(item.amount.toDoubleOrZero(), "max", item.quotingPrecision)
      // Hidden first so a recycled row does not keep an earlier item's equivalent value when this
      // item lacks a rate or a currency.
      holder.itemView.tv_exchange_value.visibility = View.INVISIBLE
      item.convertedExchangeRate?.let {
        val tempText = holder.itemView.context.getString(R.string.referral_home_label_equivalen)
        val rate = it.toDouble()

        currency?.let {
          holder.itemView.tv_exchange_value.visibility = View.VISIBLE
          // Equivalent is amount × rate, e.g. 2.5 × 4.0 = 10.0. It is labelled with the localized
          // prefix plus the currency symbol and shown at that currency's precision.
          holder.itemView.tv_exchange_value.setValueWithUnit(
            item.amount.toDoubleOrZero() * rate,
            tempText.plus(currency.symbol),
            "max",
            currency.quotingPrecision)
        }
      }
    }
  }

  class PayoutViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

}
