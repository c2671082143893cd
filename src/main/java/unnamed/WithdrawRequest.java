package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * The parameters of a fiat withdrawal whose fees are estimated (fees/estimate, action
 * "withdraw"): amount, currency and the bank account paid to.
 */
public class WithdrawRequest {

    @SerializedName("amount")
    public double amount;

    @SerializedName("currency")
    public String currency;

    @SerializedName("bank_id")
    public long bankId;

    public WithdrawRequest(Builder builder) {
        this.amount = builder.amount;
        this.currency = builder.currency;
        this.bankId = builder.bankId;
    }

    public static class Builder {
        public double amount;
        public String currency;
        public long bankId;
    }
}
