/*
 * ViewPager2 transformer that shifts horizontal pages against their position, scaled by twice the
 * margin plus the gap.
 */
package unnamed

import android.view.View
import androidx.viewpager2.widget.ViewPager2

class OffsetPageTransformer(@JvmField val margin: Int, @JvmField val gap: Int) : ViewPager2.PageTransformer {
    override fun transformPage(page: View, position: Float) {
        val viewPager = page.parent.parent as ViewPager2
        // Position 1 with margin 16 and gap 8 gives -40; RTL flips the sign, and vertical pagers
        // get no shift.
        val offset = position * -(2 * margin + gap)
        if (viewPager.orientation == ViewPager2.ORIENTATION_HORIZONTAL) {
            if (viewPager.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
                page.translationX = -offset
            } else {
                page.translationX = offset
            }
        }
    }
}
