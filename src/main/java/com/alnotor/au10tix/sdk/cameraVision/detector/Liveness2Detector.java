/*
 * Runs a face liveness session. Frames are first only screened until the device is upright (or has
 * no accelerometer/compass) and a detected face spans 42–52% of the screen width. After that,
 * frames go to a tracking face detector whose GestureTracker drives the challenges and calls back
 * into OnNewChallenge, OnNewState and the OnLiveness2Detected callback. An optional
 * LivenessDetector analyses the same frames' image data in parallel. The two flags
 * livenessResultsReady and liveness2ResultsReady decide which path finishes last; that path hands
 * both result lists to the listener, then stops and releases the detector.
 */
package com.alnotor.au10tix.sdk.cameraVision.detector;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.util.Log;
import android.util.SparseArray;

import androidx.annotation.Keep;

import com.google.android.gms.vision.face.Face;
import com.google.android.gms.vision.face.FaceDetector;
import com.google.android.gms.vision.face.LargestFaceFocusingProcessor;
import com.alnotor.au10tix.sdk.cameraVision.challenge.ChallengeListener;
import com.alnotor.au10tix.sdk.cameraVision.challenge.GestureTracker;
import com.alnotor.au10tix.sdk.cameraVision.detectionProcessor.Liveness2Processor;
import com.alnotor.au10tix.sdk.cameraVision.model.FrameData;
import com.alnotor.au10tix.sdk.cameraVision.model.ImageData;
import com.alnotor.au10tix.sdk.cameraVision.sensor.DeviceOrientationMonitor;
import com.alnotor.au10tix.sdk.enums.ChallengeState;
import com.alnotor.au10tix.sdk.enums.GestureType;
import com.alnotor.au10tix.sdk.enums.Liveness2DetectorResultCode;
import com.alnotor.au10tix.sdk.enums.Liveness2SessionResultCode;

import java.lang.ref.WeakReference;
import java.util.List;

@Keep
public class Liveness2Detector extends Detector implements DeviceOrientationMonitor.OnDevicePositionListener, ChallengeListener, LivenessDetector.OnLivenessDetectedListener {

    private static final String TAG = "Liveness2Detector";

    /**
     * Cleared by stop() and release(); the tracker callbacks treat null as a signal to shut the
     * detector down instead of delivering anything.
     */
    private OnLiveness2DetectedListener onLiveness2DetectedListener = null;

    /**
     * Each list is kept until the other path has also reported, so both can be delivered together.
     */
    private List<LivenessDetection> livenessDetections;
    private List<Liveness2Detection> liveness2Detections;

    private LivenessDetector mLivenessDetector;
    private com.google.android.gms.vision.Detector<Face> faceDetector;
    private GestureTracker faceTracker;
    private DeviceOrientationMonitor mOrientationSensor;

    /**
     * Set true in the constructor when no LivenessDetector is supplied, so the tracker's result
     * alone can finish the session.
     */
    private boolean livenessResultsReady = false;
    private boolean liveness2ResultsReady = false;
    /**
     * Limits onFacePhotoConditionsMet to a single call per detector instance.
     */
    private boolean facePhotoTaken = false;
    /**
     * Together with faceSizeSufficient, this gates detect() and OnNewState through
     * facePreconditionsMet(); once set true, neither flag is reset in this class.
     */
    private boolean deviceOrientationOK = false;
    private boolean faceSizeSufficient = false;

    private int challengeCounter = 0;
    private int photoIndex;

    /**
     * Set when a smile challenge is issued and consumed by the next successful challenge end,
     * which then triggers the photo request.
     */
    private boolean smileTested = false;

