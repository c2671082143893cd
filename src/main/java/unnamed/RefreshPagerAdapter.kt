package unnamed

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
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

    /**
     * The carousel is endless: position wraps around the card factories. Each card made is kept
     * in fragments until it is destroyed and reports its refresh to listener.
     */
    override fun createFragment(position: Int): Fragment {
        val fragment = fragmentRefs[position % fragmentRefs.size].newInstance()
        fragment.refreshListener = listener
        fragments.add(fragment)
        fragment.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) fragments.remove(fragment)
        })
        return fragment
    }
}
