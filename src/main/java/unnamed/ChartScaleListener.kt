package unnamed

import android.view.ScaleGestureDetector
import mobi.gartator.widgets.chart.mainchart.Chart

class ChartScaleListener(val chart: Chart) : ScaleGestureDetector.SimpleOnScaleGestureListener() {
  var lastScaleFactor: Float = 0f

  override fun onScale(scaleGestureDetector: ScaleGestureDetector): Boolean {
    if (chart.isDragging) {
      // If we're already dragging, don't bother with scaling
      return false
    }

    // Squaring makes zoom respond faster: a pinch factor of 1.1 becomes a step of 1.21.
    val scaleFactor = Math.pow(scaleGestureDetector.scaleFactor.toDouble(), 2.0).toFloat()

    val padding = ChartSizes.instance.paddingLarge
    val previousScaleFactor = chart.scaleFactor
    // Clamp the scale factor between its minimum and maximum
    chart.scaleFactor = Math.max(
        ChartSizes.instance.halfRatio,
        Math.min(chart.scaleFactor * scaleFactor, ChartSizes.instance.chartRatio)
    )
    // adjust the viewport to keep the chart anchored on the right
    if (chart.scaleFactor != lastScaleFactor) {
      // propagate the new scale to the main and indicator charts
      chart.mainChart.scaleFactor = chart.scaleFactor
      chart.indicatorChart.scaleFactor = chart.scaleFactor

      // Shifts by right × (step − 1), so the right edge stays anchored; e.g. right 500 and step
      // 1.21 move 105.
      chart.viewport.run { offset(right * (chart.scaleFactor / previousScaleFactor) - right, 0f) }
      chart.clampViewport()
      chart.postInvalidateOnAnimation()
      // Remembered so a gesture that leaves the clamped factor unchanged skips the shift and the
      // redraw.
      lastScaleFactor = chart.scaleFactor
    }
    return true
  }

  /**
   * isInitialized is true only while a scale gesture is in progress.
   */
  override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
    chart.isInitialized = true
    return super.onScaleBegin(detector)
  }

  override fun onScaleEnd(detector: ScaleGestureDetector) {
    chart.isInitialized = false
    super.onScaleEnd(detector)
  }
}
