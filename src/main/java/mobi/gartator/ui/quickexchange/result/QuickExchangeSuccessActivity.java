/*
 * Shows the result of a finished quick exchange, using intent extras: an order parcel under
 * "exchange_data" and two currency keys. It fills in the success message, both currency icons and
 * the two amount lines. Leaving by back, or by either bound button, always returns RESULT_OK and
 * finishes.
 */
package mobi.gartator.ui.quickexchange.result;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gartator.liquid.R;

import mobi.gartator.ui.base.BaseLoggedActivity;
import mobi.gartator.widgets.viewCustom.CurrencyImageView;
import mobi.gartator.widgets.viewCustom.FormattedPrecisionTextView;

import unnamed.OrderResponse;

public class QuickExchangeSuccessActivity extends BaseLoggedActivity {

    public static final int defaultResultCode = 0;

    @BindView(R.id.exchanged_currency_img)
    public CurrencyImageView exchangedCurrencyImg;
    @BindView(R.id.received_currency_img)
    public CurrencyImageView receivedCurrencyImg;
    @BindView(R.id.exchanged_currency_amount_tv)
    public FormattedPrecisionTextView exchangedAmountTv;
    @BindView(R.id.received_currency_amount_tv)
    public FormattedPrecisionTextView receivedAmountTv;
    @BindView(R.id.success_message_tv)
    public TextView successMessageTv;

    @Override
    public void onBackPressed() {
        // Every exit path reports RESULT_OK to the caller.
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quick_exchange_success);
        ButterKnife.bind(this);
        Bundle bundle = getIntent().getExtras();
        // Without extras or the order parcel the screen closes at once; the return stops the setup
        // below from dereferencing a null order.
        if (bundle == null || bundle.getParcelable("exchange_data") == null) {
            finish();
            return;
        }

        OrderResponse exchangeInfo = bundle.getParcelable("exchange_data");
        String exchangeCurrencyKey = bundle.getString("exchange_currency_key");
        String receiveCurrencyKey = bundle.getString("receive_currency_key");

        successMessageTv.setText(getFormattedString(R.string.quick_exchange_swap_success_message, exchangeCurrencyKey, receiveCurrencyKey));
        exchangedCurrencyImg.setCurrency(exchangeCurrencyKey);
        receivedCurrencyImg.setCurrency(receiveCurrencyKey);
        // Each line is the currency key, a space, then the quantity. A key "X" and a quantity 1.5
        // give "X 1.5", and a missing key prints as "null".
        exchangedAmountTv.setText(String.format("%s %s", exchangeCurrencyKey, exchangeInfo.getQuantity()));
        receivedAmountTv.setText(String.format("%s %s", receiveCurrencyKey, exchangeInfo.getCalculatedCurrencyQuantity()));
    }
}
