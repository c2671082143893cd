/*
 * Shows the list of app languages and applies the user's choice. onCreate builds the presenter and
 * adapter. onViewCreated attaches the view, wires the header and the list, then restores the list
 * saved in the instance state or loads it from the user session through an Rx chain. Choosing a
 * different language either sends it to the remote API and saves it on completion, when the
 * presenter has active subscriptions, or stores it in the session and applies the locale at once.
 * Every Rx disposable goes into the interactor's disposables, and the presenter is detached in
 * onDestroyView.
 */
package mobi.gartator.ui.setting.application.language

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gartator.liquid.R
import java.util.Objects
import mobi.gartator.ui.base.BaseMainFragment
import mobi.gartator.widgets.viewGroup.GartatorHeader
import unnamed.AppUtils
import unnamed.FormatUtils
import unnamed.LanguagePresenter
import unnamed.LanguageSettingConsumer
import unnamed.LanguageSettingErrorConsumer
import unnamed.LanguageUpdateErrorConsumer
import unnamed.LanguageUpdatedAction
import unnamed.LanguageView
import unnamed.PositionManagerViewModel
import unnamed.RxSchedulers
import unnamed.SaveLanguageAction
import unnamed.SettingItem
import unnamed.SelectableParcelable
import unnamed.SettingItemListener
import io.reactivex.android.schedulers.AndroidSchedulers

class LanguageFragment : BaseMainFragment(), LanguageView {

    lateinit var mPresenter: LanguagePresenter
    lateinit var mSettingAdapter: LanguageAdapter

    override fun showLanguages(settingItems: List<SelectableParcelable>) {
        mSettingAdapter.appendItems(settingItems)
    }

    override fun showError(error: String) {
        AppUtils.showWarningOrPermissionDialog(context, error)
    }

    override fun hideLoading() {
        // With no progress dialog this does nothing, as does showLoading.
        progressDialog?.dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val appComponent = component
        mPresenter = LanguagePresenter(
            appComponent.contextProvider.get(),
            PositionManagerViewModel(appComponent.dataRepositoryProvider.get())
        ).apply {
            // Throws NullPointerException with this message if the component returns no appConfig.
            sessionMonitor = Objects.requireNonNull(
                appComponent.appComponent.appConfig,
                "Cannot return null from a non-@Nullable component method"
            )
        }
        mSettingAdapter = LanguageAdapter(appComponent.contextProvider.get())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_setting_language, container, false)
    }

    /**
     * The presenter is detached before the base class tears the view down.
     */
    override fun onDestroyView() {
        mPresenter.detachView()
        super.onDestroyView()
    }

    /**
     * Saving the list with each item's enabled flag lets onViewCreated rebuild the screen without
     * reloading from the session.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putParcelableArrayList("language_list", mPresenter.languages)
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mPresenter.attachView(this)

        // The header's left icon acts as the system back action of the host activity.
        with(requireView().findViewById<GartatorHeader>(R.id.header_view)) {
            setOnLeftIconClickListener { requireActivity().onBackPressed() }
        }
        // Set before the adapter is attached, so a tap always finds a listener.
        mSettingAdapter.mOnClickSettingItemListener = SettingItemListener(::onItemClick)
        requireView().findViewById<RecyclerView>(R.id.rv_settings).layoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.rv_settings).adapter = mSettingAdapter

        if (savedInstanceState != null) {
            // If the key is missing, nothing is shown and no load is started.
            savedInstanceState.getParcelableArrayList<SelectableParcelable>("language_list")?.let {
                mPresenter.languages = it
                // If several items are enabled, the last one wins; if none is, selectedLanguage
                // keeps its previous value.
                it.forEach { item -> if (item.enabled) mPresenter.selectedLanguage = item.description }
                mPresenter.view.showLanguages(mPresenter.languages)
            }
        } else {
            // With no saved state, progress is shown and the session's language is read on the io
            // scheduler. Results arrive on the main thread, where both consumers receive the
            // interactor.
            mPresenter.view.showLoading()
            val interactor = mPresenter.interactor
            val disposable = interactor.dataManager.userSession.observeLanguage()
                .subscribeOn(RxSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(LanguageSettingConsumer(interactor), LanguageSettingErrorConsumer(interactor))
            interactor.disposables.add(disposable)
        }
    }

    /**
     * The locale is set first so that the header title is then resolved in the new language, by
     * passing the title string's resource entry name.
     */
    override fun onLanguageSelected(languageSelected: String) {
        AppUtils.setLocale(languageSelected)
        requireView().findViewById<GartatorHeader>(R.id.header_view).setTitle(
            FormatUtils.getLocalizedString(
                context?.resources?.getResourceEntryName(R.string.settings_language_header_title),
                context
            )
        )
    }

    override fun showLoading() {
        progressDialog?.show()
    }

    /**
     * The cast fails for any SettingItem that is not a SelectableParcelable.
     */
    private fun onItemClick(item: SettingItem) {
        item as SelectableParcelable
        // The comparison ignores case, so tapping the current language, e.g. en against EN, does
        // nothing.
        if (!item.description.equals(mPresenter.selectedLanguage, true)) {
            mPresenter.selectedLanguage = item.description
            // selectedLanguage is updated before this branch, so both paths below use the new
            // value.
            if (mPresenter.hasActiveSubscriptions()) {
                mPresenter.view.showLoading()
                val interactor = mPresenter.interactor
                // For example, pt_BR or pt-BR is sent as ptbr, while SaveLanguageAction stores the
                // unchanged lang, and only once the remote call completes.
                val lang = mPresenter.selectedLanguage
                val repository = interactor.dataManager
                // The server expects the language code without separators, in lower case
                val disposable = repository.remoteApi
                    .revokeToken(lang.replace(Regex("[-_]"), "").toLowerCase())
                    .doOnComplete(SaveLanguageAction(repository, lang))
                    .subscribeOn(RxSchedulers.io)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(LanguageUpdatedAction(interactor), LanguageUpdateErrorConsumer(interactor))
                interactor.disposables.add(disposable)
            } else {
                // Without active subscriptions there is no server call: the choice is stored in
                // the session, and the locale and title change at once.
                mPresenter.interactor.dataManager.userSession.setSettingLanguage(mPresenter.selectedLanguage)
                mPresenter.view.onLanguageSelected(mPresenter.selectedLanguage)
            }
        }
    }
}
