/*
 * Draws each item as an OHLC bar: a left tick at the open price, a right tick at the close and a
 * vertical line from high to low, stroked in the increase or decrease theme color. transformPoints
 * widens a shared min/max array one item at a time. drawData maps prices to y and writes each
 * bar's center x back into the item's changeRate.
 */
package unnamed

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import com.gartator.liquid.R
import kotlin.jvm.internal.Ref

class AreaChartRenderer(context: Context) : ChartRenderer(context) {

    /**
     * Updates the array in place, with index 0 as the min and index 1 as the max: [5, 9] with low
     * 3 and high 8 becomes [3, 9].
     */
    override fun transformPoints(currentItem: ChartData, currentMinMax: FloatArray): FloatArray {
        if (currentMinMax[0] > currentItem.low)
            currentMinMax[0] = currentItem.low
        if (currentMinMax[1] < currentItem.high)
            currentMinMax[1] = currentItem.high
        return currentMinMax
    }

    override fun drawData(chartData: List<ChartData>, contentRect: Float, startX: Float, scaleY: Float, canvas: Canvas) {
        val scale = ChartPaints.scale(this.scaleX)

        val left = Ref.FloatRef()
        val open = Ref.FloatRef()
        val close = Ref.FloatRef()
        val high = Ref.FloatRef()
        val low = Ref.FloatRef()

        val scaleCandle = scale / 2
        for (ohlc in chartData) {
            // Centers the bar on the item's x: index 3, 10 pixels per unit and scale 8 give left
            // 26, center 30 and right 34.
            left.element = ohlc.index * pixelsPerUnit - scaleCandle
            // Subtracting from contentRect flips the axis so higher prices sit higher on screen:
            // contentRect 100, price 40 and scaleY 2 give y 120.
            open.element = (contentRect - ohlc.open) * scaleY
            close.element = (contentRect - ohlc.close) * scaleY
            high.element = (contentRect - ohlc.high) * scaleY
            low.element = (contentRect - ohlc.low) * scaleY

            // Flat or falling items use the decrease color. Each paint is built once, cached on
            // the shared ChartPaints instance, and reused while set.
            val paint = if (ohlc.open >= ohlc.close) {
                ChartPaints.instance.chartBorderPaint
                        ?: Paint().also {
                            ChartPaints.instance.chartBorderPaint = it
                            it.color = AppUtils.getThemeColor(context, R.attr.chart_value_decrease)
                            it.style = Paint.Style.STROKE
                            it.strokeWidth = context.resources.getDimensionPixelSize(R.dimen.size_1).toFloat()
                        }
            } else {
                ChartPaints.instance.chartBackgroundPaint
                        ?: Paint().also {
                            ChartPaints.instance.chartBackgroundPaint = it
                            it.style = Paint.Style.STROKE
                            it.strokeWidth = context.resources.getDimensionPixelSize(R.dimen.size_1).toFloat()
                            it.color = AppUtils.getThemeColor(context, R.attr.chart_value_increase)
                        }
            }
            canvas.drawLine(left.element, open.element, left.element + scaleCandle, open.element, paint)
            canvas.drawLine(left.element + scaleCandle, close.element, left.element + scale, close.element, paint)
            canvas.drawLine(left.element + scaleCandle, high.element, left.element + scaleCandle, low.element, paint)
            // Stores the vertical line's x, which is left plus half the bar width.
            ohlc.changeRate = left.element + scale / 2
        }
    }
}
