/*
 * Binds the orders screen's back button so that a debounced tap finishes the activity. The
 * one-argument constructor binds against the window's decor view. unbind detaches the listener.
 */
package mobi.gartator.ui.order;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartator.liquid.R;

public class OrdersActivity_ViewBinding implements Unbinder {
    private OrdersActivity target;

    private View backButtonView;

    public OrdersActivity_ViewBinding(OrdersActivity activity) {
        // The decor view is the window's root, so the button is found anywhere in the activity's
        // layout.
        this(activity, activity.getWindow().getDecorView());
    }

    public OrdersActivity_ViewBinding(OrdersActivity target, View view) {
        this.target = target;

        backButtonView = Utils.findRequiredView(view, R.id.back_button, "method 'onBackButtonClicked'");
        backButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.finish();
            }
        });
    }

    @Override
    public void unbind() {
        // target is cleared on the first call, so calling unbind twice throws.
        if (this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        backButtonView.setOnClickListener(null);
        backButtonView = null;
    }
}
