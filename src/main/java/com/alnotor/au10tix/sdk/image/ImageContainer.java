/*
 * Wraps a native image object held by its address: it builds one from NV21, JPEG, PNG or raw
 * buffers, then rotates, mirrors, tags, stamps GPS data and exports to JPEG or PNG. Every
 * operation passes the address to a static native method. Rotate and mirror act in place and
 * return the same wrapper. Release frees the native object and zeroes the address, and each
 * wrapper, including one made by clone, releases only its own address.
 */
package com.alnotor.au10tix.sdk.image;

import androidx.annotation.Keep;

import com.alnotor.au10tix.sdk.image.jpeg.JpegImage;

@Keep
public class ImageContainer {
    /**
     * Raw native handle; zero means none was created or it was released.
     */
    public long address;

    @Keep
    public static ImageContainer getContainerFromNV21(int width, int height, byte[] buf) {
        return new ImageContainer(createImageContainerFromNV21(width, height, buf));
    }

    @Keep
    public static ImageContainer getContainerFromJpeg(JpegImage jpegImage) {
        return new ImageContainer(jpegImage);
    }

    @Keep
    public static JpegImage getJpegPhoto(ImageContainer imageContainer) {
        return getJpegImage(imageContainer.getNativeAddress());
    }

    /**
     * The PNG export is still returned as a JpegImage object.
     */
    @Keep
    public static JpegImage getPNGPhoto(ImageContainer imageContainer) {
        return getPNGImage(imageContainer.getNativeAddress());
    }

    @Keep
    public ImageContainer(long address) {
        this.address = address;
    }

    /**
     * Passes only the JPEG bytes, so the image's width, height, orientation and camera flag are
     * dropped.
     */
    @Keep
    public ImageContainer(JpegImage image) {
        this(image.getBytes(), ".jpg");
    }

    @Keep
    public ImageContainer(byte[] bytes, int width, int height, int orientation, int type) {
        address = createImageContainerFromBufferCritical(width, height, orientation, type, bytes);
    }

    /**
     * Only exact, case-sensitive ".jpg" and ".png" match; any other extension leaves address at
     * its default zero, and a null ext throws NullPointerException.
     */
    @Keep
    public ImageContainer(byte[] bytes, String ext) {
        if (ext.equals(".jpg")) {
            address = createImageContainerFromJpeg(bytes);
        } else if(ext.equals(".png")) {
            address = createImageContainerFromPNG(bytes);
        }
    }

    @Override
    @Keep
    public ImageContainer clone() {
        long newImageContainer = cloneImageContainer(address);
        return new ImageContainer(newImageContainer);
    }

    @Keep
    public long getNativeAddress() {
        return address;
    }

    /**
     * Returns the argument itself, so the caller's reference already sees the rotated image.
     */
    @Keep
    public static ImageContainer rotate(ImageContainer imageContainer, int degree) {
        rotate(imageContainer.getNativeAddress(), degree);
        return imageContainer;
    }

    @Keep
    public static ImageContainer mirror(ImageContainer imageContainer) {
        mirror(imageContainer.getNativeAddress());
        return imageContainer;
    }

    /**
     * The zero check makes repeat calls harmless instead of freeing the same native object twice.
     */
    @Keep
    public void release() {
        if(address != 0) {
            releaseImageContainer(address);
            address = 0;
        }
    }

    /**
     * Overloads pick the native setter by static type, so passing 5 reaches setTagInt while 5L
     * reaches setTagLong.
     */
    @Keep
    public void setTag(String tag, int value) {
        setTagInt(address, tag, value);
    }

    @Keep
    public void setTag(String tag, long value) {
        setTagLong(address, tag, value);
    }

    @Keep
    public void setTag(String tag, double value) {
        setTagDouble(address, tag, value);
    }

    @Keep
    public void setTag(String tag, String value) {
        setTagString(address, tag, value);
    }

    @Keep
    public void writeGPS(double latitude, double longitude, double altitude, double timestamp) {
        writeGPS(address, latitude, longitude, altitude, timestamp);
    }

    @Keep
    private static native long createImageContainerFromBuffer(int width, int height, int orientation, byte[] buf);

    @Keep
    private static native long createImageContainerFromBufferCritical(int width, int height, int orientation, int type, byte[] buf);

    @Keep
    private static native long createImageContainerFromNV21(int width, int height, byte[] buf);

    @Keep
    private static native long createImageContainerFromJpeg(byte[] buf);

    @Keep
    private static native long createImageContainerFromPNG(byte[] buf);

    @Keep
    private static native void releaseImageContainer(long imageContainer);

    @Keep
    private static native long cloneImageContainer(long imageContainer);

    @Keep
    private static native void rotate(long imageContainer, int degree);
    @Keep
    private static native long mirror(long imageContainer);

    @Keep
    private static native void setTagInt(long imageContainer, String tag, int value);

    @Keep
    private static native void setTagLong(long imageContainer, String tag, long value);

    @Keep
    private static native void setTagDouble(long imageContainer, String tag, double value);

    @Keep
    private static native void setTagString(long imageContainer, String tag, String value);

    @Keep
    private static native JpegImage getJpegImage(long original);

    @Keep
    private static native JpegImage getPNGImage(long original);

    @Keep
    private static native void writeGPS(long imageContainer, double latitude, double longitude, double altitude, double timestamp);
}