    @Keep
    public Liveness2Detector(Context context, Liveness2Processor processor, LivenessDetector mLivenessDetector) {
        super(processor);


        WeakReference<Context> mWeakContext = new WeakReference<Context>(context);

        // Runs before the tracker is built; on devices lacking either sensor it marks orientation
        // as already acceptable.
        initOrientationSensor(mWeakContext.get());

        if (mLivenessDetector != null) {
            this.mLivenessDetector = mLivenessDetector;
            this.mLivenessDetector.setOnLivenessDetectedListener(this);
        } else {
            livenessResultsReady = true;
        }

        if (faceTracker == null) {
            faceTracker = new GestureTracker(this, new OnLiveness2Detected() {
                @Override
                public void onLiveness2Detected(List<Liveness2Detection> l2Results) {
                    // A null listener means stop() or release() already ran, so late tracker
                    // results only tear down what remains.
                    if (onLiveness2DetectedListener == null) {
                        stop();
                        release();
                        return;
                    }
                    liveness2Detections = l2Results;
                    liveness2ResultsReady = true;
                    // Delivers only if the liveness path has already finished; otherwise
                    // onLivenessDetected delivers both lists when its results arrive.
                    if (livenessResultsReady) {
                        onLiveness2DetectedListener.onChallengeState(Liveness2DetectorResultCode.Liveness2DetectorResultENDED);
                        onLiveness2DetectedListener.onLiveness2Detected(liveness2Detections, livenessDetections);
                        faceTracker.active = false;
                        stop();
                        release();
                    }
                }

                @Override
                public void onLiveness2SessionUpdate(Liveness2SessionResultCode resultCode) {
                    if (onLiveness2DetectedListener == null) {
                        stop();
                        release();
                        return;
                    }
                    onLiveness2DetectedListener.onLiveness2SessionResultCodeUpdate(resultCode);
                }
            });

            // The constructor parameter shadows the field here; the flag is true only when a
            // LivenessDetector was passed in.
            GestureTracker.setReady(mLivenessDetector != null);
        }

        // All classifications provide smile and eye probabilities for the gestures, and tracking
        // keeps face identity across frames for the tracker.
        faceDetector = new FaceDetector.Builder(mWeakContext.get())
                .setClassificationType(FaceDetector.ALL_CLASSIFICATIONS)
                .setTrackingEnabled(true)
                .setProminentFaceOnly(true)
                .setMode(FaceDetector.ACCURATE_MODE)
                .build();

        // Only frames given through receiveFrame reach faceTracker via this processor, and only
        // the largest face is passed on; the synchronous detect() calls in detect(FrameData)
        // bypass it.
        faceDetector.setProcessor(new LargestFaceFocusingProcessor(faceDetector, faceTracker));

        // The detector can be non-operational while its native dependencies are unavailable;
        // construction continues with just a warning.
        if (!faceDetector.isOperational()) {
            Log.w(TAG, "Face detector dependencies are not yet available.");
        }
    }

    @Keep
    public interface OnLiveness2DetectedListener {
        void onChallengeState(Liveness2DetectorResultCode result);

        void onLiveness2SessionResultCodeUpdate(Liveness2SessionResultCode result);

        void onLiveness2Detected(List<Liveness2Detection> liveness2detections, List<LivenessDetection> livenessDetections);

        void onNewChallenge(GestureType type);

        void onFacePhotoConditionsMet(PhotoListener photoListener);
    }

    /**
     * Internal channel from GestureTracker back to this detector; it is distinct from the public
     * listener above.
     */
    public interface OnLiveness2Detected {
        void onLiveness2Detected(List<Liveness2Detection> l2Results);

        void onLiveness2SessionUpdate(Liveness2SessionResultCode resultCode);
    }

    /**
     * Marker type with no methods, passed to onFacePhotoConditionsMet.
     */
    public interface PhotoListener {

    }

    @Keep
    public void setOnLiveness2DetectedListener(OnLiveness2DetectedListener l) {
        this.onLiveness2DetectedListener = l;
    }

    /**
     * Still images are ignored; this detector only works on FrameData.
     */
    @Override
    public void detect(ImageData imageData) {

    }

    @Override
    @Keep
    public void detect(FrameData frameData) {
        // Until orientation and face size are both accepted, frames are only measured.
        // isFaceSizeSufficient sets faceSizeSufficient as a side effect and reports distance
        // problems.
        if (!facePreconditionsMet()) {
            if (faceDetector != null && frameData.getVisionFrame() != null) {
                SparseArray<Face> detections = faceDetector.detect(frameData.getVisionFrame());
                frameData.clearVisionFrame();
                // Stops at the first face whose width falls within range.
                for (int i = 0; i <= (detections.size() - 1); ++i) {
                    if (detections.valueAt(i) != null) {
                        if (isFaceSizeSufficient(detections.valueAt(i))) {
                            break;
                        }
                    }
                }
            }
            // The frame that satisfies the preconditions is not itself tracked; tracking starts
            // with the next frame.
            return;
        }

        //Once the face preconditions are met, feed the face tracker and run liveness detection if available
        if (faceDetector != null && frameData.getVisionFrame() != null) {
            faceDetector.receiveFrame(frameData.getVisionFrame());
        }

        // The first frame after the preconditions only starts the liveness detector and is not
        // analysed; later frames are analysed until its results arrive.
        if (mLivenessDetector != null && !livenessResultsReady) {
            if (mLivenessDetector.isStarted()) {
                mLivenessDetector.detect(frameData.getImageData());
                // Drops the image buffer once it has been handed to the liveness detector.
                frameData.getImageData().data = null;
            } else {
                mLivenessDetector.start();
            }
        }
    }

