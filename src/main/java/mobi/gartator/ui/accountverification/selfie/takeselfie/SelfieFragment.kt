/*
 * Runs the selfie liveness step of account verification. The fragment builds a camera vision view
 * on every resume and tears it down on pause, and the SDK reports back through the session
 * listener callbacks. Detector states recolour the cutout overlay and play a sound and a
 * vibration. Gesture challenges and session failures become an image resource plus text that
 * SelfieInstructionUpdater shows on the UI thread, and the final session result opens
 * SelfieResultFragment. The presenter is created in onCreate, attached in onCreateView and
 * detached in onDestroyView, while the sounds live from onStart to onStop.
 */
package mobi.gartator.ui.accountverification.selfie.takeselfie

import android.content.Context
import android.media.MediaPlayer
import android.os.Build
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.gartator.liquid.R
import com.alnotor.au10tix.sdk.cameraVision.Au10tixCameraVision
import com.alnotor.au10tix.sdk.enums.GestureType
import com.alnotor.au10tix.sdk.enums.Liveness2DetectorResultCode
import com.alnotor.au10tix.sdk.enums.Liveness2SessionResultCode

import kotlin.jvm.JvmField

import kotlinx.android.synthetic.main.fragment_account_verification_selfie.*

import mobi.gartator.ui.accountverification.selfie.result.SelfieResultFragment

import unnamed.DaggerFragmentComponent
import unnamed.BaseFragment
import unnamed.SelfieInstructionUpdater
import unnamed.SelfieLivenessPresenter
import unnamed.SelfieView

class SelfieFragment : BaseFragment(), SelfieView, Au10tixCameraVision.Liveness2SessionListener {

    /**
     * Non-null only between onResume and onPause, because onPause nulls it after releasing it, so
     * a repeated pause skips the teardown block.
     */
    private var cameraVision: Au10tixCameraVision? = null
    /**
     * Assigned in onCreate and dereferenced with !! in later callbacks, so those callbacks rely on
     * onCreate having run first.
     */
    @JvmField var presenter: SelfieLivenessPresenter? = null
    private var vibrator: Vibrator? = null
    /**
     * Both players are created in onStart and released in onStop, and onChallengeState gives no
     * feedback while either one is null.
     */
    private var failSound: MediaPlayer? = null
    private var successSound: MediaPlayer? = null
    /**
     * Set in onStart, so the pre-O fail branch of onChallengeState relies on onStart having run
     * before it.
     */
    private lateinit var failPattern: LongArray
    /**
     * Both effects stay null below API 26, where VibrationEffect is unavailable, and the callers
     * use the legacy vibrate overloads under the same SDK check.
     */
    private var failEffect: VibrationEffect? = null
    private var successEffect: VibrationEffect? = null

    /**
     * Pauses the fragment itself, which releases the camera, before handing the back press to the
     * activity.
     */
    private val onBackListener: Au10tixCameraVision.OnBackListener = Au10tixCameraVision.OnBackListener {
        onPause()
        activity?.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This cast assumes the base fragment's component has this type; any other type throws
        // ClassCastException.
        val compo = component as DaggerFragmentComponent
        // apply sets appConfig before the presenter is stored, so later callbacks always see it
        // configured.
        presenter = SelfieLivenessPresenter(compo.contextProvider.get())
                .apply { appConfig = compo.appComponent.appConfig }
        // The vibrator comes from the application context, so it is not tied to the activity
        // instance.
        vibrator = activity?.applicationContext?.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
    }

