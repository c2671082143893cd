/*
 * Drives a camera2 device on its own HandlerThread. start picks the camera for the facing and
 * chooses sizes, then creates one ImageReader for YUV frames and one for JPEG and opens the
 * device. Once the device opens, a capture session is created, and its configuration starts a
 * repeating preview. Each YUV frame is converted to NV21, wrapped as a Vision frame inside
 * FrameData, and passed to a snapshot of the detectors. The setters store a value and rebuild the
 * repeating request, which does nothing until the session exists. detectorLock guards detectors,
 * running, thread and openingThread, so a late open callback from a stopped or restarted source
 * closes its device instead of taking over.
 */
package com.alnotor.au10tix.sdk.cameraVision.cameraSource;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CameraMetadata;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.Image;
import android.media.ImageReader;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;
import android.util.Size;
import android.view.Surface;
import android.view.SurfaceHolder;

import androidx.annotation.Keep;

import com.alnotor.au10tix.sdk.cameraVision.detector.Detector;
import com.alnotor.au10tix.sdk.cameraVision.model.FrameData;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Camera source on the camera2 API. Preview frames go, as NV21, to the detectors on a background
 * thread; after setListeners a still JPEG is taken and handed to the JpegCaptureListener. Without a
 * camera (or a camera for the requested facing) start leaves the source idle: no frames arrive.
 */
@Keep
public class Camera3Source extends CameraSource {
    private static final String TAG = "Camera3Source";

    /** Called once the camera is configured, and again on notifyCameraReady. */
    public interface PreviewConfigListener {
        void onCameraReady();
    }

    /** Receives the bytes of a still JPEG. */
    public interface JpegCaptureListener {
        void onJpegCaptured(byte[] bytes);
    }

    private final Context context;
    /**
     * Shared by calls on the caller's thread and by frame callbacks on the handler thread. It also
     * serializes the running/thread/openingThread checks that decide who quits a HandlerThread.
     */
    private final Object detectorLock = new Object();
    private final List<Detector> detectors = new ArrayList<>();

    /** Continuous autofocus when true, focus left fixed when false. */
    public boolean autoFocusEnabled = true;

    private boolean exposureLock = false;
    /**
     * Written only under detectorLock. addDetector and setDetectors start detectors at once only
     * while this is true.
     */
    private boolean running = false;
    /**
     * Degrees read from SENSOR_ORIENTATION, or 0 when the key is absent. FrameData gets the
     * degrees, and the Vision frame gets quarter turns, so 270 becomes 3.
     */
    private int sensorRotation = 0;
    private PreviewConfigListener previewConfigListener;
    private JpegCaptureListener jpegCaptureListener;

    private HandlerThread thread;
    /**
     * The thread whose openCamera call has not answered yet. stop leaves that thread running so
     * the pending callback still has a looper, and the callback quits the thread itself.
     */
    private HandlerThread openingThread;
    private Handler handler;
    private CameraDevice camera;
    private CameraCaptureSession session;
    private ImageReader frameReader;
    private ImageReader jpegReader;
    private Surface previewSurface;

