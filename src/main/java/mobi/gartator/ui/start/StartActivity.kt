/*
 * Launch screen that starts a session, runs a rooted-device check and then decides where the app
 * opens. onCreate wires the presenter, root detector and deep-link launcher, attaches the view,
 * requests a session start, and registers for the messaging token and the "android" topic.
 * Presenter callbacks then drive processIntent, which either resolves the URI through the
 * presenter or opens it locally, falling back to the default screen or a short splash delay.
 * reinitializeServices swaps the socket service and rebuilds the app's dependency component from
 * new keys.
 */
package mobi.gartator.ui.start

import android.content.DialogInterface
import android.net.Uri
import android.os.Bundle
import android.os.Handler

import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.messaging.FirebaseMessaging
import com.gartator.liquid.R

import java.net.URI
import java.util.Objects

import mobi.gartator.TradingApplication

import unnamed.DaggerFragmentComponent
import unnamed.DaggerAppDependencies
import unnamed.AppUtils
import unnamed.BaseActivity
import unnamed.Counter
import unnamed.DeepLinkLauncher
import unnamed.Factories
import unnamed.InAppMessage
import unnamed.Module
import unnamed.ModuleParam
import unnamed.RootDetector
import unnamed.RootDialogDismissListener
import unnamed.SessionManager
import unnamed.StartActivityTokenListener
import unnamed.StartDataManager
import unnamed.StartInteractor
import unnamed.StartPresenter
import unnamed.StartView
import unnamed.TopicSubscribeListener

open class StartActivity : BaseActivity(), StartView {
    lateinit var presenter: StartPresenter

    lateinit var rootDetector: RootDetector
    lateinit var deepLinkHandler: DeepLinkLauncher

    /**
     * Receives dismissal of the rooted-device warning shown in onDeferredInit.
     */
    var dismissListener: DialogInterface.OnDismissListener = RootDialogDismissListener(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        // The tracker's screen name is cleared before super.onCreate runs.
        getTracker().screenName = ""
        super.onCreate(savedInstanceState)

        val appComponent = component as DaggerFragmentComponent

        presenter = appComponent.startPresenterProvider.get()
        rootDetector = RootDetector(Objects.requireNonNull(appComponent.appComponent.getContext(),
                "Cannot return null from a non-@Nullable component method"))
        deepLinkHandler = DeepLinkLauncher(this)
        (appState as SessionManager).setFlag(false)

        // The view is attached before requestSessionStart so that callbacks from the session start
        // can reach this activity.
        presenter.attachView(this)
        presenter.requestSessionStart()

        FirebaseInstanceId.getInstance().instanceId.addOnCompleteListener(StartActivityTokenListener(this))
        // subscribe to android topic
        FirebaseMessaging.getInstance().subscribeToTopic("android").addOnCompleteListener(TopicSubscribeListener.INSTANCE)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detached after super.onDestroy, so the presenter holds no reference to the finished
        // activity.
        presenter.detachView()
    }

    override fun onDeferredInit() {
        // A "fail" status shows a warning dialog instead of loading the profile, so the launch
        // flow waits on the dismiss listener.
        if ("fail" == rootDetector.detect().status) {
            AppUtils.showDismissableWarningDialog(this, getString(R.string.notice_rooted_device_warning_message), false, dismissListener)
        } else {
            presenter.getUserProfile()
        }
    }

    override fun openUri(uri: Uri?, message: InAppMessage, messageConsumed: Boolean) {
        // The shared counter is reset before any deep link is tried.
        Counter.INSTANCE.count = 0
        deepLinkHandler.prepare()
        // When the launcher does not handle the link, the app opens after the splash delay,
        // passing the message and flag through unchanged.
        if (!deepLinkHandler.handleDeepLink()) {
            openAfterSplash(message, messageConsumed)
        }
    }

    override fun processIntent() {
        deepLinkHandler.parseIntent(intent)
        // URIs with an accepted host are resolved through the presenter
        if (isRequestUri()) {
            // Accepted hosts are sent to the presenter as the full URI string; routeDeepLink later
            // receives its result.
            presenter.getDeepLink(deepLinkHandler.uri.toString())
        } else {
            presenter.prepareLaunch()
            val uri = deepLinkHandler.uri
            // With no URI the default screen opens; otherwise the link is opened locally.
            if (uri == null) {
                presenter.openDefaultScreen()
            } else {
                // True only when no user is logged in and the data store says login is required;
                // it is passed to openUri as messageConsumed.
                val requiredLogin = !(presenter.sessionManager as SessionManager).isLoggedIn() &&
                        ((presenter.interactor as StartInteractor).dataManager as StartDataManager).dataStore.isLoginRequired()
                openUri(uri, presenter.inAppMessage, requiredLogin)
            }
        }
    }

    /**
     * Always true, whatever the session state.
     */
    override fun isSessionActive() = true

    /**
     * Checks whether the launch URI's host is one of the accepted request URIs.
     */
    private fun isRequestUri(): Boolean {
        // A missing URI or a URI without a host counts as not accepted.
        val host = deepLinkHandler.uri?.host ?: return false
        val allowedURIs = resources.getStringArray(R.array.request_uri_arr)
        // Matching ignores letter case, so a host that differs from an entry only in capitals
        // still counts as accepted.
        return allowedURIs.any { host.equals(it, ignoreCase = true) }
    }

    /**
     * Processes sign-up confirmation, IP confirmation and withdrawal confirmation links.
     */
    override fun routeDeepLink(uri: URI?, responseCode: Int) {
        // If the local launcher cannot route the URI for this response code, launch is prepared
        // and the default screen opens instead.
        var routed = deepLinkHandler.handleLocalDeepLink(uri, responseCode)
        if (!routed) {
            presenter.prepareLaunch()
            presenter.openDefaultScreen()
        }
    }

    /**
     * The launcher theme is returned for every themeId.
     */
    override fun resolveTheme(themeId: Int) = R.style.AppTheme_Blue_Launcher

    override fun openAfterSplash(message: InAppMessage, messageConsumed: Boolean) {
        Counter.INSTANCE.count = 0
        getTracker().screenName = "splash"
        val h = Handler()
        // The open is delayed by 300 ms on a Handler, and the screen name is set to "splash"
        // first.
        h.postDelayed(OpenAfterSplashRunnable(this, message, messageConsumed),
                300)
    }

    override fun reinitializeServices(appId: String?, pusherKey: String?, pusherHostKey: String?) {
        // Removes pusher completely from old context
        val app = application as TradingApplication
        // Old channels are moved to pending and both lists cleared before disconnecting, so no
        // channel from the old context remains.
        app.sessionTracker.moveToPending()
        // clean channels
        app.sessionTracker.activeChannels.clear()
        app.sessionTracker.pendingChannels.clear()

        // disconnect service
        app.sessionTracker.disconnectSocketService()
        // start new socket
        app.sessionTracker.startSocketService(pusherKey!!, pusherHostKey!!)

        // Builds a new component from new configs.
        val module = Module(application.applicationContext, appId, pusherKey, pusherHostKey)
        Factories.bind(module, Module::class.java)
        // A new module is built from the given app id and keys and bound in Factories before the
        // component is created from it.
        val appComponent = DaggerAppDependencies(module, ModuleParam(), null)
        // The new component replaces the application's component, then injects into the
        // application and the session manager.
        app.appComponent = appComponent
        appComponent.injectApplication(app)
        appComponent.injectSessionManager(SessionManager.getInstance(app))
    }
}
