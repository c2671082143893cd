/*
 * Hosts a depth chart view and draws a touch crosshair over it, with a price label along one edge
 * and an amount label at the matching height. Touches go to a pinch detector, a gesture detector
 * and then the child chart. ACTION_MOVE moves the crosshair point only while isDragging is true,
 * and down, up or onUserTouched clear it to -1. After the child draws, dispatchDraw turns the
 * touch x into a price through the child's renderer, looks up an amount on the buy or sell ladder,
 * and pulses the vibrator when the shown amount changes.
 */
package mobi.gartator.widgets.chart.depthchart

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.PaintDrawable
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.ViewGroup
import android.widget.LinearLayout
import com.gartator.liquid.R
import unnamed.AppUtils
import unnamed.ChartLongPressListener
import unnamed.ChartPaints
import unnamed.CrosshairRenderer
import unnamed.DepthChartScaleListener
import unnamed.DepthChartView
import unnamed.FormatUtils
import unnamed.PiecewiseMath
import unnamed.PriceLevelsConfig
import unnamed.ThemeAttrs

class DepthChartLayout(context: Context?, attributeSet: AttributeSet) :
    LinearLayout(context, attributeSet) {

    lateinit var depthChart: DepthChartView
    lateinit var gestureDetector: GestureDetector
    lateinit var scaleGestureDetector: ScaleGestureDetector
    val crosshair: CrosshairRenderer
    /**
     * Gates crosshair tracking in onTouchEvent; this class itself only ever sets it to false, on
     * down and up.
     */
    var isDragging: Boolean = false
    var hapticEnabled: Boolean = true
    /**
     * Holds the last amount that triggered a pulse; -1 means none, so after a reset any other
     * reading counts as a change.
     */
    var lastHapticValue: Float = -1f
    val vibrator: Vibrator?
    var zoomScale: Float = 1.0f
    /**
     * Copied into the child chart on each onDraw; its height and width also size the crosshair's
     * render area.
     */
    var viewport: RectF = RectF()

    val gestureListener =
        ChartLongPressListener(
            this
        )

    val scaleListener =
        DepthChartScaleListener(this)

    init {
        crosshair = CrosshairRenderer(this.context)
        hapticEnabled = true
        lastHapticValue = -1f
        // The cast allows null, and dispatchDraw checks for null and for hasVibrator before
        // vibrating.
        vibrator = this.context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator?
        zoomScale = 1f
        // A LinearLayout skips onDraw unless this flag is cleared, and onDraw is where viewport is
        // pushed into the chart.
        setWillNotDraw(false)
        if (context != null) {
            layoutParams =
                    LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            orientation = VERTICAL
            var isStickyTabEnabled = false
            if (attributeSet != null) {
                val typedArray: TypedArray = context.obtainStyledAttributes(
                    attributeSet,
                    ThemeAttrs.depthChartLayout, 0, 0
                )
                // Index 0 of the styled array selects the sticky-tab sizing below.
                isStickyTabEnabled = typedArray.getBoolean(0, false)
                typedArray.recycle()
            }
            depthChart = DepthChartView(context!!)
            // In a sticky tab the chart is a square as wide as the screen. Otherwise it takes
            // height 0 with weight 1, so it fills whatever height the vertical layout has left.
            if (isStickyTabEnabled) {
                val sideLength = resources.displayMetrics.widthPixels
                depthChart.layoutParams = LinearLayout.LayoutParams(sideLength, sideLength)
            } else {
                depthChart.layoutParams =
                        LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f)
            }
            addView(depthChart)
        }

        gestureDetector = GestureDetector(this.context, gestureListener)
        scaleGestureDetector = ScaleGestureDetector(this.context, scaleListener)
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        canvas?.let { safeCanvas ->
            if (crosshair.hasTouch()) {
                crosshair.setRenderArea(
                    viewport.height(), viewport.width(), depthChart.topPadding,
                    depthChart.bottomPadding
                )
                val renderer = depthChart.getRenderer()
                val touchX = crosshair.getTouchX()
                // crossValue is the price under the touch x, derived from the renderer's zoom,
                // centerY(), bar width and price range. A non-positive price skips the lookup and
                // leaves labels null.
                val crossValue = PiecewiseMath.computeSegmentValue(renderer.zoomFactor, touchX, renderer.centerY(), renderer.barWidth(), renderer.minPrice, renderer.maxPrice)
                var labels: Triple<String, String, Float>? = null
                if (!(crossValue <= 0.0)) {
                    val chartData = renderer.chartData
                    // Touches whose x is at most renderer.centerY() read the buy ladder; all
                    // others read the sell ladder.
                    val isActiveBuySide = touchX <= renderer.centerY()
                    val orders = if (isActiveBuySide) {
                        chartData.buyLadder
                    } else {
                        chartData.sellLadder
                    }
                    val valueForTouchX = if (orders.isNotEmpty()) {
                        // A price below priceStep or above amountScale gives 0, and a one-level
                        // ladder needs an exact price match. Otherwise the last level matches only
                        // exactly, and the scan runs from the second-to-last level toward the
                        // first. On the buy side it takes the first level priced at or above
                        // crossValue, and on the sell side the first priced at or below it.
                        // Example: with buy prices 100, 99, 98 and crossValue 98.5, the scan
                        // starts at 99, 98.5 <= 99 holds, and 99's amount is used.
                        if (!(crossValue < renderer.priceStep) && !(crossValue > renderer.amountScale)) {
                            if (orders.size == 1) {
                                if (crossValue == orders.first().price) {
                                    orders.first().amount
                                } else {
                                    0.0
                                }
                            } else if (crossValue == orders.last().price) {
                                orders.last().amount
                            } else {
                                var amount: Double = 0.0
                                for (i in orders.size - 2 downTo 0) {
                                    if (isActiveBuySide) {
                                        if (crossValue <= orders[i].price) {
                                            amount = orders[i].amount
                                            break
                                        }
                                    } else {
                                        if (crossValue >= orders[i].price) {
                                            amount = orders[i].amount
                                            break
                                        }
                                    }
                                }
                                amount
                            }
                        } else {
                            0.0
                        }
                    } else {
                        0.0
                    }
                    // Only a positive amount yields labels: the price text, the amount text and
                    // the y that renderer.toScreenY gives for renderer.touchX times the amount.
                    if (!(valueForTouchX <= 0.0)) {
                        labels = Triple(
                            FormatUtils.formatWithGrouping(
                                crossValue,
                                chartData.quotedPrecision
                            ),
                            FormatUtils.formatWithGrouping(
                                valueForTouchX,
                                chartData.basePrecision
                            ),
                            renderer.toScreenY(renderer.touchX * valueForTouchX.toFloat())
                        )
                    }
                }
                // The formatted amount text is read back as a float, so a pulse follows a change
                // in the shown text rather than in the raw amount.
                val formattedTotal = AppUtils.parseFloatOrZero(labels?.second)
                if (hapticEnabled && lastHapticValue != formattedTotal && formattedTotal != null) {
                    lastHapticValue = formattedTotal
                    // cancel stops any pulse still running before the new one starts. From O
                    // onward the pulse is a 20 ms one-shot at amplitude 70; before that it is a
                    // plain 20 ms vibration.
                    if (vibrator != null && vibrator.hasVibrator()) {
                        vibrator.cancel()
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            vibrator.vibrate(VibrationEffect.createOneShot(20, 70))
                        } else {
                            vibrator.vibrate(20)
                        }
                    }
                }
                if (crosshair.hasTouch()) {
                    // Without labels, the vertical line spans from getChartRight() to
                    // getChartLeft() minus getChartBottom(). The horizontal line follows the
                    // finger's y only while that y lies inside the same span.
                    if (labels == null) {
                        crosshair.drawVerticalLine(
                            safeCanvas,
                            crosshair.getTouchX(),
                            crosshair.getChartRight(),
                            crosshair.getChartLeft() -
                                crosshair.getChartBottom()
                        )
                        val safeTouchY = crosshair.getTouchY()
                        if (safeTouchY >= crosshair.getChartRight() && safeTouchY <= crosshair.getChartLeft() -
                            crosshair.getChartBottom()) {
                            crosshair.drawHorizontalLine(
                                safeCanvas, 0f, crosshair.getChartTop(),
                                safeTouchY
                            )
                        }
                    } else {
                        // With labels, the lines meet at the amount's y instead of the finger's y.
                        crosshair.drawVerticalLine(
                            safeCanvas,
                            crosshair.getTouchX(),
                            crosshair.getChartRight(),
                            crosshair.getChartLeft()
                        )
                        crosshair.drawHorizontalLine(
                            safeCanvas, 0f, crosshair.getChartTop(),
                            labels.third
                        )

                        val crosshairPointX = crosshair.getTouchX()
                        val crosshairPointY = labels.third
                        // A y of exactly 0 skips the point, which is a filled dot of radius
                        // getPadding3() drawn under a ring of radius getPadding5().
                        if (crosshairPointY != 0f) {
                            safeCanvas.drawCircle(
                                crosshairPointX, crosshairPointY,
                                crosshair.getPadding3(),
                                ChartPaints.getTintPaint(
                                    crosshair.getContext(), R.attr.depth_chart_cross_point
                                )
                            )
                            safeCanvas.drawCircle(
                                crosshairPointX, crosshairPointY,
                                crosshair.getPadding5(),
                                ChartPaints.getStrokePaint(
                                    crosshair.getContext(), R.attr.depth_chart_cross_label
                                )
                            )
                        }

                        val titleX = crosshair.getTouchX()
                        val titleY = crosshair.getChartLeft()
                        val precision = labels.first
                        crosshair.getTitlePaint().getTextBounds(
                            precision, 0, precision.length,
                            crosshair.getLabelRect()
                        )
                        // The price box is centered on the touch x with getPadding6() on each side
                        // and then pushed inside 0 to getChartTop(). Example: for text 60 px wide,
                        // padding 8 and touch x 20, the left edge 20 - 30 - 8 = -18 is clamped to
                        // 0, and the right edge becomes 0 + 60 + 16 = 76.
                        var titleLeft =
                            (titleX - crosshair.getLabelRect().width() / 2f - crosshair.getPadding6()).toInt()
                        var titleRight =
                            (crosshair.getLabelRect().width() / 2f + titleX + crosshair.getPadding6()).toInt()
                        if (titleLeft <= 0) {
                            titleLeft = 0
                            titleRight =
                                0 + crosshair.getLabelRect().width() + crosshair.getPadding6() * 2
                        }
                        if (titleRight >= crosshair.getChartTop()) {
                            titleRight = crosshair.getChartTop().toInt()
                            titleLeft =
                                titleRight - crosshair.getLabelRect().width() - crosshair.getPadding6() * 2
                        }
                        crosshair.getLeftLabelShape().bounds = Rect(
                            titleLeft,
                            (titleY - crosshair.getLabelHeight()).toInt(),
                            titleRight,
                            titleY.toInt()
                        )
                        crosshair.getLeftLabelShape().draw(safeCanvas)
                        // Subtracting half the label height and the bounds' centerY places the
                        // glyphs in the vertical middle of the box that ends at titleY.
                        safeCanvas.drawText(
                            precision, (titleLeft + crosshair.getPadding6()).toFloat(),
                            titleY - crosshair.getHalfLabelHeight() -
                                crosshair.getLabelRect().centerY(), crosshair.getTitlePaint()
                        )

                        val valueX = crosshair.getTouchX()
                        val valueY = labels.third
                        val text = labels.second
                        crosshair.getValuePaint().getTextBounds(
                            text, 0, text.length,
                            crosshair.getLabelRect()
                        )
                        // The width is the text bounds' right edge plus one padding, and it is
                        // also stored on the crosshair through setLabelWidth.
                        val valueWidth =
                            crosshair.getLabelRect().right.toFloat() + crosshair.getPadding6()
                        crosshair.setLabelWidth(valueWidth)
                        val shapeDrawable: PaintDrawable
                        val textX: Float
                        val rectLeft: Float
                        val rectRight: Float
                        // The amount label goes to the side away from the finger. A touch at or
                        // beyond getChartTop()/2 puts it at the left edge with the right label
                        // shape; otherwise it sits at the right edge with the middle shape. The
                        // text x is the box's middle in both cases.
                        if (valueX >= crosshair.getChartTop() / 2f) {
                            rectLeft = 0f
                            rectRight = valueWidth + 0f
                            shapeDrawable = crosshair.getRightLabelShape()
                            textX = valueWidth / 2f + 0f
                        } else {
                            rectLeft = crosshair.getChartTop() - valueWidth
                            rectRight = crosshair.getChartTop()
                            shapeDrawable = crosshair.getMiddleLabelShape()
                            textX = crosshair.getChartTop() - valueWidth / 2f
                        }
                        shapeDrawable.bounds = Rect(
                            rectLeft.toInt(), (valueY -
                                crosshair.getHalfLabelHeight()).toInt(),
                            rectRight.toInt(),
                            (crosshair.getHalfLabelHeight() + valueY).toInt()
                        )
                        shapeDrawable.draw(safeCanvas)
                        safeCanvas.drawText(
                            text, textX, valueY -
                                crosshair.getLabelRect().centerY(), crosshair.getValuePaint()
                        )
                    }
                }
            }
        }
    }

    /**
     * Each time this layout draws, the child receives the current viewport and is asked to redraw,
     * so changes to viewport reach the chart.
     */
    override fun onDraw(canvas: Canvas) {
        depthChart.viewport = viewport
        depthChart.invalidate()
        super.onDraw(canvas)
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        val scaleResult = scaleGestureDetector.onTouchEvent(event)
        val gestureResult = gestureDetector.onTouchEvent(event)
        when (event?.action) {
            // Down and up both clear the drag flag, the haptic memory and the touch point, so a
            // tap or a release hides the crosshair.
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP -> {
                isDragging = false
                lastHapticValue = -1f
                crosshair.setTouchX(-1f)
                crosshair.setTouchY(-1f)
                postInvalidate()
            }
            MotionEvent.ACTION_MOVE -> {
                if (isDragging) {
                    val touchX = event!!.x
                    val touchY = event.y
                    crosshair.setTouchX(touchX)
                    crosshair.setTouchY(touchY)
                    postInvalidate()
                }
            }
            else -> {
            }
        }
        depthChart.onTouchEvent(event)
        // Short-circuit evaluation means super.onTouchEvent runs only when neither detector
        // returns true.
        return scaleResult || gestureResult || super.onTouchEvent(event)
    }

    fun setChartData(priceLadderResponse: PriceLevelsConfig) {
        // Only this layout is invalidated; the chart itself is invalidated from this layout's
        // onDraw.
        depthChart.chartData = priceLadderResponse
        postInvalidate()
    }

    /** A pinch starts or ends: the crosshair and the felt amount are cleared. */
    fun onUserTouched() {
        // Unlike a down or up event, this leaves isDragging unchanged.
        lastHapticValue = -1f
        crosshair.touchX = -1f
        crosshair.touchY = -1f
        postInvalidate()
    }
}
