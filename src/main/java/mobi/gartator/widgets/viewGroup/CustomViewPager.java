/*
 * Gates both touch entry points of ViewPager on one flag, so while paging is off the pager neither
 * starts a swipe nor takes gestures from its pages, and the pages get the touches.
 */
package mobi.gartator.widgets.viewGroup;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager whose swiping can be turned off; pages still change from code (setCurrentItem).
 */
public class CustomViewPager extends ViewPager {
    /**
     * Starts true, so a pager inflated from XML swipes until setPagingEnabled(false) is called.
     */
    private boolean pagingEnabled = true;

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isPagingEnabled() {
        return pagingEnabled;
    }

    public void setPagingEnabled(boolean enabled) {
        this.pagingEnabled = enabled;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Short-circuits: while disabled, super is never called, so ViewPager starts no drag and
        // the event is reported as unhandled.
        return pagingEnabled && super.onTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Returning false keeps the pager from stealing a page's touch stream while paging is off.
        return pagingEnabled && super.onInterceptTouchEvent(event);
    }
}
