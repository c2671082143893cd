/*
 * On click, starts an ACTION_VIEW intent for the item's url from the row's context, and does
 * nothing when the url is null.
 */
package unnamed

import android.content.Intent
import android.net.Uri
import android.view.View

class ItemLinkClickListener(private val holder: DisplayInfoAdapter.DisplayInfoViewHolder,
                            private val item: DialogCallbacks ) :
        View.OnClickListener {

    override fun onClick(v: View? ) {
        item.url?.let {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(it))
            holder.itemView.context.startActivity(intent)
        }
    }
}
