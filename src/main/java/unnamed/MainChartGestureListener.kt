package unnamed

import android.view.GestureDetector
import android.view.MotionEvent

import kotlin.math.max
import kotlin.math.min

class MainChartGestureListener(val chartView: MainChartView) : GestureDetector.SimpleOnGestureListener() {

    override fun onScroll(e1: MotionEvent?, e2: MotionEvent?, distanceX: Float, distanceY: Float): Boolean {
        // Prevent the parent view from intercepting our vertical scroll event
        chartView.parent.requestDisallowInterceptTouchEvent(true)

        if (chartView.onStartVerticalScale) {
            // Adjust the vertical scale by the scrolled distance, clamped to [0.01, 1]
            chartView.renderer.scaleY = max(min(chartView.renderer.scaleY + distanceY / chartView.height * 3, 1f), 0.01f)
            chartView.postInvalidate()
        }
        // Every scroll is consumed, even when vertical scaling is off.
        return true
    }

    override fun onSingleTapConfirmed(event: MotionEvent?): Boolean {
        event?.let {
            val renderer = chartView.renderer
            // Convert the tapped y position into a chart value
            val value = renderer.valueRange[1] - it.y / chartView.scaleY / renderer.pixelsPerValue
            chartView.selectedListener(value)
            chartView.postInvalidate()
        }
        return true
    }


}
