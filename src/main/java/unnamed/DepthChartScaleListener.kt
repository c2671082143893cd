/*
 * Pinch-zoom handler for a DepthChartLayout. It ignores gestures while the layout is being
 * dragged, squares each step's scale factor and applies it to the layout's zoom, then copies the
 * renderer's resulting scale back into the layout.
 */
package unnamed

import android.view.ScaleGestureDetector
import androidx.core.view.ViewCompat
import mobi.gartator.widgets.chart.depthchart.DepthChartLayout
import kotlin.math.pow

class DepthChartScaleListener(private val layout: DepthChartLayout) :
    ScaleGestureDetector.SimpleOnScaleGestureListener() {
    private var lastScale = 0F

    override fun onScale(scaleGestureDetector: ScaleGestureDetector): Boolean {
        if (layout.isDragging) {
            return false
        }

        // Squaring amplifies each step: a detector factor of 1.1 becomes 1.21, and 0.9 becomes
        // 0.81.
        val factor = scaleGestureDetector.scaleFactor.toDouble().pow(2.0).toFloat()
        layout.depthChart.let { depthChart ->
            val newScale = layout.zoomScale * factor
            val curScale = depthChart.renderer.scale
            // Zooming in applies only while bids are shown, and zooming out only while asks are
            // shown; otherwise the renderer keeps its scale.
            when {
                newScale > curScale && depthChart.renderer.showBids -> depthChart.renderer.scale = newScale
                newScale < curScale && depthChart.renderer.showAsks -> depthChart.renderer.scale = newScale
            }
            layout.zoomScale = depthChart.renderer.scale
        }
        // A redraw is posted only when the zoom changed since the last step, so rejected steps
        // cause no invalidation.
        if (layout.zoomScale != lastScale) {
            ViewCompat.postInvalidateOnAnimation(layout)
            lastScale = layout.zoomScale
        }
        return true
    }

    override fun onScaleBegin(detector: ScaleGestureDetector?): Boolean {
        // Both the start and the end of a pinch are reported to the layout as user interaction.
        layout.onUserTouched()
        return super.onScaleBegin(detector)
    }

    override fun onScaleEnd(detector: ScaleGestureDetector?) {
        layout.onUserTouched()
        super.onScaleEnd(detector)
    }
}
