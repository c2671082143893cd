/*
 * Stacks a main price chart above a smaller indicator chart and drives both from one viewport
 * rectangle in scroll coordinates. Touch events pass through a scale detector and a gesture
 * detector, whose listeners receive this layout, and then on to the main chart. An OverScroller
 * moves the viewport during flings in computeScroll. clampViewport keeps the viewport between
 * minScrollX and maxScrollX, which depend on the data size, scaleFactor and the global
 * ChartSizes.sharedIndex. Each draw hands the viewport to both children; dispatchDraw then paints
 * a crosshair on top, maps the touch point to a data index and a value, and syncs the selection
 * with both charts and the haptic feedback.
 */
package mobi.gartator.widgets.chart.mainchart

import android.content.Context
import android.graphics.Canvas
import android.graphics.RectF
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.OverScroller

import kotlin.math.ceil

import unnamed.ChartData
import unnamed.ChartSizes
import unnamed.ChartGestureListener
import unnamed.ChartScaleListener
import unnamed.ChartPaints
import unnamed.MainChartView
import unnamed.CrosshairDrawer
import unnamed.IndicatorChartView
import unnamed.AppUtils

/**
 * Compose chart layout, add [MainChartView], IndicatorChart
 * Reset [selectedId] to -1
 * Create gesture detectors for crosshair, scale and fling
 */
class Chart(context: Context?, attributeSet: AttributeSet) : LinearLayout(context, attributeSet) {

    /**
     * Null when the service cannot be cast; vibrateOnSelect reaches it only through a safe call.
     */
    val vibrator = getContext().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator?
    lateinit var gestureDetector: GestureDetector
    lateinit var scaleGestureDetector: ScaleGestureDetector
    lateinit var mainChart: MainChartView
    lateinit var indicatorChart: IndicatorChartView
    private val gestureListener = ChartGestureListener(this)
    private val scaleListener = ChartScaleListener(this)
    lateinit var scroller: OverScroller
    var renderer: CrosshairDrawer
    var chartData: List<ChartData> = ArrayList()
    var scrollMin = 0F
    var scrollMax = 0F
    var viewTop = 0F
    var viewBottom = 0F
    var viewport = RectF()
    var isFlinging = false
    var isScaling = false
    /** The scale listener and the fling listener name [isScaling] this way. */
    var isInitialized: Boolean
        get() = isScaling
        set(value) {
            isScaling = value
        }
    var isDragging = false
    var hapticEnabled = false
    /**
     * Index of the last vibrated selection, so moving within one index does not vibrate again; -1
     * means none.
     */
    var selectedId = -1
    /**
     * The initializer stores 1 straight into the field without running the setter, so the lateinit
     * children are only touched on later assignments, after init has created them.
     */
    var scaleFactor = 1F
        set(value) {
            field = value
            indicatorChart.scaleFactor = field
            mainChart.scaleFactor = field
        }

