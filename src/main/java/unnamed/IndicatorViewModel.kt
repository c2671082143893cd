package unnamed

/**
 * What a profile status indicator shows (StatusView.showIndicator); no field of it is read yet.
 */
class IndicatorViewModel
