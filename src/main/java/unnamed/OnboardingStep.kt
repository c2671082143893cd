/*
 * Title, enabled flag and icon resource id for one onboarding list entry.
 */
package unnamed

class OnboardingStep(val title: String, val isEnabled: Boolean, val iconRes: Int)
