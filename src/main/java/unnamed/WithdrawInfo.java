package unnamed;

import com.google.gson.annotations.SerializedName;

public class WithdrawInfo  extends WalletAccount {
    @SerializedName("address")
    public String address;
    @SerializedName("minimum_withdraw")
    public double minimumWithdraw;

    /**
     * Protected, so only subclasses and this package can call it. Gson fills address and
     * minimum_withdraw.
     */
    protected WithdrawInfo() {
        super();
    }
}
