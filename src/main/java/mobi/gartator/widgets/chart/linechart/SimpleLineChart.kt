/*
 * Draws one series of values as a line, straight or curved, between fixed horizontal and vertical
 * paddings, and can fill the area under it with a vertical gradient. setData copies the series and
 * calls computeScales, which turns the value range and the content size into a vertical scale and
 * a horizontal step. onSizeChanged reruns computeScales because both numbers depend on the view
 * size. onDraw rebuilds a line path and a fill path from these cached numbers on every draw.
 */
package mobi.gartator.widgets.chart.linechart

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View

import unnamed.ChartPaints
import com.gartator.liquid.R

/**
 * Simple line chart, supports
 * - Filled with gradient
 * - Straight line, curve line
 * - Width / Height fixed paddings
 */
class SimpleLineChart : View {

    private var curved = false
    private var horizontalPadding = 0f
    private var verticalPadding = 0f
    private var gradientStartColor = 0
    private var gradientEndColor = 0
    private var gradientPaint = Paint()
    private lateinit var chartLinePaint: Paint
    private val linePath = Path()
    private val fillPath = Path()
    private val xAxisData = ArrayList<Long>()
    private val yAxisData = ArrayList<Double>()
    private var contentWidth = 0f
    private var contentHeight = 0f
    /**
     * Pixels per value unit and pixels between neighbouring points; both keep their last values (0
     * at first) until computeScales sees at least two points in each list.
     */
    private var valueScale = 0.0
    private var stepX = 0f
    /**
     * maxValue maps to the top padding line and minValue to the bottom of the content area.
     */
    private var maxValue = 0.0
    private var minValue = 0.0

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Content size is the view minus padding on both sides; scales computed before the first
        // layout used a content size of 0, so they are redone here.
        contentWidth = (width.toFloat() - 2 * horizontalPadding)
        contentHeight = (height.toFloat() - 2 * verticalPadding)
        computeScales()
    }

    /**
     * Calculate chart scale.
     */
    fun computeScales() {
        // With fewer than two points in either list the earlier scale values are kept; xAxisData
        // is only checked for size, since x positions come from yAxisData indexes.
        if (yAxisData.size > 1 && xAxisData.size > 1) {
            maxValue = yAxisData.max()!!
            minValue = yAxisData.min()!!
            // Add a padding on top
            maxValue += (maxValue - minValue) / 4.0 / 4.0
            // A flat series would make the range zero and the scale infinite, so the range is
            // widened by 2 on each side.
            if (minValue == maxValue) {
                minValue -= 2.0
                maxValue += 2.0
            }
            // With a content height of 170 and a range of 0 to 17, each value unit is 10 pixels.
            valueScale = contentHeight / (maxValue - minValue)
            // Points are spread so the first sits on the left padding and the last on the right
            // one: 5 points over 400 pixels are 100 apart.
            stepX = (contentWidth / (yAxisData.size - 1).toFloat())
        }
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        chartLinePaint = ChartPaints.getEquityChartLinePaint(context)
        val types = context.obtainStyledAttributes(
            attributeSet,
            R.styleable.SimpleLineChart, 0, 0
        )
        // Attributes are read by their position in the styleable array; a colour of 0 is the
        // default and turns the fill off in onDraw.
        curved = types.getBoolean(2, false)
        horizontalPadding = types.getDimension(3, 0f)
        verticalPadding = types.getDimension(4, 0f)
        gradientStartColor = types.getColor(1, 0)
        gradientEndColor = types.getColor(0, 0)
        // The typed array goes back to the system once it is read, so it must not be used after
        // this.
        types.recycle()
    }

    /** The fill gradient's colours, top to bottom, for the next draw. */
    fun setGradientColors(startColor: Int, endColor: Int) {
        gradientStartColor = startColor
        gradientEndColor = endColor
        invalidate()
    }

    /** The paint the line is drawn with. */
    fun setChartLinePaint(paint: Paint) {
        chartLinePaint = paint
        invalidate()
    }

    /**
     * Set chart data source.
     */
    fun setData(
        xAxisData: ArrayList<Long>,
        yAxisData: ArrayList<Double>
    ): SimpleLineChart {
        // The lists are copied, so later changes to the caller's lists do not reach the chart
        // until setData is called again.
        this.xAxisData.clear()
        this.xAxisData.addAll(xAxisData)
        this.yAxisData.clear()
        this.yAxisData.addAll(yAxisData)
        computeScales()
        invalidate()
        // Returns the view so calls can be chained.
        return this
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (canvas != null) {
            val yAxisMap = yAxisData
            // Both paths are fields reused on every draw, so they are reset before being rebuilt.
            linePath.reset()
            fillPath.reset()
            for ((index, value) in yAxisMap.withIndex()) {
                val x = xForIndex(index, stepX, horizontalPadding)
                // Values are measured down from maxValue: with a max of 17, a scale of 10 and a
                // value of 7, y is 100 pixels below the top padding.
                val y = ((maxValue - value) * valueScale).toFloat() + verticalPadding
                when (index) {
                    0 -> {
                        linePath.moveTo(x, y.toFloat())
                        // The fill outline starts at the bottom edge of the view under the first
                        // point and rises to it.
                        fillPath.moveTo(x, height.toFloat())
                        fillPath.lineTo(x, y.toFloat())
                    }
                    else -> {
                        if (curved) {
                            val prevX = xForIndex(index - 1, stepX, horizontalPadding)
                            val prevY = ((maxValue - yAxisMap[index - 1]) * valueScale).toFloat() + verticalPadding
                            // Both control points sit halfway between the two points, at the
                            // previous and the current height, so each segment leaves and arrives
                            // flat.
                            val midX = (prevX + x) / 2
                            val cp1 = PointF(midX, prevY.toFloat())
                            val cp2 = PointF(midX, y.toFloat())
                            linePath.cubicTo(cp1.x, cp1.y, cp2.x, cp2.y, x, y.toFloat())
                            fillPath.cubicTo(cp1.x, cp1.y, cp2.x, cp2.y, x, y.toFloat())
                        } else {
                            linePath.lineTo(x, y.toFloat())
                            fillPath.lineTo(x, y.toFloat())
                        }
                    }
                }
            }
            // The fill is drawn only when both colours are non-zero.
            if (gradientStartColor != 0 && gradientEndColor != 0) {
                // The gradient runs from the top of the view to its bottom, with the start colour
                // on top.
                gradientPaint.shader = LinearGradient(
                    0f, 0f, 0f, height.toFloat(),
                    gradientStartColor, gradientEndColor, Shader.TileMode.MIRROR
                )
                val deltaX = xForIndex(yAxisMap.size - 1, stepX, horizontalPadding)
                // The fill outline drops from the last point to the bottom edge and then closes
                // back to its start, enclosing the area under the line.
                fillPath.lineTo(deltaX, height.toFloat())
                fillPath.close()
                canvas.drawPath(fillPath, gradientPaint)
            }
            // The line is drawn after the fill so it stays on top.
            canvas.drawPath(linePath, chartLinePaint)
        }
    }

    /**
     * Calculate x coordinate for specified index.
     */
    fun xForIndex(index: Int, itemWidth: Float, xAxisPadding: Float): Float {
        // Used for the current, previous and last points alike so the line and the fill line up.
        return index * itemWidth + xAxisPadding
    }
}
