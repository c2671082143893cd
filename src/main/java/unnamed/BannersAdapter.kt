/*
 * Feeds the endless home banner carousel from items, which callers fill. getItemCount reports
 * Int.MAX_VALUE whenever there is at least one banner, and onBindViewHolder maps each position
 * back onto items by remainder, so scrolling never reaches an end. Each bound row gets a
 * BannerClickListener holding callbacks, whose host wraps the activity passed in.
 */
package unnamed

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.gartator.liquid.R
import mobi.gartator.data.models.banner.BannerData

/**
 * Pages of the home banner carousel. The carousel is endless: position wraps around the banners.
 * A tap runs the banner's action (BannerClickListener) from the host activity.
 */
class BannersAdapter(activity: Activity) : RecyclerView.Adapter<BannersAdapter.ViewHolder>() {

    interface Callbacks {
        val host: ActivityHolder
    }

    val callbacks: Callbacks = object : Callbacks {
        override val host = ActivityHolder(activity)
    }
    val items: ArrayList<BannerData> = arrayListOf()

    /**
     * An empty list gives 0, so the remainder in onBindViewHolder never divides by zero.
     */
    override fun getItemCount(): Int = if (items.isEmpty()) 0 else Int.MAX_VALUE

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_home_banner, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // E.g. with 3 banners, position 7 shows banner 1 (7 % 3).
        val banner = items[position % items.size]
        holder.titleTv.text = banner.title
        holder.subtitleTv.text = banner.subtitle
        banner.iconRes?.let { holder.iconIv.setImageResource(it) }
        holder.itemView.setOnClickListener(BannerClickListener(callbacks, banner))
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleTv: TextView = itemView.findViewById(R.id.tv_banner_title)
        val subtitleTv: TextView = itemView.findViewById(R.id.tv_banner_subtitle)
        val iconIv: ImageView = itemView.findViewById(R.id.iv_banner_icon)
    }
}
