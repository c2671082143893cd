/*
 * Shows a bottom sheet that lists wallet accounts so the user can pick a funding currency. The
 * caller fills `currencies` and `selectedCurrency` first. `onViewCreated` then hands them to a new
 * `FundingCurrencyAdapter` and gives it a `FundingCurrencySelectListener` built around this
 * dialog, which can close the sheet through `closeDialog`.
 */
package mobi.gartator.ui.orderentry.funding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.gartator.liquid.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.WalletAccount;
import unnamed.BaseBottomSheetDialog;
import unnamed.FundingCurrencySelectListener;

public class FundingCurrenciesDialog extends BaseBottomSheetDialog {

    @BindView(R.id.funding_currency_rc)
    public RecyclerView fundingCurrencyRc;

    /**
     * Read only once, in `onViewCreated`, so set this before the view is created; reassigning it
     * afterwards does not reach the adapter.
     */
    public List<WalletAccount> currencies = new ArrayList<>();
    /**
     * Matched case-insensitively against each account's currency; null or empty leaves every row
     * unchecked.
     */
    public String selectedCurrency;
    public FundingCurrencyAdapter.CurrencySelectListener currencySelectListener;

    @Override
    public int getContainerId() {
        return R.id.funding_list_layout;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_funding_currency_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        fundingCurrencyRc.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // With no item animator, list updates redraw without add, remove or change animations.
        fundingCurrencyRc.setItemAnimator(null);

        FundingCurrencyAdapter adapter = new FundingCurrencyAdapter();
        adapter.selectedCurrency = selectedCurrency;
        adapter.replaceItems(currencies);
        fundingCurrencyRc.setAdapter(adapter);
        // Assigning this after `setAdapter` still works, because the adapter's click handler reads
        // `selectListener` only when a row is clicked.
        adapter.selectListener = new FundingCurrencySelectListener(this);
    }

    /** Closes the sheet after a currency is picked (collapsed, or dismissed when not cancelable). */
    public void closeDialog() {
        collapseOrDismiss();
    }
}
