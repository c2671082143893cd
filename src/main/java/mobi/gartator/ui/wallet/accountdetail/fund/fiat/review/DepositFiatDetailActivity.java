/*
 * Shows the bank-transfer instructions for a fiat deposit as a series of pages in a ViewFlipper.
 * After onCreate sets the layout, onDeferredInit binds the views, gets the presenter from the
 * Dagger component, attaches itself as the presenter's view and then reads the intent extras. When
 * both currency and deposit id are present, it shows the loading bar and the deposit id, then
 * subscribes to bank details from the cache and then the network, and keeps that subscription in
 * the interactor's disposables. The view callbacks below fill the text fields, and showStep
 * switches the flipper page, the header title and the tracked screen name together.
 */
package mobi.gartator.ui.wallet.accountdetail.fund.fiat.review;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gartator.liquid.R;

import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.operators.flowable.FlowableInternalHelper;

import java.util.Objects;

import mobi.gartator.ui.base.BaseLoggedActivity;
import mobi.gartator.widgets.viewGroup.GartatorHeader;

import unnamed.DaggerFragmentComponent;
import io.reactivex.Maybe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import unnamed.AppConfig;
import unnamed.AppUtils;
import unnamed.BankDetails;
import unnamed.BankDetailsFilter;
import unnamed.BankDetailsConsumer;
import unnamed.BankRecordMapper;
import unnamed.DepositFiatDetailInteractor;
import unnamed.DepositFiatDetailRepository;
import unnamed.DepositHelper;
import unnamed.ErrorReportingConsumer;
import unnamed.HeaderLeftIconListener;
import unnamed.ProgressPresenter;
import unnamed.DepositFiatDetailView;

public class DepositFiatDetailActivity extends BaseLoggedActivity implements DepositFiatDetailView {

    /**
     * These are assigned by DepositFiatDetailActivity_ViewBinding when ButterKnife.bind runs in
     * onDeferredInit, and its unbind sets them back to null, so they are null before binding and
     * after unbinding.
     */
    @BindView(R.id.pb_loading) public ProgressBar loadingPb;
    @BindView(R.id.view_flipper) public ViewFlipper viewFlipper;
    @BindView(R.id.main_layout) public ViewGroup containerView;
    @BindView(R.id.deposit_id_subtitle) public TextView depositIdTv;
    @BindView(R.id.deposit_amount_subtitle) public TextView depositAmountTv;
    @BindView(R.id.header_view) public GartatorHeader headerView;
    @BindView(R.id.bank_name_tv) public TextView bankNameTv;
    @BindView(R.id.bank_account_tv) public TextView bankAccountTv;
    @BindView(R.id.bank_holder_tv) public TextView bankHolderTv;
    @BindView(R.id.bank_swift_tv) public TextView bankSwiftTv;
    @BindView(R.id.bank_branch_tv) public TextView bankBranchTv;
    @BindView(R.id.bank_type_tv) public TextView bankTypeTv;
    @BindView(R.id.deposit_detail_id) public TextView detailDepositIdTv;

    /**
     * Obtained from the component in onDeferredInit; extractBundle reads and writes its view,
     * interactor and skipToLastStep fields directly.
     */
    public ProgressPresenter presenter;

