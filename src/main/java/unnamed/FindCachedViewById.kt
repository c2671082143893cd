@file:JvmName("FindCachedViewById")

package unnamed

import android.app.Activity
import android.view.View
import androidx.fragment.app.Fragment

/**
 * The view of the id in the fragment's layout (what Kotlin's synthetic view lookup gave the
 * listeners that reach into a fragment); null before the view exists.
 */
fun Fragment.findCachedViewById(id: Int): View? = view?.findViewById(id)

/**
 * The view of the id in the activity's layout.
 */
fun Activity.findCachedViewById(id: Int): View? = findViewById(id)

/**
 * The view of the id in the fragment's layout, for listeners that look views up on a fragment as
 * on an activity.
 */
fun <T : android.view.View> Fragment.findViewById(id: Int): T = requireView().findViewById<T>(id) as T
