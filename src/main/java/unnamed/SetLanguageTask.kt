/*
 * An Rx Action that saves the given language to the local settings when it runs.
 */
package unnamed
import io.reactivex.functions.Action

class SetLanguageTask(dataManager: DataRepository, val language: String) : Action {

    val dataManager: DataRepository = dataManager

    override fun run() {
        dataManager.mLocalService.setSettingLanguage(language)
    }
}
