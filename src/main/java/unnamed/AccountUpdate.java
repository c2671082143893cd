package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * Payload of an account's pusher channel: the new balances.
 */
public class AccountUpdate {
    @SerializedName("balance")
    public double balance;
    @SerializedName("free_balance")
    public double freeBalance;
    @SerializedName("reserved_balance")
    public double reservedBalance;
}
