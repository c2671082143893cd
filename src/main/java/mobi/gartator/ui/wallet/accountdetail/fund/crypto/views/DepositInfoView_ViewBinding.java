/*
 * Binds DepositInfoView's fields and makes both the QR image and the address text copy the stored
 * address on tap. In both cases the popup is anchored to the address text. The tapped views are
 * kept so unbind can detach their listeners; unbind also nulls the fields and throws if called
 * twice.
 */
package mobi.gartator.ui.wallet.accountdetail.fund.crypto.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartator.liquid.R;

import unnamed.FormatUtils;

public class DepositInfoView_ViewBinding extends DepositBaseView_ViewBinding {

    /**
     * This reference is set to null by unbind, and that null is how a second unbind is detected.
     */
    private DepositInfoView target;

    private View view7f0a061e;
    private View view7f0a01f0;

    public DepositInfoView_ViewBinding(DepositInfoView target) {
        // With a single argument the view itself is the root that is searched.
        this(target, target);
    }

    public DepositInfoView_ViewBinding(final DepositInfoView target, View source) {
        // The base class binds its own fields first.
        super(target, source);

        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.qr_img, "field 'qrIv' and method 'copyDepositCryptoAddress'");
        target.qrIv = Utils.castView(view, R.id.qr_img, "field 'qrIv'", ImageView.class);
        view7f0a061e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Nothing happens while no address has been set, so tapping before setAddress
                // neither copies nor shows a popup.
                if (!FormatUtils.isNullOrEmpty(target.address)) {
                    target.copyToClipboard(target.address);
                    // The popup is anchored to the address text even when the QR image was tapped.
                    target.showPopup(target.cryptoAddressTv);
                }
            }
        });
        view = Utils.findRequiredView(source, R.id.crypto_address, "field 'cryptoAddressTv' and method 'copyDepositCryptoAddress'");
        target.cryptoAddressTv = Utils.castView(view, R.id.crypto_address, "field 'cryptoAddressTv'", TextView.class);
        view7f0a01f0 = view;
        // The text gets the same guarded copy as the image.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                if (!FormatUtils.isNullOrEmpty(target.address)) {
                    target.copyToClipboard(target.address);
                    target.showPopup(target.cryptoAddressTv);
                }
            }
        });
        target.oneTimeAddressTv = Utils.findRequiredViewAsType(source, R.id.tv_one_time_address, "field 'oneTimeAddressTv'",
                TextView.class);
        target.errorAddressImv = Utils.findRequiredViewAsType(source, R.id.no_address_img, "field 'errorAddressImv'",
                ImageView.class);
        target.verifyTv = Utils.findRequiredViewAsType(source, R.id.tv_verify_label, "field 'verifyTv'", TextView.class);
    }

    @Override
    public void unbind() {
        DepositInfoView target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // this.target is cleared first so that any later unbind call hits the check and throws.
        this.target = null;

        target.qrIv = null;
        target.cryptoAddressTv = null;
        target.oneTimeAddressTv = null;
        target.errorAddressImv = null;
        target.verifyTv = null;

        // Removing the listeners stops the views from keeping the target reachable through the
        // handlers.
        view7f0a061e.setOnClickListener(null);
        view7f0a061e = null;
        view7f0a01f0.setOnClickListener(null);
        view7f0a01f0 = null;

        // The base bindings are cleared last.
        super.unbind();
    }
}
