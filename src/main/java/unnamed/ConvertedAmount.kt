/*
 * Gson-mapped amount and currency, plus a conversion rate that starts null and is filled in
 * afterwards; the amount can only be read back.
 */
package unnamed

import com.google.gson.annotations.SerializedName

class ConvertedAmount(
  @SerializedName("amount")
  private var amount: String = "",

  @SerializedName("currency")
  var currency: String = ""
) {
  /**
   * Single backing field for the rate: setConvertedExchangeRate, rate and updateRate all write it,
   * and the getter and rate read it.
   */
  private var convertedExchangeRate: Double? = null

  fun getAmount(): String {
    return amount
  }

  fun getConvertedExchangeRate(): Double? {
    return convertedExchangeRate
  }

  fun setConvertedExchangeRate(convertedExchangeRate: Double?) {
    this.convertedExchangeRate = convertedExchangeRate
  }

  /** The conversion rate, under the names the commission mappers use. */
  var rate: Double?
    get() = convertedExchangeRate
    set(value) {
      convertedExchangeRate = value
    }

  fun updateRate(rate: Double) {
    convertedExchangeRate = rate
  }

  /** The amount's currency code. */
  fun getValue(): String = currency
}
