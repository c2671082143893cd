/*
 * Shows a dialog that lists the sign-up terms documents as four buttons. The presenter comes from
 * the injected component in onCreate. It is attached in onCreateView before the layout is inflated
 * and bound, and detached in onDestroyView. Once the view exists, onViewCreated asks the
 * presenter's interactor to load the terms. The view-interface methods then update the screen:
 * showTermsList reveals the data group and gives each matching button a coloured label and its
 * document URL. The other methods hide the loading indicator, show a warning or dismiss the
 * dialog.
 */
package mobi.gartator.ui.signup.termandcondition;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gartator.liquid.R;

import java.util.List;

import mobi.gartator.widgets.GartatorButton;

import unnamed.AccountPresenter;
import unnamed.DaggerFragmentComponent;
import unnamed.AppUtils;
import unnamed.BaseSimpleDialogFragment;
import unnamed.PrivacyPolicyItem;
import unnamed.TermClickListener;
import unnamed.TermsAndConditionView;
import unnamed.TermsLoader;

public class TermsAndConditionDialog extends BaseSimpleDialogFragment implements TermsAndConditionView {

  @BindView(R.id.loading_progress)
  public View loadingPb;
  @BindView(R.id.data_group)
  public Group dataGroup;
  @BindView(R.id.trading_rules_button)
  public GartatorButton tradingRuleBtn;
  @BindView(R.id.term_use_button)
  public GartatorButton termOfUseBtn;
  @BindView(R.id.risk_button)
  public GartatorButton riskBtn;
  @BindView(R.id.policy_button)
  public GartatorButton policyBtn;

  public AccountPresenter presenter;

  /**
   * One listener instance serves all four buttons; each button carries its own document URL in its
   * tag, set by setupTermView.
   */
  public View.OnClickListener termClickListener = new TermClickListener(this);

  @Override
  public void showMessage(String message) {
    AppUtils.showWarningOrPermissionDialog(getContext(), message);
  }

  /**
   * Colours the label from just after its first period to the end, e.g. "1. Risks" has its period
   * at index 1, so the span runs from 2 to 8. With no period, indexOf gives -1 and the whole label
   * is coloured.
   */
  public final void setupTermView(TextView view, String label, String url) {
    SpannableString boldString = new SpannableString(label);
    // Colour the part of the label after the first period
    boldString.setSpan(new ForegroundColorSpan(AppUtils.getThemeColor(getContext(), R.attr.text_primary)), label.indexOf(".") + 1, label.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    view.setText(boldString);
    view.setTag(url);
    view.setOnClickListener(termClickListener);
  }

  @Override
  public void hideLoading() {
    loadingPb.setVisibility(View.GONE);
  }

  @Override
  public void closeDialog() {
    dismiss();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Fetched here rather than in onCreateView so the presenter exists before the view is attached
    // to it.
    presenter = component.accountPresenterProvider.get();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Attached before the views are bound, and detached in onDestroyView before the base class
    // tears the view down.
    presenter.attachView(this);
    View view = inflater.inflate(R.layout.dialog_term_and_condition, container, false);
    ButterKnife.bind(this, view);
    return view;
  }

  @Override
  public void onDestroyView() {
    presenter.detachView();
    super.onDestroyView();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    ((TermsLoader) presenter.interactor).loadTerms();
  }

  @Override
  public void showTermsList(List<PrivacyPolicyItem> list) {
    // Only the data group is shown here; the loading indicator is hidden separately through
    // hideLoading.
    dataGroup.setVisibility(View.VISIBLE);
    for (PrivacyPolicyItem item : list) {
      // Unknown types are ignored and a null type throws NullPointerException. With duplicate
      // types the last item wins, because it overwrites the text and tag. Buttons with no matching
      // item keep their layout defaults.
      switch (item.termType) {
        case "trading-rules":
          setupTermView(tradingRuleBtn, getString(R.string.sign_up_term_condition_trading_rules), item.termDocumentUrl);
          break;
        case "term-and-condition":
          setupTermView(termOfUseBtn, getString(R.string.sign_up_term_condition_term_of_use), item.termDocumentUrl);
          break;
        case "risks":
          setupTermView(riskBtn, getString(R.string.sign_up_term_condition_risk), item.termDocumentUrl);
          break;
        case "privacy-policy":
          setupTermView(policyBtn, getString(R.string.sign_up_term_condition_policy), item.termDocumentUrl);
          break;
      }
    }
  }
}
