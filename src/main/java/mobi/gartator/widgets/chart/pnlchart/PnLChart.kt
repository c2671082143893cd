/*
 * Draws a profit-and-loss line chart from an array of account summaries and lets the user inspect
 * single points with a long press. updateChartData turns each summary into a PnL value (equity
 * minus funding) and a timestamp, formats the total and the change, and fixes the value range and
 * grid step; onDraw then maps values to pixels and paints the line, the x-axis line and labels,
 * five y-axis labels and, while active, a crosshair. Touches go first to a gesture detector whose
 * long press turns the crosshair on; later moves shift it and a new down turns it off. While the
 * crosshair is drawn, the listener receives the selected value, change and date, and optional
 * haptic feedback fires once per newly selected index.
 */
package mobi.gartator.widgets.chart.pnlchart

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.text.TextPaint
import android.text.TextUtils
import android.text.format.DateFormat
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View

import com.gartator.liquid.R

import kotlin.math.abs

import unnamed.AccountSummary
import unnamed.AppUtils
import unnamed.ChartPaints
import unnamed.FormatUtils
import androidx.core.view.GestureDetectorCompat
import unnamed.TimeAxisLabels

class PnLChart(context: Context, attributeSet: AttributeSet): View(context, attributeSet) {
    /**
     * Receives the texts of the point under the crosshair from each draw that shows it, and a
     * clear call from each draw that doesn't.
     */
    interface OnItemSelectListener {
        fun onItemSelected(value: String, change: String, date: String)
        fun onSelectionCleared()
    }

    private val textMargin = context.resources.getDimensionPixelSize(R.dimen.margin_16).toFloat()
    private val xAxisPadding = context.resources.getDimensionPixelSize(R.dimen.margin_8).toFloat()
    private val xAxisReservedHeight = context.resources.getDimensionPixelSize(R.dimen.size_16).toFloat()
    /**
     * Vertical room for the line: the view height minus the strip kept for the x axis and one
     * textMargin at the top and one at the bottom, so the highest value sits at y = textMargin.
     */
    private val chartHeight
        get() = height - xAxisReservedHeight - 2 *  textMargin
    /**
     * Horizontal room for the line, with xAxisPadding kept on both the left and the right.
     */
    private val chartWidth
        get() = width - 2 * xAxisPadding

    private lateinit var xAxisTextPaint: TextPaint
    private lateinit var xAxisLinePaint: Paint
    private lateinit var yAxisTextPaint: TextPaint
    private lateinit var chartLinePaint: Paint

    var valuePrefix = ""
    var yAxisFormat = "max"
    var yAxisFixedDecimals = 0
    var yAxisMaxDecimals = 0
    var onItemSelectListener: OnItemSelectListener? = null

    /** The y-axis format ("max", "flex", "ellipsis"), as the PnL screen names it. */
    var pnlFormat: String
        get() = yAxisFormat
        set(value) {
            yAxisFormat = value
        }

    /** The currency symbol put before each value. */
    var unitPrefix: String?
        get() = valuePrefix
        set(value) {
            valuePrefix = value ?: ""
        }

    /**
     * Another name for yAxisMaxDecimals, which formatValue receives as its maxDecimals.
     */
    var yMaxPrecision: Int
        get() = yAxisMaxDecimals
        set(value) {
            yAxisMaxDecimals = value
        }

    /** The decimals of the "flex" format. */
    var yFlexPrecision: Int
        get() = yAxisFixedDecimals
        set(value) {
            yAxisFixedDecimals = value
        }
    private lateinit var xAxisRenderer: TimeAxisLabels
    private val gestureDetector: GestureDetectorCompat
    private var crossHairActive = false
    private lateinit var crossHairPaint: Paint
    private lateinit var selectedDotPaint: Paint
    private var crossHairX = 0f
    /**
     * Index into pnlValues chosen by touch; it is range-checked before each use.
     */
    private var selectedIndex = 0
    private val crossHairPath = Path()
    private val gestureListener = object : GestureDetector.SimpleOnGestureListener() {
        override fun onLongPress(e: MotionEvent) {
            crossHairActive = true
            // Maps the touch x to a point by truncating division, e.g. itemWidth 100 and x 250
            // give index 2.
            selectedIndex = (e.x / itemWidth).toInt()
            checkForSelectedIndex(selectedIndex)?.let {
                // The crosshair snaps to the point's own x, not to the finger.
                crossHairX = indexToX(it, itemWidth, xAxisPadding)
                invalidate()
            }
        }
    }
    //region Setup valueTexts
    var totalPnl: String = ""
    var totalPnlChange: String = ""
    //endregion

    //region Setup chart
    private val linePath = Path()
    private var maxValue = 0.0
    var minValue = 0.0
        private set

    private var pixelsPerUnit = 0.0
    var gridStep = 0.0
        private set
    private var itemWidth = 0f
    /**
     * Seconds between points; updateChartData replaces this default with the gap between the first
     * two timestamps.
     */
    private var xAxisInterval = 86400L

