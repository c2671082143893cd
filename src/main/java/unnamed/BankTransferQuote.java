/*
 * Wallet account extended with Gson-mapped fields for a bank transfer quote; the constructor only
 * forwards the builder, so these fields stay 0 or null until something fills them.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public class BankTransferQuote extends WalletAccount {

    @SerializedName("exchange_rate")
    public double exchangeRate;
    @SerializedName("margin")
    public double margin;
    @SerializedName("bank")
    public Bank bank;
    @SerializedName("send_to_btc_address")
    public String sendToBtcAddress;

    public BankTransferQuote(WalletAccount.Builder builder) {
        super(builder);
    }

}
