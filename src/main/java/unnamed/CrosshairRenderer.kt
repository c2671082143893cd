/*
 * Holds the geometry, paints and label backgrounds for a chart crosshair, and draws its horizontal
 * and vertical lines. A caller stores the touch point and chart bounds, checks hasTouch, then
 * draws lines through one shared Path and places labels with the prepared paints, rect and rounded
 * shapes. The property getters carry JvmName renames so that the explicit get and set functions
 * below can keep the plain Java names without a JVM signature clash.
 */
package unnamed

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.Rect
import android.graphics.drawable.PaintDrawable
import android.text.TextPaint

import com.gartator.liquid.R

@Suppress("LocalVariableName")
class CrosshairRenderer(@get:JvmName("contextValue") var context: Context) {
  /**
   * A value of -1 in either coordinate means there is no touch; hasTouch tests both.
   */
  @get:JvmName("touchXValue") @set:JvmName("touchXValue")
  var touchX = -1f
  @get:JvmName("touchYValue") @set:JvmName("touchYValue")
  var touchY = -1f
  @get:JvmName("chartTopValue") @set:JvmName("chartTopValue")
  var chartTop = 0f
  @get:JvmName("chartBottomValue") @set:JvmName("chartBottomValue")
  var chartBottom = 0f
  @get:JvmName("chartLeftValue") @set:JvmName("chartLeftValue")
  var chartLeft = 0f
  @get:JvmName("chartRightValue") @set:JvmName("chartRightValue")
  var chartRight = 0f

  /**
   * The dimension is read as whole pixels and widened to Float for the corner radii.
   */
  val labelRadius: Float =
      AppUtils.getDimensionPixelSize2(context, R.dimen.chart_crosshairs_label_radius) * 1f
  @get:JvmName("labelHeightValue")
  val labelHeight = AppUtils.getDimensionPixelSize2(context, R.dimen.chart_crosshairs_label_height)

  @get:JvmName("titlePaintValue")
  val titlePaint: TextPaint = ChartPaints.getValueLabelLeftPaint(context)
  @get:JvmName("valuePaintValue")
  val valuePaint: TextPaint = ChartPaints.getCenteredLabelPaint(context)

  @get:JvmName("padding3Value")
  val padding3: Float = AppUtils.getDimensionPixelSize2(context, R.dimen.size_3) * 1f
  @get:JvmName("padding5Value")
  val padding5: Float = AppUtils.getDimensionPixelSize2(context, R.dimen.size_5) * 1f
  @get:JvmName("padding6Value")
  val padding6: Int = AppUtils.getDimensionPixelSize2(context, R.dimen.size_6)
  /**
   * This uses integer division, so a label height of 25 px gives 12.
   */
  @get:JvmName("halfLabelHeightValue")
  val halfLabelHeight = labelHeight / 2

  @get:JvmName("labelWidthValue") @set:JvmName("labelWidthValue")
  var labelWidth = 0f
  @get:JvmName("labelRectValue")
  val labelRect = Rect()

  val linePath = Path()

  @get:JvmName("leftLabelShapeValue")
  val leftLabelShape = PaintDrawable(resolveAttrColor(R.attr.depth_chart_cross_label)).apply {
    // The eight values are x/y radius pairs for the top-left, top-right, bottom-right and
    // bottom-left corners, so only the two top corners are rounded.
    setCornerRadii(floatArrayOf(labelRadius, labelRadius, labelRadius, labelRadius, 0f, 0f, 0f, 0f))
  }

  @get:JvmName("rightLabelShapeValue")
  val rightLabelShape = PaintDrawable(resolveAttrColor(R.attr.depth_chart_cross_label)).apply {
    // Rounds only the top-left and bottom-left corners.
    setCornerRadii(floatArrayOf(labelRadius, labelRadius, 0f, 0f, 0f, 0f, labelRadius, labelRadius))
  }

  @get:JvmName("middleLabelShapeValue")
  val middleLabelShape = PaintDrawable(resolveAttrColor(R.attr.depth_chart_cross_label)).apply {
    // Rounds only the top-right and bottom-right corners.
    setCornerRadii(floatArrayOf(0f, 0f, labelRadius, labelRadius, labelRadius, labelRadius, 0f, 0f))
  }

  fun resolveAttrColor(attrRes: Int): Int {
    return AppUtils.getThemeColor(context, attrRes)
  }

  fun drawHorizontalLine(canvas: Canvas, left: Float, right: Float, y: Float) {
    // Both line methods share this path, so it is reset first; otherwise the previous segment
    // would be drawn again.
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
    // A touch counts as present only when both coordinates differ from -1.
    return touchX != -1f && touchY != -1f
  }

  /** Sets the area the crosshair spans: its height, width and the chart's top and bottom padding. */
  fun setRenderArea(height: Float, width: Float, topPadding: Float, bottomPadding: Float) {
    chartLeft = height
    chartTop = width
    chartRight = topPadding
    chartBottom = bottomPadding
  }

  fun getContext(): Context = context
  fun getTouchX(): Float = touchX
  fun setTouchX(value: Float) {
    touchX = value
  }
  fun getTouchY(): Float = touchY
  fun setTouchY(value: Float) {
    touchY = value
  }
  fun getChartTop(): Float = chartTop
  fun getChartBottom(): Float = chartBottom
  fun getChartLeft(): Float = chartLeft
  fun getChartRight(): Float = chartRight
  fun getLabelHeight(): Int = labelHeight
  fun getTitlePaint(): TextPaint = titlePaint
  fun getValuePaint(): TextPaint = valuePaint
  fun getPadding3(): Float = padding3
  fun getPadding5(): Float = padding5
  fun getPadding6(): Int = padding6
  fun getHalfLabelHeight(): Int = halfLabelHeight
  fun setLabelWidth(value: Float) {
    labelWidth = value
  }
  fun getLabelRect(): Rect = labelRect
  fun getLeftLabelShape(): PaintDrawable = leftLabelShape
  fun getRightLabelShape(): PaintDrawable = rightLabelShape
  fun getMiddleLabelShape(): PaintDrawable = middleLabelShape
}