    /** The seconds between two points of the chart. */
    val interval: Long
        get() = xAxisInterval

    private val dates = ArrayList<Long>()
    private val pnlValues = ArrayList<Double>()
    var chartData: Array<AccountSummary>? = null

    //endregion Setup chart

    //region Haptic
    var hapticEnabled = false
    private var lastVibratedIndex = -1
    private val vibrator: Vibrator? = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator?
    //endregion
    init {
        xAxisTextPaint = ChartPaints.getXAxisTextPaint(context)
        xAxisLinePaint = ChartPaints.getXAxisLinePaint(context)
        yAxisTextPaint = ChartPaints.getYAxisPnLTextPaint(context)
        chartLinePaint = ChartPaints.getChartLinePaint(context)
        crossHairPaint = ChartPaints.getCrosshairPaint(context)
        selectedDotPaint = ChartPaints.getSelectedDotPaint(context)

        xAxisRenderer = TimeAxisLabels(context, 5, xAxisTextPaint)
        gestureDetector = GestureDetectorCompat(context, gestureListener)
    }

    /**
     * Builds the sign and the currency prefix through FormatUtils from the signed value, then
     * appends the text of the absolute value, so a negative value puts its sign before the prefix
     * chosen there.
     */
    private fun formatValue(valueWithPlusSign: Boolean, value: Double, flexDecimals: Int,
                         maxDecimals: Int, paint: TextPaint, zeroWithPlusSign: Boolean): String {
        // In this mode the text is cut with an ellipsis only where it is wider than the chart.
        val valueText = if (yAxisFormat == "ellipsis") {
            val value = FormatUtils.formatWithGrouping(abs(value), maxDecimals)
            // Truncates at the end only when the text is wider than chartWidth when measured with
            // the given paint.
            TextUtils.ellipsize(value, paint,
                chartWidth, TextUtils.TruncateAt.END).toString()
        } else {
            FormatUtils.formatByScaleMode(yAxisFormat, abs(value), flexDecimals, maxDecimals)
        }

        val sign = FormatUtils.formatSignedValue(valueWithPlusSign, value, valuePrefix, zeroWithPlusSign)
        return sign + valueText
    }

