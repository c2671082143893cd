/*
 * Holds text settings for axis labels and measures a label's width: the paint's measured advance
 * of the whole string, plus the pixel size of one dimension resource read through the stored
 * context.
 */
package unnamed

import android.content.Context
import android.graphics.Rect
import android.text.TextPaint

import com.gartator.liquid.R

class AxisRenderer(
  private var context: Context,
  val labelCount: Int,
  private val labelTextPaint: TextPaint
) {
  protected var textWidth = 0f
  protected var textHeight = 0f
  private var decimals = 2
  private var defaultLabel = "max"
  private var minWidth = -1.0f
  private var textSpacing = 0f

  /** Returns the pixel width of a text plus a small margin.  */
  fun measureLabel(label: String, paint: TextPaint): Float {
    val boundBox = Rect()
    paint.getTextBounds(label, 0, label.length, boundBox)
    return paint.measureText(label) + AppUtils.getDimensionPixelSize2(
      context,
      R.dimen.size_7
    )
  }
}
