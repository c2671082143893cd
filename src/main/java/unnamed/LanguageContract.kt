package unnamed

/** What the language interactor's results are told to: the language presenter. */
interface LanguageContract : LanguageInteractorOutput {
    /** The stored language has been read. */
    fun setLanguage(lang: String)

    /** The server has taken the new language. */
    fun onLanguageChanged()
}
