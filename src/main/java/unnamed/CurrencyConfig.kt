/*
 * Wraps an array of currency strings that Gson reads from the "currencies" key; the no-argument
 * form starts with an empty array.
 */
package unnamed

import com.google.gson.annotations.SerializedName

class CurrencyConfig(currencies: Array<String>) {
    @SerializedName(value = "currencies")
    private var currencies: Array<String> = currencies

    constructor() : this(arrayOf())
}
