/*
 * Base class that chart renderers share. It keeps the entries, value range, scales, highlight and
 * label helpers. It maps viewport pixel positions to entry indices through pixelsPerUnit, and
 * subclasses draw through drawData and transformPoints. The constructor builds the time-axis,
 * y-axis and crosshair label renderers. It also creates the shared chart label paint, but only if
 * that paint is still null.
 */
package unnamed

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.text.TextPaint
import androidx.core.content.res.ResourcesCompat
import com.gartator.liquid.R
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.min

abstract class ChartRenderer(@JvmField var context: Context) {
    @JvmField
    var valueRange: FloatArray
    @JvmField
    var entries: ArrayList<ChartData>
    @JvmField
    var labelCount: Int
    @JvmField
    var xLabelCount: Int
    @JvmField
    var pixelsPerUnit: Float = 0f
    @JvmField
    var description: String
    @JvmField
    var labelRenderer: TimeAxisLabels
    @JvmField
    var yAxisRenderer: ChartLabel
    @JvmField
    var xAxis: CrosshairLabelRenderer
    /**
     * The window has count entries and ends at the right-edge index. Example: with a viewport of
     * 100..400, 10 pixels per unit and at least 40 entries, count is 30 and last is 40, so entries
     * 10 until 40 are returned.
     */
    open fun getVisibleEntries(data: List<ChartData>, viewportLeft: Float, viewportRight: Float): List<ChartData> {
        val count = ceil(((viewportRight - viewportLeft) / pixelsPerUnit).toDouble()).toInt()
        val last = getEntryIndex(viewportRight, data)
        // The window ends at the right-edge index; the start is clamped to 0 and the end is at
        // least 1 unless the list is empty.
        return data.subList(max(last - count, 0), min(max(last, 1), data.size))
    }

    @JvmField
    var offset: Float = 0f

    /** Pixels per value unit: [offset] as MainChartView computes it. */
    val pixelsPerValue: Float
        get() = offset
    @JvmField
    var scaleX: Float
    @JvmField
    var scaleY: Float
    @JvmField
    var highlight: ChartData? = null
    @JvmField
    val fontMetrics: Paint.FontMetrics
    @JvmField
    val labelHeight: Float
    @JvmField
    var lastHighlightIndex: Int
    abstract fun drawData(data: List<ChartData>, viewportLeft: Float, viewportRight: Float, scrollOffset: Float, canvas: Canvas)
    abstract fun transformPoints(entry: ChartData, timeWindow: FloatArray): FloatArray
    /**
     * Returns ceil(x / pixelsPerUnit), kept within 0..data.size. With 10 pixels per unit, x = 25
     * gives 3 and x = -5 gives 0.
     */
    fun getEntryIndex(x: Float, data: List<ChartData>): Int {
        val idx = ceil(x.toDouble() / pixelsPerUnit).toInt()
        val startIdx = max(idx, 0)
        return min(startIdx, data.size)
    }

    @JvmField
    var overlays: MutableList<BaseChartRenderer<*>>? = null
    /**
     * An existing list is cleared and reused rather than replaced. Null renderers are skipped.
     */
    fun setOverlays(overlays: List<BaseChartRenderer<*>?>) {
        var list = this.overlays
        if (list != null) {
            list.clear()
        } else {
            list = ArrayList()
        }
        this.overlays = list
        for (renderer in overlays) {
            if (renderer != null) list.add(renderer)
        }
    }

    init {
        entries = ArrayList()
        val textPaint = ChartPaints.getPrimaryTextPaint(context)
        labelRenderer = TimeAxisLabels(context, 4, textPaint)
        // The label paint lives on the shared ChartPaints instance. The first renderer builds it
        // with its context's font, size and theme color, and later renderers reuse that paint.
        if (ChartPaints.instance.chartLabelPaint == null) {
            ChartPaints.instance.chartLabelPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
            ChartPaints.instance.chartLabelPaint.setTypeface(
                ResourcesCompat.getFont(
                    context, R.font.roboto_regular
                )
            )
            ChartPaints.instance.chartLabelPaint.setTextSize(
                context.resources.getDimensionPixelSize(R.dimen.size_8)
                    .toFloat()
            )
            ChartPaints.instance.chartLabelPaint.setColor(AppUtils.getThemeColor(context, R.attr.chart_text_primary))
        }
        yAxisRenderer = ChartLabel(context, 4, ChartPaints.instance.chartLabelPaint)
        xAxis = CrosshairLabelRenderer(context)
        fontMetrics = ChartPaints.getPrimaryTextPaint(context).fontMetrics
        // One text line from ascent to descent, plus 2 dp of spacing.
        labelHeight = (fontMetrics.descent - fontMetrics.ascent)
            .toFloat() + AppUtils.dpToPxInt(context, 2)
        valueRange = floatArrayOf(Float.MAX_VALUE, 0f)
        scaleY = 1f
        scaleX = scaleY
        labelCount = 2
        xLabelCount = 2
        description = ""
        lastHighlightIndex = -1
    }
}
