/*
 * Drives the depth chart's crosshair from gestures. A long press starts dragging and puts the
 * crosshair at the press point, and a confirmed tap ends dragging and moves it to -1, -1.
 */
package unnamed

import android.view.GestureDetector
import android.view.MotionEvent
import mobi.gartator.widgets.chart.depthchart.DepthChartLayout

class ChartLongPressListener(private val chartLayout: DepthChartLayout) : GestureDetector.SimpleOnGestureListener() {
    override fun onLongPress(e: MotionEvent) {
        chartLayout.isDragging = true
        // This keeps a scrolling parent from taking the following move events and cutting the drag
        // short.
        chartLayout.parent.requestDisallowInterceptTouchEvent(true)
        val crosshair = chartLayout.crosshair
        crosshair.touchX = e.x
        crosshair.touchY = e.y
        chartLayout.postInvalidate()
    }

    /**
     * Clears the crosshair on a single tap.
     */
    override fun onSingleTapConfirmed(event: MotionEvent?): Boolean {
        chartLayout.isDragging = false
        chartLayout.lastHapticValue = -1F
        val crosshair = chartLayout.crosshair
        crosshair.touchX = -1f
        crosshair.touchY = -1f
        chartLayout.postInvalidate()
        return true
    }
}
