/*
 * Turns touch gestures on a chart into viewport changes. A fling gives the horizontal velocity to
 * the chart's scroller, and a scroll moves the viewport directly. A long press places the
 * crosshair, and a confirmed tap ends dragging and clears the selection. Fling and scroll do
 * nothing and return false while isInitialized or isDragging is set. A long press is ignored while
 * isFlinging is set.
 */
package unnamed

import android.view.GestureDetector
import android.view.MotionEvent
import mobi.gartator.widgets.chart.mainchart.Chart

class ChartGestureListener(@JvmField val chart: Chart) : GestureDetector.SimpleOnGestureListener() {

    override fun onFling(e1: MotionEvent?, e2: MotionEvent?, velocityX: Float, velocityY: Float): Boolean {
        if (chart.isInitialized || chart.isDragging) return false
        val velocity = velocityX.toInt()
        val scroller = chart.scroller
        // Stops any running fling, so the new one starts from where the scroll is now.
        scroller.forceFinished(true)
        // The velocity is negated so a swipe to the right moves the viewport left. Only x moves,
        // and it stays between minScrollX and maxScrollX.
        scroller.fling(
            chart.viewport.left.toInt(), 0, (-velocity), 0,
            chart.minScrollX.toInt(), chart.maxScrollX.toInt(), 0, 0
        )
        chart.postInvalidateOnAnimation()
        chart.isFlinging = true
        chart.mainChart.setOnFling(true)
        return true
    }

    override fun onScroll(e1: MotionEvent?, e2: MotionEvent?, distanceX: Float, distanceY: Float): Boolean {
        if (chart.isInitialized || chart.isDragging) return false
        // A finger moving left gives a positive distanceX, which shifts the viewport right.
        chart.viewport.offset(distanceX, 0f)
        chart.clampViewport()
        chart.postInvalidateOnAnimation()
        return true
    }

    override fun onLongPress(e: MotionEvent) {
        if (chart.isFlinging) return
        chart.isDragging = true
        // Stops parent views from taking over the touch stream while the crosshair is being
        // dragged.
        chart.parent.requestDisallowInterceptTouchEvent(true)
        val renderer = chart.renderer
        val x = e.x
        val y = e.y
        renderer.crosshairX = x
        renderer.crosshairY = y
        chart.postInvalidate()
    }

    override fun onSingleTapConfirmed(e: MotionEvent?): Boolean {
        chart.isDragging = false
        chart.clearSelection()
        return true
    }
}
