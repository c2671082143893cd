/*
 * A presenter that filters the picker's currency codes by a search text. Callers fill currencies;
 * each search rebuilds the matching list and sends it to the view, if one is attached.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import mobi.gartator.ui.base.BasePresenter;

/**
 * Presenter of the currency picker: keeps the full list it was given and shows the codes that
 * contain the search query.
 */
public class CurrencySelectPresenter extends BasePresenter<CurrencySelectView, BaseInteractor> {
    public final List<String> currencies = new ArrayList<>();
    public String query;

    public CurrencySelectPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void onSessionStateChanged(boolean isLoggedIn) {
    }

    public void search(String query) {
        this.query = query;
        // Both sides are lowercased with Locale.US, so matching ignores case and does not change
        // with the device locale. A null or empty query matches every code. For example, "us"
        // matches "USD" and "USDT".
        String needle = query == null ? "" : query.toLowerCase(Locale.US);
        List<String> result = new ArrayList<>();
        for (String currency : currencies) {
            if (currency.toLowerCase(Locale.US).contains(needle)) {
                result.add(currency);
            }
        }
        // With no view attached, the results are dropped, but the query is still stored.
        if (view != null) {
            view.showCurrencies(result);
        }
    }

    public void filterAccounts(String query) {
        search(query);
    }
}
