/*
 * Result of a crypto withdrawal as shown to the caller, built by from out of whichever reply the
 * withdraw call produced.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * The crypto withdrawal the server created (POST crypto_withdrawals).
 */
public class CryptoWithdrawalSuccess {
    @SerializedName("id")
    public long id;
    @SerializedName("currency")
    public String currency;
    @SerializedName("amount")
    public double amount;
    @SerializedName("address")
    public String address;
    @SerializedName("state")
    public String state;

    /** The created withdrawal as the withdraw response carries it. */
    public static CryptoWithdrawalSuccess from(Object response) {
        // An object that is already of this type is returned as it is, not copied.
        if (response instanceof CryptoWithdrawalSuccess) {
            return (CryptoWithdrawalSuccess) response;
        }
        CryptoWithdrawalSuccess success = new CryptoWithdrawalSuccess();
        // A Withdrawal has its five fields copied. Any other object, including null, yields an
        // empty instance with id 0, amount 0 and null strings, so from never returns null.
        if (response instanceof Withdrawal) {
            Withdrawal withdrawal = (Withdrawal) response;
            success.id = withdrawal.id;
            success.currency = withdrawal.currency;
            success.amount = withdrawal.amount;
            success.address = withdrawal.address;
            success.state = withdrawal.state;
        }
        return success;
    }
}
