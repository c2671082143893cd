/*
 * Horizontal OrientationHelper: it maps the generic start, end, size and padding queries onto
 * left, right, width and horizontal padding of the layout manager, and the other-axis queries onto
 * height. A child's start and end include its margins, so the values measure the space a child
 * takes along the row.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.OrientationHelper;

public final class OrientationHelperHorizontal extends OrientationHelper {
    public OrientationHelperHorizontal(RecyclerView.LayoutManager layoutManager) {
        super(layoutManager, null);
    }

    @Override // unnamed.OrientationHelper
    public int getDecoratedEnd(View view) {
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
        // End is the decorated right edge plus the right margin; a child whose decorated right is
        // 300 with a margin of 8 ends at 308.
        return this.mLayoutManager.getDecoratedRight(view) + layoutParams.rightMargin;
    }

    @Override // unnamed.OrientationHelper
    public int getDecoratedMeasurement(View view) {
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
        // Measured width plus both horizontal margins, for example 100 + 8 + 8 = 116.
        return this.mLayoutManager.getDecoratedMeasuredWidth(view) + layoutParams.leftMargin + layoutParams.rightMargin;
    }

    @Override // unnamed.OrientationHelper
    public int getDecoratedMeasurementInOther(View view) {
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
        // Cross-axis size: measured height plus the top and bottom margins.
        return this.mLayoutManager.getDecoratedMeasuredHeight(view) + layoutParams.topMargin + layoutParams.bottomMargin;
    }

    @Override // unnamed.OrientationHelper
    public int getDecoratedStart(View view) {
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
        // Start moves left by the left margin: decorated left 20 with margin 8 gives 12.
        return this.mLayoutManager.getDecoratedLeft(view) - layoutParams.leftMargin;
    }

    @Override // unnamed.OrientationHelper
    public int getEnd() {
        return this.mLayoutManager.getWidth();
    }

    @Override // unnamed.OrientationHelper
    public int getEndAfterPadding() {
        // Last usable x inside the right padding: width 1080 and right padding 24 give 1056.
        return this.mLayoutManager.getWidth() - this.mLayoutManager.getPaddingRight();
    }

    @Override // unnamed.OrientationHelper
    public int getEndPadding() {
        return this.mLayoutManager.getPaddingRight();
    }

    @Override // unnamed.OrientationHelper
    public int getMode() {
        return this.mLayoutManager.getWidthMode();
    }

    @Override // unnamed.OrientationHelper
    public int getModeInOther() {
        return this.mLayoutManager.getHeightMode();
    }

    @Override // unnamed.OrientationHelper
    public int getStartAfterPadding() {
        return this.mLayoutManager.getPaddingLeft();
    }

    @Override // unnamed.OrientationHelper
    public int getTotalSpace() {
        // Usable width between paddings: width 1080, left padding 16 and right padding 24 give
        // 1040.
        return (this.mLayoutManager.getWidth() - this.mLayoutManager.getPaddingLeft()) - this.mLayoutManager.getPaddingRight();
    }

    @Override // unnamed.OrientationHelper
    public int getTransformedEndWithDecoration(View view) {
        // mTmpRect is a shared scratch rectangle; each transformed query overwrites it, so read
        // the value before the next call.
        this.mLayoutManager.getTransformedBoundingBox(view, true, this.mTmpRect);
        return this.mTmpRect.right;
    }

    @Override // unnamed.OrientationHelper
    public int getTransformedStartWithDecoration(View view) {
        this.mLayoutManager.getTransformedBoundingBox(view, true, this.mTmpRect);
        return this.mTmpRect.left;
    }

    @Override // unnamed.OrientationHelper
    public void offsetChildren(int i) {
        // Moves all children sideways by the given pixel count; a negative value moves them left.
        this.mLayoutManager.offsetChildrenHorizontal(i);
    }
}
