/*
 * A collapsible account summary panel that shows profit and loss, equity, used and free margin, a
 * coverage bar and a liquidation alert. The constructor inflates the layout, reads theme colors
 * and alert backgrounds, and binds the child views. updateData formats an Account into the text
 * fields, colors the PnL percentage, and hands a (ratio, coverage) pair to the coverage bar. reset
 * puts back the placeholders and removes the click listener, and updateData attaches it again.
 * setAlertLevel and setCoverageLevel map levels 0, 1, 2 and -1 to styles, and the alert appears
 * and disappears through showView/hideView inside a container found by climbing the view tree.
 */
package mobi.gartator.widgets.viewGroup;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gartator.liquid.R;

import java.math.BigDecimal;
import java.text.DecimalFormat;

import mobi.gartator.widgets.viewCustom.CoverageBarView;

import unnamed.AppUtils;
import unnamed.GeneralUtils;
import unnamed.CoverageBarListener;
import unnamed.HideViewRunnable;
import unnamed.ShowViewRunnable;
import unnamed.PairUpdateRunnable;
import unnamed.Account;
import unnamed.ToggleClickListener;
import unnamed.FormatUtils;
import unnamed.ActivationPresenter;

public class MarginSnapshotView extends LinearLayout {

  public TextView pnlText;
  public TextView pnlTitleText;
  public TextView coverageText;
  public TextView marginUsedText;
  public TextView marginEquityText;
  public View expandableLayout;
  public ImageView toggleIcon;
  public TextView marginAvailableText;
  /**
   * Cache for findContainer; setContainerView can preset it so the ancestor walk is skipped.
   */
  public ViewGroup containerView;
  public int buyColor;
  public int sellColor;
  public int safeCoverageColor;
  public int warningCoverageColor;
  public int dangerousCoverageColor;
  public int textPrimaryColor;
  public View alertLayout;
  public TextView alertText;
  /**
   * Set to true when an animated show or hide starts.
   */
  public boolean animating = false;
  public CoverageBarView coverageBar;
  public int safeAlertBackground;
  public int warningAlertBackground;
  public int dangerousAlertBackground;
  public boolean enabled = true;
  public Context context;
  /**
   * Starts at -1 until updateData stores the coverage percentage computed from the account.
   */
  public float coverage = -1;
  public OnMarginSnapshotListener listener;

  public interface OnMarginSnapshotListener {

    void onSnapshotToggled(boolean isExpanded);
  }

  public MarginSnapshotView(Context context, AttributeSet attrs) {
    super(context, attrs);

    this.context = context;

    this.setOrientation(LinearLayout.VERTICAL);
    LinearLayout.inflate(context, R.layout.margin_snapshot_view, this);

    this.setBackgroundResource(R.drawable.bg_pnl_snapshot);

    this.buyColor = AppUtils.getThemeColor(context, R.attr.buy);
    this.sellColor = AppUtils.getThemeColor(context, R.attr.sell);
    this.textPrimaryColor = AppUtils.getThemeColor(context, R.attr.text_primary);
    this.safeCoverageColor = AppUtils.getThemeColor(context, R.attr.margin_gauge_safe_coverage_text);
    this.warningCoverageColor = AppUtils.getThemeColor(context, R.attr.margin_gauge_warning_coverage_text);
    this.dangerousCoverageColor =
      AppUtils.getThemeColor(context, R.attr.margin_gauge_dangerous_coverage_text);

    this.safeAlertBackground = R.drawable.bg_margin_snapshot_alert_safe;
    this.warningAlertBackground = R.drawable.bg_margin_snapshot_alert_warning;
    this.dangerousAlertBackground = R.drawable.bg_margin_snapshot_alert_dangerous;

    this.pnlText = (TextView) this.findViewById(R.id.tv_pnl);
    this.pnlTitleText = (TextView) this.findViewById(R.id.tv_pnl_title);
    this.coverageText = (TextView) this.findViewById(R.id.tv_coverage);
    this.marginUsedText = (TextView) this.findViewById(R.id.tv_margin_used);
    this.marginEquityText = (TextView) this.findViewById(R.id.tv_margin_equity);
    this.marginAvailableText = (TextView) this.findViewById(R.id.tv_margin_available);
    this.expandableLayout = this.findViewById(R.id.snapshot_expandable_layout);
    this.toggleIcon = (ImageView) this.findViewById(R.id.toggle_icon);
    this.alertText = (TextView) this.findViewById(R.id.snapshot_alert_text);
    this.alertLayout = this.findViewById(R.id.snapshot_alert_layout);
    this.coverageBar = this.findViewById(R.id.coverage_bar_view);

    this.coverageBar.setOnViewListener(new CoverageBarListener(this));
  }

