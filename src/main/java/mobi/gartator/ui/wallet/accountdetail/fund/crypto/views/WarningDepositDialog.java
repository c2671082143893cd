/*
 * Bottom sheet warning shown before a crypto deposit. onViewCreated reads the currency, the tag
 * type and the network from the arguments, then shows either a plain single-asset warning or the
 * warnings about the extra tag field. The proceed button records confirmation and closes the
 * sheet. When the fragment is destroyed, onDestroy tells the owning DepositCryptoDialog what to
 * do: without confirmation it dismisses that dialog; with it, it shows the deposit options or
 * fetches the deposit address, depending on withAccountId.
 */
package mobi.gartator.ui.wallet.accountdetail.fund.crypto.views;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gartator.liquid.R;

import java.util.Objects;

import mobi.gartator.ui.wallet.accountdetail.fund.crypto.DepositCryptoDialog;
import mobi.gartator.widgets.viewCustom.CurrencyImageView;

import unnamed.DaggerFragmentComponent;
import unnamed.AnalyticsTracker;
import unnamed.AppUtils;
import unnamed.BaseBottomSheetDialog;
import unnamed.CryptoTagUtils;
import unnamed.WithdrawAddressPresenter;
import unnamed.DepositDismissCallback;
import unnamed.FormatUtils;
import androidx.core.text.HtmlCompat;
import unnamed.WarningDepositLinkListener;

public class WarningDepositDialog extends BaseBottomSheetDialog {
    @BindView(R.id.currency_img)
    public CurrencyImageView currencyIv;
    @BindView(R.id.tv_sp_network)
    public TextView spNetworkTv;
    @BindView(R.id.tv_warning_default)
    public TextView warningTv;
    @BindView(R.id.tv_must_include)
    public TextView includeTv;
    @BindView(R.id.tv_warning_address)
    public TextView warningAddressTv;
    @BindView(R.id.tv_warning_edge_field)
    public TextView edgeFieldTv;
    @BindView(R.id.tv_currency_title)
    public TextView currencyTv;
    @BindView(R.id.tv_verify_label)
    public TextView verifyTv;
    @BindView(R.id.tv_verify_edge_field)
    public TextView verifyEdgeFieldTv;

    /**
     * onDestroy casts this callback to DepositDismissCallback, so any other implementation would
     * throw a ClassCastException there.
     */
    public DismissCallback callback;

    /**
     * Only the proceed button sets this flag, so every other way the sheet closes leaves it false
     * and the parent dialog is dismissed.
     */
    public boolean confirmed = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment attaches the returned view itself.
        return inflater.inflate(R.layout.dialog_deposit_warning, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        DismissCallback callback = this.callback;
        if (callback != null) {
            // Without confirmation the whole deposit flow is closed, not only this sheet.
            boolean dismiss = !this.confirmed;
            DepositDismissCallback dismissCallback = (DepositDismissCallback) callback;
            DepositCryptoDialog dialog = dismissCallback.dialog;
            boolean withAccountId = dismissCallback.withAccountId;
            if (dismiss) {
                // dismissAllowingStateLoss avoids the exception a plain dismiss throws if the
                // activity's state has already been saved.
                dialog.dismissAllowingStateLoss();
            } else if (withAccountId) {
                WithdrawAddressPresenter presenter = dialog.presenter;
                presenter.showDepositOptions();
            } else {
                WithdrawAddressPresenter presenter = dialog.presenter;
                presenter.fetchDepositAddress();
            }
        }
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        // Fails fast if the dialog's component is missing or of another type
        Objects.requireNonNull(component);
        // Without arguments the sheet keeps the layout's default texts and visibilities, and only
        // the confirmation note below is set.
        if (getArguments() != null) {
            String currency = getArguments().getString("currency_key");
            String edgeCase = getArguments().getString("edge_case_key");
            String spNetwork = getArguments().getString("sp_network_key");
            if (getContext() != null) {
                currencyIv.setCurrency(currency);
                currencyTv.setText(currency);
                // When no network is given, the network label keeps the layout's default
                // visibility.
                if (!FormatUtils.isNullOrEmpty(spNetwork)) {
                    spNetworkTv.setVisibility(View.VISIBLE);
                    spNetworkTv.setText(spNetwork);
                }
                // A null or empty tag type means a plain address deposit, so the four tag-related
                // views are hidden and only the single-asset warning is shown.
                if (FormatUtils.isNullOrEmpty(edgeCase)) {
                    warningTv.setVisibility(View.VISIBLE);
                    warningTv.setText(getContext().getString(R.string.deposit_crypto_dialog_only_crypto_asset, currency));
                    verifyEdgeFieldTv.setVisibility(View.GONE);
                    includeTv.setVisibility(View.GONE);
                    warningAddressTv.setVisibility(View.GONE);
                    edgeFieldTv.setVisibility(View.GONE);
                } else {
                    warningTv.setVisibility(View.GONE);
                    includeTv.setVisibility(View.VISIBLE);
                    warningAddressTv.setVisibility(View.VISIBLE);
                    edgeFieldTv.setVisibility(View.VISIBLE);
                    verifyEdgeFieldTv.setVisibility(View.VISIBLE);
                    // The label comes from CryptoTagUtils for this tag type and fills both the
                    // field text and the verify text.
                    String subAddress = CryptoTagUtils.INSTANCE.getTagLabelFor(edgeCase, getContext());
                    edgeFieldTv.setText(subAddress);
                    verifyEdgeFieldTv.setText(getContext().getString(R.string.deposit_crypto_label_sub_address, subAddress, currency));
                }
            }
        }
        // The linked confirmation note is built the same way as in the deposit views, but its taps
        // go to a listener bound to this dialog.
        String link = "<a href='" + getContext().getString(R.string.deposit_crypto_label_confirmation_link) + "'>"
                + getContext().getString(R.string.deposit_crypto_label_confirmation_learn_more) + "</a>";
        String confirmation = getContext().getString(R.string.deposit_crypto_label_confirmation, link);
        // The mutable builder lets replaceUrlSpan rework the link span produced by fromHtml, and
        // LinkMovementMethod makes that span respond to taps.
        SpannableStringBuilder span = new SpannableStringBuilder(HtmlCompat.fromHtml(confirmation, 0));
        verifyTv.setMovementMethod(LinkMovementMethod.getInstance());
        verifyTv.setClickable(true);
        WarningDepositLinkListener listener = new WarningDepositLinkListener(this, "");
        AppUtils.replaceUrlSpan(span, listener);
        verifyTv.setText(span);
    }

    @Override
    public int getContainerId() {
        // This id tells the base bottom sheet which container to use.
        return R.id.bottom_sheet_layout;
    }

    @OnClick(R.id.btn_proceed_to_deposit)
    public void onClick() {
        // The analytics module field on the shared tracker is set before the sheet closes.
        AnalyticsTracker.getInstance(getContext()).module = "deposit_crypto_currency_100";
        confirmed = true;
        // The flag is set before closing so it is already true when onDestroy reads it.
        collapseOrDismiss();
    }

    /**
     * This interface has no methods; onDestroy casts the callback to DepositDismissCallback to
     * reach the parent dialog and withAccountId.
     */
    public interface DismissCallback {
    }
}
