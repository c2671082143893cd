/*
 * Trailing-stop order request that adds a distance value and a distance type to the
 * stop-loss/take-profit base. It can be built through its Builder and passed between Android
 * components as a Parcelable. The Builder constructor also fixes orderType to "trailing_stop",
 * while the Parcel constructor leaves orderType to the base class.
 */
package unnamed

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import kotlin.jvm.JvmField

/**
 * The parcel holds the base request's fields, then distanceValue and distanceType.
 */
@SuppressLint("ParcelCreator")
class TrailingStopOrder2 : StopLossTakeProfitInfo, Parcelable {
    private var distanceType: String? = null
    /**
     * Stays 0.0 when the Builder never sets it.
     */
    private var distanceValue: Double = 0.toDouble()

    val distanceValue1: Double
        get() = distanceValue

    /**
     * Must mirror writeToParcel field for field. Reading in any other order shifts every value
     * that follows.
     */
    constructor(source: Parcel) : super(source) {
        distanceValue = source.readDouble()
        distanceType = source.readString()
    }

    constructor(builder: Builder) : super(builder) {
        distanceType = builder.getDistanceType()
        distanceValue = builder.getDistanceValue()
        orderType = "trailing_stop"
    }

    fun getDistanceType(): String? {
        return distanceType
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeDouble(distanceValue)
        dest.writeString(distanceType)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each setter returns the same Builder, so calls chain before build.
     */
    class Builder : StopLossTakeProfitInfo.Builder<Builder>() {
        fun getDistanceType(): String? {
            return distanceType
        }

        fun getDistanceValue(): Double {
            return distanceValue
        }

        private var distanceType: String? = null
        private var distanceValue: Double = 0.toDouble()

        fun setDistanceType(distanceType: String): Builder {
            this.distanceType = distanceType
            return this
        }

        fun setDistanceValue(priceDistance: Double): Builder {
            this.distanceValue = priceDistance
            return this
        }

        /**
         * Returns the base type, so callers cast the result to reach the trailing-stop getters.
         */
        override fun build(): StopLossTakeProfitInfo {
            return TrailingStopOrder2(this)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TrailingStopOrder2> =
            object : Parcelable.Creator<TrailingStopOrder2> {
                override fun createFromParcel(source: Parcel): TrailingStopOrder2 {
                    return TrailingStopOrder2(source)
                }

                override fun newArray(size: Int): Array<TrailingStopOrder2?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
