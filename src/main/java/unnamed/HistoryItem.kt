/*
 * Interactor output callbacks that show a questionnaire for a crypto address or show an error.
 */
package unnamed

interface HistoryItem: BaseInteractorOutput {
    fun showQuestionnaire(cryptoAddress: CryptoAddress)

    fun showError(throwable: Throwable)
}