    fun updateChartData(chartData: Array<AccountSummary>) {
        this.chartData = chartData
        pnlValues.clear()
        dates.clear()
        crossHairActive = false
        // Each summary yields one PnL value and one timestamp at the same index, so dates and
        // pnlValues stay the same length.
        this.chartData?.let {
            it.forEach {
                pnlValues.add(it.totalEquity - it.totalFunding)
                dates.add(it.timestamp)
            }
            xAxisInterval = (dates[1] - dates[0])

            // The total is the last point's PnL; the change compares the last point with the
            // first, and the two differ only in the zeroWithPlusSign flag.
            totalPnl = formatValue(true, pnlValues.last(),
                yAxisFixedDecimals, yAxisMaxDecimals, yAxisTextPaint, true)

            totalPnlChange = formatValue(true, pnlValues.last() - pnlValues.first(),
                yAxisFixedDecimals, yAxisMaxDecimals, yAxisTextPaint, false)

            maxValue = pnlValues.max()!!
            minValue = pnlValues.min()!!
            // leave some headroom above the highest value
            maxValue += (maxValue - minValue) / 4 / 4
            // A flat series has no range and would divide by zero below, so it is widened by 2 on
            // each side, e.g. all 10 gives 8 to 12.
            if (minValue == maxValue) {
                minValue -= 2
                maxValue += 2
            }

            // Four steps span the whole range, e.g. 20 to 105 gives a step of 21.25.
            gridStep = (maxValue - minValue) / 4

            pixelsPerUnit = chartHeight / (maxValue - minValue) // pixel per numerical value
            itemWidth = chartWidth / (it.size - 1) // pixel per each item
        }

        // postInvalidate lets this be called off the UI thread.
        postInvalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (canvas == null || chartData == null) return

        // region Draw the chart line
        linePath.reset()
        // Recomputed on each draw so the scale follows the current view size rather than the size
        // at the last updateChartData.
        pixelsPerUnit = chartHeight / (maxValue - minValue)
        itemWidth = chartWidth / (pnlValues.size - 1)

        pnlValues.forEachIndexed { i, value ->
            val x = indexToX(i, itemWidth, xAxisPadding)
            val y = valueToY(maxValue, value, pixelsPerUnit, textMargin)

            if (i == 0) {
                linePath.moveTo(x, y)
            } else {
                linePath.lineTo(x, y)
            }
        }

        canvas.drawPath(linePath, chartLinePaint)
        //endregion

        // region Draw the x-axis time line
        canvas.drawLine(0f, height.toFloat() - xAxisReservedHeight,
            width.toFloat(), height.toFloat() - xAxisReservedHeight, xAxisLinePaint)
        // endregion

        // region Draw xAxis labels
        xAxisRenderer.setData(dates, itemWidth / 2, itemWidth, xAxisInterval,
            chartWidth, 0f, height.toFloat(), canvas)
        xAxisRenderer.offsetX = xAxisPadding
        xAxisRenderer.drawLabels()
        // endregion

        //region Draw yAxisText
        val stepCount = 4
        (0..stepCount).forEach {
            // The five labels run from minValue up to maxValue, e.g. 20, 41.25, 62.5, 83.75, 105.
            val value = minValue + gridStep * it
            val y = valueToY(maxValue, value, pixelsPerUnit, textMargin)
            // Each label is right-aligned so that its end sits textMargin from the right edge, at
            // the height of its value.
            formatValue(false, value, yAxisFixedDecimals, yAxisMaxDecimals, yAxisTextPaint, true).let { text ->
                canvas.drawText(text, 0, text.length, width - AppUtils.getTextLabelWidth(yAxisTextPaint, text) - textMargin, y, yAxisTextPaint)
            }
        }
        //endregion

        //region crossHair
        if (crossHairActive) {
            crossHairPath.reset()
            crossHairPath.moveTo(crossHairX, 0f)
            // The vertical line stops textMargin above the x-axis strip, which is the bottom of
            // the chart area.
            crossHairPath.lineTo(crossHairX, height - xAxisReservedHeight - textMargin)
            canvas.drawPath(crossHairPath, crossHairPaint)

            checkForSelectedIndex(selectedIndex) { i, value ->
                val crossHairData = chartData?.get(i)
                val change = if (crossHairData != null)
                    // The change comes from the summary's own change fields, not from neighbouring
                    // PnL values.
                    crossHairData.totalEquityChange - crossHairData.totalFundingChange else 0.0
                val y = valueToY(maxValue, value, pixelsPerUnit, textMargin)
                val date = context.getString(R.string.home_pnl_label_chart_time,
                    DateFormat.format("MMM dd, yyyy, HH:mm", dates[i].times(1000))
                        .toString())

                // The listener is called on each draw while the crosshair is shown, not only when
                // the index changes.
                onItemSelectListener?.onItemSelected(
                    formatValue(true, value, yAxisFixedDecimals, yAxisMaxDecimals, yAxisTextPaint, true),
                    formatValue(true, change, yAxisFixedDecimals, yAxisMaxDecimals, yAxisTextPaint, false),
                    date)

                val selectedDotRadius = AppUtils.getDimensionPixelSize2(context, R.dimen.size_3).toFloat()
                canvas.drawCircle(crossHairX, y, selectedDotRadius, selectedDotPaint)
            }

            if (hapticEnabled) {
                val indexToCheck = selectedIndex
                // Vibrates only when the index differs from the last one vibrated, so holding
                // still or redrawing doesn't buzz again; -1 resets the memory.
                when (indexToCheck) {
                    -1 -> lastVibratedIndex = -1
                    lastVibratedIndex -> {}
                    else -> {
                        lastVibratedIndex = indexToCheck
                        vibrator?.let { vib ->
                            if (vib.hasVibrator()) {
                                // Cancels any running vibration so rapid index changes don't queue
                                // up pulses.
                                vib.cancel()
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                    vib.vibrate(VibrationEffect.createOneShot(20,
                                        70))
                                } else {
                                    vib.vibrate(20)
                                }
                            }
                        }
                    }
                }
            }
        } else {
            // Without a crosshair every draw reports a cleared selection.
            onItemSelectListener?.onSelectionCleared()
        }
        //endregion
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // The detector sees every event first so it can time the long press that turns the
        // crosshair on.
        gestureDetector.onTouchEvent(event)

        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                // A new touch hides the crosshair until the next long press.
                crossHairActive = false
                invalidate()
            }

            MotionEvent.ACTION_MOVE -> {
                if (crossHairActive) {
                    selectedIndex = (event.x / itemWidth).toInt()
                    checkForSelectedIndex(selectedIndex)?.let {
                        crossHairX = indexToX(it, itemWidth, xAxisPadding)
                        invalidate()
                    }
                }
            }
        }
        // Returning true keeps the move and up events of the gesture coming to this view.
        return true
    }

    /**
     * Gives the index back only if it points into pnlValues, otherwise null, so callers can chain
     * with let.
     */
    private fun checkForSelectedIndex(index: Int) = if (index in pnlValues.indices) index else null

    /**
     * Runs the block with the index and its PnL value only when the index is in range; otherwise
     * nothing runs.
     */
    private fun checkForSelectedIndex(index: Int, doOnInRange: (Int, Double) -> Unit) = if (index in pnlValues.indices) doOnInRange(index, pnlValues[index]) else null

    /**
     * E.g. index 2, itemWidth 100 and padding 8 give x = 208.
     */
    private fun indexToX(index: Int, itemWidth: Float, xAxisPadding: Float) = itemWidth * index + xAxisPadding

    /**
     * Distance below the top value, scaled and shifted by the margin, e.g. max 105, value 20 and 2
     * px per unit give 170 plus the padding.
     */
    private fun valueToY(maxValue: Double, dataValue: Double, heightPerUnit: Double,
                         padding: Float) = ((maxValue - dataValue) * heightPerUnit).toFloat() + padding
}
