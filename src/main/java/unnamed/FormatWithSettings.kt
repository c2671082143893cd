package unnamed

/**
 * The amount formatted with the significant-figure config, called with both as arguments
 * (EarnCardFragment); the same as Double.formatWithSettings(config).
 */
fun formatWithSettings(value: Double, config: SignificantFigureConfig?): String = AppUtils.formatWithSettings(value, config)
