package unnamed;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

/**
 * A constraint set, with the names some screens use: capture and cloneFrom copy a layout's
 * constraints, setBias sets a view's horizontal bias.
 */
public class ConstraintSetHelper extends ConstraintSet {

    public void capture(ConstraintLayout layout) {
        clone(layout);
    }

    public void cloneFrom(ConstraintLayout layout) {
        clone(layout);
    }

    public void setBias(int viewId, float bias) {
        setHorizontalBias(viewId, bias);
    }
}
