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
        ButterKnife.bind(this);

        Bundle extras = getIntent().getExtras();
        // Falls back to type 1 when there are no extras at all or the key is absent.
        int marketType = DEFAULT_MARKET_TYPE;
        if (extras != null){
            marketType = extras.getInt("market_type_key", DEFAULT_MARKET_TYPE);
        }

        Bundle bundle = new Bundle();
        bundle.putInt("market_type_key", marketType);
        MarketFragment marketFragment = new MarketFragment();
        marketFragment.setArguments(bundle);

        // Only an activity started for a result has a calling activity. In that case the back
        // button shows a close icon, and picking a market returns its type to the caller instead
        // of staying here.
        if (getCallingActivity() != null) {
            backBtn.setImageResource(R.drawable.ic_header_close);
            Intent data = getIntent();
            marketFragment.pickListener = new MarketFragment.MarketPickListener(){
                @Override
                public void onPick(int id, int typeId) {
                    if (getCallingActivity() != null) {
                        // The result reuses the incoming intent, so any extras the caller sent are
                        // handed back along with the chosen type.
                        data.putExtra("market_type_key", typeId);
                        setResult(Activity.RESULT_OK, data);
                        finish();
                    }
                }
            };
        }
        replaceFragment(R.id.fragment_layout, marketFragment);
    }
}
