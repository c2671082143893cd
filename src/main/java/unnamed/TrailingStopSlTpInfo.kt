/*
 * Extends the stop loss / take profit request with a stop price and a trailing distance. It is
 * built through its Builder or restored from a Parcel. The Parcel constructor reads the three
 * fields after the superclass's data, in the order writeToParcel writes them, so the two must
 * change together.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable

/**
 * The stop loss / take profit request of a trailing stop order: its trigger price (its fee, as
 * the dialog reads it) and the trailing distance, a percentage or an absolute value.
 */
class TrailingStopSlTpInfo : StopLossTakeProfitInfo {

    private var stopPrice: Double = 0.0
    var distanceType: String? = null
        private set
    var distanceValue: Double = 0.0
        private set

    constructor(builder: Builder) : super(builder) {
        stopPrice = builder.stopPrice
        distanceType = builder.distanceType
        distanceValue = builder.distanceValue
    }

    constructor(parcel: Parcel) : super(parcel) {
        stopPrice = parcel.readDouble()
        distanceType = parcel.readString()
        distanceValue = parcel.readDouble()
    }

    override val fee: Double
        get() = stopPrice

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeDouble(stopPrice)
        parcel.writeString(distanceType)
        parcel.writeDouble(distanceValue)
    }

    class Builder : StopLossTakeProfitInfo.Builder<Builder>() {
        var stopPrice: Double = 0.0
        var distanceType: String? = null
        var distanceValue: Double = 0.0

        /**
         * build returns the base type, so callers that need distanceType or distanceValue must
         * cast the result.
         */
        override fun build(): StopLossTakeProfitInfo {
            return TrailingStopSlTpInfo(this)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Android's Parcelable machinery looks
         * up by that name.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<TrailingStopSlTpInfo> = object : Parcelable.Creator<TrailingStopSlTpInfo> {
            override fun createFromParcel(source: Parcel): TrailingStopSlTpInfo = TrailingStopSlTpInfo(source)

            override fun newArray(size: Int): Array<TrailingStopSlTpInfo?> = arrayOfNulls(size)
        }
    }
}