    /**
     * Inflates through a ContextThemeWrapper so the layout uses KycSelfieTheme whatever the
     * activity's theme is, with a null parent and no attach.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        presenter!!.attachView(this)
        return inflater
                .cloneInContext(ContextThemeWrapper(activity, R.style.KycSelfieTheme))
                .inflate(R.layout.fragment_account_verification_selfie, null, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // screenName is kept in a field because onDestroyView reports the same name again.
        screenName = "kyc_take_selfie_500"
        setAnalyticsScreen(screenName)
        trackScreen(screenName)
        kycActivity.hideHeader()
        kycActivity.hideBackButton()
    }

    /**
     * The camera view is rebuilt on each resume because onPause releases it and removes it from
     * the container; with no context, no camera is started.
     */
    override fun onResume() {
        super.onResume()
        kycActivity.titleTv.text = getString(R.string.kyc_liveness_header_new)

        context?.let {
            cameraVision = Au10tixCameraVision.Builder(it)
                    .detectionMode(5)
                    .facingMode(1)
                    .onBack(onBackListener)
                    .onLiveness2SessionEvents(this)
                    .onCapture(presenter!!.captureListener)
                    .showLiveFinder(false)
                    .controlView(llRootView)
                    .build()

            // The view fills the container, and start is called only after it has been added.
            container.addView(cameraVision, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            cameraVision!!.start()
        }

    }

    /**
     * The sounds and effects are prepared before super.onStart. MediaPlayer.create returns null
     * when it fails, and onChallengeState then skips all feedback.
     */
    override fun onStart() {
        successSound = MediaPlayer.create(activity?.applicationContext, R.raw.au10tix_success)
        failSound = MediaPlayer.create(activity?.applicationContext, R.raw.au10tix_fail)
        // Waveform timings alternate off and on in milliseconds: wait 0, buzz 20, pause 20, buzz
        // 10.
        failPattern = longArrayOf(0, 20, 20, 10)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            failEffect = VibrationEffect.createWaveform(failPattern, -1)
            // One 20 ms pulse at the default amplitude (-1); the repeat index -1 on the fail
            // waveform above plays it once.
            successEffect = VibrationEffect.createOneShot(20L, -1)
        }
        super.onStart()
    }

    /**
     * Release errors are recorded to Crashlytics instead of crashing the stop.
     */
    override fun onStop() {
        super.onStop()
        try {
            failSound?.release()
            successSound?.release()
        } catch (ex: Exception) {
            FirebaseCrashlytics.getInstance().recordException(ex)
        }
    }

    /**
     * Order matters: stop, then release, then detach the view, then null the field. After that the
     * presenter's disposables are disposed.
     */
    override fun onPause() {
        cameraVision?.let {
            it.stop()
            it.release()
            container.removeView(it)
            cameraVision = null
        }
        presenter!!.disposables.dispose()
        super.onPause()
    }

    override fun onDestroyView() {
        setAnalyticsScreen(screenName)
        presenter!!.detachView()
        super.onDestroyView()
    }

