/*
 * Transaction record filled from JSON by Gson through SerializedName fields and passed between
 * Android components as a Parcelable. getTypeLabel tries a localized string keyed by the type,
 * then a fixed map of known types to string resources, then a title-cased form of the raw type.
 * writeToParcel and the Parcel constructor must keep the same field order and types. execution and
 * loan are not parceled.
 */
package unnamed;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.gartator.liquid.R;

import mobi.gartator.data.models.order.OrderExecution;
import mobi.gartator.data.models.transaction.Loan;

public class Transaction extends BaseEntity implements Parcelable {

    /**
     * Prefix for localized label keys, so transactionType "trade" is looked up as
     * "transaction.type.label.trade".
     */
    private static final String KEY_TRANSACTION_TYPE_PREFIX = "transaction.type.label.";

    /**
     * currencySymbol and precision have no SerializedName, yet both go into the parcel. precision
     * starts at 2 through its initializer and keeps that value unless the parsed data or other
     * code sets it.
     */
    public String currencySymbol;
    public int precision = 2;

    @SerializedName("business_date")
    public String bussinessDate;

    @SerializedName("created_at")
    public long createdAt;

    /**
     * Returns the value parsed from created_at. It is parceled as a long, so it survives a round
     * trip unchanged.
     */
    @Override
    public long getCreatedAt() {
        return createdAt;
    }

    @SerializedName("currency")
    public String currency;

    @SerializedName("exchange_fee")
    public int exchangeFee;

    @SerializedName("fee")
    public double fee;

    @SerializedName("from_fiat_account_id")
    public long fromFiatAccountId;

    @SerializedName("from_account_id")
    public long fromAccountId;

    @SerializedName("from_role")
    public String fromRole;

    /**
     * Exchange rate kept as the received string, not a number, and parceled as a string.
     */
    @SerializedName("fx_rate")
    public String fx_rate;

    @SerializedName("gross_amount")
    public double grossAmount;

    @SerializedName("id")
    public long id;

    /**
     * execution, and loan below, are not written by writeToParcel, so an instance rebuilt from a
     * Parcel has both null.
     */
    @SerializedName("execution")
    public OrderExecution execution;

    @SerializedName("net_amount")
    public double netAmount;

    @SerializedName("notes")
    public String notes;

    @SerializedName("to_fiat_account_id")
    public long toFiatAccountId;

    @SerializedName("to_account_id")
    public long toAccountId;

    @SerializedName("to_role")
    public String toRole;

    @SerializedName("transaction_type")
    public String transactionType;

    @SerializedName("transaction_hash")
    public String transactionHash;

    @SerializedName("loan")
    public Loan loan;

    @SerializedName("network_fee")
    public double networkFee;

    @SerializedName("state")
    public String state;

