/*
 * Tab listener that switches a tab's label font between roboto medium when selected and roboto
 * regular when unselected. Reselecting a tab leaves it unchanged.
 */
package unnamed;

import com.google.android.material.tabs.TabLayout;
import com.gartator.liquid.R;

import mobi.gartator.widgets.viewGroup.GartatorTabLayout;

public class TabSelectionListener implements TabLayout.OnTabSelectedListener {
    public final GartatorTabLayout tabLayout;

    public TabSelectionListener(GartatorTabLayout tabLayout) {
        this.tabLayout = tabLayout;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        final int tabPosition = tab.getPosition();
        // Works by tab position, so tabLayout must be the layout that holds this tab.
        AppUtils.setTabTypeface(tabLayout, tabPosition, R.font.roboto_medium);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        final int tabPosition = tab.getPosition();
        AppUtils.setTabTypeface(tabLayout, tabPosition, R.font.roboto_regular);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
