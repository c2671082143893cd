/*
 * Draws a volume bar chart: the volume range sets the vertical scale, each candle becomes a bar
 * coloured by whether it closed at or above its open, and a title label is followed by the volume
 * of the highlighted candle or, without one, the last. Nothing is drawn for empty data.
 */
package unnamed

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import com.gartator.liquid.R

class VolumeChartRenderer constructor(context: Context) : TextDrawer (context) {
    
    var candlePaint: Paint = Paint()

    override fun drawChart(config: String, data: List<ChartData>, precision: Int, viewport: RectF, canvas: Canvas, jm: ChartData?) {
        if(data.isNotEmpty()) {
            // Both start at 0, so inch ends as the larger of 0 and the biggest volume and
            // paddingText as the smaller of 0 and the smallest volume.
            inch = 0f
            paddingText = 0f

            data.forEach {
                inch = Math.max(it.volume.toFloat(),   inch)
                paddingText = Math.min(it.volume.toFloat(), paddingText)
            }

            val sizePower = 0f
            // Pixels per unit of volume; e.g. canvas height 200, padding 20 and volumes 0 to 90
            // give 180 / 90 = 2.
            chartHeight = (canvas.height - padding - sizePower) / (inch - paddingText)

            canvas.clipRect(viewport.left, viewport.top, viewport.right,  viewport.bottom)

            val spacing = ChartPaints.scaleAndOffset(scale)
            val s = ChartPaints.scale(scale)

            val correctiveOffset = s / 2

            val linePaint = xAxisBorderPaint
            val height = chartHeight

            val strokeWidth = linePaint.strokeWidth
            val supportLine = canvas.height - sizePower

            data.forEach {
                val color = if(it.close >= it.open) {
                    ChartPaints.getCandleIncreasePaint(context)
                }else ChartPaints.getCandleFillDecreasePaint(context)

                candlePaint = color

                val increasedCount = it.volume
                val barHeight = height * increasedCount
                // Bars grow up from the canvas bottom, e.g. volume 45 at scale 2 spans y 110 to
                // 200; a non-zero volume thinner than the axis stroke is drawn at stroke width.
                var value = if (increasedCount> 0 && barHeight < strokeWidth) strokeWidth else barHeight

                // Each bar is s wide and centred on index times spacing.
                val rightPadding = spacing * it.index

                val left   = rightPadding -  correctiveOffset
                val bopttom = supportLine - value
                val right  = rightPadding + s - correctiveOffset
                val top = supportLine

                canvas.drawRect(left, bopttom, right, top, color)
            }

            val xStart = viewport.left + margin
            val textPaint = ChartPaints.getIndicatorTextPaint(context)
            val label = context.getString(R.string.dashboard_chart_settings_indicators_title_volume)
            val (labelWidth, labelHeight) = drawLabelAndMeasure(textPaint, canvas, label, xStart, padding)

            // the value is drawn right after the label
            val x = labelWidth + AppUtils.getDimension(context, R.dimen.margin_tiny) + xStart
            // The value shown is jm's volume when given, otherwise the last candle's.
            val target = jm ?: data.last()
            val value0 = target.volume

            drawLabel(ChartPaints.getMacdTextPaint(context, R.attr.text_primary), canvas, FormatUtils.formatFloat(value0, precision), x,  padding, labelHeight)
        }
    }
}
