/*
 * Connects DepositEdgeInfoView's fields to views found under source and installs debounced click
 * handlers. Tapping the tag value or the address copies the stored string and shows the popup at
 * that view. The hide toggle swaps the panels back, and the two show toggles call showQrCode with
 * the address or the tag value. Every view that gets a listener is kept in a field so unbind can
 * detach it; unbind clears the bindings and throws if called a second time.
 */
package mobi.gartator.ui.wallet.accountdetail.fund.crypto.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartator.liquid.R;

public class DepositEdgeInfoView_ViewBinding extends DepositBaseView_ViewBinding {

    /**
     * This reference is set to null by unbind, and that null is how a repeated unbind is detected.
     */
    private DepositEdgeInfoView target;

    /**
     * These views are held only so unbind can remove their listeners.
     */
    private View view7f0a08db;
    private View view7f0a0843;
    private View view7f0a08da;
    private View view7f0a0819;
    private View view7f0a01f2;

    public DepositEdgeInfoView_ViewBinding(DepositEdgeInfoView target) {
        // With a single argument the view itself is the root that is searched for child views.
        this(target, target);
    }

    public DepositEdgeInfoView_ViewBinding(final DepositEdgeInfoView target, View source) {
        // The base class binds its own fields first.
        super(target, source);

        this.target = target;

        View view;
        // The findRequired calls fail with an exception if the id is absent, and the description
        // string names the field in that error.
        target.edgeFieldTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_edge_field_title, "field 'edgeFieldTitleTv'",
                TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_edge_field_value, "field 'edgeFieldValueTv' and method 'copyDepositCryptoEdgeField'");
        target.edgeFieldValueTv = Utils.castView(view, R.id.tv_edge_field_value, "field 'edgeFieldValueTv'", TextView.class);
        view7f0a0819 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // edgeValue is read at click time, so the copy always uses the value most recently
                // stored by setAddressAndEdgeValue.
                target.copyToClipboard(target.edgeValue);
                target.showPopup(target.edgeFieldValueTv);
            }
        });
        target.edgeFieldWarningTv = Utils.findRequiredViewAsType(source, R.id.tv_edge_field_warning, "field 'edgeFieldWarningTv'",
                TextView.class);
        view = Utils.findRequiredView(source, R.id.crypto_extra_address, "field 'addressTv' and method 'copyDepositCryptoAddress'");
        target.addressTv = Utils.castView(view, R.id.crypto_extra_address, "field 'addressTv'", TextView.class);
        view7f0a01f2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.copyToClipboard(target.address);
                target.showPopup(target.addressTv);
            }
        });
        target.qrTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_qr_title, "field 'qrTitleTv'", TextView.class);
        target.qrCodeIv = Utils.findRequiredViewAsType(source, R.id.qr_img, "field 'qrCodeIv'", ImageView.class);
        target.qrCodeV = Utils.findRequiredView(source, R.id.qr_code_layout, "field 'qrCodeV'");
        view = Utils.findRequiredView(source, R.id.tv_hide_qr_code, "field 'hideQrCodeTv' and method 'hideQrCode'");
        target.hideQrCodeTv = Utils.castView(view, R.id.tv_hide_qr_code, "field 'hideQrCodeTv'", TextView.class);
        view7f0a0843 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // This reverses the visibility swap that showQrCode makes.
                target.qrCodeV.setVisibility(View.GONE);
                target.edgeCaseInfoV.setVisibility(View.VISIBLE);
            }
        });
        // edgeCaseInfoV is bound after the hide listener is created, which works because the
        // listener only reads the field when it is clicked.
        target.edgeCaseInfoV = Utils.findRequiredView(source, R.id.crypto_edge_case_layout, "field 'edgeCaseInfoV'");
        // The view is required to exist, its result is not kept
        Utils.findRequiredViewAsType(source, R.id.tv_one_time_address, "field 'oneTimeTv'", TextView.class);
        target.verifyTv = Utils.findRequiredViewAsType(source, R.id.tv_verify_label, "field 'verifyTv'", TextView.class);
        // Null entries are filtered out, but both views are required, so the array holds two
        // entries in the same order as the @BindViews ids.
        target.underlinesTv = Utils.arrayFilteringNull(
                Utils.findRequiredViewAsType(source, R.id.tv_show_qr_edge_value, "field 'underlinesTv'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.tv_show_address_qr_code, "field 'underlinesTv'", TextView.class)
        );
        // This view is also the second entry of underlinesTv; it is looked up again here to attach
        // its click handler.
        view = Utils.findRequiredView(source, R.id.tv_show_address_qr_code, "method 'showQrCodeForAddress'");
        view7f0a08da = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // If address is still null or empty, showQrCode swaps the panels but does not draw
                // a new code.
                target.showQrCode(target.getContext().getString(R.string.deposit_crypto_label_deposit_address), target.address);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_show_qr_edge_value, "method 'showQrCodeForEdgeValue'");
        view7f0a08db = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The tag's label is used as the QR title and the value after the colon as the
                // content.
                target.showQrCode(target.edgeFieldLabel, target.edgeValue);
            }
        });
    }

    @Override
    public void unbind() {
        // this.target is cleared before the fields so that any later unbind call hits the check
        // and throws.
        DepositEdgeInfoView target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.edgeFieldTitleTv = null;
        target.edgeFieldValueTv = null;
        target.edgeFieldWarningTv = null;
        target.addressTv = null;
        target.qrTitleTv = null;
        target.qrCodeIv = null;
        target.qrCodeV = null;
        target.hideQrCodeTv = null;
        target.edgeCaseInfoV = null;
        target.verifyTv = null;
        target.underlinesTv = null;

        // Removing the listeners stops the views from keeping the target reachable through the
        // handlers.
        view7f0a0819.setOnClickListener(null);
        view7f0a0819 = null;
        view7f0a01f2.setOnClickListener(null);
        view7f0a01f2 = null;
        view7f0a0843.setOnClickListener(null);
        view7f0a0843 = null;
        view7f0a08da.setOnClickListener(null);
        view7f0a08da = null;
        view7f0a08db.setOnClickListener(null);
        view7f0a08db = null;

        // The base bindings are cleared last, after this class's own fields.
        super.unbind();
    }
}