    /**
     * Returns a display label for transactionType from three sources in turn: a localized string
     * keyed by prefix plus type, a switch of known types to string resources, and a title-cased
     * form of the raw type. A null or empty type returns "" before any lookup, which also
     * guarantees the fallback has at least one character.
     */
    public String getTypeLabel(Context context) {
        String typeLabel;
        // A null or empty type has no label to look up.
        if (FormatUtils.isNullOrEmpty(transactionType)) {
            return "";
        } else {
            // A null or empty localized result counts as missing and falls through to the switch.
            // A localized entry therefore takes precedence over the built-in label for the same
            // type.
            typeLabel = FormatUtils.getLocalizedString(KEY_TRANSACTION_TYPE_PREFIX + transactionType, context);
        }
        if (!FormatUtils.isNullOrEmpty(typeLabel)) {
            return typeLabel;
        }

        // Each known type maps to its own string resource. For example "bounty" with no localized
        // entry returns R.string.transaction_type_label_bounty. Matching is exact and
        // case-sensitive, so "Trade" misses every case and reaches the fallback.
        switch (transactionType) {
            case "network_fee":
                return context.getString(R.string.transaction_type_label_network_fee);
            case "bank_fee":
                return context.getString(R.string.transaction_type_label_bank_fee);
            case "repay_trade_fee":
                return context.getString(R.string.transaction_type_label_repay_trade_fee);
            case "trade":
                return context.getString(R.string.transaction_type_label_trade);
            case "exchange_fee_ccy":
                return context.getString(R.string.transaction_type_label_exchange_fee_ccy);
            case "reconcile":
                return context.getString(R.string.transaction_type_label_reconcile);
            case "funding":
                return context.getString(R.string.transaction_type_label_funding);
            case "withdrawal":
                return context.getString(R.string.transaction_type_label_withdrawal);
            case "trade_fee":
                return context.getString(R.string.transaction_type_label_trade_fee);
            // "revert_withdrawal" and "withdrawal_revert" share one label.
            case "revert_withdrawal":
            case "withdrawal_revert":
                return context.getString(R.string.transaction_type_label_revert_withdrawal);
            case "withdrawal_fee":
                return context.getString(R.string.transaction_type_label_withdrawal_fee);
            case "interest_surplus":
                return context.getString(R.string.transaction_type_label_interest_surplus);
            case "compensation":
                return context.getString(R.string.transaction_type_label_compensation);
            case "fund":
                return context.getString(R.string.transaction_type_label_fund);
            case "system_transfer":
                return context.getString(R.string.transaction_type_label_system_transfer);
            case "loan":
                return context.getString(R.string.transaction_type_label_loan);
            case "loan_trade":
                return context.getString(R.string.transaction_type_label_loan_trade);
            case "margin_pnl":
                return context.getString(R.string.transaction_type_label_margin_pnl);
            case "mtm":
                return context.getString(R.string.transaction_type_label_mtm);
            case "repay":
                return context.getString(R.string.transaction_type_label_repay);
            case "reimbursement":
                return context.getString(R.string.transaction_type_label_reimbursement);
            case "bought":
                return context.getString(R.string.transaction_type_label_bought);
            case "sold":
                return context.getString(R.string.transaction_type_label_sold);
            case "loan_fee":
                return context.getString(R.string.transaction_type_label_loan_fee);
            case "claim_trade":
                return context.getString(R.string.transaction_type_label_claim_trade);
            case "cfd_pnl":
                return context.getString(R.string.transaction_type_label_cfd_pnl);
            case "cfd_fee":
                return context.getString(R.string.transaction_type_label_cfd_fee);
            case "referrer_ico_bonus":
                return context.getString(R.string.transaction_type_label_referrer_ico_bonus);
            case "interest_transfer":
                return context.getString(R.string.transaction_type_label_interest_transfer);
            case "direct_trade":
                return context.getString(R.string.transaction_type_label_direct_trade);
            case "cross_ccy_trade":
                return context.getString(R.string.transaction_type_label_cross_ccy_trade);
            case "hot_wallet_settlement":
                return context.getString(R.string.transaction_type_label_hot_wallet_settlement);
            case "credit":
                return context.getString(R.string.transaction_type_label_credit);
            case "credit_new_register":
                return context.getString(R.string.transaction_type_label_credit_new_register);
            case "credit_referrer":
                return context.getString(R.string.transaction_type_label_credit_referrer);
            case "manual_withdrawal":
                return context.getString(R.string.transaction_type_label_manual_withdrawal);
            case "additional_liquidation_trade_fee":
                return context.getString(R.string.transaction_type_label_additional_liquidation_trade_fee);
            case "funding_swap_amount":
                return context.getString(R.string.transaction_type_label_funding_swap_amount);
            case "revert_funding":
                return context.getString(R.string.transaction_type_label_revert_funding);
            case "pre_funding":
                return context.getString(R.string.transaction_type_label_pre_funding);
            case "debit":
                return context.getString(R.string.transaction_type_label_debit);
            case "rebate_trade_fee":
                return context.getString(R.string.transaction_type_label_rebate_trade_fee);
            case "trading_fee_sharing":
                return context.getString(R.string.transaction_type_label_trading_fee_sharing);
            case "credit_campaign":
                return context.getString(R.string.transaction_type_label_credit_campaign);
            case "ico_token_fee":
                return context.getString(R.string.transaction_type_label_ico_token_fee);
            case "ico_funding_fee":
                return context.getString(R.string.transaction_type_label_ico_funding_fee);
            case "ico_funding_transfer":
                return context.getString(R.string.transaction_type_label_ico_funding_transfer);
            case "ico_refunding_unsold_tokens":
                return context.getString(R.string.transaction_type_label_ico_refunding_unsold_tokens);
            case "perpetual_pnl":
                return context.getString(R.string.transaction_type_label_perpetual_pnl);
            case "bounty":
                return context.getString(R.string.transaction_type_label_bounty);

        }
        // Fallback for unknown types: underscores become spaces, then the first character and each
        // character after whitespace are upper-cased, and the rest stay as they are.
        // "margin_call_fee" gives "Margin Call Fee", "abc_DEF" gives "Abc DEF", and "a__b" gives
        // "A  B" with two spaces. letters[0] exists because the empty case returned earlier.
        char[] letters = this.transactionType.replaceAll("_", " ").toCharArray();
        letters[0] = Character.toUpperCase(letters[0]);
        for (int i = 1; i < letters.length; i++) {
            if (Character.isWhitespace(letters[i - 1])) {
                letters[i] = Character.toUpperCase(letters[i]);
            }
        }
        return new String(letters);
    }

