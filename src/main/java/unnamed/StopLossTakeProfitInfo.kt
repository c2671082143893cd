/*
 * Carries stop-loss and take-profit values together with the market, side, quantity and order type
 * of an order. Instances come from a Builder, whose fields the builder constructor copies, or from
 * a Parcel, whose read order must match writeToParcel field for field.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable

open class StopLossTakeProfitInfo : Parcelable {
    var currentStopLoss: Double = 0.toDouble()
        private set
    var currentTakeProfit: Double = 0.toDouble()
        private set
    var isPrice: Boolean = true
        private set

    var market: Product? = null
        private set
    var isBuy: Boolean = true
        private set
    var quantity: Double = 0.toDouble()
        private set
    /**
     * Not set by the builder, so built instances keep null until it is assigned directly; it is
     * still parcelled.
     */
    var orderType: String? = null
    /**
     * Base value 0.0 that subclasses may override; it is not written to the parcel.
     */
    open val fee: Double
        get() = 0.0

    constructor() {}

    constructor(builder: Builder<*>) {
        market = builder.getMarket()
        isBuy = builder.isBuy()
        currentStopLoss = builder.currentStopLoss
        currentTakeProfit = builder.currentTakeProfit
        isPrice = builder.isPrice
        quantity = builder.quantity
    }

    /**
     * Self-typed so that subclass builders can chain setters and get their own type back; each
     * setter's unchecked cast relies on T being the concrete builder class.
     */
    open class Builder<T : StopLossTakeProfitInfo.Builder<T>> {
        private var orderMarket: Product? = null
        private var buy: Boolean = true

        var currentStopLoss: Double = 0.toDouble()
            private set
        var currentTakeProfit: Double = 0.toDouble()
            private set
        var isPrice: Boolean = true
            private set
        var quantity: Double = 0.toDouble()
            private set

        fun setCurrentStopLoss(currentStopLoss: Double): T {
            this.currentStopLoss = currentStopLoss
            return this as T
        }

        fun setCurrentTakeProfit(currentTakeProfit: Double): T {
            this.currentTakeProfit = currentTakeProfit
            return this as T
        }

        fun setPrice(price: Boolean): T {
            isPrice = price
            return this as T
        }

        fun setMarket(market: Product): T {
            this.orderMarket = market
            return this as T
        }

        fun getMarket(): Product? {
            return orderMarket
        }

        fun setBuy(buy: Boolean): T {
            this.buy = buy
            return this as T
        }

        fun isBuy(): Boolean {
            return buy
        }

        fun setQuantity(quantity: Double): T {
            this.quantity = quantity
            return this as T
        }

        /**
         * Open so that a subclass builder can return a subclass built from these same fields.
         */
        open fun build(): StopLossTakeProfitInfo {
            return StopLossTakeProfitInfo(this)
        }
    }

    /**
     * Reads in exactly the order writeToParcel writes: market, buy flag, stop loss, take profit,
     * order type, price flag, quantity.
     */
    constructor(parcel: Parcel) {
        market = parcel.readParcelable(Product::class.java.classLoader)
        // Booleans travel as a single byte, 1 for true and 0 for false.
        isBuy = parcel.readByte().toInt() != 0
        currentStopLoss = parcel.readDouble()
        currentTakeProfit = parcel.readDouble()
        orderType = parcel.readString()
        isPrice = parcel.readByte().toInt() != 0
        quantity = parcel.readDouble()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(market, flags)
        parcel.writeByte((if (isBuy) 1 else 0).toByte())
        parcel.writeDouble(currentStopLoss)
        parcel.writeDouble(currentTakeProfit)
        parcel.writeString(orderType)
        parcel.writeByte((if (isPrice) 1 else 0).toByte())
        parcel.writeDouble(quantity)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Always recreates the base class, so this creator does not restore subclass types.
     */
    companion object CREATOR : Parcelable.Creator<StopLossTakeProfitInfo> {
        override fun createFromParcel(parcel: Parcel): StopLossTakeProfitInfo {
            return StopLossTakeProfitInfo(parcel)
        }

        override fun newArray(size: Int): Array<StopLossTakeProfitInfo?> {
            return arrayOfNulls(size)
        }
    }
}
