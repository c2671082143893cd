/*
 * Holds one spec for left-to-right layouts and one for right-to-left layouts. It forwards each
 * layout call to whichever spec matches the view's current layout direction. Its string form shows
 * both specs.
 */
package unnamed;

import android.view.View;

import androidx.gridlayout.widget.GridLayout;

/**
 * Selects between two {@link GridLayout.h} objects. The layout direction of the view
 * is used to make the choice.
 */
public final class DirectionalSpec extends GridLayout.h {
    public final GridLayout.h ltrSpec;
    public final GridLayout.h rtlSpec;

    public DirectionalSpec(GridLayout.h ltrSpec, GridLayout.h rtlSpec) {
        this.ltrSpec = ltrSpec;
        this.rtlSpec = rtlSpec;
    }

    @Override
    public int d(View view, int measureSpec) {
        return spec(view).d(view, measureSpec);
    }

    @Override
    public int a(View view, int position, int direction) {
        return spec(view).a(view, position, direction);
    }

    @Override
    public String c() {
        return "SWITCHING[L:" + ltrSpec.c() + ", R:" + rtlSpec.c() + "]";
    }

    private GridLayout.h spec(View v) {
        // 1 is View.LAYOUT_DIRECTION_RTL; any other value selects the left-to-right spec.
        boolean rtlLayout = v.getLayoutDirection() == 1;
        return rtlLayout ? rtlSpec : ltrSpec;
    }
}
