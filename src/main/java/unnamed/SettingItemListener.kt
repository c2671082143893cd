/*
 * Adapts a Kotlin lambda to LanguageAdapter's click listener, forwarding each clicked SettingItem.
 */
package unnamed

import mobi.gartator.ui.setting.application.language.LanguageAdapter

class SettingItemListener(val callback: (SettingItem) -> Unit) :
    LanguageAdapter.OnItemClickListener {
    override fun onItemClick(settingItem: SettingItem) {
        callback(settingItem)
    }
}
