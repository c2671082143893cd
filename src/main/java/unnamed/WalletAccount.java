/*
 * Holds one wallet account as the accounts API sends it and lets it pass between Android
 * components as a Parcelable. Gson fills the fields through the no-argument constructor, the
 * Builder fills all but eligible and btcBalance, and the Parcel constructor reads back what
 * writeToParcel wrote, in the same order. The interface methods report the balance as the amount,
 * the precision as the count and the currency code as the label, and the currency checks compare
 * codes without regard to case.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * One per-currency wallet account (crypto_accounts / fiat_accounts of the accounts call): its
 * balances, display precision and the pusher channel its balance updates come on. Crypto and fiat
 * accounts extend it (WithdrawInfo/CryptoAccount, BankTransferQuote/FiatAccount); CurrencyBalance
 * and BaseAccount are the same account under other names. Built by Gson, or from a Builder.
 */
public class WalletAccount implements ValueSource, CurrencyAccount, AssetAccount, Parcelable {

    /**
     * isFiat compares currencyType to this ignoring case, so any other type, including a missing
     * one, counts as not fiat.
     */
    public static final String TYPE_FIAT = "fiat";

    @SerializedName("id")
    public long id;

    @SerializedName("currency")
    public String currency;

    @SerializedName("currency_symbol")
    public String currencySymbol;

    @SerializedName("currency_type")
    public String currencyType;

    @SerializedName("balance")
    public double balance;

    @SerializedName("reserved_balance")
    public double reservedBalance;

    @SerializedName("free_balance")
    public double freeBalance;

    @SerializedName("pusher_channel")
    public String pusherChannel;

    @SerializedName("precision")
    public int precision;

    @SerializedName("leverage_level")
    public int leverageLevel;

    /**
     * Gson builds through the no-argument constructor, so an account sent without this field stays
     * eligible.
     */
    @SerializedName("eligible")
    public boolean eligible = true;

    /** The balance converted to BTC; worked out on the device, not sent by the API. */
    public transient double btcBalance;

    public WalletAccount() {
    }

    /**
     * Copies the builder's ten fields; eligible keeps its default of true and btcBalance stays 0.
     */
    public WalletAccount(Builder builder) {
        this.id = builder.id;
        this.currency = builder.currency;
        this.currencySymbol = builder.currencySymbol;
        this.currencyType = builder.currencyType;
        this.balance = builder.balance;
        this.reservedBalance = builder.reservedBalance;
        this.freeBalance = builder.freeBalance;
        this.pusherChannel = builder.pusherChannel;
        this.precision = builder.precision;
        this.leverageLevel = builder.leverageLevel;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; a field added to one method
     * must be added at the same position in the other, or every later value is read wrong.
     */
    protected WalletAccount(Parcel in) {
        id = in.readLong();
        currency = in.readString();
        currencySymbol = in.readString();
        currencyType = in.readString();
        balance = in.readDouble();
        reservedBalance = in.readDouble();
        freeBalance = in.readDouble();
        pusherChannel = in.readString();
        precision = in.readInt();
        leverageLevel = in.readInt();
        // The boolean travels as a byte, and any nonzero byte reads as true.
        eligible = in.readByte() != 0;
        // Although transient keeps it out of Gson, the BTC balance is carried through the parcel.
        btcBalance = in.readDouble();
    }

    public long getAccountId() {
        return id;
    }

    @Override
    public String getCurrency() {
        return currency;
    }

    public String getCurrencySymbol() {
        return currencySymbol;
    }

    public boolean isFiat() {
        return TYPE_FIAT.equalsIgnoreCase(currencyType);
    }

    public boolean isEligible() {
        return eligible;
    }

    /** True when this account's currency is the given code, in any case. */
    public boolean matchesSymbol(String symbol) {
        // A null currency gives false, and so does a null symbol, since equalsIgnoreCase returns
        // false for null.
        return currency != null && currency.equalsIgnoreCase(symbol);
    }

    public boolean hasCurrency(String code) {
        return matchesSymbol(code);
    }

    public RateCurrency getRateCurrency() {
        return new RateCurrency(currency, isFiat());
    }

    public RateCurrency toRateCurrency() {
        return getRateCurrency();
    }

    @Override
    public double getAmount() {
        return balance;
    }

    /**
     * The display precision is what the count reports.
     */
    @Override
    public int getCount() {
        return precision;
    }

    @Override
    public String getLabel() {
        return currency;
    }

    /**
     * Reports enabled whatever the eligible flag says.
     */
    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(currency);
        dest.writeString(currencySymbol);
        dest.writeString(currencyType);
        dest.writeDouble(balance);
        dest.writeDouble(reservedBalance);
        dest.writeDouble(freeBalance);
        dest.writeString(pusherChannel);
        dest.writeInt(precision);
        dest.writeInt(leverageLevel);
        // Written as 1 or 0 to match the byte read in the Parcel constructor.
        dest.writeByte((byte) (eligible ? 1 : 0));
        dest.writeDouble(btcBalance);
    }

    public static final Creator<WalletAccount> CREATOR = new Creator<WalletAccount>() {
        @Override
        public WalletAccount createFromParcel(Parcel in) {
            return new WalletAccount(in);
        }

        @Override
        public WalletAccount[] newArray(int size) {
            return new WalletAccount[size];
        }
    };

    /**
     * Only currency has a chained setter; the other fields are set directly before build.
     */
    public static class Builder {
        public long id;
        public String currency;
        public String currencySymbol;
        public String currencyType;
        public double balance;
        public double reservedBalance;
        public double freeBalance;
        public String pusherChannel;
        public int precision;
        public int leverageLevel;

        public Builder currency(String currency) {
            this.currency = currency;
            return this;
        }

        public WalletAccount build() {
            return new WalletAccount(this);
        }
    }
}
