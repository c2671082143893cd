/*
 * Draws a polyline of totalEquity values scaled between their minimum and maximum, evenly spaced
 * across the padded width. Assigning items recomputes the range through updateRange and redraws. A
 * GestureDetector starts the cross-hair mode on long press; from then on onTouchEvent consumes the
 * whole gesture, maps each move to the nearest point through select, and ends the mode on up or
 * cancel.
 */
package mobi.gartator.widgets.chart.equitychart

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.HapticFeedbackConstants
import android.view.MotionEvent
import android.view.View
import unnamed.AccountSummary

/**
 * Line chart of the total equity over time (AccountSummary.totalEquity by timestamp). A long
 * press shows a cross hair; moving it reports the item under it to the LongTouchListener.
 */
class EquityChart(context: Context, attributeSet: AttributeSet?) : View(context, attributeSet) {

    interface LongTouchListener {
        fun onLongPressStart()
        fun onLongPressEnd()
        fun onValueSelected(summary: AccountSummary?, symbol: String, displayStyle: String, position: Int)
    }

    constructor(context: Context) : this(context, null)

    var items: Array<AccountSummary>? = null
        set(value) {
            field = value
            updateRange()
        }
    var currencyCode: String? = null

    private var longTouchListener: LongTouchListener? = null
    private var displayStyle = "max"
    private var displayPrecision = 0
    private var symbol = ""
    private var hapticEnabled = false

    private var minValue = 0.0
    private var maxValue = 0.0
    private var crossHairActive = false
    /**
     * Index of the point under the cross hair, or -1 when none; select reports to the listener
     * only when it changes.
     */
    private var selectedIndex = -1

    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 3f
        color = Color.rgb(33, 150, 243)
    }
    private val crossHairPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 2f
        color = Color.GRAY
    }
    private val path = Path()

    private val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        // Returning true makes onTouchEvent claim the down event, so the view keeps getting the
        // gesture and the detector can time a long press.
        override fun onDown(e: MotionEvent): Boolean = true

        override fun onLongPress(e: MotionEvent) {
            crossHairActive = true
            // Keeps a scrolling parent from taking over the moves while the cross hair follows the
            // finger.
            parent?.requestDisallowInterceptTouchEvent(true)
            longTouchListener?.onLongPressStart()
            select(e.x)
        }
    })

    fun setLongTouchListener(listener: LongTouchListener) {
        longTouchListener = listener
    }

    fun setConfig(displayStyle: String, displayPrecision: Int, symbol: String) {
        this.displayStyle = displayStyle
        this.displayPrecision = displayPrecision
        this.symbol = symbol
    }

    fun setHapticEnabled(enabled: Boolean) {
        hapticEnabled = enabled
    }

    /**
     * Recomputes the value range from the items and redraws.
     */
    fun updateRange() {
        val data = items
        // An empty or missing list leaves min and max equal, which makes yOf place any value at
        // mid-height.
        if (data.isNullOrEmpty()) {
            minValue = 0.0
            maxValue = 0.0
        } else {
            minValue = data.minOf { it.totalEquity }
            maxValue = data.maxOf { it.totalEquity }
        }
        invalidate()
    }

    /**
     * Spreads count points from paddingLeft to width minus paddingRight; for width 300, padding 10
     * on each side and 5 points, x is 10, 80, 150, 220 and 290. A single point sits at the centre.
     */
    private fun xOf(index: Int, count: Int): Float =
        if (count <= 1) width / 2f else paddingLeft + index * (width - paddingLeft - paddingRight).toFloat() / (count - 1)

    private fun yOf(value: Double): Float {
        val top = paddingTop.toFloat()
        val bottom = (height - paddingBottom).toFloat()
        // Equal bounds would divide by zero, so a flat series is drawn at mid-height. Otherwise
        // min maps to bottom and max to top: with top 0, bottom 200 and range 100 to 200, the
        // value 150 lands at y 100.
        if (maxValue == minValue) return (top + bottom) / 2f
        return (bottom - (value - minValue) / (maxValue - minValue) * (bottom - top)).toFloat()
    }

    private fun select(x: Float) {
        val data = items ?: return
        if (data.isEmpty()) return
        val step = if (data.size <= 1) 1f else (width - paddingLeft - paddingRight).toFloat() / (data.size - 1)
        // Adding 0.5 before truncating picks the nearest point, and coerceIn clamps touches in the
        // padding: with step 70 and paddingLeft 10, x 120 gives 110 / 70 + 0.5 = 2.07, so index 2.
        val index = ((x - paddingLeft) / step + 0.5f).toInt().coerceIn(0, data.size - 1)
        if (index != selectedIndex) {
            selectedIndex = index
            if (hapticEnabled) performHapticFeedback(HapticFeedbackConstants.CLOCK_TICK)
            longTouchListener?.onValueSelected(data[index], symbol, displayStyle, displayPrecision)
            invalidate()
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val handled = gestureDetector.onTouchEvent(event)
        if (crossHairActive) {
            when (event.actionMasked) {
                MotionEvent.ACTION_MOVE -> select(event.x)
                // Releasing clears the selection, hands touch interception back to the parent and
                // redraws without the cross hair.
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    crossHairActive = false
                    selectedIndex = -1
                    parent?.requestDisallowInterceptTouchEvent(false)
                    longTouchListener?.onLongPressEnd()
                    invalidate()
                }
            }
            // While the cross hair is active every event is consumed, including those the detector
            // ignored.
            return true
        }
        return handled || super.onTouchEvent(event)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val data = items ?: return
        if (data.isEmpty()) return
        path.reset()
        data.forEachIndexed { i, summary ->
            val x = xOf(i, data.size)
            val y = yOf(summary.totalEquity)
            if (i == 0) path.moveTo(x, y) else path.lineTo(x, y)
        }
        canvas.drawPath(path, linePaint)
        if (crossHairActive && selectedIndex in data.indices) {
            val x = xOf(selectedIndex, data.size)
            canvas.drawLine(x, paddingTop.toFloat(), x, (height - paddingBottom).toFloat(), crossHairPaint)
        }
    }
}
