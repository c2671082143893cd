/*
 * A presenter for a fiat withdrawal screen. The constructor makes it the interactor's view.
 * loadAccountInformation starts three independent loads: user settings, the account balance for
 * the currency and the currency's info. Each runs on the computation scheduler and reports on the
 * Android main thread, and each disposable goes into the interactor's subscriptions.
 * onBalanceLoaded and setSettings fill maxAmount and settings. requestFeesEstimate and
 * onFeesLoaded read these: the first to check the amount, the second to format the fees by the
 * currency's quoting precision.
 */
package unnamed;

import io.reactivex.Scheduler;

import android.content.Context;

import com.gartator.liquid.R;

import io.reactivex.internal.functions.Functions;

import java.util.List;
import java.util.Locale;

import mobi.gartator.ui.base.BasePresenter;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;

public class WithdrawFiatPresenter extends BasePresenter<WithdrawFiatView, WithdrawFiatInteractor>
        implements WithdrawFiatCallback {

    /**
     * maxAmount comes from the loaded balance and totalFees is recomputed in each onFeesLoaded;
     * amount, maxAmount and bankId decide whether requestFeesEstimate sends anything.
     */
    public double amount, totalFees, maxAmount;
    public long bankId;
    public String currency;
    /**
     * onFeesLoaded reads quotingPrecision from this, so it must be set before any fee result
     * arrives.
     */
    public Currency settings;
    public Account balance;
    /** The user's settings (two-factor method, fee currency), loaded with the screen. */
    public UserSettings userSettings;
    /** The interactor under the name the loads below use. */
    public WithdrawFiatInteractor model;

    public WithdrawFiatPresenter(Context context, WithdrawFiatInteractor model) {
        this.context = context;
        this.model = model;
        this.interactor = model;
        // Makes this presenter the interactor's view, the target of its callbacks.
        this.interactor.view = this;
    }

    @Override
    public void showError(Throwable t) {
        view.showLoading();
        view.showMessage(AppUtils.getErrorMessage(context, t));
    }

    @Override
    public void onListLoaded(List<BankAccount> dataList) {
        view.showLoading();
        if (dataList == null || dataList.isEmpty()) {
            view.hideProgress();
        } else {
            view.showItems(dataList);
        }
    }

    @Override
    public void onSessionStateChanged(boolean hasSession) {
        // Account data loads only when a session exists; losing the session triggers nothing here.
        if (!hasSession) {
        } else {
            loadAccountInformation();
        }
    }

    @Override
    public void onWithdrawError(Throwable t) {
        view.showMessage(AppUtils.getErrorMessage(context, t));
        view.showLoading();
    }

    @Override
    public void onMinimumAmountError(double minimumAmount) {
        view.showMessage(context.getString(R.string.notice_withdraw_fiat_error_quantity_must_be_larger_than_minimum, minimumAmount));
        view.showLoading();
    }

    @Override
    public void onWithdrawSuccess(Withdrawal withdraw) {
        view.showOrderPlaced(withdraw.id, withdraw.currency,
                String.valueOf(withdraw.amount));
        view.showLoading();
        view.clearInput();
    }

    public final void loadAccountInformation() {
        view.hideLoading();

        WithdrawFiatInteractor mainModel = model;
        Observable<UserSettings> userSettings =
                mainModel.dataManager.apiService.getUserSettings();
        Scheduler scheduler = RxSchedulers.computationScheduler;
        // Results go to UserSettingsConsumer and failures to UserSettingsErrorConsumer, both built
        // around the interactor.
        Disposable settingsSubscription = userSettings
                .subscribeOn(scheduler)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new UserSettingsConsumer(mainModel),
                        new UserSettingsErrorConsumer(mainModel)
                );
        mainModel.subscriptions.add(settingsSubscription);

        WithdrawFiatInteractor mainModel2 = model;
        String currency = this.currency;
        WithdrawRepository repository = mainModel2.dataManager;
        // Locale.ROOT keeps the upper-casing the same on every device locale, e.g. usd becomes
        // USD; currency must be non-null here.
        String fundingCurrency = currency.toUpperCase(Locale.ROOT);
        // mapAccount turns the raw response into the Account stream; a failure is only passed to
        // StackTraceLogger.
        Disposable balanceSubscription = repository.apiService
                .getAccountInformationWithFundingCurrency(fundingCurrency)
                .flatMap(repository::mapAccount)
                .subscribeOn(scheduler)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new WithdrawBalanceConsumer(mainModel2),
                        StackTraceLogger.INSTANCE
                );
        mainModel2.subscriptions.add(balanceSubscription);


        WithdrawFiatInteractor presenter = model;
        String withdrawBankCurrency = this.currency;
        // Uses the currency as stored, not upper-cased; the third argument is a no-op completion
        // action.
        Disposable currencySubscription =
                presenter.repository
                        .fetchCurrencyInfo(withdrawBankCurrency)
                        .subscribeOn(scheduler)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                new WithdrawCurrencyConsumer(presenter),
                                StackTraceLogger.INSTANCE,
                                Functions.EMPTY_ACTION
                        );
        presenter.subscriptions.add(currencySubscription);
    }

    public final void requestFeesEstimate() {
        // An estimate is sent only for a positive amount no larger than maxAmount and with bankId
        // not 0; e.g. amount 50 with maxAmount 40 sends nothing.
        if (amount > 0) {
            if (amount <= maxAmount) {
                if (bankId != 0) {
                    WithdrawRequest.Builder builder = new WithdrawRequest.Builder();
                    builder.amount = amount;
                    builder.currency = currency;
                    builder.bankId = bankId;

                    WithdrawRequest request = new WithdrawRequest(builder);

                    WithdrawFiatInteractor presenter = model;
                    // The previous estimate is disposed first, so an older answer cannot arrive
                    // after a newer one.
                    presenter.disposeSubscription(presenter.feesSubscription);
                    NetworkService apiService = presenter.repository.apiService;
                    ActionRequest.Builder actionBuilder = new ActionRequest.Builder();
                    // The withdraw request travels as the parameters of an action named withdraw.
                    actionBuilder.setAction("withdraw");
                    actionBuilder.setParams(request);
                    // A failed estimate is printed and reported to the view.
                    presenter.feesSubscription =
                            apiService
                                    .getFeesEstimate(actionBuilder.build())
                                    .subscribeOn(RxSchedulers.computationScheduler)
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new FeesEstimateConsumer(presenter), t -> {
                                        t.printStackTrace();
                                        view.showMessage(AppUtils.getErrorMessage(context, t));
                                    });
                    presenter.subscriptions.add(presenter.feesSubscription);
                }
            }
        }
    }

    @Override
    public void onFeesLoaded(FeeResponse response) {
        // Only the default fee options are used.
        List<FeeItem> fees = response.feeOptions.defaultFees;
        totalFees = 0;
        // Every fee adds to the total, and types are matched ignoring case; e.g. a withdrawal fee
        // of 2 and a bank fee of 3 give totalFees 5, and each is also shown on its own.
        for (FeeItem fee : fees) {
            totalFees += fee.amount;
            String s = FormatUtils.formatWithGrouping(fee.amount, settings.quotingPrecision);
            if ("withdrawal_fee".equalsIgnoreCase(fee.feeType)) {
                view.showAmountError(s);
            }
            if ("bank_fee".equalsIgnoreCase(fee.feeType)) {
                view.showTotalError(s);
            }
        }
        view.showQuantityError(FormatUtils.formatWithGrouping(totalFees, settings.quotingPrecision));
        // The net amount is clamped to at least 0 and at most maxAmount; e.g. amount 4 with fees 5
        // shows 0, and amount 100 with fees 5 and maxAmount 80 shows 80.
        double remaining = Math.max(amount - totalFees, 0);
        view.showWarning(FormatUtils.formatWithGrouping(Math.min(remaining, maxAmount), settings.quotingPrecision));
    }

    @Override
    public void onBalanceLoaded(Account balance) {
        this.balance = balance;
        // The free balance is formatted to the account's precision and parsed back, so maxAmount
        // carries the same rounding as the shown balance.
        maxAmount = AppUtils.parseDoubleOrZero(FormatUtils.formatFixed(balance.freeBalance, balance.precision));
        view.showInfo(FormatUtils.formatWithGrouping(this.balance.freeBalance, this.balance.precision) + " " + this.balance.currency);
    }

    @Override
    public void onUserSettingsLoaded(UserSettings userSettings) {
        this.userSettings = userSettings;
    }

    @Override
    public void setSettings(Currency settings) {
        this.settings = settings;
    }
}