  /**
   * Rounds 1 - coverage to one decimal, clamps it to 0..1 and scales it to a percent. For example,
   * 0.25 gives 0.75, which rounds half up to 0.8 and returns 80, while 2 gives -1.0, which is
   * clamped to 0. Inputs of zero or below return 0 straight away.
   */
  public final float toCoveragePercent(float coverage) {
    if (coverage <= 0) return 0;
    // The BigDecimal is built from the printed decimal string, so rounding works on the digits as
    // written and not on the float's binary expansion.
    String coverageString = Float.toString(1 - (coverage / 1));
    BigDecimal bg = new BigDecimal(coverageString).setScale(1, BigDecimal.ROUND_HALF_UP);
    float result = bg.floatValue();
    result = result < 0 ? 0 : Math.min(result, 1);

    return result * 100;
  }

  /**
   * Starts at the view's parent and climbs at most three more levels, stopping early at the root,
   * so the result is at most the view's fourth ancestor. The first result is cached, so later
   * calls with other views return the same container.
   */
  public final ViewGroup findContainer(View view) {
    if (this.containerView == null) {
      ViewGroup parent = (ViewGroup) view.getParent();
      for (int i = 3; i > 0; i--) {
        if (parent.getParent() != null) {
          parent = (ViewGroup) parent.getParent();
        } else {
          break;
        }
      }
      this.containerView = parent;
    }

    return this.containerView;
  }

  /**
   * Without animation the view becomes visible at once. Otherwise the transition runs for 300 ms,
   * and ShowViewRunnable is posted after the same 300 ms.
   */
  public final void showView(final View view, boolean animated) {
    ViewGroup container = this.findContainer(view);
    if (!animated || container == null) {
      view.setVisibility(View.VISIBLE);
    } else {
      AppUtils.animateViewTransition(container, view, true, 300);
      this.animating = true;
      view.postDelayed(new ShowViewRunnable(this), 300);
    }
  }

  /**
   * Mirrors showView, using GONE for the plain case and HideViewRunnable after the 300 ms
   * transition.
   */
  public final void hideView(final View view, boolean animated) {
    ViewGroup container = this.findContainer(view);
    if (!animated || container == null) {
      view.setVisibility(View.GONE);
    } else {
      AppUtils.animateViewTransition(container, view, false, 300);
      this.animating = true;
      view.postDelayed(new HideViewRunnable(this), 300);
    }
  }

  /**
   * Clears all figures to "---" and an empty bar, removes the click listener so the panel can't be
   * toggled until updateData runs again, and hides the alert without animation.
   */
  public void reset() {
    this.pnlText.setText("---");
    this.marginUsedText.setText("---");
    this.marginEquityText.setText("---");
    this.marginAvailableText.setText("---");
    this.coverageBar.updateFill(0, 0);
    // The icon is rotated only when the section really collapses, so its angle stays in step with
    // the section's visibility.
    if (this.expandableLayout.getVisibility() != View.GONE) {
      this.expandableLayout.setVisibility(View.GONE);
      this.rotateToggleIcon(false);
    }
    this.setOnClickListener(null);
    this.setCoverageLevel(-1, -1);
    this.setAlertLevel(-1, false);
    // Also clears the coverage bar's stored state.
    this.coverageBar.lastState = -1;
  }