    private Camera3Source(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public void addDetector(Detector detector) {
        synchronized (detectorLock) {
            detectors.add(detector);
            // A detector added while stopped is started later by start() together with the rest.
            if (running) detector.start();
        }
    }

    @Override
    public void setDetector(Detector detector) {
        setDetectors(Arrays.asList(detector));
    }

    @Override
    public void setDetectors(List<Detector> newDetectors) {
        synchronized (detectorLock) {
            // Every old detector is stopped before the list is replaced. A detector that is also
            // in newDetectors is started again if the source runs.
            for (Detector d : detectors) d.stop();
            detectors.clear();
            detectors.addAll(newDetectors);
            if (running) for (Detector d : detectors) d.start();
        }
    }

    @Override
    public boolean getExposureLock() {
        return exposureLock;
    }

    @Override
    public boolean setExposureLock(boolean exposureLock) {
        this.exposureLock = exposureLock;
        // Returns false before the session is configured. The stored value still takes effect,
        // because applySettings reads it when onConfigured calls updatePreview.
        return updatePreview();
    }

    @Override
    public boolean setFlashMode(String flashMode) {
        // applySettings maps only the torch value to FLASH_MODE_TORCH. Any other string, null
        // included, gives FLASH_MODE_OFF.
        mFlashMode = flashMode;
        return updatePreview();
    }

    @Override
    public boolean setFocusMode(String focusMode) {
        mFocusMode = focusMode;
        // Null, fixed and infinity turn autofocus off. Any other mode, such as auto or macro,
        // becomes continuous-picture AF in applySettings.
        autoFocusEnabled = focusMode != null && !Camera.Parameters.FOCUS_MODE_FIXED.equals(focusMode)
                && !Camera.Parameters.FOCUS_MODE_INFINITY.equals(focusMode);
        return updatePreview();
    }

    public int getSensorRotation() {
        return sensorRotation;
    }

    /** Installs the listeners and takes one still JPEG for the capture listener. */
    public void setListeners(PreviewConfigListener previewConfigListener, JpegCaptureListener jpegCaptureListener) {
        this.previewConfigListener = previewConfigListener;
        this.jpegCaptureListener = jpegCaptureListener;
        // takePicture returns without capturing while camera or session is null. Listeners set
        // before onConfigured therefore get no JPEG from this call.
        takePicture();
    }

    /** Tells the preview listener the camera is ready again, and resumes the preview. */
    public void notifyCameraReady() {
        // The listener is called even when no session exists. updatePreview then just returns
        // false.
        if (previewConfigListener != null) previewConfigListener.onCameraReady();
        updatePreview();
    }

    @Override
    public CameraSource start() throws IOException {
        return start(null);
    }

    @SuppressLint("MissingPermission")
    @Override
    public CameraSource start(Object surfaceHolder) throws IOException {
        synchronized (detectorLock) {
            // A second start while running keeps the first surface and camera.
            if (running) return this;
            running = true;
            // Detectors are started before the camera lookup. If no camera matches, they stay
            // started with running true, but no frames arrive.
            for (Detector d : detectors) d.start();
        }
        // Anything other than a SurfaceHolder, null included, means no on-screen target. Frames
        // still reach the detectors through frameReader.
        previewSurface = surfaceHolder instanceof SurfaceHolder ? ((SurfaceHolder) surfaceHolder).getSurface() : null;
        CameraManager manager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        String cameraId = manager == null ? null : findCamera(manager);
        if (cameraId == null) {
            Log.w(TAG, "No camera facing " + mFacing + "; the source stays idle");
            return this;
        }
        // This looper runs the device and session callbacks, both ImageReader listeners and the
        // repeating request.
        thread = new HandlerThread(TAG);
        thread.start();
        handler = new Handler(thread.getLooper());
        try {
            CameraCharacteristics characteristics = manager.getCameraCharacteristics(cameraId);
            Integer orientation = characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION);
            sensorRotation = orientation == null ? 0 : orientation;
            StreamConfigurationMap map = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
            // The JPEG size is chosen against the same requested preview area as the YUV size.
            mPreviewSize = chooseSize(map == null ? null : map.getOutputSizes(ImageFormat.YUV_420_888));
            Size jpegSize = chooseSize(map == null ? null : map.getOutputSizes(ImageFormat.JPEG));
            // With two buffers and acquireLatestImage in onFrame, frames that queue up while
            // detectors are busy are skipped, not processed late.
            frameReader = ImageReader.newInstance(mPreviewSize.getWidth(), mPreviewSize.getHeight(), ImageFormat.YUV_420_888, 2);
            frameReader.setOnImageAvailableListener(this::onFrame, handler);
            jpegReader = ImageReader.newInstance(jpegSize.getWidth(), jpegSize.getHeight(), ImageFormat.JPEG, 1);
            jpegReader.setOnImageAvailableListener(this::onJpeg, handler);
            // Captured per start. The callbacks compare it with the current thread to tell whether
            // stop or a new start happened since this open.
            final HandlerThread openThread = thread;
            openingThread = thread;
            manager.openCamera(cameraId, new CameraDevice.StateCallback() {
                @Override
                public void onOpened(CameraDevice device) {
                    boolean current;
                    synchronized (detectorLock) {
                        current = openEnded(openThread);
                        // The device is kept only if this open still belongs to the running
                        // source. Otherwise it is closed and its thread, which stop left alive, is
                        // quit here.
                        if (current) camera = device;
                    }
                    if (!current) {
                        device.close();
                        openThread.quitSafely();
                        return;
                    }
                    createSession();
                }

                @Override
                public void onDisconnected(CameraDevice device) {
                    device.close();
                    camera = null;
                    // When the open is still current, the thread is left for stop to quit, because
                    // openEnded has just cleared openingThread.
                    if (!openEnded(openThread)) openThread.quitSafely();
                }

                @Override
                public void onError(CameraDevice device, int error) {
                    Log.e(TAG, "Camera error " + error);
                    device.close();
                    camera = null;
                    if (!openEnded(openThread)) openThread.quitSafely();
                }
            }, handler);
        } catch (CameraAccessException | RuntimeException e) {
            // Cleared before stop so that stop quits the thread just created. No callback will
            // come to quit it.
            openingThread = null;
            stop();
            throw new IOException("Could not open camera " + cameraId, e);
        }
        return this;
    }