    @Override
    @Keep
    public void release() {
        super.release();

        if (mLivenessDetector != null) {
            mLivenessDetector.release();
        }

        // With the listener null, any tracker callback still in flight stops instead of
        // delivering.
        onLiveness2DetectedListener = null;

        if (mOrientationSensor != null) {
            mOrientationSensor.stopListening();
            mOrientationSensor = null;
        }

        if (faceDetector != null) {
            faceDetector.release();
            faceDetector = null;
        }

        if (faceTracker != null) {
            // With faceTracker null, onOver and onTimeout no longer reach GestureTracker.
            faceTracker = null;
        }
    }

    @Override
    @Keep
    public void stop() {
        super.stop();
        if (faceDetector != null) {
            // Detaching the processor cuts the tracker off from further faces even though the face
            // detector itself is kept until release().
            faceDetector.setProcessor(null);
        }
        setOnLiveness2DetectedListener(null);
        if (mOrientationSensor != null) {
            mOrientationSensor.stopListening();
            mOrientationSensor = null;
        }
        if (faceTracker != null) {
            faceTracker.active = false;
        }
        // The listener is cleared before stopping, so a result produced during shutdown is not
        // delivered to this detector.
        if (mLivenessDetector != null) {
            mLivenessDetector.setOnLivenessDetectedListener(null);
        }
        if (mLivenessDetector != null) {
            mLivenessDetector.stop();
        }
        if (mLivenessDetector != null) {
            // stop() also releases the liveness detector and the processing pipeline, so a stopped
            // instance cannot simply be restarted.
            mLivenessDetector.release();
        }
        if (mDetectionProcessor != null) {
            mDetectionProcessor.release();
        }
        mDetectionProcessor = null;
    }

    private boolean hasRequiredSensors(Context context) {
        PackageManager packageManager = context.getPackageManager();
        boolean hasAccelerometer = packageManager
                .hasSystemFeature(PackageManager.FEATURE_SENSOR_ACCELEROMETER);
        boolean hasCompass = packageManager
                .hasSystemFeature(PackageManager.FEATURE_SENSOR_COMPASS);
        // Both sensors are required; without either one, orientation checks are skipped.
        return hasAccelerometer && hasCompass;
    }

    private void initOrientationSensor(Context context) {
        if (hasRequiredSensors(context)) {
            mOrientationSensor = new DeviceOrientationMonitor(context, this);
        } else {
            deviceOrientationOK = true;
        }
    }

    @Override
    @Keep
    public void onProcessing() {
    }

    /**
     * Forwards session end to the static GestureTracker only while this detector still holds a
     * tracker.
     */
    @Keep
    public void onOver() {
        if (faceTracker != null) {
            GestureTracker.endSession();
        }
    }

    @Keep
    public void onTimeout() {
        if (faceTracker != null) {
            GestureTracker.failOnTimeout();
        }
    }

    @Override
    @Keep
    public void onLivenessDetected(List<LivenessDetection> results) {
        // Marks the liveness path finished and asks the tracker to stop, whose results then
        // complete the session through the tracker callback.
        livenessResultsReady = true;
        livenessDetections = results;
        GestureTracker.requestStop();
        // If the tracker reported first, this path delivers both lists and shuts everything down.
        if (liveness2ResultsReady) {
            onLiveness2DetectedListener.onChallengeState(Liveness2DetectorResultCode.Liveness2DetectorResultENDED);
            onLiveness2DetectedListener.onLiveness2Detected(liveness2Detections, livenessDetections);
            stop();
            release();
        }

        // The liveness detector is stopped and released whether or not the session was delivered
        // above.
        mLivenessDetector.stop();
        mLivenessDetector.release();
    }

    @Override
    @Keep
    public void OnNewChallenge(GestureType type) {
        challengeCounter++;
        // Only the five listed gestures proceed; any other type returns without updating the
        // overlay or notifying the listener.
        switch (type) {
            case GestureTypeFaceForward:
            case GestureTypePanLeft:
            case GestureTypePanRight:
            case GestureTypeEyesClosed:
                break;
            case GestureTypeSmile:
                smileTested = true;
                break;
            default:
                return;
        }
        Liveness2Processor processor = (Liveness2Processor) mDetectionProcessor;
        Liveness2Processor.Overlay overlay = processor.overlay;
        // The overlay is updated only when it exists and is shown; the listener is notified either
        // way.
        if (overlay != null && processor.overlayVisible) {
            overlay.gestureVisible = true;
            overlay.hintVisible = true;
            overlay.gesture = type;
            overlay.gestureChanged = true;
            Liveness2Processor.Overlay.refresh(processor.overlay);
        }

        onLiveness2DetectedListener.onNewChallenge(type);
    }

    private void attemptPhoto() {
        // The empty PhotoListener only satisfies the callback signature.
        isTakingPhoto(new PhotoListener() {
        });
    }

    private void isTakingPhoto(PhotoListener photoListener) {
        if (!facePhotoTaken) {
            onLiveness2DetectedListener.onFacePhotoConditionsMet(photoListener);
            facePhotoTaken = true;
        }
    }

