/*
 * Draws price data as lines and filled zones. drawData walks the list once to build a close line,
 * a high line and a low line traced backwards, and strokes each. It then joins the high and close
 * lines to the reversed low line to fill the areas between them. transformPoints widens a running
 * min/max, and getVisibleEntries picks a slice near the right edge of the view. Paints are created
 * lazily in the shared ChartPaints fields and reused after that.
 */
package mobi.gartator.widgets.chart.mainchart.renderer

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path

import com.gartator.liquid.R

import kotlin.jvm.internal.Ref

import unnamed.AppUtils
import unnamed.ChartData
import unnamed.ChartPaints
import unnamed.ChartRenderer

/**
 * Simple line chart renderer.
 */
class LineDataRenderer(context: Context) : ChartRenderer(context) {

    /**
     * Mutates and returns the same array, with index 0 the minimum and 1 the maximum: [10, 20]
     * with low 8 and high 25 becomes [8, 25].
     */
    override fun transformPoints(currentItem: ChartData, currentMinMax: FloatArray): FloatArray {
        if (currentMinMax[0] > currentItem.low) {
            currentMinMax[0] = currentItem.low
        }
        if (currentMinMax[1] < currentItem.high) {
            currentMinMax[1] = currentItem.high
        }
        return currentMinMax

    }

    /**
     * These paths are reused across draws and cleared at the start of drawData, so nothing from an
     * earlier frame remains.
     */
    private val centerPath = Path()
    private val increasePath = Path()
    private val decreasePath = Path()
    /**
     * Holds the first point of decreasePath (the last item's low), which the other paths are
     * joined to before filling.
     */
    private val lastPoint = floatArrayOf(0f, 0f)

    override fun drawData(chartData: List<ChartData>, highest: Float, lowest: Float, pixelPerPrice: Float, canvas: Canvas) {
        // Every x is shifted left by halfWidth from index * pixelsPerUnit.
        val halfWidth = ChartPaints.scale(scaleX).div(2)
        val yOffset = Ref.FloatRef()
        val x = Ref.FloatRef()
        centerPath.reset()
        increasePath.reset()
        decreasePath.reset()
        // appends the point for the given price to the path, starting the path if it is empty
        val drawPoint = { px: Float, path: Path, price: Float ->
            yOffset.element = (highest - price) * pixelPerPrice
            if (path.isEmpty) {
                path.moveTo(px, yOffset.element)
            } else {
                path.lineTo(px, yOffset.element)
            }
        }
        val last = chartData.size - 1
        chartData.withIndex().forEach {
            val (position, item) = it

            // The first item starts centerPath and increasePath at its low, the same point where
            // the reversed low line ends, so the filled zones close there.
            if (position == 0) {
                chartData.first().let { firstItem ->
                    x.element = firstItem.index * pixelsPerUnit - halfWidth
                    drawPoint(x.element, centerPath, firstItem.low)
                    drawPoint(x.element, increasePath, firstItem.low)
                }
            } else {
                x.element = item.index * pixelsPerUnit - halfWidth
                drawPoint(x.element, centerPath, item.close)
                drawPoint(x.element, increasePath, item.high)
            }
            // changeRate receives the item's unshifted x, without the halfWidth offset.
            item.changeRate = item.index * pixelsPerUnit
            // the decrease path is built from the last item backwards
            val reverseIndex = last - position
            if (reverseIndex >= 0) {
                val reverseItem = chartData[reverseIndex]
                x.element = reverseItem.index * pixelsPerUnit - halfWidth
                drawPoint(x.element, decreasePath, reverseItem.low)
                // At position 0 the reversed item is the last one, so its low both starts
                // decreasePath and is saved in lastPoint.
                if (position == 0) {
                    lastPoint[0] = x.element
                    lastPoint[1] = (highest - reverseItem.low) * pixelPerPrice
                }
            }
        }

        if (ChartPaints.signalPaint == null) {
            ChartPaints.signalPaint = Paint()
            ChartPaints.signalPaint!!.style = Paint.Style.STROKE
            ChartPaints.signalPaint!!.strokeWidth = context.resources.getDimensionPixelSize(R.dimen.size_1).toFloat()
            ChartPaints.signalPaint!!.color = AppUtils.getThemeColor(context, R.attr.chart_value_increase)
        }
        // The lines are stroked before increasePath and centerPath are extended below; extending
        // them first would also stroke the join and the copied low line.
        canvas.drawPath(increasePath, ChartPaints.signalPaint!!)

        if (ChartPaints.macdPaint == null) {
            ChartPaints.macdPaint = Paint()
            ChartPaints.macdPaint!!.style = Paint.Style.STROKE
            ChartPaints.macdPaint!!.strokeWidth = context.resources.getDimensionPixelSize(R.dimen.size_1).toFloat()
            ChartPaints.macdPaint!!.color = AppUtils.getThemeColor(context, R.attr.chart_center_line)
        }
        canvas.drawPath(centerPath, ChartPaints.macdPaint!!)

        if (ChartPaints.histogramPaint == null) {
            ChartPaints.histogramPaint = Paint()
            ChartPaints.histogramPaint!!.style = Paint.Style.STROKE
            ChartPaints.histogramPaint!!.strokeWidth = context.resources.getDimensionPixelSize(R.dimen.size_1).toFloat()
            ChartPaints.histogramPaint!!.color = AppUtils.getThemeColor(context, R.attr.chart_value_decrease)
        }
        canvas.drawPath(decreasePath, ChartPaints.histogramPaint!!)


        // Joins the end of the high line to the start of the reversed low line and appends that
        // line, giving one outline over the highs and back along the lows.
        increasePath.lineTo(lastPoint[0], lastPoint[1])
        increasePath.addPath(decreasePath)

        if (ChartPaints.ma5Paint == null) {
            // No style is set, so Paint's default fill style paints the outline as a solid area.
            ChartPaints.ma5Paint = Paint()
            ChartPaints.ma5Paint!!.strokeWidth = 0f
            ChartPaints.ma5Paint!!.color = AppUtils.getThemeColor(context, R.attr.chart_zone_up_line)
        }
        canvas.drawPath(increasePath, ChartPaints.ma5Paint!!)
        // Same closing step for the close line, giving the area between closes and lows.
        centerPath.lineTo(lastPoint[0], lastPoint[1])
        centerPath.addPath(decreasePath)

        if (ChartPaints.rsiPaint == null) {
            ChartPaints.rsiPaint = Paint()
            ChartPaints.rsiPaint!!.strokeWidth = 0f
            ChartPaints.rsiPaint!!.color = AppUtils.getThemeColor(context, R.attr.chart_zone_down_line)
        }
        canvas.drawPath(centerPath, ChartPaints.rsiPaint!!)

    }

    /**
     * startPosition is the view width in bars plus two. For example, a width of 300 at 10 pixels
     * per unit gives 32, and getEntryIndex returning 50 with at least 52 items gives subList(18,
     * 52).
     */
    override fun getVisibleEntries(dataList: List<ChartData>, startX: Float, endX: Float): List<ChartData> {
        val startPosition = ((endX - startX) / pixelsPerUnit + 2).toInt()
        val leftEntryIndex = getEntryIndex(endX, dataList)
        // The start is clamped to 0 and the end to size. The end index passed to subList is
        // exclusive.
        return dataList.subList(maxOf(leftEntryIndex - startPosition, 0), minOf(leftEntryIndex + 2, dataList.size))
    }
}
