/*
 * Hosts a MarketFragment in a wrapper layout and passes it the market type from the launching
 * intent, or 1 when the intent carries none. When the activity was started for a result, it shows
 * a close icon and gives the fragment a pick callback built from that intent.
 */
package mobi.gartator.ui.market;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gartator.liquid.R;

import mobi.gartator.ui.base.BaseLoggedActivity;

public class MarketActivity extends BaseLoggedActivity {
    private static final int DEFAULT_MARKET_TYPE = 1;
    @BindView(R.id.back_button)
    public ImageView backBtn;

    @OnClick(R.id.back_button)
    public void onBackButtonClicked() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_fragment_wrapper);
    }

    @Override
    public void onDeferredInit() {
        // Binding must come first: backBtn stays null until here, and it is used below when there
        // is a calling activity.
        ButterKnife.bind(this);

        Bundle extras = getIntent().getExtras();
        int marketType = DEFAULT_MARKET_TYPE;
        if (extras != null){
            marketType = extras.getInt("market_type_key", DEFAULT_MARKET_TYPE);
        }

        Bundle bundle = new Bundle();
        bundle.putInt("market_type_key", marketType);
        MarketFragment marketFragment = new MarketFragment();
        marketFragment.setArguments(bundle);

        // This is non-null only when the activity was launched with startActivityForResult, so
        // normal launches keep the default back icon and get no pick listener.
        if (getCallingActivity() != null) {
            backBtn.setImageResource(R.drawable.ic_header_close);
            Intent data = getIntent();
            // Picking a market returns it, with its type, to the caller.
            marketFragment.pickListener = new MarketActivityCallback(this, data);
        }
        replaceFragment(R.id.fragment_layout, marketFragment);
    }
}
