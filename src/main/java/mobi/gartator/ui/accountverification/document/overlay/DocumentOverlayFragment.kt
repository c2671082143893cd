/*
 * Runs the ID-instructions step of the KYC flow, where the user enters a nationality before moving
 * on to the ID capture screen. onCreateView builds the presenter by hand: a repository is fed by
 * the component's API service, RxJava's IO scheduler and local service, then wrapped in an
 * interactor, and the presenter is attached to this view. onDestroyView detaches it. onViewCreated
 * sets up the activity header, the loading dialog, the InputHelper callback, the country picker
 * and the input and OK-button listeners, and enables OK only if the nationality text is non-empty
 * at that moment. When the presenter reports the nationality loaded, DocumentFragment replaces
 * this screen, and findCachedView memoizes view lookups for the current view hierarchy.
 */
package mobi.gartator.ui.accountverification.document.overlay

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import com.gartator.liquid.R
import java.util.Objects
import mobi.gartator.ui.accountverification.document.takeId.DocumentFragment
import mobi.gartator.widgets.GartatorButton
import unnamed.DaggerFragmentComponent
import unnamed.AppUtils
import unnamed.BaseFragment
import unnamed.BundledInputConfig
import unnamed.CountrySelectionFragment
import unnamed.DocumentOverlayCallback
import unnamed.DocumentOverlayCallbackView
import unnamed.DocumentOverlayClickListener
import unnamed.DocumentOverlayPresenter
import unnamed.DocumentTextWatcher
import unnamed.InputHelper
import unnamed.NationalityClickListener
import unnamed.NationalityInteractor
import unnamed.NationalityPickerCallback
import unnamed.NationalityRepository
import unnamed.NationalityResponse

class DocumentOverlayFragment : BaseFragment(), DocumentOverlayCallbackView {

    /**
     * Rebuilt on every onCreateView, so each new view hierarchy gets a new presenter.
     */
    lateinit var presenter: DocumentOverlayPresenter
    var nationalityPicker: CountrySelectionFragment? = null
    /**
     * Created in onViewCreated; onNationalityLoaded dismisses it, so that callback relies on the
     * view having been created.
     */
    lateinit var loadingDialog: Dialog
    var flag: Boolean = false
    /** Set once the input overlay is dismissed (DocumentOverlayCallback). */
    var overlayDismissed: Boolean = false

    override fun onNationalityLoaded(nationalityResponse: NationalityResponse) {
        loadingDialog.dismiss()
        // Swaps in the ID capture screen, tagged with TAKE_ID_SCREEN_TAG.
        kycActivity.replaceFragment(TAKE_ID_SCREEN_TAG, DocumentFragment(), true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set here so it is in place before onViewCreated passes it to trackScreen.
        screenName = ID_INSTRUCTIONS_SCREEN_TAG
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val appComponent = component as DaggerFragmentComponent
        val apiService = appComponent.appComponent.apiService2
        // Each requireNonNull throws a NullPointerException carrying this message if the component
        // hands back null.
        Objects.requireNonNull(apiService, "Cannot return null from a non-@Nullable component method")
        // RxJava's shared IO scheduler, passed to the repository as its scheduler.
        val schedulerProvider = io.reactivex.schedulers.Schedulers.io()
        Objects.requireNonNull(schedulerProvider, "Cannot return null from a non-@Nullable component method")
        val preferences = appComponent.appComponent.localService
        Objects.requireNonNull(preferences, "Cannot return null from a non-@Nullable component method")
        val repository = NationalityRepository(apiService, schedulerProvider, preferences)
        val interactor = NationalityInteractor(repository)
        val documentPresenter = DocumentOverlayPresenter(interactor)
        val analytics = appComponent.appComponent.appConfig
        Objects.requireNonNull(analytics, "Cannot return null from a non-@Nullable component method")
        documentPresenter.sessionMonitor = analytics
        presenter = documentPresenter
        presenter.attachView(this)
        return inflater.inflate(R.layout.fragment_document_overlay, container, false)
    }

    override fun onDestroyView() {
        presenter.detachView()
        super.onDestroyView()
        // Clearing after the view is destroyed stops findCachedView from returning views of the
        // old hierarchy once the view is recreated.
        viewCache?.clear()
    }

    /**
     * Maps a view id to the view found for it; created lazily and cleared in onDestroyView.
     */
    var viewCache: HashMap<Int, View?>? = null
    var pendingScreen: String = ""

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        kycActivity.titleTv.setText(getString(R.string.kyc_capture_id_header_title_new))
        kycActivity.hideBackButton()
        loadingDialog = AppUtils.createLoadingDialog(context)
        trackScreen(screenName)
        kycActivity.showHeader()

        // The input config uses the application context rather than the fragment's own, and
        // InputHelper is set up with it before the callback is registered on its instance.
        val builder = BundledInputConfig(context!!.applicationContext!!)
        builder.replaceAll = true
        InputHelper.setup(builder)
        InputHelper.getInstance().register(DocumentOverlayCallback(this))

        // A new picker is created each time the view is created, with this fragment's callback as
        // its listener.
        nationalityPicker = CountrySelectionFragment()
        nationalityPicker!!.setListener(NationalityPickerCallback(this))

        (findCachedView(R.id.nationality_input) as EditText).setOnClickListener(DocumentOverlayClickListener(this))
        (findCachedView(R.id.documentOkBtn) as GartatorButton).setOnClickListener(NationalityClickListener(this))

        (findCachedView(R.id.documentOkBtn) as GartatorButton).isEnabled = (findCachedView(R.id.nationality_input) as EditText).text.toString().isNotEmpty()

        (findCachedView(R.id.nationality_input) as EditText).addTextChangedListener(DocumentTextWatcher(this))
    }

    fun findCachedView(id: Int): View? {
        // Created lazily on the first lookup.
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var result: View? = viewCache!![id]
        // A missing entry and a cached null both count as a miss, so an id that was not found is
        // looked up again next time.
        if (result == null) {
            // Before onCreateView or after the view is gone there is nothing to search, so this
            // returns null and caches nothing.
            val v = view ?: return null
            result = v.findViewById<View>(id)
            viewCache!![id] = result
        }

        return result
    }

    /**
     * Alias for findCachedView with identical behavior.
     */
    fun findCachedViewById(id: Int): View? = findCachedView(id)

    companion object {
        // ID_INSTRUCTIONS_SCREEN_TAG names this screen for tracking; TAKE_ID_SCREEN_TAG tags the
        // ID capture fragment that replaces it.
        const val TAKE_ID_SCREEN_TAG = "kyc_take_id_200"
        const val ID_INSTRUCTIONS_SCREEN_TAG = "kyc_id_instructions_100"
    }
}