    @Override
    public void stop() {
        synchronized (detectorLock) {
            running = false;
            for (Detector d : detectors) d.stop();
        }
        // Teardown runs in this order: session, then device, then readers.
        if (session != null) session.close();
        session = null;
        if (camera != null) camera.close();
        camera = null;
        // The close is posted to the handler, so it runs after any image callback already queued.
        // quitSafely still runs these queued messages before the looper ends.
        if (frameReader != null) handler.post(frameReader::close);
        frameReader = null;
        if (jpegReader != null) handler.post(jpegReader::close);
        jpegReader = null;
        synchronized (detectorLock) {
            // A thread with an open still pending is left for the open callback to quit.
            if (thread != null && openingThread != thread) thread.quitSafely();
            thread = null;
        }
        handler = null;
    }

    /** Marks the open on openThread as answered; true while that open still belongs to a running source. */
    private boolean openEnded(HandlerThread openThread) {
        synchronized (detectorLock) {
            // Only this open's thread is cleared. It returns true only while running and while
            // thread is still openThread. For example, after stop and a new start, an old onOpened
            // gets false.
            if (openingThread == openThread) openingThread = null;
            return running && thread == openThread;
        }
    }

    @Override
    public void release() {
        // Detectors are stopped, then released and dropped, so a later start has none until new
        // ones are added.
        stop();
        synchronized (detectorLock) {
            for (Detector d : detectors) d.release();
            detectors.clear();
        }
        previewConfigListener = null;
        jpegCaptureListener = null;
    }

    private String findCamera(CameraManager manager) {
        try {
            // Any facing other than front is treated as back.
            int wanted = mFacing == CAMERA_FACING_FRONT ? CameraMetadata.LENS_FACING_FRONT : CameraMetadata.LENS_FACING_BACK;
            for (String id : manager.getCameraIdList()) {
                Integer facing = manager.getCameraCharacteristics(id).get(CameraCharacteristics.LENS_FACING);
                // Returns the first match in list order. Exceptions are logged and treated as no
                // camera.
                if (facing != null && facing == wanted) return id;
            }
        } catch (CameraAccessException | RuntimeException e) {
            Log.e(TAG, "Could not list cameras", e);
        }
        return null;
    }

