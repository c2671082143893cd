/*
 * Builds on a copy of a CryptoWithdrawal with a memo type and value, which Gson writes under the
 * memo_type and memo_value keys.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public class MemoData extends CryptoWithdrawal {

    @SerializedName("memo_type")
    public String memoType;

    @SerializedName("memo_value")
    public String memoValue;

    public MemoData(CryptoWithdrawal source, String memoType, String memoValue) {
        super(source);
        this.memoType = memoType;
        this.memoValue = memoValue;
    }

}
