/*
 * Gson-mapped significant-figure settings, defaulting to 4 for zero, 5 otherwise, and a clamp of
 * 8.
 */
package unnamed

import com.google.gson.annotations.SerializedName

class SignificantFigureConfig(
    @SerializedName("zero_significant_figure")
    val zeroSigFig: Int = 4,

    @SerializedName("default_significant_figure")
    val sigFig: Int = 5,

    @SerializedName("maximum_clamp")
    val maxClamp: Int = 8
)
