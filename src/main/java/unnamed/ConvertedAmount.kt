package unnamed

import com.google.gson.annotations.SerializedName

class ConvertedAmount(
  @SerializedName("amount")
  private var amount: String = "",

  @SerializedName("currency")
  private var currency: String = ""
) {
  private var convertedExchangeRate: Double? = null

  fun getAmount(): String {
    return amount
  }

  fun getConvertedExchangeRate(): Double? {
    return convertedExchangeRate
  }

  fun getCurrency(): String {
    return currency
  }

  fun setConvertedExchangeRate(convertedExchangeRate: Double?) {
    this.convertedExchangeRate = convertedExchangeRate
  }
}
