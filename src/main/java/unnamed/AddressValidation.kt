/*
 * Gson-filled result of an address check; private setters keep it read-only outside the class, and
 * absent JSON keys keep the false or empty defaults.
 */
package unnamed

import com.google.gson.annotations.SerializedName

public class AddressValidation {
    @SerializedName("is_valid")
    public var isValid: Boolean = false
        private set


    @SerializedName("address")
    public var address: String = ""
        private set


    @SerializedName("memo_type")
    public var memoType: String = ""
        private set


    @SerializedName("memo")
    public var memo: String = ""
        private set
}
