/*
 * Holds one price candle (time, open, high, low, close, volume) plus quote fields, and builds it
 * from a JSON array or a string array whose order is time, open, high, low, close, volume. Both
 * factories scale a seconds timestamp to milliseconds; the JSON one returns an all-zero candle for
 * fewer than six values, while the string one treats volume as optional.
 */
package unnamed

import com.google.gson.JsonArray
import com.google.gson.JsonElement

import java.util.Date

/**
 * Object represents the chart data value
 */
class ChartData internal constructor(@JvmField var time: Long = 0, @JvmField var low: Float = 0f, @JvmField var high: Float = 0f, @JvmField var open: Float = 0f,
                                     @JvmField var close: Float = 0f, var volume: Float = 0f, @JvmField var indexChartData: Float = 0f,
                                     @JvmField var index: Int = 0) {

    fun getTime(): Long = time

    fun getClose(): Float = close

    fun setIndex(index: Int) {
        this.index = index
    }

    fun setIndexChartData(indexChartData: Float) {
        this.indexChartData = indexChartData
    }

    /**
     * Quote fields set after construction; they take no part in equals, hashCode or toString.
     */
    var bidPrice = 0f
    var askPrice = 0f
    var midPrice = 0f
    var spread = 0f
    var changeRate = 0f

    /** A chart answer's candles, as a JSON array of candle arrays. */
    @JvmField var chartData: JsonElement? = null

    /**
     * Equality covers only the eight constructor values, and each must match exactly.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ChartData) return false

        return time == other.time &&
                low.compareTo(other.low) == 0 &&
                high.compareTo(other.high) == 0 &&
                open.compareTo(other.open) == 0 &&
                close.compareTo(other.close) == 0 &&
                volume.compareTo(other.volume) == 0 &&
                indexChartData.compareTo(other.indexChartData) == 0 &&
                index == other.index
    }

    /**
     * Folds the same eight values as equals with the factor 31, so candles that are equal hash
     * alike.
     */
    override fun hashCode(): Int {
        var result = time.hashCode()
        result = 31 * result + low.hashCode()
        result = 31 * result + high.hashCode()
        result = 31 * result + open.hashCode()
        result = 31 * result + close.hashCode()
        result = 31 * result + volume.hashCode()
        result = 31 * result + indexChartData.hashCode()
        result = 31 * result + index
        return result
    }

    override fun toString(): String {
        return "ChartData(time=$time, low=$low, high=$high, open=$open, close=$close, volume=$volume, indexChartData=$indexChartData, index=$index)"
    }


    companion object {


        @JvmStatic
        fun fromJsonArray(data: JsonArray): ChartData {
            // The element order differs from the constructor's low, high, open order, so named
            // arguments map each position; index and indexChartData stay zero.
            return if (data.size() >= 6) {
                // Timestamps below 1e9 are in seconds and are converted to milliseconds
                val openTime = if (data[0].asLong < 1000000000) data[0].asLong * 1000 else data[0].asLong
                ChartData(time = Date(openTime).time,
                        open = data[1].asFloat, high = data[2].asFloat,
                        low = data[3].asFloat, close = data[4].asFloat,
                        volume = data[5].asFloat)
            } else {
                // Arrays shorter than six elements give a zero candle instead of an index error.
                ChartData(0, 0f, 0f, 0f, 0f, 0f)
            }
        }

        fun fromStringArray(data: Array<String>): ChartData {
            // "1500000" becomes 1500000000 while "1500000000" stays as is; non-numeric text makes
            // parseLong throw NumberFormatException.
            val openTime: Long = if (java.lang.Long.parseLong(data[0]) < 1000000000) {
                java.lang.Long.parseLong(data[0]) * 1000
            } else {
                java.lang.Long.parseLong(data[0])
            }

            // At least five values are required; volume is read only when a sixth exists and is
            // zero otherwise.
            return ChartData(time = Date(openTime).time,
                    open = java.lang.Float.parseFloat(data[1]),
                    high = java.lang.Float.parseFloat(data[2]),
                    low = java.lang.Float.parseFloat(data[3]),
                    close = java.lang.Float.parseFloat(data[4]),
                    volume = if (data.size >= 6) java.lang.Float.parseFloat(data[5]) else 0f)
        }
    }
}
