package unnamed;

import mobi.gartator.data.models.user.FeatureName;

/**
 * Market types (Product.marketType): -1 all, 0 spot, 1 margin, 2 infinity, 3 perpetual.
 */
public final class MarketTypeUtils {

    private MarketTypeUtils() {
    }

    /**
     * A stored market type whose trading feature is off falls back to all markets (-1).
     */
    public static int resolveMarketType(int marketType, SessionManager featureFlags) {
        if (marketType == -1 || featureFlags == null) {
            return marketType;
        }
        FeatureName feature;
        switch (marketType) {
            case 0:
                feature = FeatureName.TRADING_SPOT;
                break;
            case 1:
                feature = FeatureName.TRADING_MARGIN;
                break;
            case 2:
                feature = FeatureName.TRADING_INFINITY;
                break;
            case 3:
                feature = FeatureName.TRADING_PERPETUAL;
                break;
            default:
                return -1;
        }
        return featureFlags.isFeatureEnabled(feature) ? marketType : -1;
    }
}