    /** The size closest in area to the requested preview size, or the requested size itself. */
    private Size chooseSize(Size[] sizes) {
        Size best = null;
        // Areas are computed as long. Example: 1280x720 requested gives a target of 921600, and
        // 1280x960 (difference 307200) beats 1920x1080 (difference 1152000). Ties keep the earlier
        // size.
        long target = (long) mRequestedPreviewWidth * mRequestedPreviewHeight;
        if (sizes != null) {
            for (Size s : sizes) {
                if (best == null || Math.abs((long) s.getWidth() * s.getHeight() - target)
                        < Math.abs((long) best.getWidth() * best.getHeight() - target)) best = s;
            }
        }
        // The fallback puts the longer side first, so a request of 720x1280 yields 1280x720.
        return best != null ? best : new Size(Math.max(mRequestedPreviewWidth, mRequestedPreviewHeight),
                Math.min(mRequestedPreviewWidth, mRequestedPreviewHeight));
    }

    private void createSession() {
        // Skips session creation when stop has already cleared the camera or readers.
        if (camera == null || frameReader == null) return;
        List<Surface> outputs = new ArrayList<>();
        if (previewSurface != null) outputs.add(previewSurface);
        outputs.add(frameReader.getSurface());
        // The outputs are fixed when the session is created. The JPEG surface must be listed here
        // for takePicture to target it later.
        outputs.add(jpegReader.getSurface());
        try {
            camera.createCaptureSession(outputs, new CameraCaptureSession.StateCallback() {
                @Override
                public void onConfigured(CameraCaptureSession s) {
                    session = s;
                    updatePreview();
                    if (previewConfigListener != null) previewConfigListener.onCameraReady();
                }

                @Override
                public void onConfigureFailed(CameraCaptureSession s) {
                    // The session stays null, so updatePreview, the setters and takePicture do
                    // nothing afterwards.
                    Log.e(TAG, "Camera session could not be configured");
                }
            }, handler);
        } catch (CameraAccessException | RuntimeException e) {
            Log.e(TAG, "Could not create camera session", e);
        }
    }

    private void applySettings(CaptureRequest.Builder builder) {
        builder.set(CaptureRequest.CONTROL_AF_MODE, autoFocusEnabled
                ? CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE : CaptureRequest.CONTROL_AF_MODE_OFF);
        builder.set(CaptureRequest.CONTROL_AE_LOCK, exposureLock);
        builder.set(CaptureRequest.FLASH_MODE, Camera.Parameters.FLASH_MODE_TORCH.equals(mFlashMode)
                ? CaptureRequest.FLASH_MODE_TORCH : CaptureRequest.FLASH_MODE_OFF);
    }

    /** Restarts the repeating preview with the current settings; false when no session runs. */
    private boolean updatePreview() {
        if (camera == null || session == null) return false;
        try {
            // Each call builds a new request that replaces the previous repeating one. The JPEG
            // surface is left out, so the preview never fills jpegReader.
            CaptureRequest.Builder builder = camera.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
            if (previewSurface != null) builder.addTarget(previewSurface);
            builder.addTarget(frameReader.getSurface());
            applySettings(builder);
            session.setRepeatingRequest(builder.build(), null, handler);
            return true;
        } catch (CameraAccessException | RuntimeException e) {
            Log.e(TAG, "Could not update the preview", e);
            return false;
        }
    }

    private void takePicture() {
        if (camera == null || session == null) return;
        try {
            CaptureRequest.Builder builder = camera.createCaptureRequest(CameraDevice.TEMPLATE_STILL_CAPTURE);
            builder.addTarget(jpegReader.getSurface());
            applySettings(builder);
            // This is a single capture. The result reaches onJpeg through jpegReader's listener.
            session.capture(builder.build(), null, handler);
        } catch (CameraAccessException | RuntimeException e) {
            Log.e(TAG, "Could not take a picture", e);
        }
    }

