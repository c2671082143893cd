package unnamed

import mobi.gartator.ui.setting.SettingFragment

/** The logout dialog's listener, tied to the Settings fragment whose presenter signs out. */
interface LogoutConfirmCallback : LogoutConfirmDialogFragment.LogoutConfirmListener {
    val fragment: SettingFragment
}
