/*
 * Request body for a fund transfer: plain TransferInput values are copied into a FundInfo whose
 * fields carry snake_case JSON names, nested under fund_info.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public class FundTransferRequest {

    /**
     * Unannotated input holder; its values reach the JSON only through the FundInfo copy.
     */
    public static class TransferInput {
        public String bankName;
        public String amount;
        public String notes;
        public String transactionId;
        public String transferType;
        public String currency;
    }

    public static class FundInfo {

        @SerializedName("bank_name")
        public String bankName;

        @SerializedName("amount")
        public String amount;

        @SerializedName("notes")
        public String notes;

        @SerializedName("transaction_id")
        public String transactionId;

        @SerializedName("transfer_type")
        public String transferType;

        @SerializedName("currency")
        public String currency;

    }

    /**
     * Copies all six fields one to one; a null input throws NullPointerException, while null
     * fields stay null.
     */
    public FundTransferRequest(TransferInput input) {
        fundInfo = new FundInfo();
        fundInfo.bankName = input.bankName;
        fundInfo.amount = input.amount;
        fundInfo.notes = input.notes;
        fundInfo.transactionId = input.transactionId;
        fundInfo.transferType = input.transferType;
        fundInfo.currency = input.currency;
    }

    @SerializedName("fund_info")
    public FundInfo fundInfo;

}
