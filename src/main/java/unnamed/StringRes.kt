@file:JvmName("StringRes")

package unnamed

import android.content.Context

/**
 * The string of the resource id (what the screens call to fill their header titles).
 */
fun Context.stringRes(id: Int): String = getString(id)
