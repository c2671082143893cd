package unnamed

/** The earn config's significant-figure rounding (ReferralConfig.rounding), under the earn detail's name. */
typealias RoundingConfig = SignificantFigureConfig
