/*
 * Draws a mountain chart: a line through each point's close value and a filled area under it down
 * to the chart bottom. transformPoints is applied item by item to widen a [min, max] array from
 * close values, skipping NaN and infinite ones. drawData builds the line and fill paths in one
 * pass over the points and stores each point's pixel x in its changeRate. The fill uses
 * ChartPaints.getMountainPaint, and if that throws, a plain fill paint is used instead. The line
 * and fallback paints live on the shared ChartPaints.instance and are created once, then reused by
 * every renderer.
 */
package unnamed

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.gartator.liquid.R

class MountainChartRenderer(context: Context) : ChartRenderer(context) {
    private val linePath = Path()
    private val fillPath = Path()
    private val startPoint = PointF()
    private val endPoint = PointF()
    private var errorReported = false

    /**
     * Index 0 holds the minimum and index 1 the maximum; the array is changed in place and
     * returned. For example, [5, 10] with close 12 becomes [5, 12].
     */
    override fun transformPoints(currentItem: ChartData, currentMinMax: FloatArray): FloatArray {
        if (!currentItem.close.isInfinite() && !currentItem.close.isNaN() && (currentMinMax[0] > currentItem.close)) {
            currentMinMax[0] = currentItem.close
        }
        if (!currentItem.close.isInfinite() && !currentItem.close.isNaN() && (currentMinMax[1] < currentItem.close)) {
            currentMinMax[1] = currentItem.close
        }
        return currentMinMax
    }

    override fun drawData(chartData: List<ChartData>, maxValue: Float, minValue: Float, valueScale: Float, canvas: Canvas) {
        var x: Float
        var innerPadding = ChartPaints.scale(scaleX) / 2
        // The y of minValue, which is the chart's bottom edge. For example, max 10, min 2 and
        // scale 5 give 40.
        val zeroValue = (maxValue - minValue) * valueScale
        var y: Float
        linePath.reset()
        fillPath.reset()
        for (point: ChartData in chartData) {
            // innerPadding is subtracted here and added back in each use below, so the plotted x
            // is index times pixelsPerUnit.
            x = point.index * pixelsPerUnit - innerPadding
            y = (maxValue - point.close) * valueScale
            // The first point starts both paths, and the fill rises from the baseline up to that
            // point.
            if (linePath.isEmpty) {
                startPoint.set(x + innerPadding, zeroValue)
                linePath.moveTo(x + innerPadding, y)
                fillPath.moveTo(x + innerPadding, zeroValue)
                fillPath.lineTo(x + innerPadding, y)
            } else {
                linePath.lineTo(x + innerPadding, y)
                fillPath.lineTo(x + innerPadding, y)
                endPoint.set(x + innerPadding, y)
            }

            point.changeRate = x + innerPadding
        }
        // Closes the fill from the last point down to the baseline and back to the first x.
        fillPath.lineTo(endPoint.x, endPoint.y)
        fillPath.lineTo(endPoint.x, zeroValue)
        fillPath.lineTo(startPoint.x, zeroValue)
        try {
            canvas.drawPath(fillPath, ChartPaints.getMountainPaint(context, zeroValue))
        } catch (exception: Exception) {
            // The flag is per renderer instance, so each renderer records only its first drawing
            // exception.
            if (!errorReported) {
                FirebaseCrashlytics.getInstance().recordException(exception)
                errorReported = true
            }

            // Fall back to a plain fill paint
            val fillPaints = ChartPaints.instance
            if (fillPaints.mountainFillPaint == null) {
                fillPaints.mountainFillPaint = Paint()
                ChartPaints.instance.mountainFillPaint!!.style = Paint.Style.FILL
            }
            // The colour is reapplied on every fallback draw, so it follows the current theme
            // attribute.
            ChartPaints.instance.mountainFillPaint!!.color = AppUtils.getColorFromAttr(context, R.attr.chart_mountain_background)
            canvas.drawPath(fillPath, ChartPaints.instance.mountainFillPaint!!)
        }
        val linePaints = ChartPaints.instance
        // Style, width and colour are set only when the shared line paint is first created, and
        // later draws reuse them unchanged.
        if (linePaints.mountainLinePaint == null) {
            linePaints.mountainLinePaint = Paint()
            ChartPaints.instance.mountainLinePaint!!.style = Paint.Style.STROKE
            ChartPaints.instance.mountainLinePaint!!.strokeWidth = context.resources.getDimensionPixelSize(R.dimen.size_1).toFloat()
            ChartPaints.instance.mountainLinePaint!!.color = AppUtils.getColorFromAttr(context, R.attr.chart_mountain_line)
        }
        canvas.drawPath(linePath, ChartPaints.instance.mountainLinePaint!!)
    }
}
