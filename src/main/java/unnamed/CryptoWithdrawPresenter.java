/*
 * Drives the crypto withdrawal screen: the search presenter reports currency, pending withdrawal,
 * balance, fee, address and error results to it, and it pushes formatted values and messages to
 * the view. The constructor makes this presenter the interactor's view, so the interactor's
 * callbacks land here. Loading is chained through the interactor: a pending result triggers an
 * account load, and a balance or a not-found account triggers a search, each keyed by the stored
 * address. Fields such as quote, balance and freeBalance are filled by earlier callbacks and read
 * by later ones, so onFeeLoaded and validateWithdrawal rely on the currency and balance having
 * loaded first.
 */
package unnamed;

import android.content.Context;

import com.gartator.liquid.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

import mobi.gartator.ui.base.BasePresenter;

import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * Presenter of the crypto withdrawal screen.
 */
public class CryptoWithdrawPresenter extends BasePresenter<EditOrderView, SearchPresenter> implements CryptoWithdrawCallback {

	public String paymentId = "";
	public Currency quote;
	public HashMap<String, String> currencyWarnings;
	public int precision;
	public UserInfo pendingWithdrawal;
	public Account balance;
	public double freeBalance;
	public double availableAmount;

	public CryptoWithdrawalRequest withdrawal;
	public String address;


	public CryptoWithdrawPresenter(Context context, SearchPresenter presenter) {

		this.context = context;
		this.interactor = presenter;
		presenter.view = this;

	}

	@Override
	public void onSessionStateChanged(boolean isValid) {

	}

	@Override
	public void onCurrencyLoaded(Currency currency) {
		quote = currency;
		// currencyWarnings is read without a null check, so it has to be filled before the first
		// currency arrives; a memo currency or one with a warning entry gets the payment id shown.
		if(currency.hasMemo || currencyWarnings.containsKey(currency.currency)) {
			view.showSellPrice(paymentId);
		}

		if(interactor.dataManager.appSettings.getFioConfig().contains(currency.currency)) {
			view.showRetry();
		}

		String qu = FormatUtils.formatWithGrouping(
			quote.minimumWithdrawal, quote.quotingPrecision);

		// The precision falls back to the smaller of the quoting and asset precision and is kept
		if (precision <= 0) {
			// Example: quoting precision 8 and asset precision 6 give 6.
			precision = Math.min(this.quote.quotingPrecision, this.quote.assetsPrecision);
		}
		view.showPrecision(precision);

		view.showTotal(qu);
		view.showSymbol(FormatUtils.getCryptoNetworkLabel(context, currency));
		String currencyId = currency.currency;
		view.dismiss();
		SearchPresenter interactor = this.interactor;
		// Loads the address list on the io scheduler, maps it through a filter built from this
		// currency id, and hands the result to onAddressesLoaded on the main thread; errors go to
		// the interactor's error consumer.
		Disposable disposable = interactor.dataManager.apiService.getCryptoAddressList()
				.subscribeOn(Schedulers.io())
				.map(new CurrencyAddressFilter(currencyId))
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(this::onAddressesLoaded, new AddressErrorConsumer(interactor));
		// Registering the subscription with the interactor lets it be disposed together with the
		// interactor's other work.
		interactor.disposables.add(disposable);

	}

	@Override
	public void onBalanceLoaded(Account account) {
		balance = account;
		freeBalance = account.freeBalance;
		String balanceStr =
			FormatUtils.formatWithGrouping(freeBalance, balance.precision) + " " + balance.currency;
		view.showNotice(balanceStr);

		// Once the balance is known, the next step runs a search with the stored address.
		interactor.search(address);
	}

	@Override
	public void onPendingLoaded(UserInfo info) {
		pendingWithdrawal = info;
		// A pending-withdrawal result leads straight to loading account information for the same
		// address.
		interactor.loadAccountInformation(address);
	}
	@Override
	public void onFeeLoaded(FeeResponse response) {

		// Only the first default fee option is used, so the list must hold at least one entry.
		double feeAmount =
			response.feeOptions.defaultFees.get(0).amount;
		String fee = FormatUtils.formatWithGrouping(feeAmount, quote.quotingPrecision);

		double result = availableAmount - feeAmount;
		// The fee is subtracted from the available amount and the result is floored at zero:
		// available 0.5 and fee 0.6 give 0.
		double amount = Math.max(result, 0);

		Account account = balance;
		// The free balance is formatted at the account precision and parsed back, so the cap below
		// uses the balance cut to that precision; unparsable text gives 0.
		double torecalculate = AppUtils.parseDoubleOrZero(
			FormatUtils.formatFixed(account.freeBalance, account.precision));

		// The amount shown is the smaller of the fee-adjusted amount and that balance, formatted
		// at the quoting precision; this local named precision holds text, not a digit count.
		String precision = FormatUtils.formatWithGrouping(
			Math.min(amount, torecalculate), quote.quotingPrecision);

		view.showBuyPrice(fee);
		view.showWarning(precision);
	}

