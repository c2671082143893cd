package unnamed

import androidx.fragment.app.Fragment

/**
 * Lets a host expose its fragment and route back presses to it.
 */
interface FragmentContainer
{
    fun getFragment(): Fragment

    fun onBackPressed()
}
