package unnamed;

import mobi.gartator.ui.orderentry.funding.FundingCurrencyAdapter;
import mobi.gartator.ui.orderentry.setting.MarginSettingActivity;

public final class MarginSettingFundingListener implements FundingCurrencyAdapter.CurrencySelectListener {
    public final MarginSettingActivity activity;

    public MarginSettingFundingListener(MarginSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCurrencySelected(String selectedCurrency) {
        MarginSettingsPresenter presenter = this.activity.presenter;
        presenter.fundingCurrency = selectedCurrency;
        presenter.view.setFundingCurrency(selectedCurrency);
        // The picked currency funds the order from now on (saveSettings writes marginType as the
        // funding currency and defaultCurrency into the account settings), and the warning follows
        // the accounts held in it.
        presenter.marginType = selectedCurrency;
        presenter.defaultCurrency = selectedCurrency;
        presenter.updateFundStatus();
        // Recorded only after the view callbacks, so they still see the previous choice in
        // lastFundingCurrency.
        presenter.lastFundingCurrency = presenter.fundingCurrency;
    }
}
