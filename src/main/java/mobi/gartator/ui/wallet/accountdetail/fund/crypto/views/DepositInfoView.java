/*
 * Shows one crypto deposit address as text and as a QR code, plus a confirmation note with a link.
 * init inflates the layout, binds the views, sets up the copied popup and builds the linked note.
 * setAddress takes a comma-separated string, keeps only the first entry, stores it and renders its
 * QR code. The binding class's handlers copy the stored address when the text or the image is
 * tapped.
 */
package mobi.gartator.ui.wallet.accountdetail.fund.crypto.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.Writer;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.gartator.liquid.R;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import net.glxn.qrgen.core.exception.QRGenerationException;

import unnamed.AppUtils;
import unnamed.DepositInfoLinkListener;
import androidx.core.text.HtmlCompat;
import unnamed.QrCodeLock;

public class DepositInfoView extends DepositBaseView {

    /**
     * These fields are filled by ButterKnife.bind in init and set back to null on unbind.
     */
    @BindView(R.id.qr_img)
    public ImageView qrIv;
    @BindView(R.id.crypto_address)
    public TextView cryptoAddressTv;
    @BindView(R.id.tv_one_time_address)
    public TextView oneTimeAddressTv;
    @BindView(R.id.no_address_img)
    public ImageView errorAddressImv;
    @BindView(R.id.tv_verify_label)
    public TextView verifyTv;

    /**
     * address stays null until setAddress receives a non-empty first entry, and the binding's
     * handlers check for that before copying.
     */
    public String address;

    public DepositInfoView(Context context) {
        super(context);
    }

    @Override
    public View getAnchorView() {
        return cryptoAddressTv;
    }

    /**
     * address must not be null. "abc,def" keeps "abc". "" and ",abc" give an empty first entry,
     * and "," gives no entries because split drops trailing empty strings. In those cases the
     * text, the stored address and the QR image all stay as they were.
     */
    private void setupCryptoAddress(final String address) {
        String[] addresses = address.split(",");
        if (addresses.length > 0 && !addresses[0].isEmpty()) {
            this.address = addresses[0];
            final String addressPart1 = addresses[0];
            cryptoAddressTv.setText(addresses[0]);

            Map<EncodeHintType, Object> hints = new HashMap<>();
            final QrCodeLock qrCodeLock = new QrCodeLock();
            Writer writer = new QRCodeWriter();
            int qrWidth = AppUtils.dpToPxInt(getContext(), 200);
            int qrHeight = AppUtils.dpToPxInt(getContext(), 200);
            try {
                // Only the first entry is encoded, sized to about 200 dp and converted to pixels.
                BitMatrix matrix = writer.encode(addressPart1, BarcodeFormat.QR_CODE, qrWidth, qrHeight, hints);
                Objects.requireNonNull(qrCodeLock);
                Objects.requireNonNull(qrCodeLock);
                // The size is read back from the matrix so the pixel array matches it.
                int width = matrix.getWidth();
                int height = matrix.getHeight();
                int[] pixels = new int[width * height];
                for (int y = 0; y < height; y++) {
                    // Rows are packed, so cell (x, y) is stored at y * width + x.
                    int offset = y * width;
                    for (int x = 0; x < width; x++) {
                        pixels[offset + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                    }
                }
                Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                // The stride equals the width because the pixel rows have no padding.
                bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
                qrIv.setImageBitmap(bitmap);
            } catch (WriterException e) {
                // The encoder error is rethrown unchecked, so setAddress can throw it.
                throw new QRGenerationException("Failed to create QR image from text due to underlying exception", e);
            }
        }
    }

    @Override
    public void init(Context context) {
        // Inflating with this as root attaches the layout to this view, and binding must follow
        // before any view is used.
        View rootView = View.inflate(context, R.layout.layout_deposit_crypto, this);
        ButterKnife.bind(this, rootView);
        // The popup gravity here is TOP, while the tag view uses BOTTOM.
        showCopiedPopup(Gravity.TOP);
        // The anchor's href and text come from string resources and fill the format argument of
        // the confirmation string.
        String link = "<a href='" + getContext().getString(R.string.deposit_crypto_label_confirmation_link) + "'>"
                + getContext().getString(R.string.deposit_crypto_label_confirmation_learn_more) + "</a>";
        String confirmation = getContext().getString(R.string.deposit_crypto_label_confirmation, link);
        // The mutable builder lets replaceUrlSpan rework the link span produced by fromHtml.
        SpannableStringBuilder span = new SpannableStringBuilder(HtmlCompat.fromHtml(confirmation, 0));
        // Without LinkMovementMethod the link span would ignore taps.
        verifyTv.setMovementMethod(LinkMovementMethod.getInstance());
        verifyTv.setClickable(true);
        DepositInfoLinkListener listener = new DepositInfoLinkListener(this, "");
        AppUtils.replaceUrlSpan(span, listener);
        verifyTv.setText(span);
    }

    public void setAddress(String address) {
        setupCryptoAddress(address);
    }
}
