/*
 * Binds DepositFiatActivity's views with ButterKnife and supplies its click behaviour. The
 * constructor fills the activity's view fields and placeholder string from the given root and
 * attaches debounced listeners to four views. The next button builds the review texts from the
 * presenter's selected bank and formatted amount, and the confirm button sends the deposit request
 * through the interactor. The bank field and the bank icon both call onSelectBankAccountsClicked.
 * unbind nulls the fields, detaches the listeners, and throws if called a second time.
 */
package mobi.gartator.ui.wallet.accountdetail.fund.fiat.request;

import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartator.liquid.R;

import mobi.gartator.widgets.ErrorEditText;
import mobi.gartator.widgets.FormattedEditTextNumber;
import mobi.gartator.widgets.GartatorButton;
import mobi.gartator.widgets.viewGroup.NumberKeyboardLayout;
import mobi.gartator.widgets.viewGroup.GartatorHeader;

import unnamed.BankAccount;
import unnamed.DataSourceAdapter;
import unnamed.DepositFiatInteractor;
import unnamed.DepositFiatView;
import unnamed.ExpediteErrorConsumer;
import unnamed.ExpediteSuccessConsumer;
import unnamed.FormatUtils;
import unnamed.FundTransferRequest;
import unnamed.DepositFiatPresenter;
import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class DepositFiatActivity_ViewBinding implements Unbinder {
    private DepositFiatActivity target;
    private View view7f0a0594;
    private View view7f0a00ce;
    private View view7f0a01ba;
    private View view7f0a05b3;

    public DepositFiatActivity_ViewBinding(DepositFiatActivity target) {
        // Uses the window's decor view as the root, so the content view must already be set, as
        // onCreate does before ButterKnife.bind.
        this(target, target.getWindow().getDecorView());
    }

    public DepositFiatActivity_ViewBinding(final DepositFiatActivity target, View source) {
        this.target = target;
        target.viewFlipper = Utils.findRequiredViewAsType(source, R.id.view_flipper, "field 'viewFlipper'", ViewFlipper.class);
        target.inputHeaderView = Utils.findRequiredViewAsType(source, R.id.input_header_view, "field 'inputHeaderView'", GartatorHeader.class);
        target.reviewHeaderView = Utils.findRequiredViewAsType(source, R.id.review_header_view, "field 'reviewHeaderView'", GartatorHeader.class);
        // One lookup serves both the field and the listener; castView checks that the found view
        // is a GartatorButton.
        View view = Utils.findRequiredView(source, R.id.next_btn, "field 'nextBtn' and method 'onReviewRequestButtonClicked'");
        target.nextBtn = Utils.castView(view, R.id.next_btn, "field 'nextBtn'", GartatorButton.class);
        this.view7f0a0594 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Builds the review page from the selected bank, amount and note
                target.numberKeyboard.hideSoftInput(target.getCurrentFocus());
                DepositFiatPresenter presenter = target.presenter;
                // Float.parseFloat below throws on text that is not a number. The button is
                // enabled only when updateNextButtonState sees an amount above zero.
                String amount = target.amountValueInputEdt.getNumberText();
                String note = target.noteInputEdt.getText().toString();
                BankAccount bank = presenter.selectedBank;
                // Without a selected bank nothing happens, and the review page stays hidden.
                if (bank != null) {
                    // The review shows the bank with its branch, while the input field shows it
                    // with the account name.
                    String bankLabel = String.format("%s - %s", bank.bank, bank.bankBranch);
                    // Joins the symbol and the amount, formatted at the presenter's precision,
                    // with no space between them. For example, symbol "$" and a formatted amount
                    // "10.00" give "$10.00".
                    String amountLabel = String.format("%s%s", presenter.currencySymbol, FormatUtils.formatFloat(Float.parseFloat(amount), presenter.precision));
                    presenter.view.showReview(bankLabel, amountLabel, note);
                }
            }
        });
        // The next listener reads numberKeyboard and the input fields only when clicked, by which
        // time every lookup in this constructor has completed.
        target.numberKeyboard = Utils.findRequiredViewAsType(source, R.id.keyboard_layout, "field 'numberKeyboard'", NumberKeyboardLayout.class);
        target.amountValueInputEdt = Utils.findRequiredViewAsType(source, R.id.amount_value_input, "field 'amountValueInputEdt'", FormattedEditTextNumber.class);
        target.noteInputEdt = Utils.findRequiredViewAsType(source, R.id.note_input, "field 'noteInputEdt'", ErrorEditText.class);
        View view2 = Utils.findRequiredView(source, R.id.bank_edt, "field 'bankNameAccountTv' and method 'onSelectBankAccountsClicked'");
        target.bankNameAccountTv = Utils.castView(view2, R.id.bank_edt, "field 'bankNameAccountTv'", EditText.class);
        this.view7f0a00ce = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSelectBankAccountsClicked();
            }
        });
        target.availableDepositView = Utils.findRequiredView(source, R.id.available_deposit_view, "field 'availableDepositView'");
        target.loadingPb = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'loadingPb'", ProgressBar.class);
        target.reviewQuantityTv = Utils.findRequiredViewAsType(source, R.id.quantity_value_tv, "field 'reviewQuantityTv'", TextView.class);
        target.reviewNoteTv = Utils.findRequiredViewAsType(source, R.id.note_value_tv, "field 'reviewNoteTv'", TextView.class);
        target.reviewBankTv = Utils.findRequiredViewAsType(source, R.id.bank_account_tv, "field 'reviewBankTv'", TextView.class);
        View view3 = Utils.findRequiredView(source, R.id.confirm_btn, "method 'onCloseReview'");
        this.view7f0a01ba = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Sends the deposit request for the selected bank
                DepositFiatPresenter presenter = target.presenter;
                String amount = target.amountValueInputEdt.getNumberText();
                String note = target.noteInputEdt.getText().toString();
                // Shows the non-cancelable loading dialog before the request goes out.
                presenter.view.showDialog();
                FundTransferRequest.TransferInput builder = new FundTransferRequest.TransferInput();
                builder.amount = amount;
                // Reads the selected bank without a null check. The confirm button sits on the
                // review page, which the next button opens only when a bank is selected.
                builder.bankName = presenter.selectedBank.bank;
                builder.currency = presenter.currency;
                builder.notes = note;
                FundTransferRequest request = new FundTransferRequest(builder);
                DepositFiatInteractor interactor = presenter.interactor;
                // The request runs on the io scheduler, and its result or error reaches the
                // consumers on the main thread. The Disposable joins the interactor's composite.
                Disposable disposable = interactor.dataManager.apiService.createExpediteWithBankName(request)
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ExpediteSuccessConsumer(interactor), new ExpediteErrorConsumer(interactor));
                interactor.disposables.add(disposable);
            }
        });
        View view4 = Utils.findRequiredView(source, R.id.open_bank_accounts_img, "method 'onSelectBankAccountsClicked'");
        this.view7f0a05b3 = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSelectBankAccountsClicked();
            }
        });
        // Fills the @BindString field from the resources of the root view's context.
        target.mEmptyBankAccount = source.getContext().getResources().getString(R.string.deposit_fiat_label_no_bank_to_select);
    }

    @Override
    public void unbind() {
        DepositFiatActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.viewFlipper = null;
        target.inputHeaderView = null;
        target.reviewHeaderView = null;
        target.nextBtn = null;
        target.numberKeyboard = null;
        target.amountValueInputEdt = null;
        target.noteInputEdt = null;
        target.bankNameAccountTv = null;
        target.availableDepositView = null;
        target.loadingPb = null;
        target.reviewQuantityTv = null;
        target.reviewNoteTv = null;
        target.reviewBankTv = null;
        // Removing the listeners drops their references to the activity.
        this.view7f0a0594.setOnClickListener(null);
        this.view7f0a0594 = null;
        this.view7f0a00ce.setOnClickListener(null);
        this.view7f0a00ce = null;
        this.view7f0a01ba.setOnClickListener(null);
        this.view7f0a01ba = null;
        this.view7f0a05b3.setOnClickListener(null);
        this.view7f0a05b3 = null;
    }
}
