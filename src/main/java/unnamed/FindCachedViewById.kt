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
