/*
 * Shared state for a tinted drawable: the wrapped drawable's constant state plus a tint list and
 * mode. newDrawable hands this state to each TintedDrawable it creates. The copy constructor takes
 * all four fields from a non-null source, while null leaves no tint list and the default mode.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

public final class TintedConstantState extends Drawable.ConstantState {
    public int changingConfigurations;
    public Drawable.ConstantState constantState;
    public ColorStateList tintList = null;
    public PorterDuff.Mode tintMode = TintDefaults.DEFAULT_MODE;

    public TintedConstantState(TintedConstantState toCopy) {
        if (toCopy != null) {
            changingConfigurations = toCopy.changingConfigurations;
            constantState = toCopy.constantState;
            tintList = toCopy.tintList;
            tintMode = toCopy.tintMode;
        }
    }

    @Override
    public int getChangingConfigurations() {
        // ORs this state's configuration bits with the wrapped state's, so 0x1 and 0x4 give 0x5; a
        // missing wrapped state adds 0.
        return changingConfigurations | (constantState != null ? constantState.getChangingConfigurations() : 0);
    }

    @Override
    public Drawable newDrawable() {
        // Builds the drawable with no Resources.
        return new TintedDrawable(this, null);
    }

    @Override
    public Drawable newDrawable(Resources res) {
        return new TintedDrawable(this, res);
    }

}
