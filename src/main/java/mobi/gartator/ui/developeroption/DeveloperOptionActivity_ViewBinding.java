/*
 * Wires the activity's annotated views and handlers. Each view is looked up under the source root,
 * cast, and assigned to the activity field; radio and text listeners forward to the activity's
 * handler methods. The save button's click listener validates the three text fields. On success it
 * logs out the session, writes the endpoint, pusher key, analytics flag and pusher host to
 * preferences, applies the analytics flag and opens the start screen; otherwise it shows the
 * fill-all-fields error. unbind reverses all of this using the stored view and watcher references,
 * and throws if it is called a second time.
 */
package mobi.gartator.ui.developeroption;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartator.liquid.R;

import mobi.gartator.ui.base.BasePresenter;

import unnamed.DeveloperOptionView;
import unnamed.DeveloperOptionRepository;
import unnamed.DeveloperOptionInteractor;
import unnamed.SessionManager;
import unnamed.FormatUtils;

public class DeveloperOptionActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind; a null value marks the bindings as already cleared.
   */
  private DeveloperOptionActivity target;

  /**
   * These view references are kept only so unbind can detach the listeners registered on them.
   */
  private View productRdoView;
  private View alphaRdoView;
  private View endpointEdView;
  /**
   * The same watcher instance is needed later, because removeTextChangedListener removes a
   * listener by identity.
   */
  private TextWatcher endpointEdTextWatcher;
  private View sitRdoView;
  private View saveButtonView;

  public DeveloperOptionActivity_ViewBinding(DeveloperOptionActivity target) {
    // Uses the window's decor view as the root, so the lookup covers the activity's whole view
    // hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  public DeveloperOptionActivity_ViewBinding(final DeveloperOptionActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and uses the description string in the error
    // message.
    view = Utils.findRequiredView(source, R.id.rdo_product, "field 'productRdo' and method 'onRadioButtonCheckChange'");
    target.productRdo = Utils.castView(view, R.id.rdo_product, "field 'productRdo'", RadioButton.class);
    productRdoView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onRadioButtonCheckChange(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.rdo_alpha, "field 'alphaRdo' and method 'onRadioButtonCheckChange'");
    target.alphaRdo = Utils.castView(view, R.id.rdo_alpha, "field 'alphaRdo'", RadioButton.class);
    alphaRdoView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onRadioButtonCheckChange(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.ed_custom_endpoint, "field 'endpointEd' and method 'onEditEndpointChange'");
    target.endpointEd = Utils.castView(view, R.id.ed_custom_endpoint, "field 'endpointEd'", EditText.class);
    endpointEdView = view;
    // Only onTextChanged forwards to the activity, so the handler fires once for each edit,
    // including text set from code.
    endpointEdTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        Utils.castParam(p0, "onTextChanged", 0, "onEditEndpointChange", 0, Editable.class);
        target.onEditEndpointChange();
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }
    };
    ((TextView) view).addTextChangedListener(endpointEdTextWatcher);
    view = Utils.findRequiredView(source, R.id.rdo_sit, "field 'sitRdo' and method 'onRadioButtonCheckChange'");
    target.sitRdo = Utils.castView(view, R.id.rdo_sit, "field 'sitRdo'", RadioButton.class);
    sitRdoView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onRadioButtonCheckChange(p0, p1);
      }
    });
    // These views have no handlers, so no reference is kept for unbind.
    target.groupRdo = Utils.findRequiredViewAsType(source, R.id.rdo_group, "field 'groupRdo'", RadioGroup.class);
    target.ggAnalyticsRdo = Utils.findRequiredViewAsType(source, R.id.rdo_enable_gg_analytics, "field 'ggAnalyticsRdo'", CheckBox.class);
    target.pusherKeyEd = Utils.findRequiredViewAsType(source, R.id.ed_custom_pusherkey, "field 'pusherKeyEd'", EditText.class);
    target.pusherHostKeyEd = Utils.findRequiredViewAsType(source, R.id.ed_custom_pusher_host_key, "field 'pusherHostKeyEd'", EditText.class);
    target.tvBuildEnv = Utils.findRequiredViewAsType(source, R.id.tv_build_env, "field 'tvBuildEnv'", TextView.class);
    target.otherLayout = Utils.findRequiredViewAsType(source, R.id.other_setup_layout, "field 'otherLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.save_button, "method 'onSaveButtonClick'");
    saveButtonView = view;
    // The debouncing listener from ButterKnife suppresses rapid repeat clicks, so one tap does not
    // save twice and open two start screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All inputs are read before validation, so the checks and the writes use the same
        // snapshot of the form.
        String endpoint = target.endpointEd.getText().toString();
        String pusherKey = target.pusherKeyEd.getText().toString();
        String pusherHostKey = target.pusherHostKeyEd.getText().toString();
        BasePresenter presenter = target.presenter;
        boolean checked = target.ggAnalyticsRdo.isChecked();
        if (!FormatUtils.isEmpty(endpoint) && !FormatUtils.isEmpty(pusherKey) && URLUtil.isValidUrl(endpoint)
            && !FormatUtils.isEmpty(pusherHostKey)) {
          // The session is logged out before the new endpoint is stored. The start screen opens
          // last, after every preference write and the analytics change.
          SessionManager.getInstance(presenter.context).logout2(false);
          ((DeveloperOptionInteractor) presenter.interactor).repository.preferences.setEndpoint(endpoint);
          ((DeveloperOptionInteractor) presenter.interactor).repository.preferences.setPusherKey(pusherKey);
          ((DeveloperOptionInteractor) presenter.interactor).repository.preferences.setGgAnalyticsEnabled(checked);
          ((DeveloperOptionInteractor) presenter.interactor).repository.preferences.setPusherHost(pusherHostKey);
          ((DeveloperOptionView) presenter.view).setAnalyticsEnabled(checked);
          ((DeveloperOptionView) presenter.view).openStartScreen();
        } else {
          ((DeveloperOptionView) presenter.view).showFillAllFieldsError();
        }
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field is nulled first, so a second unbind hits the
    // null check and throws.
    DeveloperOptionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the activity's view fields so the activity no longer holds views after unbinding.
    target.productRdo = null;
    target.alphaRdo = null;
    target.endpointEd = null;
    target.sitRdo = null;
    target.groupRdo = null;
    target.ggAnalyticsRdo = null;
    target.pusherKeyEd = null;
    target.pusherHostKeyEd = null;
    target.tvBuildEnv = null;
    target.otherLayout = null;

    ((CompoundButton) productRdoView).setOnCheckedChangeListener(null);
    productRdoView = null;
    ((CompoundButton) alphaRdoView).setOnCheckedChangeListener(null);
    alphaRdoView = null;
    ((TextView) endpointEdView).removeTextChangedListener(endpointEdTextWatcher);
    endpointEdTextWatcher = null;
    endpointEdView = null;
    ((CompoundButton) sitRdoView).setOnCheckedChangeListener(null);
    sitRdoView = null;
    saveButtonView.setOnClickListener(null);
    saveButtonView = null;
  }
}
