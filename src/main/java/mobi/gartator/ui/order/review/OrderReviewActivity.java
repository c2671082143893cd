/*
 * Hosts the order review flow. After deferred init it copies the order and order entry data from
 * the launching intent into an OrderReviewFragment and shows it. When that fragment reports a
 * submitted order, the activity swaps in the success fragment and records a completion screen name
 * for the trading type. Once an order has been submitted, back closes the activity with RESULT_OK
 * instead of using the default back behaviour.
 */
package mobi.gartator.ui.order.review;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.gartator.liquid.R;

import java.util.Objects;

import mobi.gartator.ui.base.BaseLoggedActivity;
import mobi.gartator.ui.order.review.confirm.SubmitOrderSuccessfulFragment;

import unnamed.DaggerFragmentComponent;
import unnamed.AppConfig;
import unnamed.OrderEntryData;
import unnamed.Product;
import unnamed.TradeOrder;

public class OrderReviewActivity extends BaseLoggedActivity implements OrderReviewFragment.FragmentActions {

    public static final int NO_VALUE = 0;
    public boolean orderSubmitted = false;//keep track of orderSubmitted

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_review_order);
    }

    @Override
    public void onDeferredInit() {
        ButterKnife.bind(this);

        // requireNonNull throws with the given message if the component hands back no config, so
        // sessionMonitor is always non-null after this step.
        AppConfig appConfig = component.appComponent.getAppConfig();
        Objects.requireNonNull(appConfig, "Cannot return null from a non-@Nullable component method");
        sessionMonitor = appConfig;

        // The extras are copied into a new Bundle under the same keys that OrderReviewFragment
        // reads. Without an intent, no fragment is shown.
        final Intent intent = getIntent();
        if (intent != null) {
            TradeOrder order = intent.getParcelableExtra("order_review");
            OrderEntryData fundingInfo = intent.getParcelableExtra("order_entry");
            Bundle args = new Bundle();
            args.putParcelable("order_review", order);
            args.putParcelable("order_entry", fundingInfo);
            Fragment fragment = new OrderReviewFragment();
            fragment.setArguments(args);
            replaceFragment(R.id.fragment_container, fragment);
        }
    }

    @Override
    public void onOrderSubmitted(TradeOrder order, int dashboardTab, Product product) {
        orderSubmitted = true;
        Bundle args = new Bundle();
        // The dashboard tab reaches the success fragment as "market_type".
        args.putInt("market_type", dashboardTab);
        Fragment fragment = new SubmitOrderSuccessfulFragment();
        fragment.setArguments(args);
        replaceFragment(R.id.fragment_container, fragment);

        // 1 = margin, 2 = infinity, 3 = perpetual, otherwise spot
        String screenName = "order_entry_spot_completed_300";
        if (dashboardTab == 1) {
            screenName = "order_entry_margin_completed_300";
        } else if (dashboardTab == 2) {
            screenName = "order_entry_infinity_completed_300";
        } else if ( dashboardTab == 3) {
            screenName = "order_entry_perpetual_completed_300";
        }

        // Example: a dashboardTab of 2 records the infinity completion name, while 0 or any value
        // above 3 keeps the spot name, each tagged with the order's currency pair.
        setScreenNameWithDetail(screenName, order.currencyPairCode);
    }

    @Override
    public void onBackPressed()    {
        if (orderSubmitted) {                   //if an order has been submitted, finish with RESULT_OK
            setResult(Activity.RESULT_OK);
            finish();
        } else {                                //if an order has not been submitted, perform default behaviour on backpress
            super.onBackPressed();
        }
    }
}
