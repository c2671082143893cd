package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * A crypto withdrawal that also carries the sub-address typed with it, serialized as
 * sub_address (MemoData is the same for currencies with a memo type).
 */
public class SubAddressWithdrawal extends CryptoWithdrawal {
    @SerializedName("sub_address")
    public String subAddress;

    public SubAddressWithdrawal(CryptoWithdrawal source, String subAddress) {
        super(source);
        this.subAddress = subAddress;
    }
}
