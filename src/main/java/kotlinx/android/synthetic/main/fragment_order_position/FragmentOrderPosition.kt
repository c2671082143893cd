// Stand-in for the Kotlin Android Extensions package of layout fragment_order_position:
// the views that OrderPositionFragment look up by id, typed as they use them.
package kotlinx.android.synthetic.main.fragment_order_position

import android.view.View
import androidx.fragment.app.Fragment
import com.gartator.liquid.R
import com.google.android.material.tabs.TabLayout
import kotlinx.android.synthetic.SyntheticViews
import mobi.gartator.widgets.viewGroup.CustomViewPager

val Fragment.container_view get() = SyntheticViews.find<View>(this, R.id.container_view)
val Fragment.view_pager get() = SyntheticViews.find<CustomViewPager>(this, R.id.view_pager)
val Fragment.switch_tab get() = SyntheticViews.find<TabLayout>(this, R.id.switch_tab)
