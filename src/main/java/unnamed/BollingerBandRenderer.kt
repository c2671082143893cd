/*
 * Computes Bollinger bands over chart candles and draws them as three paths with a label line.
 * computeValues runs first. It fills three buffers keyed by candle index: the simple moving
 * average of closes, and that average plus and minus the population standard deviation times the
 * multiplier. The chart then calls resetPaths, buildPaths for each visible index, and draw.
 * updateLowHigh widens the vertical range and measureLabels prints the values.
 */
package unnamed

import android.content.Context
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import com.gartator.liquid.R
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.sqrt

class BollingerBandRenderer(var config: Config, var context: Context) : BaseChartRenderer<Config>(config, context) {

    /**
     * Only indices from period - 1 to the last candle get an entry; readers skip or show n/a for
     * the rest.
     */
    val middleBuffer = HashMap<Int, Double>()
    val upperBuffer = HashMap<Int, Double>()
    val lowerBuffer = HashMap<Int, Double>()

    val middlePath = Path()
    val upperPath = Path()
    val lowerPath = Path()

    /**
     * Read once at construction, so reassigning config later does not change the period or
     * multiplier used here.
     */
    val period = config.minValue
    val deviationMultiplier = config.maxValue

    override fun computeValues(data: List<ChartData>, visibleRange: Int) {
        middleBuffer.clear()
        upperBuffer.clear()
        lowerBuffer.clear()
        // With fewer candles than the period no window is complete, so all buffers stay empty.
        if (data.size < period) return

        // Calculate initial SMA
        var sum = 0.0
        for (i in 0 until period) {
            sum += data[i].close.toDouble()
        }
        var sma = sum / period

        val multiplier = deviationMultiplier

        // Calculate Middle Band (SMA) from a rolling sum
        for (i in period - 1 until data.size) {
            // The first window's sum is already complete. The oldest close is subtracted at the
            // end of each pass, so the sum covers i - period + 1 to i. Example: period 3, closes
            // 1, 2, 3, 4 give sum 6 and SMA 2 at i = 2, then 9 and SMA 3 at i = 3.
            if (i > period - 1) {
                sum += data[i].close.toDouble()
                sma = sum / period
            }

            // Calculate Standard Deviation
            var sumSqDiff = 0.0
            // Recomputed over the whole window and divided by period. At i = 2 above, squares 1,
            // 0, 1 give a deviation near 0.816, so multiplier 2 gives bands near 3.63 and 0.37.
            for (k in i - period + 1..i) {
                sumSqDiff += (data[k].close - sma).pow(2.0)
            }
            val variance = sumSqDiff / period
            val stdDev = sqrt(variance)

            middleBuffer[i] = sma
            upperBuffer[i] = sma + (stdDev * multiplier)
            lowerBuffer[i] = sma - (stdDev * multiplier)

            // Drop the oldest close from the rolling sum
            sum -= data[i - period + 1].close.toDouble()
        }


    }

    override fun buildPaths(
        i: Int,
        start: Int,
        end: Int,
        getOffset: (index: Int, value: Float) -> PointF
    ) {

        // Adds a point to each path only where that buffer has a value at i.
        middleBuffer[i]?.let {
            addPoint(middlePath, getOffset(i, it.toFloat()))
        }
        upperBuffer[i]?.let {
            addPoint(upperPath, getOffset(i, it.toFloat()))
        }
        lowerBuffer[i]?.let {
            addPoint(lowerPath, getOffset(i, it.toFloat()))
        }

    }

    override fun resetPaths() {
        middlePath.reset()
        upperPath.reset()
        lowerPath.reset()
    }

    override fun draw(canvas: Canvas) {
        // Built once and cached in the shared ChartPaints instance, so its width and color come
        // from the first draw's context.
        if (ChartPaints.instance.ma3Paint == null) {
            ChartPaints.instance.ma3Paint = Paint().apply {
                strokeWidth = context.resources.getDimensionPixelSize(R.dimen.size_1).toFloat()
                style = Paint.Style.STROKE
                color = AppUtils.getThemeColor(context, R.attr.chart_bollinger_band)
                pathEffect = DashPathEffect(floatArrayOf(8f, 14f), 0F)
            }
        }
        canvas.drawPath(middlePath, ChartPaints.instance.ma3Paint!!)
        canvas.drawPath(upperPath, ChartPaints.getBollingerBandPaint(context))
        canvas.drawPath(lowerPath, ChartPaints.getBollingerBandPaint(context))
    }

    override fun measureLabels(
        endIndex: Int,
        drawY: Float,
        viewport: RectF,
        precision: Int,
        canvas: Canvas,
    ): Float {
        val text = context.getString(
            R.string.dashboard_chart_settings_overlays_bollinger_config,
            config.minValue,
            config.maxValue,
            formatBufferValue(endIndex, middleBuffer, precision),
            formatBufferValue(endIndex, upperBuffer, precision),
            formatBufferValue(endIndex, lowerBuffer, precision))
        val textBounds = Rect()
        ChartPaints.getColoredTextPaint(context, R.attr.chart_bollinger_band)
            .getTextBounds(text, 0, text.length, textBounds)
        // Baseline sits one text height plus labelSpacing below drawY, and the same offset is
        // returned so the caller can stack the next label.
        canvas.drawText(
            text,
            viewport.left + AppUtils.getDimensionPixelSize2(context, R.dimen.margin_normal),
            drawY + textBounds.height() + labelSpacing, ChartPaints.getColoredTextPaint(context, R.attr.chart_bollinger_band)
        )
        val textHeight = textBounds.height()
        return textHeight + labelSpacing
    }

    fun formatBufferValue(
        endIndex: Int,
        dataBuffer: HashMap<Int, Double>,
        precision: Int
    ): String {
        val value = dataBuffer[endIndex]
        return value?.let { FormatUtils.formatWithGrouping(it, precision) }
            ?: context.getString(R.string.dashboard_chart_settings_overlays_na_value)
    }

    override fun updateLowHigh(i: Int, lowHigh: FloatArray) {
        // Only the outer bands widen the range: lowHigh[0] takes the lower minimum and lowHigh[1]
        // the upper maximum.
        lowerBuffer[i]?.let {
            lowHigh[0] = min(lowHigh[0], it.toFloat())
        }
        upperBuffer[i]?.let {
            lowHigh[1] = max(lowHigh[1], it.toFloat())
        }
    }
}
