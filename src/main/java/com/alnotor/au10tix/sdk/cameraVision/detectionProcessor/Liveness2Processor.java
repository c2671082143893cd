/*
 * Drives an on-screen liveness guidance overlay. The processor owns a drawer and, once started, a
 * background thread that repaints the SurfaceView when a redraw is flagged, at most once per 100
 * ms. Callers pass in session result codes, face-detection outcomes and, through the Overlay
 * object, device position and the current gesture. These calls only set fields and flags on the
 * thread, which reads them on its next pass. Until both distance and orientation are marked
 * correct, the thread shows failure hints or an end label; once they are, it shows the gesture
 * instruction, and updates reach the screen only after start creates the renderer.
 */
package com.alnotor.au10tix.sdk.cameraVision.detectionProcessor;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.SystemClock;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.gartator.liquid.R;
import com.alnotor.au10tix.sdk.cameraVision.graphicDrawer.Liveness2Drawer;
import com.alnotor.au10tix.sdk.cameraVision.guide.GuideView;
import com.alnotor.au10tix.sdk.cameraVision.model.Frame;
import com.alnotor.au10tix.sdk.cameraVision.sensor.DeviceOrientationMonitor;
import com.alnotor.au10tix.sdk.enums.GestureType;
import com.alnotor.au10tix.sdk.enums.Liveness2SessionResultCode;

import java.lang.ref.WeakReference;

/**
 * Personal face liveness detection session guideline logic
 */
public final class Liveness2Processor extends DetectionProcessor {
  /**
   * Held weakly so the processor does not keep the context alive; the stored context is the
   * application context, not the view's.
   */
  private final WeakReference<Context> contextRef;
  /**
   * If this reference has been cleared, start returns without creating a renderer.
   */
  private final WeakReference<SurfaceView> surfaceViewRef;
  private final Liveness2Drawer drawer;
  /**
   * Gates onSessionResult, updateResultColor and updateDistance; the constructor sets it from its
   * mode argument.
   */
  public boolean enabled = true;
  /**
   * Null until start; stop and release only flag and interrupt the thread and keep this reference.
   */
  public OverlayThread renderer;
  /** What the detector asks the overlay to show; Overlay.refresh hands it to the renderer. */
  public final Overlay overlay = new Overlay(this);
  /** The overlay is drawn only in liveness2 mode, like enabled. */
  public final boolean overlayVisible;

  /**
   * A processor built with the mode flag false still gets a drawer, but its update methods then do
   * nothing because enabled is false.
   */
  public Liveness2Processor(final SurfaceView mSurfaceView, final boolean isLiveness2Mode) {
    super(mSurfaceView);
    this.enabled = isLiveness2Mode;
    this.overlayVisible = isLiveness2Mode;
    this.mSurfaceView = null;
    contextRef = new WeakReference<>(mSurfaceView.getContext().getApplicationContext());
    surfaceViewRef = new WeakReference<>(mSurfaceView);
    drawer = new Liveness2Drawer(contextRef.get(), isLiveness2Mode);
  }

  /**
   * Frames are ignored; the overlay changes only through the explicit update calls.
   */
  @Override
  public final void process(final Frame frame) {
  }

  public static Liveness2Drawer getDrawer(final Liveness2Processor processor) {
    return processor.drawer;
  }

  @Override
  public final void start() {
    // Each call creates and starts a fresh thread and replaces renderer with it.
    if (surfaceViewRef.get() != null) {
      renderer = new OverlayThread(surfaceViewRef.get().getHolder(), (byte) 0);
      OverlayThread.setRunning(renderer, true);
      renderer.start();
    }
  }

