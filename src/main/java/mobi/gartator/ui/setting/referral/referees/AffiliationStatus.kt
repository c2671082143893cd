/*
 * Lists referral affiliation states; RefereesFragment filters by lowercased ACTIVE.
 */
package mobi.gartator.ui.setting.referral.referees

enum class AffiliationStatus {
    UNCONFIRMED,
    ACTIVE,
    EXPIRED
}
