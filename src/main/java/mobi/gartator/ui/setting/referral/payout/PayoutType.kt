/*
 * Picks which payouts the screen lists: TOTAL for processed ones, and EXPECTED24H for pending
 * ones.
 */
package mobi.gartator.ui.setting.referral.payout

enum class PayoutType {
  TOTAL,
  EXPECTED24H
}
