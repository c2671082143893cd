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

/**
 * Ichimoku cloud overlay (overlay kind 1005): the conversion line (midpoint of the last 9 highs
 * and lows), the base line (last 26), and the two leading spans, the average of those two lines
 * and the midpoint of the last 52, both shifted laggingSpan entries ahead; the cloud between the
 * spans is filled in the up colour where span A is on top and in the down colour elsewhere.
 */
class LaggingSpanOverlayRenderer(config: ErrorResult, private val context: Context) :
    BaseChartRenderer<ErrorResult>(config, context) {

    /** How many entries the leading spans run ahead of the data. */
    val laggingSpan = 26

    private val conversionPeriod = 9
    private val basePeriod = 26
    private val spanBPeriod = 52

    private val conversionLine = HashMap<Int, Float>()
    private val baseLine = HashMap<Int, Float>()
    private val spanA = HashMap<Int, Float>()
    private val spanB = HashMap<Int, Float>()

    private val conversionPath = Path()
    private val basePath = Path()
    private val spanAPath = Path()
    private val spanBPath = Path()
    private val cloudUpPath = Path()
    private val cloudDownPath = Path()
    private var lastA: PointF? = null
    private var lastB: PointF? = null

    override fun computeValues(data: List<ChartData>, startIndex: Int) {
        conversionLine.clear()
        baseLine.clear()
        spanA.clear()
        spanB.clear()
        for (i in data.indices) {
            val index = data[i].index
            val conversion = midpoint(data, i, conversionPeriod)
            val base = midpoint(data, i, basePeriod)
            conversion?.let { conversionLine[index] = it }
            base?.let { baseLine[index] = it }
            if (conversion != null && base != null) {
                spanA[index + laggingSpan] = (conversion + base) / 2
            }
            midpoint(data, i, spanBPeriod)?.let { spanB[index + laggingSpan] = it }
        }
    }

    /** Midpoint of the highest high and lowest low of the period ending at position i; null before it fills. */
    private fun midpoint(data: List<ChartData>, i: Int, period: Int): Float? {
        if (i < period - 1) return null
        var high = data[i].high
        var low = data[i].low
        for (j in i - period + 1 until i) {
            high = max(high, data[j].high)
            low = min(low, data[j].low)
        }
        return (high + low) / 2
    }

    override fun updateLowHigh(index: Int, lowHigh: FloatArray) {
        for (values in arrayOf(conversionLine, baseLine, spanA, spanB)) {
            values[index]?.let {
                lowHigh[0] = min(lowHigh[0], it)
                lowHigh[1] = max(lowHigh[1], it)
            }
        }
    }

    override fun resetPaths() {
        conversionPath.reset()
        basePath.reset()
        spanAPath.reset()
        spanBPath.reset()
        cloudUpPath.reset()
        cloudDownPath.reset()
        lastA = null
        lastB = null
    }

    override fun buildPaths(index: Int, startIndex: Int, endIndex: Int, getPoint: (Int, Float) -> PointF) {
        conversionLine[index]?.let { addPoint(conversionPath, getPoint(index, it)) }
        baseLine[index]?.let { addPoint(basePath, getPoint(index, it)) }
        val a = spanA[index]?.let { getPoint(index, it) }
        val b = spanB[index]?.let { getPoint(index, it) }
        a?.let { addPoint(spanAPath, it) }
        b?.let { addPoint(spanBPath, it) }
        val previousA = lastA
        val previousB = lastB
        if (a != null && b != null && previousA != null && previousB != null) {
            // Screen y grows downward, so span A on top has the smaller y.
            val cloud = if (a.y + previousA.y <= b.y + previousB.y) cloudUpPath else cloudDownPath
            cloud.moveTo(previousA.x, previousA.y)
            cloud.lineTo(a.x, a.y)
            cloud.lineTo(b.x, b.y)
            cloud.lineTo(previousB.x, previousB.y)
            cloud.close()
        }
        lastA = a
        lastB = b
    }

    override fun draw(canvas: Canvas) {
        canvas.drawPath(cloudUpPath, ChartPaints.getCloudUpPaint(context))
        canvas.drawPath(cloudDownPath, ChartPaints.getCloudDownPaint(context))
        canvas.drawPath(spanAPath, ChartPaints.getThinStrokePaint(context, R.attr.chart_zone_up_line))
        canvas.drawPath(spanBPath, ChartPaints.getThinStrokePaint(context, R.attr.chart_zone_down_line))
        canvas.drawPath(conversionPath, ChartPaints.getThinStrokePaint(context, R.attr.chart_ema1))
        canvas.drawPath(basePath, ChartPaints.getThinStrokePaint(context, R.attr.chart_ema2))
    }

    override fun measureLabels(index: Int, y: Float, viewport: RectF, precision: Int, canvas: Canvas): Float {
        val label = context.getString(R.string.dashboard_chart_settings_overlays_ichimoku_cloud)
        val paint = ChartPaints.getColoredTextPaint(context, R.attr.chart_zone_up_line)
        val bounds = Rect()
        paint.getTextBounds(label, 0, label.length, bounds)
        val left = viewport.left + AppUtils.getDimensionPixelSize(context, R.dimen.margin_normal)
        canvas.drawText(label, left, y + bounds.height() + labelSpacing, paint)
        return bounds.height() + labelSpacing
    }
}
