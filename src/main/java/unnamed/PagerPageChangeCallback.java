/*
 * Keeps a ViewPager2 in step with page events: when the scroll state becomes 0, the idle state, it
 * calls the pager's g(), and on a selection of a new index it stores that index in d and calls c()
 * on t.
 */
package unnamed;

import androidx.viewpager2.widget.ViewPager2;

public class PagerPageChangeCallback extends ViewPager2.OnPageChangeCallback {
    public final ViewPager2 pager;

    public PagerPageChangeCallback(ViewPager2 viewPager) {
        this.pager = viewPager;
    }

    @Override // androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback
    public void onPageScrollStateChanged(int i) {
        if (i == 0) {
            this.pager.g();
        }
    }

    @Override // androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback
    public void onPageSelected(int i) {
        if (this.pager.d != i) {
            this.pager.d = i;
            ((ViewPager2.f) this.pager.t).c();
        }
    }
}
