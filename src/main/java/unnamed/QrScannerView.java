/*
 * Decodes QR codes from camera preview frames with ZXing and hands the first match to a result
 * handler on the main thread. The constructor limits the reader to QR codes, setResultHandler arms
 * the view, and onPreviewFrame tries each frame. A miss asks the preview for another frame; a hit
 * clears the handler and stops the preview, so one result is delivered per armed handler.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

/**
 * Reads QR codes from the camera preview with ZXing and reports the first one found.
 */
@SuppressWarnings("deprecation")
public class QrScannerView extends BaseScannerView {

    /**
     * Told the text of a scanned code. An activity that leaves this as it is returns the text
     * as its result (extra "result") and closes.
     */
    public interface ResultHandler {
        /**
         * An implementer that is not an Activity gets nothing from this default and must override
         * it to use the result.
         */
        default void handleResult(Result result) {
            if (this instanceof Activity) {
                Activity activity = (Activity) this;
                activity.setResult(Activity.RESULT_OK, new Intent().putExtra("result", result.getText()));
                activity.finish();
            }
        }
    }

    public ResultHandler resultHandler;
    public final MultiFormatReader reader = new MultiFormatReader();

    public QrScannerView(Context context) {
        super(context);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        // Other barcode kinds in view are not tried, which also keeps each decode attempt short.
        hints.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(BarcodeFormat.QR_CODE));
        reader.setHints(hints);
    }

    public void setResultHandler(ResultHandler resultHandler) {
        this.resultHandler = resultHandler;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // With no handler set, frames are dropped without decoding; this is how frames arriving
        // after a hit are ignored.
        if (resultHandler == null || data == null) {
            return;
        }
        Result result = null;
        try {
            Camera.Size size = camera.getParameters().getPreviewSize();
            // The full preview width and height serve as the crop area, read from the luminance
            // bytes at the start of data, not flipped.
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height,
                    0, 0, size.width, size.height, false);
            result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (Exception ignored) {
            // no code in this frame
        } finally {
            // Runs after every attempt, hit or miss, so reader state from one frame does not carry
            // into the next.
            reader.reset();
        }
        if (result == null) {
            if (preview != null) {
                preview.requestNextFrame();
            }
            return;
        }
        final Result found = result;
        final ResultHandler handler = resultHandler;
        // Cleared before posting, so any later frame returns at the guard and the result goes out
        // only once.
        resultHandler = null;
        if (preview != null) {
            preview.stopPreview();
        }
        // Uses the captured locals because the field is already null when the posted task runs.
        new Handler(Looper.getMainLooper()).post(() -> handler.handleResult(found));
    }
}
