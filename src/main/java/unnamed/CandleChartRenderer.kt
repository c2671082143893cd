/*
 * Renders candlestick charts. transformPoints widens a running [min, max] pair to cover each
 * item's low and high. drawData paints each item as a body plus upper and lower wicks, using the
 * decrease paints when open is at or above close and the increase paints otherwise.
 */
package unnamed

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint

class CandleChartRenderer(context: Context) : ChartRenderer(context) {
  /**
   * Mutates and returns the same array, with index 0 as the minimum and index 1 as the maximum;
   * for example [5, 10] with low 4 and high 8 becomes [4, 10].
   */
  override fun transformPoints(currentItem: ChartData, currentMinMax: FloatArray): FloatArray {
    // Widen the range so it includes the item's low and high values
    if (currentMinMax[0] > currentItem.low) {
      currentMinMax[0] = currentItem.low
    }
    if (currentMinMax[1] < currentItem.high) {
      currentMinMax[1] = currentItem.high
    }
    return currentMinMax
  }

  override fun drawData(
      chartData: List<ChartData>, min: Float, pixelsPerUnit: Float, viewportHeight: Float,
      canvas: Canvas
  ) {
    // Candle width is the renderer's pixelsPerUnit field, not the parameter of the same name,
    // minus small padding, so neighbouring candles leave a gap.
    val spaceBetween: Float = this.pixelsPerUnit - ChartSizes.paddingSmall
    var left = 0f
    var linePaint: Paint? = null
    var rectPaint: Paint? = null
    var top = 0f
    var bottom = 0f
    var open = 0f
    var close = 0f
    var high = 0f
    var low = 0f
    val halfSpace = spaceBetween / 2
    for (cd in chartData) {
      // Subtracting half the width centres the candle on its index slot.
      left = cd.index * this.pixelsPerUnit - halfSpace
      // y is (min - value) * viewportHeight, so larger values give smaller y and sit higher on the
      // canvas; min 100, value 110 and height 2 give -20.
      open = (min - cd.open) * viewportHeight
      close = (min - cd.close) * viewportHeight
      high = (min - cd.high) * viewportHeight
      low = (min - cd.low) * viewportHeight
      // Open at or above close means open has the smaller y, so open becomes the top edge.
      if (cd.open >= cd.close) {
        // draw bearish candle
        linePaint = ChartPaints.getCandleStrokeDecreasePaint(context)
        top = open
        bottom = close
        rectPaint = ChartPaints.getValueDecreasePaint(context)
      } else {
        // draw bullish candle
        linePaint = ChartPaints.getCandleIncreaseStrokeOnlyPaint(context)
        top = close
        bottom = open
        rectPaint = ChartPaints.getValueIncreasePaint(context)
      }
      // A body one pixel tall or less is drawn as a flat line so it stays visible.
      if (bottom - top <= 1) {
        canvas.drawLine(left, top, left + spaceBetween, top, linePaint!!)
      } else if (rectPaint != null) {
        canvas.drawRect(left, top, left + spaceBetween, bottom, rectPaint)
      }
      val lineX = left + halfSpace
      // The candle's centre x is stored in the item's changeRate field.
      cd.changeRate = lineX
      // The upper wick runs from the body's top to the high, and the lower wick from its bottom to
      // the low.
      canvas.drawLine(lineX, top, lineX, high, linePaint!!)
      canvas.drawLine(lineX, bottom, lineX, low, linePaint)
    }
  }
}
