package unnamed

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.Rect
import android.graphics.drawable.PaintDrawable
import android.text.TextPaint

import com.gartator.liquid.R

@Suppress("LocalVariableName")
class CrosshairRenderer(var context: Context) {
  /**
   * -1 means no touch, and hasTouch needs both values to be set. A real touch at exactly -1 reads
   * as none.
   */
  var touchX = -1f
  var touchY = -1f
  var chartTop = 0f
  var chartBottom = 0f
  var chartLeft = 0f
  var chartRight = 0f

  /**
   * Multiplying by 1f turns the pixel Int into the Float that the corner radii need.
   */
  val labelRadius: Float =
      AppUtils.getDimensionPixelSize2(context, R.dimen.chart_crosshairs_label_radius) * 1f
  val labelHeight = AppUtils.getDimensionPixelSize2(context, R.dimen.chart_crosshairs_label_height)

  val titlePaint: TextPaint = ChartPaints.getValueLabelLeftPaint(context)
  val valuePaint: TextPaint = ChartPaints.getCenteredLabelPaint(context)

  val padding3: Float = AppUtils.getDimensionPixelSize2(context, R.dimen.size_3) * 1f
  val padding5: Float = AppUtils.getDimensionPixelSize2(context, R.dimen.size_5) * 1f
  val padding6: Int = AppUtils.getDimensionPixelSize2(context, R.dimen.size_6)
  /**
   * This is integer division, so odd heights round down; 25 gives 12.
   */
  val halfLabelHeight = labelHeight / 2

  var labelWidth = 0f
  val labelRect = Rect()

  val linePath = Path()

  /**
   * Radii are x,y pairs running clockwise from top-left, so this shape rounds only its top
   * corners.
   */
  val leftLabelShape = PaintDrawable(resolveAttrColor(R.attr.depth_chart_cross_label)).apply {
    setCornerRadii(floatArrayOf(labelRadius, labelRadius, labelRadius, labelRadius, 0f, 0f, 0f, 0f))
  }

  val rightLabelShape = PaintDrawable(resolveAttrColor(R.attr.depth_chart_cross_label)).apply {
    // This shape rounds only its top-left and bottom-left corners.
    setCornerRadii(floatArrayOf(labelRadius, labelRadius, 0f, 0f, 0f, 0f, labelRadius, labelRadius))
  }

  val middleLabelShape = PaintDrawable(resolveAttrColor(R.attr.depth_chart_cross_label)).apply {
    // This shape rounds only its top-right and bottom-right corners.
    setCornerRadii(floatArrayOf(0f, 0f, labelRadius, labelRadius, labelRadius, labelRadius, 0f, 0f))
  }

  fun resolveAttrColor(attrRes: Int): Int {
    return AppUtils.getThemeColor(context, attrRes)
  }

  fun drawHorizontalLine(canvas: Canvas, left: Float, right: Float, y: Float) {
    // The one Path is shared, so it is reset on each call to stop old segments being drawn again.
    linePath.reset()
    linePath.moveTo(left, y)
    linePath.lineTo(right, y)
    canvas.drawPath(linePath, ChartPaints.getCrosshairPaint(context))
  }

  fun drawVerticalLine(canvas: Canvas, x: Float, top: Float, bottom: Float) {
    linePath.reset()
    linePath.moveTo(x, bottom)
    linePath.lineTo(x, top)
    canvas.drawPath(linePath, ChartPaints.getCrosshairPaint(context))
  }

  fun hasTouch(): Boolean {
    return touchX != -1f && touchY != -1f
  }
}