	@Override
	public void onAddressesLoaded(List<CryptoAddress> addresses) {
		FormatUtils.splitMemosFromAddresses(addresses);
		view.showOrders(addresses);
		view.refresh();
	}

	@Override
	public void onLoadFailed(Throwable error) {
		view.hideKeyboard();
		view.refresh();
	}

	
	@Override
	public void onBalanceError(Throwable error) {
		// A balance failure does not stop the chain; it moves on to the account load just as a
		// pending result would.
		interactor.loadAccountInformation(address);
	}

	@Override
	public void onAccountError(Throwable error) {
		view.refresh();
		// A not-found account counts as an empty balance and the search still runs; any other
		// error is shown as a message.
		if (AppUtils.isNotFoundError(error)) {
			balance = new Account();
			interactor.search(address);
		} else {
			view.showMessage(AppUtils.getErrorMessage(context, error));
		}
	}

	@Override
	public void onNoAddress() {
		view.hideKeyboard();
		view.refresh();
	}

	@Override
	public void showError(Throwable error) {
		view.showMessage(AppUtils.getErrorMessage(context, error));
	}
	@Override
	public void onWithdrawalSuccess(CryptoWithdrawalSuccess value) {
		view.showTrade(value.id, value.currency, String.valueOf(value.amount));
		view.showEmpty();
	}


	@Override
	public void onWithdrawError(Throwable error) {
		// The error code is looked up only when a pending withdrawal with a status exists and the
		// error is unprocessable.
		if (pendingWithdrawal != null && pendingWithdrawal.status != null
					&& AppUtils.isUnprocessableError(error)) {
			String errorCode = "";
			// If the body cannot be read or parsed, errorCode stays empty and control falls
			// through to the generic message below.
			try {
				ResponseBody body = AppUtils.peekErrorBody(error, 1000L);
				JSONObject json = new JSONObject(body.string());
				errorCode = json.getString("code");
			} catch (Exception e) {
				e.printStackTrace();
			}

			// The daily withdrawal limit error is shown depending on the pending withdrawal status
			if("k2_valid_daily_withdrawal".equalsIgnoreCase(errorCode)) {
				// An approved pending withdrawal only hides progress; any other status shows the
				// pending withdrawal to the user.
				if("approved".equals(pendingWithdrawal.status)) {
					view.hideProgress();
					view.refresh();
					return;
				} else {
					view.showCurrency(pendingWithdrawal);
					view.refresh();
					return;
				}
			}
		}

		String message = AppUtils.getErrorMessage(context, error);
		// The invalid-payment-id message is a format string; the hint for the current payment id
		// fills its placeholder.
		if(context.getString(R.string.be_error_payment_id_invalid).equalsIgnoreCase(message)) {
			String hintFor = CryptoTagUtils.INSTANCE.getWithdrawHintFor(paymentId, context);
			String text = String.format(message, new Object[]{hintFor});
			view.showMessage(text);
		} else {
			view.showMessage(message);
		}

		view.refresh();
	}

	/**
	 * The amount is checked against the free balance first and the currency minimum second. Only a
	 * request that passes both is stored and shown as in progress. A missing cryptoWithdrawal
	 * counts as 0. Example: free balance 2.0 with a request of 2.5 shows the balance error even if
	 * 2.5 is also below the minimum.
	 */
	public void validateWithdrawal(CryptoWithdrawalRequest request) {
		CryptoWithdrawal cryptoWithdrawal = request.cryptoWithdrawal;
		double withdrawalAmount =
			AppUtils.parseDoubleOrZero(cryptoWithdrawal != null?cryptoWithdrawal.amount:"0");

		String strMinimum;
		if (withdrawalAmount > freeBalance) {
			strMinimum = getString2(R.string.withdraw_crypto_error_not_enough_balance);
			view.showQuantity(strMinimum);
		} else if (withdrawalAmount < quote.minimumWithdrawal) {
			strMinimum = FormatUtils.formatWithGrouping(quote.minimumWithdrawal, quote.quotingPrecision);
			String error = getFormattedString(
				R.string.withdraw_crypto_error_minimum_balance, strMinimum);

			view.showQuantity(error);
		} else {
			view.finishEdit();
			view.showProgress();
			withdrawal = request;
		}

	}

}