    /**
     * The body runs through runOnUiThread because it changes views. It does nothing without an
     * activity, the cutout view, the vibrator or both sounds.
     */
    override fun onChallengeState(liveness2DetectorResultCode: Liveness2DetectorResultCode) {
        activity?.runOnUiThread {
            cutout_view?.let {
                if (vibrator != null && failSound != null && successSound != null) {
                    // FAIL, PASS and INPROGRESS each set their own cutoutStyle and redraw. FAIL
                    // and PASS also vibrate when hardware exists and play their sound, and any
                    // other code changes nothing.
                    when (liveness2DetectorResultCode) {
                        Liveness2DetectorResultCode.Liveness2DetectorResultFAIL ->
                            cutout_view!!.apply {
                                cutoutStyle = 2
                                invalidate()
                                if (vibrator!!.hasVibrator()) {
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                        vibrator!!.vibrate(failEffect)
                                    } else {
                                        // Before API 26 the same pattern plays once through the
                                        // array overload with repeat -1.
                                        vibrator!!.vibrate(failPattern, -1)
                                    }
                                }
                                try {
                                    failSound!!.start()
                                } catch (ex: Exception) {
                                    FirebaseCrashlytics.getInstance().recordException(ex)
                                }
                            }
                        Liveness2DetectorResultCode.Liveness2DetectorResultPASS ->
                            cutout_view!!.apply {
                                cutoutStyle = 1
                                invalidate()
                                if (vibrator!!.hasVibrator()) {
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                        vibrator!!.vibrate(successEffect)
                                    } else {
                                        // The pre-O equivalent of the one-shot effect is a plain
                                        // 20 ms vibration.
                                        vibrator!!.vibrate(20)
                                    }
                                }
                                try {
                                    successSound!!.start()
                                } catch (ex: Exception) {
                                    FirebaseCrashlytics.getInstance().recordException(ex)
                                }
                            }
                        Liveness2DetectorResultCode.Liveness2DetectorResultINPROGRESS ->
                            cutout_view!!.apply {
                                cutoutStyle = 0
                                invalidate()
                            }
                        else -> null
                    }
                }
            }
        }
    }

    /**
     * Every session result, whatever its code, opens the result screen with is_error set to true
     * and the captured file path.
     */
    override fun onSessionResult(resultCode: Liveness2SessionResultCode, filePath: String) {
        // Several SDK result codes share one message, matched by their position in the enum
        val message: String = when (resultCode.ordinal) {
            0, 2 ->
                getString(R.string.kyc_result_error_face_fail_desc)
            6, 7, 8 ->
                getString(R.string.kyc_result_error_live_face_fail_desc)
            4, 5 ->
                getString(R.string.kyc_result_error_timeout_fail_desc)
            else -> ""
        }

        val bundle = Bundle().apply {
            putString("file", filePath)
            putString("message", message)
            putBoolean("is_error", true)
        }
        SelfieResultFragment().run {
            arguments = bundle
            // this@SelfieFragment is needed because inside run, this refers to the new
            // SelfieResultFragment.
            this@SelfieFragment.kycActivity.showFragment("kyc_confirm_selfie_600", this, true)
        }
    }

    /**
     * Maps each gesture to an animation resource and prompt text, then posts the updater on the UI
     * thread with no second line of text.
     */
    override fun onGestureChallenge(gestureType: GestureType) {
        var imageRes: Int = 0
        var text: String = ""
        when (gestureType) {
            GestureType.GestureTypeSmile -> {
                imageRes = R.raw.au10tix_smile
                text = getString(R.string.kyc_liveness_au10tix_smile)
            }
            GestureType.GestureTypePanLeft -> {
                imageRes = R.raw.au10tix_headleft
                text = getString(R.string.kyc_liveness_au10tix_turn_left)
            }
            GestureType.GestureTypePanRight -> {
                imageRes = R.raw.au10tix_headright
                text = getString(R.string.kyc_liveness_au10tix_turn_right)
            }
            GestureType.GestureTypeEyesClosed -> {
                imageRes = R.raw.au10tix_eyes
                text = getString(R.string.kyc_liveness_au10tix_close_eyes)
            }
            GestureType.GestureTypeFaceForward -> {
                imageRes = R.raw.au10tix_faceforward
                text = getString(R.string.kyc_liveness_au10tix_face_forward)
            }
        }
        // Unlike onLiveness2SessionResult, this posts the updater without checking imageRes.
        activity?.runOnUiThread(SelfieInstructionUpdater(this, imageRes, text, ""))
    }

    /**
     * PASS only stops the camera. The listed failures fill an image with two lines of instruction,
     * and other codes leave every value at its default.
     */
    override fun onLiveness2SessionResult(liveness2SessionResultCode: Liveness2SessionResultCode) {
        var imageRes: Int = 0
        var textOne: String = ""
        var textTwo: String = ""
        when (liveness2SessionResultCode) {
            Liveness2SessionResultCode.Liveness2SessionResultPASS ->
                cameraVision!!.stop()
            Liveness2SessionResultCode.Liveness2SessionDeviceOrientationAngleFAIL ->
                run {
                    imageRes = R.raw.au10tix_upright
                    textOne = getString(R.string.kyc_liveness_au10tix_device_not_upright)
                    textTwo = getString(R.string.kyc_liveness_au10tix_device_not_upright_instruct)
                }
            Liveness2SessionResultCode.Liveness2SessionFaceTooNearFAIL ->
                run {
                    imageRes = R.raw.au10tix_movefurther
                    textOne = getString(R.string.kyc_liveness_au10tix_face_near)
                    textTwo = getString(R.string.kyc_liveness_au10tix_face_near_instruct)
                }
            Liveness2SessionResultCode.Liveness2SessionFaceTooFarFAIL ->
                run {
                    imageRes = R.raw.au10tix_movecloser
                    textOne = getString(R.string.kyc_liveness_au10tix_face_far)
                    textTwo = getString(R.string.kyc_liveness_au10tix_face_far_instruct)
                }
            else -> {}
        }

        // Android resource IDs are never 0, so a 0 here means no branch chose an instruction; that
        // holds for PASS and for unlisted codes, which post nothing.
        if (imageRes != 0) {
            activity?.runOnUiThread(SelfieInstructionUpdater(this, imageRes, textOne, textTwo))
        }
    }
}