    private void onJpeg(ImageReader reader) {
        Image image = reader.acquireLatestImage();
        if (image == null) return;
        // Plane 0 holds the compressed bytes. They are copied out before close because the buffer
        // is no longer valid after the image is closed.
        ByteBuffer buffer = image.getPlanes()[0].getBuffer();
        byte[] bytes = new byte[buffer.remaining()];
        buffer.get(bytes);
        image.close();
        if (jpegCaptureListener != null) jpegCaptureListener.onJpegCaptured(bytes);
    }

    private void onFrame(ImageReader reader) {
        Image image = reader.acquireLatestImage();
        if (image == null) return;
        int width = image.getWidth();
        int height = image.getHeight();
        // Conversion happens before close for the same reason: the plane buffers become invalid
        // after close.
        byte[] nv21 = toNv21(image, width, height);
        image.close();
        Size size = new Size(width, height);
        boolean mirrored = mFacing == CAMERA_FACING_FRONT;
        com.google.android.gms.vision.Frame visionFrame = new com.google.android.gms.vision.Frame.Builder()
                .setImageData(ByteBuffer.wrap(nv21), width, height, ImageFormat.NV21)
                .setRotation(sensorRotation / 90)
                .build();
        FrameData frameData = new FrameData(nv21, size, sensorRotation, mirrored, visionFrame);
        List<Detector> current;
        synchronized (detectorLock) {
            // Frames that arrive after stop are dropped. The list is copied so that detect runs
            // outside the lock and setDetectors can proceed meanwhile.
            if (!running) return;
            current = new ArrayList<>(detectors);
        }
        for (Detector d : current) d.detect(frameData);
    }

    /** Copies a YUV_420_888 image into one NV21 array (Y plane, then interleaved V and U). */
    private static byte[] toNv21(Image image, int width, int height) {
        // One luma byte per pixel plus half as many chroma bytes. For example, 640x480 gives
        // 307200 + 153600 = 460800.
        byte[] out = new byte[width * height * 3 / 2];
        Image.Plane[] planes = image.getPlanes();
        int pos = 0;
        ByteBuffer y = planes[0].getBuffer();
        int yRow = planes[0].getRowStride();
        int yPixel = planes[0].getPixelStride();
        for (int r = 0; r < height; r++) {
            // Indexing by row and pixel stride skips any row padding in the plane.
            for (int c = 0; c < width; c++) out[pos++] = y.get(r * yRow + c * yPixel);
        }
        ByteBuffer u = planes[1].getBuffer();
        ByteBuffer v = planes[2].getBuffer();
        int uvRow = planes[1].getRowStride();
        int uvPixel = planes[1].getPixelStride();
        // Chroma is half resolution in each direction. Each position writes V, then U, as NV21
        // orders them.
        for (int r = 0; r < height / 2; r++) {
            for (int c = 0; c < width / 2; c++) {
                int i = r * uvRow + c * uvPixel;
                out[pos++] = v.get(i);
                out[pos++] = u.get(i);
            }
        }
        return out;
    }

    /** Builds a Camera3Source; withDefaults fills what was not set. */
    @Keep
    public static class Camera3SourceBuilder {
        private final Camera3Source source;
        private boolean facingSet;
        private boolean focusSet;

        public Camera3SourceBuilder(Context context, List<Detector> detectors) {
            source = new Camera3Source(context);
            // Detectors are added without being started. start() starts them.
            if (detectors != null) source.detectors.addAll(detectors);
        }

        public Camera3SourceBuilder setFacingMode(int facing) {
            source.setCameraFacing(facing);
            facingSet = true;
            return this;
        }

        public Camera3SourceBuilder setFocusMode(String focusMode) {
            source.setFocusMode(focusMode);
            focusSet = true;
            return this;
        }

        /**
         * Fills in back facing and continuous-picture focus only where the matching setter was not
         * called.
         */
        public Camera3SourceBuilder withDefaults() {
            if (!facingSet) source.setCameraFacing(CAMERA_FACING_BACK);
            if (!focusSet) source.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            return this;
        }

        public Camera3Source build() {
            // Returns the same instance on every call. Later builder calls still change the source
            // that was already built.
            return source;
        }
    }
}
