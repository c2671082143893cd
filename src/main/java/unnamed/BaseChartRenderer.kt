package unnamed

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.PointF
import android.graphics.RectF
import com.gartator.liquid.R

/**
 * An overlay drawn over the main chart (EMA, SMA, Bollinger bands, Ichimoku cloud, index price).
 * MainChartView drives each one in turn: computeValues over the data, updateLowHigh for each visible
 * entry so the value range includes the overlay, resetPaths, buildPaths for each visible entry with
 * the index/value-to-point mapping, finish, draw, and measureLabels, which draws the overlay's
 * label row at y and returns the height it used.
 */
abstract class BaseChartRenderer<T : OverlayConfig?>(config: T, context: Context) {

    /** Space under an overlay label row. */
    @JvmField
    val labelSpacing: Float = context.resources.getDimensionPixelSize(R.dimen.margin_tiny).toFloat()

    private val naText: String = context.getString(R.string.dashboard_chart_settings_overlays_na_value)

    abstract fun computeValues(data: List<ChartData>, startIndex: Int)

    abstract fun updateLowHigh(index: Int, lowHigh: FloatArray)

    abstract fun resetPaths()

    abstract fun buildPaths(index: Int, startIndex: Int, endIndex: Int, getPoint: (Int, Float) -> PointF)

    /** Called once all points are added, before draw. */
    open fun finish() {}

    abstract fun draw(canvas: Canvas)

    abstract fun measureLabels(index: Int, y: Float, viewport: RectF, precision: Int, canvas: Canvas): Float

    /** Starts the path at the first point, then draws a line to each next one. */
    fun addPoint(path: Path, point: PointF) {
        if (path.isEmpty) {
            path.moveTo(point.x, point.y)
        } else {
            path.lineTo(point.x, point.y)
        }
    }

    /** The value at index with the given decimals, or the n/a text when there is none. */
    fun formatValue(context: Context, index: Int, values: Map<Int, Float>, precision: Int): String {
        val value = values[index] ?: return naText
        return FormatUtils.formatWithGrouping(value.toDouble(), precision)
    }
}
