/*
 * Binds QrCodeDialog's image view, failing at once if the id is missing or not an ImageView.
 * unbind clears the view exactly once, so the dialog stops holding it.
 */
package mobi.gartator.ui.dialog.qrcode;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gartator.liquid.R;

public class QrCodeDialog_ViewBinding implements Unbinder {
  private QrCodeDialog target;

  public QrCodeDialog_ViewBinding(QrCodeDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.dialog_qr_code_iv, "field 'qrCodeIv'");
    target.qrCodeIv = Utils.castView(view, R.id.dialog_qr_code_iv, "field 'qrCodeIv'", ImageView.class);
  }

  @Override
  public void unbind() {
    QrCodeDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.qrCodeIv = null;
  }
}
