/*
 * Recomputes the offsets of tagged children after every scroll change and every layout pass, so
 * pinned views follow both scrolling and relayout. Tagged children are only translated, which
 * leaves the layout and the content's height unchanged.
 */
package mobi.gartator.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;

/**
 * A NestedScrollView whose children tagged "sticky" (direct children of its content view) stay
 * pinned to the top edge once the content has scrolled past them.
 */
public class StickyNestedScrollView extends NestedScrollView {
    public static final String STICKY_TAG = "sticky";

    public StickyNestedScrollView(Context context) {
        super(context);
    }

    public StickyNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StickyNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        updateStickyViews(t);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        updateStickyViews(getScrollY());
    }

    private void updateStickyViews(int scrollY) {
        if (getChildCount() == 0 || !(getChildAt(0) instanceof ViewGroup)) {
            return;
        }
        ViewGroup content = (ViewGroup) getChildAt(0);
        // Copied first because bringToFront moves a child to the end of its parent's child list,
        // which would shift the indexes of a live loop.
        View[] children = new View[content.getChildCount()];
        for (int i = 0; i < children.length; i++) {
            children[i] = content.getChildAt(i);
        }
        for (View child : children) {
            if (STICKY_TAG.equals(child.getTag())) {
                // The child's top in the scroll content's coordinates. For top 400 and scrollY 550
                // the child is shifted down by 150, keeping it at the visible top edge; before it
                // is reached the shift is 0.
                int top = content.getTop() + child.getTop();
                child.setTranslationY(Math.max(0, scrollY - top));
                // Drawn last so siblings scrolling under the pinned child stay behind it.
                if (scrollY > top) {
                    child.bringToFront();
                }
            }
        }
    }
}
