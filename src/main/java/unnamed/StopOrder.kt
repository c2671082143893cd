/*
 * A stop order: stop-loss/take-profit info plus a stop price, made either through Builder or from
 * a Parcel. The Builder collects the stop price alongside the base builder's fields, and build()
 * produces a StopOrder whose order type is "stop". writeToParcel appends the price after the base
 * fields, and the Parcel constructor reads it back in that same order.
 */
package unnamed

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import kotlin.jvm.JvmField

@SuppressLint("ParcelCreator")
class StopOrder : StopLossTakeProfitInfo, Parcelable {
    private var stopPrice: Double = 0.toDouble()

    /**
     * The stop price must be read after super consumes the base fields, matching the write order
     * in writeToParcel.
     */
    constructor(`in`: Parcel) : super(`in`) {
        this.stopPrice = `in`.readDouble()
    }

    constructor(builder: Builder) : super(builder) {
        stopPrice = builder.getStopPrice()
        orderType = "stop"
    }

    /**
     * The fee property reports the stop price.
     */
    override val fee: Double
        get() = stopPrice

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeDouble(this.stopPrice)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Builder : StopLossTakeProfitInfo.Builder<Builder>() {

        private var stopPrice: Double = 0.toDouble()

        fun getStopPrice(): Double {
            return stopPrice
        }

        fun setStopPrice(stopPrice: Double): Builder {
            this.stopPrice = stopPrice
            return this
        }

        /**
         * Returned as the base type, so callers that need the stop price must cast the result to
         * StopOrder.
         */
        override fun build(): StopLossTakeProfitInfo {
            return StopOrder(this)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<StopOrder> = object : Parcelable.Creator<StopOrder> {
            override fun createFromParcel(source: Parcel): StopOrder {
                return StopOrder(source)
            }

            override fun newArray(size: Int): Array<out StopOrder?> {
                return arrayOfNulls(size)
            }
        }
    }
}
