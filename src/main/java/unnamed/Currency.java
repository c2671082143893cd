package unnamed;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One currency as the API lists it (currencies, currencies/funding): its code, kind (fiat or
 * crypto), display precisions and the deposit/withdrawal settings the wallet screens read.
 * Currency2 is the same thing under another name.
 */
public class Currency implements Serializable, ValueSource {

    public static final String TYPE_FIAT = "fiat";
    public static final String TYPE_CRYPTO = "crypto";

    @SerializedName("currency")
    public String currency;

    @SerializedName("currency_type")
    public String currencyType;

    @SerializedName("symbol")
    public String symbol;

    @SerializedName("label")
    public String label;

    @SerializedName("quoting_precision")
    public int quotingPrecision;

    @SerializedName("assets_precision")
    public int assetsPrecision;

    @SerializedName("display_precision")
    public int displayPrecision;

    @SerializedName("has_memo")
    public boolean hasMemo;

    @SerializedName("minimum_withdrawal")
    public double minimumWithdrawal;

    @SerializedName("position_fundable")
    public Boolean isPositionFundable;

    @SerializedName("root_currency")
    public String rootCurrency;

    @SerializedName("depositable")
    public boolean isDepositable;

    @SerializedName("withdrawable")
    public boolean isWithdrawable;

    @SerializedName("haircut")
    public double haircut;

    @SerializedName("minimum_order_quantity")
    public double minimumOrderQuantity;

    /** The currency's rate against USD, as the currency list gives it. */
    @SerializedName("exchange_rate")
    public String exchangeRate;

    public Currency() {
    }

    public Currency(String currency) {
        this.currency = currency;
    }

    /** The currency of an account, when its own details cannot be loaded. */
    public Currency(WalletAccount account) {
        this.currency = account.currency;
        this.symbol = account.currencySymbol;
        this.currencyType = account.currencyType;
        this.quotingPrecision = account.precision;
    }

    public String getCurrency() {
        return currency;
    }

    public String getCode() {
        return currency;
    }

    public String getCurrencyCode() {
        return currency;
    }

    /** The label shown on screen; the code when the API gives none. */
    public String getLabel() {
        return label != null ? label : currency;
    }

    public String getSymbol() {
        return symbol;
    }

    public int getQuotingPrecision() {
        return quotingPrecision;
    }

    public boolean isFiat() {
        return TYPE_FIAT.equalsIgnoreCase(currencyType);
    }

    public boolean isCrypto() {
        return TYPE_CRYPTO.equalsIgnoreCase(currencyType);
    }

    public boolean isDepositable() {
        return isDepositable;
    }

    public boolean isWithdrawable() {
        return isWithdrawable;
    }

    public boolean hasHaircut() {
        return haircut > 0;
    }

    /** A bare currency holds no balance. */
    @Override
    public double getAmount() {
        return 0;
    }

    @Override
    public int getCount() {
        return quotingPrecision;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    public RateCurrency toRateCurrency() {
        return new RateCurrency(currency, isFiat());
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Currency)) return false;
        Currency other = (Currency) o;
        return currency != null ? currency.equals(other.currency) : other.currency == null;
    }

    @Override
    public int hashCode() {
        return currency != null ? currency.hashCode() : 0;
    }
}
