package unnamed

import android.os.Parcel
import android.os.Parcelable

/**
 * The stop loss / take profit request of a market order, whose entry price is the average fill
 * price worked out from the order book for the quantity.
 */
class AveragePriceSlTpInfo : StopLossTakeProfitInfo {

    constructor(builder: Builder) : super(builder)

    constructor(parcel: Parcel) : super(parcel)

    class Builder : StopLossTakeProfitInfo.Builder<Builder>() {
        override fun build(): StopLossTakeProfitInfo {
            return AveragePriceSlTpInfo(this)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AveragePriceSlTpInfo> = object : Parcelable.Creator<AveragePriceSlTpInfo> {
            override fun createFromParcel(source: Parcel): AveragePriceSlTpInfo = AveragePriceSlTpInfo(source)

            override fun newArray(size: Int): Array<AveragePriceSlTpInfo?> = arrayOfNulls(size)
        }
    }
}
