package unnamed;

import io.reactivex.functions.Function;

/**
 * Trading settings for a user who has none stored: the defaults, funded in the user's currency.
 */
public final class NonNullMapper implements Function<UserInfo, TradingConfig> {
    public static final NonNullMapper INSTANCE = new NonNullMapper();

    @Override
    public TradingConfig apply(UserInfo user) {
        TradingConfig config = new TradingConfig();
        // The defaults TradingConfig names for each setting (none is named for infinity's mode).
        config.setMarginType(TradingConfig.MARGIN_TYPE_DEFAULT);
        config.setPerpetualMarginType(TradingConfig.MARGIN_TYPE_PERPETUAL_DEFAULT);
        config.setMarginTradingMode(TradingConfig.TRADING_MODE_DEFAULT);
        config.setPerpetualTradingMode(TradingConfig.TRADING_MODE_PERPETUAL_DEFAULT);
        config.leverageLevel = TradingConfig.LEVERAGE_LEVEL_DEFAULT;
        if (user.currency != null) {
            config.setFundingCurrency(user.currency);
        }
        return config;
    }
}
