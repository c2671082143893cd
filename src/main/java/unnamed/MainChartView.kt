/*
 * Draws a price chart from a list of ChartData with one main renderer, picked by chart type, plus
 * optional overlay renderers drawn on top. setData and setOverlays both compute overlay values
 * against the current dataList and then request a redraw. Each onDraw pass copies the viewport and
 * gathers the visible entries into the renderer. It then derives a low/high value range, scales
 * and pads it, and draws x labels, grid lines, data, y labels, overlays and the last-price line,
 * in that order, on a translated and clipped canvas. Touch events go to a GestureDetector and set
 * the scrolling, onFling and onStartVerticalScale flags.
 */
package unnamed

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.text.TextUtils
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View

import com.gartator.liquid.R

import kotlin.jvm.internal.Ref
import kotlin.math.abs

import mobi.gartator.widgets.chart.mainchart.renderer.DrawChartPointFunction
import mobi.gartator.widgets.chart.mainchart.renderer.LineDataRenderer
import mobi.gartator.widgets.chart.mainchart.renderer.PointFunctionReference

class MainChartView : View {

    /**
     * The JvmName renames the generated accessors so they do not clash on the JVM with the
     * explicit setOnFling method below.
     */
    @get:JvmName("onFlingValue") @set:JvmName("onFlingValue")
    var onFling = false
    /**
     * True from an ACTION_DOWN outside the right-hand vertical-scale strip until the next
     * ACTION_UP.
     */
    var scrolling = false
    var scaleListener: ((Float) -> Unit)? = null
    /** Receives the value under a tap on the chart. */
    var selectedListener: (Float) -> Unit = {}
    /**
     * Whether the touch started in the vertical scale area
     */
    var onStartVerticalScale = false

    /**
     * Overlay renderers
     */
    var overlays: MutableList<BaseChartRenderer<out OverlayConfig>?>? = null

    /**
     * Time passed to the x-axis label renderer
     */
    var time: Long = 0L

    /**
     * Chart data
     */
    var dataList: MutableList<ChartData> = mutableListOf()

    /**
     * The chart renderer
     */
    var renderer: ChartRenderer = CandleChartRenderer(context)
        /**
         * Only the chartType setter replaces the renderer.
         */
        private set

    /**
     * The chart type
     */
    @set:JvmName("chartTypeValue")
    var chartType: Int = 1001
        set(value) {
            // Setting the current type again keeps the existing renderer and its state.
            if (field != value) {
                field = value
                // Any code without a mapping falls back to the candle renderer, the same one used
                // for the default 1001.
                renderer = when (field) {
                    1001 -> CandleChartRenderer(context)
                    1002 -> OhlcChartRenderer(context)
                    1003 -> LineDataRenderer(context)
                    1004 -> MountainChartRenderer(context)
                    else -> CandleChartRenderer(context)
                }
                // A new renderer must be given the overlay list; when none has been set yet, a
                // list holding a single null is created, matching what setOverlays builds for null
                // types.
                if (overlays == null) overlays = mutableListOf(null)
                renderer.setOverlays(overlays!!)
                postInvalidate()
            }
        }

    /**
     * Scale applied to the renderer
     */
    var scaleFactor: Float = 1f
        set(value) {
            // pixelsPerUnit, which onDraw multiplies by an entry index to get its x position, is
            // derived from the new value by ChartPaints.scaleAndOffset.
            renderer.scaleX = value
            renderer.pixelsPerUnit = ChartPaints.scaleAndOffset(value)
        }

    /**
     * The visible region of the chart
     */
    var viewport = RectF()

    /**
     * Copy of [viewport] used while drawing
     */
    var viewportBuffer = RectF()

    /**
     * The decimals to round to for data values
     */
    var mValuePrecision = 2

    /**
     * The decimals to round to for value/label axis.
     */
    var mYAxisValuePrecision = 2

    /**
     * The [FormatUtils] constant specifying the scale
     * method to use when drawing label values
     */
    var mYAxisDisplayStyle = ""

