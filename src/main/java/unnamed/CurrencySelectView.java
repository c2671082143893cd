/*
 * The screen side of the currency picker: a title, the list of codes to show, and a loading
 * indicator.
 */
package unnamed;

import java.util.List;

/**
 * The currency picker (selectaccount.manager.SelectAccountActivity).
 */
public interface CurrencySelectView extends BaseView {
    void showTitle(String title);

    void showCurrencies(List<String> currencies);

    void showLoading();

    void hideLoading();
}
