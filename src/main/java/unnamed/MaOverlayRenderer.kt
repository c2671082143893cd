/*
 * Chart overlay drawing three simple moving averages of candle closes, with periods taken from the
 * config's first, second and third values. computeValues fills one map per average, keyed by
 * candle index. buildPaths extends each path at the indices that have a value, and draw strokes
 * the three paths. updateLowHigh widens the visible range to include the averages, and
 * measureLabels writes a colored label row. resetPaths empties the paths before they are rebuilt.
 */
package unnamed

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import com.gartator.liquid.R
import kotlin.math.max
import kotlin.math.min

class MaOverlayRenderer(private val config: IntConfig, private val context: Context) : BaseChartRenderer<IntConfig>(config, context) {
    /**
     * Sliding-window sum over the most recent closes for smaPeriod1; the next two fields do the
     * same for their own periods.
     */
    private var runningSum1 = 0f

    private var runningSum2 = 0f

    private var runningSum3 = 0f

    private val labelPadding = context.resources.getDimensionPixelSize(R.dimen.margin_small)

    private val smaPeriod1 = config.firstValue

    private val smaPeriod2 = config.secondValue

    private val smaPeriod3 = config.thirdValue

    /**
     * Keys are candle.index values, not list positions. Candles before the first full window get
     * no entry, and computeValues only adds or overwrites entries, never removes them.
     */
    private val sma1Values = HashMap<Int, Float>()

    private val sma2Values = HashMap<Int, Float>()

    private val sma3Values = HashMap<Int, Float>()

    private val sma1Path = Path()

    private val sma2Path = Path()

    private val sma3Path = Path()

    override fun buildPaths(index: Int, startIndex: Int, endIndex: Int, getOffset: (Int, Float) -> PointF) {
        // Indices without an average are skipped, so each line starts at its first complete
        // window.
        sma1Values[index]?.let { addPoint(sma1Path, getOffset(index, it)) }
        sma2Values[index]?.let { addPoint(sma2Path, getOffset(index, it)) }
        sma3Values[index]?.let { addPoint(sma3Path, getOffset(index, it)) }
    }

    override fun draw(canvas: Canvas) {
        canvas.drawPath(sma1Path, ChartPaints.getAccentStrokePaint(context, R.attr.chart_sma1))
        canvas.drawPath(sma2Path, ChartPaints.getAccentStrokePaint(context, R.attr.chart_sma2))
        canvas.drawPath(sma3Path, ChartPaints.getAccentStrokePaint(context, R.attr.chart_sma3))
    }

    /**
     * Lays the three labels out left to right, separated by labelPadding. Returns the row height:
     * the tallest label plus labelSpacing.
     */
    override fun measureLabels(index: Int, y: Float, viewport: RectF, precision: Int, canvas: Canvas): Float {
        var yNextLine = y
        // Labels start one margin_normal in from the viewport's left edge.
        var xPos = viewport.left + AppUtils.getDimensionPixelSize(context, R.dimen.margin_normal)
        val smaText1 = context.getString(R.string.dashboard_chart_settings_overlays_sma_config, config.firstValue, formatValue(context, index, sma1Values, precision))
        val smaText2 = context.getString(R.string.dashboard_chart_settings_overlays_sma_config, config.secondValue, formatValue(context, index, sma2Values, precision))
        val smaText3 = context.getString(R.string.dashboard_chart_settings_overlays_sma_config, config.thirdValue, formatValue(context, index, sma3Values, precision))
        val rect1 = drawLabel(xPos, yNextLine, R.attr.chart_sma1, smaText1, canvas)
        xPos += rect1.width() + labelPadding

        val maxHeight = max(0F, rect1.height().toFloat())
        val rect2 = drawLabel(xPos, yNextLine, R.attr.chart_sma2, smaText2, canvas)
        xPos += rect2.width() + labelPadding

        val maxHeight2 = max(maxHeight, rect2.height().toFloat())
        val rect3 = drawLabel(xPos, yNextLine, R.attr.chart_sma3, smaText3, canvas)
        // Example: label heights 20, 24 and 22 with a labelSpacing of 6 give a row height of 30.
        return max(maxHeight2, rect3.height().toFloat()) + labelSpacing
    }

    override fun computeValues(data: List<ChartData>, index: Int) {
        // The sums restart at zero because every call walks the whole list from its start.
        runningSum1 = 0f
        runningSum2 = 0f
        runningSum3 = 0f

        // Each close is added to the sum. Once the window is full (loopIndex ≥ period − 1), the
        // average is recorded and the oldest close in the window is subtracted. Example with
        // period 3 and closes 10, 11, 12, 13: at loopIndex 2 the sum of 33 gives 11, then 10 is
        // removed, leaving 23. At loopIndex 3 the sum becomes 36, gives 12, and 11 is removed.
        data.forEachIndexed { loopIndex, candle ->
            runningSum1 += candle.close
            if (loopIndex >= smaPeriod1 - 1) {
                val avg = runningSum1 / smaPeriod1
                sma1Values[candle.index] = avg
                runningSum1 -= data[loopIndex - (smaPeriod1 - 1)].close
            }
            runningSum2 += candle.close
            if (loopIndex >= smaPeriod2 - 1) {
                val avg = runningSum2 / smaPeriod2
                sma2Values[candle.index] = avg
                runningSum2 -= data[loopIndex - (smaPeriod2 - 1)].close
            }
            runningSum3 += candle.close
            if (loopIndex >= smaPeriod3 - 1) {
                val avg = runningSum3 / smaPeriod3
                sma3Values[candle.index] = avg
                runningSum3 -= data[loopIndex - (smaPeriod3 - 1)].close
            }
        }
    }

    override fun resetPaths() {
        sma1Path.reset()
        sma2Path.reset()
        sma3Path.reset()
    }

    override fun updateLowHigh(index: Int, lowHigh: FloatArray) {
        // lowHigh[0] holds the running low and lowHigh[1] the running high. Only indices that have
        // an average change them.
        sma1Values[index]?.let { lowHigh[0] = min(lowHigh[0], it) }
        sma2Values[index]?.let { lowHigh[0] = min(lowHigh[0], it) }
        sma3Values[index]?.let { lowHigh[0] = min(lowHigh[0], it) }
        sma1Values[index]?.let { lowHigh[1] = max(lowHigh[1], it) }
        sma2Values[index]?.let { lowHigh[1] = max(lowHigh[1], it) }
        sma3Values[index]?.let { lowHigh[1] = max(lowHigh[1], it) }
    }

    fun drawLabel(x: Float, y: Float, themeAttr: Int, label: String, canvas: Canvas): Rect {
        val rect = Rect()
        val paint = ChartPaints.getColoredTextPaint(context, themeAttr)
        paint.getTextBounds(label, 0, label.length, rect)
        // The baseline is the text height plus labelSpacing below y, so the label sits under that
        // line. The measured bounds are returned for the caller's layout.
        canvas.drawText(label, x, y + rect.height() + labelSpacing, paint)
        return rect
    }
}
