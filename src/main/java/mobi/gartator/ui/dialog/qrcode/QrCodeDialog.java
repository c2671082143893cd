/*
 * Renders a QR code into a bitmap and shows it in the dialog's image view. onViewCreated encodes
 * with ZXing's QRCodeWriter at a 200dp square size. It turns each module of the resulting
 * BitMatrix into a black or white ARGB pixel and sets the bitmap. Encoding failures escape as a
 * runtime QRGenerationException.
 */
package mobi.gartator.ui.dialog.qrcode;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.Writer;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.gartator.liquid.R;

import java.util.HashMap;
import java.util.Map;

import net.glxn.qrgen.core.exception.QRGenerationException;

import unnamed.AppUtils;
import unnamed.BaseSimpleDialogFragment;

public class QrCodeDialog extends BaseSimpleDialogFragment {
    @BindView(R.id.dialog_qr_code_iv)
    public ImageView qrCodeIv;

    @Override
    public void cancelDialog() {
        dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_qr_code, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // An empty hint map leaves the writer on its default settings.
        final Map<EncodeHintType, Object> hints = new HashMap<>();

        final Writer qrCodeWriter = new QRCodeWriter();
        final int width = AppUtils.dpToPxInt(getContext(), 200);
        final int height = AppUtils.dpToPxInt(getContext(), 200);

        Bitmap bitmap;

        try {
            final BitMatrix matrix = qrCodeWriter.encode(
                    null, BarcodeFormat.QR_CODE, width, height, hints);
            // The bitmap is sized from the matrix rather than from width and height, because the
            // writer decides the final dimensions and they can exceed the request.
            final int matrixWidth = matrix.getWidth();
            final int matrixHeight = matrix.getHeight();
            final int[] pixels = new int[matrixWidth * matrixHeight];

            for (int y = 0; y < matrixHeight; y++) {
                // Rows are laid out back to back, so pixel (x, y) sits at y * matrixWidth + x.
                // With a width of 400, the module at x 3, y 2 lands at index 803.
                final int offset = y * matrixWidth;

                for (int x = 0; x < matrixWidth; x++) {
                    pixels[offset + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }

            bitmap = Bitmap.createBitmap(matrixWidth, matrixHeight, Bitmap.Config.ARGB_8888);
            // The stride equals matrixWidth because the array holds rows with no padding between
            // them.
            bitmap.setPixels(pixels, 0, matrixWidth, 0, 0, matrixWidth, matrixHeight);
        } catch (WriterException cause) {
            // Wrapping the checked WriterException in an unchecked exception lets it leave
            // onViewCreated, which cannot declare it.
            throw new QRGenerationException("Failed to create QR image from text due to underlying exception", cause);
        }
        qrCodeIv.setImageBitmap(bitmap);
        qrCodeIv.setTag(null);
    }
}
