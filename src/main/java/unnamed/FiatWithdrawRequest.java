/*
 * Gson request body for a fiat withdrawal: the builder's values go into a nested
 * BankTransferRequest under "withdrawal", and authCode stays at top level as "auth_code".
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public class FiatWithdrawRequest {

    /**
     * fiatWithdraw's initializer runs before this body, so the nested object already exists here;
     * the builder's accountId becomes bankAccountId.
     */
    public FiatWithdrawRequest(FiatWithdrawRequestBuilder builder) {
        this.fiatWithdraw.currency = builder.currency;
        this.fiatWithdraw.amount = builder.amount;
        this.fiatWithdraw.bankAccountId = builder.accountId;
        this.fiatWithdraw.transferType = builder.transferType;
        this.authCode = builder.authCode;
    }

    @SerializedName("withdrawal")
    public BankTransferRequest fiatWithdraw = new BankTransferRequest();

    @SerializedName("auth_code")
    public String authCode;

    public static class FiatWithdrawRequestBuilder {
        public String currency;
        public long accountId;
        public String amount;
        public String transferType;
        public String authCode;
    }
}
