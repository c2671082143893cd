/*
 * Fills UserProfileFragment's view fields from a given root view and attaches debounced click
 * handlers to three views. The verify and survey buttons both open account verification. The
 * current-status row asks the presenter's view to show the account status. The three clickable
 * views are also kept in private fields, so unbind can detach their listeners after nulling the
 * fragment's fields.
 */
package mobi.gartator.ui.accountprofile.userprofile;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartator.liquid.R;

import mobi.gartator.widgets.viewGroup.GartatorHeader;
import mobi.gartator.widgets.viewGroup.StatusBadgeView;

import unnamed.IntentNavigator;
import unnamed.UserInfo;
import unnamed.UserProfilePresenter;
import unnamed.UserProfileView;

public class UserProfileFragment_ViewBinding implements Unbinder {
  private UserProfileFragment target;

  /**
   * Held only so unbind can remove the listeners set in the constructor.
   */
  private View verifyBnView;

  private View surveyBtnView;

  private View accountStatusView;

  public UserProfileFragment_ViewBinding(final UserProfileFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is missing or the view has the wrong type, so the
    // layout must contain every id used below.
    target.firstNameTv = Utils.findRequiredViewAsType(source, R.id.account_profile_first_name, "field 'firstNameTv'", TextView.class);
    target.lastNameTv = Utils.findRequiredViewAsType(source, R.id.account_profile_last_name, "field 'lastNameTv'", TextView.class);
    target.groupNationality = Utils.findRequiredViewAsType(source, R.id.group_nationality, "field 'groupNationality'", Group.class);
    target.nationalityTv = Utils.findRequiredViewAsType(source, R.id.account_profile_nationality, "field 'nationalityTv'", TextView.class);
    target.countryTv = Utils.findRequiredViewAsType(source, R.id.account_profile_country, "field 'countryTv'", TextView.class);
    target.joinedTv = Utils.findRequiredViewAsType(source, R.id.account_profile_joined, "field 'joinedTv'", TextView.class);
    target.userEmailTv = Utils.findRequiredViewAsType(source, R.id.account_profile_user_email, "field 'userEmailTv'", TextView.class);
    target.userIdTv = Utils.findRequiredViewAsType(source, R.id.account_profile_user_id, "field 'userIdTv'", TextView.class);
    target.statusBadgeView = Utils.findRequiredViewAsType(source, R.id.status_badge_view, "field 'statusBadgeView'", StatusBadgeView.class);
    view = Utils.findRequiredView(source, R.id.account_profile_button_verify, "field 'verifyBn' and method 'onVerifyClicked'");
    target.verifyBn = view;
    verifyBnView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap opens
    // verification once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        IntentNavigator.openAccountVerification(target.getContext());
      }
    });
    // The survey button runs the same action as the verify button and opens account verification.
    view = Utils.findRequiredView(source, R.id.account_profile_button_survey, "field 'surveyBtn' and method 'onVerifyClicked'");
    target.surveyBtn = view;
    surveyBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        IntentNavigator.openAccountVerification(target.getContext());
      }
    });
    target.headerView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'headerView'", GartatorHeader.class);
    // This view is bound only for its click handler, and the fragment keeps no field for it.
    view = Utils.findRequiredView(source, R.id.current_status_item_view, "method 'onAccountStatusClicked'");
    accountStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        UserProfilePresenter presenter = target.presenter;
        UserInfo userInfo = presenter.userInfo;
        // Nothing happens until the presenter holds user info. Once it does, the presenter's view
        // is asked to show that status.
        if (userInfo != null) {
          presenter.view.showAccountStatus(userInfo);
        }
      }
    });
  }

  @Override
  public void unbind() {
    UserProfileFragment target = this.target;
    // Calling unbind twice throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.firstNameTv = null;
    target.lastNameTv = null;
    target.groupNationality = null;
    target.nationalityTv = null;
    target.countryTv = null;
    target.joinedTv = null;
    target.userEmailTv = null;
    target.userIdTv = null;
    target.statusBadgeView = null;
    target.verifyBn = null;
    target.surveyBtn = null;
    target.headerView = null;

    // Removing the listeners means the views no longer refer to the fragment through the handlers,
    // which captured target.
    verifyBnView.setOnClickListener(null);
    verifyBnView = null;
    surveyBtnView.setOnClickListener(null);
    surveyBtnView = null;
    accountStatusView.setOnClickListener(null);
    accountStatusView = null;
  }
}
