package com.alnotor.au10tix.sdk.image.jpeg;

import androidx.annotation.Keep;

import java.util.Arrays;

/**
 * Represents a Jpeg image, with data payload and metadata - size and angle
 */
@Keep
public class JpegImage {
  /**
   * Fields are public and also reachable through setters. The array passed in is stored, not
   * copied, so later writes by the caller show through.
   */
  public byte[] bytes;

  public int width;
  public int height;
  public int cameraOrientation;
  public boolean useFrontCamera;

  /**
   * Constructor for JpegImage
   * @param width - the image width
   * @param height - the image height
   * @param bytes - the image bytes
   * @param cameraOrientation - the orientation of the camera when the image was taken
   * @param useFrontCamera - whether the camera that was used to take the photo was the front camera or the back camera.
   */
  public JpegImage(int width, int height, byte[] bytes, int cameraOrientation, boolean useFrontCamera) {
    this.width = width;
    this.height = height;
    this.bytes = bytes;
    this.cameraOrientation = cameraOrientation;
    this.useFrontCamera = useFrontCamera;
  }

  /**
   * Constructor for JpegImage
   * @param width - the image width
   * @param height - the image height
   * @param bytes - the image bytes
   * @param cameraOrientation - the orientation of the camera when the image was taken
   */
  public JpegImage(int width, int height, byte[] bytes, int cameraOrientation) {
    this(width, height, bytes, cameraOrientation, false);
  }

  /**
   * Constructor for JpegImage, the camera orientation is set to -1
   * @param width - the image width
   * @param height - the image height
   * @param bytes - the image bytes
   */
  public JpegImage(int width, int height, byte[] bytes) {
    // Defaults are orientation -1 and the back camera (useFrontCamera false).
    this(width, height, bytes, -1, false);
  }

  /**
   * Returns JpegImage bytes
   * @return array of bytes
   */
  public byte[] getBytes() {
    // Returns the stored array itself, so changes to it change this image and its hashCode.
    return bytes;
  }

  /**
   * Sets JpegImage bytes
   * @param bytes -array of bytes
   */
  public void setBytes(byte[] bytes) {
    this.bytes = bytes;
  }

  /**
   * Returns JpegImage cameraOrientation
   * @return cameraOrientation
   */
  public int getCameraOrientation() {
    return cameraOrientation;
  }

    /**
     * Sets JpegImage cameraOrientation
     * @param cameraOrientation - camera orientation
     */
    public void setCameraOrientation(int cameraOrientation) {
        this.cameraOrientation = cameraOrientation;
    }

    /**
     * Returns JpegImage height
     * @return JpegImage height
     */
  public int getHeight() {
    return height;
  }

    /**
     * Sets JpegImage height
     * @param height - JpegImage height
     */
    public void setHeight(int height) {
        this.height = height;
    }

    /**
     * Returns JpegImage width
     * @return JpegImage width
     */
    public int getWidth() {
        return width;
    }

    /**
     * Sets JpegImage width
     * @param width - JpegImage width
     */
    public void setWidth(int width) {
        this.width = width;
    }

    /**
     * Whether the camera that was used to take the photo was the front camera or the back camera.
     * @return is the camera front or not
     */
    public boolean isUseFrontCamera() {
        return useFrontCamera;
    }

    /**
     * Whether the camera that was used to take the photo was the front camera or the back camera.
     * @param useFrontCamera - is the camera from the front
     */
    public void setUseFrontCamera(boolean useFrontCamera) {
        this.useFrontCamera = useFrontCamera;
    }

    /**
     * Equality needs all five fields to match, with bytes compared by content. Identical bytes
     * with a different orientation are therefore unequal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        JpegImage that = (JpegImage) o;

        if (width != that.width) return false;
        if (height != that.height) return false;
        if (cameraOrientation != that.cameraOrientation) return false;
        if (useFrontCamera != that.useFrontCamera) return false;
        return Arrays.equals(bytes, that.bytes);
    }

    /**
     * Hashes the same five fields as equals, which keeps the two consistent. The fields are
     * mutable, so changing one after inserting the image into a hash-based collection makes the
     * entry unreachable by lookup.
     */
    @Override
    public int hashCode() {
        int result = width;
        result = 31 * result + height;
        result = 31 * result + Arrays.hashCode(bytes);
        result = 31 * result + cameraOrientation;
        result = 31 * result + (useFrontCamera ? 1 : 0);
        return result;
    }
}
