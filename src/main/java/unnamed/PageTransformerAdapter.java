/*
 * Passes ViewPager2 scroll progress to a PageTransformer, computing for each attached page its
 * offset from the current scroll position. Nothing happens until transformer is set, and page
 * selection and scroll state changes are ignored.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager2.widget.ViewPager2;

import java.util.Locale;

public final class PageTransformerAdapter extends ViewPager2.OnPageChangeCallback {
    public final LinearLayoutManager layoutManager;
    public ViewPager2.PageTransformer transformer;

    public PageTransformerAdapter(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (transformer == null) return;
        float offset = -positionOffset;
        for (int i = 0; i < layoutManager.getChildCount(); i++) {
            View view = layoutManager.getChildAt(i);
            if (view == null) {
                throw new IllegalStateException(String.format(
                        Locale.US, "LayoutManager returned a null child at pos %d/%d while transforming pages",
                        i, layoutManager.getChildCount()));
            }
            int currPos = layoutManager.getPosition(view);
            int relativePosition = currPos - position;
            // The offset is the page's adapter position minus the current position minus the
            // scroll fraction. Example: at position 2 with offset 0.25, page 3 gets 0.75 and page
            // 2 gets -0.25.
            float viewOffset = relativePosition + offset;
            transformer.transformPage(view, viewOffset);
        }
    }

    @Override
    public void onPageSelected(int position) { }

    @Override
    public void onPageScrollStateChanged(int state) { }
}