  @Override
  public final void stop() {
    if (renderer != null) {
      // Clearing running lets the run loop exit at its next check; the overridden interrupt clears
      // it as well.
      OverlayThread.setRunning(renderer, false);

      try {
        renderer.interrupt();
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  @Override
  public final void release() {
    if (renderer != null) {
      OverlayThread.setRunning(renderer, false);

      try {
        renderer.interrupt();
      } catch (Exception e) {
        e.printStackTrace();
      }
    }

    // Beyond what stop does, release also removes every child view from the drawer's guide view.
    if (drawer.overlay != null) {
      drawer.overlay.removeAllViews();
    }
  }

  /**
   * A result code changes state only while the renderer is not aligned; otherwise it is dropped
   * and only a redraw is requested. For example, FaceTooFar clears distanceOk, so isAligned turns
   * false and the next pass shows that hint.
   */
  public final void onSessionResult(Liveness2SessionResultCode code) {
    if (renderer != null && enabled) {
      if (!renderer.isAligned()) {
        switch (code) {
          case Liveness2SessionFaceTooFarFAIL:
          case Liveness2SessionFaceTooNearFAIL:
            renderer.distanceOk = false;
            break;
          case Liveness2SessionDeviceOrientationAngleFAIL:
            renderer.orientationOk = false;
            break;
          default:
            break;
        }

        // Pairs with the synchronized block in run, which clears resultCode only if it still holds
        // the code it just showed, so a newer code set meanwhile survives.
        synchronized (renderer) {
          renderer.resultCode = code;
        }
        renderer.drawPending = true;
      }
      OverlayThread.requestRedraw(renderer);

    }
  }

  /**
   * Sets the accent to the success or fail color and stamps the reset timer. For example, a call
   * at 1000 ms elapsed leads the first pass after 1350 ms to restore the base color.
   */
  public final void updateResultColor(boolean isFaceDetected) {
    if (renderer != null && enabled) {
      OverlayThread.setFaceDetected(renderer, isFaceDetected);
      OverlayThread.scheduleReset(renderer);

      if (isFaceDetected) {
        drawer.accentColor = drawer.contextRef.get().getResources().getColor(R.color.tix_success_color);
      } else {
        drawer.accentColor = drawer.contextRef.get().getResources().getColor(R.color.tix_fail_color);
      }

      OverlayThread.startResetTimer(renderer);
    }
  }

  /**
   * Face distance of the finished challenge: a pass marks the distance correct, a fail marks it
   * wrong, and the accent color shows the outcome.
   */
  public final void updateDistance(boolean distanceOk) {
    if (renderer != null && enabled) {
      renderer.distanceOk = distanceOk;
      OverlayThread.requestRedraw(renderer);
    }
    // Called even when the renderer is null or disabled, in which case updateResultColor itself
    // does nothing.
    updateResultColor(distanceOk);
  }

  /**
   * The overlay state set by the detector. A visible gesture means the detector has found the
   * device upright and the face in range, so the renderer is marked aligned and shows the gesture.
   */
  public static final class Overlay {
    private final Liveness2Processor processor;
    public boolean gestureVisible = false;
    public boolean hintVisible = false;
    public GestureType gesture = GestureType.GestureTypeFaceForward;
    public boolean gestureChanged = false;
    /**
     * A pending position that refresh applies once and then clears, so the same position is not
     * applied again.
     */
    private DeviceOrientationMonitor.DevicePosition devicePosition;

    Overlay(Liveness2Processor processor) {
      this.processor = processor;
    }

    public void setDevicePosition(DeviceOrientationMonitor.DevicePosition position) {
      devicePosition = position;
    }

    /**
     * Copies the pending overlay state into the renderer; before start there is no renderer and
     * nothing happens.
     */
    public static void refresh(Overlay overlay) {
      OverlayThread renderer = overlay.processor.renderer;
      if (renderer == null) return;
      if (overlay.devicePosition != null) {
        renderer.setOrientation(overlay.devicePosition);
        overlay.devicePosition = null;
      }
      // Forcing both flags true makes isAligned true, after which setOrientation and
      // onSessionResult leave the flags alone.
      if (overlay.gestureVisible) {
        renderer.orientationOk = true;
        renderer.distanceOk = true;
      }
      // Acts as a one-shot flag: a gesture written without setting it is not passed to the
      // renderer.
      if (overlay.gestureChanged) {
        renderer.gesture = overlay.gesture;
        overlay.gestureChanged = false;
      }
      OverlayThread.requestRedraw(renderer);
    }
  }

  /**
   * Overlay rendering thread
   */

  public final class OverlayThread extends Thread {
    private final WeakReference<SurfaceHolder> holderRef;
    private long startTime;// Timer for the color-change animation
    /**
     * Elapsed realtime of the last throttled pass; it starts at 0 so the first pass runs at once.
     */
    public long lastDrawTime = 0;
    private com.alnotor.au10tix.sdk.cameraVision.sensor.DeviceOrientationMonitor.DevicePosition orientation;
    /**
     * Volatile because setRunning and interrupt write it from other threads while run reads it.
     */
    private volatile boolean running = false;
    public Liveness2SessionResultCode resultCode;// Message from the active session
    public volatile boolean drawPending = true;// Force overlay rendering
    public boolean distanceOk = false; // face-to-screen distance is correct
    public boolean orientationOk = false;// phone is vertical to the ground
    private volatile boolean resetPending = false;
    public GestureType gesture = GestureType.GestureTypeFaceForward;
    private boolean faceDetected = false;

    private OverlayThread(final SurfaceHolder holder) {
      holderRef = new WeakReference<>(holder);
    }

    /**
     * The byte argument only selects this public constructor; its value is ignored.
     */
    public OverlayThread(final SurfaceHolder holder, byte unused) {
      this(holder);
    }

    public static void requestRedraw(final OverlayThread thread) {thread.drawPending = true;}

    public static boolean setFaceDetected(final OverlayThread thread, final boolean faceDetected) {return thread.faceDetected = faceDetected;}

    public static void setRunning(final OverlayThread thread, final boolean running) {thread.running = running;}

    public static boolean scheduleReset(final OverlayThread thread) {return thread.resetPending = true;}

    public static void startResetTimer(final OverlayThread renderer) {
      renderer.startTime = SystemClock.elapsedRealtime();
      renderer.resetPending = true;
    }

    /**
     * Update device orientation mark in the overlay view.
     *
     * @param position Info about the device orientation.
     */
    public final void setOrientation(DeviceOrientationMonitor.DevicePosition position) {
      // Once aligned, orientation updates are ignored, so a later tilt does not bring the angle
      // hint back.
      if (isAligned()) {
        return;
      }
      orientationOk = (position == DeviceOrientationMonitor.DevicePosition.PERPENDICULAR_TO_EARTH);
      orientation = position;
      drawPending = true;
    }

    public final boolean isAligned() {
      return distanceOk && orientationOk;
    }

    @Override
    public final void interrupt() {
      running = false;
      super.interrupt();
    }

    @Override
    public final void run() {
      while (running) {
        if (holderRef.get() == null) {
          running = false;
          continue;
        }

        // A pass runs only when at least 100 ms have passed since the last one; otherwise the loop
        // checks again.
        if (lastDrawTime + 100 <= SystemClock.elapsedRealtime()) {
          lastDrawTime = SystemClock.elapsedRealtime();

          if (drawPending) {
            if (!isAligned()) {
              // An unconsumed non-upright position shows the angle hint and marks orientationOk
              // false through setOrientation. Clearing the position afterwards lets later passes
              // reach the result-code branch.
              if (orientation != null && orientation != DeviceOrientationMonitor.DevicePosition.PERPENDICULAR_TO_EARTH) {
                getDrawer(Liveness2Processor.this).showResultCode(Liveness2SessionResultCode.Liveness2SessionDeviceOrientationAngleFAIL);
                setOrientation(orientation);
                orientation = null;
              } else if (resultCode != null) {
                final Liveness2Drawer localDrawer;
                // A snapshot, so another thread replacing resultCode during the switch does not
                // change which code is shown.
                final Liveness2SessionResultCode shownCode = resultCode;
                switch (shownCode) {
                  case Liveness2SessionDeviceOrientationAngleFAIL:
                  case Liveness2SessionFaceTooFarFAIL:
                  case Liveness2SessionFaceTooNearFAIL:
                    getDrawer(Liveness2Processor.this).showResultCode(shownCode);
                    synchronized (this) {
                      if (resultCode == shownCode) {
                        resultCode = null;
                      }
                    }
                    break;
                  // Terminal outcomes set the ended text and leave resultCode in place, so the
                  // same text is set again on each redraw until a new code arrives.
                  case Liveness2SessionResultFAIL:
                  case Liveness2SessionResultPASS:
                  case Liveness2SessionResultERROR:
                  case Liveness2SessionResultLiveness2RequirementsFAIL:
                  case Liveness2SessionResultTimeoutFAIL:
                  case Liveness2SessionFaceDetectionFAIL:
                  case Liveness2SessionLivenessDetectionFAIL:
                  case Liveness2SessionFaceTrackingFAIL:
                    localDrawer = getDrawer(Liveness2Processor.this);
                    if (localDrawer.enabled) {
                      localDrawer.overlay.label.setText(R.string.tix_test_ended);
                    }
                    break;
                  default:
                    break;
                }
              }
            } else {
              // In the aligned branch the label is made visible and its text chosen from the
              // gesture; a gesture not listed keeps the previous text.
              final Liveness2Drawer localDrawer = getDrawer(Liveness2Processor.this);
              GestureType gesture = this.gesture;
              if (localDrawer.enabled) {
                final GuideView localOverlay = localDrawer.overlay;

                if (localOverlay.label.getVisibility() == View.INVISIBLE) {
                  localOverlay.label.setVisibility(View.VISIBLE);
                }

                switch (gesture) {
                  case GestureTypeFaceForward:
                    localOverlay.label.setText(R.string.tix_face_forward);
                    break;
                  case GestureTypePanLeft:
                    localOverlay.label.setText(R.string.tix_turn_left);
                    break;
                  case GestureTypePanRight:
                    localOverlay.label.setText(R.string.tix_turn_right);
                    break;
                  case GestureTypeSmile:
                    localOverlay.label.setText(R.string.tix_smile);
                    break;
                  case GestureTypeEyesClosed:
                    localOverlay.label.setText(R.string.tix_close_eyes);
                    break;
                  default:
                    break;
                }
              }
            }

            // Cleared before the canvas is locked, so a redraw requested after this point triggers
            // another pass.
            drawPending = false;

            final Canvas localCanvas = holderRef.get().lockCanvas();

            // lockCanvas returns null when no surface is available; the pass then ends without
            // drawing or checking the color reset.
            if (localCanvas == null) {
              continue;
            }

            // Clearing to transparent first keeps the previous overlay from showing under the new
            // drawing.
            localCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

            getDrawer(Liveness2Processor.this).draw(localCanvas, null);

            holderRef.get().unlockCanvasAndPost(localCanvas);
          }

          // Example: with startTime at 5000 ms, the first throttled pass after 5350 ms restores
          // the base accent color.
          if (resetPending && startTime + 350 < SystemClock.elapsedRealtime()) {
            final Liveness2Drawer localDrawer = getDrawer(Liveness2Processor.this);

            localDrawer.accentColor = localDrawer.contextRef.get().getResources().getColor(R.color.tix_base_color);
            resetPending = false;
            // Requesting a redraw makes the next pass, at least 100 ms later, paint the restored
            // color.
            drawPending = true;
          }
        }
      }
    }
  }
}
