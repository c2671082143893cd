/*
 * Builds the list of languages that can be selected, from the API client's language codes, and
 * shows it with the current choice marked. setLanguage takes the choice from its caller, while
 * onRefreshSuccess reads it from LocaleHelper. Both then rebuild the list, show it and hide
 * progress. The error callbacks turn throwables into messages with AppUtils.getErrorMessage.
 */
package unnamed

import android.content.Context
import mobi.gartator.ui.base.BasePresenter
import java.util.Locale

class LanguagePresenter(context: Context, interactor: PositionManagerViewModel) : BasePresenter<LanguageView, PositionManagerViewModel>(), LanguageContract {
    var selectedLanguage:String = ""
    var languages = arrayListOf<SelectableParcelable>()

    init {
        this.context = context
        this.interactor = interactor
        this.interactor.view = this
    }

    private fun buildLanguageList(){
        val languageString = interactor.dataManager.apiClient.languageList
        // The index is stored on each entry, keeping the API's order.
        for ((index,langCode) in languageString.withIndex()){
            // Each name is shown in its own language, for example "de" displays as "Deutsch".
            val locale = Locale.forLanguageTag(langCode)
            // The match with selectedLanguage ignores case, so "EN" marks "en" as selected.
            val language = SelectableParcelable(locale.getDisplayName(locale),langCode,langCode.equals(selectedLanguage,true),index)
            languages.add(language)
        }
    }

    override fun setLanguage(lang:String){
        this.selectedLanguage = lang
        buildLanguageList()
        view.showLanguages(languages)
        view.hideProgress()
    }

    override fun onSessionStateChanged(isLoggedIn: Boolean) {}

    override fun onRefreshSuccess() {
        this.selectedLanguage = LocaleHelper.getCurrentLocale(context)
        buildLanguageList()
        view.showLanguages(languages)
        view.hideProgress()
    }

    override fun onLanguageChanged() {
        view.hideProgress()
        view.setSelectedLanguage(selectedLanguage)
    }

    /**
     * Unlike showFailure, this also hides progress.
     */
    override fun showError(throwable: Throwable) {
        view.hideProgress()
        val errorMessage: String = AppUtils.getErrorMessage(context,throwable)
        view.showErrorMessage(errorMessage)
    }

    override fun showFailure(throwable: Throwable) {
        val errorMessage: String = AppUtils.getErrorMessage(context, throwable)
        view.showErrorMessage(errorMessage)
    }

    override fun showMessage(msg: String) {
        view.showErrorMessage(msg)
    }

    override fun hideProgress() {
        view.hideProgress()
    }
}
