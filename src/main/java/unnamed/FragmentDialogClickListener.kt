/*
 * Click handler that shows the info dialog through the support fragment manager of the holder's
 * adapter activity. That activity must be an AppCompatActivity or the cast throws.
 */
package unnamed

import android.view.View
import androidx.appcompat.app.AppCompatActivity

class FragmentDialogClickListener(
    val dialog: InfoDialogFragment,
    val host: PermissionListAdapter.PermissionViewHolder,
    permissionName: String,
    permissionDescription: String
) : View.OnClickListener
{
    override fun onClick(view: View?)
    {
        AppUtils.showDialogIfNotAdded(dialog, (host.adapter.activity as AppCompatActivity).supportFragmentManager)
    }
}
