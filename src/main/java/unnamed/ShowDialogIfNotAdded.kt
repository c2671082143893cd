@file:JvmName("ShowDialogIfNotAdded")

package unnamed

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/**
 * Shows the dialog in the fragment manager unless it is already added (AppUtils.showDialogIfNotAdded).
 */
fun DialogFragment.showDialogIfNotAdded(fragmentManager: FragmentManager?) = AppUtils.showDialogIfNotAdded(this, fragmentManager)
