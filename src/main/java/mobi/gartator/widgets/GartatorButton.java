/*
 * Builds a rounded, state-dependent background from up to two colours and installs it whenever a
 * colour setter runs. The colours sit in nullable fields so a missing one can fall back to the
 * other, and each setter rebuilds the whole StateListDrawable instead of editing the current one.
 */
package mobi.gartator.widgets;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.graphics.ColorUtils;

/**
 * The app's button. Its background keeps the style's until colours are given: then it is a
 * rounded fill in the default colour, in the focused colour while pressed or focused, and faded
 * towards white while disabled, whatever lies behind it.
 */
public class GartatorButton extends AppCompatButton {
    /**
     * Alpha byte given to the disabled colour before it is composited over white; the lower it is,
     * the paler the disabled fill.
     */
    private static final int DISABLED_ALPHA = 0x66;

    private Integer defaultColor;
    private Integer focusedColor;

    public GartatorButton(Context context) {
        super(context);
    }

    public GartatorButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GartatorButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setColors(int defaultColor, int focusedColor) {
        this.defaultColor = defaultColor;
        this.focusedColor = focusedColor;
        applyColors();
    }

    public void setDefaultColor(int defaultColor) {
        this.defaultColor = defaultColor;
        applyColors();
    }

    public void setFocusedColor(int focusedColor) {
        this.focusedColor = focusedColor;
        applyColors();
    }

    private void applyColors() {
        // With only one colour set, normal and focused are the same; with none, both are 0, a
        // fully transparent colour.
        int normal = defaultColor != null ? defaultColor : (focusedColor != null ? focusedColor : 0);
        int focused = focusedColor != null ? focusedColor : normal;
        // Keeps normal's RGB, swaps its alpha for DISABLED_ALPHA and composites the result over
        // white, giving an opaque colour.
        int disabled = ColorUtils.compositeColors((normal & 0x00FFFFFF) | (DISABLED_ALPHA << 24), Color.WHITE);

        StateListDrawable background = new StateListDrawable();
        // A StateListDrawable uses the first entry that matches, so disabled must come before
        // pressed and focused, and the empty state set last catches every other state.
        background.addState(new int[] { -android.R.attr.state_enabled }, fill(disabled));
        background.addState(new int[] { android.R.attr.state_pressed }, fill(focused));
        background.addState(new int[] { android.R.attr.state_focused }, fill(focused));
        background.addState(new int[0], fill(normal));
        setBackground(background);
    }

    private GradientDrawable fill(int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        // A 4 dp corner radius in pixels; at density 3 this is 12 px.
        drawable.setCornerRadius(4 * getResources().getDisplayMetrics().density);
        drawable.setColor(ColorStateList.valueOf(color));
        return drawable;
    }
}
