/*
 * Android camera view that runs one frame detector at a time, chosen by an integer detection mode,
 * and turns detections into JPEG results for an OnCaptureListener. The Builder creates the view,
 * wires the control buttons through initControls, builds the detector list with createDetector and
 * creates the Camera3Source. changeDetectionMode later swaps detectors on the running source.
 * Detector callbacks store the newest Detection under detectionLock; the capture button, the
 * liveness callbacks and the JPEG path take it from there, mirror and rotate it, tag it with
 * device, time and optional GPS data, and encode it. Mode 5 runs a liveness session guarded by a
 * one-minute timeout on a shared static handler and reports its outcome through
 * Liveness2SessionListener and a final Liveness2DetectionResults.
 */
package com.alnotor.au10tix.sdk.cameraVision;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.util.Size;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Keep;

import com.gartator.liquid.R;
import com.alnotor.au10tix.sdk.algorithms.Dot;
import com.alnotor.au10tix.sdk.algorithms.FindBarcode;
import com.alnotor.au10tix.sdk.algorithms.FindCorners;
import com.alnotor.au10tix.sdk.algorithms.FindFace;
import com.alnotor.au10tix.sdk.algorithms.Quadrangle;
import com.alnotor.au10tix.sdk.cameraVision.settings.CameraSettings;
import com.alnotor.au10tix.sdk.cameraVision.settings.BaseSettings;
import com.alnotor.au10tix.sdk.cameraVision.cameraSource.Camera3Source;
import com.alnotor.au10tix.sdk.cameraVision.detectionProcessor.BlankDetectionProcessor;
import com.alnotor.au10tix.sdk.cameraVision.detectionProcessor.FrameAnimDetectionProcessor;
import com.alnotor.au10tix.sdk.cameraVision.detectionProcessor.Liveness2Processor;
import com.alnotor.au10tix.sdk.cameraVision.detectionResult.BarcodeDetectionResult;
import com.alnotor.au10tix.sdk.cameraVision.detectionResult.DetectionResult;
import com.alnotor.au10tix.sdk.cameraVision.detectionResult.DocumentDetectionResult;
import com.alnotor.au10tix.sdk.cameraVision.detectionResult.FaceDetectionResult;
import com.alnotor.au10tix.sdk.cameraVision.detectionResult.Liveness2DetectionResults;
import com.alnotor.au10tix.sdk.cameraVision.detectionResult.LivenessDetectionResults;
import com.alnotor.au10tix.sdk.cameraVision.detector.BarCodeDetector;
import com.alnotor.au10tix.sdk.cameraVision.detector.Detection;
import com.alnotor.au10tix.sdk.cameraVision.detector.Detector;
import com.alnotor.au10tix.sdk.cameraVision.detector.DocumentDetector;
import com.alnotor.au10tix.sdk.cameraVision.detector.FaceDetector;
import com.alnotor.au10tix.sdk.cameraVision.detector.Liveness2Detection;
import com.alnotor.au10tix.sdk.cameraVision.detector.Liveness2Detector;
import com.alnotor.au10tix.sdk.cameraVision.detector.LivenessDetection;
import com.alnotor.au10tix.sdk.cameraVision.detector.LivenessDetector;
import com.alnotor.au10tix.sdk.cameraVision.detector.NoDetector;
import com.alnotor.au10tix.sdk.cameraVision.detector.TestDetector;
import com.alnotor.au10tix.sdk.cameraVision.model.Frame;
import com.alnotor.au10tix.sdk.enums.GestureType;
import com.alnotor.au10tix.sdk.enums.Liveness2DetectorResultCode;
import com.alnotor.au10tix.sdk.enums.Liveness2SessionResultCode;
import com.alnotor.au10tix.sdk.image.ImageContainer;
import com.alnotor.au10tix.sdk.image.jpeg.JpegImage;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import unnamed.ResourceConstants;

/**
 * Implements the listener interfaces of every detector it creates, so each detector calls back
 * into this same instance; which callbacks fire depends on the detector installed for the current
 * mode.
 */
public class Au10tixCameraVision extends CameraVision implements BarCodeDetector.OnBarcodeDetectedListener, DocumentDetector.OnDocumentDetectedListener, FaceDetector.OnFaceDetectedListener, Liveness2Detector.OnLiveness2DetectedListener, LivenessDetector.OnLivenessDetectedListener
{
    /**
     * Result built by the JPEG capture path in onFacePhotoConditionsMet. When it is set,
     * onLiveness2Detected uses it in place of the stored detection and then clears it;
     * changeDetectionMode also clears it.
     */
    private DetectionResult result;
    /**
     * Optional countdown label looked up by initControls; the mode 3 countdown runs only when this
     * is non-null.
     */
    private TextView timerView;
    /**
     * Overlay added to the preview by the Builder; showMaskView toggles its visibility and ignores
     * calls while it is null.
     */
    private View maskView;
    /**
     * Created on the capture worker thread in mode 3 and cleared at the end of
     * onLiveness2Detected.
     */
    public Toast toast;

    /**
     * Countdown timer for the mode 3 liveness check. It is created when capture is pressed and
     * cancelled by createDetector, stop and onLivenessDetected.
     */
    private Timer timer;
    private TimerTask timerTask;

    /**
     * When false, detectors get BlankDetectionProcessor, or no processor for barcodes, instead of
     * FrameAnimDetectionProcessor, and Liveness2Processor receives false.
     */
    private boolean liveFinderEnabled = true;

    /**
     * Static default passed to CameraSettings in mode 2 when no CameraSettings config was
     * supplied.
     */
    private static boolean detectionEnabled = true;

    /**
     * Any BaseSettings given to the Builder's config lands here, and changeDetectionMode stores
     * only a CameraSettings passed with mode 2. createDetector uses the value only when it is a
     * CameraSettings.
     */
    private BaseSettings detectionConfig = null;

    /**
     * Time of the latest face or document detection, in epoch millis. createDetector resets it to
     * 0, so a mode 3 capture right after a mode change fails the 500 ms freshness check until a
     * new detection arrives.
     */
    private long lastDetectionTime = 0;

    /**
     * Set in init; tagContainer builds its own US-locale formatter rather than using this one.
     */
    public SimpleDateFormat dateFormat;

    /**
     * True while a mode 5 session is unresolved. createDetector sets it and the timeout runnable
     * clears it; onCurrentFaceQuadrangle and startCameraSource act only while it is set.
     */
    public boolean liveness2Pending = false;

    /**
     * Guards detection. Detector callbacks store detections while the capture thread and the
     * liveness callbacks take them, so every swap of the field happens under this lock.
     */
    private final Object detectionLock = new Object();
    /**
     * Guards the read of location in tagContainer.
     */
    private final Object locationLock = new Object();
    /**
     * Static, so one handler serves every instance. It is created when the class is initialized,
     * on the looper of that thread, and carries the mode 5 timeout.
     */
    private static Handler mainHandler = new Handler(Looper.myLooper());
    /**
     * Mode 5 timeout body built by createDetector. stop removes it from the handler but keeps the
     * reference, so startCameraSource can post it again.
     */
    private Runnable timeoutRunnable;
    /**
     * Main-looper handler created in init; showToast posts through it.
     */
    private Handler uiHandler;
    /**
     * Newest detection, and this class owns its imageContainer: whoever replaces or takes it must
     * release the old container or pass it on.
     */
    private Detection detection;
    /**
     * Location from the Builder's single location request; tagContainer writes it as GPS tags when
     * present.
     */
    private Location location;

