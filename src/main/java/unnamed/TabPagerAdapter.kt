/*
 * A pager adapter that serves pages and titles from two parallel lists filled together by
 * addFragmentAndTitle; the page count follows the fragments list.
 */
package unnamed

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

class TabPagerAdapter(context: Context?, fragmentManager: FragmentManager) : BaseFragmentPagerAdapter(fragmentManager) {

    val fragments = ArrayList<FragmentContainer>()
    val titles = ArrayList<String>()

    /** Adds a tab: the page and its title at the same index. */
    fun addFragmentAndTitle(fragment: FragmentContainer, title: String) {
        fragments.add(fragment)
        titles.add(title)
    }

    override fun getCount(): Int {
        return fragments.size
    }

    override fun getItem(position: Int): Fragment {
        // Each call asks the container for its fragment, and titles must line up with fragments by
        // index or getPageTitle throws.
        return fragments[position].getFragment()
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return titles[position]
    }
}
