package unnamed;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

/**
 * A constraint set, with the names some screens use: capture and cloneFrom copy a layout's
 * constraints, setBias sets a view's vertical bias, applyTo with a flag applies them (the flag
 * asks for the post-layout step, which this version's applyTo always runs).
 */
public class ConstraintSetHelper extends ConstraintSet {

    public void capture(ConstraintLayout layout) {
        clone(layout);
    }

    public void cloneFrom(ConstraintLayout layout) {
        clone(layout);
    }

    public void setBias(int viewId, float bias) {
        setVerticalBias(viewId, bias);
    }

    public void applyTo(ConstraintLayout layout, boolean applyPostLayout) {
        applyTo(layout);
    }
}
