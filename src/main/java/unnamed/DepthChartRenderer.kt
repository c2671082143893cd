/*
 * Base class for depth chart drawing that keeps shared geometry and scaling state and provides
 * helpers that map order quotes to bar widths, indices and screen positions. The constructor
 * builds the bid and ask label drawers and takes half the bid line's stroke width as the minimum
 * line width. It also reads the padding dimension. Subclasses implement drawChart. The helpers
 * read barTop, barBottom, barHeight, scale and zoomFactor, which stay at 0, or 1 for scale, until
 * they are set.
 */
package unnamed

import android.content.Context
import android.graphics.Canvas
import com.gartator.liquid.R
import unnamed.AppUtils.getDimensionPixelSize2

abstract class DepthChartRenderer(context: Context) {
    var zoomFactor = 0.0f
    var barLeft = 0.0f
    var barTop = 0.0f
    var barBottom = 0.0f
    var barHeight = 0.0f
    var minPrice = 0.0
    var maxPrice = 0.0
    var priceStep = 0.0
    var amountScale = 0.0
    var touchX = 0.0f
    var scale = 1.0f
    var context: Context
    var bidRenderer: ChartLabelDrawer
    var askRenderer: DepthLabelRenderer
    val lineWidth: Float
    val padding: Float
    var showBids = true
    var showAsks = true

    var chartData: PriceLadder
    abstract fun drawChart(canvas: Canvas, data: PriceLadder, width: Int, height: Int)
    /**
     * Clamps padding times scale to the range from lineWidth to four times padding. For example,
     * with padding 8 and lineWidth 1, scale 0.1 gives 1, scale 2 gives 16 and scale 10 gives 32.
     */
    fun barWidth(): Float {
        return if (scale * padding <= lineWidth) {
            lineWidth
        } else if (scale * padding >= padding * 4) {
            padding * 4
        } else {
            padding * scale
        }
    }

    /**
     * Half the bar height minus the current bar width. For example, a height of 100 and a bar
     * width of 16 give 34.
     */
    val bottomOffset: Float
        get() = barHeight / 2 - barWidth()
    val centerY: Float
        get() = barHeight / 2

    fun centerY(): Float = centerY

    /**
     * Walks forward from the first quote and returns the first index whose scaled price distance
     * from the first quote, minus lineWidth, exceeds buyTrackWidth. If none does, it returns the
     * last index. An empty list gives -1 and a single quote gives 0. For example, prices 100, 101
     * and 103 with barWidth 10, lineWidth 1 and track 15 give distances 9 and then 29, so the
     * result is 2.
     */
    fun findVisibleIndex(
        product: List<OrderQuote>,
        barWidth: Float,
        buyTrackWidth: Float
    ): Int {
        if (product.isEmpty()) {
            return -1
        }
        val startPrice = product[0].price
        var ret = 0
        var lastDist = 0.0f
        while (ret + 1 < product.size && lastDist <= buyTrackWidth) {
            ret++
            lastDist = (barWidth * Math.abs(
                product[ret].price - startPrice
            )).toFloat() - lineWidth
        }
        return ret
    }

    /**
     * Returns the amount at count, or at count - 1 when the quote at count lies past position i.
     * "Past" means its scaled distance from startPrice, minus lineWidth, is greater than i. Count
     * 0 is always used as is, a negative count yields 0, and count must otherwise be a valid
     * index.
     */
    fun amountAt(
        product: List<OrderQuote>,
        halfWidth: Float,
        i: Float,
        count: Int,
        startPrice: Double
    ): Double {
        if (count < 0) {
            return 0.0
        }
        val index =
            if (count == 0 || halfWidth * Math.abs(product[count].price - startPrice) - lineWidth <= i) count else count - 1
        return product[index].amount
    }

    /**
     * Absolute price span between the last and first quote. An empty list gives 0 and a single
     * quote gives lineWidth instead.
     */
    fun priceRange(product: List<OrderQuote>): Double {
        return when (product.size) {
            0 -> 0.0
            1 -> lineWidth.toDouble()
            else -> Math.abs(product.last().price - product.first().price) * 1.0f
        }
    }

    /**
     * zoomFactor times the price gap of the first two quotes, divided by a quarter of barHeight.
     * For example, zoom 2, gap 0.5 and height 100 give 0.04. With fewer than two quotes it returns
     * 1.
     */
    fun tickSpacing(product: List<OrderQuote>): Double {
        return if (product.size < 2) 1.0 else zoomFactor * Math.abs(
            product[0].price - product[1].price
        ) / (barHeight * 0.25)
    }

    /**
     * Converts a value to a y coordinate measured up from the bottom. Positive values smaller than
     * lineWidth are raised to lineWidth, so any nonzero value draws at least one line width, while
     * zero and negatives are left as they are. For example, barTop 0, barBottom 200, v 0.3 and
     * lineWidth 1 give 199.
     */
    fun toScreenY(v: Float): Float {
        var screenY = v
        if (screenY > 0 && screenY < lineWidth) {
            screenY = lineWidth
        }
        return barBottom - barTop - screenY
    }

    init {
        this.context = context
        bidRenderer = ChartLabelDrawer(this.context)
        askRenderer = DepthLabelRenderer(this.context)
        val sp = ChartPaints.getStrokePaint(context, R.attr.depth_chart_bid_line)
        // Half the stroke width serves both as the minimum bar width and as the offset subtracted
        // in the distance checks.
        lineWidth = sp.strokeWidth / 2
        padding = getDimensionPixelSize2(context, R.dimen.padding_2).toFloat()
        chartData = PriceLadder(PriceLevelsConfig())
    }
}