    init {
        renderer = CrosshairDrawer(getContext())
        // A ViewGroup skips its own onDraw unless this flag is cleared, and onDraw is where the
        // viewport is handed to the children.
        setWillNotDraw(false)
        layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT)
        orientation = VERTICAL
        // These paddings are global values on ChartSizes, so each new Chart overwrites them for
        // every reader.
        ChartSizes.paddingLarge = AppUtils.dpToPx(context, 6F).toFloat()
        ChartSizes.paddingSmall = AppUtils.dpToPx(context, 1F).toFloat()
        mainChart = MainChartView(context)
        // Height 0 with weight 3 against the indicator's 1 gives the main chart three quarters of
        // the height.
        mainChart.layoutParams = LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            0,
            3F)
        addView(mainChart)
        // Indicator chart
        indicatorChart = IndicatorChartView(context)
        indicatorChart.layoutParams = LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            0,
            1F)
        addView(indicatorChart)
        gestureDetector = GestureDetector(getContext(), gestureListener)
        scaleGestureDetector = ScaleGestureDetector(getContext(), scaleListener)
        scroller = OverScroller(getContext())
    }

    fun setChartData(chartData: List<ChartData>, interval: Long) {
        this.chartData = chartData
        setupViewport(chartData)
        mainChart.setData(this.chartData, interval)
        indicatorChart.setChartData(this.chartData)
        // Invalidates this layout so onDraw passes the current viewport to both children.
        postInvalidate()
    }

    fun setChartType(mainChartType: Int) {
        mainChart.setChartType(mainChartType)
        mainChart.scaleFactor = scaleFactor
    }

    fun setIndicatorType(indicatorType: Int) {
        // The value 1004 hides the indicator pane; with GONE, the main chart's weight takes all of
        // the height.
        if (indicatorType == 1004) {
            indicatorChart.visibility = View.GONE
        } else {
            indicatorChart.visibility = View.VISIBLE
            indicatorChart.setIndicatorType(indicatorType)
        }
        indicatorChart.scaleFactor = scaleFactor
    }

    fun setValuePrecision(precision: Int) {
        mainChart.mValuePrecision = precision
        indicatorChart.setValuePrecision(precision)
    }

    /**
     * Compute scroll bounds and viewport from the chart data size
     * Ensure screen display at least certain amount (set from [ChartSizes.sharedIndex]) of data (indexes) on the right
     */
    private fun setupViewport(chartData: List<ChartData>) {
        // Posted, so it runs after the children have their data and once width and bottom are
        // known.
        post {
            val len = chartData.size
            // Index slots are the data size plus 1 plus sharedIndex: 100 points with a sharedIndex
            // of 3 give 104, which matches maxScrollX.
            val indexes = len + 2 + ChartSizes.sharedIndex - 1
            val contentWidth = indexes.toFloat() * ChartPaints.scaleAndOffset(scaleFactor)
            // The viewport is one view width wide with its right edge at the end of the content,
            // so the newest data shows first.
            scrollMin = contentWidth - width
            // Reserve part of the right side for displaying two indexes
            scrollMax = contentWidth
            viewTop = 0f
            viewBottom = bottom.toFloat()
            viewport.set(scrollMin, viewTop, scrollMax, viewBottom)
            viewport.offset(0f, (maxScrollX * 2).toFloat())
            clampViewport()
        }
    }

    override fun onDraw(canvas: Canvas) {
        // Both children get the current viewport and redraw each time this layout draws, so
        // scrolling only has to invalidate this view.
        mainChart.viewport = viewport
        mainChart.invalidate()
        indicatorChart.viewport = viewport
        indicatorChart.invalidate()
        super.onDraw(canvas)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // The right edge is kept across layouts: with lastRight 2000 and a new width of 1080, the
        // viewport runs from 920 to 2000.
        val lastRight = viewport.right
        viewport.set(
            0F,
            0F,
            (right - left).toFloat(),
            bottom.toFloat()
        )
        viewport.offset(lastRight - viewport.width(), 0F)
        postInvalidate()
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Both detectors see every event before the action switch, and their results decide
        // whether the event counts as handled.
        val scaleResult = scaleGestureDetector.onTouchEvent(event)
        val gestureResult = gestureDetector.onTouchEvent(event)
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                // A new touch drops any crosshair and selection; they return once isDragging is
                // set and a move arrives.
                isDragging = false
                clearSelection()
            }
            MotionEvent.ACTION_MOVE -> {
                if (isDragging) {
                    val x = event.x
                    val y = event.y
                    renderer.crosshairX = x
                    renderer.crosshairY = y
                    postInvalidate()
                }
            }
        }
        // The main chart gets every event too, whatever the detectors did with it.
        mainChart.onTouchEvent(event)
        return scaleResult || gestureResult || super.onTouchEvent(event)
    }

    override fun computeScroll() {
        super.computeScroll()
        // While the scroller is running, the viewport's left edge follows it, is clamped, and
        // another animation frame is requested.
        if (scroller.computeScrollOffset()) {
            viewport.offsetTo(scroller.currX.toFloat(), 0F)
            clampViewport()
            postInvalidateOnAnimation()
        } else {
            // When the scroller stops, the fling flags are cleared, so the main chart's own
            // computeScroll below also runs on this same call.
            mainChart.setOnFling(false)
            isFlinging = false
        }
        if (!isFlinging) {
            mainChart.computeScroll()
        }
    }

    /**
     * Reset main chart selected index to None
     * Reset [renderer] x / y
     */
    fun clearSelection() {
        val renderer = mainChart.renderer
        val lastIndex = renderer.lastHighlightIndex
        renderer.lastHighlightIndex = -1
        indicatorChart.selectItem(-1)
        // Passing -1 resets selectedId, so selecting the same index again vibrates again.
        vibrateOnSelect(-1)
        // -1 on either crosshair coordinate is the marker dispatchDraw uses to skip drawing the
        // crosshair.
        this.renderer.crosshairX = -1f
        this.renderer.crosshairY = -1f
        postInvalidate()
    }

    override fun dispatchDraw(canvas: Canvas) {
        // Children are drawn first, so the crosshair is painted over both charts.
        super.dispatchDraw(canvas)

        if (canvas == null) return

        if (renderer.crosshairX == -1f || renderer.crosshairY == -1f) return

        val buffer = mainChart.getPriceLowHighBuffer()
        val (lowerBound, upperBound) = indicatorChart.getLowHighValues()
        renderer.priceMin = buffer[0]
        renderer.priceMax = buffer[1]
        renderer.lowerBound = lowerBound
        renderer.upperBound = upperBound
        // The crosshair renderer must get the price and indicator bounds and the measured layout
        // before its chartBounds, spareOffset and spareX are read below.
        renderer.afterMeasured(
            viewport,
            ChartPaints.scaleAndOffset(scaleFactor),
            mainChart.mValuePrecision,
            mainChart.getTopOfXAxis())

        // Draw crosshair
        renderer.apply {
            val x = crosshairX + chartBounds.left - spareOffset
            // Touch x becomes an index by rounding up: with left 0, spareOffset 10 and spareX 20,
            // x 250 gives index 12 and x 255 gives 13.
            currentIndex = ceil((x / spareX).toDouble()).toInt()
            // Out-of-range indexes are clamped to the data; with empty data the index stays
            // negative or becomes -1, and the check below then draws nothing.
            if (currentIndex < 0 && this@Chart.chartData.isNotEmpty()) {
                currentIndex = 0
            } else if (currentIndex >= this@Chart.chartData.size) {
                currentIndex = this@Chart.chartData.size - 1
            }
        }
        val index = renderer.currentIndex
        if (index in chartData.indices) {
            val lastHighlightIndex = mainChart.renderer.lastHighlightIndex;
            // Only the first highlight forces a main chart redraw here; later index changes rely
            // on the next draw of this layout.
            if (lastHighlightIndex == -1 && index != -1) {
                mainChart.renderer.lastHighlightIndex = index
                mainChart.postInvalidate()
            } else {
                mainChart.renderer.lastHighlightIndex = index
            }

            indicatorChart.selectItem(index)
            vibrateOnSelect(index)

            val bounds = mainChart.viewportBuffer
            // The bottom of the main chart's viewport buffer serves as the divider between the
            // price pane and the indicator pane.
            val top = bounds.bottom
            val dividerY = top.toFloat()
            val touchY = renderer.crosshairY
            if (indicatorChart.visibility == View.VISIBLE && touchY >= top) {
                val delta = touchY - dividerY
                val indicatorRenderer = indicatorChart.renderer
                val lineHeight = indicatorRenderer.lineHeight
                val textWidth = indicatorRenderer.textWidth
                // A zero line height or text width would make the division meaningless, so the
                // value falls back to 0.
                val selectedValue = if (lineHeight == 0f || textWidth == 0f) {
                    0F
                } else {
                    textWidth - (delta - indicatorRenderer.padding) / lineHeight
                }
                renderer.drawCrosshair(canvas, top, selectedValue, chartData, true)
            } else {
                val baseRenderer = mainChart.renderer
                val valueRange = baseRenderer.valueRange;
                val offset = baseRenderer.offset
                val startPrice = valueRange[1]
                // offset acts as pixels per price unit measured from the top value: with
                // valueRange[1] 150, offset 4 and touchY 200, the value is 100.
                val priceDelta = touchY / offset
                val selectedValue = startPrice - priceDelta
                renderer.drawCrosshair(canvas, top, selectedValue, chartData, false)
            }
        }
    }

    fun vibrateOnSelect(index: Int) {
        // With haptics off, selectedId is left untouched as well.
        if (!hapticEnabled) return
        if (index == -1) {
            selectedId = -1
            return
        }
        if (selectedId != index) {
            selectedId = index
            vibrator?.apply {
                // This return leaves vibrateOnSelect itself; selectedId has already been updated.
                if (!hasVibrator()) return
                cancel()
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // A 20 ms pulse at amplitude 70 on API 26 and later, and a plain 20 ms
                    // vibration on older versions.
                    vibrate(VibrationEffect.createOneShot(20L, 70))
                } else {
                    vibrate(20L)
                }
            }
        }
    }

    /**
     * Make sure index has enough padding in the right side in maxScrollX
     */
    val maxScrollX: Float
        get() = ChartPaints.scaleAndOffset(scaleFactor) * (chartData.size - 1 + 2 + ChartSizes.sharedIndex)

    /**
     * Make sure index has enough padding in the left side in minScrollX
     */
    val minScrollX: Float
        get() = ChartPaints.scaleAndOffset(scaleFactor) * -(ChartSizes.sharedIndex + 2)

    /**
     * Lagging span reported by the main chart
     */
    private val laggingSpan: Int
        get() = mainChart.getLaggingSpan()

    /**
     * Update [ChartSizes.sharedIndex] and scroll view if span number changes
     */
    fun updateLaggingSpan() {
        // sharedIndex is global and feeds both scroll bounds, so the viewport is only re-clamped
        // when its value changes.
        val lastSpan = ChartSizes.sharedIndex
        ChartSizes.sharedIndex = laggingSpan
        if (lastSpan != ChartSizes.sharedIndex) {
            clampViewport()
            postInvalidateOnAnimation()
        }
    }

    fun clampViewport() {
        val left = viewport.left
        val minScroll = minScrollX
        // The left bound wins: a viewport wider than the whole range is pinned to minScrollX and
        // not also checked on the right.
        if (left < minScroll) {
            // offsetTo also puts the top back at 0 and keeps the width.
            viewport.offsetTo(minScroll, 0f)
        } else {
            val right = viewport.right
            val maxScroll = maxScrollX
            if (right >= maxScroll) {
                // A right edge past the limit is moved to sit exactly on maxScrollX.
                viewport.offsetTo(maxScroll - viewport.width(), 0f)
            }
        }
    }
}
