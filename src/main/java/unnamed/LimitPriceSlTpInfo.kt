/*
 * Adds a limit price and a leverage to the parcelable stop loss / take profit request. A chained
 * Builder fills both, and CREATOR rebuilds the request from a parcel. The limit price is private
 * and reaches callers only as the overridden fee. Both extra fields are written after the parent's
 * fields and read back in that same order.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable

/**
 * The stop loss / take profit request of a limit order, whose entry price is its limit price
 * (its fee, as the dialog reads it), with the order's leverage.
 */
class LimitPriceSlTpInfo : StopLossTakeProfitInfo {

    private var limitPrice: Double = 0.0
    var leverage: Int = 0
        private set

    constructor(builder: Builder) : super(builder) {
        limitPrice = builder.limitPrice
        leverage = builder.leverage
    }

    /**
     * Must mirror writeToParcel: the parent's fields first, then the double, then the int; any
     * other order would misread the values.
     */
    constructor(parcel: Parcel) : super(parcel) {
        limitPrice = parcel.readDouble()
        leverage = parcel.readInt()
    }

    override val fee: Double
        get() = limitPrice

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeDouble(limitPrice)
        parcel.writeInt(leverage)
    }

    class Builder : StopLossTakeProfitInfo.Builder<Builder>() {
        var limitPrice: Double = 0.0
            private set
        var leverage: Int = 0
            private set

        fun setPrice(limitPrice: Double): Builder {
            this.limitPrice = limitPrice
            return this
        }

        fun setLeverage(leverage: Int): Builder {
            this.leverage = leverage
            return this
        }

        /**
         * These aliases wrap the parent builder's setters, and the Builder<Builder> type argument
         * makes them return this subclass, so setPrice and setLeverage can follow in the same
         * chain.
         */
        fun setProduct(product: Product): Builder = setMarket(product)

        fun setStopLoss(stopLoss: Double): Builder = setCurrentStopLoss(stopLoss)

        fun setTakeProfit(takeProfit: Double): Builder = setCurrentTakeProfit(takeProfit)

        /**
         * The return type is the base class, so a caller reaches leverage only after a cast.
         */
        override fun build(): StopLossTakeProfitInfo {
            return LimitPriceSlTpInfo(this)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LimitPriceSlTpInfo> = object : Parcelable.Creator<LimitPriceSlTpInfo> {
            override fun createFromParcel(source: Parcel): LimitPriceSlTpInfo = LimitPriceSlTpInfo(source)

            override fun newArray(size: Int): Array<LimitPriceSlTpInfo?> = arrayOfNulls(size)
        }
    }
}