    /**
     * Mode 5 challenge detector. It is created on the first face quadrangle or by the timeout, and
     * stop releases it and clears the field.
     */
    private Liveness2Detector liveness2Detector;

    private Liveness2SessionListener sessionListener;
    private OnBackListener backListener;
    private OnCaptureListener captureListener;
    private OnSwitchCameraListener switchCameraListener;
    private OnProcessingListener processingListener;

    /**
     * Either 0 or 1, matching Camera.CAMERA_FACING_BACK and CAMERA_FACING_FRONT; the value 1 also
     * makes the JPEG path mirror its image.
     */
    private int facingMode = 0;
    /**
     * Starts at ERROR, which onLiveness2Detected treats as not yet decided. Only in that case does
     * it adopt the detector's own code, so a timeout or face-detection failure set earlier takes
     * precedence.
     */
    private Liveness2SessionResultCode sessionResultCode = Liveness2SessionResultCode.Liveness2SessionResultERROR;

    /**
     * Both constructors end with init, so the date format and the UI handler exist whichever
     * constructor the layout or the Builder uses.
     */
    @Keep
    public Au10tixCameraVision(Context context)
    {
        super(context);
        init(context);
    }

    @Keep
    public Au10tixCameraVision(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(context);
    }

    /**
     * Static accessors like this one let the Builder and the anonymous classes reach private state
     * of a given instance. Each setter stores its argument and returns it unchanged, with no
     * validation or locking.
     */
    public static int setFacingMode(Au10tixCameraVision vision, int facingMode)
    {
        vision.facingMode = facingMode;
        return facingMode;
    }

    public static Location setLocation(Au10tixCameraVision vision, Location location)
    {
        vision.location = location;
        return location;
    }

    public static View setMaskView2(Au10tixCameraVision vision, View maskView)
    {
        vision.maskView = maskView;
        return maskView;
    }

    public static Liveness2SessionListener setSessionListener(Au10tixCameraVision vision, Liveness2SessionListener sessionListener)
    {
        vision.sessionListener = sessionListener;
        return sessionListener;
    }

    public static OnBackListener setBackListener(Au10tixCameraVision vision, OnBackListener backListener)
    {
        vision.backListener = backListener;
        return backListener;
    }

    public static OnCaptureListener setCaptureListener(Au10tixCameraVision vision, OnCaptureListener captureListener)
    {
        vision.captureListener = captureListener;
        return captureListener;
    }

    public static OnProcessingListener setProcessingListener(Au10tixCameraVision vision, OnProcessingListener processingListener)
    {
        vision.processingListener = processingListener;
        return processingListener;
    }

    public static OnSwitchCameraListener setSwitchCameraListener(Au10tixCameraVision vision, OnSwitchCameraListener switchCameraListener)
    {
        vision.switchCameraListener = switchCameraListener;
        return switchCameraListener;
    }

    /**
     * Stores any BaseSettings; createDetector applies it only in mode 2, and only when it is a
     * CameraSettings.
     */
    public static BaseSettings setDetectionConfig(Au10tixCameraVision vision, BaseSettings detectionConfig)
    {
        vision.detectionConfig = detectionConfig;
        return detectionConfig;
    }

    public static DetectionResult setResult(Au10tixCameraVision vision, DetectionResult result)
    {
        vision.result = result;
        return result;
    }

    public static Detection setDetection(Au10tixCameraVision vision, Detection detection)
    {
        vision.detection = detection;
        return detection;
    }

    public static Liveness2Detector getLiveness2Detector(Au10tixCameraVision vision)
    {
        return vision.liveness2Detector;
    }

    public static Liveness2Detector setLiveness2Detector(Au10tixCameraVision vision, Liveness2Detector liveness2Detector)
    {
        vision.liveness2Detector = liveness2Detector;
        return liveness2Detector;
    }

    public static Liveness2SessionResultCode setSessionResultCode(Au10tixCameraVision vision, Liveness2SessionResultCode sessionResultCode)
    {
        vision.sessionResultCode = sessionResultCode;
        return sessionResultCode;
    }

    public static Timer setTimer(Au10tixCameraVision vision, Timer timer)
    {
        vision.timer = timer;
        return timer;
    }

    public static TimerTask setTimerTask(Au10tixCameraVision vision, TimerTask timerTask)
    {
        vision.timerTask = timerTask;
        return timerTask;
    }

    /**
     * Posts show() to the main looper because the toast is made on the capture worker thread.
     */
    public static void showToast(Au10tixCameraVision vision, Toast toast)
    {
        vision.uiHandler.post(new Runnable()
        {
            @Override
            public void run()
            {
                toast.show();
            }
        });
    }

    public static void tagImage(Au10tixCameraVision vision, ImageContainer container)
    {
        vision.tagContainer(container);
    }

    public static Liveness2SessionListener getSessionListener(Au10tixCameraVision vision)
    {
        return vision.sessionListener;
    }

    public static void applyMaskView(Au10tixCameraVision vision, View view)
    {
        vision.setMaskView(view);
    }

    public static boolean setLiveFinderEnabled(Au10tixCameraVision vision, boolean liveFinderEnabled)
    {
        vision.liveFinderEnabled = liveFinderEnabled;
        return liveFinderEnabled;
    }

    public static Liveness2SessionResultCode getSessionResultCode(Au10tixCameraVision vision)
    {
        return vision.sessionResultCode;
    }

    public static OnCaptureListener getCaptureListener(Au10tixCameraVision vision)
    {
        return vision.captureListener;
    }

    public static OnProcessingListener getProcessingListener(Au10tixCameraVision vision)
    {
        return vision.processingListener;
    }

    public static Detection getDetection(Au10tixCameraVision vision)
    {
        return vision.detection;
    }

    public static long getLastDetectionTime(Au10tixCameraVision vision)
    {
        return vision.lastDetectionTime;
    }

    public static TextView getTimerView(Au10tixCameraVision vision)
    {
        return vision.timerView;
    }

    public static TimerTask getTimerTask(Au10tixCameraVision vision)
    {
        return vision.timerTask;
    }

    public static Timer getTimer(Au10tixCameraVision vision)
    {
        return vision.timer;
    }

    /**
     * Exposes the lock object itself, so other code can hold the same lock while touching
     * detection.
     */
    public static Object getDetectionLock(Au10tixCameraVision vision)
    {
        return vision.detectionLock;
    }

    /**
     * Static twin of getFacingMode, used by the Builder and by the JPEG worker thread.
     */
    public static int getFacingMode2(Au10tixCameraVision vision)
    {
        return vision.facingMode;
    }

    public static DetectionResult getResult(Au10tixCameraVision vision)
    {
        return vision.result;
    }

