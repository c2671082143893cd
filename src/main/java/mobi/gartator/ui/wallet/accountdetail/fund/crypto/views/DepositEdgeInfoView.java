/*
 * Shows a deposit address and an extra tag value for currencies that need one, and can swap that
 * info panel for a QR code of either value. init inflates the layout, binds the views, styles the
 * two QR toggles and the hide toggle, and builds the confirmation note with its link. Callers set
 * currency and edgeFieldLabel first, then call setAddressAndEdgeValue, because the warning text is
 * formatted from them at that moment. The binding class's click handlers read address and
 * edgeValue to copy them or to pass them to showQrCode.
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
import butterknife.BindViews;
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
import unnamed.DepositSupportLinkListener;
import unnamed.FormatUtils;
import androidx.core.text.HtmlCompat;
import unnamed.QrCodeLock;

public class DepositEdgeInfoView extends DepositBaseView {

    /**
     * These view fields are filled by ButterKnife.bind in init and set back to null by the
     * binding's unbind, so they can only be used between those two calls.
     */
    @BindView(R.id.tv_qr_title)
    public TextView qrTitleTv;
    @BindView(R.id.tv_edge_field_title)
    public TextView edgeFieldTitleTv;
    @BindView(R.id.tv_edge_field_value)
    public TextView edgeFieldValueTv;
    @BindView(R.id.tv_edge_field_warning)
    public TextView edgeFieldWarningTv;
    @BindView(R.id.tv_hide_qr_code)
    public TextView hideQrCodeTv;
    @BindView(R.id.qr_img)
    public ImageView qrCodeIv;
    @BindView(R.id.qr_code_layout)
    public View qrCodeV;
    @BindView(R.id.tv_verify_label)
    public TextView verifyTv;
    @BindView(R.id.crypto_extra_address)
    public TextView addressTv;
    @BindView(R.id.crypto_edge_case_layout)
    public View edgeCaseInfoV;
    /**
     * Both QR toggles are bound into one array so init can give them the same styling in a single
     * loop.
     */
    @BindViews({R.id.tv_show_qr_edge_value, R.id.tv_show_address_qr_code})
    public TextView[] underlinesTv;

    public String currency;
    /**
     * address and edgeValue are read at click time by the binding's copy and QR handlers, so they
     * hold whatever setAddressAndEdgeValue stored last.
     */
    public String address;
    public String edgeValue;

    public String edgeCaseType = "";
    /**
     * No setter exists for this label in this class; callers assign it directly, and it must be
     * set before setAddressAndEdgeValue and before the edge QR toggle is tapped, because it is the
     * warning's format argument and the QR title.
     */
    public String edgeFieldLabel;

    public DepositEdgeInfoView(Context context) {
        super(context);
    }

    @Override
    public void init(Context context) {
        // Inflating with this as root attaches the layout to this view, and binding must come next
        // because every later step uses bound views.
        View rootView = View.inflate(context, R.layout.layout_deposit_crypto_extra, this);
        ButterKnife.bind(this, rootView);
        // The base view's copied popup is set up with BOTTOM gravity here, while DepositInfoView
        // passes TOP.
        showCopiedPopup(Gravity.BOTTOM);
        // The theme colour is resolved once and reused for the hide toggle and both show toggles.
        int iconColor = AppUtils.getThemeColor(getContext(), R.attr.icon_secondary);
        AppUtils.setStrikeThrough(hideQrCodeTv);
        AppUtils.setEndDrawableWithTint(getContext(), hideQrCodeTv, R.drawable.ic_barcode_qr, iconColor);
        for (TextView v : underlinesTv) {
            AppUtils.setStrikeThrough(v);
            AppUtils.setEndDrawableWithTint(getContext(), v, R.drawable.ic_barcode_qr, iconColor);
        }
        // The anchor's href and text both come from string resources, and the anchor becomes the
        // format argument of the confirmation string.
        String link = "<a href='" + getContext().getString(R.string.deposit_crypto_label_confirmation_link) + "'>"
                + getContext().getString(R.string.deposit_crypto_label_confirmation_learn_more) + "</a>";
        String confirmation = getContext().getString(R.string.deposit_crypto_label_confirmation, link);
        // fromHtml turns the anchor into a link span, and the mutable builder lets
        // AppUtils.replaceUrlSpan rework that span with the listener.
        SpannableStringBuilder span = new SpannableStringBuilder(HtmlCompat.fromHtml(confirmation, 0));
        // Without LinkMovementMethod the spans in the text would not receive taps.
        verifyTv.setMovementMethod(LinkMovementMethod.getInstance());
        verifyTv.setClickable(true);
        DepositSupportLinkListener listener = new DepositSupportLinkListener(this, "");
        AppUtils.replaceUrlSpan(span, listener);
        verifyTv.setText(span);
    }

    /**
     * tag must not be null, since indexOf is called on it. Only the first colon counts: "memo:123"
     * is shown as "123", "a:b:c" as "b:c", and a tag without a colon is kept whole.
     */
    public final void setAddressAndEdgeValue(String address, String tag) {
        addressTv.setText(address);
        // Keep only the value after a "prefix:" separator, if any
        int tagStart = tag.indexOf(":");
        if (tagStart != -1) {
            tag = tag.substring(tagStart + 1);
        }
        this.address = address;
        this.edgeValue = tag;
        edgeFieldValueTv.setText(tag);
        // The warning is formatted with edgeFieldLabel and currency as they are at this moment, so
        // changing them later does not update it.
        edgeFieldWarningTv.setText(getContext().getString(R.string.notice_deposit_crypto_sub_address_message, edgeFieldLabel, this.currency));
    }

    /**
     * The panels are swapped and the title is set even when content is null or empty; in that case
     * no QR is encoded and the image view keeps its previous bitmap. Otherwise the content is
     * encoded to a square of about 200 dp and copied cell by cell into a bitmap.
     */
    public final void showQrCode(String title, String content) {
        edgeCaseInfoV.setVisibility(View.GONE);
        qrCodeV.setVisibility(View.VISIBLE);
        qrTitleTv.setText(title);
        if (!FormatUtils.isNullOrEmpty(content)) {
            Map<EncodeHintType, Object> hints = new HashMap<>();
            final QrCodeLock qrCodeLock = new QrCodeLock();
            Writer writer = new QRCodeWriter();
            // The 200 dp size is converted to pixels for the current screen; at a density of 2 it
            // is 400 px.
            int qrWidth = AppUtils.dpToPxInt(getContext(), 200);
            int qrHeight = AppUtils.dpToPxInt(getContext(), 200);
            try {
                BitMatrix matrix = writer.encode(content, BarcodeFormat.QR_CODE, qrWidth, qrHeight, hints);
                Objects.requireNonNull(qrCodeLock);
                Objects.requireNonNull(qrCodeLock);
                // The size is read back from the matrix so the pixel array and the bitmap always
                // match what the encoder returned.
                int width = matrix.getWidth();
                int height = matrix.getHeight();
                int[] pixels = new int[width * height];
                for (int y = 0; y < height; y++) {
                    // Rows are packed one after another: with a width of 400, cell (3, 2) is
                    // stored at 2 * 400 + 3 = 803.
                    int offset = y * width;
                    for (int x = 0; x < width; x++) {
                        pixels[offset + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                    }
                }
                Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                // The stride equals the width because the array has no padding between rows.
                bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
                qrCodeIv.setImageBitmap(bitmap);
            } catch (WriterException e) {
                // The checked encoder error is rethrown unchecked, and the click handlers that
                // call this method do not catch it.
                throw new QRGenerationException("Failed to create QR image from text due to underlying exception", e);
            }
        }
    }

    /**
     * The stored currency is only read by later setAddressAndEdgeValue calls.
     */
    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setEdgeCaseType(String edgeCaseType) {
        this.edgeCaseType = edgeCaseType;
    }

    @Override
    public View getAnchorView() {
        // The address text is the view returned to the base class as its anchor.
        return addressTv;
    }
}
