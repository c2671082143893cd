/*
 * ButterKnife binding for BiometricSetupActivity: it assigns headerView and hooks the enable
 * button's click, and unbind clears both.
 */
package mobi.gartator.ui.biometric;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartator.liquid.R;

import mobi.gartator.widgets.viewGroup.GartatorHeader;

import unnamed.BiometricSetupPresenter;
import unnamed.ShowStatesView;

public class BiometricSetupActivity_ViewBinding implements Unbinder {
  private BiometricSetupActivity target;

  private View view7f0a006b;

  public BiometricSetupActivity_ViewBinding(BiometricSetupActivity target) {
    // Searches the whole window, through its decor view, for the bound ids.
    this(target, target.getWindow().getDecorView());
  }

  public BiometricSetupActivity_ViewBinding(final BiometricSetupActivity target, View source) {
    this.target = target;

    View view;
    target.headerView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'headerView'", GartatorHeader.class);
    view = Utils.findRequiredView(source, R.id.activity_fingerprint_enable_button, "method 'onAllowFingerprintSensorClicked'");
    view7f0a006b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        BiometricSetupPresenter presenter = target.presenter;
        // With no enrolled fingerprint, openedSettings is set before the settings screen opens, so
        // the activity's onStart rechecks on return; with one enrolled, the fingerprint dialog
        // shows at once.
        if (!presenter.fingerprintHelper.hasEnrolledFingerprints(presenter.context)) {
          presenter.openedSettings = true;
          presenter.view.showEmptyState();
        } else {
          presenter.view.hideProgress();
        }
      }
    });
  }

  @Override
  public void unbind() {
    BiometricSetupActivity target = this.target;
    // A second unbind throws, since target is nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerView = null;

    view7f0a006b.setOnClickListener(null);
    view7f0a006b = null;
  }
}
