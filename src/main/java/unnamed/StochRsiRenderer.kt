/*
 * Draws an indicator panel from the bidPrice values of the chart data. It scales them between
 * their minimum and maximum to the canvas height, draws two guide lines, draws a path through the
 * points, then draws a title label followed by the latest value. Nothing is drawn for empty data.
 */
package unnamed

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import com.gartator.liquid.R

class StochRsiRenderer(context: Context) : TextDrawer(context) {

    /**
     * Reused across calls and reset before each drawing.
     */
    var path = Path()
    /**
     * Refilled on each draw; its last entry is the fallback for the value label.
     */
    var values = ArrayList<Float>()

    override fun drawChart(config: String, data: List<ChartData>, precision: Int, viewport: RectF, canvas: Canvas, lastChartData: ChartData?) {
        if (data.isNotEmpty()) {
            values.clear()
            min = data[0].bidPrice
            max = data[0].bidPrice
            for (item in data) {
                val value = item.bidPrice
                values.add(value)
                max = Math.max(value, max)
                min = Math.min(value, min)
            }
            // Vertical space left between the top padding and the bottom inset.
            val usableHeight = canvas.height.toFloat() - padding - getBottomInset()
            // Pixels per value unit, e.g. height 200, padding 10, inset 10, min 0 and max 90 give
            // 180 / 90 = 2; when all values are equal it is 0, and the line lies flat on the
            // bottom edge.
            lineHeight = if (max > min) usableHeight / (max - min) else 0f
            // The clip limits the rest of this call's drawing to the viewport.
            canvas.clipRect(viewport.left, viewport.top, viewport.right, viewport.bottom)
            val highlightPaint = ChartPaints.getStochRsiOverBoughtSoldPaint(context)
            // Guide lines sit at 30% and 70% of the usable height above the bottom inset; with
            // height 200, inset 10 and usable 180 they fall at y 136 and 64.
            val twentyHeight = canvas.height - getBottomInset() - (usableHeight * .3f)
            val eightyHeight = canvas.height - getBottomInset() - (usableHeight * .7f)

            canvas.drawLine(0f, twentyHeight, viewport.right, twentyHeight, highlightPaint)
            canvas.drawLine(0f, eightyHeight, viewport.right, eightyHeight, highlightPaint)

            val lineHeight = lineHeight
            val ma2stepSize = ChartPaints.scaleAndOffset(scale)
            var x = 0f; var y = 0f; path.reset()
            for (iter in data) {
                // Points are placed by each item's index times the scaled step, not by their
                // position in the list.
                x = iter.index * ma2stepSize
                // Values rise from the bottom: min lands at height minus inset, and max lands at
                // padding.
                y = canvas.height - getBottomInset() - ((iter.bidPrice - min) * lineHeight)
                // The first point starts the path, and every later point connects to the one
                // before.
                if (path.isEmpty) {
                    path.moveTo(x, y)
                } else {
                    path.lineTo(x, y)
                }
            }
            canvas.drawPath(path, ChartPaints.getStochRsiPaint(context))

            val drawX = viewport.left + textMargin
            val textBounds = drawLabelWithBounds(ChartPaints.getIndicatorTextPaint(context), canvas,
                    String.format(context.getString(R.string.dashboard_chart_settings_indicators_title_stoch_rsi), config),
                    drawX, padding)
            val bounds = textBounds.first
            val textHeight = textBounds.second
            // The value label starts right after the title's width plus a tiny margin.
            val moveOver = (bounds + AppUtils.getDimensionPixelSize(context, R.dimen.margin_tiny) + drawX)
            // Uses lastChartData when it is given, otherwise the last collected value, which
            // always exists inside this non-empty branch.
            val value = if (lastChartData != null) lastChartData.bidPrice else values.last()
            drawLabel(ChartPaints.getMacdTextPaint(context, R.attr.text_primary),
                    canvas, FormatUtils.formatPrecision(value, precision), moveOver, padding, textHeight)
        }
    }

    override fun getBottomInset() = ChartPaints.getPaddingTiny(context)
}
