package unnamed

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import com.gartator.liquid.R

/**
 * Draws the cumulative amount labels of the depth chart along its right edge.
 */
class DepthLabelRenderer(private val context: Context) {
    private val labelPadding: Int = AppUtils.getDimensionPixelSize2(context, R.dimen.size_6)
    private val textBounds = Rect()

    /**
     * Draws [count] labels, evenly spaced from the baseline ([bottom], amount 0 not labelled) up to
     * [top] (amount [maxAmount]), right-aligned at [rightX].
     */
    fun drawAmountLabels(
        canvas: Canvas,
        maxAmount: Double,
        precision: Int,
        top: Float,
        bottom: Float,
        rightX: Float,
        count: Int
    ) {
        if (maxAmount <= 0.0 || count <= 0) {
            return
        }
        val paint = ChartPaints.getAlignedPrimaryTextPaint(context, Paint.Align.RIGHT)
        for (i in 1..count) {
            val amount = maxAmount * i / count
            val y = bottom - (bottom - top) * i / count
            val label = FormatUtils.formatWithGrouping(amount, precision)
            paint.getTextBounds(label, 0, label.length, textBounds)
            canvas.drawText(label, rightX - labelPadding, y + textBounds.height() / 2f, paint)
        }
    }
}
