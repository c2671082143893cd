/*
 * Draws a price label on a chart canvas: formats the price, sizes a background rectangle from the
 * text width and the fixed label height, fills it with the caller's drawable and centers the text
 * in it.
 */
package unnamed

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.PaintDrawable
import android.text.TextPaint

import com.gartator.liquid.R

class CrosshairLabelRenderer(var context: Context){

    val labelHeight: Int = context.getDimensionPixelSize(R.dimen.chart_crosshairs_label_height)
    val textPaint: TextPaint = ChartPaints.getCenteredLabelPaint(context)
    val labelPadding = context.getDimensionPixelSize(R.dimen.size_6)
    val textBounds = Rect()
    val lastPriceDrawable = PaintDrawable(context.getThemeColor(R.attr.chart_last_price_label_background))
    val indexPriceDrawable = PaintDrawable(context.getThemeColor(R.attr.chart_overlay_index_price_perpetual))

    fun drawLabel(canvas: Canvas, price: Float, startX: Float, labelY: Float, precision: Int, labelDrawable: PaintDrawable) {
        var textToPaint = formatWithGrouping(price, precision)
        textPaint.getTextBounds(textToPaint, 0, textToPaint.length, textBounds)
        // Width is the text's right edge plus one padding value, which ends up split across both
        // sides of the centered text.
        val labelWidth = textBounds.right + labelPadding.toFloat()
        val textHeight = labelHeight.toFloat()
        // Centered on labelY: with a 40 px label height and labelY 100, the rectangle spans 80 to
        // 120.
        val labelRect = Rect(startX.toInt(), (labelY - textHeight / 2).toInt(), (startX + labelWidth).toInt(), (labelY + textHeight / 2).toInt())
        labelDrawable.bounds = labelRect
        labelDrawable.draw(canvas)
        // Text bounds are relative to the baseline, so subtracting centerY puts the text's middle
        // on labelY.
        canvas.drawText(textToPaint, startX + labelWidth / 2, labelY - textBounds.centerY(), textPaint)
    }
}
