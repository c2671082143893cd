/*
 * Shows language rows in a RecyclerView as single-choice checkable items and reports taps. Each
 * bound row shows the item's title, a check mark when the item is enabled, and a divider unless it
 * is the last row. Selection relies on the base class's selectedPosition and selectedHolder.
 * Before any tap, enabled items are drawn selected; after a tap only the row at selectedPosition
 * is. A tap goes through processWithItemSelected, which updates the selection and then calls the
 * listener the fragment assigns.
 */
package mobi.gartator.ui.setting.application.language

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.gartator.liquid.R
import unnamed.BaseClosableAdapter
import unnamed.CheckableViewHolder
import unnamed.CheckableItemClickListener
import unnamed.CheckableRow
import unnamed.SettingItem
import unnamed.SelectableParcelable

class LanguageAdapter : BaseClosableAdapter<CheckableRow> {
    /**
     * Must be assigned before any row is tapped, or the tap throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mOnClickSettingItemListener: OnItemClickListener
    /**
     * Only the Context constructor sets this, so an adapter built with the no-arg constructor
     * fails in onCreateViewHolder.
     */
    lateinit var mLayoutInflater: LayoutInflater
    /**
     * Stays false until the first tap; while it is false, a row's enabled flag alone decides
     * whether it is drawn selected.
     */
    private var mRowClicked = false

    constructor(context: Context) {
        mLayoutInflater = LayoutInflater.from(context)
    }

    constructor()

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is CheckableViewHolder) {
            val settingItem = items[position] as SelectableParcelable
            val isLastItem = position == items.size - 1
            val clickListener = ::processWithItemSelected
            holder.mSettingItem = settingItem
            holder.itemView.findViewById<TextView>(R.id.tv_title).text = settingItem.title
            holder.itemView.findViewById<ImageView>(R.id.ic_checked).visibility =
                if (settingItem.enabled) View.VISIBLE else View.GONE
            // The last row has no divider below it
            holder.itemView.findViewById<View>(R.id.divider).visibility =
                if (!isLastItem) View.VISIBLE else View.GONE
            holder.itemView.setOnClickListener(CheckableItemClickListener(holder, clickListener))
            val closable = holder as CheckableRow
            // For example, with the item at position 2 enabled and no tap yet, row 2 becomes
            // selectedHolder; after a tap only selectedPosition counts.
            if (selectedPosition == position || (!mRowClicked && holder.mSettingItem.enabled)) {
                selectedHolder = closable
                closable.select()
            } else {
                closable.deselect()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = mLayoutInflater.inflate(R.layout.item_setting_radio_check, parent, false)
        return onCreateViewHolder(parent, viewType, CheckableViewHolder(view))
    }

    private fun processWithItemSelected(viewHolder: RecyclerView.ViewHolder, settingItem: SettingItem) {
        mRowClicked = true
        // layoutPosition is the row's current place on screen, which is passed on to the base
        // class's selectItem.
        selectItem(viewHolder.layoutPosition, viewHolder as CheckableViewHolder)
        mOnClickSettingItemListener.onItemClick(settingItem)
    }

    interface OnItemClickListener {
        fun onItemClick(checkable: SettingItem)
    }
}
