package unnamed

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.view.View
import com.gartator.liquid.R
import kotlin.math.abs
import kotlin.math.max

/**
 * The depth chart: cumulative bid amounts step down to the left of the centre gap, cumulative ask
 * amounts to its right. DepthChartLayout draws the crosshair over it and pinches its renderer's
 * scale.
 */
class DepthChartView(context: Context) : View(context) {
    /** Space above the highest step. */
    val topPadding: Float = AppUtils.getDimensionPixelSize2(context, R.dimen.size_6).toFloat()
    /** Space below the baseline for the price labels (the crosshair's price label sits there too). */
    val bottomPadding: Float =
        AppUtils.getDimensionPixelSize2(context, R.dimen.chart_crosshairs_label_height).toFloat()

    @get:JvmName("rendererValue")
    val renderer: DepthChartRenderer = LadderRenderer(context)

    /** Shared with DepthChartLayout, which reads the chart's size from it. */
    var viewport: RectF = RectF()

    var chartData: PriceLevelsConfig? = null
        set(value) {
            field = value
            if (value != null) {
                renderer.chartData = PriceLadder(value)
            }
            invalidate()
        }

    fun getRenderer(): DepthChartRenderer = renderer

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        viewport.set(0f, 0f, width.toFloat(), height.toFloat())
        renderer.barTop = bottomPadding
        renderer.drawChart(canvas, renderer.chartData, width, height)
    }

    private inner class LadderRenderer(context: Context) : DepthChartRenderer(context) {
        private val path = Path()
        private val fillPath = Path()

        override fun drawChart(canvas: Canvas, data: PriceLadder, width: Int, height: Int) {
            barHeight = width.toFloat()
            barBottom = height.toFloat()
            val buys = data.buyLadder
            val sells = data.sellLadder
            if (width == 0 || height == 0 || (buys.isEmpty() && sells.isEmpty())) {
                return
            }
            // Each side gets the width from the centre gap to its edge; scale 1 fits the wider side.
            val track = bottomOffset
            val range = max(priceRange(buys), priceRange(sells))
            zoomFactor = if (range > 0.0) (track * scale / range).toFloat() else 0f
            minPrice = if (buys.isNotEmpty()) buys[0].price else 0.0
            maxPrice = if (sells.isNotEmpty()) sells[0].price else 0.0
            priceStep = if (zoomFactor > 0f) minPrice - track / zoomFactor else minPrice
            amountScale = if (zoomFactor > 0f) maxPrice + track / zoomFactor else maxPrice
            val buyIndex = findVisibleIndex(buys, zoomFactor, track)
            val sellIndex = findVisibleIndex(sells, zoomFactor, track)
            val maxAmount = max(
                amountAt(buys, zoomFactor, track, buyIndex, minPrice),
                amountAt(sells, zoomFactor, track, sellIndex, maxPrice)
            )
            // touchX holds the pixels per unit of amount.
            touchX = if (maxAmount > 0.0) ((barBottom - barTop - topPadding) / maxAmount).toFloat() else 0f
            // Zooming in is possible while more than one level shows, zooming out until all fit.
            showBids = max(buyIndex, sellIndex) > 1
            showAsks = scale > 1f

            drawSide(canvas, buys, bottomOffset, -1f, minPrice, 0f, R.attr.depth_chart_bid_line, R.attr.buy_10)
            drawSide(canvas, sells, centerY + barWidth(), 1f, maxPrice, barHeight, R.attr.sell, R.attr.sell_10)

            bidRenderer.canvas = canvas
            bidRenderer.originX = barBottom - barTop
            bidRenderer.topOffset = 0f
            bidRenderer.barWidth = barTop
            bidRenderer.rightX = barHeight
            bidRenderer.drawLabel(priceStep, 0f, data.quotedPrecision)
            bidRenderer.drawLabel((minPrice + maxPrice) / 2, centerY, data.quotedPrecision)
            bidRenderer.drawLabel(amountScale, barHeight, data.quotedPrecision)
            askRenderer.drawAmountLabels(
                canvas, maxAmount, data.basePrecision, topPadding, barBottom - barTop, barHeight, 4
            )
        }

        private fun drawSide(
            canvas: Canvas,
            ladder: List<OrderQuote>,
            startX: Float,
            direction: Float,
            startPrice: Double,
            edgeX: Float,
            lineAttr: Int,
            fillAttr: Int
        ) {
            if (ladder.isEmpty()) {
                return
            }
            val base = toScreenY(0f)
            path.reset()
            path.moveTo(startX, base)
            var y = base
            for (level in ladder) {
                val x = startX + direction * (zoomFactor * abs(level.price - startPrice)).toFloat()
                if (direction < 0 && x < edgeX || direction > 0 && x > edgeX) {
                    break
                }
                path.lineTo(x, y)
                y = toScreenY(touchX * level.amount.toFloat())
                path.lineTo(x, y)
            }
            path.lineTo(edgeX, y)
            fillPath.set(path)
            fillPath.lineTo(edgeX, base)
            fillPath.close()
            canvas.drawPath(fillPath, ChartPaints.getTintPaint(context, fillAttr))
            canvas.drawPath(path, ChartPaints.getStrokePaint(context, lineAttr))
        }
    }
}
