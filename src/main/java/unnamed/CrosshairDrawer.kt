/*
 * Draws a chart's touch crosshair on a Canvas. It draws a vertical line at the selected candle, a
 * horizontal line with a price label clamped to a price range, a rounded panel with the candle's
 * open, high, low, close and percent change, and a time label on the bottom edge. afterMeasured
 * must run first so chartBounds, candle spacing, precision and axis top are set. drawCrosshair
 * then reads currentIndex, crosshairY and the bound fields as they stand. Positions carry over
 * between draws in savedLineX and savedCrosshairY, so a repeated index or a rejected y falls back
 * to the previous frame's values.
 */
package unnamed

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.PaintDrawable
import android.text.TextPaint
import com.gartator.liquid.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class CrosshairDrawer(var context: Context) {

    /**
     * The candle picked by currentIndex on the latest drawCrosshair call.
     */
    var currentChartData: ChartData?= null

    var crosshairX: Float = 0.toFloat()
    var crosshairY: Float = 0.toFloat()
    var touchX: Float = 0.toFloat()
    var savedCrosshairY: Float = 0.toFloat()

    /**
     * Index of the candle drawn last; -1 makes the first draw record its x in savedLineX.
     */
    var lastIndex = -1
    /**
     * Index into the list passed to drawCrosshair; an index outside that list makes
     * chartsData[currentIndex] throw.
     */
    var currentIndex: Int = 0

    var labelWidth: Float = 0.toFloat()

    val horizontalPath = Path()
    val verticalPath = Path()

    var spareX: Float = 0f
    var spareY: Float = 0f
    val labelHeight: Int
    val labelPadding: Int

    val labelMargin: Int
    val labelHalfHeight: Int
    var labelHalfOffset: Int = 0
    val labelTextSize: Float
    val labelTextHeight: Int
    val labelTextWidth: Int
    var minCrosshairY: Float = 0.toFloat()

    /**
     * x of the vertical line for lastIndex, reused while the index stays the same.
     */
    var savedLineX: Float = 0f

    val cornerRadius: Float
    val timeLabelBackground: PaintDrawable
    val rightRoundedLabelBg: PaintDrawable
    val leftRoundedLabelBg: PaintDrawable
    val periodLabelBackground: PaintDrawable
    val labelBounds = Rect()
    val valueBounds = Rect()
    val priceTextPaint: TextPaint
    val periodNamePaint: TextPaint
    val timeTextPaint: TextPaint
    val periodValueTextPaint: TextPaint
    /**
     * Clamp range for the shown price in guest mode; priceMax and priceMin clamp it otherwise.
     */
    var lowerBound: Float = 0f
    var upperBound: Float = 0f
    var priceMax: Float = 0f
    var priceMin: Float = 0f

    /**
     * Formats candle times in the JVM default time zone, with US digits.
     */
    val dateFormat = SimpleDateFormat("dd-MM-yyyy HH:mm", Locale.US)

    /**
     * Row order of the period panel; each name is matched back to its value by string equality.
     */
    val labelTexts: Array<String>

    var chartBounds = RectF()

    val openLabel: String
    val highLabel: String
    val lowLabel: String
    val closeLabel: String
    val changeLabel: String
    val percentPrecision: Int
    var priceValuePrecision: Int = 0
    val increaseColor: Int
    val decreaseColor: Int
    val valueLabelColor: Int
    val periodTopMargin: Int
    val periodPadding: Int
    val periodLabelHeight: Int
    val trailingPadding: Int

    init{
        this.cornerRadius = AppUtils.getDimensionPixelSize2(context, R.dimen.chart_crosshairs_label_radius).toFloat()
        val timeRound = PaintDrawable(resolveColorAttr(R.attr.chart_crosshairs_label_background))

        // Radii run top-left, top-right, bottom-right, bottom-left as x/y pairs, so this label
        // rounds only its top corners and sits flat on the chart's bottom edge.
        timeRound.setCornerRadii(floatArrayOf(cornerRadius, cornerRadius, cornerRadius, cornerRadius, 0f, 0f, 0f, 0f))
        timeLabelBackground = timeRound

        val leftRound = PaintDrawable(resolveColorAttr(R.attr.chart_crosshairs_label_background))

        // Rounded on the left, for a price label placed at the chart's right edge.
        leftRound.setCornerRadii(floatArrayOf(cornerRadius, cornerRadius, 0f, 0f, 0f, 0f, cornerRadius, cornerRadius))
        leftRoundedLabelBg = leftRound

        val rightRound = PaintDrawable(resolveColorAttr(R.attr.chart_crosshairs_label_background))

        // Rounded on the right, for a price label placed at the chart's left edge.
        rightRound.setCornerRadii(floatArrayOf(0f, 0f, cornerRadius, cornerRadius, cornerRadius, cornerRadius, 0f, 0f))
        rightRoundedLabelBg = rightRound

        val periodRound = PaintDrawable(resolveColorAttr(R.attr.chart_crosshairs_selected_period_label))

        periodRound.setCornerRadii(floatArrayOf(cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius))
        periodLabelBackground = periodRound

        this.labelHeight = AppUtils.getDimensionPixelSize2(context, R.dimen.chart_crosshairs_label_height)
        this.labelHalfHeight = labelHeight / 2
        this.labelPadding = AppUtils.getDimensionPixelSize2(context,R.dimen.size_6)
        this.labelMargin = AppUtils.getDimensionPixelSize2(context,R.dimen.margin_2)
        this.periodTopMargin = AppUtils.getDimensionPixelSize2(context, R.dimen.margin_30)
        this.periodPadding = AppUtils.getDimensionPixelSize2(context, R.dimen.padding_12)
        this.periodLabelHeight = AppUtils.getDimensionPixelSize2(context, R.dimen.chart_crosshairs_selected_perioad_label_height)
        this.trailingPadding = AppUtils.getDimensionPixelSize2(context, R.dimen.padding_12)

        this.priceTextPaint = ChartPaints.getCenteredLabelPaint(context)
        this.timeTextPaint = ChartPaints.getValueLabelLeftPaint(context)
        this.periodNamePaint = ChartPaints.getAxisTextPaint(context)
        this.periodValueTextPaint = ChartPaints.getDateTextPaint(context)

        this.labelTextSize = ChartPaints.getPaddingTiny(context)
        this.crosshairX = -1f
        this.crosshairY = -1f
        // Starts equal to labelHalfHeight but, being a var, is the value the bottom-edge test in
        // drawCrosshair uses.
        this.labelHalfOffset = labelHeight / 2
        // Default only; afterMeasured replaces it.
        this.priceValuePrecision = 2
        this.percentPrecision = 2

        this.increaseColor = resolveColorAttr(R.attr.chart_value_increase)
        this.decreaseColor = resolveColorAttr(R.attr.chart_value_decrease)
        this.valueLabelColor = resolveColorAttr(R.attr.chart_text_value_label)

        this.minCrosshairY = -1f
        this.touchX = -1f
        openLabel = getResourceString(R.string.dashboard_chart_settings_cross_hairs_open)
        highLabel = getResourceString(R.string.dashboard_chart_settings_cross_hairs_hight)
        lowLabel = getResourceString(R.string.dashboard_chart_settings_cross_hairs_low)
        closeLabel = getResourceString(R.string.dashboard_chart_settings_cross_hairs_close)
        changeLabel = getResourceString(R.string.dashboard_chart_settings_cross_hairs_change)
        labelTexts = arrayOf<String>(openLabel, highLabel, lowLabel, closeLabel, changeLabel)
        val rect = Rect()
        // Name column metrics come from the change label alone: every row uses its height, and the
        // column is as wide as that label.
        periodNamePaint.getTextBounds(changeLabel, 0, changeLabel.length, rect)
        labelTextHeight = rect.height()
        labelTextWidth =  rect.width()
    }

    /** Half the candle spacing: a touch this far past a candle's centre selects the next one. */
    val spareOffset: Float
        get() = spareX / 2

    /**
     * Takes the chart's measurements before a crosshair is drawn: its bounds, the candle spacing,
     * the price precision and the top of the x axis.
     */
    fun afterMeasured(viewport: RectF, candleSpacing: Float, valuePrecision: Int, topOfXAxis: Float) {
        chartBounds.set(viewport)
        spareX = candleSpacing
        priceValuePrecision = valuePrecision
        spareY = topOfXAxis
    }

    fun resolveColorAttr(attr: Int): Int {
        return AppUtils.getThemeColor(context, attr)
    }

    /**
     * Draws one crosshair frame for chartsData[currentIndex]. rawX is stored in touchX and used
     * only in the horizontal-line test, while touchY is the price value, clamped before display.
     */
    fun drawCrosshair(canvas: Canvas, rawX: Float, touchY: Float, chartsData: List<ChartData>, isGuestMode: Boolean) {
        currentChartData = chartsData[currentIndex]
        this.touchX = rawX
        run {
            if (currentChartData != null) {
                // The line's x comes from the candle's changeRate, shifted into chart-local
                // coordinates by the left bound.
                crosshairX = currentChartData!!.changeRate - chartBounds.left
            }
            // Same candle as last frame: keep its earlier x; a new candle stores its x for later
            // frames.
            if (lastIndex == currentIndex) {
                crosshairX = savedLineX
            } else {
                lastIndex = currentIndex
                savedLineX = crosshairX
            }
            // Clamp the displayed price to the allowed range
            val value: Float
            // Guest mode clamps to lowerBound..upperBound, and below the range crosshairY also
            // reverts to the last saved y. Example: bounds 10..20, touchY 25 shows 20 and touchY 5
            // shows 10.
            if (isGuestMode) {
                value = if (touchY < lowerBound) {
                    crosshairY = savedCrosshairY
                    lowerBound
                } else {
                    if (touchY >= upperBound) upperBound else touchY
                }
            } else {
                value = if (touchY >= priceMax) {
                    priceMax
                } else if (touchY < priceMin) {
                    priceMin
                } else {
                    touchY
                }
                // Keeps the price label inside the chart: if its half height would cross the
                // bottom or reach the top, the previous y is reused.
                if (crosshairY + labelHalfOffset >= chartBounds.bottom || crosshairY - labelHalfHeight <= 0) {
                    crosshairY = savedCrosshairY
                }
            }
            // Saved after the checks so the next rejected frame falls back to this one.
            savedCrosshairY = crosshairY
            val areaHeight = chartBounds.height()
            verticalPath.reset()
            // Spans the chart's height in local coordinates, from areaHeight up to 0.
            verticalPath.moveTo(crosshairX, areaHeight)
            verticalPath.lineTo(crosshairX, 0f)
            canvas.drawPath(verticalPath, ChartPaints.getCrosshairPaint(context))
            if(!(crosshairY > minCrosshairY && crosshairY < rawX + labelTextSize - 2f)){
                val areaWidth = chartBounds.width()
                horizontalPath.reset()
                horizontalPath.moveTo(0f, crosshairY)
                horizontalPath.lineTo(areaWidth, crosshairY)
                canvas.drawPath(horizontalPath, ChartPaints.getCrosshairPaint(context))

                //Draw Price Text
                var priceRight = chartBounds.width()
                val priceLeft: Float
                val priceTextX: Float
                val priceText = FormatUtils.formatFloat(value, priceValuePrecision)
                priceTextPaint.getTextBounds(priceText, 0, priceText.length, labelBounds)
                // labelBounds.right, not width(), measures from the text origin to its right edge.
                val width = labelBounds.right.toFloat()
                labelWidth = width + labelPadding
                val backgroundDrawable: PaintDrawable
                // A crosshair in the right half puts the price label at the left edge, and vice
                // versa, so the label sits on the side away from the line. Example: width 1000,
                // crosshairX 700, text 80 plus padding 6 gives a label from 0 to 86 with text
                // centred at 43.
                if (crosshairX >= chartBounds.width() / 2) {
                    backgroundDrawable = rightRoundedLabelBg
                    priceLeft = 0f
                    priceTextX = labelWidth / 2f
                    priceRight = labelWidth
                } else {
                    priceLeft = priceRight - labelWidth
                    backgroundDrawable = leftRoundedLabelBg
                    priceTextX = priceRight - labelWidth / 2f
                }

                backgroundDrawable.bounds = Rect(priceLeft.toInt(), (crosshairY - labelHalfHeight).toInt(), priceRight.toInt(), (crosshairY + labelHalfHeight).toInt())
                backgroundDrawable.draw(canvas)
                // Subtracting centerY centres the text vertically on the horizontal line.
                canvas.drawText(priceText, priceTextX, crosshairY - labelBounds.centerY(), priceTextPaint)
            }

            val sb = currentChartData!!
            val text = FormatUtils.formatFloat(sb.open, priceValuePrecision)
            // The values column is sized from the open price text only.
            periodValueTextPaint.getTextBounds(text, 0, text.length, valueBounds)

            var labelRight: Int
            var labelLeft: Int
            val spareOffset: Int
            // Same half test as the price label, so the panel follows the label's side.
            val isLabelLeft  = crosshairX >= chartBounds.width() / 2

            // The period panel sits beside the price label, on the side away from the chart edge
            val spacing = 2 * periodPadding + labelTextWidth + trailingPadding
            // The local spareOffset, which hides the property, is the x for non-change values.
            // They are left-aligned after the name column when the panel sits right of the label,
            // and right-aligned inside its right edge otherwise. Both branches read the price
            // drawable bounds, which keep whatever the last drawn price label set.
            if (isLabelLeft) {
                spareOffset = rightRoundedLabelBg.bounds.right + labelTextWidth + periodPadding + trailingPadding
                labelLeft = rightRoundedLabelBg.bounds.right + labelMargin
                labelRight = labelLeft + spacing + valueBounds.width()
            } else {
                spareOffset = leftRoundedLabelBg.bounds.left - periodPadding
                labelRight = leftRoundedLabelBg.bounds.left - labelMargin
                labelLeft = labelRight - spacing - valueBounds.width()
            }

            // The panel hangs periodTopMargin below the chart top with a fixed height, not one
            // derived from the row count.
            var labelTop = chartBounds.top + periodTopMargin
            var labelBottom = labelTop + periodLabelHeight
            periodLabelBackground.bounds = Rect(labelLeft, labelTop.toInt(), labelRight, labelBottom.toInt())
            periodLabelBackground.draw(canvas)

            // lineY and startX are both the names' x, one periodPadding inside the panel.
            val lineY = periodLabelBackground.bounds.left + periodPadding
            var contentTop = periodLabelBackground.bounds.top
            val startX = lineY

            for (name in labelTexts) {
                // Advances before drawing, so the first baseline lies periodPadding plus one text
                // height below the panel top.
                contentTop += periodPadding + labelTextHeight

                canvas.drawText(name, startX.toFloat(), contentTop.toFloat(), periodNamePaint)
                if (currentChartData != null) {
                    val str: String
                    // The first equal label wins, so two labels with the same text would both show
                    // the first one's value.
                    if (name == openLabel) {
                        str = FormatUtils.formatFloat(currentChartData!!.open, priceValuePrecision)
                    } else if (name == highLabel) {
                        str = FormatUtils.formatFloat(currentChartData!!.high, priceValuePrecision)
                    } else if (name == lowLabel) {
                        str = FormatUtils.formatFloat(currentChartData!!.low, priceValuePrecision)
                    } else if (name == closeLabel) {
                        str = FormatUtils.formatFloat(currentChartData!!.close, priceValuePrecision)
                    } else if (name == changeLabel) {
                        // Change is relative to open; an open of 0 gives an infinite or NaN float,
                        // not an exception. Example: open 100, close 102.5 gives 2.5, shown as
                        // "+2.50%".
                        val percent = (currentChartData!!.close - currentChartData!!.open) / currentChartData!!.open * 100
                        var format = "%." + percentPrecision + "f"

                        // Zero gets no sign prefix ("0.00%") and so keeps the value colour.
                        // Negative values already carry "-" from the format.
                        if (percent > 0.0f) {
                            format = "+$format"
                        }
                        str = String.format(Locale.US, format, percent) + "%"
                    } else {
                        str = FormatUtils.formatFloat(0.0f, priceValuePrecision)
                    }

                    // Reset on every row, since the change row recolours this shared paint.
                    periodValueTextPaint.color = valueLabelColor

                    // The change row is found again by comparing with the resource string, not
                    // with changeLabel.
                    if (name == context.resources.getString(R.string.dashboard_chart_settings_cross_hairs_change)) {
                        // textAlign persists on the shared paint, so every other row sets its own
                        // alignment.
                        periodValueTextPaint.textAlign = Paint.Align.RIGHT

                        // The colour is chosen from the formatted text: "+" gives increaseColor
                        // and "-" gives decreaseColor.
                        if (str.contains("+")) {
                            periodValueTextPaint.color = increaseColor
                        } else if (str.contains("-")) {
                            periodValueTextPaint.color = decreaseColor
                        }

                        canvas.drawText(str, (periodLabelBackground.bounds.right - periodPadding).toFloat(), contentTop.toFloat(), periodValueTextPaint)
                    } else {
                        if (isLabelLeft) {
                            periodValueTextPaint.textAlign = Paint.Align.LEFT
                        } else {
                            periodValueTextPaint.textAlign = Paint.Align.RIGHT
                        }
                        canvas.drawText(str, spareOffset.toFloat(), contentTop.toFloat(), periodValueTextPaint)
                    }
                }
            }

            val chartBottom = chartBounds.bottom
            if(currentChartData != null) {
                val timeText = currentChartData!!.time
                // Candle time is in seconds; Date expects milliseconds.
                val date = Date(timeText * 1000)
                val stringDate = dateFormat.format(date) ?: ""
                timeTextPaint!!.getTextBounds(stringDate, 0, stringDate.length, labelBounds)

                // xRight holds the label's left edge and xLeft its right edge, centred on the line
                // with labelPadding on either side.
                var xRight = crosshairX - labelBounds.width() / 2f - this.labelPadding
                xRight = xRight.toInt().toFloat()
                var xLeft = crosshairX + labelBounds.width() / 2f + this.labelPadding
                xLeft = xLeft.toInt().toFloat()
                // At either chart edge the label is shifted, not shrunk. Example: crosshairX 30,
                // text 100, padding 6 gives a left edge of -26, pinned to 0 with the right edge at
                // 112.
                if (xRight <= 0) {
                    xRight = 0f
                    xLeft = (0 + labelBounds.width() + labelPadding * 2).toFloat()
                }
                if (xLeft >= chartBounds.width()) {
                    xLeft = chartBounds.width().toInt().toFloat()
                    xRight = (xLeft - labelBounds.width() - labelPadding * 2).toFloat()
                }
                val timeBg = timeLabelBackground
                // The label is labelHeight tall and its bottom sits on chartBounds.bottom.
                val xtop = (chartBottom - labelHeight).toInt()
                val xbottom = chartBottom.toInt()
                timeBg.bounds = Rect(xRight.toInt(), xtop, xLeft.toInt(), xbottom)
                timeBg.draw(canvas)
                // The baseline centres the text vertically, starting labelPadding in from the left
                // edge.
                canvas.drawText(stringDate, xRight + labelPadding, chartBottom - labelHalfHeight - labelBounds.centerY(), timeTextPaint)
            }

        }

    }

        fun getResourceString(id: Int): String {
            val resources = context.resources
            return resources.getString(id)
        }
}
