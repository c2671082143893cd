/*
 * Lists earn products as selectable asset rows showing the currency, its icon and the available
 * APY. A check mark appears on the row whose currency matches selectedAsset, ignoring case. A
 * click reads the product back from the row's tag and passes it to mOnItemClickListener, which
 * must be assigned before the first click or the lateinit access throws.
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

import mobi.gartator.widgets.viewCustom.CurrencyImageView

class EarnAssetAdapter : LoadMoreAdapter<RecyclerView.ViewHolder>() {
  var selectedAsset: String = ""
  lateinit var mOnItemClickListener: OnItemClickListener

  interface OnItemClickListener {
    fun onItemClick(asset: EarnProduct)
  }

  val onItemClick = View.OnClickListener {
    // The tag is set in onBindViewHolder, so only bound rows reach the listener through here.
    val product = it.tag as EarnProduct
    mOnItemClickListener.onItemClick(product)
  }

  override fun onBindViewHolder(delegate: RecyclerView.ViewHolder, position: Int) {
    // Every holder is assumed to be an EarnAssetViewHolder and every item an EarnProduct; anything
    // else fails the cast.
    val viewHolder = delegate as EarnAssetViewHolder
    val item = items[position] as EarnProduct
    // Case is ignored, so "btc" selects a row whose currency is "BTC".
    val asset = selectedAsset.equals(item.currency, ignoreCase = true)

    viewHolder.itemView.findViewById<TextView>(R.id.tv_asset).text = item.currency
    viewHolder.itemView.findViewById<TextView>(R.id.tv_apy).text =
      viewHolder.context.getString(R.string.earn_assets_label_available_apy, item.apy)

    viewHolder.itemView.findViewById<CurrencyImageView>(R.id.imv_currency).setCurrency(item.currency)

    if(asset) viewHolder.itemView.findViewById<ImageView>(R.id.imv_check).visibility = View.VISIBLE
    else viewHolder.itemView.findViewById<ImageView>(R.id.imv_check).visibility = View.GONE

    viewHolder.itemView.tag = item
    viewHolder.itemView.setOnClickListener(onItemClick)
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    val itemView = LayoutInflater.from(parent.context).inflate(R.layout.earn_asset_item, parent, false)
    return EarnAssetViewHolder(itemView, parent.context)
  }

  class EarnAssetViewHolder(itemView: View, val context: Context) : RecyclerView.ViewHolder(itemView)
}
