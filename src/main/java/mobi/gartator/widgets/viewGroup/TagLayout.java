/*
 * A ViewGroup that shows a list of strings as clickable text tags, wraps them into rows, and
 * tracks a single selection or several picks. setData stores the strings and inflates one label
 * per string in order, so child i matches items[i]; in equal-width mode it instead measures and
 * registers a TagLayoutLayoutListener. onMeasure sums wrapped row heights and, when maxRows is
 * non-zero, rewrites horizontalSpacing so the first maxRows tags spread over the width. onLayout
 * then places children with the same wrap rule, filling columnOffsets from the first tags and
 * reusing them for later ones. Clicks go through itemClickListener, which restyles labels via
 * updateBackground and the text colors.
 */
package mobi.gartator.widgets.viewGroup;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gartator.liquid.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.AppUtils;
import unnamed.ThemeAttrs;
import unnamed.TagLayoutLayoutListener;

public class TagLayout extends ViewGroup {

    public interface OnItemSelectListener {
        void onItemSelect(int index, String value);
    }

    /**
     * Order matches child order, and each label's tag holds its index into this list, which
     * itemClickListener uses to look up the value.
     */
    public List<String> items = new ArrayList<>();

    public float horizontalSpacing;
    public float verticalSpacing;
    public float textSize;
    public float horizontalPadding;
    public float verticalPadding;
    public int textColor, selectedTextColor;
    public int background, selectedBackground;
    public boolean allowDeselect;
    public boolean reverseLayout;
    public boolean multiSelect;
    /**
     * Sized to maxRows in the constructor; onLayout stores the left x of each of the first maxRows
     * tags here.
     */
    public int[] columnOffsets;
    /**
     * Current pick in single-select mode; null when nothing is selected.
     */
    public TextView selectedView;

    public OnItemSelectListener itemSelectListener;

    /**
     * Kept in step with selectedLabels by addPickedView, and by the click handler when it removes
     * a pick; the label text is what prevents duplicates.
     */
    public ArrayList<TextView> selectedViews = new ArrayList<>();
    public ArrayList<String> selectedLabels = new ArrayList<>();
    public AtomicBoolean pendingInitialLayout = new AtomicBoolean(true);
    /**
     * Boxed, and unboxed directly in onMeasure, onLayout, setData and createItemView, so a null
     * here throws there.
     */
    public Boolean equalWidth;

    public int maxRows;
    public LayoutInflater inflater = LayoutInflater.from(getContext());

    public TagLayout(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        // Attributes are read by their index within ThemeAttrs.TAG_LAYOUT, so reordering that
        // array changes which value each line reads.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, ThemeAttrs.TAG_LAYOUT, 0, 0);
        try {
            equalWidth = a.getBoolean(4, false);
            textSize = a.getDimensionPixelSize(12, AppUtils.getDimensionPixelSize(getContext(), R.dimen.text_size_small));
            horizontalPadding = a.getDimensionPixelSize(9, AppUtils.getDimensionPixelSize(getContext(), R.dimen.padding_normal));
            horizontalSpacing = a.getDimensionPixelSize(5, 0);
            verticalSpacing = a.getDimensionPixelSize(6, 0);
            verticalPadding = a.getDimensionPixelSize(10, AppUtils.getDimensionPixelSize(getContext(), R.dimen.padding_normal));

            selectedTextColor = a.getColor(11, AppUtils.getThemeColor(getContext(), R.attr.text_primary));
            textColor = a.getColor(8, AppUtils.getThemeColor(getContext(), R.attr.text_secondary));

            // -1 marks "no resource"; updateBackground then leaves the view's background as it is.
            selectedBackground = a.getResourceId(1, -1);
            background = a.getResourceId(0, -1);

            // Used below as the number of tags per row; 0 turns off both the even spreading in
            // onMeasure and the column reuse in onLayout.
            maxRows = a.getInt(7, 0);

            reverseLayout = a.getBoolean(2, false);

            // With maxRows 0 this is an empty array, which is safe because every access is guarded
            // by a maxRows check.
            columnOffsets = new int[maxRows];

        } finally {
            a.recycle();
        }
    }

