package unnamed

import android.content.Context
import android.graphics.Canvas

/**
 * Main-chart renderer drawing each entry as an OHLC bar: a vertical line from low to high, a tick
 * to the left at the open and one to the right at the close, in the decrease colour when the
 * close is not above the open and in the increase colour otherwise.
 */
class OhlcChartRenderer(context: Context) : ChartRenderer(context) {

    override fun transformPoints(entry: ChartData, timeWindow: FloatArray): FloatArray {
        // Index 0 is the running low and index 1 the running high.
        if (timeWindow[0] > entry.low) {
            timeWindow[0] = entry.low
        }
        if (timeWindow[1] < entry.high) {
            timeWindow[1] = entry.high
        }
        return timeWindow
    }

    override fun drawData(data: List<ChartData>, viewportLeft: Float, viewportRight: Float, scrollOffset: Float, canvas: Canvas) {
        // As in CandleChartRenderer, the second and fourth arguments are the top value and the
        // pixels per value unit: y is (top - value) * scale.
        val top = viewportLeft
        val scale = scrollOffset
        val width = pixelsPerUnit - ChartSizes.paddingSmall
        val halfWidth = width / 2
        for (entry in data) {
            val centreX = entry.index * pixelsPerUnit
            val paint = if (entry.open >= entry.close) {
                ChartPaints.getCandleStrokeDecreasePaint(context)
            } else {
                ChartPaints.getCandleIncreaseStrokeOnlyPaint(context)
            }
            val openY = (top - entry.open) * scale
            val closeY = (top - entry.close) * scale
            canvas.drawLine(centreX, (top - entry.high) * scale, centreX, (top - entry.low) * scale, paint)
            canvas.drawLine(centreX - halfWidth, openY, centreX, openY, paint)
            canvas.drawLine(centreX, closeY, centreX + halfWidth, closeY, paint)
            entry.changeRate = centreX
        }
    }
}
