/*
 * Binds the positions screen's back button so that a debounced tap finishes the activity. unbind
 * detaches that listener and throws if it is called a second time.
 */
package mobi.gartator.ui.positions;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartator.liquid.R;

public class PositionsActivity_ViewBinding implements Unbinder {
    private PositionsActivity target;
    private View backButtonView;

    public PositionsActivity_ViewBinding(PositionsActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    public PositionsActivity_ViewBinding(PositionsActivity target, View source) {
        this.target = target;

        // The button is kept only by this binding, not by the activity, so that unbind can reach
        // it to remove the listener.
        View view = Utils.findRequiredView(source, R.id.back_button, "method 'onBackButtonClicked'");
        this.backButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.finish();
            }
        });

    }

    @Override
    public void unbind() {
        PositionsActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // The target is cleared before the listener is removed, so a repeated unbind reaches the
        // guard and throws.
        this.target = null;

        this.backButtonView.setOnClickListener(null);
        this.backButtonView = null;
    }
}
