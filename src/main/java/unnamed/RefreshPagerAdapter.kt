package unnamed

import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import mobi.gartator.ui.base.BaseRefreshFragment

class RefreshPagerAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle): FragmentStateAdapter(fragmentManager, lifecycle) {

    val fragmentRefs = ArrayList<Factory<BaseRefreshFragment>>()
    val fragments: MutableList<BaseRefreshFragment> = arrayListOf()
    var listener: BaseRefreshFragment.OnRefreshListener? = null

    /**
     * Reporting Int.MAX_VALUE makes paging effectively unbounded, independent of the sizes of
     * fragments or fragmentRefs.
     */
    override fun getItemCount(): Int {
        return Integer.MAX_VALUE
    }
}
