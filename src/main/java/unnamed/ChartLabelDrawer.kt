/*
 * Draws numeric axis labels onto a chart canvas, using layout fields the caller sets first. The
 * canvas must be assigned before the first drawLabel call. Text height is measured once, cached in
 * textSize and reused to centre every later label.
 */
package unnamed

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.text.TextPaint
import com.gartator.liquid.R

class ChartLabelDrawer constructor(private var context: Context) {
    lateinit var canvas: Canvas
    var originX: Float = 0.toFloat()
    var rightX: Float = 0.toFloat()
    var topOffset: Float = 0.toFloat()
    var barWidth: Float = 0.toFloat()
    var spacing: Float = 0.toFloat()
    var gapWidth: Float = 0.toFloat()
    var rowHeight: Float = 0.toFloat()
    var columnHeight: Float = 0.toFloat()
    var textSize: Pair<Float, Float>? = null
    val xValues: MutableList<Float> = arrayListOf()
    val yValues: MutableList<Float> = arrayListOf()
    private val labelPadding: Int =
        AppUtils.getDimensionPixelSize2(context, R.dimen.size_6)

    fun drawLabel(label: Double, axisX: Float, decimalPlaces: Int) {
        // Measured from the raw toString of the first label, not from the grouped string that is
        // drawn, and kept until textSize is reset to null.
        if (textSize == null) {
            val textPaint: TextPaint =
                ChartPaints.getAlignedPrimaryTextPaint(
                    context, Paint.Align.CENTER
                )
            val labelString = label.toString()
            val rect = Rect()
            textPaint.getTextBounds(labelString, 0, labelString.length, rect)
            textSize = Pair(
                rect.height().toFloat(),
                rect.width().toFloat()
            )
        }
        val labelString =
            FormatUtils.formatWithGrouping(label, decimalPlaces)
        // Centres text on the bar band: with originX 0, topOffset 10, barWidth 20 and text height
        // 8, y = 0 + 10 + 10 + 4 = 24.
        val y = originX + topOffset + barWidth / 2f + textSize!!.first / 2f
        // A label at 0 is left-aligned and one at rightX is right-aligned, so edge labels stay
        // inside the chart.
        canvas.drawText(
            labelString,
            axisX,
            y,
            ChartPaints.getAlignedPrimaryTextPaint(
                context,
                if (axisX == 0f) Paint.Align.LEFT
                else if (axisX == rightX) Paint.Align.RIGHT
                else Paint.Align.CENTER
            )
        )
    }
}
