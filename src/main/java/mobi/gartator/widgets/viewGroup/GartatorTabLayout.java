/*
 * A TabLayout that reads divider, visible-tab-count and spacing attributes, then sets up the
 * indicator color, text colors and divider lines between tabs. When the tab mode is not fixed, it
 * sizes tabs so about visibleTabCount of them fit the screen width, writing that width into
 * TabLayout's private scrollableTabMinWidth field by reflection. Each addTab then gives the
 * leading tab views a right margin of tabSpacing. The three fields are read only in the
 * constructor and in addTab.
 */
package mobi.gartator.widgets.viewGroup;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Point;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.google.android.material.tabs.TabLayout;
import com.gartator.liquid.R;

import java.lang.reflect.Field;

import unnamed.AppUtils;
import unnamed.TabSelectionListener;
import unnamed.ThemeAttrs;

public class GartatorTabLayout extends TabLayout {
    public boolean dividersEnabled;
    public int visibleTabCount;
    public float tabSpacing;

    public GartatorTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, ThemeAttrs.gartatorTabLayout, 0, 0);
        // The defaults are dividers on, 3 visible tabs and no spacing.
        dividersEnabled = typedArray.getBoolean(1, true);
        // A value of 0 makes the width division below throw ArithmeticException when the mode is
        // not fixed.
        visibleTabCount = typedArray.getInt(0, 3);
        tabSpacing = typedArray.getDimensionPixelSize(2, 0);

        typedArray.recycle();

        // selected tab indicator
        setSelectedTabIndicatorColor(AppUtils.getThemeColor(getContext(), R.attr.text_primary));

        // The theme colors are used only when no text colors came from the style.
        if (getTabTextColors() == null) {
            setTabTextColors(AppUtils.getThemeColor(getContext(), R.attr.text_secondary), AppUtils.getThemeColor(getContext(), R.attr.text_primary));
        }
        addOnTabSelectedListener(new TabSelectionListener(this));

        if (dividersEnabled) {
            // tab dividers
            View root = getChildAt(0);
            // Child 0 is the strip holding the tab views, so the dividers go between tabs only
            // when it is a LinearLayout.
            if (root instanceof LinearLayout) {
                LinearLayout linearLayout = (LinearLayout) root;
                linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
                GradientDrawable bg = new GradientDrawable();
                bg.setColor(AppUtils.getThemeColor(root.getContext(), R.attr.divider_row));
                // A 2 by 1 px divider with no padding, which spans the strip's full height.
                bg.setSize(2, 1);
                linearLayout.setDividerPadding(0);
                linearLayout.setDividerDrawable(bg);
            }
        }
        // tab margins
        if (getTabMode() != TabLayout.MODE_FIXED) {
            float totalMargin = tabSpacing * (visibleTabCount - 1);
            float totalDimension = AppUtils.getDimensionPixelSize2(getContext(), R.dimen.padding_16) * 2;
            Context appContext = getContext();
            int[] screenSize = new int[2];
            Display display = ((WindowManager) appContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            Point point = new Point();
            display.getSize(point);
            screenSize[0] = point.x;
            screenSize[1] = point.y;
            // fall back to display metrics when the size is not reported
            if (screenSize[0] == 0 || screenSize[1] == 0) {
                DisplayMetrics metrics = new DisplayMetrics();
                display.getMetrics(metrics);
                screenSize[0] = metrics.widthPixels;
                screenSize[1] = metrics.heightPixels;
            }
            int screenWidth = screenSize[0];
            int totalWidth = screenWidth
                    - (int) totalDimension
                    - (int) totalMargin;
            // Example: a 1080 px screen, padding_16 resolving to 48 px, spacing 12 and 3 visible
            // tabs give 1080 - 96 - 24 = 960, so each tab gets a minimum width of 320 px.
            int width = totalWidth / visibleTabCount;
            try {
                // If the field is missing or inaccessible, the stack trace is printed and
                // TabLayout keeps its own minimum width.
                Field minWidth = TabLayout.class.getDeclaredField("scrollableTabMinWidth");
                minWidth.setAccessible(true);
                minWidth.set(this, width);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void addTab(Tab tab, int position, boolean setSelected) {
        super.addTab(tab, position, setSelected);
        // Runs after every insertion. In fixed mode every tab but the last gets the margin;
        // otherwise at most visibleTabCount - 1 leading tabs do. Example: scrollable mode, 3
        // visible and 5 tabs gives min(5, 2) = 2 tabs with margins, but a lone tab gives min(1, 2)
        // = 1, so that tab gets one too.
        if (tabSpacing != 0) {
            int tabCount = getTabMode() == MODE_FIXED
                    ? getTabCount() - 1
                    : Math.min(getTabCount(), visibleTabCount - 1);
            for (int i = 0; i < tabCount; i++) {
                ViewGroup tabz = (ViewGroup) getChildAt(0);
                View tab1 = tabz.getChildAt(i);
                MarginLayoutParams params = ((MarginLayoutParams) tab1.getLayoutParams());
                // Only the right margin is set, and repeating it on every addTab gives the same
                // result.
                params.setMargins(0, 0, (int) tabSpacing, 0);
                tab1.requestLayout();
            }
        }
    }
}
