/*
 * Gson request body for a bank transfer. Each field is serialized under the snake_case name given
 * in its annotation.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public class BankTransferRequest{
    @SerializedName("currency")
    public String currency ;

    @SerializedName("amount")
    public String amount;

    @SerializedName("bank_account_id")
    public long bankAccountId ;

    @SerializedName("transfer_type")
    public String transferType ;
}
