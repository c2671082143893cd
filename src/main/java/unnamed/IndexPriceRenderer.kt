/*
 * Draws an index-price line on a chart, plus a label with its value. computeValues stores each
 * positive index price under its entry index. updateLowHigh widens the low/high range with those
 * values, and buildPaths adds one path point for each index that has a value. draw strokes that
 * path with a paint shared through ChartPaints, and resetPaths clears it.
 */
package unnamed

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import com.gartator.liquid.R
import kotlin.math.max
import kotlin.math.min

class IndexPriceRenderer(
        config: DefaultModule,
        var context: Context) :
        BaseChartRenderer<DefaultModule>(config, context) {

    val margin = context.resources.getDimensionPixelSize(R.dimen.margin_small)
    /**
     * Keyed by chart entry index. This class only adds or overwrites entries and never removes
     * them, so values from earlier data stay.
     */
    val values = HashMap<Int, Float>()
    val path = Path()

    override fun updateLowHigh(index: Int, lastLowHigh: FloatArray) {
        values[index]?.run {
            // Example: a range of [10, 20] and a value of 25 gives [10, 25]. An index with no
            // value leaves the range unchanged.
            lastLowHigh[0] = min(lastLowHigh[0], this)
            lastLowHigh[1] = max(lastLowHigh[1], this)
        }
    }

    override fun resetPaths() = path.reset()
    override fun computeValues(data: List<ChartData>, targetIndex: Int) {
        if (data.isEmpty()) {
            return
        }

        for (entry in data) {
            // Zero or negative prices are skipped, so those indexes add no path point and do not
            // change the range.
            if (entry.indexChartData > 0.0f) {
                values[entry.index] = entry.indexChartData
            }
        }
    }

    override fun buildPaths(
            index: Int,
            left: Int,
            right: Int,
            getOffset: (Int, Float) -> PointF) {
            values[index]?.run {
                addPoint(path, getOffset(index, this))
            }
    }

    override fun draw(canvas: Canvas) {
        val paint = with(ChartPaints.instance) {
            // Built on the first draw and stored in ChartPaints.instance, so every later draw
            // reuses this width, style and colour.
            ma4Paint ?: Paint().also {
                ma4Paint = it
                it.strokeWidth = context.resources.getDimensionPixelSize(R.dimen.size_1).toFloat()
                it.style = Paint.Style.STROKE
                it.color = AppUtils.getThemeColor(context, R.attr.chart_overlay_index_price_perpetual)
            }
        }

        canvas.drawPath(path, paint)
    }

    override fun measureLabels(
            index: Int,
            y: Float,
            rectF: RectF,
            precision: Int,
            canvas: Canvas
    ): Float {
        val labelX = rectF.left + AppUtils.getDimensionPixelSize(context, R.dimen.margin_normal)
        val quoteIn = context.getString(
                R.string.dashboard_chart_settings_overlays_index_config,
                formatValue(context, index, values, precision))

        val size = Rect()
        ChartPaints.getColoredTextPaint(context, R.attr.chart_overlay_index_price_perpetual)
                .getTextBounds(quoteIn, 0, quoteIn.length, size)

        // The baseline sits below y by the text height plus labelSpacing, so the text starts just
        // below y.
        canvas.drawText(quoteIn, labelX, y + size.height() + labelSpacing, ChartPaints.getColoredTextPaint(context, R.attr.chart_overlay_index_price_perpetual))
        val width = size.width()
        val height = max(0f, size.height().toFloat())
        // Returns the text height plus labelSpacing, the same amount used to offset the baseline.
        return height + labelSpacing
    }
}
