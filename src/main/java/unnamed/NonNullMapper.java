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
        if (user.currency != null) {
            config.setFundingCurrency(user.currency);
        }
        return config;
    }
}
