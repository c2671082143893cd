/*
 * Computes three exponential moving averages of close prices, using the short, medium and long
 * periods from the config, keeps them per data index and draws them as colored lines with a legend
 * row. computeValues must run before the other methods, since they only read the three maps it
 * fills. updateLowHigh widens a price range with the averages at one index. resetPaths empties the
 * paths, which buildPaths then extends one index at a time, and draw strokes them. measureLabels
 * prints each line's value at one index.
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

class EmaChartRenderer(var config: EmaConfig, var context: Context) :
    BaseChartRenderer<EmaConfig>(config, context) {
    /**
     * Number of leading entries averaged into the starting value, or fewer when the data is
     * shorter.
     */
    private val seedPeriod: Int = 10

    private val smallMargin = context.resources.getDimensionPixelSize(R.dimen.margin_small)

    private val emaPeriod1 = config.shortPeriod
    private val emaPeriod2 = config.mediumPeriod
    private val emaPeriod3 = config.longPeriod

    /**
     * Keyed by data index; an index before a line's period minus one has no entry, and callers
     * skip missing entries.
     */
    private val emaLine1 = HashMap<Int, Float>()
    private val emaLine2 = HashMap<Int, Float>()
    private val emaLine3 = HashMap<Int, Float>()

    private val ema1Path = Path()
    private val ema2Path = Path()
    private val ema3Path = Path()

    /**
     * All three maps are cleared first, so each call reflects only the given data.
     */
    override fun computeValues(data: List<ChartData>, openIndex: Int) {
        emaLine1.clear()
        emaLine2.clear()
        emaLine3.clear()

        // Standard EMA weight 2/(period+1); for a period of 9 it is 0.2, so each new close moves
        // the average a fifth of the way toward itself.
        val smoothingFactor1 = 2f / (emaPeriod1 + 1)
        val smoothingFactor2 = 2f / (emaPeriod2 + 1)
        val smoothingFactor3 = 2f / (emaPeriod3 + 1)

        if (data.isNotEmpty()) {
            val seedSize = if (data.size >= seedPeriod) seedPeriod else data.size

            // Seed value: average close of the first seedSize entries
            var seedSum = 0f
            for (i in 0 until seedSize) {
                seedSum += data[i].close
            }

            // Shared by all three lines as their starting value; with 4 entries closing 10, 12,
            // 14, 16 it is 13.
            val firstEma = seedSum / seedSize

            data.forEachIndexed { i, item ->
                if (i >= emaPeriod1 - 1) {
                    val emaValue = emaLine1[i - 1] ?: firstEma
                    emaLine1[i] = smoothingFactor1 * (item.close - emaValue) + emaValue
                }

                if (i >= emaPeriod2 - 1) {
                    val emaValue = emaLine2[i - 1] ?: firstEma
                    emaLine2[i] = smoothingFactor2 * (item.close - emaValue) + emaValue
                }

                if (i >= emaPeriod3 - 1) {
                    val emaValue = emaLine3[i - 1] ?: firstEma
                    emaLine3[i] = smoothingFactor3 * (item.close - emaValue) + emaValue
                }
            }
        }
    }

    /**
     * lowHigh[0] is the running low and lowHigh[1] the running high; indices with no average leave
     * them unchanged.
     */
    override fun updateLowHigh(dataIndex: Int, lowHigh: FloatArray) {
        val ema1 = emaLine1[dataIndex]
        if (ema1 != null) {
            lowHigh[0] = min(lowHigh[0], ema1)
            lowHigh[1] = max(lowHigh[1], ema1)
        }

        val ema2 = emaLine2[dataIndex]

        if (ema2 != null) {
            lowHigh[0] = min(lowHigh[0], ema2)
            lowHigh[1] = max(lowHigh[1], ema2)
        }

        val ema3 = emaLine3[dataIndex]
        if (ema3 != null) {
            lowHigh[0] = min(lowHigh[0], ema3)
            lowHigh[1] = max(lowHigh[1], ema3)
        }
    }

    override fun resetPaths() {
        ema1Path.reset()
        ema2Path.reset()
        ema3Path.reset()
    }

    override fun buildPaths(
        offset: Int,
        from: Int,
        to: Int,
        getOffset: (index: Int, value: Float) -> PointF
    ) {
        // Only the index given as offset is added, and a line gets a point only where it has a
        // value, so each path starts at its own first computed index.
        val ema1 = emaLine1[offset]
        if (ema1 != null) {
            addPoint(ema1Path, getOffset(offset, ema1))
        }
        val ema2 = emaLine2[offset]
        if (ema2 != null) {
            addPoint(ema2Path, getOffset(offset, ema2))
        }
        val ema3 = emaLine3[offset]
        if (ema3 != null) {
            addPoint(ema3Path, getOffset(offset, ema3))
        }
    }

    /**
     * Each line uses its own theme color attribute, matching the color of its legend label.
     */
    override fun draw(canvas: Canvas) {
        canvas.drawPath(ema1Path, ChartPaints.getThinStrokePaint(context, R.attr.chart_ema1))
        canvas.drawPath(ema2Path, ChartPaints.getThinStrokePaint(context, R.attr.chart_ema2))
        canvas.drawPath(ema3Path, ChartPaints.getThinStrokePaint(context, R.attr.chart_ema3))
    }

    override fun measureLabels(
        offset: Int,
        itemPadding: Float,
        viewport: RectF,
        precision: Int,
        canvas: Canvas
    ): Float {
        var labelHeight = 0f

        // The labels sit in one row: each starts after the previous label's width plus
        // smallMargin, e.g. left 32, first width 100 and margin 8 put the second at 140.
        val left = viewport.left + AppUtils.getDimensionPixelSize(context, R.dimen.margin_normal)
        val label1 = context.getString(
            R.string.dashboard_chart_settings_overlays_ema_config,
            config.shortPeriod,
            formatValue(context, offset, emaLine1, precision)
        )
        val label2 = context.getString(
            R.string.dashboard_chart_settings_overlays_ema_config,
            config.mediumPeriod,
            formatValue(context, offset, emaLine2, precision)
        )
        val label3 = context.getString(
            R.string.dashboard_chart_settings_overlays_ema_config,
            config.longPeriod,
            formatValue(context, offset, emaLine3, precision)
        )

        val bounds = drawLabel(left, itemPadding, R.attr.chart_ema1, label1, canvas)
        labelHeight = max(labelHeight, bounds.height().toFloat())

        val left2 = left + bounds.width() + smallMargin

        val bounds2 = drawLabel(left2, itemPadding, R.attr.chart_ema2, label2, canvas)
        labelHeight = max(labelHeight, bounds2.height().toFloat())

        val left3 = left2 + bounds2.width() + smallMargin
        val bounds3 = drawLabel(left3, itemPadding, R.attr.chart_ema3, label3, canvas)
        labelHeight = max(labelHeight, bounds3.height().toFloat())

        // The result is the tallest label's height plus labelSpacing.
        return labelHeight + labelSpacing
    }

    private fun drawLabel(
        left: Float,
        itemPadding: Float,
        attr: Int,
        label: String,
        canvas: Canvas
    ): Rect {
        val bounds = Rect()
        val textPaint = ChartPaints.getColoredTextPaint(context, attr)
        textPaint.getTextBounds(label, 0, label.length, bounds)
        // The baseline sits at itemPadding + text height + labelSpacing, so the text's top lies
        // below both paddings.
        canvas.drawText(label, left, itemPadding + bounds.height() + labelSpacing, textPaint)
        return bounds
    }
}
