/*
 * Searches a camera frame for barcodes of one configured kind and reports any matches to a
 * listener. Each detect call wraps the NV21 bytes in an image container and runs the barcode
 * search with the stored type and rotation flag. It then frees the container and passes the
 * results on only when the search returned at least one. Unlike the document and face detectors,
 * it never forwards a frame to the detection processor; start, stop and release just defer to the
 * base class.
 */
package com.alnotor.au10tix.sdk.cameraVision.detector;

import androidx.annotation.Keep;

import com.alnotor.au10tix.sdk.algorithms.FindBarcode;
import com.alnotor.au10tix.sdk.cameraVision.detectionProcessor.DetectionProcessor;
import com.alnotor.au10tix.sdk.cameraVision.model.Frame;
import com.alnotor.au10tix.sdk.cameraVision.model.FrameData;
import com.alnotor.au10tix.sdk.cameraVision.model.ImageData;
import com.alnotor.au10tix.sdk.image.ImageContainer;

@Keep
public class BarCodeDetector extends Detector {

    @Keep
    public void setOnBarcodeDetectedListener(OnBarcodeDetectedListener onBarcodeDetectedListener) {
        this.onBarcodeDetectedListener = onBarcodeDetectedListener;
    }

    /**
     * Type codes passed as the first argument of the search. PDF417 is the field default, though
     * the only constructor always overwrites it.
     */
    public static final int BC_TYPE_CODE128 = 1;
    public static final int BC_TYPE_PDF417 = 2;

    private int mBarcodeType = BC_TYPE_PDF417;
    private boolean mBarcodeIsRotation = true;


    @Keep
    private OnBarcodeDetectedListener onBarcodeDetectedListener;

    @Keep
    public BarCodeDetector(DetectionProcessor mDetectionProcessor, int mBarcodeType, boolean isRotation) {
        super(mDetectionProcessor);
        this.mBarcodeType = mBarcodeType;
        this.mBarcodeIsRotation = isRotation;
    }

    @Keep
    public void detect(FrameData data) {

        detect(data.getImageData());
    }

    @Keep
    public void detect(ImageData data) {
        ImageContainer imageContainer = ImageContainer.getContainerFromNV21(data.size.getWidth(), data.size.getHeight(), data.data);
        FindBarcode findBarcode = new FindBarcode(imageContainer);


        FindBarcode.Result[] resultBarcode = findBarcode.find(mBarcodeType, mBarcodeIsRotation);
        // The container is freed before the listener runs, so listeners receive only the result
        // array and never the image. An empty result array means the listener is not called at
        // all.
        imageContainer.release();
        if (resultBarcode.length > 0) {
            if (onBarcodeDetectedListener != null) {
                onBarcodeDetectedListener.onBarcodeDetected(resultBarcode);
            }
        }
    }


    @Override
    public void detectionProcess(Frame frame) {
        super.detectionProcess(frame);
    }

    @Override
    public void start() {
        super.start();
    }

    @Override
    public void stop() {
        super.stop();
    }

    @Override
    public void release() {
        super.release();
    }

    @Keep
    public interface OnBarcodeDetectedListener {
        void onBarcodeDetected(FindBarcode.Result[] result);
    }
}