    /**
     * Property initializers and init blocks run in declaration order, so this listener exists
     * before the init block builds the detector.
     */
    private val gestureListener = MainChartGestureListener(this@MainChartView)
    private lateinit var gestureDetector: GestureDetector

    /**
     * Renamed on the JVM so the getter does not clash with the explicit getLaggingSpan below.
     */
    @get:JvmName("laggingSpanValue")
    val laggingSpan: Int
        get() {
            // Returns the span of the first LaggingSpanOverlayRenderer in the list, or 0 when
            // there is none or overlays is null.
            for (overlay in overlays.orEmpty()) {
                if (overlay is LaggingSpanOverlayRenderer) return overlay.laggingSpan
            }
            return 0
        }

    /**
     * onDraw fills this range with the low at index 0 and the high at index 1.
     */
    @get:JvmName("priceLowHighBufferValue")
    val priceLowHighBuffer: FloatArray
        get() = renderer.valueRange

    /**
     * onDraw stores in minWidth the pixel y of the first, solid grid line, which is the lowest
     * value label.
     */
    @get:JvmName("topOfXAxisValue")
    val topOfXAxis: Float
        get() = renderer.yAxisRenderer.minWidth

    fun getLaggingSpan(): Int = laggingSpan

    fun getPriceLowHighBuffer(): FloatArray = priceLowHighBuffer

    fun getTopOfXAxis(): Float = topOfXAxis

    fun setOnFling(onFling: Boolean) {
        this.onFling = onFling
    }

    fun setChartType(chartType: Int) {
        this.chartType = chartType
    }

    /**
     * Takes the chart's candles and their interval, handed on to the x-axis labels as [time].
     */
    fun setData(data: List<ChartData>, interval: Long) {
        // The data is copied into a new list, so later changes to the caller's list do not reach
        // the chart.
        dataList = data.toMutableList()
        time = interval
        // Overlay values are recomputed from index 0 because the whole series may have changed.
        overlays?.forEach { overlay -> overlay?.computeValues(dataList, 0) }
        postInvalidate()
    }

    constructor(context: Context?) : super(context)

    init {
        gestureDetector = GestureDetector(context, gestureListener)
    }

    /**
     * Sets up the overlays.
     */
    fun setOverlays(overlayTypes: List<Int>?, configs: List<OverlayConfig?>?) {
        // The existing list object is reused and cleared rather than replaced.
        val overlayList = overlays ?: mutableListOf()
        overlayList.clear()
        overlays = overlayList
        if (overlayTypes != null) {
            for (i in overlayTypes.indices) {
                val overlayType = overlayTypes[i]
                // An entry is skipped when configs is null or holds null at that position; if
                // configs is shorter than overlayTypes, get throws.
                val overlayConfig = configs?.get(i) ?: continue
                val overlay: BaseChartRenderer<out OverlayConfig>? =
                    when (overlayType) {
                        // Each cast assumes the config class that matches its type code; a
                        // mismatched config throws ClassCastException.
                        1001 -> EmaChartRenderer(overlayConfig as EmaConfig, context)
                        1002 -> MaOverlayRenderer(overlayConfig as IntConfig, context)
                        1004 -> BollingerBandRenderer(overlayConfig as Config, context)
                        1005 -> LaggingSpanOverlayRenderer(overlayConfig as ErrorResult, context)
                        1006 -> IndexPriceRenderer(overlayConfig as DefaultModule, context)
                        else -> null
                    }
                // Unknown type codes still add a null entry, so the list keeps one slot per type
                // that has a config.
                overlayList.add(overlay)
            }
        } else overlayList.add(null)

        // COMPUTE OVERLAY VALUES FOR THE CURRENT DATA
        for (overlay in overlayList) {
            // Values are computed against the data already held; a later setData computes them
            // again.
            overlay?.computeValues(dataList, 0)
        }

        renderer.setOverlays(overlayList)
        postInvalidate()
    }

