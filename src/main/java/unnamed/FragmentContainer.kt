package unnamed

import androidx.fragment.app.Fragment

/**
 * A tab page: the pager shows its fragment and asks it to load its data.
 */
interface FragmentContainer
{
    fun getFragment(): Fragment

    fun loadData()
}
