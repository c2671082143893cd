package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * The quick_exchange_configures value of the remote config: whether the currency filter is
 * fetched from the server for exchanges other than quick exchange.
 */
public class QuickExchangeConfig {

    @SerializedName("is_filter_currency_local")
    public boolean isFilterCurrencyLocal;
}
