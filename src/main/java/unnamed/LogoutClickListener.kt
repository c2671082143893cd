package unnamed

import mobi.gartator.ui.setting.SettingFragment

/** The Settings fragment's listener for the logout confirm dialog. */
class LogoutClickListener(override val fragment: SettingFragment) : LogoutConfirmCallback