    /**
     * No file descriptors are written, so the content flags are 0.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes twenty-two fields in a fixed order. The Parcel constructor must read them back in
     * exactly this order with matching types, or every later field is misread, so a new field must
     * be added at the same position in both.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.bussinessDate);
        dest.writeLong(this.createdAt);
        dest.writeString(this.currency);
        dest.writeInt(this.exchangeFee);
        dest.writeDouble(this.fee);
        dest.writeLong(this.fromFiatAccountId);
        dest.writeLong(this.fromAccountId);
        dest.writeString(this.fromRole);
        dest.writeString(this.fx_rate);
        dest.writeDouble(this.grossAmount);
        dest.writeLong(this.id);
        dest.writeDouble(this.netAmount);
        dest.writeString(this.notes);
        dest.writeLong(this.toFiatAccountId);
        dest.writeLong(this.toAccountId);
        dest.writeString(this.toRole);
        dest.writeString(this.transactionType);
        dest.writeDouble(this.networkFee);
        dest.writeString(this.state);
        dest.writeString(this.transactionHash);
        dest.writeString(this.currencySymbol);
        dest.writeInt(this.precision);
    }

    /**
     * Plain constructor for building an instance directly. The field initializers, such as
     * precision = 2, apply.
     */
    public Transaction() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. precision takes the parceled
     * value over its initializer, and execution and loan stay null.
     */
    public Transaction(Parcel in) {
        this.bussinessDate = in.readString();
        this.createdAt = in.readLong();
        this.currency = in.readString();
        this.exchangeFee = in.readInt();
        this.fee = in.readDouble();
        this.fromFiatAccountId = in.readLong();
        this.fromAccountId = in.readLong();
        this.fromRole = in.readString();
        this.fx_rate = in.readString();
        this.grossAmount = in.readDouble();
        this.id = in.readLong();
        this.netAmount = in.readDouble();
        this.notes = in.readString();
        this.toFiatAccountId = in.readLong();
        this.toAccountId = in.readLong();
        this.toRole = in.readString();
        this.transactionType = in.readString();
        this.networkFee = in.readDouble();
        this.state = in.readString();
        this.transactionHash = in.readString();
        this.currencySymbol = in.readString();
        this.precision = in.readInt();
    }

    /**
     * Android finds this static field by the exact name CREATOR to rebuild Transaction objects.
     * newArray only allocates a typed array of the given size.
     */
    public static final Parcelable.Creator<Transaction> CREATOR = new Parcelable.Creator<Transaction>() {
        @Override
        public Transaction createFromParcel(Parcel source) {
            return new Transaction(source);
        }

        @Override
        public Transaction[] newArray(int size) {
            return new Transaction[size];
        }
    };
}
