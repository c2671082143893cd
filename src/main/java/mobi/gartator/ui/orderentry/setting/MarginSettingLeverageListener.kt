package mobi.gartator.ui.orderentry.setting

import mobi.gartator.widgets.viewGroup.InfinityLeverageView

/**
 * The margin setting screen's leverage gauge listener: it links the infinity leverage view to the
 * screen, whose presenter builds the risk-limits text (InfinityLeverageView.updateRiskLimitsText).
 */
class MarginSettingLeverageListener(val activity: MarginSettingActivity) : InfinityLeverageView.LeverageGaugeListener
