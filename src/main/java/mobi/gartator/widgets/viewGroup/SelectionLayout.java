/*
 * A ViewGroup that shows a list of strings as single-select chips of equal width, flowing left to
 * right and wrapping into rows. setData rebuilds one inflated TextView per item, tagged with its
 * index, so child i always shows items.get(i). Measuring and layout both call computeColumnWidth
 * to get a shared column width, then walk the visible children in rows spaced by itemSpacing. The
 * selection is the highlighted selectedView: a click or setSelectedItem restyles it and calls
 * itemSelectListener, while clearSelection only restyles.
 */
package mobi.gartator.widgets.viewGroup;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gartator.liquid.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.AppUtils;
import unnamed.ThemeAttrs;

public class SelectionLayout extends ViewGroup {
    public List<String> items = new ArrayList<>();
    /**
     * Drawable resource ids for the selected and normal chip backgrounds.
     */
    public int selectedBg, normalBg;
    /**
     * Both come from the text_primary theme attribute, so selecting a chip changes its text color
     * only if one of these is reassigned.
     */
    public int selectedTextColor, normalTextColor;
    /**
     * The gap in pixels between chips in a row and between rows.
     */
    public int itemSpacing;
    public LayoutInflater inflater;
    public OnItemSelectListener itemSelectListener;
    /**
     * Null when nothing is selected; setData and clearSelection reset it.
     */
    public TextView selectedView;

