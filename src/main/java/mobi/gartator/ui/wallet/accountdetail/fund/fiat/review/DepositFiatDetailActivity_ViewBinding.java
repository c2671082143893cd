/*
 * Connects DepositFiatDetailActivity to its layout: the constructor looks up every required view,
 * stores it in the activity's public fields and installs debounced click listeners, and unbind
 * undoes all of that. The click handlers copy the shown deposit id to the clipboard, expand or
 * collapse the deposit id and amount sections, move the flipper from help to details to submitted,
 * and close the screen. The clickable views are kept in fields only so that unbind can detach
 * their listeners.
 */
package mobi.gartator.ui.wallet.accountdetail.fund.fiat.review;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartator.liquid.R;

import mobi.gartator.widgets.viewGroup.GartatorHeader;

import unnamed.AppUtils;
import unnamed.DepositHelper;

public class DepositFiatDetailActivity_ViewBinding implements Unbinder {
    /**
     * Cleared to null by unbind, which is how a second unbind call is detected.
     */
    private DepositFiatDetailActivity target;

    private View depositIdCopyView;
    private View depositIdLayoutView;
    private View depositAmountLayoutView;
    private View helpConfirmButtonView;
    private View detailConfirmButtonView;
    private View sendLaterView;
    private View doneButtonView;

    /**
     * Uses the window's decor view as the lookup root, so the activity's content view must already
     * be set.
     */
    public DepositFiatDetailActivity_ViewBinding(DepositFiatDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public DepositFiatDetailActivity_ViewBinding(final DepositFiatDetailActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws an exception naming the field if the id is missing or the view has
        // another type, rather than leaving the field null.
        target.loadingPb = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'loadingPb'", ProgressBar.class);
        target.viewFlipper = Utils.findRequiredViewAsType(source, R.id.view_flipper, "field 'viewFlipper'", ViewFlipper.class);
        target.containerView = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'containerView'", ViewGroup.class);
        target.depositIdTv = Utils.findRequiredViewAsType(source, R.id.deposit_id_subtitle, "field 'depositIdTv'", TextView.class);
        target.depositAmountTv = Utils.findRequiredViewAsType(source, R.id.deposit_amount_subtitle, "field 'depositAmountTv'", TextView.class);
        target.headerView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'headerView'", GartatorHeader.class);
        target.bankNameTv = Utils.findRequiredViewAsType(source, R.id.bank_name_tv, "field 'bankNameTv'", TextView.class);
        target.bankAccountTv = Utils.findRequiredViewAsType(source, R.id.bank_account_tv, "field 'bankAccountTv'", TextView.class);
        target.bankHolderTv = Utils.findRequiredViewAsType(source, R.id.bank_holder_tv, "field 'bankHolderTv'", TextView.class);
        target.bankSwiftTv = Utils.findRequiredViewAsType(source, R.id.bank_swift_tv, "field 'bankSwiftTv'", TextView.class);
        target.bankBranchTv = Utils.findRequiredViewAsType(source, R.id.bank_branch_tv, "field 'bankBranchTv'", TextView.class);
        target.bankTypeTv = Utils.findRequiredViewAsType(source, R.id.bank_type_tv, "field 'bankTypeTv'", TextView.class);
        target.detailDepositIdTv = Utils.findRequiredViewAsType(source, R.id.deposit_detail_id, "field 'detailDepositIdTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.deposit_id_copy, "method 'onDepositIdCopied'");
        depositIdCopyView = view;
        // DebouncingOnClickListener ignores further clicks until the main thread has handled the
        // current one, so a quick double tap runs doClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                DepositHelper depositHelper = target.depositHelper;
                // Copies whatever showDepositId last put into the detail id text, not the intent
                // extra itself; the clip label is empty.
                String depositId = target.detailDepositIdTv.getText().toString();
                ((ClipboardManager) depositHelper.context.getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText("", depositId));
                Toast.makeText(target, target.getStringRes(R.string.deposit_fiat_label_deposit_ID_copied), Toast.LENGTH_SHORT).show();
            }
        });
        view = Utils.findRequiredView(source, R.id.deposit_id_layout, "method 'onDepositIdClicked'");
        depositIdLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                ViewGroup containerView = target.containerView;
                TextView depositIdTv = target.depositIdTv;
                // Passes true when the subtitle is currently hidden or gone, so each tap switches
                // it between shown and not shown.
                AppUtils.animateVisibility(containerView, depositIdTv, depositIdTv.getVisibility() != View.VISIBLE);
            }
        });
        view = Utils.findRequiredView(source, R.id.deposit_amount_layout, "method 'onDepositAmountClicked'");
        depositAmountLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                ViewGroup containerView = target.containerView;
                TextView depositAmountTv = target.depositAmountTv;
                // Same toggle as the deposit id section, applied to the amount subtitle.
                AppUtils.animateVisibility(containerView, depositAmountTv, depositAmountTv.getVisibility() != View.VISIBLE);
            }
        });
        view = Utils.findRequiredView(source, R.id.help_confirm_btn, "method 'onHelpConfirmButtonClicked'");
        helpConfirmButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Help confirm moves to the bank-details page with the slide animation; detail
                // confirm below moves to the submitted page the same way.
                target.showStep(R.id.detail_layout, true);
            }
        });
        view = Utils.findRequiredView(source, R.id.detail_confirm_btn, "method 'onDetailConfirmButtonClicked'");
        detailConfirmButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showStep(R.id.submitted_layout, true);
            }
        });
        view = Utils.findRequiredView(source, R.id.send_later, "method 'onCloseActivity'");
        sendLaterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Send later and done both leave through the activity's normal back handling.
                target.onBackPressed();
            }
        });
        view = Utils.findRequiredView(source, R.id.done_btn, "method 'onCloseActivity'");
        doneButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackPressed();
            }
        });
    }

    @Override
    public void unbind() {
        DepositFiatDetailActivity target = this.target;
        // target is cleared before anything else, so any later call fails this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // From here on the activity's view fields stay null until it is bound again.
        target.loadingPb = null;
        target.viewFlipper = null;
        target.containerView = null;
        target.depositIdTv = null;
        target.depositAmountTv = null;
        target.headerView = null;
        target.bankNameTv = null;
        target.bankAccountTv = null;
        target.bankHolderTv = null;
        target.bankSwiftTv = null;
        target.bankBranchTv = null;
        target.bankTypeTv = null;
        target.detailDepositIdTv = null;

        // Each listener is detached so the views no longer hold the anonymous classes, which
        // capture target.
        depositIdCopyView.setOnClickListener(null);
        depositIdCopyView = null;
        depositIdLayoutView.setOnClickListener(null);
        depositIdLayoutView = null;
        depositAmountLayoutView.setOnClickListener(null);
        depositAmountLayoutView = null;
        helpConfirmButtonView.setOnClickListener(null);
        helpConfirmButtonView = null;
        detailConfirmButtonView.setOnClickListener(null);
        detailConfirmButtonView = null;
        sendLaterView.setOnClickListener(null);
        sendLaterView = null;
        doneButtonView.setOnClickListener(null);
        doneButtonView = null;
    }
}