    /**
     * Reflects only single-select mode; picks made under multiSelect are not reported here.
     */
    public String getCurrentItem() {
        if (selectedView == null) {
            return null;
        }
        return selectedView.getText().toString();
    }

    public void setData(String[] items) {
        setData(Arrays.asList(items));
    }

    public void setOnItemSelectListener(OnItemSelectListener listener) {
        this.itemSelectListener = listener;
    }

    /**
     * value must be non-null. The old pick is cleared first, then only the first child whose item
     * equals value is selected; with no match, nothing stays selected.
     */
    public void setSelectedItem(String value) {
        if (selectedView != null) {
            deselectView(selectedView);
            selectedView = null;
        }
        final int size = items.size();
        for (int i = 0; i < size; i++) {
            String s = items.get(i);
            if (value.equals(s)) {
                View tagView = getChildAt(i);
                final TextView textView = (TextView) tagView.findViewById(R.id.label);
                selectView(textView);
                selectedView = textView;
                break;
            }
        }
    }

    /**
     * Adds to the existing picks without clearing them; addPickedView skips labels already picked,
     * but those labels are still restyled as selected.
     */
    public void setSelectedItems(ArrayList<String> values) {
        final int size = items.size();
        for (int i = 0; i < size; i++) {
            String s = items.get(i);
            if (values.contains(s)) {
                View tagView = getChildAt(i);
                final TextView textView = (TextView) tagView.findViewById(R.id.label);
                selectView(textView);
                addPickedView(textView);
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final int count = getChildCount();
        int maxHeight = 0;
        int maxWidth = 0;
        // Under an EXACTLY spec this is the spec's size; under AT_MOST or UNSPECIFIED it resolves
        // to 0.
        int widthSize = resolveSizeAndState(0, widthMeasureSpec, 0);

        // Row start: left padding, plus one spacing gap unless reverseLayout, so non-reversed rows
        // begin with a gap.
        int mLeftWidth = (int) (getPaddingLeft() + (reverseLayout ? 0 : horizontalSpacing));
        int mRowCount = getPaddingTop();

        // getMeasuredWidth is already set by the super.onMeasure call above, so the inner bounds
        // come from the incoming specs.
        int rightWidth = getMeasuredWidth() - getPaddingRight();
        int bottomHeight = getMeasuredHeight() - getPaddingBottom();

        int iconWidth = rightWidth - mLeftWidth;
        int iconHeight = bottomHeight - mRowCount;

        // Spread the first maxRows tags evenly over the available width
        if (maxRows != 0) {
            int width = 0;
            for (int x = 0; x < maxRows; x++) {
                View child = getChildAt(x);
                if (child == null || child.getVisibility() == GONE) {
                    continue;
                }

                child.measure(MeasureSpec.makeMeasureSpec(iconWidth, MeasureSpec.AT_MOST),
                        MeasureSpec.makeMeasureSpec(iconHeight, MeasureSpec.AT_MOST));
                width += child.getMeasuredWidth();
            }
            // Example: rightWidth 1000, first three tags total 700, maxRows 3. Not reversed,
            // spacing = 300/4 = 75, giving gaps before, between and after the tags; reversed, it
            // is 300/2 = 150, with gaps only between them. The guard avoids dividing by zero for a
            // reversed single column, and the field keeps the new value for onLayout.
            if (width <= rightWidth && (maxRows > 1 || !reverseLayout)) {
                horizontalSpacing = (rightWidth - width) / (maxRows + (reverseLayout ? -1 : 1));
            }
        }

        int mColumnCount = mLeftWidth;
        int state = 0;
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            maxWidth = Math.max(maxWidth, child.getMeasuredWidth());
            maxHeight = Math.max(maxHeight, child.getMeasuredHeight());
            // Spacing goes before every tag except the first of a row.
            if (mColumnCount != mLeftWidth) {
                mColumnCount += horizontalSpacing;
            }
            // In equal-width mode no wrapping is computed, so the height stays that of the tallest
            // tag.
            if (!equalWidth) {
                if (mColumnCount + child.getMeasuredWidth() <= widthSize) {
                    mColumnCount += child.getMeasuredWidth();
                } else {
                    mColumnCount = mLeftWidth;
                    mColumnCount += child.getMeasuredWidth();
                    // On a wrap the height grows by the new tag's height plus verticalSpacing.
                    // Example: tags 40 high, spacing 10, three rows: 40, then 90, then 140.
                    // maxWidth tracks only the widest single tag, not a row.
                    maxHeight = (int) (child.getMeasuredHeight() + verticalSpacing + maxHeight);
                }
            }

            // Merges each child's too-small bits so they reach setMeasuredDimension.
            state = combineMeasuredStates(state, child.getMeasuredState());
        }

        int ourWidth = Math.max(maxWidth, getSuggestedMinimumWidth());
        int ourHeight = Math.max(maxHeight, getSuggestedMinimumHeight());
        setMeasuredDimension(resolveSizeAndState(ourWidth, widthMeasureSpec, state),
                resolveSizeAndState(ourHeight, heightMeasureSpec,
                        state << MEASURED_HEIGHT_STATE_SHIFT));
    }

    @Override
    public void onLayout(boolean isChanged, int l, int t, int r, int b) {
        final int count = getChildCount();

        // Uses horizontalSpacing as onMeasure may have rewritten it, so the positions match the
        // measured rows.
        int mLeftWidth = (int) (getPaddingLeft() + (reverseLayout ? 0 : horizontalSpacing));
        int mRowCount = getPaddingTop();

        int rightWidth = getMeasuredWidth() - getPaddingRight();
        int bottomHeight = getMeasuredHeight() - getPaddingBottom();

        int iconWidth = rightWidth - mLeftWidth;
        int iconHeight = bottomHeight - mRowCount;

        int mColumnCount = mLeftWidth;
        int mMaxChildHeight = 0;
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);

            if (child.getVisibility() == GONE) {
                continue;
            }

            child.measure(MeasureSpec.makeMeasureSpec(iconWidth, MeasureSpec.AT_MOST),
                    MeasureSpec.makeMeasureSpec(iconHeight, MeasureSpec.AT_MOST));

            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();

            if (mColumnCount != mLeftWidth) {
                mColumnCount += horizontalSpacing;
            }
            if (!equalWidth) {
                // Wraps against rightWidth, whereas onMeasure compares with widthSize.
                if (mColumnCount + childWidth > rightWidth) {
                    mColumnCount = mLeftWidth;
                    mRowCount += mMaxChildHeight + verticalSpacing;
                    mMaxChildHeight = 0;
                }

                // Tags after the first row reuse the column offsets of the first row
                if (maxRows > 0) {
                    // Example with maxRows 3: child index 3 is placed at columnOffsets[0], and
                    // index 4 at columnOffsets[1]. Rows still advance only through the wrap check
                    // above, and GONE children still consume an index.
                    if (i < maxRows) {
                        columnOffsets[i] = mColumnCount;
                    } else {
                        mColumnCount = columnOffsets[i % maxRows];
                    }
                }
            }

            child.layout(mColumnCount, mRowCount, mColumnCount + childWidth, mRowCount + childHeight);
            mColumnCount += childWidth;
            mMaxChildHeight = Math.max(mMaxChildHeight, childHeight);

        }
    }

    /**
     * The passed list is copied, so later changes to it do not affect the tags. Existing children
     * and their views are dropped, but selectedView and the picks are not cleared here.
     */
    public void setData(List<String> items) {
        this.items.clear();
        this.items.addAll(items);
        removeAllViews();
        if (equalWidth) {
            // In equal-width mode no children are added in this call; only a global layout
            // listener is registered.
            measure(-1, -1);
            getViewTreeObserver().addOnGlobalLayoutListener(new TagLayoutLayoutListener(this));
        } else {
            for (int i = 0; i < this.items.size(); i++) {
                addView(createItemView(i));
            }
        }
    }

    public OnClickListener itemClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // The listener fires before the selection changes, including when the click deselects
            // a tag.
            int index = (int) v.getTag();
            if (itemSelectListener != null) {
                itemSelectListener.onItemSelect(index, items.get(index));
            }
            if (multiSelect) {
                // A second click on a picked tag removes it from both lists and restores its
                // normal style.
                if (selectedViews.contains(v)) {
                    unselectTagView(TagLayout.this, (TextView) v);
                    selectedLabels.remove(((TextView) v).getText().toString());
                    selectedViews.remove(v);
                } else {
                    selectTagView(TagLayout.this, (TextView) v);
                    addPickedView(((TextView) v));
                    // Once the pick limit is exceeded, the oldest pick is dropped
                    int maxPick = TagLayout.this.getResources().getInteger(R.integer.max_overlays_picked);
                    // The check runs after the add, so with a limit of 3 the fourth pick drops the
                    // first and at most 3 stay selected.
                    if (selectedViews.size() > maxPick) {
                        // Index 0 holds the oldest pick because addPickedView appends.
                        TextView firstTextView = selectedViews.get(0);
                        unselectTagView(TagLayout.this, firstTextView);
                        selectedLabels.remove(firstTextView.getText().toString());
                        selectedViews.remove(firstTextView);
                    }
                }
            } else {
                if (selectedView != null) {
                    // With allowDeselect, clicking the selected tag clears the selection and
                    // returns. Without it, the same tag is unselected and then selected again.
                    if (selectedView.equals(v) && allowDeselect) {
                        TextView selectedView = TagLayout.this.selectedView;
                        unselectTagView(TagLayout.this, selectedView);
                        TagLayout.this.selectedView = null;
                        return;
                    }
                    TextView selectedView = TagLayout.this.selectedView;
                    unselectTagView(TagLayout.this, selectedView);
                    selectTagView(TagLayout.this, (TextView) v);
                    TagLayout.this.selectedView = (TextView) v;
                } else {
                    selectTagView(TagLayout.this, (TextView) v);
                    selectedView = (TextView) v;
                }

            }
        }
    };

    /**
     * Static counterpart of deselectView, with the same effect for the given layout.
     */
    public static void unselectTagView(TagLayout layout, TextView view) {
        layout.updateBackground(view, false);
        view.setTextColor(layout.textColor);
    }

    /**
     * Static counterpart of selectView, with the same effect for the given layout.
     */
    public static void selectTagView(TagLayout layout, TextView view) {
        layout.updateBackground(view, true);
        view.setTextColor(layout.selectedTextColor);
    }

    public final void deselectView(TextView view) {
        updateBackground(view, false);
        view.setTextColor(textColor);
    }

    public final void selectView(TextView view) {
        updateBackground(view, true);
        view.setTextColor(selectedTextColor);
    }

    /**
     * Chooses the selected or normal resource; when that id is -1 the background is not touched at
     * all.
     */
    public final void updateBackground(View view, boolean selected) {
        int resId;
        if (selected && selectedBackground != -1) {
            resId = selectedBackground;
        } else if (!selected && background != -1) {
            resId = background;
        } else {
            return;
        }
        view.setBackgroundResource(resId);
    }

    /**
     * Deduplicates by text, so two tags with the same text cannot both be picked.
     */
    public final void addPickedView(TextView textView) {
        if (!selectedLabels.contains(textView.getText().toString())) {
            selectedLabels.add(textView.getText().toString());
            selectedViews.add(textView);
        }
    }

    public final View createItemView(final int index) {

        View view = inflater.inflate(R.layout.item_tag_layout, null, false);
        TextView label = (TextView) view.findViewById(R.id.label);
        label.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        label.setPadding((int) horizontalPadding, (int) verticalPadding, (int) horizontalPadding, (int) verticalPadding);
        label.setText(items.get(index));
        label.setTag(index);
        label.setOnClickListener(itemClickListener);
        label.setTextColor(textColor);
        if (equalWidth) {
            // Fits n labels plus n-1 gaps of 24 px into the measured width. Example: width 1000, 4
            // items gives 250 - 72/4 = 232, and 4×232 + 3×24 = 1000. The label's layout params
            // must be LinearLayout params, or the cast below throws.
            label.setWidth(getMeasuredWidth() / items.size() - ((items.size() - 1) * 24) / items.size());
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) label.getLayoutParams();
            if (index == items.size() - 1) {
                layoutParams.setMargins(0, 0, 0, 0);
            } else {
                layoutParams.setMargins(0, 0, 24, 0);
            }
            label.setLayoutParams(layoutParams);
        }

        // Applies the normal background resource when one is configured.
        updateBackground(label, false);

        return view;
    }
}
