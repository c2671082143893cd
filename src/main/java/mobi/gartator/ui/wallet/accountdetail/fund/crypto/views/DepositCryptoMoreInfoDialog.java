/*
 * Bottom-sheet dialog that explains crypto deposits for one currency. It inflates the tip layout
 * and, once the view exists, fills four text views from string resources formatted with the
 * currency code passed in its arguments.
 */
package mobi.gartator.ui.wallet.accountdetail.fund.crypto.views;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.gartator.liquid.R;

import java.util.Objects;

import unnamed.DaggerFragmentComponent;
import unnamed.BaseBottomSheetDialog;

public class DepositCryptoMoreInfoDialog extends BaseBottomSheetDialog {

  @BindView(R.id.deposit_tip_title)
  public TextView titleTv;

  @BindView(R.id.dialog_deposit_tip_title_2)
  public TextView title2Tv;

  @BindView(R.id.dialog_deposit_tip_subtitle_2)
  public TextView subtitle2Tv;

  @BindView(R.id.dialog_deposit_tip_subtitle_3)
  public TextView subtitle3Tv;

  @Override
  public int getContainerId() {
    return R.id.bottom_sheet_layout;
  }

  @Override
  public View onCreateView(LayoutInflater inflater,
      ViewGroup container,
      Bundle savedInstanceState) {
    return inflater.inflate(R.layout.dialog_deposit_tip, container, false);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Throws if component is null.
    Objects.requireNonNull(component);
    // Without arguments, the views keep their layout text; with arguments but no currency_key,
    // currency is null and each formatted string shows it as the text "null".
    if (getArguments() != null) {
      String currency = getArguments().getString("currency_key");
      titleTv.setText(getString(R.string.deposit_crypto_header_tip, currency));
      title2Tv.setText(getString(R.string.deposit_crypto_label_crypto_only, currency));
      subtitle2Tv.setText(getString(R.string.deposit_crypto_content_crypto_only, currency));
      // The same currency value is supplied three times, once for each of this string's three
      // format arguments.
      subtitle3Tv.setText(
          getString(R.string.deposit_crypto_content_automated_validation, currency, currency,
              currency));
    }
  }
}
