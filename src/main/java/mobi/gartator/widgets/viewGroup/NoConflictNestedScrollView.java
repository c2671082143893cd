/*
 * A sticky nested scroll view that ignores touches while setAutoScrolling(true) is in effect. It
 * also declines to intercept a gesture once its total horizontal travel exceeds its vertical
 * travel, so child views that scroll sideways still receive the drag.
 */
package mobi.gartator.widgets.viewGroup;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import mobi.gartator.widgets.StickyNestedScrollView;

public class NoConflictNestedScrollView extends StickyNestedScrollView {

  public float totalDeltaX;
  public float totalDeltaY;
  public float lastX;
  public float lastY;
  public boolean isAnimating = false;

  public NoConflictNestedScrollView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    if (this.isAnimating) return false;
    return super.onTouchEvent(event);
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent event) {
    // Returning false here leaves every event to the children while auto-scrolling.
    if (this.isAnimating) return false;

    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN:
        // Each new gesture starts from zero travel at the touch-down point.
        this.totalDeltaX =
          this.totalDeltaY = 0;
        this.lastX = event.getX();
        this.lastY = event.getY();
        break;
      case MotionEvent.ACTION_MOVE:
        float curX = event.getX();
        float curY = event.getY();
        // Absolute step sizes are added, so motion back and forth counts in full. Steps of (10, 2)
        // and then (-10, 2) give X = 20 and Y = 4, and the gesture is not intercepted.
        this.totalDeltaX += Math.abs(curX - this.lastX);
        this.totalDeltaY += Math.abs(curY - this.lastY);
        this.lastX = curX;
        this.lastY = curY;

        // Ignore horizontal scroll
        if (this.totalDeltaX > this.totalDeltaY) {
          return false;
        }
        break;
    }
    return super.onInterceptTouchEvent(event);
  }

  public void setAutoScrolling(boolean autoScrolling) {
    this.isAnimating = autoScrolling;
  }
}
