/*
 * Forwards a click to the given callback, passing the bound view holder and its setting item as
 * read at click time.
 */
package unnamed

import android.view.View

class CheckableItemClickListener(
    @JvmField val mItem: CheckableViewHolder,
    @JvmField val mOnItemClick: Function2<CheckableViewHolder, SelectableParcelable, Unit>
) : View.OnClickListener {

    override fun onClick(view: View?) {
        mOnItemClick(mItem, mItem.mSettingItem)
    }
}
