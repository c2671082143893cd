package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * Gson fills the annotated fields from JSON. Everything else comes from the builder passed to the
 * parent.
 */
public class BankTransferQuote extends Account2 {

    @SerializedName("exchange_rate")
    public double exchangeRate;
    @SerializedName("margin")
    public double margin;
    @SerializedName("bank")
    public Bank bank;
    @SerializedName("send_to_btc_address")
    public String sendToBtcAddress;

    public BankTransferQuote(Account2.Builder builder) {
        super(builder);
    }

}
