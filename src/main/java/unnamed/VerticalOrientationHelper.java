/*
 * Maps the axis-neutral measurements of the layout helper onto the vertical axis of a RecyclerView
 * layout manager: start means top, end means bottom, and the other axis is width. Decorated sizes
 * add the child's margins to its decorated bounds. The transform variants read the bounding box
 * after any view transform into a shared temporary rectangle.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class VerticalOrientationHelper extends LayoutAxisHelper {
    public VerticalOrientationHelper(RecyclerView.LayoutManager layoutManager) {
        super(layoutManager, null);
    }

    @Override
    public int getEndAfterPadding() {
        // For example, a height of 800 with bottom padding 16 gives 784, where the content area
        // ends.
        return this.layoutManager.getHeight() - this.layoutManager.getPaddingBottom();
    }

    @Override
    public int getEndPadding() {
        return this.layoutManager.getPaddingBottom();
    }

    @Override
    public int getModeHeight() {
        return this.layoutManager.getHeightMode();
    }

    @Override
    public int getModeWidth() {
        return this.layoutManager.getWidthMode();
    }

    @Override
    public int getStartAfterPadding() {
        return this.layoutManager.getPaddingTop();
    }

    @Override
    public int getTotalSpace() {
        return this.layoutManager.getHeight();
    }

    @Override
    public void offsetChildren(int i) {
        this.layoutManager.offsetChildrenVertical(i);
    }

    @Override
    public int getDecoratedMeasurement(View view) {
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
        // The height plus the top and bottom margins, so margins count toward the child's size
        // along this axis.
        return this.layoutManager.getDecoratedMeasuredHeight(view) + layoutParams.topMargin + layoutParams.bottomMargin;
    }

    @Override
    public int getDecoratedMeasurementInOther(View view) {
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
        return this.layoutManager.getDecoratedMeasuredWidth(view) + layoutParams.leftMargin + layoutParams.rightMargin;
    }

    @Override
    public int getDecoratedEnd(View view) {
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
        return this.layoutManager.getDecoratedBottom(view) + layoutParams.bottomMargin;
    }

    @Override
    public int getDecoratedStart(View view) {
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
        // Start subtracts the top margin and end adds the bottom margin, so margins count as part
        // of the child's extent.
        return this.layoutManager.getDecoratedTop(view) - layoutParams.topMargin;
    }

    @Override
    public int getDecoratedEndWithTransform(View view) {
        // true includes the decor insets; tmpRect is reused, so its value holds only until the
        // next call.
        this.layoutManager.getTransformedBoundingBox(view, true, this.tmpRect);
        return this.tmpRect.bottom;
    }

    @Override
    public int getDecoratedStartWithTransform(View view) {
        this.layoutManager.getTransformedBoundingBox(view, true, this.tmpRect);
        return this.tmpRect.top;
    }

    @Override
    public int getSpaceWithoutPadding() {
        // For example, a height of 800 with top padding 24 and bottom padding 16 leaves 760.
        return (this.layoutManager.getHeight() - this.layoutManager.getPaddingTop()) - this.layoutManager.getPaddingBottom();
    }
}
