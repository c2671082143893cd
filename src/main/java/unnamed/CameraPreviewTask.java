/*
 * Runnable that gives the owner's preview host either a CameraHandle wrapping the camera and its
 * id, or null when there is no camera.
 */
package unnamed;

import android.hardware.Camera;

public final class CameraPreviewTask implements Runnable
{
  public final CameraLoader owner;
  public final Camera camera;
  public final int cameraId;

  public CameraPreviewTask(CameraLoader owner, Camera camera, int cameraId)
  {
    this.owner = owner;
    this.camera = camera;
    this.cameraId = cameraId;
  }

  @Override
  public final void run()
  {
    // A null camera is passed on as null rather than wrapped.
    owner.previewHost.setupCameraPreview(camera == null ? null : new CameraHandle(camera, cameraId));
  }
}