    override fun computeScroll() {
        super.computeScroll()

        if (!scrolling && !onFling) {
            val highlight = renderer.highlight
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // PASS PRECISION AND DISPLAY STYLE TO THE RENDERER
        renderer.labelCount = mValuePrecision
        renderer.xLabelCount = mYAxisValuePrecision
        renderer.description = mYAxisDisplayStyle
        // The drawing copy has its bottom set to top + height, so height() matches the view height
        // without changing viewport itself.
        viewportBuffer.set(viewport)
        val viewportBuffer = viewportBuffer
        viewportBuffer.bottom = viewportBuffer.top + height
        canvas!!

        // Entries are rebuilt on every frame from the entries visible in the current viewport.
        renderer.entries.apply { clear() }

        // The low starts at Float.MAX_VALUE so the first value lowers it; the high starts at 0, so
        // it only rises for positive values.
        val highLowBuffer = renderer.valueRange
        highLowBuffer[0] = Float.MAX_VALUE
        highLowBuffer[1] = 0f
        val visibleRight = viewportBuffer.right
        val visibleLeft = viewportBuffer.left
        val visibleEntries = renderer.getVisibleEntries(dataList, visibleLeft, visibleRight)

        visibleEntries.forEach {
            // Example: index 40 at 12 px per unit gives x 480; inside a viewport from 400 to 800
            // it widens the range and becomes the highlight, so the last such entry in order wins.
            val xPosition = it.index * renderer.pixelsPerUnit
            if (xPosition >= visibleLeft && xPosition <= visibleRight) {
                renderer.valueRange.also { buffer ->
                    renderer.valueRange = renderer.transformPoints(it, buffer)
                }
                renderer.highlight = it
            }
            // Overlays widen the range for every returned entry, even those outside the strict
            // bounds check above.
            renderer.overlays?.forEach { overlay -> overlay.updateLowHigh(it.index, renderer.valueRange) }
            renderer.entries.add(it)
        }

        // FALL BACK TO THE LAST OR FIRST ENTRY AS HIGHLIGHT
        if (renderer.highlight == null && renderer.entries.isNotEmpty()) {
            // When no entry lay strictly inside, the last entry is used if it ends left of the
            // right edge, otherwise the first entry if it starts right of the left edge.
            val entry = renderer.entries.last()
            val startEntry = renderer.entries.first()
            val rightEntry = entry.index * renderer.pixelsPerUnit
            if (rightEntry < visibleRight) {
                renderer.highlight = entry
            } else if (startEntry.index * renderer.pixelsPerUnit > visibleLeft) {
                renderer.highlight = startEntry
            }

            renderer.valueRange.also { buffer -> renderer.valueRange = renderer.transformPoints(renderer.highlight!!, buffer) }
        }

        // FIX EMPTY OR NON-FINITE RANGE
        var highLowArray = renderer.valueRange
        // When both ends are 0, the high is set to 1 so the span is not zero.
        if (highLowArray[1] == 0f && highLowArray[0] == 0f) {
            highLowArray[1] = 1f
        }
        if (!highLowArray[0].isFinite() || !highLowArray[1].isFinite()) {
            // A non-finite range is rebuilt from the last visible entry, or else from the last
            // data entry; if it is still non-finite it becomes 0..1.
            if (renderer.entries.isNotEmpty()) renderer.valueRange =
                renderer.transformPoints(renderer.entries.last(), renderer.valueRange)
            else if (dataList.isNotEmpty()) renderer.valueRange =
                renderer.transformPoints(dataList.last(), renderer.valueRange)
            if (!renderer.valueRange[0].isFinite() || !renderer.valueRange[1].isFinite()) renderer.valueRange =
                floatArrayOf(0F, 1F)
        }

        // KEEP APPLYING SCALE
        highLowArray = renderer.valueRange
        // scaleY shrinks or grows the span around its centre. Example: 100..200 with scaleY 0.8
        // gives a remainder of 20 and a range of 110..190; with scaleY 1.25 it gives 87.5..212.5.
        val scale = highLowArray[1] - highLowArray[0]
        val scaleRemainder = scale - renderer.scaleY * scale
        highLowArray[0] += scaleRemainder / 2f
        highLowArray[1] -= scaleRemainder / 2f

        // SET INTERNAL COMPUTED DATA TO Y-AXIS RENDERER
        val labelRenderer = renderer.yAxisRenderer
        // xLabelCount carries mYAxisValuePrecision, and description carries mYAxisDisplayStyle.
        labelRenderer.decimals = renderer.xLabelCount
        labelRenderer.defaultLabel = renderer.description

        // A flat range is widened by a quarter of its value on each side, so 100..100 becomes
        // 75..125.
        if (highLowArray[0] == highLowArray[1]) {
            highLowArray[0] = highLowArray[0] - highLowArray[0] / 4f
            highLowArray[1] = highLowArray[1] + highLowArray[1] / 4f
        }
        // textHeight and textWidth hold the low and high label values, and textSpacing is the step
        // between labelCount + 1 labels; 75..125 with labelCount 5 gives a step of 10.
        labelRenderer.textHeight = highLowArray[0]
        labelRenderer.textWidth = highLowArray[1]
        labelRenderer.textSpacing = (labelRenderer.textWidth - labelRenderer.textHeight) / labelRenderer.labelCount

        // ADD MARGIN AROUND THE RANGE
        highLowArray[0] = highLowArray[0] - labelRenderer.textSpacing / 5
        highLowArray[1] = highLowArray[1] + labelRenderer.textSpacing / 2f
        // Overlay paths are cleared before the overlay loop below builds them again.
        renderer.overlays?.forEach { it.resetPaths() }

        val labelMin = highLowArray[0]
        val labelMax = highLowArray[1]
        val availWidth = viewportBuffer.height()
        val viewportWidth = viewportBuffer.width()

        // COMPUTE PIXELS PER VALUE UNIT
        renderer.offset = (availWidth - renderer.labelHeight) / (labelMax - labelMin)

        // Times from the whole dataList are passed, not only the visible entries.
        val xAxis: MutableList<Long> = ArrayList()
        for (i in dataList.indices) xAxis.add(dataList[i].time)
        renderer.labelRenderer.apply {
            setData(xAxis,
                (ChartPaints.scaleAndOffset(renderer.scaleX) - ChartSizes.paddingSmall) / 2f,
                ChartPaints.scaleAndOffset(renderer.scaleX),
                time,
                viewportWidth,
                viewportBuffer.left,
                availWidth - AppUtils.getDimensionPixelSize2(renderer.context, R.dimen.padding_tiny),
                canvas)
        }

        // Nothing in the chart area is drawn unless there are visible entries and a highlight.
        if (renderer.entries.isNotEmpty() && renderer.highlight != null) {
            // START DRAWING
            val saved = canvas.save()
            // SHIFT THE CANVAS TO THE VIEWPORT
            canvas.translate(-viewportBuffer.left, 0f)
            // CLIP TO THE VIEWPORT
            canvas.clipRect(
                viewportBuffer.left,
                viewportBuffer.top,
                viewportBuffer.right,
                viewportBuffer.bottom
            )
            // DRAW X-AXIS LABELS
            renderer.labelRenderer.drawLabels()
            val offset = renderer.offset
            // DRAW GRID LINES
            val startWidth = viewportBuffer.left
            val endWidth = viewportBuffer.right
            val yLabelRenderer = renderer.yAxisRenderer
            var lineYPosition = 0f
            // draw grid lines for Y-axis/value axis
            for (i in 0..yLabelRenderer.labelCount) {
                // Label i has the value textHeight + i * textSpacing; i = 0 is the lowest label,
                // drawn as a solid line whose y is stored in minWidth.
                val lineY = labelMax - (i * yLabelRenderer.textSpacing + yLabelRenderer.textHeight)
                lineYPosition = lineY * offset
                if (i == 0) {
                    lineYPosition = lineY * offset
                    canvas.drawLine(startWidth, lineYPosition, endWidth, lineYPosition,
                        ChartPaints.getGridLinePaint(yLabelRenderer.context))
                    yLabelRenderer.minWidth = lineYPosition
                } else {
                    lineYPosition = lineY * offset
                    //draw grid line
                    val path = Path()
                    path.moveTo(startWidth, lineYPosition)
                    path.lineTo(endWidth, lineYPosition)
                    canvas.drawPath(path, ChartPaints.getDashedGridLinePaint(yLabelRenderer.context))
                }
            }
            // draw grid lines for XAxis ie.time
            val xLabels = renderer.labelRenderer
            // Dashed vertical lines go on segment boundaries from baselineY up to 0; starting at 1
            // skips the left edge.
            for (i in 1 until xLabels.segmentCount) {
                val lineXPosition = i * xLabels.segmentWidth + xLabels.left
                // draw grid line
                val path = Path()
                path.moveTo(lineXPosition, xLabels.baselineY)
                path.lineTo(lineXPosition, 0f)
                xLabels.canvas.drawPath(path, ChartPaints.getDashedGridLinePaint(xLabels.context))
            }
            // DRAW DATA
            renderer.drawData(renderer.entries, labelMax, labelMin, offset, canvas)
            // DRAW VALUES LABELS
            val textPaint = yLabelRenderer.labelPaint
            textPaint.style = Paint.Style.FILL_AND_STROKE
            var precisionCount = yLabelRenderer.decimals
            // The label values are gathered so that the "flex" style can choose one precision for
            // all of them.
            val labelArray = DoubleArray((yLabelRenderer.labelCount + 1))
            for (i in 0 until yLabelRenderer.labelCount + 1) labelArray[i] = 0.0
            for (i in 0 until yLabelRenderer.labelCount + 1) labelArray[i] =
                (yLabelRenderer.textHeight + i * yLabelRenderer.textSpacing).toDouble()
            if (yLabelRenderer.defaultLabel == "flex") {
                precisionCount = AppUtils.getMaxDecimalPlaces(labelArray, yLabelRenderer.decimals)
            }
            for (i in 0 until yLabelRenderer.labelCount + 1) {
                val labelValue =
                    (yLabelRenderer.textHeight + i * yLabelRenderer.textSpacing).toDouble()
                // APPLY TEXT
                var labelText: String
                // "ellipsis" formats with grouping and truncates the text with a trailing ellipsis
                // to the viewport width; any other style goes through formatByScaleMode.
                if (yLabelRenderer.defaultLabel == "ellipsis") {
                    labelText = FormatUtils.formatWithGrouping(labelValue, yLabelRenderer.decimals)
                    labelText = TextUtils.ellipsize(labelText,
                        textPaint, endWidth - startWidth, TextUtils.TruncateAt.END).toString()
                } else {
                    labelText = FormatUtils.formatByScaleMode(yLabelRenderer.defaultLabel,
                        labelValue,
                        precisionCount, yLabelRenderer.decimals)
                }
                val labelLength = labelText.length
                val textWidth = yLabelRenderer.measureLabel(labelText, textPaint)

                // APPLY Y POSITION
                val labelYPosition = (labelMax - labelValue) * offset
                // Labels are right-aligned to the viewport's right edge and raised by size_3 above
                // their grid line.
                canvas.drawText(labelText, 0, labelLength, endWidth - textWidth,
                    labelYPosition.toFloat() - yLabelRenderer.context.resources
                        .getDimensionPixelSize(R.dimen.size_3), textPaint)
            }
            // DRAW OVERLAYS
            val drawCallback = DrawChartPointFunction(renderer, labelMax)
            // The Ref wrappers let each PointFunctionReference see later updates to the offset and
            // the index flag.
            val scrollY = Ref.FloatRef()
            scrollY.element = 0f
            val drawnIndexChartData = Ref.BooleanRef()
            drawnIndexChartData.element = false
            val overlayList = renderer.overlays
            if (overlayList != null) {
                for (overlay in overlayList) {
                    // The flag is set before this overlay builds its paths, so its callbacks and
                    // those of later overlays see it as true.
                    if (overlay is IndexPriceRenderer) {
                        drawnIndexChartData.element = true
                    }
                    renderer.entries.forEach { overlay.buildPaths(it.index, renderer.entries.first().index, renderer.entries.last().index, PointFunctionReference(overlay, renderer, drawnIndexChartData, drawCallback, canvas, scrollY, viewportBuffer)) }
                    overlay.finish()
                    overlay.draw(canvas)
                    // Labels are measured at lastHighlightIndex, or at the last visible entry when
                    // that index is -1.
                    val measuredHighlight = if (renderer.lastHighlightIndex != -1) renderer.lastHighlightIndex else renderer.entries.last().index
                    // Each overlay's label height is added to scrollY, so labels of later overlays
                    // stack below the earlier ones.
                    scrollY.element += overlay.measureLabels(measuredHighlight, scrollY.element, viewportBuffer, renderer.labelCount, canvas)
                }
            }
            val chartHighlight = renderer.highlight!!
            val lineLeft = viewportBuffer.left
            val lineRight = viewportBuffer.right
            val labelCount = renderer.labelCount

            val drawnIndex = drawnIndexChartData.element
            val close = chartHighlight.close
            // The horizontal last-price line sits at the highlighted entry's close.
            val yPosition = (labelMax - close) * renderer.offset
            val labelRenderer2 = renderer.xAxis
            val ctx = labelRenderer2.context
            val previousGridPaint  = ChartPaints.instance
            // The axis paint is created once on the shared ChartPaints instance with the theme
            // colour and reused by later frames.
            if (previousGridPaint.getChartAxisPaint() == null) {
                previousGridPaint.setChartAxisPaint(Paint())
                previousGridPaint.getChartAxisPaint()?.run {
                    this.style = Paint.Style.STROKE
                    this.strokeWidth = ctx.resources.getDimensionPixelSize(R.dimen.size_1).toFloat()
                    this.color = AppUtils.getThemeColor(ctx, R.attr.chart_last_range_line)
                }
            }
            canvas.drawLine(lineLeft, yPosition, lineRight, yPosition, previousGridPaint.getChartAxisPaint())
            labelRenderer2.drawLabel(canvas, close, lineLeft, yPosition, labelCount, labelRenderer2.lastPriceDrawable)
            if (drawnIndex) {
                val indexChartData = chartHighlight.indexChartData
                // The index price label is drawn only when an IndexPriceRenderer is present and
                // the value is positive.
                if (indexChartData > 0) {
                    var indexYPosition: Float
                    var labelMargin = 0
                    val placeAbove = close > indexChartData
                    indexYPosition = (labelMax - indexChartData) * renderer.offset
                    // keep the index label from overlapping the last price label
                    if (abs(indexYPosition - yPosition) < labelRenderer2.labelHeight) {
                        labelMargin = labelRenderer2.labelHeight * if (placeAbove) 1 else -1
                        indexYPosition = yPosition + labelMargin
                    }
                    labelRenderer2.drawLabel(canvas, indexChartData, lineLeft, indexYPosition, labelCount, labelRenderer2.indexPriceDrawable)
                }
            }
            // Restores the translation and clip so later drawing is not shifted.
            canvas.restoreToCount(saved)
        }
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Every event reaches the detector first, including a down in the scale strip.
        val eventValue = gestureDetector.onTouchEvent(event)
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                // A down within size_38 of the right edge starts vertical scaling and returns true
                // to keep receiving the gesture, without setting scrolling.
                if (event.x > width - context.resources.getDimensionPixelSize(R.dimen.size_38)) {
                    onStartVerticalScale = true
                    return true
                }
                scrolling = true
                onFling = false
            }
            MotionEvent.ACTION_UP -> {
                onStartVerticalScale = false
                // On release the parent may intercept touches again, and the gesture flags are
                // cleared.
                parent.requestDisallowInterceptTouchEvent(false)
                scrolling = false
                if (renderer.highlight != null && !onFling) {
                }
            }
        }
        // The event counts as handled when either the detector or View's own handling consumes it.
        return eventValue || super.onTouchEvent(event)
    }
}