  /**
   * Rotates between 0 and -180 degrees around the icon's centre over 300 ms. setFillAfter keeps
   * the final angle, because a view animation does not change the view's own properties.
   */
  public final void rotateToggleIcon(boolean isExpanded) {
    Float fromDegrees = isExpanded ? 0F : -180F;
    Float toDegrees = isExpanded ? -180F : 0F;
    RotateAnimation rotateAnimation =
      new RotateAnimation(fromDegrees, toDegrees, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
        RotateAnimation.RELATIVE_TO_SELF, 0.5f);
    rotateAnimation.setDuration(300);
    rotateAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
    rotateAnimation.setFillAfter(true);
    this.toggleIcon.startAnimation(rotateAnimation);
  }

  public void updateData(final Account data) {
    // Ignores the data while the panel is GONE, after setEnable(false), or when no account is
    // given.
    if (this.getVisibility() == View.GONE || !this.enabled || data == null) return;

    // Attaches the toggle listener again, after reset removed it.
    this.setOnClickListener(this.toggleClickListener);

    final String equity = data.currencySymbol + FormatUtils.formatWithGrouping(data.equity, data.precision);
    final String margin = data.currencySymbol + FormatUtils.formatWithGrouping(data.margin, data.precision);
    final String freeMargin =
      data.currencySymbol + FormatUtils.formatWithGrouping(data.freeMargin, data.precision);
    final String pnl = data.currencySymbol + FormatUtils.formatWithGrouping(data.pnl, data.precision);

    this.pnlText.setText(pnl);
    this.marginEquityText.setText(equity);
    this.marginUsedText.setText(margin);
    this.marginAvailableText.setText(freeMargin);

    // A plus sign is added only for non-negative PnL, because negative numbers already carry their
    // minus; %% prints a literal percent sign.
    String plFormat = data.pnl >= 0 ? " (+%s%%)" : " (%s%%)";
    // PnL as a percentage of the margin in use: a PnL of 50 on a margin of 1000 gives 5.0, shown
    // as " (+5.00%)".
    double plPercentage = data.pnl / data.margin * 100;
    DecimalFormat decimalFormat = FormatUtils.decimalFormat;
    // applyPattern changes the shared FormatUtils.decimalFormat instance, so later users of it get
    // this pattern too.
    decimalFormat.applyPattern("###,###,###,###,##0.00");
    // Above 100000 the value is cut to an int before formatting, so 123456.78 shows as 123,456.00.
    String plPercentageValue = plPercentage > 100000
      ? decimalFormat.format((int) plPercentage)
      : decimalFormat.format(plPercentage);
    // When the formatted text has no '.' after its first character, ".00" is appended so a decimal
    // part always shows.
    if (plPercentageValue.indexOf(".") <= 0) {
      plPercentageValue = GeneralUtils.concat(plPercentageValue, ".00");
    }
    String plPercentageString = String.format(plFormat, plPercentageValue);
    String subjectRaw = this.context.getString(R.string.pnl_label_unrealized_pnl)
      + plPercentageString;

    int color = (data.pnl >= 0) ? this.buyColor : this.sellColor;
    // The span runs from where the percentage suffix starts to the end of the label, so only
    // "(±x%)" gets the buy or sell color.
    int plStart = subjectRaw.indexOf(plPercentageString);
    int plEnd = subjectRaw.length();
    SpannableString spanSubject = new SpannableString(subjectRaw);
    spanSubject.setSpan(new ForegroundColorSpan(color), plStart, plEnd,
      Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

    this.pnlTitleText.setText(spanSubject);

    // Unrealized gains are left out of the base, but losses lower it. With a balance of 1000 and
    // 200 reserved, a PnL of +100 gives 800, and a PnL of -100 gives 700.
    double basePnL = data.pnl > 0
      ? data.balance - data.reservedBalance
      : (data.balance - data.reservedBalance) + data.pnl;
    // With a base of 700 and a maintenance margin of 350, coverage is 200 and the ratio is 100 /
    // 200 = 0.5.
    float coverage = (float) (basePnL / data.maintenanceMargin * 100);
    float liquidationPrice = 100 / coverage;
    float liquidationPercent = AppUtils.parseFloat(
      ActivationPresenter.getInstance().config.getString("liquidation_percent"));

    // The ratio becomes -1 when coverage falls below the configured liquidation percent, or when
    // coverage is negative so the ratio is not positive. If the configured value were 110, a
    // coverage of 200 would keep 0.5, and a coverage of 100 would give -1.
    if (coverage < liquidationPercent || liquidationPrice <= 0) {
      liquidationPrice = -1;
    }

    Pair<Float, Float> levelsPair = new Pair<>(liquidationPrice, coverage);
    this.coverage = levelsPair.second;

    // Only GONE returns early, so the else branch handles INVISIBLE. There the bar moves at once,
    // with no animation flag, to the ratio and its percent: a ratio of 0.5 gives toCoveragePercent
    // 50, and -1 gives 0. While the panel is visible, the update is posted 100 ms later through
    // PairUpdateRunnable.
    if (getVisibility() == View.VISIBLE) {
      this.coverageBar.postDelayed(
        new PairUpdateRunnable(this, levelsPair),
        100
      );
    } else {
      this.coverageBar.animateTo(
        levelsPair.first,
        this.toCoveragePercent(levelsPair.first),
        false
      );
    }
  }

  /**
   * Acts only when the requested state differs from the current one, so repeated calls don't start
   * the transition again.
   */
  public final void setAlertVisible(boolean isVisible, boolean animated) {
    if (isVisible && this.alertLayout.getVisibility() != View.VISIBLE) {
      this.showView(this.alertLayout, animated);
    } else if (!isVisible && this.alertLayout.getVisibility() == View.VISIBLE) {
      this.hideView(this.alertLayout, animated);
    }
  }

  /**
   * Levels 0, 1 and 2 set the background, text color and message, with the configured liquidation
   * percent string formatted in, and then show the alert. Level -1 hides it, and any other value
   * changes nothing.
   */
  public final void setAlertLevel(int level, boolean animated) {
    String percentageString =
      ActivationPresenter.getInstance().config.getString("liquidation_percent");

    switch (level) {
      case 0:
        this.alertText.setBackgroundResource(this.safeAlertBackground);
        this.alertText.setTextColor(this.safeCoverageColor);
        this.alertText.setText(
          this.context.getString(R.string.pnl_liquidation_alert_safe, percentageString));
        this.setAlertVisible(true, animated);
        break;
      case 1:
        this.alertText.setBackgroundResource(this.warningAlertBackground);
        this.alertText.setTextColor(this.warningCoverageColor);
        this.alertText.setText(
          this.context.getString(R.string.pnl_liquidation_alert_warning, percentageString));
        this.setAlertVisible(true, animated);
        break;
      case 2:
        this.alertText.setBackgroundResource(this.dangerousAlertBackground);
        this.alertText.setTextColor(this.dangerousCoverageColor);
        this.alertText.setText(this.context.getString(R.string.pnl_liquidation_alert_dangerous,
          percentageString));
        this.setAlertVisible(true, animated);
        break;
      case -1:
        this.setAlertVisible(false, animated);
        break;
    }
  }

  /**
   * A negative value shows "---", and any other value is abbreviated and given a percent sign.
   * Levels outside 0, 1, 2 and -1 keep the current text color.
   */
  public final void setCoverageLevel(int level, float liquidationPrice) {
    String coverageString = liquidationPrice < 0 ? "---"
      : String.format("%s%%", FormatUtils.formatAbbreviated(liquidationPrice));

    this.coverageText.setText(coverageString);

    switch (level) {
      case 0:
        this.coverageText.setTextColor(this.safeCoverageColor);
        break;
      case 1:
        this.coverageText.setTextColor(this.warningCoverageColor);
        break;
      case 2:
        this.coverageText.setTextColor(this.dangerousCoverageColor);
        break;
      case -1:
        this.coverageText.setTextColor(this.textPrimaryColor);
        break;
    }
  }

  public void setEnable(boolean enabled) {
    // Only updateData reads this flag. When it is false, new account data is ignored.
    this.enabled = enabled;
  }

  public void setOnMarginSnapshotListener(OnMarginSnapshotListener listener) {
    this.listener = listener;
  }

  public void setContainerView(ViewGroup containerView) {
    this.containerView = containerView;
  }

  /**
   * Created once per instance; updateData installs it as the panel's click listener and reset
   * removes it.
   */
  public View.OnClickListener toggleClickListener = new ToggleClickListener(this);
}
