/*
 * Shows permission rows in a RecyclerView, each with a name and a status text. setDataSource
 * replaces the whole list and redraws every row. onBindViewHolder colours the status one way when
 * it equals the disabled-trade string (ignoring case) and another way otherwise.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.gartator.liquid.R

class BasicPermissionAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val items = mutableListOf<BasicPermission>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_basic_permission, parent, false)
        return PermissionViewHolder(view, parent.context)
    }

    override fun getItemCount() = items.size

    /** Shows these rows instead of the ones before. */
    fun setDataSource(list: List<BasicPermission>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever builds PermissionViewHolder.
        with(holder as PermissionViewHolder) {
            val item = items[position]
            titleView.text = item.permName
            statusView.text = item.permValue
            if (item.permValue.equals(context.getString(R.string.account_profile_tv_trade_disabled),
                            ignoreCase = true)) {
                // Both branches set a colour, so a recycled row never keeps the colour of the item
                // it showed before.
                statusView.setTextColor(AppUtils.getThemeColor(context, R.attr.color_s1))
            }
            else {
                statusView.setTextColor(AppUtils.getThemeColor(context, R.attr.icon_primary))
            }
        }
    }
}
