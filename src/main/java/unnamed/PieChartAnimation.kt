/*
 * Animates a BalancePieChart: on each frame it writes a scaled copy of renderData into the chart
 * and requests a new layout.
 */
package unnamed

import android.view.animation.Animation
import android.view.animation.Transformation
import mobi.gartator.widgets.chart.piechart.BalancePieChart

internal class PieChartAnimation(val pieChart: BalancePieChart) : Animation() {
    var renderData: List<PieRenderData> = emptyList()

    override fun applyTransformation(interpolatedTime: Float, transformation: Transformation?) {
        // At time 0 every slice starts at -90 with zero sweep, and at time 1 the slices match
        // renderData; halfway, a startAngle of 90 sits at -90 + 180 * 0.5 = 0.
        pieChart.mRenderData = renderData.map {
            PieRenderData(
                    it.name,
                    -90f + ((it.startAngle + 90) * interpolatedTime),
                    it.sweepAngle * interpolatedTime,
                    it.color,
                    it.strokeWidth
            )
        }
        pieChart.requestLayout()
    }

}
