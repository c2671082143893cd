/*
 * Hosts the orders list for a logged-in user. onCreate sets a plain wrapper layout, and
 * onDeferredInit binds the back button and puts a new OrdersFragment into the wrapper's fragment
 * slot.
 */
package mobi.gartator.ui.order;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.gartator.liquid.R;

import mobi.gartator.ui.base.BaseLoggedActivity;

public class OrdersActivity extends BaseLoggedActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_fragment_wrapper);
    }

    @Override
    public void onDeferredInit() {
        ButterKnife.bind(this);
        int tabIndex = OrdersFragment.DEFAULT_TAB_INDEX;
        Bundle bundle = new Bundle();
        Fragment fragment = new OrdersFragment();
        fragment.setArguments(bundle);
        // The fragment sets up its own tabs and first page request; the bundle given here holds no
        // arguments.
        replaceFragment(R.id.fragment_layout, fragment);
    }
}