    private boolean facePreconditionsMet() {
        return deviceOrientationOK && faceSizeSufficient;
    }

    @Override
    @Keep
    public void OnNewState(ChallengeState challengeState) {
        // Challenge states are ignored until the face preconditions hold. The first accepted state
        // stops orientation monitoring, so orientation is no longer checked during the challenges.
        if (!facePreconditionsMet()) {
            return;
        }
        if (mOrientationSensor != null) {
            mOrientationSensor.stopListening();
            mOrientationSensor = null;
        }

        if (challengeState == ChallengeState.TEST_ENDED) {
            onLiveness2DetectedListener.onChallengeState(Liveness2DetectorResultCode.Liveness2DetectorResultENDED);
            mDetectionProcessor.stop();

        } else if (challengeState == ChallengeState.CHALLENGE_ENDED_FAIL) {
            onLiveness2DetectedListener.onChallengeState(Liveness2DetectorResultCode.Liveness2DetectorResultFAIL);
            ((Liveness2Processor) mDetectionProcessor).updateDistance(false);
            OnNewChallenge(GestureType.GestureTypeFaceForward);
        } else if (challengeState == ChallengeState.CHALLENGE_STARTED) {
            onLiveness2DetectedListener.onChallengeState(Liveness2DetectorResultCode.Liveness2DetectorResultINPROGRESS);
            //Do not attempt to take the photo yet.
        } else if (challengeState == ChallengeState.CHALLENGE_ENDED_SUCCESSFULLY) {
            onLiveness2DetectedListener.onChallengeState(Liveness2DetectorResultCode.Liveness2DetectorResultPASS);
            ((Liveness2Processor) mDetectionProcessor).updateDistance(true);
            OnNewChallenge(GestureType.GestureTypeFaceForward);
            // A photo is requested only on a successful challenge end that follows a smile
            // challenge, and isTakingPhoto limits it to once.
            if (smileTested) {
                smileTested = false;
                attemptPhoto();
            }
        }
    }

    @Keep
    @Override
    public void OnDevicePosition(DeviceOrientationMonitor.DevicePosition position) {
        // Once orientation has been accepted, further readings are ignored, so a later tilt does
        // not undo it.
        if (facePreconditionsMet()) {
            return;
        }
        if (deviceOrientationOK) {
            return;
        }
        switch (position) {
            case PERPENDICULAR_TO_EARTH:
                deviceOrientationOK = true;
                break;
            case UNEVEN:
                // UNEVEN shows the position on the overlay and reports an angle failure; positions
                // other than the two handled cases leave the state unchanged.
                Liveness2Processor processor = (Liveness2Processor) mDetectionProcessor;
                Liveness2Processor.Overlay overlay = processor.overlay;
                if (overlay != null && processor.overlayVisible) {
                    overlay.setDevicePosition(position);
                    Liveness2Processor.Overlay.refresh(processor.overlay);
                }
                deviceOrientationOK = false;
                if (onLiveness2DetectedListener != null) {
                    onLiveness2DetectedListener.onLiveness2SessionResultCodeUpdate(Liveness2SessionResultCode.Liveness2SessionDeviceOrientationAngleFAIL);
                }
                break;
        }
    }

    private boolean isFaceSizeSufficient(Face face) {
        // Face size is not judged, and no distance feedback is given, until the device orientation
        // is accepted.
        if (!deviceOrientationOK) {
            return false;
        }
        // face width as a percentage of the screen width
        int width = Resources.getSystem().getDisplayMetrics().widthPixels;
        // Measures against the system display width, not the frame width. Example on a 1080 px
        // wide screen: a 500 px face gives 50000/1080 = 46 and passes, a 400 px face gives 37 (too
        // far), and a 600 px face gives 55 (too near).
        int facePercent = ((int) face.getWidth() * 100) / width;
        if (facePercent < 42) {
            ((Liveness2Processor) mDetectionProcessor).onSessionResult(Liveness2SessionResultCode.Liveness2SessionFaceTooFarFAIL);
            if (onLiveness2DetectedListener != null) {
                onLiveness2DetectedListener.onLiveness2SessionResultCodeUpdate(Liveness2SessionResultCode.Liveness2SessionFaceTooFarFAIL);
            }
            return false;
        } else if (facePercent > 52) {
            ((Liveness2Processor) mDetectionProcessor).onSessionResult(Liveness2SessionResultCode.Liveness2SessionFaceTooNearFAIL);
            if (onLiveness2DetectedListener != null) {
                onLiveness2DetectedListener.onLiveness2SessionResultCodeUpdate(Liveness2SessionResultCode.Liveness2SessionFaceTooNearFAIL);
            }
            return false;
        }
        // Accepted range is 42 to 52 percent inclusive.
        faceSizeSufficient = true;
        return true;
    }
}
