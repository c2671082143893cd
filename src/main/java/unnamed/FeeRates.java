package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * The conditions of a fee tier: the 30-day trading volumes (spot/margin pairs and perpetuals) the
 * tier starts at.
 */
public class FeeRates {

    @SerializedName("currency_pair_volume")
    public Double currencyPairVolume;

    @SerializedName("perpetual_volume")
    public Double perpetualVolume;
}
