/*
 * Glide transition that cross-fades from the image a target currently shows to the new drawable.
 * It stacks the previous drawable (transparent when there is none) and the new one in a
 * TransitionDrawable, starts the fade for durationMillis and sets the stack on the target itself.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.widget.ImageView;
import com.bumptech.glide.request.transition.Transition;

public class CrossFadeTransition implements Transition {

    public final int durationMillis;
    public final boolean crossFadeEnabled;

    public CrossFadeTransition(int durationMillis, boolean crossFadeEnabled) {
        this.durationMillis = durationMillis;
        this.crossFadeEnabled = crossFadeEnabled;
    }

    @Override
    public boolean transition(Object current, Transition.ViewAdapter adapter) {

        Drawable currentDrawable = (Drawable) current;
        // The value must be a Drawable and the adapter an AnimatableImageTarget; otherwise these
        // casts throw ClassCastException.
        AnimatableImageTarget animatableImageTarget = (AnimatableImageTarget) adapter;

        Drawable previous = animatableImageTarget.getCurrentDrawable();
        if (previous == null) {
            previous = new ColorDrawable(Color.TRANSPARENT);
        }
        TransitionDrawable transitionDrawable = new TransitionDrawable(new Drawable[]{previous, currentDrawable});

        transitionDrawable.setCrossFadeEnabled(crossFadeEnabled);
        transitionDrawable.startTransition(durationMillis);
        animatableImageTarget.setDrawable(transitionDrawable);
        // Returning true tells Glide the transition has already put the resource on the target.
        return true;
    }

}
