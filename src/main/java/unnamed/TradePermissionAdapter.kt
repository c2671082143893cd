/*
 * Shows one row per TradePermission. The row's holder gets the permission's icon and label, plus
 * an enabled or disabled text coloured from the theme.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.gartator.liquid.R

class TradePermissionAdapter constructor(val tradePermissions: List<TradePermission>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount(): Int {
        return tradePermissions.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only returns TradeTypeViewHolder; any other
        // holder type would throw ClassCastException here.
        val diyNamedExpression = holder as TradeTypeViewHolder?
        val trade = tradePermissions!![position]
        // Context.getDrawable resolves iconId with the context's theme, so iconId must be a
        // drawable resource id.
        diyNamedExpression!!.icon!!.setImageDrawable(diyNamedExpression!!.context!!.getDrawable(trade!!.iconId))
        diyNamedExpression.typeText!!.setText(trade!!.tradeValue)
        // Both branches set the text and the colour, so a recycled row never keeps the other
        // state's colour.
        if (trade!!.isEnabled) {
            diyNamedExpression.enableText!!.setText(diyNamedExpression.context!!.getString(R.string.account_profile_tv_trade_enabled))
            diyNamedExpression.enableText!!.setTextColor(AppUtils.getThemeColor(diyNamedExpression.context!!, R.attr.icon_primary))
        } else {
            diyNamedExpression.enableText!!.setText(diyNamedExpression.context!!.getString(R.string.account_profile_tv_trade_disabled))
            diyNamedExpression.enableText!!.setTextColor(AppUtils.getThemeColor(diyNamedExpression.context!!, R.attr.color_s1))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val tradePermissionView = LayoutInflater.from(parent.context).inflate(R.layout.item_trade_permission, parent, false)
        return TradeTypeViewHolder(tradePermissionView, parent.context)
    }

}
