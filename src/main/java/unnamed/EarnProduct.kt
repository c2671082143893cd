/*
 * Holds one earn product as Gson parses it from the server, plus display fields that callers fill
 * in, and derives reward and balance amounts from it. The server pendingReward goes through
 * updatePendingRewardByYield, which adds the compound yield accrued since the accrual start and
 * stores the sum in pendingRewardByYield. effectivePendingReward and the home and crypto getters
 * then read that value and multiply it by the exchange rates. The object moves between Android
 * components as a Parcelable, written and read field by field in one fixed order.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlin.math.pow

class EarnProduct(
    @field:SerializedName("id") val id: Long,
    @field:SerializedName("display_order") var displayOrder: Long,
    @field:SerializedName("currency") val currency: String,
    @field:SerializedName("reward_currency") private val rewardCurrency: String,
    @field:SerializedName("available_balance") val availableBalance: Double?,
    @field:SerializedName("earning_balance") var earningBalance: Double?,
    var earningBalanceSubscribed: Double?,
    @field:SerializedName("max_quantity") val maxQuantity: Double,
    @field:SerializedName("apy_pct") val apy: Double,
    @field:SerializedName("subscribed") var isSubscribed: Boolean,
    @field:SerializedName("earned_reward") val earnedReward: Double?,
    @field:SerializedName("pending_reward") private val pendingReward: Double?,
    @field:SerializedName("est_yield_sec") val estYieldSec: Double?,
    @field:SerializedName("updated_at") private val updatedAt: Long,
    @field:SerializedName("last_accrual_timestamp") private val lastAccrualTimestamp: Long?,
    @field:SerializedName("now") val now: Long,
    @field:SerializedName("active_from") val activeFrom: Long?,
    var balance: Double,
    var homeCurrency: String,
    var homeSymbol: String,
    var currencySymbol: String,
    var exchangeRateToHomeCurrency: Double,
    var exchangeRateToCryptoCurrency: Double,
    private var pendingRewardByYield: Double?
) : Parcelable {

    private var disabled: Boolean = false

    @SerializedName("capacity")
    var capacity: Double? = null

    @SerializedName("current_amount")
    var currentAmount: Double? = null

    /**
     * A null lastAccrualTimestamp falls back to activeFrom, then to 0. A result of 0 makes
     * calculatePendingReward accrue nothing, so the server pendingReward stays unchanged.
     */
    fun getAccrualStart(): Long = lastAccrualTimestamp ?: activeFrom ?: 0

    /**
     * Prefers the locally accrued value. While no update has run, the server pendingReward is
     * used.
     */
    val effectivePendingReward: Double?
        get() = pendingRewardByYield ?: pendingReward

    val earningBalanceValue: Double?
        get() = earningBalance

    val pendingRewardInHome: Double?
        get() {
        // Reading this getter also writes the effective value back. After the first read, a null
        // pendingRewardByYield holds the server pendingReward.
        pendingRewardByYield = effectivePendingReward
        return pendingRewardByYield?.let { it * exchangeRateToHomeCurrency }
    }

    val pendingRewardInCrypto: Double?
        get() {
        return effectivePendingReward?.let { it * exchangeRateToCryptoCurrency }
    }

    val earningBalanceInHome: Double?
        get() = earningBalance?.let { it * exchangeRateToHomeCurrency }

    val earningBalanceInCrypto: Double?
        get() = earningBalance?.let { it * exchangeRateToCryptoCurrency }

    val earnedRewardInHome: Double?
        get() = earnedReward?.let { it * exchangeRateToHomeCurrency }

    val earnedRewardInCrypto: Double?
        get() = earnedReward?.let { it * exchangeRateToCryptoCurrency }

    /**
     * The later of the server now and the device time is compared with activeFrom. For example,
     * now=100, currentTime=90 and activeFrom=95 gives 100 >= 95, so the product is active. A null
     * activeFrom counts as 0, so any subscribed product is active.
     */
    fun isActive(currentTime: Long): Boolean {
        return isSubscribed && maxOf(now, currentTime) >= (activeFrom ?: 0)
    }

    /**
     * This is the exact complement of isActive for a subscribed product. Both return false when
     * isSubscribed is false.
     */
    fun isPendingActivation(currentTime: Long): Boolean {
        return isSubscribed && maxOf(now, currentTime) < (activeFrom ?: 0)
    }

    val isApyZero: Boolean
        get() = apy <= 0

    /** True while the asset earns: subscribed, with a positive earning balance and apy. */
    fun isPositiveAsset(): Boolean = isSubscribed && (earningBalance ?: 0.0) > 0.0 && apy > 0.0

    fun updatePendingRewardByYield(calculatedAt: Long, nowValidPeriod: Long?) {
        // Each call resets to the server value first, so results of earlier calls are never
        // compounded. Every early return leaves this reset value in place.
        pendingRewardByYield = pendingReward

        if (!isSubscribed || isApyZero) return

        estYieldSec?.let {
            // A negative yield, or a product whose activeFrom is still after the server now, keeps
            // the plain server reward.
            if (it < 0 || now < (activeFrom ?: 0)) return
            // For example, with now=1000, nowValidPeriod=60 and calculatedAt=1070, elapsedSinceNow
            // is 70, which is above 60, so nothing accrues.
            if (nowValidPeriod != null) {
                // skip the update when calculatedAt lies before now or beyond the valid period
                val maxPeriod = nowValidPeriod
                val elapsedSinceNow = calculatedAt - now
                if (calculatedAt < now || elapsedSinceNow > maxPeriod) return
            }

            val balance = earningBalance
            val reward = pendingReward
            if (balance == null || reward == null) return

            val updatedPendingReward =
                calculatePendingReward(it, reward, balance, calculatedAt)

            // Because pendingRewardByYield was just set to pendingReward, this combines the server
            // reward with the accrued part.
            pendingRewardByYield = AppUtils.addDecimals(pendingRewardByYield ?: 0.0, updatedPendingReward)
        }

    }

    /**
     * The now parameter is the calculatedAt passed in and shadows the server now property. The
     * growth base is capped at maxQuantity.
     */
    private fun calculatePendingReward(
        yieldSec: Double, pendingReward: Double, balance: Double, now: Long
    ): Double {

        val currentAccrualStart = getAccrualStart()
        val elapsed = now - currentAccrualStart
        // An accrual start of 0 means no start is known. A non-positive elapsed means calculatedAt
        // is not after the start. Either way nothing accrues.
        if (currentAccrualStart > 0 && elapsed > 0) {
            // Compound growth per elapsed time unit. For example, yieldSec=0.000001 and elapsed=10
            // give a growthFactor of about 1.00001.
            val growthFactor = (1.0 + yieldSec).pow(elapsed.toDouble())
            // For example, pendingReward=5 and balance=95 give 100. With maxQuantity=50, the base
            // becomes 50.
            val totalBase = minOf(pendingReward + balance, maxQuantity)
            return totalBase * AppUtils.subtractDecimals(growthFactor, 1.0)
        }

        return 0.0
    }

    /**
     * Zero, because the parcel carries no file descriptors.
     */
    override fun describeContents() = 0

    /**
     * Each nullable value is written as a 1 or 0 presence flag, followed by the value only when
     * the flag is 1. The order must match createFromParcel exactly, or every later field is read
     * from the wrong offset.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeLong(displayOrder)
        parcel.writeString(currency)
        parcel.writeString(rewardCurrency)
        if (availableBalance != null) {
            parcel.writeInt(1)
            parcel.writeDouble(availableBalance)
        } else {
            parcel.writeInt(0)
        }
        if (earningBalance != null) {
            parcel.writeInt(1)
            parcel.writeDouble(earningBalance!!)
        } else {
            parcel.writeInt(0)
        }
        if (earningBalanceSubscribed != null) {
            parcel.writeInt(1)
            parcel.writeDouble(earningBalanceSubscribed!!)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeDouble(maxQuantity)
        parcel.writeDouble(apy)
        parcel.writeInt(if (isSubscribed) 1 else 0)
        if (earnedReward != null) {
            parcel.writeInt(1)
            parcel.writeDouble(earnedReward)
        } else {
            parcel.writeInt(0)
        }
        if (pendingReward != null) {
            parcel.writeInt(1)
            parcel.writeDouble(pendingReward)
        } else {
            parcel.writeInt(0)
        }
        if (estYieldSec != null) {
            parcel.writeInt(1)
            parcel.writeDouble(estYieldSec)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeLong(updatedAt)
        if (lastAccrualTimestamp != null) {
            parcel.writeInt(1)
            parcel.writeLong(lastAccrualTimestamp)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeLong(now)
        if (activeFrom != null) {
            parcel.writeInt(1)
            parcel.writeLong(activeFrom)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeDouble(balance)
        parcel.writeString(homeCurrency)
        parcel.writeString(homeSymbol)
        parcel.writeString(currencySymbol)
        parcel.writeDouble(exchangeRateToHomeCurrency)
        parcel.writeDouble(exchangeRateToCryptoCurrency)
        if (pendingRewardByYield != null) {
            parcel.writeInt(1)
            parcel.writeDouble(pendingRewardByYield!!)
        } else {
            parcel.writeInt(0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EarnProduct> = ProductCreator()
    }

    class ProductCreator : Parcelable.Creator<EarnProduct> {
        override fun createFromParcel(parcel: Parcel): EarnProduct {

            // Named arguments are evaluated in the order written, so the reads follow the write
            // order. A string written as null makes the !! throw.
            return EarnProduct(
                id = parcel.readLong(),
                displayOrder = parcel.readLong(),
                currency = parcel.readString()!!,
                rewardCurrency = parcel.readString()!!,
                availableBalance = if (parcel.readInt() != 0) parcel.readDouble() else null,
                earningBalance = if (parcel.readInt() != 0) parcel.readDouble() else null,
                earningBalanceSubscribed = if (parcel.readInt() != 0) parcel.readDouble() else null,
                maxQuantity = parcel.readDouble(),
                apy = parcel.readDouble(),
                isSubscribed = parcel.readInt() != 0,
                earnedReward = if (parcel.readInt() != 0) parcel.readDouble() else null,
                pendingReward = if (parcel.readInt() != 0) parcel.readDouble() else null,
                estYieldSec = if (parcel.readInt() != 0) parcel.readDouble() else null,
                updatedAt = parcel.readLong(),
                lastAccrualTimestamp = if (parcel.readInt() != 0) parcel.readLong() else null,
                now = parcel.readLong(),
                activeFrom = if (parcel.readInt() != 0) parcel.readLong() else null,
                balance = parcel.readDouble(),
                homeCurrency = parcel.readString()!!,
                homeSymbol = parcel.readString()!!,
                currencySymbol = parcel.readString()!!,
                exchangeRateToHomeCurrency = parcel.readDouble(),
                exchangeRateToCryptoCurrency = parcel.readDouble(),
                pendingRewardByYield = if (parcel.readInt() != 0) parcel.readDouble() else null
            )
        }


        /**
         * Android uses this to create typed arrays when it unparcels lists of this type.
         */
        override fun newArray(size: Int): Array<EarnProduct?> = arrayOfNulls(size)
    }

    /**
     * Gson calls a no-arg constructor when one exists, so fields missing from the JSON keep these
     * values. The exchange rates of 1.0 leave converted amounts equal to their raw values.
     */
    constructor() : this(
        id = 0,
        displayOrder = 0,
        currency = "",
        rewardCurrency = "",
        availableBalance = null,
        earningBalance = null,
        earningBalanceSubscribed = null,
        maxQuantity = 0.toDouble(),
        apy = 0.toDouble(),
        isSubscribed = false,
        earnedReward = null,
        pendingReward = null,
        estYieldSec = null,
        updatedAt = 0,
        lastAccrualTimestamp = null,
        now = 0,
        activeFrom = null,
        balance = 0.toDouble(),
        homeCurrency = "",
        homeSymbol = "",
        currencySymbol = "",
        exchangeRateToHomeCurrency = 1.0,
        exchangeRateToCryptoCurrency = 1.0,
        pendingRewardByYield = null
    )
}
