/*
 * When a tab is selected, the tab type sets the sub title label text, the adapter display mode and
 * the presenter sort mode. The presenter then shows the filtered and sorted coins, or a refreshing
 * state if no market data is held. Unselecting or reselecting a tab does nothing.
 */
package unnamed

import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import com.gartator.liquid.R
import mobi.gartator.ui.home.ranking.RankingFragment

class RankingTabSelectedListener(val fragment: RankingFragment) : TabLayout.OnTabSelectedListener
{
    override fun onTabSelected(tab: TabLayout.Tab)
    {
        val tabType = fragment.getTabType(tab)

        // the volume tab shows its own sub title, all others show the change one
        if (tabType == 2)
        {
            (fragment.findViewCached(R.id.change_percent_label) as TextView).text = fragment.getString(R.string.home_ranking_list_sub_title_volume)
        }
        else
        {
            (fragment.findViewCached(R.id.change_percent_label) as TextView).text = fragment.getString(R.string.home_ranking_list_sub_title_change)
        }

        // The adapter display mode and the presenter sort mode always receive the same tab type
        // value.
        fragment.mAdapter.displayMode = tabType

        fragment.mPresenter.apply {
            sortMode = tabType

            // An empty market list shows the refreshing state instead of an empty list. The view
            // must be a ListView2 or the cast throws.
            if (marketList.isNotEmpty())
            {
                (view as ListView2).showCoins(filterAndSort(marketList, sortMode))
            }
            else
            {
                (view as ListView2).showRefreshing()
            }
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab)
    {

    }

    override fun onTabReselected(tab: TabLayout.Tab)
    {

    }
}
