package unnamed

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import com.gartator.liquid.R

/**
 * Base of the indicator charts under the main chart (MACD, volume, stochastic RSI): it holds the
 * item scale, the value range of the last draw (lowValue..highValue) with the pixels per value
 * unit, the label row's top padding and left margin, and draws the grid, the border and the
 * label texts. The subclasses reach the range, scale and margin under their own names (min/max,
 * paddingText/inch, textHeight/textWidth, lineHeight/chartHeight, labelMargin/textMargin/margin),
 * which are the same values.
 */
abstract class TextDrawer(@JvmField val context: Context) {

    /** The chart's zoom; the item width is ChartPaints.scaleAndOffset(scaleFactor). */
    @JvmField
    var scaleFactor = 1f

    @JvmField
    var lowValue = 0f
    @JvmField
    var highValue = 0f
    /** Pixels per value unit. */
    @JvmField
    var pixelsPerValue = 0f

    /** Top padding of the chart: the label row sits in it. */
    @JvmField
    val padding: Float = context.resources.getDimensionPixelSize(R.dimen.margin_normal) * 2f

    /** Left margin of the label row. */
    @JvmField
    val labelMargin: Float = context.resources.getDimensionPixelSize(R.dimen.margin_normal).toFloat()

    @JvmField
    val xAxisBorderPaint: Paint = ChartPaints.getGridLinePaint(context)

    var scale: Float
        get() = scaleFactor
        set(value) { scaleFactor = value }
    var min: Float
        get() = lowValue
        set(value) { lowValue = value }
    var max: Float
        get() = highValue
        set(value) { highValue = value }
    var paddingText: Float
        get() = lowValue
        set(value) { lowValue = value }
    var inch: Float
        get() = highValue
        set(value) { highValue = value }
    var textHeight: Float
        get() = lowValue
        set(value) { lowValue = value }
    var textWidth: Float
        get() = highValue
        set(value) { highValue = value }
    var lineHeight: Float
        get() = pixelsPerValue
        set(value) { pixelsPerValue = value }
    var chartHeight: Float
        get() = pixelsPerValue
        set(value) { pixelsPerValue = value }
    val textMargin: Float
        get() = labelMargin
    val margin: Float
        get() = labelMargin

    /**
     * Draws the indicator for the visible data and its label row; selected is the highlighted
     * entry, whose values the labels show (the last entry when null).
     */
    abstract fun drawChart(config: String, data: List<ChartData>, precision: Int, viewport: RectF, canvas: Canvas,
                           selected: ChartData?)

    /** Space kept under the chart's lowest value. */
    open fun getBottomInset(): Float = 0f

    /** A horizontal grid line through the middle of the chart, across the visible width. */
    fun drawGrid(canvas: Canvas, width: Float, left: Float) {
        val y = padding + (canvas.height - padding - getBottomInset()) / 2
        canvas.drawLine(left, y, left + width, y, ChartPaints.getGridLinePaint(context))
    }

    /** The border line along the top of the chart. */
    fun drawBorders(viewport: RectF, canvas: Canvas) {
        canvas.drawLine(viewport.left, viewport.top, viewport.right, viewport.top, xAxisBorderPaint)
    }

    /**
     * Draws text with its top at y and returns its (width, height).
     */
    fun drawLabel(paint: Paint, canvas: Canvas, text: String, x: Float, y: Float): Pair<Float, Float> {
        val bounds = Rect()
        paint.getTextBounds(text, 0, text.length, bounds)
        canvas.drawText(text, x, y + bounds.height(), paint)
        return Pair(bounds.width().toFloat(), bounds.height().toFloat())
    }

    /**
     * Draws text on the baseline of a label of the given height whose top is at y, so values line
     * up with their title; returns the text's (width, height).
     */
    fun drawLabel(paint: Paint, canvas: Canvas, text: String, x: Float, y: Float, height: Float): Pair<Float, Float> {
        val bounds = Rect()
        paint.getTextBounds(text, 0, text.length, bounds)
        canvas.drawText(text, x, y + height, paint)
        return Pair(bounds.width().toFloat(), bounds.height().toFloat())
    }

    fun drawLabelAndMeasure(paint: Paint, canvas: Canvas, text: String, x: Float, y: Float): Pair<Float, Float> =
        drawLabel(paint, canvas, text, x, y)

    fun drawLabelWithBounds(paint: Paint, canvas: Canvas, text: String, x: Float, y: Float): Pair<Float, Float> =
        drawLabel(paint, canvas, text, x, y)
}