    /**
     * Creates the per-instance main-looper handler; uiHandler stays null until this runs, so
     * showToast depends on it having run.
     */
    @Keep
    public void init(Context context)
    {
        // Default-locale formatter; only its pattern is shared with tagContainer.
        dateFormat = new SimpleDateFormat("yyyy:MM:dd HH:mm:ss");
        uiHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Switches the running view to another detector. Order matters: the old timeout is removed
     * before createDetector, which posts a new one in mode 5, and the detectors go to
     * mCameraSource before the stored detection is dropped. For example, changeDetectionMode(2,
     * settings) with a CameraSettings stores that config, and a later call with mode 1 leaves the
     * stored config in place.
     */
    @Keep
    public void changeDetectionMode(int detectionMode, BaseSettings settings)
    {
        // Accepts exactly -1 through 5; any other value, such as 6, throws before any state
        // changes.
        if ((detectionMode != -1) &&
                (detectionMode != 0) &&
                (detectionMode != 1) &&
                (detectionMode != 2) &&
                (detectionMode != 4) &&
                (detectionMode != 3) &&
                (detectionMode != 5)) {
            throw new IllegalArgumentException("Invalid detectionMode: " + detectionMode);
        }
        // Drops any pending JPEG result so it cannot end up in the next mode's liveness result.
        if(result != null) result = null;
        if(settings != null){
            if(detectionMode == 2 && settings instanceof CameraSettings){
                detectionConfig = settings;
            }
        }

        // A mode change cancels the pending timeout. Entering mode 5 posts a fresh one from
        // createDetector.
        if(timeoutRunnable != null) {
            mainHandler.removeCallbacks(timeoutRunnable);
            timeoutRunnable = null;
        }

        // mDetectionMode must be set before createDetector, because its switch reads this value.
        mDetectionMode = detectionMode;
        List<Detector> detectors = createDetector();

        // mCameraSource is assigned in the Builder's build, so this call expects build to have
        // run.
        mCameraSource.setDetectors(detectors);

        // The old detection belongs to the previous mode. Its container is released and the field
        // cleared so that capture cannot use it.
        synchronized (detectionLock) {
            if(detection != null) detection.imageContainer.release();
            detection = null;

        }
    }

    /**
     * Finds and wires the control buttons. With hasDefaultIds true it looks up back, toggle,
     * capture, title and timer; with false it looks up their _c variants. Back, toggle and capture
     * are required and throw when absent; title and timer may be null, and later code checks for
     * that.
     */
    public void initControls(View v, boolean hasDefaultIds)
    {
        final ImageButton back = v.findViewById(hasDefaultIds ? R.id.back : R.id.back_c);
        if (back == null)
            throw new RuntimeException("Your ControlView must have an ImageButton whose id attribute is 'back'");
        toggle = v.findViewById(hasDefaultIds ? R.id.toggle : R.id.toggle_c);
        if (toggle == null)
            throw new RuntimeException("Your ControlView must have a ImageButton whose id attribute is 'toggle'");
        mCapture = v.findViewById(hasDefaultIds ? R.id.capture : R.id.capture_c);
        if (mCapture == null)
            throw new RuntimeException("Your ControlView must have a ImageButton whose id attribute is 'capture'");
        mTitle = v.findViewById(hasDefaultIds ? R.id.title : R.id.title_c);

        // Toggle flips the facing mode; back stops the camera before it tells the back listener.
        toggle.setOnClickListener(this::switchCamera);


        back.setOnClickListener(this::handleBack);

        // Capture runs on a new thread so that detection checks and JPEG encoding stay off the UI
        // thread. The buttons are disabled first and re-enabled on each exit path.
        mCapture.setOnClickListener(v1 -> {
            // In mode 5 the processing event comes from onCurrentFaceQuadrangle instead.
            if(processingListener != null && mDetectionMode != 5) processingListener.onCaptureInit();
            setCaptureEnabled(Au10tixCameraVision.this, false);
            new Thread(new Runnable()
            {
                @Override
                public void run()
                {
                    // Toast.makeText below runs on this worker thread, and that thread needs its
                    // own Looper for it.
                    Looper.prepare();

                    // In mode 3, capture starts a timed liveness check rather than producing an
                    // image.
                    if (mDetectionMode == 3)
                    {
                        toast = Toast.makeText(getContext(), R.string.tix_face_missing, Toast.LENGTH_SHORT);
                        boolean faceFound;
                        // A face counts only if a detection exists, it is at most 500 ms old, and
                        // FindFace confirms a face in it. For example, a detection stored at 1000
                        // ms and checked at 1600 ms is stale, so the toast is shown.
                        synchronized (detectionLock) {
                            faceFound = detection != null && (System.currentTimeMillis() - lastDetectionTime) <= 500 && (detection == null || new FindFace(detection.imageContainer).find().isOk());
                        }
                        if (faceFound) {
                            mCapture.post(() -> mCapture.setVisibility(View.INVISIBLE));
                            // The liveness detector replaces the face detector on the source, and
                            // exposure is locked for the duration of the check.
                            final LivenessDetector detector = new LivenessDetector(null, null);
                            detector.setOnLivenessDetectedListener(Au10tixCameraVision.this);
                            mCameraSource.setDetector(detector);

                            mCameraSource.setExposureLock(true);

                            // Without a timer label no countdown runs, so onTimer is not reached
                            // from this path.
                            if(timerView != null) {
                                if(mTitle != null) {
                                    mTitle.post(() -> mTitle.setVisibility(View.INVISIBLE));

                                }
                                timer = new Timer();
                                // Counts down 15000 ms in 10 ms ticks on the main looper and shows
                                // the remaining time. After 1500 ticks millis reaches 0, the
                                // detector is told its time is up, and the task cancels itself.
                                timerTask = new TimerTask() {

                                    long millis = 15000;
                                    // Formats millis as a date value: 15000 gives 15 seconds and 0
                                    // milliseconds, shown as 15:00.
                                    SimpleDateFormat formatter = new SimpleDateFormat("ss:SS", Locale.getDefault());

                                    private void tick(LivenessDetector detector) {

                                        timerView.setText(formatter.format(millis));
                                        millis -= 10;
                                        // The exact comparison works because 15000 is a multiple
                                        // of the 10 ms step.
                                        if (millis == 0) {
                                            detector.onTimer();
                                            cancel();
                                        }

                                    }

                                    // Cancelling also clears the label and shows the title again.
                                    // This is posted to the main looper because cancel is called
                                    // from other threads.
                                    @Override
                                    public boolean cancel() {
                                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                                            @Override
                                            public void run() {
                                                timerView.setText("");
                                                if (mTitle != null) mTitle.setVisibility(View.VISIBLE);
                                            }
                                        });
                                        return super.cancel();
                                    }

                                    @Override
                                    public void run() {
                                        // The Timer thread cannot touch views, so each tick is
                                        // posted to the main looper.
                                        Handler handler = new Handler(Looper.getMainLooper());
                                        handler.post(() -> {
                                            tick(detector);
                                        });

                                    }
                                };
                                // Starts immediately and repeats every 10 ms.
                                timer.schedule(timerTask, 0, 10);
                            }
                        }
                        else {
                            showToast(Au10tixCameraVision.this, toast);
                        }
                    }
                    else {
                        // No one would receive a result, so the button is re-enabled without
                        // consuming the detection.
                        if(captureListener == null){
                            setCaptureEnabled(Au10tixCameraVision.this, true);
                            return;
                        }
                        Detection detection = null;
                        // Takes the detection and clears the field under the lock, so each
                        // detection is captured at most once and a detector callback cannot
                        // release it in the meantime.
                        synchronized (detectionLock)
                        {
                            if(Au10tixCameraVision.this.detection != null)
                            {
                                detection = Au10tixCameraVision.this.detection;
                                Au10tixCameraVision.this.detection = null;
                            }
                        }

                        if(detection != null)
                        {
                            // The quadrangle is in detector frame coordinates. fromQuadrangle can
                            // return null; in that case the image is released and nothing is
                            // delivered.
                            Frame frame = Frame.fromQuadrangle(detection.quadrangle, detection.size);
                            if(frame == null)
                            {
                                detection.imageContainer.release();
                                setCaptureEnabled(Au10tixCameraVision.this, true);
                                return;
                            }
                            // Turns the corners the same way the image is turned below, so the
                            // quadrangle and the JPEG share coordinates.
                            frame.rotate(detection.isMirrored, detection.rotation);

                            Quadrangle quadrangle = new Quadrangle(new Dot(frame.coords[0].x, frame.coords[0].y), new Dot(frame.coords[1].x, frame.coords[1].y), new Dot(frame.coords[2].x, frame.coords[2].y), new Dot(frame.coords[3].x, frame.coords[3].y));

                            ImageContainer container = detection.imageContainer;

                            // Mirrors first and then rotates, matching the order of the arguments
                            // given to frame.rotate.
                            if(detection.isMirrored) container = ImageContainer.mirror(container);
                            container = ImageContainer.rotate(container, detection.rotation);

                            tagContainer(container);

                            JpegImage image = ImageContainer.getJpegPhoto(container);
                            // The JPEG now holds the pixels, so the container is released before
                            // the listener runs.
                            container.release();
                            DetectionResult captureResult = null;
                            // Only modes 0 and 1 produce a capture result; in other modes the
                            // image is encoded and then dropped.
                            if(mDetectionMode == 0) captureResult =  new FaceDetectionResult(image, quadrangle);
                            else if(mDetectionMode == 1) captureResult = new DocumentDetectionResult(image, quadrangle);
                            if(captureResult == null){
                                setCaptureEnabled(Au10tixCameraVision.this, true);
                                return;
                            }
                            else captureListener.onCapture(captureResult);
                        }
                    }
                    // Reached after delivery, or when no detection was stored; the early returns
                    // above re-enable the buttons themselves.
                    setCaptureEnabled(Au10tixCameraVision.this, true);
                }
            }).start();

            });
        timerView = v.findViewById(hasDefaultIds ? R.id.timer : R.id.timer_c);
    }

    /**
     * Stops the camera first, so the back listener sees a stopped view.
     */
    private void handleBack(View v)
    {
        stop();
        if (backListener != null)
            backListener.OnBack();
    }

    /**
     * Flips facingMode even before the view has started, so a later start uses the new side; in
     * that case no listener is told. While the view is running, the source is stopped, given the
     * new facing, and restarted 1000 ms later on the view's queue. The switch listener is told at
     * once, before the restart happens.
     */
    private void switchCamera(View v)
    {
        toggle.setEnabled(false);
        mCapture.setEnabled(false);

        // 0 becomes 1, and 1 or any other value becomes 0.
        facingMode = facingMode == 0 ? 1 : 0;
        if (!isStarted)
            return;
        if (mCameraSource != null)
        {
            mCameraSource.stop();
            mCameraSource.setCameraFacing(facingMode);

            postDelayed(new Runnable()
            {
                @Override
                public void run()
                {
                    startCameraSource();
                }
            }, 1000);
        }
        if (switchCameraListener != null)
        {
            switchCameraListener.onSwitchCamera();
        }
    }

    /**
     * Both changes are posted to the main looper because callers include worker threads. Enabling
     * waits 300 ms and disabling waits 1 ms, so an enable posted right after a disable still lands
     * last. Toggle follows capture in both directions.
     */
    public static void setCaptureEnabled(Au10tixCameraVision vision, boolean enabled)
    {
        if (enabled)
        {
            (new Handler(Looper.getMainLooper())).postDelayed(new Runnable()
            {
                @Override
                public void run()
                {

                    vision.mCapture.setEnabled(true);
                    vision.toggle.setEnabled(true);
                }
            }, 300);
        }
        else
        {
            (new Handler(Looper.getMainLooper())).postDelayed(new Runnable()
            {
                @Override
                public void run()
                {

                    vision.mCapture.setEnabled(false);
                    vision.toggle.setEnabled(false);
                }
            }, 1);
        }
    }

    /**
     * Writes EXIF-style tags before encoding: device model and maker, the current time as
     * yyyy:MM:dd HH:mm:ss in US locale, and the Android release. GPS data is added only when a
     * location has been received.
     */
    private void tagContainer(ImageContainer container)
    {
        container.setTag("Model", android.os.Build.MODEL);
        container.setTag("Make", android.os.Build.MANUFACTURER);
        container.setTag("DateTimeOriginal", (new SimpleDateFormat("yyyy:MM:dd HH:mm:ss", Locale.US)).format(System.currentTimeMillis()));
        container.setTag("Software", "Android " + Build.VERSION.RELEASE);
        Location location = null;
        // Takes a snapshot under the lock and works with the local copy afterwards.
        synchronized (locationLock)
        {
            location = this.location;
        }
        if(location != null){
            Log.e("LOCATION", Double.toString(location.getLongitude()) + " " + Double.toString(location.getLatitude()));
        }
        // Uses the latitude, longitude and altitude of the fix and the fix's own time, not the
        // capture time.
        if(location != null) container.writeGPS(location.getLatitude(), location.getLongitude(), location.getAltitude(), location.getTime());
    }

    /**
     * Stops the camera.
     */
    @Override
    public void stop()
    {
        // After the base stop, the countdown and its task are cancelled, the timeout is taken off
        // the handler, and the liveness2 detector is stopped, released and cleared.
        super.stop();
        if(timer != null) {
            // Cancelling the task also clears the label through its cancel override.
            timerTask.cancel();
            timer.cancel();
            timer = null;
        }
        // The pending timeout is taken off the handler; startCameraSource posts it again while the
        // session is still pending.
        if(timeoutRunnable != null) mainHandler.removeCallbacks(timeoutRunnable);
        // Clearing this field matters to the timeout runnable, which chooses its branch by whether
        // a liveness2 detector exists.
        if(liveness2Detector != null) {
            liveness2Detector.stop();
            liveness2Detector.release();
            liveness2Detector = null;
        }
    }

    /**
     * A mode 5 session that stop() interrupted, as the first layout's restart does, gets its
     * one-minute timeout again.
     */
    @Override
    public void startCameraSource()
    {
        super.startCameraSource();
        // Removing first avoids a second pending copy; the full 60000 ms starts again rather than
        // the time that was left.
        if(liveness2Pending && timeoutRunnable != null) {
            mainHandler.removeCallbacks(timeoutRunnable);
            mainHandler.postDelayed(timeoutRunnable, 60000L);
        }
    }

    @Override
    @Keep
    public void release()
    {
        // Frees the stored detection's image, the liveness2 detector, the location and the camera
        // source, then clears every listener so that no further callback reaches the host.
        super.release();
        if(detection != null) {
            // Errors from releasing the container are swallowed so the rest of the teardown still
            // runs.
            try {
                detection.imageContainer.release();
            }
            catch (Exception e) {}
        }

        result = null;
        if(liveness2Detector != null) liveness2Detector.release();
        if(location != null) {
            location.reset();

            location = null;
        }

        if(mainHandler != null) {
            // mainHandler is static, so passing null removes every callback and message on it,
            // including ones posted by other instances.
            mainHandler.removeCallbacksAndMessages(null);

        }
        if(mCameraSource != null) {
            mCameraSource.release();
        }

        processingListener = null;
        sessionListener = null;
        backListener = null;
        captureListener = null;
        switchCameraListener = null;
    }

    /**
     * Keeps the newest face detection and its time. When one is already stored, a new one whose
     * first corner has x equal to 0 is released and ignored, keeping the older detection; with
     * nothing stored it is accepted anyway. A replaced detection's container is released here.
     */
    @Override
    public void onFaceDetected(Detection detection)
    {
        synchronized (detectionLock)
        {
            if (this.detection != null)
            {
                if(detection.quadrangle.getA().x == 0 ){
                    detection.imageContainer.release();
                    return;
                }
                this.detection.imageContainer.release();
            }
            this.detection = detection;
            lastDetectionTime = System.currentTimeMillis();

        }
    }

    /**
     * Same hand-over as onFaceDetected but without the corner check: the old container is
     * released, and the new detection and its time are stored.
     */
    @Override
    public void onDocumentDetected(Detection detection)
    {
        synchronized (detectionLock)
        {
            if (this.detection != null)
            {
                this.detection.imageContainer.release();
            }
            this.detection = detection;
            lastDetectionTime = System.currentTimeMillis();
        }
    }

    /**
     * Ends the mode 3 check. It unlocks exposure, ignores mode 5, stops the countdown, takes the
     * stored face detection and builds a face result as the capture path does, then wraps it with
     * the liveness detections. With no stored detection or no frame it returns without delivering
     * anything.
     */
    @Override
    public void onLivenessDetected(List<LivenessDetection> detections)
    {
            // Runs before the mode 5 check, so exposure is unlocked in every mode.
            mCameraSource.setExposureLock(false);
            if(mDetectionMode == 5 ) return;

            if(timer != null) {
                timerTask.cancel();
                timer.cancel();
            }
            mCameraSource.setExposureLock(false);
            Detection detection = null;
            synchronized (detectionLock)
            {
                if(this.detection != null)
                {
                    detection = this.detection;
                    this.detection = null;
                }
            }

            Frame frame = null;
            if(detection != null) frame = Frame.fromQuadrangle(detection.quadrangle, detection.size);

            if(frame == null)
            {
                return;
            }
            frame.rotate(detection.isMirrored, detection.rotation);

            Quadrangle quadrangle = new Quadrangle(new Dot(frame.coords[0].x, frame.coords[0].y), new Dot(frame.coords[1].x, frame.coords[1].y), new Dot(frame.coords[2].x, frame.coords[2].y), new Dot(frame.coords[3].x, frame.coords[3].y));

            ImageContainer container = detection.imageContainer;
            if(detection.isMirrored) container = ImageContainer.mirror(container);
            container = ImageContainer.rotate(container, detection.rotation);


            tagContainer(container);

            JpegImage image = ImageContainer.getJpegPhoto(container);
            container.release();
            DetectionResult faceResult = new FaceDetectionResult(image, quadrangle);
            detection.imageContainer.release();

            LivenessDetectionResults livenessDetectionResults;
            livenessDetectionResults = new LivenessDetectionResults(detections, (FaceDetectionResult) faceResult);
            detection.imageContainer.release();
            // Releases each detection's images and then the detection itself, skipping null
            // entries; this happens only after the wrapper has been built from them.
            for(LivenessDetection d : detections)
            {
                if(d != null)
                {
                    for(LivenessDetection.Image img : d.getImages())
                    {
                        if(img != null) img.container.release();
                    }
                    d.release();
                }
            }

            detections.clear();

            if(captureListener != null) captureListener.onCapture(livenessDetectionResults);
    }

    /**
     * Mode 2 sends every barcode batch straight to the capture listener, wrapped in
     * BarcodeDetectionResult, with no capture button involved.
     */
    @Override
    public void onBarcodeDetected(FindBarcode.Result[] results)
    {
        if(captureListener != null){
            BarcodeDetectionResult result = new BarcodeDetectionResult(results);
            captureListener.onCapture(result);
        }
    }

    /**
     * In mode 5, a face quadrangle starts the challenge. The timeout restarts at 60 s, a
     * Liveness2Detector wrapping a fresh LivenessDetector replaces the face detector on the source
     * with exposure locked, and the processing listener is told. Outside mode 5, or once the
     * session is resolved, it does nothing.
     */
    @Override
    public void onCurrentFaceQuadrangle(Quadrangle quad)
    {
        if(mDetectionMode == 5 && liveness2Pending ){
            mainHandler.removeCallbacks(timeoutRunnable);
            mainHandler.postDelayed(timeoutRunnable, 60000L);

            mCapture.setVisibility(View.INVISIBLE);

            final LivenessDetector detector = new LivenessDetector(null, null);

            // Built with the application context rather than the view's context.
            liveness2Detector = new Liveness2Detector(getContext().getApplicationContext(), new Liveness2Processor(mGraphicOverlay, liveFinderEnabled), detector);
            liveness2Detector.setOnLiveness2DetectedListener(Au10tixCameraVision.this);
            mCameraSource.setExposureLock(true);
            mCameraSource.setDetector(liveness2Detector);
            if(processingListener != null) processingListener.onCaptureInit();
        }
    }

    @Keep
    @Override
    public void onChallengeState(Liveness2DetectorResultCode resultCode) {
       // Forwards the challenge state unchanged; it is dropped when no session listener is set.
       if(sessionListener != null) sessionListener.onChallengeState(resultCode);
    }

    /**
     * The code is stored only when a session listener exists. Without a listener,
     * sessionResultCode keeps its value and the final result falls back to the detector's code.
     */
    @Override
    public void onLiveness2SessionResultCodeUpdate(Liveness2SessionResultCode sessionResultCode) {
        if (sessionListener != null)
        {
            this.sessionResultCode = sessionResultCode;

            sessionListener.onLiveness2SessionResult(sessionResultCode);
        }
    }

    /**
     * Closes a mode 5 session, called either by the detector or by the timeout with empty lists.
     * The camera stops first. The face image comes from result when the JPEG path has set it, and
     * otherwise from the stored detection, with FindFace locating the face; if neither exists it
     * returns with no result. The liveness detections are wrapped and released, the session code
     * is settled, the timeout removed, and the final Liveness2DetectionResults delivered.
     */
    @Override
    public void onLiveness2Detected(List<Liveness2Detection> liveness2DetectionResults, List<LivenessDetection> livenessDetections) {

        mCameraSource.stop();

        DetectionResult result = this.result;

        // A result set by onFacePhotoConditionsMet in mode 5 takes priority over the preview
        // detection.
        if(result == null) {
            Detection detection = null;
            synchronized (detectionLock) {
                detection = this.detection;
                this.detection = null;
            }

            Frame frame;
            Frame tmp = null;

            if (detection != null) tmp = Frame.fromQuadrangle(detection.quadrangle, detection.size);
            frame = tmp;

            if (frame == null) {
                return;
            }
            frame.rotate(detection.isMirrored, detection.rotation);

            ImageContainer container = detection.imageContainer;

            if (detection.isMirrored) container = ImageContainer.mirror(container);
            container = ImageContainer.rotate(container, detection.rotation);

            tagContainer(container);
            // The face quadrangle comes from FindFace on the turned image, not from the detector's
            // corners.
            FindFace.Result faceres = new FindFace(container).find();

            JpegImage image = ImageContainer.getJpegPhoto(container);
            container.release();

            detection.imageContainer.release();
            result = new FaceDetectionResult(image, faceres.getQuadrangle());

        }

        System.gc();
        LivenessDetectionResults livenessDetectionResults = new LivenessDetectionResults(livenessDetections, (FaceDetectionResult) result);

        for (LivenessDetection d : livenessDetections) {
            if (d != null) {
                for (LivenessDetection.Image img : d.getImages()) {
                    if (img != null) img.container.release();
                }
                d.release();
            }
        }
        livenessDetections.clear();
        Liveness2DetectionResults liveness2DetectionResult = new Liveness2DetectionResults(liveness2DetectionResults);

         liveness2DetectionResult.setLivenessDetectionResults(livenessDetectionResults);
         // ERROR means no earlier code was set. For example, after the timeout has set
         // TimeoutFAIL, that code is kept instead of the detector's.
         if (sessionResultCode == Liveness2SessionResultCode.Liveness2SessionResultERROR) sessionResultCode = liveness2DetectionResult.getSessionResultCode();
         liveness2DetectionResult.setSessionResultCode(sessionResultCode);
         // The session listener hears the same final code that the result carries.
         if (sessionListener != null) sessionListener.onLiveness2SessionResult(sessionResultCode);

         if(mainHandler != null) mainHandler.removeCallbacks(timeoutRunnable);

         if (captureListener != null) captureListener.onCapture(liveness2DetectionResult);

         // Clears toast and result so the next session does not start with a stale JPEG result.
         toast = null;
         this.result = null;
    }

    /**
     * Forwards processing events to the processing listener.
     */
    @Override
    public void onProcessing()
    {
        if (processingListener != null)
        {
            processingListener.onCaptureInit();
        }
    }

    @Keep
    public int getFacingMode()
    {
        return facingMode;
    }

    /**
     * Only 0 and 1 change facingMode; any other value keeps the current side but still restarts
     * the view when it is running. Before the view starts, this just records the choice. The
     * switch listener is told after the restart.
     */
    @Keep
    public void selectCameraSource(int mode)
    {
        if (mode == 0 || mode == 1)
        {
            facingMode = mode;
        }
        if (!isStarted)
            return;
        if (mCameraSource != null)
            mCameraSource.setCameraFacing(facingMode);

        restart();
        if(switchCameraListener != null) switchCameraListener.onSwitchCamera();

    }

    /**
     * @param visible will hide/show the mask frame according to boolean flag
     *                value
     */
    @Keep
    public void showMaskView(boolean visible)
    {
        if (maskView == null)
            return;
        maskView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    @Keep
    public void setTitleText(String title)
    {
        if (mTitle != null)
            mTitle.setText(title);
    }

    /**
     * Resets the capture state (freshness time, countdown and label) and returns the detectors for
     * mDetectionMode, setting button visibility for each mode. Every mode except 0 and -1 calls
     * restart first. Modes outside -1 to 5 return an empty list. Mode 5 returns only a face
     * detector and posts the session timeout.
     */
    public List<Detector> createDetector()
    {
        lastDetectionTime = 0;
        if(timer != null) {
            timerTask.cancel();
            timer.cancel();
            timer = null;
        }
        if(timerView != null) timerView.setText("");
        List<Detector> detectorList = new ArrayList<>();

        Detector detector = null;
        switch (mDetectionMode)
        {
            case 0:
                mCapture.setVisibility(View.VISIBLE);
                toggle.setVisibility(View.VISIBLE);
                // The processor follows liveFinderEnabled, and the face listener is this view.
                detector = new FaceDetector(liveFinderEnabled ? new FrameAnimDetectionProcessor(mGraphicOverlay) : new BlankDetectionProcessor(mGraphicOverlay));
                ((FaceDetector) detector).setOnFaceDetectedListener(this);
                break;

            // Mode 3 uses the same face detector as mode 0 but hides toggle; the capture button
            // then starts the timed check.
            case 3:
                restart();
                mCapture.setVisibility(View.VISIBLE);
                toggle.setVisibility(View.INVISIBLE);
                detector = new FaceDetector(liveFinderEnabled ? new FrameAnimDetectionProcessor(mGraphicOverlay) : new BlankDetectionProcessor(mGraphicOverlay));
                ((FaceDetector) detector).setOnFaceDetectedListener(this);
                break;



            case 1:
                restart();
                toggle.setVisibility(View.VISIBLE);
                mCapture.setVisibility(View.VISIBLE);
                detector = new DocumentDetector(liveFinderEnabled ? new FrameAnimDetectionProcessor(mGraphicOverlay) : new BlankDetectionProcessor(mGraphicOverlay));
                ((DocumentDetector) detector).setOnDocumentDetectedListener(this);
                break;

            // Mode -1 hides capture and installs NoDetector with a blank processor; toggle keeps
            // its current visibility.
            case -1:
                mCapture.setVisibility(View.INVISIBLE);
                detector = new NoDetector(new BlankDetectionProcessor(mGraphicOverlay));
                break;

            // Mode 4 leaves the visibility of both buttons as it was.
            case 4:
                restart();
                detector = new TestDetector(liveFinderEnabled ? new FrameAnimDetectionProcessor(mGraphicOverlay) : new BlankDetectionProcessor(mGraphicOverlay));
                break;
            case 2:
                restart();
                toggle.setVisibility(View.VISIBLE);
                mCapture.setVisibility(View.INVISIBLE);
                // Defaults come from detectionEnabled. A CameraSettings stored through
                // changeDetectionMode or config replaces them and supplies the threshold and
                // enabled flag.
                CameraSettings settings = new CameraSettings(detectionEnabled);
                if(detectionConfig != null && detectionConfig instanceof CameraSettings) {
                    settings = (CameraSettings) detectionConfig;
                }
                // With the live finder off, the barcode detector gets null rather than a blank
                // processor.
                detector = new BarCodeDetector(liveFinderEnabled ? new FrameAnimDetectionProcessor(mGraphicOverlay) : null, settings.threshold, settings.enabled);
                ((BarCodeDetector) detector).setOnBarcodeDetectedListener(this);
                break;

            case 5:
                restart();
                mCapture.setVisibility(View.INVISIBLE);
                toggle.setVisibility(View.GONE);
                // Added straight to the list with no processor while detector stays null, so mode
                // 5 returns this single face detector.
                FaceDetector faceDetector = new FaceDetector(null);
                faceDetector.setOnFaceDetectedListener(this);
                detectorList.add(faceDetector);
                // Marks the session as open until the timeout resolves it.
                liveness2Pending = true;

                // Fires when the liveness session has not finished within a minute
                timeoutRunnable = new Runnable() {
                    @Override
                    public void run() {
                        // First branch: no face arrived in time, so no liveness2 detector exists.
                        // One is still installed on the source, the face-detection failure is
                        // reported to the session listener, the face detector is stopped and
                        // released, and a result holding only that code is sent to the capture
                        // listener.
                        if(liveness2Pending && getLiveness2Detector(Au10tixCameraVision.this) == null && faceDetector != null){
                            LivenessDetector livenessDetector = new LivenessDetector(null, null);
                            setLiveness2Detector(Au10tixCameraVision.this, new Liveness2Detector(getContext(), new Liveness2Processor(mGraphicOverlay, false), livenessDetector));
                            getLiveness2Detector(Au10tixCameraVision.this).setOnLiveness2DetectedListener(Au10tixCameraVision.this);
                            mCameraSource.setExposureLock(true);
                            mCameraSource.setDetector(getLiveness2Detector(Au10tixCameraVision.this));
                            setSessionResultCode(Au10tixCameraVision.this, Liveness2SessionResultCode.Liveness2SessionFaceDetectionFAIL);
                            if(getSessionListener(Au10tixCameraVision.this) != null) getSessionListener(Au10tixCameraVision.this).onLiveness2SessionResult(Liveness2SessionResultCode.Liveness2SessionFaceDetectionFAIL);
                            faceDetector.stop();
                            faceDetector.release();
                            liveness2Pending = false;

                            Liveness2DetectionResults Liveness2results = new Liveness2DetectionResults(null);
                            Liveness2results.setSessionResultCode(getSessionResultCode(Au10tixCameraVision.this));
                            if(getCaptureListener(Au10tixCameraVision.this) != null) getCaptureListener(Au10tixCameraVision.this).onCapture(Liveness2results);
                        }
                        else if(getLiveness2Detector(Au10tixCameraVision.this) != null) {
                            if(getSessionListener(Au10tixCameraVision.this) != null) getSessionListener(Au10tixCameraVision.this).onLiveness2SessionResult(Liveness2SessionResultCode.Liveness2SessionResultTimeoutFAIL);
                            getLiveness2Detector(Au10tixCameraVision.this).onTimeout();
                            setSessionResultCode(Au10tixCameraVision.this, Liveness2SessionResultCode.Liveness2SessionResultTimeoutFAIL);
                            List<Liveness2Detection> liveness2DetArr = new ArrayList<>();
                            List<LivenessDetection> livenessDetectionArr = new ArrayList<>();
                            onLiveness2Detected(liveness2DetArr, livenessDetectionArr);
                            liveness2Pending = false;

                        }
                    }
                };
                // Posted on the static mainHandler; onCurrentFaceQuadrangle, startCameraSource,
                // stop and changeDetectionMode move or remove it later.
                mainHandler.postDelayed(timeoutRunnable, 60000L);
                break;
        }
        if (detector != null)
        {
            detectorList.add(detector);
        }
        return detectorList;
    }

    private void setMaskView(View maskView)
    {
        this.maskView = maskView;
    }

    /**
     * Mode 5 session events. Challenge state and new gestures are forwarded from the liveness2
     * detector; session results come from code updates, from the timeout and from the final
     * result.
     */
    @Keep
    public interface Liveness2SessionListener {

        /**
         *
         * @param resultCode
         *      state of the current challenge
         */
        void onChallengeState(Liveness2DetectorResultCode resultCode);

        /**
         *
         * @param newChallenge
         *      the next challenge gesture type
         */
        void onGestureChallenge(GestureType newChallenge);

        /**
         *
         * @param sessionCode
         *      the updated session state
         */
        void onLiveness2SessionResult(Liveness2SessionResultCode sessionCode);

    }

    /**
     * Called by the back button after the camera has been stopped.
     */
    @Keep
    public interface OnBackListener
    {
        void OnBack();
    }

    /**
     * Receives the results built here: face and document captures, mode 3 and mode 5 liveness
     * results, and barcode batches. Some calls come from worker threads, such as the capture and
     * JPEG threads.
     */
    @Keep
    public interface OnCaptureListener
    {
        void onCapture(DetectionResult result);
    }

    /**
     * Called when capture starts in modes other than 5, when a mode 5 challenge begins, and from
     * onProcessing.
     */
    @Keep
    public interface OnProcessingListener
    {
        void onCaptureInit();
    }

    /**
     * Called after a camera switch, whether from toggle or from selectCameraSource, while the view
     * is running.
     */
    @Keep
    public interface OnSwitchCameraListener
    {
        void onSwitchCamera();
    }

    /**
     * Creates the view in its constructor, so each setter writes straight into it; build wires the
     * controls, creates the detectors and the camera source, and returns that same view.
     */
    @SuppressWarnings("deprecation")
    @Keep
    public static class Builder
    {
        public Au10tixCameraVision mCameraVision;
        private boolean mIsCustomControls = false;
        private View mControlView;
        private View mMaskView;

        @Keep
        public Builder(Context context)
        {
            if (context == null)
            {
                throw new IllegalArgumentException("No context supplied.");
            }
            mCameraVision = new Au10tixCameraVision(context);
            init(context);
        }

        @Keep
        public void init(Context context)
        {
            // Location is requested only when fine or coarse permission is already granted at this
            // point.
            if (ResourceConstants.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                    ResourceConstants.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)
            {
                initLocation();
            }
        }

        /**
         * Sets the camera face to be used by the camera.
         *
         * @param facing the value of Camera.CAMERA_FACING_BACK, or
         *               Camera.CAMERA_FACING_FRONT accordingly.
         */
        @Keep
        public Builder facingMode(int facing)
        {
            // 0 and 1 are Camera.CAMERA_FACING_BACK and CAMERA_FACING_FRONT; any other value
            // throws.
            if (facing != 0 && facing != 1)
            {
                throw new IllegalArgumentException("Invalid facingMode: " + facing);
            }

            Au10tixCameraVision.setFacingMode(mCameraVision, facing);
            return this;
        }

        /**
         * call this method to listen to back events
         */
        @Keep
        public Builder onBack(OnBackListener onBackListener)
        {
            Au10tixCameraVision.setBackListener(mCameraVision, onBackListener);
            return this;
        }

        @Keep
        public Builder onCapture(OnCaptureListener new_captureListener)
        {
            Au10tixCameraVision.setCaptureListener(mCameraVision, new_captureListener);
            return this;
        }

        @Keep
        public Builder onSwitchCamera(OnSwitchCameraListener switchCameraListener)
        {
            Au10tixCameraVision.setSwitchCameraListener(mCameraVision, switchCameraListener);
            return this;
        }

        @Keep
        public Builder onProcessing(OnProcessingListener processingListener)
        {
            Au10tixCameraVision.setProcessingListener(mCameraVision, processingListener);
            return this;
        }

        /**
         * Stores any settings object; only a CameraSettings affects mode 2.
         */
        @Deprecated
        public Builder config(BaseSettings config)
        {
            Au10tixCameraVision.setDetectionConfig(mCameraVision, config);
            return this;
        }

        @Keep
        public Builder onLiveness2SessionEvents(Liveness2SessionListener Liveness2SessionListener) {
            Au10tixCameraVision.setSessionListener(mCameraVision, Liveness2SessionListener);
            return this;
        }

        /**
         * Sets the detection mode.
         *
         * @param detectionMode one of -1, 0, 1, 2, 3, 4 or 5.
         */
        @Keep
        public Builder detectionMode(int detectionMode)
        {
            // Same range check as changeDetectionMode.
            if ((detectionMode != -1)
                    && (detectionMode != 0)
                    && (detectionMode != 1)
                    && (detectionMode != 2)
                    && (detectionMode != 4)
                    && (detectionMode != 3)
                    && (detectionMode != 5))
            {
                throw new IllegalArgumentException("Invalid detectionMode: " + detectionMode);
            }
            // Written from this static class, so mDetectionMode is a static field of the parent
            // class, shared by every instance. Set it before build, which reads it in
            // createDetector.
            mDetectionMode = detectionMode;

            return this;
        }

        @Keep
        public Builder showLiveFinder(boolean show)
        {
            Au10tixCameraVision.setLiveFinderEnabled(mCameraVision, show);
            return this;
        }

        /**
         * Inflates the layout and adds it full size over the view; its controls are looked up with
         * the default ids.
         */
        @Keep
        public Builder controlView(int controlViewResourceId)
        {
            if (mControlView != null)
                throw new RuntimeException("Control view is already added");
            View v = View.inflate(mCameraVision.getContext(), controlViewResourceId, null);
            if (v == null)
            {
                throw new RuntimeException("Invalid control view layout resource");
            }
            mCameraVision.initControls(v, true);
            mCameraVision.addView(v, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            mControlView = v;
            return this;
        }

        @Keep
        public Builder controlView(View controlView)
        {
            if (mControlView != null)
                throw new RuntimeException("Control view is already added");
            // The host keeps this view in its own hierarchy. It is not added here, only raised to
            // the front, and mIsCustomControls makes build hide the built-in controls.
            mCameraVision.initControls(controlView, true);
            mControlView = controlView;
            mControlView.bringToFront();
            mIsCustomControls = true;
            return this;
        }

        @Keep
        public Builder maskView(View maskView)
        {
            if (mMaskView != null)
                throw new RuntimeException("Mask view is already added");
            ViewGroup.LayoutParams maskViewParams = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            // Added inside the preview container so that it fills it.
            mCameraVision.mCameraSourcePreview.addView(maskView, maskViewParams);
            Au10tixCameraVision.setMaskView2(mCameraVision, maskView);
            mMaskView = maskView;
            Au10tixCameraVision.applyMaskView(mCameraVision, mMaskView);
            return this;
        }

        /**
         * Asks for one coarse, low-power fix, stores the first non-null location on the view, and
         * then stops listening.
         */
        public void initLocation()
        {
            // Single-element arrays let the anonymous listener clear the manager reference, which
            // a captured local would not allow because it must be effectively final.
            final LocationManager[] locationManager = {(LocationManager) mCameraVision.getContext().getSystemService(Context.LOCATION_SERVICE)};
            final LocationListener[] locationListener = {new LocationListener()
            {
                @Override
                public void onLocationChanged(Location location)
                {
                    if (location != null)
                    {
                        Au10tixCameraVision.setLocation(mCameraVision, location);
                        locationManager[0].removeUpdates(this);
                        locationManager[0] = null;
                    }
                }

                @Override
                public void onStatusChanged(String s, int i, Bundle bundle)
                {

                }

                @Override
                public void onProviderEnabled(String s)
                {

                }

                @Override
                public void onProviderDisabled(String s)
                {

                }
            }};

            Criteria criteria = new Criteria();
            criteria.setAccuracy(Criteria.ACCURACY_COARSE);
            criteria.setPowerRequirement(Criteria.POWER_LOW);
            criteria.setAltitudeRequired(false);
            criteria.setBearingRequired(false);
            criteria.setSpeedRequired(false);
            criteria.setHorizontalAccuracy(Criteria.ACCURACY_HIGH);
            criteria.setVerticalAccuracy(Criteria.ACCURACY_HIGH);

            // Rechecked here because initLocation is public and can be called without the check in
            // init.
            if (ResourceConstants.checkSelfPermission(mCameraVision.getContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                    ResourceConstants.checkSelfPermission(mCameraVision.getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)
            {
                return;
            }
            // A null looper delivers the callback on the calling thread's looper.
            locationManager[0].requestSingleUpdate(criteria, locationListener[0], null);
        }

        /**
         * Without custom controls, build looks up the _c controls inside the view itself, which
         * also replaces any references set by controlView(int). With custom controls it hides the
         * built-in control layout and capture button. Detectors are created before the
         * Camera3Source, which takes them along with the chosen facing mode and continuous-picture
         * focus.
         */
        @SuppressLint("MissingPermission")
        @Keep
        public Au10tixCameraVision build()
        {
            if (!mIsCustomControls)
                mCameraVision.initControls(mCameraVision, false);
            else
            {
                mCameraVision.findViewById(R.id.control_layout).setVisibility(View.GONE);
                mCameraVision.findViewById(R.id.capture_c).setVisibility(View.GONE);

            }

            List<Detector> detectors = mCameraVision.createDetector();

            // Assigned from a static context, so mCameraSource is a static field shared by every
            // instance.
            mCameraSource = new Camera3Source.Camera3SourceBuilder(mCameraVision.getContext(), detectors)
                    .setFacingMode(Au10tixCameraVision.getFacingMode2(mCameraVision))
                    .setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)
                    .withDefaults()
                    .build();
            return mCameraVision;
        }
    }


    @Override
    public void onNewChallenge(GestureType newChallenge)
    {
       // Forwards the next gesture; it is dropped when no session listener is set.
       if(sessionListener != null) sessionListener.onGestureChallenge(newChallenge);
    }

    /**
     * Arms a full JPEG capture for the liveness face photo. The ready listener turns autofocus off
     * in mode 5. Each captured JPEG is decoded on a new thread, turned upright if it is landscape,
     * mirrored for facing 1 and tagged, then handled by mode: modes 1 and 0 build and deliver a
     * result, while mode 5 only stores it for onLiveness2Detected.
     */
    @Override
    public void onFacePhotoConditionsMet(final Liveness2Detector.PhotoListener photoListener) {
        ((Camera3Source) mCameraSource).setListeners(new Camera3Source.PreviewConfigListener() {
            @Override
            public void onCameraReady() {
                ((Camera3Source) mCameraSource).autoFocusEnabled = mDetectionMode != 5;
            }
        }, new Camera3Source.JpegCaptureListener() {
            @Override
            public void onJpegCaptured(byte[] bytes) {
                toggle.setEnabled(false);
                // Read on the callback thread before the worker thread starts.
                final int rotation = ((Camera3Source) mCameraSource).getSensorRotation();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        if (mDetectionMode == 5) {
                            ((Camera3Source) mCameraSource).notifyCameraReady();
                            ((Camera3Source) mCameraSource).setExposureLock(true);

                        }
                        // The preview size is passed as the JPEG's dimensions; the JPEG encoded on
                        // the next line gives the real ones.
                        ImageContainer container = ImageContainer.getContainerFromJpeg(new JpegImage(mCameraSource.getPreviewSize().getWidth(), mCameraSource.getPreviewSize().getHeight(), bytes));

                        JpegImage actualImage = ImageContainer.getJpegPhoto(container);
                        // Landscape output, such as 1920 by 1080, is rotated by the sensor
                        // rotation; portrait output is left as it is.
                        boolean isRotated = actualImage.getWidth() > actualImage.getHeight();
                        if (isRotated) container = ImageContainer.rotate(container, rotation);

                        if (Au10tixCameraVision.getFacingMode2(Au10tixCameraVision.this) == 1) container = ImageContainer.mirror(container);

                        tagContainer(container);

                        // Mode 1 keeps the container alive inside a new Detection, releasing and
                        // replacing the previous one, so the capture button can use this photo
                        // later.
                        if (mDetectionMode == 1) {
                            FindCorners.Result finderResult = new FindCorners(container).find();
                            JpegImage image = ImageContainer.getJpegPhoto(container);

                            synchronized (detectionLock) {
                                Detection previous = Au10tixCameraVision.getDetection(Au10tixCameraVision.this);
                                if (previous != null) previous.imageContainer.release();
                                Au10tixCameraVision.setDetection(Au10tixCameraVision.this, new Detection(container, finderResult.getQuadrangle(), new Size(image.getWidth(), image.getHeight()), rotation, Au10tixCameraVision.getFacingMode2(Au10tixCameraVision.this) == 1));
                            }

                            DocumentDetectionResult documentDetectionResult = new DocumentDetectionResult(image, finderResult.getQuadrangle());

                            Au10tixCameraVision.setResult(Au10tixCameraVision.this, documentDetectionResult);

                            if (captureListener != null) captureListener.onCapture(Au10tixCameraVision.getResult(Au10tixCameraVision.this));
                        }

                        else if (mDetectionMode == 0) {
                            FindFace.Result faceres = new FindFace(container).find();
                            JpegImage image = ImageContainer.getJpegPhoto(container);
                            container.release();
                            Au10tixCameraVision.setResult(Au10tixCameraVision.this, new FaceDetectionResult(image, faceres.getQuadrangle()));
                            if (captureListener != null)
                                captureListener.onCapture(Au10tixCameraVision.getResult(Au10tixCameraVision.this));

                        }

                        else if (mDetectionMode == 5) {
                            // Mode 5 stores the face result without delivering it;
                            // onLiveness2Detected uses it and then clears it.
                            FindFace.Result faceres = new FindFace(container).find();
                            JpegImage image = ImageContainer.getJpegPhoto(container);
                            container.release();
                            Au10tixCameraVision.setResult(Au10tixCameraVision.this, new FaceDetectionResult(image, faceres.getQuadrangle()));
                        }
                    }
                }).start();
            }
        });
    }
}
