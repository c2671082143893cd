/*
 * Shows the outcome of a crypto withdrawal confirmation. The deeplink_response_code intent extra
 * chooses the title and label text, and the header's left icon closes the screen through
 * WithdrawCloseListener.
 */
package mobi.gartator.ui.wallet.accountdetail.withdraw;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gartator.liquid.R;

import mobi.gartator.widgets.viewGroup.GartatorHeader;

import unnamed.BaseActivity;
import unnamed.WithdrawCloseListener;

public class WithdrawConfirmActivity extends BaseActivity {
    @BindView(R.id.header)
    public GartatorHeader headerView;
    @BindView(R.id.label)
    public TextView labelTv;
    @BindView(butterknife.R.id.title)
    public TextView titleTv;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        int intExtra;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw_confirm);
        // Binding must follow setContentView so the header, title and label views exist. The next
        // line relies on headerView already being set.
        ButterKnife.bind(this);
        this.headerView.setOnLeftIconClickListener(new WithdrawCloseListener(this));
        if (getIntent() == null) {
            finish();
        } else if ((intExtra = getIntent().getIntExtra("deeplink_response_code", -1)) != 200) {
            switch (intExtra) {
                case 403:
                    this.titleTv.setText(R.string.withdraw_crypto_label_already_confirmed);
                    this.labelTv.setText(R.string.withdraw_crypto_content_already_confirmed);
                    return;
                default:
                    this.titleTv.setText(R.string.withdraw_crypto_label_failure);
                    this.labelTv.setText(R.string.withdraw_crypto_content_failure);
                    return;
            }
        } else {
            this.titleTv.setText(R.string.withdraw_crypto_label_submitted);
            this.labelTv.setText(R.string.withdraw_crypto_content_confirmed);
        }
    }
}
