/*
 * Declares the language screen's callbacks; three default methods map other names onto them.
 */
package unnamed

/** The language settings screen. */
interface LanguageView {
    fun showLanguages(settingItems: List<SelectableParcelable>)
    fun showError(error: String)
    fun showLoading()
    fun hideLoading()
    fun onLanguageSelected(languageSelected: String)
    /**
     * Each default only forwards, so implementers need override just the five abstract members.
     */
    fun hideProgress() = hideLoading()
    fun setSelectedLanguage(language: String) = onLanguageSelected(language)
    fun showErrorMessage(message: String) = showError(message)
}