    public SelectionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, ThemeAttrs.selectionLayout);
        selectedBg = typedArray.getResourceId(2, R.drawable.bg_amount_currency_percent_selected);
        normalBg = typedArray.getResourceId(0, R.drawable.bg_amount_currency_percent);
        normalTextColor = AppUtils.getThemeColor(context, R.attr.text_primary);
        selectedTextColor = AppUtils.getThemeColor(context, R.attr.text_primary);
        // getDimension returns float pixels, and the cast truncates them; the fallback is
        // padding_small.
        itemSpacing = (int) typedArray.getDimension(1, context.getResources().getDimensionPixelSize(R.dimen.padding_small));

        inflater = LayoutInflater.from(context);
        typedArray.recycle();
    }

    /**
     * Resets the styling only; the listener is not told.
     */
    public void clearSelection() {
        if (selectedView != null) {
            selectedView.setBackgroundResource(normalBg);
            selectedView.setTextColor(normalTextColor);
        }
        selectedView = null;
    }

    /**
     * Measures every child, including GONE ones, and returns a column width at least as wide as
     * the widest child. It starts from one column per child and drops a column while that width is
     * too narrow. Example: 300 px, 10 px spacing, 4 children, widest 80: 4 columns gives 67 px, 3
     * columns gives 93 px, so 93 is returned. With a widest child of 200 the 2-column width of
     * 145 px is too narrow, so the 1-column width of 300 px is returned. With zero children the
     * result is 0.
     */
    public final int computeColumnWidth(int availableWidth, int availableHeight) {
        int maxWidth = 0;
        final int count = getChildCount();
        int columns = count;
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            child.measure(MeasureSpec.makeMeasureSpec(availableWidth, MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(availableHeight, MeasureSpec.AT_MOST));
            maxWidth = Math.max(maxWidth, child.getMeasuredWidth());
        }
        // If every child measures 0 px wide, the loop never runs and the result is 0.
        int gridWidth = 0;
        while (columns > 0 && gridWidth < maxWidth) {
            gridWidth = (availableWidth - itemSpacing * (columns - 1)) / columns;
            columns--;
        }
        return gridWidth;
    }

    public String getCurrentItem() {
        return selectedView == null ? null : selectedView.getText().toString();
    }

    /**
     * availableWidth here is the right content edge, not a width. Each visible child is remeasured
     * at exactly columnWidth, so all chips match. Example: content 0 to 300, spacing 10, column 93
     * gives lefts 0, 103 and 206; a fourth would end at 402, so it wraps to x 0 one row height
     * plus 10 lower.
     */
    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int count = getChildCount();
        int paddingLeft = getPaddingLeft();
        int paddingTop = getPaddingTop();
        int availableWidth = getMeasuredWidth() - getPaddingRight();
        int availableHeight = getMeasuredHeight() - getPaddingBottom() - paddingTop;
        int columnWidth = computeColumnWidth(availableWidth - paddingLeft, availableHeight);

        int childTop = paddingTop;
        int childLeft = paddingLeft;
        int maxHeight = 0;
        for (int i = 0; i < count; i++) {
            View view = getChildAt(i);
            if (view.getVisibility() != GONE) {
                view.measure(MeasureSpec.makeMeasureSpec(columnWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(availableHeight, MeasureSpec.AT_MOST));
                int childWidth = view.getMeasuredWidth();
                int childHeight = view.getMeasuredHeight();
                // Spacing goes only between neighbors in a row, never before a row's first chip.
                if (childLeft != paddingLeft) {
                    childLeft += itemSpacing;
                }
                // Spacing is added before this test, and the test also resets the row's tallest
                // height for the new row.
                if (childLeft + childWidth > availableWidth) {
                    childTop += (maxHeight + itemSpacing);
                    childLeft = paddingLeft;
                    maxHeight = 0;
                }
                view.layout(childLeft, childTop, childLeft + childWidth, childTop + childHeight);
                childLeft += childWidth;
                maxHeight = Math.max(maxHeight, childHeight);
            }
        }
    }

    /**
     * super.onMeasure fixes the width first. The height counts rows: maxHeight holds the tallest
     * child, and each wrap adds that child's height plus spacing. Example: three rows of 40 px
     * chips with spacing 10 give 40 + 50 + 50 = 140, which matches the bottom of the last row that
     * onLayout produces.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int count = getChildCount();
        int paddingLeft = getPaddingLeft();
        int paddingTop = getPaddingTop();
        int availableWidth = getMeasuredWidth() - getPaddingRight();
        int availableHeight = getMeasuredHeight() - getPaddingBottom() - paddingTop;
        int columnWidth = computeColumnWidth(availableWidth - paddingLeft, availableHeight);

        int childLeft = paddingLeft;
        int maxHeight = 0;
        int height;
        int measureState = 0;
        for (int i = 0; i < count; i++) {
            View view = getChildAt(i);
            if (view.getVisibility() != GONE) {
                // Children are measured against this view's own specs here, while onLayout
                // remeasures them at the column width.
                measureChild(view, widthMeasureSpec, heightMeasureSpec);
                height = view.getMeasuredHeight();
                maxHeight = Math.max(maxHeight, height);
                if (childLeft != paddingLeft) {
                    childLeft += itemSpacing;
                }
                // Wrapping is decided by columnWidth rather than the child's measured width, the
                // same spacing as in onLayout.
                if (childLeft + columnWidth > availableWidth) {
                    // wrapping to a new row adds its height to the total
                    maxHeight += (view.getMeasuredHeight() + itemSpacing);
                    childLeft = paddingLeft;
                }
                childLeft += columnWidth;
                measureState = combineMeasuredStates(measureState, view.getMeasuredState());
            }
        }
        // Adds vertical padding, with the suggested minimum height as the floor.
        maxHeight = Math.max(maxHeight + paddingTop + getPaddingBottom(), getSuggestedMinimumHeight());
        // The requested width is the width measured by super.onMeasure.
        int resolvedWidth = resolveSizeAndState(getMeasuredWidth(), widthMeasureSpec, measureState);
        // The children's combined state is shifted into the height-state bits for the height.
        int resolvedHeight = resolveSizeAndState(maxHeight, heightMeasureSpec, measureState << MEASURED_HEIGHT_STATE_SHIFT);
        setMeasuredDimension(resolvedWidth, resolvedHeight);
    }

    /**
     * Arrays.asList wraps the array; a null array throws.
     */
    public void setData(String[] items) {
        setData(Arrays.asList(items));
    }

    /**
     * Copies the items, then rebuilds every chip. The old selection is dropped without restyling
     * because its view is removed, and the listener is not called.
     */
    public void setData(List<String> items) {
        this.items.clear();
        this.items.addAll(items);

        removeAllViews();
        selectedView = null;
        final int itemCount = items.size();
        for (int i = 0; i < itemCount; i++) {
            // Inflated with no parent, so the chip gets default layout params from addView. Its
            // text color is left as the layout sets it until it is first selected.
            TextView tv = (TextView) inflater.inflate(R.layout.item_selection_layout, null, false);
            tv.setBackgroundResource(normalBg);
            tv.setText(this.items.get(i));
            // The tag is the index that the click listener uses to look up items.
            tv.setTag(i);
            tv.setOnClickListener(itemClickListener);
            addView(tv);
        }

    }

    public void setOnItemSelectListener(OnItemSelectListener listener) {
        this.itemSelectListener = listener;
    }

    public void setSelectedBg(int bgResource) {
        this.selectedBg = bgResource;
    }

    /**
     * Selects the first item equal to item, styles it and notifies the listener as a click would.
     * A null item throws. For an unknown item the old highlight is removed and nothing stays
     * selected.
     */
    public void setSelectedItem(String item) {
        clearSelection();
        int index = 0;
        for (String s : items) {
            if (item.equals(s)) {
                // The matching index picks the child, since setData adds the chips in item order.
                // Here the chip is styled before the listener runs, the reverse of a click.
                TextView tv = (TextView) getChildAt(index).findViewById(R.id.label);
                tv.setBackgroundResource(selectedBg);
                selectedView = tv;
                tv.setTextColor(selectedTextColor);
                if (itemSelectListener != null) {
                    itemSelectListener.onItemSelected(index, s);
                }
                return;
            }

            index++;
        }
    }

    public OnClickListener itemClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // The listener runs before the restyling, so within the callback getCurrentItem still
            // returns the previous selection. Clicking the chip that is already selected notifies
            // the listener again.
            int position = (int) v.getTag();
            if (itemSelectListener != null) {
                itemSelectListener.onItemSelected(position, items.get(position));
            }

            if (selectedView != null) {
                selectedView.setBackgroundResource(normalBg);
                selectedView.setTextColor(normalTextColor);
            }
            TextView tv = (TextView) v;
            tv.setBackgroundResource(selectedBg);
            selectedView = tv;
            tv.setTextColor(selectedTextColor);
        }
    };

    public interface OnItemSelectListener {
        void onItemSelected(int position, String item);
    }
}