    /**
     * Created in onDeferredInit; the deposit-id copy click in the view binding uses its context to
     * reach the clipboard service.
     */
    public DepositHelper depositHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be in place before ButterKnife.bind in onDeferredInit looks views up in
        // it.
        setContentView(R.layout.deposit_fiat_detail_activity);
        setScreenName("deposit_fiat_300");
    }

    @Override
    public void onDeferredInit() {
        // Binding comes first because the header calls below, and anything the presenter triggers
        // through this view, touch the bound fields.
        ButterKnife.bind(this);

        DaggerFragmentComponent activityComponent = component;
        AppConfig appConfig = activityComponent.appComponent.getAppConfig();
        // Fails at once with a NullPointerException carrying this message if the component returns
        // no config.
        Objects.requireNonNull(appConfig, "Cannot return null from a non-@Nullable component method");
        sessionMonitor = appConfig;
        presenter = activityComponent.depositFiatDetailPresenterProvider.get();
        // Attached before extractBundle, which calls back through presenter.view to show loading
        // and the deposit id.
        presenter.attachView(this);

        headerView.setOnLeftIconClickListener(new HeaderLeftIconListener(this));

        depositHelper = new DepositHelper(this);

        final String headerTitle = getStringRes(R.string.deposit_bank_transfer_details_header_title);
        headerView.setTitle(headerTitle);

        extractBundle();
    }

    private void extractBundle() {
        final Bundle bundle = getIntent().getExtras();
        // With no extras, or with either key empty, nothing is loaded and the loading bar is never
        // shown.
        if (bundle != null) {
            final String currency = bundle.getString("currency_key");
            final String depositId = bundle.getString("deposit_id_key");

            if (!TextUtils.isEmpty(currency) && !TextUtils.isEmpty(depositId)) {
                // An absent flag reads as false.
                final boolean isLastStep = bundle.getBoolean("skip_to_last_step_key", false);

                presenter.skipToLastStep = isLastStep;
                presenter.view.showLoading();
                presenter.view.showDepositId(depositId);

                // Load the bank details for the deposit currency from both sources
                DepositFiatDetailInteractor interactor = presenter.interactor;
                DepositFiatDetailRepository repository = interactor.dataManager;
                // Maybe.concat subscribes to the cached lookup first and to the network fetch only
                // after that completes, so a cached hit and then a fetched result can both reach
                // the consumer, in that order. The fetched record is mapped through
                // BankRecordMapper with the repository and currency, and each item must pass
                // BankDetailsFilter. Work runs on the io scheduler and results arrive on the main
                // thread; RequestMax requests all items with no limit.
                Disposable disposable = Maybe.concat(repository.cache.loadBankDetails(currency),
                                repository.api.fetchBankDetails(currency).map(new BankRecordMapper(repository, currency)).toMaybe())
                        .filter(BankDetailsFilter.INSTANCE)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BankDetailsConsumer(interactor), new ErrorReportingConsumer(interactor),
                                Functions.EMPTY_ACTION, FlowableInternalHelper.RequestMax.INSTANCE);
                // Held in the interactor's composite so the subscription can be disposed with it
                // rather than left running on its own.
                interactor.disposables.add(disposable);
            }
        }
    }

    /**
     * layoutId must be a direct child of viewFlipper. The title defaults to the completion text;
     * for example, showStep(R.id.detail_layout, true) sets the bank-details title, writes
     * deposit_fiat_300 into the tracker's screenName and then reports deposit_fiat_400, while
     * help_layout keeps the default title and leaves the screen names unchanged.
     */
    public final void showStep(int layoutId, boolean isAnimate) {
        String title = getStringRes(R.string.deposit_fiat_complete_title_complete_deposit);
        if (layoutId == R.id.detail_layout) {
            title = getStringRes(R.string.deposit_bank_transfer_details_title_bank_transfer_details);
            getTracker().screenName = "deposit_fiat_300";
            setScreenName("deposit_fiat_400");
        } else if (layoutId == R.id.submitted_layout) {
            title = getStringRes(R.string.deposit_fiat_label_submission_success);
            getTracker().screenName = "deposit_fiat_400";
            setScreenName("deposit_fiat_500");
        }

        headerView.setTitle(title);

        // Animations are set only for the detail and submitted pages; for any other page the
        // flipper keeps whichever animations it last had.
        if (isAnimate && (layoutId == R.id.detail_layout || layoutId == R.id.submitted_layout)) {
            viewFlipper.setInAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.flipper_in_from_left));
            viewFlipper.setOutAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.flipper_out_from_left));
        }

        viewFlipper.setDisplayedChild(viewFlipper.indexOfChild(findViewById(layoutId)));
    }

    @Override
    public void showLoading() {
        loadingPb.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        loadingPb.setVisibility(View.GONE);
    }

    @Override
    public void showDepositId(String depositId) {
        detailDepositIdTv.setText(depositId);
    }

    @Override
    public void showBankDetails(BankDetails bankDetails) {
        bankNameTv.setText(bankDetails.name);
        // Only the first account number is shown; a null or empty list leaves the field blank.
        bankAccountTv.setText(bankDetails.bankAccountNumbers != null && bankDetails.bankAccountNumbers.size() > 0 ? bankDetails.bankAccountNumbers.get(0).accountNumber : "");
        bankHolderTv.setText(bankDetails.accName);
        bankSwiftTv.setText(bankDetails.swift);
        bankBranchTv.setText(bankDetails.branch);
        bankTypeTv.setText(bankDetails.accType);
    }

    @Override
    public void setButtonEnabled(boolean isEnabled) {
        // true opens the bank-details page and false the help page, both without animation; the
        // flipper is made visible only after the page is chosen.
        showStep(isEnabled ? R.id.detail_layout : R.id.help_layout, false);
        viewFlipper.setVisibility(View.VISIBLE);
    }

    @Override
    public void showMessage(String message) {
        AppUtils.showWarningOrPermissionDialog(this, message);
    }
}
