/*
 * Draws a MACD panel: askPrice feeds the MACD line, midPrice the signal line and spread a
 * histogram bar, all on one vertical scale from the minimum to the maximum of the three series.
 * Bars are drawn per entry while the two reused paths are built, then the lines go over them, then
 * a row of labels.
 */
package unnamed

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF

import com.gartator.liquid.R

class MacdChart(context: Context) : TextDrawer(context) {
  private val macdValues = ArrayList<Float>()
  private val signalValues = ArrayList<Float>()
  private val histogramValues = ArrayList<Float>()

  private var barTop = 0.0f
  private var barHeight = 0.0f
  private var macdLineY = 0.0f
  private var signalLineY = 0.0f
  private var macdPath = Path()
  private var signalPath = Path()

  public override fun drawChart(
    config: String,
    data: List<ChartData>,
    precision: Int,
    viewport: RectF,
    canvas: Canvas,
    clickedEntry: ChartData?
  ) {
    // Returns early on no data, since values[0] and last() below would fail on empty lists.
    if (data.isEmpty()) return
    macdValues.clear()
    signalValues.clear()
    histogramValues.clear()
    data.forEach {
      macdValues.add(it.askPrice)
      signalValues.add(it.midPrice)
      histogramValues.add(it.spread)
    }
    // The vertical scale covers the combined range of all three series
    val values = macdValues + signalValues + histogramValues
    // textWidth ends as the largest and textHeight as the smallest value of all three series.
    textWidth = values[0]
    textHeight = values[0]
    values.forEach {
      textWidth = Math.max(it, textWidth)
      textHeight = Math.min(it, textHeight)
    }
    // Pixels per value unit: with height 200, padding 20, tiny padding 10, max 3 and min -1 it is
    // 170 / 4 = 42.5. It is 0 when all values are equal, which puts every point on the baseline.
    lineHeight = if (textWidth > textHeight)
      (canvas.height - padding - ChartPaints.getPaddingTiny(context)) / (textWidth - textHeight) else 0f
    canvas.clipRect(viewport.left, viewport.top, viewport.right, viewport.bottom)

    val ratio = lineHeight
    val xScale = ChartPaints.scaleAndOffset(scale)
    val barWidth = ChartPaints.scale(scale)

    macdPath.reset()
    signalPath.reset()
    val barOffset = barWidth / 2

    // Y of the minimum value; a value v is drawn at baseLineY - (v - min) * ratio.
    val baseLineY = canvas.height - ChartPaints.getPaddingTiny(context)
    for (entry in data) {
      // barTop holds the point's x here and is reused for the bar's y below.
      barTop = entry.index * xScale
      val macdY = baseLineY - (entry.askPrice - textHeight) * ratio
      macdLineY = macdY
      val signalY = baseLineY - (entry.midPrice - textHeight) * ratio
      signalLineY = signalY
      macdPath = if (macdPath.isEmpty) macdPath.apply { moveTo(barTop, macdY) } else
        macdPath.apply { lineTo(barTop, macdY) }
      signalPath = if (signalPath.isEmpty) signalPath.apply { moveTo(barTop, signalY) } else
        signalPath.apply { lineTo(barTop, signalY) }
      // Y of the spread value; the zero level lies spread * ratio below it, so each bar spans from
      // zero to its value. With min -1, ratio 42.5 and baseline 190, spread 2 gives top 62.5 and
      // bottom 147.5, the zero level.
      barTop = baseLineY - (entry.spread - textHeight) * ratio
      if (entry.spread > 0) {
        barHeight = ratio * entry.spread
        ChartPaints.drawPositiveBar(
          context,
          canvas,
          entry.index * xScale - barOffset,
          barTop,
          entry.index * xScale + barWidth - barOffset,
          barTop + barHeight
        )
      } else {
        // Zero spread takes this branch with zero height; the bar runs from the zero level down to
        // the value's y.
        barHeight = Math.abs(ratio * entry.spread)
        ChartPaints.drawNegativeBar(
          context,
          canvas,
          entry.index * xScale - barOffset,
          barTop - barHeight,
          entry.index * xScale + barWidth - barOffset,
          barTop
        )
      }
    }
    ChartPaints.drawMacdLine(context, canvas, macdPath)
    ChartPaints.drawSignalLine(context, canvas, signalPath)
    // Labels show the clicked entry's values, or the last entry's when nothing is clicked.
    val macdVal = if (clickedEntry != null) clickedEntry.askPrice else macdValues.last()
    val signalVal = if (clickedEntry != null) clickedEntry.midPrice else signalValues.last()
    val histogramVal = if (clickedEntry != null) clickedEntry.spread else histogramValues.last()
    val spacing = AppUtils.getDimensionPixelSize2(context, R.dimen.margin_tiny).toFloat()
    var xOffset = viewport.left + labelMargin
    drawLabel(
      ChartPaints.getSecondaryTextPaint(context),
      canvas,
      context.getString(R.string.dashboard_chart_settings_indicators_title_macd).format(config),
      xOffset,
      padding
    ).let {
      // drawLabel returns a width and height; each label starts after the previous one plus
      // spacing, and the title's height is passed to the value labels.
      xOffset += it.first + spacing
      val height = it.second
      drawLabel(
        ChartPaints.getRegularTextPaint(context, R.attr.chart_indicator_macd_line),
        canvas,
        FormatUtils.formatPrecision(macdVal, precision),
        xOffset,
        padding,
        height
      ).let {
        xOffset += it.first + spacing
        drawLabel(
          ChartPaints.getRegularTextPaint(context, R.attr.chart_indicator_macd_signal),
          canvas,
          FormatUtils.formatPrecision(signalVal, precision),
          xOffset,
          padding,
          height
        ).let {
          xOffset += it.first + spacing
          drawLabel(
            ChartPaints.getRegularTextPaint(
              context, if (histogramVal >= 0) {
                R.attr.chart_value_increase
              } else {
                R.attr.chart_value_decrease
              }
            ),
            canvas,
            FormatUtils.formatPrecision(histogramVal, precision),
            xOffset,
            padding,
            height
          )
        }
      }
    }
  }
}
