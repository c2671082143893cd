/*
 * On click, shows the prepared info dialog through the support fragment manager of
 * owner.outer.view, which must be an AppCompatActivity or the cast throws.
 */
package unnamed

import android.view.View

import androidx.appcompat.app.AppCompatActivity

import mobi.gartator.data.models.banner.BannerData

internal class FragmentShowClickListener(
  private val dialog: InfoDialogFragment,
  v: View,
  private val owner: BannerOwner,
  data: BannerData
) : View.OnClickListener {
  override fun onClick(v: View?) {
    val currentFragment=(owner.outer.view as AppCompatActivity).supportFragmentManager
    AppUtils.showDialogIfNotAdded(dialog, currentFragment)
  }

}
