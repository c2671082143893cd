/*
 * Recycler row holder that marks its selectable item enabled or disabled and shows or hides the
 * check icon to match.
 */
package unnamed

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.gartator.liquid.R

class CheckableViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), CheckableRow {
    /**
     * Must be assigned before check or uncheck runs, or the lateinit access throws.
     */
    lateinit var settingItem: SelectableParcelable

    /** The same item, under the adapter's name. */
    var mSettingItem: SelectableParcelable
        get() = settingItem
        set(value) { settingItem = value }

    override fun check() {
        settingItem.enabled = true
        itemView.findViewById<ImageView>(R.id.ic_checked).visibility = View.VISIBLE
    }

    override fun uncheck() {
        settingItem.enabled = false
        itemView.findViewById<ImageView>(R.id.ic_checked).visibility = View.GONE
    }
}
