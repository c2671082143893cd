/*
 * Hosts a DashboardFragment built from the intent's extras, replacing it on first creation and on
 * every non-null new intent; without extras the activity finishes.
 */
package mobi.gartator.ui.dashboard;

import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;

import com.gartator.liquid.R;

import mobi.gartator.ui.base.BaseLoggedActivity;

import unnamed.Product;

public class DashboardActivity extends BaseLoggedActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_fragment_wrapper);
    }

    @Override
    public void initAfterCreate(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        // On recreation the fragment manager restores the fragment, so it is not replaced again.
        if (savedInstanceState == null) {
            showMarketFragment();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            // setIntent makes getIntent in showMarketFragment read the new extras.
            setIntent(intent);
            showMarketFragment();
        }
    }

    public final void showMarketFragment() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            Product selectedMarket = bundle.getParcelable("selected_market");
            // A missing market_type gives 0 and a missing pair code gives null.
            int flag = bundle.getInt("market_type", 0);
            String pairCode = bundle.getString("pair_code_market");
            replaceFragment(R.id.fragment_layout, DashboardFragment.newInstance(selectedMarket, flag, pairCode));
        } else {
            finish();
        }
    }
}
