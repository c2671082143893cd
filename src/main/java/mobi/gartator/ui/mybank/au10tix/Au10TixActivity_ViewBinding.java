/*
 * Binds Au10TixActivity's header, container, control layout and gallery icon from a source view;
 * each lookup throws if the view is missing or has the wrong type. A debounced click on the
 * gallery icon asks the presenter's permission helper for READ_EXTERNAL_STORAGE and passes a
 * GalleryPermissionCallback holding the presenter. unbind clears the fields and the listener and
 * can run only once.
 */
package mobi.gartator.ui.mybank.au10tix;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartator.liquid.R;

import mobi.gartator.widgets.viewGroup.GartatorHeader;

import unnamed.Au10tixPresenter;
import unnamed.GalleryPermissionCallback;

public class Au10TixActivity_ViewBinding implements Unbinder {
  private Au10TixActivity target;

  /**
   * Kept so unbind can remove the gallery icon's click listener after the target's field is
   * cleared.
   */
  private View view7f0a03e5;

  public Au10TixActivity_ViewBinding(Au10TixActivity target) {
    // With no explicit source, views are found under the window's decor view, so setContentView
    // must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public Au10TixActivity_ViewBinding(final Au10TixActivity target, View source) {
    this.target = target;

    View view;
    target.headerView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'headerView'", GartatorHeader.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", FrameLayout.class);
    target.controlView = Utils.findRequiredViewAsType(source, R.id.llRootView, "field 'controlView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.imv_gallery, "field 'galleryImv' and method 'onGalleryButtonClick'");
    target.galleryImv = Utils.castView(view, R.id.imv_gallery, "field 'galleryImv'", ImageView.class);
    view7f0a03e5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The presenter is read at click time, not at bind time, so it only has to be assigned
        // before the first tap.
        Au10tixPresenter presenter = target.presenter;
        presenter.permissionHelper.request(new GalleryPermissionCallback(presenter), "android.permission.READ_EXTERNAL_STORAGE");
      }
    });
  }

  @Override
  public void unbind() {
    Au10TixActivity target = this.target;
    // A second unbind throws, because the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerView = null;
    target.container = null;
    target.controlView = null;
    target.galleryImv = null;

    view7f0a03e5.setOnClickListener(null);
    view7f0a03e5 = null;
  }
}
