/*
 * ButterKnife binding that fills the activity's contentFrame and headerView from a view tree and
 * clears them again on unbind.
 */
package mobi.gartator.ui.qr_scan;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gartator.liquid.R;

import mobi.gartator.widgets.viewGroup.GartatorHeader;

public class QRScanActivity_ViewBinding implements Unbinder {
  private QRScanActivity target;

  public QRScanActivity_ViewBinding(QRScanActivity target) {
    // With no source view given, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public QRScanActivity_ViewBinding(QRScanActivity target, View source) {
    this.target = target;

    target.contentFrame = Utils.findRequiredViewAsType(source, R.id.content_frame, "field 'contentFrame'", ViewGroup.class);
    target.headerView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'headerView'", GartatorHeader.class);
  }

  @Override
  public void unbind() {
    QRScanActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentFrame = null;
    target.headerView = null;
  }
}
