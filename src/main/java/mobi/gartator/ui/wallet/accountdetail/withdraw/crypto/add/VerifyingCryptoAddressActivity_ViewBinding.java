/*
 * Binds the verifying screen's header and confirm button, and decides which flow of
 * AddCryptoAddressActivity the confirm click opens. The add-new flow is used when there is no
 * address, its address text is null or empty, or its id is null. Otherwise the edit flow is used,
 * passing the existing address. Either way the verifying screen finishes afterwards.
 */
package mobi.gartator.ui.wallet.accountdetail.withdraw.crypto.add;

import android.content.Intent;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartator.liquid.R;

import mobi.gartator.widgets.viewGroup.GartatorHeader;

import unnamed.FormatUtils;

public class VerifyingCryptoAddressActivity_ViewBinding implements Unbinder {

    private VerifyingCryptoAddressActivity target;

    private View confirmBtn;

    public VerifyingCryptoAddressActivity_ViewBinding(VerifyingCryptoAddressActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    public VerifyingCryptoAddressActivity_ViewBinding(final VerifyingCryptoAddressActivity activity, View source) {
        target = activity;

        activity.headerView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'headerView'", GartatorHeader.class);
        confirmBtn = Utils.findRequiredView(source, R.id.confirm_btn, "method 'onNextButtonClicked'");
        confirmBtn.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // For example, an address that has text but a null id still takes this first
                // branch and is treated as new.
                if (activity.cryptoAddress == null || FormatUtils.isNullOrEmpty(activity.cryptoAddress.address) || activity.cryptoAddress.id == null) {
                    // No complete saved address yet: open the screen for adding a new one
                    Intent intent = new Intent(activity, AddCryptoAddressActivity.class);
                    intent.putExtra("currency", activity.currency);
                    // intent_for 0 marks the add-new case and 1 below marks the existing-address
                    // case. Only this branch forwards is_fio.
                    intent.putExtra("intent_for", 0);
                    intent.putExtra("is_fio", activity.isFio);
                    intent.putExtra("is_from_withdraw_screen", activity.isFromWithdrawScreen);
                    activity.startActivity(intent);
                } else {
                    Intent intent = new Intent(activity, AddCryptoAddressActivity.class);
                    intent.putExtra("currency", activity.currency);
                    intent.putExtra("crypto_address", activity.cryptoAddress);
                    // The existing-address branch leaves out is_fio, so the receiving screen gets
                    // whatever default it uses for that extra.
                    intent.putExtra("intent_for", 1);
                    intent.putExtra("is_from_withdraw_screen", activity.isFromWithdrawScreen);
                    activity.startActivity(intent);
                }
                // Finishing after startActivity takes this screen off the back stack, so pressing
                // back on the add screen skips it.
                activity.finish();
            }
        });
    }

    @Override
    public void unbind() {
        VerifyingCryptoAddressActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.headerView = null;

        confirmBtn.setOnClickListener(null);
        confirmBtn = null;
    }
}
