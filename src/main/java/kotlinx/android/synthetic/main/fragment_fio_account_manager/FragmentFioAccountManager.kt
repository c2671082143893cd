// Stand-in for the Kotlin Android Extensions package of layout fragment_fio_account_manager:
// the views that FioAddressManagerFragment look up by id, typed as they use them.
package kotlinx.android.synthetic.main.fragment_fio_account_manager

import android.view.View
import android.widget.CompoundButton
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.gartator.liquid.R
import kotlinx.android.synthetic.SyntheticViews
import mobi.gartator.widgets.viewGroup.GartatorHeader
import mobi.gartator.widgets.viewGroup.GartatorSearchView

/**
 * Exposes the address manager layout's views to any Fragment. Each property calls
 * SyntheticViews.find for its id every time it is read and keeps nothing between reads.
 */
val Fragment.data_group get() = SyntheticViews.find<View>(this, R.id.data_group)
val Fragment.header_view get() = SyntheticViews.find<GartatorHeader>(this, R.id.header_view)
val Fragment.ic_header_info get() = SyntheticViews.find<View>(this, R.id.ic_header_info)
val Fragment.swipe_refresh get() = SyntheticViews.find<SwipeRefreshLayout>(this, R.id.swipe_refresh)
val Fragment.btn_link_fio_address get() = SyntheticViews.find<View>(this, R.id.btn_link_fio_address)
/**
 * cb_link_all is a CompoundButton, so callers get isChecked and a checked-change listener without
 * a cast.
 */
val Fragment.cb_link_all get() = SyntheticViews.find<CompoundButton>(this, R.id.cb_link_all)
val Fragment.search_currencies get() = SyntheticViews.find<GartatorSearchView>(this, R.id.search_currencies)
/**
 * recycler_view here is a plain RecyclerView, while the same name in the referees package returns
 * LoadMoreRecyclerView; the import in scope decides the type.
 */
val Fragment.recycler_view get() = SyntheticViews.find<RecyclerView>(this, R.id.recycler_view)
